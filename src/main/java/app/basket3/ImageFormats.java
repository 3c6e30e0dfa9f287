package app.basket3;

/**
 * The file formats image URL templates are filled with.
 */
public final class ImageFormats {
	public static final int JPG = 1;
	public static final int PNG = 2;
	public static final int GIF = 3;
	public static final int WEBP = 4;

	public static String toFormatString(int format) {
		switch (format) {
			case PNG:
				return "png";
			case GIF:
				return "gif";
			case WEBP:
				return "webp";
			default:
				return "jpg";
		}
	}
}
