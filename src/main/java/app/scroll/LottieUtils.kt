/*
 * Recolors every Lottie layer under the given key, at any depth, with one constant color filter.
 */
package app.scroll

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath

fun LottieAnimationView.applyColorFilter(key: String, color: Int) {
    addValueCallback(KeyPath(key, "**"), LottieProperty.COLOR_FILTER) { SimpleColorFilter(color) }
}
