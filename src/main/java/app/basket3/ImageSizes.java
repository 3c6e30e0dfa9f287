/*
 * Builds image URLs by filling the {format}, {size} and {filter} placeholders in a template. The
 * size suffix depends on the screen width divided by a divisor the caller passes, and comes from
 * the smallest listed width at or above that value.
 */
package app.basket3;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.zenlebex.core.B4FApp;

import java.util.TreeMap;

public final class ImageSizes {

	public enum UrlPlaceholder {
		FORMAT("format"), SIZE("size"), FILTER("filter");

		public final String token;

		UrlPlaceholder(String token) {
			this.token = "{" + token + "}";
		}
	}

	/**
	 * Widths up to 720 map to an empty suffix, and the MAX_VALUE key ensures ceilingEntry finds an
	 * entry for any width.
	 */
	public static final TreeMap<Integer, String> suffixesByWidth = new TreeMap<>();
	static {
		suffixesByWidth.put(320, "");
		suffixesByWidth.put(480, "");
		suffixesByWidth.put(640, "");
		suffixesByWidth.put(720, "");
		suffixesByWidth.put(750, "_750");
		suffixesByWidth.put(920, "_920");
		suffixesByWidth.put(1080, "_1080");
		suffixesByWidth.put(Integer.MAX_VALUE, "_1242");
	}

	public static String imageUrlForScreen(String urlTemplate, int format, String filter, int divisor) {
		DisplayMetrics metrics = new DisplayMetrics();
		((WindowManager) B4FApp.instance.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
		// A 1080-pixel-wide screen with divisor 2 gives 540, whose ceiling 640 yields an empty
		// suffix; divisor 1 yields _1080. A divisor of zero throws ArithmeticException.
		int screenWidth = metrics.widthPixels / divisor;

		String imageUrlSuffix = suffixesByWidth.ceilingEntry(screenWidth).getValue();
		return fillUrlTemplate(urlTemplate, format, filter, imageUrlSuffix);
	}

	public static String fillUrlTemplate(String urlTemplate, int format, String filter, String imageUrlSuffix) {
		return urlTemplate
				.replace(UrlPlaceholder.FORMAT.token, ImageFormats.toFormatString(format))
				.replace(UrlPlaceholder.SIZE.token, imageUrlSuffix)
				.replace(UrlPlaceholder.FILTER.token, filter)
				.replaceAll("", "");
	}
}
