/*
 * Downloads a URL into a file off the main thread, then posts a PdfOpenTask with the shared stream
 * holder to the handler. After a finished copy the holder still references the stream, now closed
 * by use; otherwise it is null.
 */
package app.scroll

import android.content.Context
import android.os.Handler
import app.basket3.LoadState
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.URL
import java.net.HttpURLConnection
import kotlin.jvm.internal.Ref

class PdfDownloadTask(
    private val url: String,
    private val inputStream: Ref.ObjectRef<InputStream?>,
    private val handler: Handler,
    private val file: File?,
    private val onError: (LoadState) -> Unit,
    private val context: Context
) : Runnable {

    override fun run() {
        try {
            val urlConnection = URL(url).openConnection() as HttpURLConnection
            val responseCode: Int = urlConnection.responseCode

            // Any other status leaves the holder null, so nothing is copied, though the output
            // file is still opened and truncated.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                inputStream.element = BufferedInputStream(urlConnection.inputStream)
            }

            inputStream.element.use { source ->
                FileOutputStream(file).use { destination ->
                    if (source != null) {
                        source.copyTo(destination, 4096)
                        destination.flush()
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            // An unfinished copy is reported as an error instead of being opened.
            inputStream.element = null
        }

        // Reached after success or an IOException alike, so the opener gets the holder on the
        // handler's thread either way.
        handler.post(PdfOpenTask(inputStream, file, onError, context))
    }
}
