package com.zenlebex

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.io.File

/**
 * Starts the app as Android does from its launcher icon, against the stub server: the real Application and the
 * manifest's launcher activity. Saves what shows to target/start.png (at the first start: the splash under the consent
 * sheet), accepts the consent, saves the home screen to target/home.png, and prints the texts of both.
 * Run: mvn -q test -Dtest=AppStart
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {
    @Test
    fun start() {
        val activity = AppHarness.launch()
        AppHarness.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        show(activity, "start")
        ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btnAcceptAndContinue)?.performClick()
        AppHarness.idleUntil(5_000)
        show(activity, "home")
        ShadowLog.getLogs().filter { it.type >= android.util.Log.ERROR && it.throwable != null }
            .forEach { println("${it.tag}: ${it.msg} ${it.throwable}") }
    }

    private fun show(activity: Activity, name: String) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        // A dialog shows in a window of its own, over the activity.
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
        dialog?.let {
            canvas.drawARGB(120, 0, 0, 0)
            canvas.save()
            canvas.translate(((root.width - it.width) / 2).toFloat(), (root.height - it.height).toFloat())
            it.draw(canvas)
            canvas.restore()
        }
        File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("${activity.javaClass.simpleName} (target/$name.png): " + AppHarness.texts(root).joinToString(" | "))
        dialog?.let { println("  over it: " + AppHarness.texts(it).joinToString(" | ")) }
    }
}
