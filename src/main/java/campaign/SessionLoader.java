/*
 * Groups several callbacks; type selects the branch of apply, and types 2 and 3 work as a pair:
 * type 2 runs a query and hands the cursor with a new SessionLoader(3) to yc.q_2.C, and the type 3
 * branch turns each row into an rc.m_2 value. extract reports the installing package and onSuccess
 * logs the installation ID.
 */
package campaign;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.JsonReader;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.google.firebase.inappmessaging.internal.Logging;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import java.util.ArrayList;
import java.util.List;

public final class SessionLoader implements o.a_2, ai.a_2, yc.q_2.a_2, LibraryVersionComponent.VersionExtractor, CrashlyticsReportJsonTransform.a_2, zd.e_2 {

    public final int type;

    public SessionLoader(int type) {
        this.type = type;
    }

    @Override
    public final Object a(JsonReader jsonReader) {
        return CrashlyticsReportJsonTransform.a(jsonReader);
    }

    @Override
    public final String extract(Object o) {
        final Context context = (Context) o;
        final PackageManager packageManager = context.getPackageManager();
        final String packageName = context.getPackageName();
        final String installerPackageName = packageManager.getInstallerPackageName(packageName);
        // When the package manager reports no installer the result is an empty string; otherwise
        // the name goes through FirebaseCommonRegistrar.a.
        return installerPackageName == null ? "" : FirebaseCommonRegistrar.a(installerPackageName);
    }

    @Override
    public final void run() {
    }

    @Override
    public final void onSuccess(Object o) {
        Logging.logi("Starting InAppMessaging runtime with Installation ID " + ((String) o));
    }

    @Override
    public final Object apply(Object o) {
        switch (type) {
            case 0:
                return ((c4.a_2) o).t();
            case 2:
                final SQLiteDatabase database = (SQLiteDatabase) o;
                final oc.b_2 logger2 = yc.q_2.i;
                // The join with DISTINCT returns each transport context once, and only contexts
                // with at least one matching event row.
                return (List) yc.q_2.C(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new SessionLoader(3));
            case 3:
                final Cursor cursor2 = (Cursor) o;
                final oc.b_2 logger3 = yc.q_2.i;
                final ArrayList arrayList = new ArrayList();
                while (cursor2.moveToNext()) {
                    // Column 0 (_id) is selected but not read here; columns 1 to 3 give the
                    // backend name, the priority via bd.a_2.b, and the extras.
                    rc.d_2.a_2 builder = rc.m_2.a();
                    String string = cursor2.getString(1);
                    builder.b(string);
                    builder.c(bd.a_2.b(cursor2.getInt(2)));
                    byte[] decode = null;
                    String string2 = cursor2.getString(3);
                    if (string2 != null) {
                        // Extras are stored as Base64 and decoded with default flags; a null
                        // column leaves them null rather than failing.
                        decode = Base64.decode(string2, 0);
                    }
                    builder.b = decode;
                    arrayList.add(builder.a());
                }
                return arrayList;
            // Type 1 and any unlisted type land here: the first column of the first row as a Long,
            // or null when the cursor has no rows.
            default:
                final Cursor cursor = (Cursor) o;
                final oc.b_2 logger = yc.q_2.i;
                Long value = null;
                if (cursor.moveToNext()) {
                    value = Long.valueOf(cursor.getLong(0));
                }
                return value;
        }
    }
}
