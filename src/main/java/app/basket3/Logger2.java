/*
 * Sends errors to the crash reporter and warnings to both logcat and the crash reporter.
 * logUnlessNetworkError drops socket timeouts and unknown-host errors. It reports a null error as
 * a warning, and reports any other error both as a logcat warning and as a crash-report error.
 */
package app.basket3;

import android.util.Log;

import app.tracking2.CrashlyticsManager;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public final class Logger2 {

	public static final CrashlyticsManager crashReporter = CrashlyticsManager.INSTANCE;

	public static void logError(String tag, String logMessage, Throwable e) {
		crashReporter.logMessage(Log.ERROR, tag, logMessage);
		crashReporter.logException(e);
	}

	public static void logWarning(String tag, String logMessage) {
		Log.w(tag, logMessage);
		// The warning is wrapped in a synthetic exception so that it appears among the reported
		// exceptions.
		crashReporter.logException(new Exception(tag + ": " + logMessage));
	}

	public static void logUnlessNetworkError(String tag, String logMessage, Throwable error) {
		if (error instanceof SocketTimeoutException) return;
		if (error instanceof UnknownHostException) return;

		if (error == null) {
			logWarning(tag, logMessage);
		} else {
			Log.w(tag, logMessage, error);
			logError(tag, logMessage, error);
		}
	}
}
