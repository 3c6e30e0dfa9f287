package app.crashlog

import app.vector.BundleArrays
import com.facebook.GraphRequest
import com.facebook.x_2
import org.json.JSONException

internal class SuccessResponseHandler(
    private val delegate: LogUploadListener
) : GraphRequest.b_2 {
    /**
     * Callback for when a response is given from a server.
     *
     * @param response the response
     */
    override fun b(response: x_2?) {
        try {
            // The upload is marked done only when d is null and a has success set to true. If
            // getBoolean throws JSONException, it is ignored and nothing is marked.
            if (response!!.d == null
                && response!!.a != null && response!!.a!!.getBoolean("success")//NON-NLS
            ) {
                BundleArrays.onUploadSucceeded(delegate.key)
            }
        } catch (e: JSONException) {
            // Nothing to do
        }
    }
}
