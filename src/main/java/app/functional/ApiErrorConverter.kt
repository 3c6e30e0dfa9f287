/*
 * Turns a failed API call into a list of localised errors when the server answers HTTP 400 with an
 * error body that can be read; every other throwable is returned unchanged. A Gson response-body
 * converter reads the body as an ApiResponse of ApiError. Each error's code is then joined with a
 * prefix chosen from the request URL, and that key is used to look up a message the user can read.
 * The result is an ApiErrorException holding one LocalisedApiError for each entry in the body.
 */
package app.functional

import app.errors.ErrorCodes
import app.basket3.Logger2
import com.google.gson.reflect.TypeToken
import com.zenlebex.R
import com.zenlebex.core.B4FApp
import com.zenlebex.service.error.ApiErrorException
import com.zenlebex.service.model.ApiError
import com.zenlebex.service.model.ApiResponse
import com.zenlebex.service.model.LocalisedApiError
import com.google.gson.Gson
import java.io.IOException
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiErrorConverter {
    @JvmStatic
    fun toApiError(throwable: Throwable): Throwable {
        // Retrofit is built here only to get its Gson body converter. The builder requires a base
        // URL, but the converter never uses it.
        val retrofit = Retrofit.Builder()
            .baseUrl("https://api.shop.example/v2.2/")
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .build()
        val converter = retrofit.responseBodyConverter<ApiResponse<out ApiError>>(
            object : TypeToken<ApiResponse<out ApiError>>() {}.type,
            arrayOf()
        )

        return if (throwable is HttpException && throwable.code() == 400) {
            val response = throwable.response()!!
            val requestUrl = response.raw().request.url
            val errors = try {
                // A missing error body gives null, so the original throwable is returned. A body
                // in the wrong shape is logged and gives an empty list, which produces an
                // exception holding no errors.
                response.errorBody()?.let { converter.convert(it) }?.result
            } catch (e: IOException) {
                Logger2.logError(
                    "ApiErrorConverter",
                    "Wrong response body structure for $requestUrl",
                    e,
                )
                emptyList<ApiError>()
            }
            val requestText = requestUrl.toString()
            if (errors != null) {
                ApiErrorException(
                    ArrayList(errors.map { error ->
                        val code = error.code
                        // 13 is the error type used when no type matches the request
                        val urlContainsCode = ErrorCodes.values()
                            .find { requestText.contains(ErrorCodes.requestPathPart(it)) }
                            ?: 13
                        val codePrefix = ErrorCodes.prefix(urlContainsCode)
                        // Messages are looked up in this order: the app's error message properties
                        // under the key prefix-code, then the code's fallback message. Only if
                        // both are null is a warning logged and the generic unknown-error string
                        // used.
                        val message =
                            ("$codePrefix-${error.code}").let { key ->
                                B4FApp.instance.errorMessages.getProperty(key)
                                    ?: ErrorCodes.fallbackMessage(error.code)
                            } ?: run {
                                Logger2.logWarning(
                                    "ApiErrorConverter",
                                    "Found unknown API error code ${error.code} for request $requestText",
                                )
                                B4FApp.instance.getString(R.string.error_server_unknown_message)
                            }
                        LocalisedApiError(code, message)
                    }),
                )
            } else {
                throwable
            }
        } else {
            throwable
        }
    }
}
