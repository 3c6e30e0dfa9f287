package app.basket3;

import android.util.Log;

import com.zenlebex.core.B4FApp;
import app.tracking2.CrashlyticsManager;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public final class Logger2 {

	public static final CrashlyticsManager crashReporter = B4FApp.instance.appComponent;

	public static void logError(String tag, String logMessage, Throwable e) {
		crashReporter.log(Log.ERROR, tag, logMessage);
		crashReporter.recordException(e);
	}

	public static void logWarning(String tag, String logMessage) {
		Log.w(tag, logMessage);
		crashReporter.recordException(new Exception(tag + ": " + logMessage));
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
