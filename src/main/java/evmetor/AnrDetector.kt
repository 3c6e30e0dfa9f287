/*
 * Checks whether this app's process is in the not-responding state and, if so, saves the main
 * thread's current stack as a log entry. reportRunnable gets the ActivityManager from the Facebook
 * SDK's application context and hands it to reportAnrIfMainThreadBlocked; executor is a
 * single-thread scheduler exposed for running such work. lastReportedStack is shared across calls
 * so the same stack is not saved twice in a row. Both entry points return early when
 * CrashReporter.isReported is true for them, and pass their own failures to CrashReporter.
 */
package evmetor

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process
import app.crash.CrashReporter
import app.crashlog.LogUploadListener
import app.vector.BundleArrays
import com.facebook.FacebookSdk
import org.json.JSONArray
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object AnrDetector {

  private val appUid = Process.myUid()
  /**
   * JSON text of the last saved stack, compared with each new stack so a repeat is skipped.
   */
  private var lastReportedStack = ""

  val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

  val reportRunnable: Runnable = object : Runnable {
    override fun run() {
      if (CrashReporter.isReported(this)) {
        return
      }

      // Exceptions in this block are dropped silently; only other throwables, such as Errors,
      // reach CrashReporter.
      try {
        val context = FacebookSdk.getApplicationContext()
        val service = context.getSystemService(Context.ACTIVITY_SERVICE)
        val activityManager = service as ActivityManager
        reportAnrIfMainThreadBlocked(activityManager)
      } catch (ignored: Exception) {
      } catch (crashReport: Throwable) {
        CrashReporter.reportCrash(this, crashReport);
      }
    }
  }

  @JvmStatic
  fun reportAnrIfMainThreadBlocked(activityManager: ActivityManager) {
    if (CrashReporter.isReported(AnrDetector::class.java)) {
      return
    }

    try {
      // A null list means no process is in an error state, so nothing is saved.
      val errorProcesses = activityManager.processesInErrorState ?: return
      for (processError in errorProcesses) {
        if (processError.condition != ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) {
          continue
        }
        if (processError.uid != appUid) {
          continue
        }
        // The stack comes from the main thread at the time of the check, not from the error entry;
        // each frame is stored as its string form.
        val mainLooper = Looper.getMainLooper()
        val mainThread = mainLooper.thread
        val stackTrace = mainThread.stackTrace
        val jsonArray = JSONArray()
        for (traceElement in stackTrace) {
          jsonArray.put(traceElement.toString())
        }
        val currentStack = jsonArray.toString()
        // Skips a stack equal to the last saved one, e.g. when the main thread stays stuck at the
        // same frames across checks.
        if (currentStack == lastReportedStack) {
          continue
        }
        if (!BundleArrays.isReportableThread(mainThread)) {
          continue
        }
        // Updated only after the reportable-thread check passes, so a skipped stack does not block
        // a later identical one.
        lastReportedStack = currentStack
        LogUploadListener(processError.shortMsg, currentStack).save()
      }
    } catch (throwable: Throwable) {
      CrashReporter.reportCrash(AnrDetector::class.java, throwable);
    }
  }
}
