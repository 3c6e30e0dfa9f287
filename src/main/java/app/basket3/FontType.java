/*
 * Two bundled font files keyed by numeric id. Each constant loads its Typeface from the app's
 * assets on first use and caches it.
 */
package app.basket3;

import android.graphics.Typeface;
import android.util.SparseArray;

import com.zenlebex.core.B4FApp;

public enum FontType {

	Normal(0, "BrandonGrotesque_Regular.otf"),
	Bold(1, "BrandonGrotesque_Bold.otf");

	public static final SparseArray<FontType> BY_ID = new SparseArray<FontType>();
	/**
	 * Alias of BY_ID; both names refer to the same map instance.
	 */
	public static final SparseArray<FontType> byId = BY_ID;
	static {
		for (FontType type : values()) {
			BY_ID.put(type.id, type);
		}
	}

	public final int id;
	public final String fileName;
	public Typeface typeface;

	FontType(int id, String fileName) {
		this.id = id;
		this.fileName = fileName;
	}

	public final synchronized Typeface getTypeface() {
		if (typeface == null) {
			// The asset path is fonts/ plus the file name, and the synchronized check creates the
			// typeface at most once per constant.
			typeface = Typeface.createFromAsset(B4FApp.instance.getAssets(), "fonts/" + fileName);
		}
		return typeface;
	}
}
