/*
 * Named date patterns, each built once into a German-locale SimpleDateFormat that every caller of
 * that constant shares.
 */
package app.basket3;

import java.text.SimpleDateFormat;
import java.util.Locale;

public enum DateFormats {
	STARTS("dd.MM.yyyy HH:mm"),

	CC_EXPIRY("yyyy-MM"),

	SERVER_TIME("yyyy-MM-dd'T'HH:mm:ssXXX"),

	BASKET("mm:ss"),

	SIMPLE_DAY_DE("dd.MM.yyyy"),
	SERVER_DAY("yyyy-MM-dd"),
	FULL_YEAR("yyyy"),

	;

	public final SimpleDateFormat format;

	DateFormats(String pattern) {
		format = new SimpleDateFormat(pattern, Locale.GERMAN);
	}

	/**
	 * Returns a separate clone, so changing its time zone or parsing with it leaves the shared
	 * instance untouched.
	 */
	public final SimpleDateFormat getFormatCopy() {
		return (SimpleDateFormat) format.clone();
	}
}
