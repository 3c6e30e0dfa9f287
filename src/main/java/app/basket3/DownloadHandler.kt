/*
 * WebView download listener that opens URLs ending in pdf in WebActivity as a document and hands
 * every other URL to the system through an ACTION_VIEW intent.
 */
package app.basket3

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.DownloadListener
import com.zenlebex.ui.common.WebActivity

class DownloadHandler(val context: Context) : DownloadListener {
    override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimeType: String?, contentLength: Long) {
        if (url != null) {
            // The text after the last dot is taken as the extension, and the check is
            // case-sensitive, so "a.PDF" or "a.pdf?x=1" (giving "pdf?x=1") go to the intent
            // branch.
            val ext = url.substring(url.lastIndexOf(".") + 1);
            if (ext == "pdf") {
                WebActivity.Launcher.launch(context, url!!, openDocument = true)
            } else {
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse(url)
                context.startActivity(i)
            }
        }
    }
}
