/*
 * Turns an auth HTTP response into a Single by reading its Location redirect and taking
 * access_token and b4f_authInfo from that URL's query or fragment. The auth info is parsed with
 * Gson, and both values are emitted as an AuthRedirectResult. If the redirect or the token is
 * missing, the Single fails with an AuthAccessDeniedException instead.
 */
package app.login

import io.reactivex.rxjava3.functions.Function
import android.net.Uri
import com.zenlebex.service.error.AuthAccessDeniedException
import com.zenlebex.service.model.AuthInfo
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.ResponseBody
import retrofit2.Response
import io.reactivex.rxjava3.core.Single

public object AuthRedirectParser : Function<Response<ResponseBody>, Single<AuthRedirectResult>> {
    /**
     * Set once in init, and shared by every apply call.
     */
    public val gson: Gson

    @JvmField
    public val instance: AuthRedirectParser = this

    public override fun apply(response: Response<ResponseBody>): Single<AuthRedirectResult> {
        val redirectUrl: String? = response.raw().headers["Location"]
        // An absent or empty Location header fails at once, before any token lookup.
        if (redirectUrl.isNullOrEmpty()) {
            response.raw().request.url.queryParameter("provider_type")
            return Single.error(AuthAccessDeniedException("Empty redirect"))
        }
        val uri: Uri
        // The fragment must become query text for getQueryParameter to read it. If a query already
        // exists, # turns into &. Otherwise # starts the query, so a#access_token=x
        // becomes a?access_token=x.
        if (redirectUrl.contains("?")) {
            uri = Uri.parse(redirectUrl.replace("#", "&"))
        } else {
            uri = Uri.parse(redirectUrl.replace("#", "?"))
        }
        // getQueryParameter returns the decoded value, or null when the key is absent.
        val accessToken: String? = uri.getQueryParameter("access_token")
        // When the redirect has no token, the error carries the parsed redirect together with
        // access_token and provider_type taken from the original request URL.
        if (accessToken.isNullOrEmpty()) {
            val accessTokenString: String? = response.raw().request.url.queryParameter("access_token")
            val providerType: String? = response.raw().request.url.queryParameter("provider_type")
            return Single.error(
                AuthAccessDeniedException(
                    uri,
                    accessTokenString,
                    providerType
                )
            )
        }
        val authInfoData: String? = uri.getQueryParameter("b4f_authInfo")
        // The b4f_authInfo value is JSON that maps onto AuthInfo.
        val authInfo: AuthInfo = gson.fromJson(authInfoData, com.zenlebex.service.model.AuthInfo::class.java)
        return Single.just(AuthRedirectResult(accessToken, authInfo))
    }

    init {
        gson = GsonBuilder().create()
    }
}
