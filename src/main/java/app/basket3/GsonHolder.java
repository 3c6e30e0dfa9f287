/*
 * One default Gson instance, created when this class loads and shared by every user of the holder.
 */
package app.basket3;

public final class GsonHolder {

	public static final com.google.gson.Gson gson = new com.google.gson.Gson();
}
