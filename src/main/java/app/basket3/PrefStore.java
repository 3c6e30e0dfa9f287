/*
 * Named SharedPreferences files, each opened in private mode through the app instance on first
 * request and cached under that constant's lock.
 */
package app.basket3;

import android.content.SharedPreferences;

import com.zenlebex.core.B4FApp;

public enum PrefStore {
	GENERAL("preferences"),
	ADJUST("adjust"),

	;

	public final String fileName;
	private SharedPreferences preferences;

	PrefStore(String fileName) {
		this.fileName = fileName;
	}

	public final synchronized SharedPreferences getPreferences() {
		if (preferences == null) {
			preferences = B4FApp.instance.getSharedPreferences(fileName, B4FApp.MODE_PRIVATE);
		}
		return preferences;
	}
}
