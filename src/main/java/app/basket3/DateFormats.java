package app.basket3;

import java.text.SimpleDateFormat;
import java.util.Locale;

public enum DateFormats {
	STARTS(""),

	CC_EXPIRY("yyyy-MM"),

	SERVER_TIME(""),

	BASKET(""),

	SIMPLE_DAY_DE("dd.MM.yyyy"),
	SERVER_DAY("yyyy-MM-dd"),
	FULL_YEAR("yyyy"),

	;

	public final SimpleDateFormat format;

	DateFormats(String pattern) {
		format = new SimpleDateFormat(pattern, Locale.GERMAN);
	}

	public final SimpleDateFormat getFormatCopy() {
		return (SimpleDateFormat) format.clone();
	}
}
