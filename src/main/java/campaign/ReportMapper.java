/*
 * Groups several unrelated callbacks; type selects the branch of apply. a reads one binary-image
 * JSON object into a Crashlytics BinaryImage, extract classifies the device form factor from
 * package-manager features, and apply either forwards to a database call or flattens blob rows
 * into one byte array.
 */
package campaign;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.util.Base64;
import android.util.JsonReader;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ReportMapper implements o.a_2, ai.a_2, yc.q_2.a_2, LibraryVersionComponent.VersionExtractor, CrashlyticsReportJsonTransform.a_2, ai.g_2 {

    public final int type;

    public ReportMapper(int type) {
        this.type = type;
    }

    @Override
    public final Object a(JsonReader jsonReader) throws IOException {
        DataEncoder encoder = CrashlyticsReportJsonTransform.a;
        CrashlyticsReport.Session.Event.Application.Execution.BinaryImage.Builder builder = CrashlyticsReport.Session.Event.Application.Execution.BinaryImage.builder();
        jsonReader.beginObject();
        // Keys may come in any order; unknown keys are skipped with skipValue, so extra fields do
        // not break parsing, and absent keys are never set on the builder.
        while (jsonReader.hasNext()) {
            final String name = jsonReader.nextName();
            switch (name) {
                case "baseAddress":
                    builder.setBaseAddress(jsonReader.nextLong());
                    break;
                case "size":
                    builder.setSize(jsonReader.nextLong());
                    break;
                case "name":
                    builder.setName(jsonReader.nextString());
                    break;
                case "uuid":
                    final String uuid = jsonReader.nextString();
                    // The uuid arrives as Base64 text; flag 2 is Base64.NO_WRAP, and the decoded
                    // bytes are passed to setUuidFromUtf8Bytes.
                    builder.setUuidFromUtf8Bytes(Base64.decode(uuid, 2));
                    break;
                default:
                    jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        return builder.build();
    }

    @Override
    public final String extract(Object o) {
        Context context = (Context) o;
        String osName;

        // Checks run in a fixed order and the first match wins, so a device reporting both
        // television and watch features counts as tv; with no match the result is an empty string.
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEVISION)) {
            osName = "tv";
        } else {
            if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WATCH)) {
                osName = "watch";
            } else {
                if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE)) {
                    osName = "auto";
                } else {
                    // FEATURE_EMBEDDED exists only from API 26 (Android O), hence the version
                    // guard before that check.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                            context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_EMBEDDED)) {
                        osName = "embedded";
                    } else {
                        osName = "";
                    }
                }
            }
        }
        return osName;
    }

    @Override
    public final void run() {
    }

    @Override
    public final Object apply(Object o) {
        switch (type) {
            case 0:
                return ((c4.a_2) o).n0();
            case 1:
                return ((c4.e_2) o).K0();
            // Any type other than 0 or 1 concatenates column 0 of every row in two passes: collect
            // the blobs and total their lengths, then copy into one exactly sized array. Rows of 3
            // and 5 bytes give an 8-byte array with the second starting at offset 3; no rows give
            // an empty array.
            default:
                final Cursor cursor = (Cursor) o;
                final oc.b_2 logger = yc.q_2.i;
                final List<byte[]> blobs = new ArrayList<>();
                int totalLength = 0;
                while (cursor.moveToNext()) {
                    // Column 0 must be non-null in every row, or bytes.length throws.
                    byte[] bytes = cursor.getBlob(0);
                    blobs.add(bytes);
                    totalLength += bytes.length;
                }
                byte[] allBytes = new byte[totalLength];
                int offset = 0;
                for (int i = 0; i < blobs.size(); i++) {
                    byte[] bytes = blobs.get(i);
                    System.arraycopy(bytes, 0, allBytes, offset, bytes.length);
                    offset += bytes.length;
                }
                return allBytes;
        }
    }

    @Override
    public final boolean test(Object o) {
        // Input must be a non-null Boolean; the result is its negation.
        return !((Boolean) o);
    }
}
