package usecases

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Holds the open-payment hint of the order list, read from remote config.
 */
class PaymentHintUseCase(val prefs: FirebaseRemoteConfig) {

    var paymentHint: String? = null
}
