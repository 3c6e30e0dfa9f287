/*
 * Uploads saved ANR logs and deletes them after a successful response. sendAnrReports returns
 * early when CrashReporter.isReported is true for this class or reporting is disabled; otherwise
 * it reads files matching AnrLogFilter, keeps the valid ones, sorts them and sends up to five
 * through BundleArrays.sendReports under "anr_reports". Failures are passed to CrashReporter.
 */
package evmetor

import app.crash.CrashReporter
import app.crashlog.AnrLogFilter
import app.crashlog.LogUploadListener
import app.util.Utility
import app.vector.BundleArrays
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import org.json.JSONArray
import org.json.JSONException
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

object AnrReportSender {

  val sending = AtomicBoolean(false)

  @JvmStatic
  fun sendAnrReports() {
    if (CrashReporter.isReported(AnrReportSender::class.java)) {
      return
    }

    try {
      if (Utility.isReportingDisabled()) {
        return
      }

      val crashDirectory = BundleArrays.getReportDirectory()
      // A missing directory yields no files, so an empty array is still sent.
      val files = crashDirectory?.listFiles(AnrLogFilter.instance) ?: emptyArray<File>()
      val logDataList = files
          .map { file -> LogUploadListener(file) }
          .filter(LogUploadListener::isValid)
          .sortedWith { o1, o2 -> o1.compareTo(o2) }
      val jsonArray = JSONArray()
      var i = 0
      // at most five reports are sent at once
      while (i < 5 && i < logDataList.size) {
        jsonArray.put(logDataList[i])
        i++
      }
      BundleArrays.sendReports("anr_reports", jsonArray, object : GraphRequest.Callback {
        override fun onCompleted(response: GraphResponse) {
          try {
            // On an error response all files stay on disk.
            if (response.error != null) {
              return
            }
            val responseJSONObject = response.jsonObject
            // Deletion needs success set to true; a missing key throws JSONException, which is
            // ignored, so the files stay.
            if (responseJSONObject != null && responseJSONObject.getBoolean("success")) {
              for (logData in logDataList) {
                BundleArrays.deleteReport(logData.file)
              }
            }
          } catch (ignored: JSONException) {
          }
        }
      })
    } catch (throwable: Throwable) {
      CrashReporter.reportCrash(AnrReportSender::class.java, throwable);
    }
  }
}
