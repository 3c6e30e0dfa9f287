package app.auth3

import com.zenlebex.core.B4FApp
import com.zenlebex.service.error.AuthAccessDeniedException
import com.google.android.gms.auth.api.signin.GoogleSignIn
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

/**
 * Emits the ID token of the Google account signed in on this device, or fails when there is none.
 */
class GoogleTokenSource : SingleOnSubscribe<String> {
    override fun subscribe(emitter: SingleEmitter<String>) {
        val idToken = GoogleSignIn.getLastSignedInAccount(B4FApp.instance.applicationContext)?.idToken
        if (idToken.isNullOrEmpty()) {
            emitter.onError(AuthAccessDeniedException("Could not get cached Google session"))
        } else {
            emitter.onSuccess(idToken)
        }
    }
}
