/*
 * Reads vector drawable attributes through the j_2 helpers or TypedArray. It also gathers, in
 * config, the changing-configuration bits of every TypedArray it reads, so the combined value
 * shows which configuration changes affect what was parsed.
 */
package app.vector

import android.content.res.Resources
import android.content.res.TypedArray
import android.util.AttributeSet
import org.xmlpull.v1.XmlPullParser
import w2.c_2
import w2.j_2

internal data class AndroidVectorParser(val xmlParser: XmlPullParser, var config: Int = 0) {

    /**
     * Bits are only ORed in and never cleared. For example, config 0x1 with an argument of 0x4
     * becomes 0x5.
     */
    fun updateConfig(config: Int) {
        this.config = this.config or config
    }

    fun readComplexColor(
        typedArray: TypedArray,
        theme: Resources.Theme?,
        name: String,
        id: Int
    ): c_2? {
        return j_2.c(typedArray, xmlParser, theme, name, id).also {
            updateConfig(typedArray.changingConfigurations)
        }
    }

    fun readFloat(typedArray: TypedArray, name: String, id: Int, defaultValue: Float): Float {
        return j_2.d(typedArray, xmlParser, name, id, defaultValue).also {
            updateConfig(typedArray.changingConfigurations)
        }
    }

    fun readInt(typedArray: TypedArray, name: String, id: Int, defaultValue: Int): Int {
        return j_2.e(typedArray, xmlParser, name, id, defaultValue).also {
            updateConfig(typedArray.changingConfigurations)
        }
    }

    /**
     * Reads by index without using xmlParser, but still records the array's bits.
     */
    fun readString(typedArray: TypedArray, index: Int): String? {
        return typedArray.getString(index).also {
            updateConfig(typedArray.changingConfigurations)
        }
    }

    /**
     * Unlike the read methods, this records the bits of the TypedArray it obtains and returns, not
     * of one passed in.
     */
    fun obtainAttributes2(
        resources: Resources,
        theme: Resources.Theme?,
        set: AttributeSet,
        attrs: IntArray
    ): TypedArray {
        return j_2.i(
            resources,
            theme,
            set,
            attrs
        ).also {
            updateConfig(it.changingConfigurations)
        }
    }
}
