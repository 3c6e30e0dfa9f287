package app.scroll

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import app.basket3.LoadState
import com.zenlebex.R
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.Executors
import kotlin.jvm.internal.Ref

/**
 * Downloads a PDF file and stores it locally.
 *
 * @param context context to make this call on
 * @param url url of the file to download
 * @param fileName name of the file to store locally
 * @param onError callback to be executed on error
 */
fun downloadFile(context: Context, url: String, fileName: String, onError: (LoadState) -> Unit) {
    // The download runs off the calling thread, and results come back through the main looper.
    val executor = Executors.newSingleThreadExecutor()
    val handler = Handler(Looper.getMainLooper())
    val inputStreamHolder = Ref.ObjectRef<InputStream?>()
    val file: File?

    file = try {
        File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), fileName).apply {
            this.createNewFile()
        }
    } catch (e: IOException) {
        e.printStackTrace()
        null
    }

    executor.execute(PdfDownloadTask(url, inputStreamHolder, handler, file, onError, context))
    executor.shutdown()
}

/**
 * Inflates a layout into a View.
 *
 * @param context context for accessing global information about the application environment
 * @param resId identifier of the layout to inflate
 * @return inflated layout [android.view.View]
 */
fun inflateLayout(context: Context, @LayoutRes resId: Int) =
    LayoutInflater.from(context).inflate(resId, null)

/**
 * Finds an Android [Activity] by recursively looking up [ContextWrapper] if possible.
 *
 * @param context context for accessing global information about the application environment
 */
tailrec fun findActivity(context: Context?): Activity? = when (context) {
    is Activity -> context
    is ContextWrapper -> findActivity(context.baseContext)
    else -> null
}

fun Context.getActivity(): Activity? = findActivity(this)

fun Context.getColorCompat(colorResId: Int) = ContextCompat.getColor(this, colorResId)

fun Context.resolveAttrColor(attrColor: Int): Int {
    val context = this
    val id = TypedValue()
    // This sets R.style.Theme_B4F on the caller's context itself, before resolving the attribute.
    context.setTheme(R.style.Theme_B4F)
    context.theme.resolveAttribute(attrColor, id, true)
    val resourceId = id.resourceId
    return if (resourceId == 0) id.data else ContextCompat.getColor(context, resourceId)
}

fun getColor(context: Context, colorResId: Int) = ContextCompat.getColor(context, colorResId)
