package com.zenlebex

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenlebex.ui.components.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Shared steps of the app's tests: start the app as Android does, let it work, read what it shows. */
object AppHarness {
    /** Runs the main looper until [done] holds (the app's calls to the stub server run on other threads). */
    fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean = { false }): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    /** The launcher start: MainActivity from the manifest's MAIN/LAUNCHER intent, or the given intent. */
    fun launch(intent: Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent.setClassName("com.zenlebex", MainActivity::class.java.name))
            .setup().get()

    /** Launches the app and accepts the first-start consent sheet. */
    fun launchAccepted(): MainActivity {
        val activity = launch()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnAcceptAndContinue).performClick()
        idleUntil(2_000)
        return activity
    }

    /** The visible texts under [view], in layout order. */
    fun texts(view: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
        return out
    }

    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /** The row of [list], laid out in full, that shows [text]. */
    fun row(list: RecyclerView, text: String): View {
        list.measure(0, 0)
        list.layout(0, 0, 720, 6000)
        return (0 until list.childCount).map(list::getChildAt).first { text in texts(it) }
    }

    /** The activity the app started last (the next screen). */
    fun nextStarted(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity
}
