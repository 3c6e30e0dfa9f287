/*
 * One class serves several unrelated callback interfaces. It reads a crash report thread from
 * JSON, runs a conversion chosen by the kind field, extracts the minimum SDK, checks an
 * installation result and continues a task. Only apply reads kind; every other method behaves the
 * same on every instance.
 */
package app.scroll;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.os.Build;
import android.text.TextUtils;
import android.util.JsonReader;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.model.ImmutableList;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.inappmessaging.internal.InstallationIdResult;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;

import zd.Task;

public final class SdkAdapter implements o.a_2, yc.q_2.a_2, LibraryVersionComponent.VersionExtractor, CrashlyticsReportJsonTransform.a_2, oc.e_2, ai.g_2, zd.f_2 {

    /**
     * Chooses the conversion in apply: 0, 2 and 5 have their own branches, and every other value
     * returns the input cast to a byte array.
     */
    public final int kind;

    public SdkAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * Reads one thread object with a name, an importance and a frames array, and parses each frame
     * with CrashlyticsReportJsonTransform.a. Unknown keys are skipped, so extra fields in the JSON
     * do not stop parsing.
     */
    @Override
    public Object a(JsonReader reader) throws IOException {
        DataEncoder dataEncoder = CrashlyticsReportJsonTransform.a;
        CrashlyticsReport.Session.Event.Application.Execution.Thread.Builder builder =
                CrashlyticsReport.Session.Event.Application.Execution.Thread.builder();

        reader.beginObject();
        while (reader.hasNext()) {
            String nextName = reader.nextName();
            switch (nextName) {
                case "name":
                    builder.setName(reader.nextString());
                    break;
                case "importance":
                    builder.setImportance(reader.nextInt());
                    break;
                case "frames":
                    // Frames are collected in array order and wrapped with ImmutableList.from
                    // before being set on the builder.
                    ArrayList<CrashlyticsReport.Session.Event.Application.Execution.Thread.Frame> arrayList = new ArrayList<>();
                    reader.beginArray();
                    while (reader.hasNext()) {
                        arrayList.add(CrashlyticsReportJsonTransform.a(reader));
                    }
                    reader.endArray();
                    builder.setFrames(ImmutableList.from(arrayList));
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return builder.build();
    }

    /**
     * Kind 2 advances the cursor and reports whether a row exists there. Kind 5 serialises the
     * report to JSON and encodes it as UTF-8 bytes. The default branch throws ClassCastException
     * unless the input is already a byte array.
     */
    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return Boolean.valueOf(((c4.a_2) obj).w0());
            case 2:
                return Boolean.valueOf(((Cursor) obj).moveToNext());
            case 5:
                CrashlyticsReport crashlyticsReport = (CrashlyticsReport) obj;
                return DataTransportCrashlyticsReportSender.b.reportToJson(crashlyticsReport).getBytes(Charset.forName("UTF-8"));
            default:
                return (byte[]) obj;
        }
    }

    @Override
    public String extract(Object object) {
        ApplicationInfo applicationInfo = ((Context) object).getApplicationInfo();

        // ApplicationInfo.minSdkVersion exists only from API 24, so older devices and a null info
        // both yield an empty string.
        if (applicationInfo != null && Build.VERSION.SDK_INT >= 24) {
            return String.valueOf(applicationInfo.minSdkVersion);
        } else {
            return "";
        }
    }

    @Override
    public boolean test(Object object) {
        InstallationIdResult installationIdResult = (InstallationIdResult) object;
        // Passes only when both the installation id and the token are non-empty; TextUtils.isEmpty
        // counts null as empty.
        if (!TextUtils.isEmpty(installationIdResult.a()) && !TextUtils.isEmpty(installationIdResult.b().getToken())) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public Task then(Object object) {
        ConfigFetchHandler.FetchResponse fetchResponse = (ConfigFetchHandler.FetchResponse) object;
        return zd.i_2.e(null);
    }
}
