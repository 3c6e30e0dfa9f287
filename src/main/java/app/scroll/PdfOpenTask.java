/*
 * Opens a local PDF in an external viewer. run first checks that the input stream holder has an
 * element and that a file was given. It then exposes the file through a FileProvider content URI
 * and starts a chooser for a view intent. Failures go to the onError callback as a LoadState value
 * and are not thrown.
 */
package app.scroll;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.core.content.FileProvider;

import app.basket3.LoadState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.io.File;
import java.util.List;

public final class PdfOpenTask implements Runnable {
    public final Ref.ObjectRef inputStream;
    public final File file;
    public final Function1 onError;
    public final Context context;

    public PdfOpenTask(Ref.ObjectRef inputStream, File file, Function1 onError, Context context) {
        this.inputStream = inputStream;
        this.file = file;
        this.onError = onError;
        this.context = context;
    }

    @Override
    public final void run() {
        File file;
        Ref.ObjectRef inputStream = this.inputStream;
        Intrinsics.checkNotNullParameter(inputStream, "$inputStream");
        Function1 onError = this.onError;
        Intrinsics.checkNotNullParameter(onError, "$onError");
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$this_openPdf");
        // If the stream element or the file is null, onError receives LoadState.Loading and
        // nothing is launched.
        if (inputStream.element == null || (file = this.file) == null) {
            onError.invoke(LoadState.Loading.INSTANCE);
            return;
        }
        // The authority is the application package name plus ".provider", so it has to match the
        // provider this app declares, or getUriForFile fails.
        Uri uriForFile = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
        Intrinsics.checkNotNullExpressionValue(uriForFile, "getUriForFile(\n         …ider\", file\n            )");
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(uriForFile, "application/pdf");
        intent.setFlags(335544320);
        intent.addFlags(1);
        Intent createChooser = Intent.createChooser(intent, "Open with");
        // Handler lookup uses the plain view intent, not the chooser. With no installed handler,
        // the error callback receives LoadState.Idle.
        List<ResolveInfo> queryIntentActivities = context.getPackageManager().queryIntentActivities(intent, 0);
        Intrinsics.checkNotNullExpressionValue(queryIntentActivities, "packageManager.queryIntentActivities(intent, 0)");
        if (!queryIntentActivities.isEmpty()) {
            try {
                context.startActivity(createChooser);
            } catch (ActivityNotFoundException unused) {
                onError.invoke(LoadState.Idle.INSTANCE);
            }
        } else {
            onError.invoke(LoadState.Idle.INSTANCE);
        }
    }
}
