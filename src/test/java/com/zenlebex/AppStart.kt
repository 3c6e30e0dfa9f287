package com.zenlebex

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenlebex.ui.components.main.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.io.File

/**
 * Starts the app as Android does from its launcher icon, against the stub server: the real Application and the
 * manifest's launcher activity. Lets it load, saves a screenshot to target/start.png and prints the texts shown.
 * Run: mvn -q -o test -Dtest=AppStart
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName("com.zenlebex", MainActivity::class.java.name)
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        // A dialog shows in a window of its own, over the activity.
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
        dialog?.let {
            canvas.drawARGB(120, 0, 0, 0)
            canvas.save()
            canvas.translate(((root.width - it.width) / 2).toFloat(), ((root.height - it.height) / 2).toFloat())
            it.draw(canvas)
            canvas.restore()
        }
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: ${activity.javaClass.simpleName}; screenshot: target/start.png")
        printTexts(root)
        dialog?.let { println("Dialog:"); printTexts(it) }
        ShadowLog.getLogs().filter { it.type >= android.util.Log.WARN }.forEach {
            println("${it.tag}: ${it.msg}" + (it.throwable?.let { t -> "\n  " + t.stackTraceToString().lines().take(8).joinToString("\n  ") } ?: ""))
        }
    }

    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("  " + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
