/*
 * Bundles two untyped references behind several callback interfaces. Each interface method casts
 * first and second to its own pair of types, so an instance works only through the method matching
 * the objects it was built with; calling another method with mismatched objects throws. The
 * methods pass an iterable to an owner, call addProductVariantToBasketWithResponse for each local
 * basket entry and emit the responses, hand an exception or report to a completion source, set a
 * field on a campaign cache client, and write fetch metadata after a task ends.
 */
package api.mapping;

import app.basket2.LocalBasketEntry;

import com.zenlebex.service.model.AddProductVariantToBasketResponse;
import com.zenlebex.service.model.ApiResponse;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.inappmessaging.internal.CampaignCacheClient;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import zd.Task;

public final class CompositeAction implements wh.v_2, zc.a_2.a_3, oc.h, ai.a_2, zd.a_2 {
    /**
     * Its type depends on which interface method the instance serves; each method casts it itself.
     */
    public final Object first;
    public final Object second;

    public CompositeAction(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object a() {
        // Hands the iterable to owner.c.s and returns null, so the caller gets no value back.
        xc.j_2 owner = (xc.j_2) this.first;
        Iterable iterable = (Iterable) this.second;
        owner.c.s(iterable);
        return null;
    }

    @Override
    public final void b(ki.b_2.a_2 emitter) throws IOException {
        // Calls addProductVariantToBasketWithResponse once per entry, in list order, then emits
        // all collected responses together.
        List list = (List) this.first;
        AccountRepository accountRepository = (AccountRepository) this.second;
        hj.j_2.f(list, "$entries");
        hj.j_2.f(accountRepository, "this$0");
        ArrayList arrayList = new ArrayList();
        for (LocalBasketEntry localBasketEntry : (List<LocalBasketEntry>) list) {
            String variantId = localBasketEntry.variantId;
            String groupId = localBasketEntry.productDetails.analytics.groupId;
            hj.j_2.e(groupId, "entry.productDetails.analytics.groupId");
            // The variant id and the entry's analytics group id are sent with the fixed argument 1
            // for every entry.
            nk.a0_2 response = accountRepository.userStub.addProductVariantToBasketWithResponse(variantId, 1, groupId).a();
            // With three entries where only the second fails this check and the others carry a
            // first result, the emitted list is r1, an empty response, r3; a passing call with a
            // null body or null first result adds nothing, so the list can be shorter than the
            // input.
            if (response.a.d()) {
                AddProductVariantToBasketResponse addProductVariantToBasketResponse = null;
                ApiResponse apiResponse = (ApiResponse) response.b;
                if (apiResponse != null) {
                    addProductVariantToBasketResponse = (AddProductVariantToBasketResponse) apiResponse.getFirstResult();
                }
                if (addProductVariantToBasketResponse != null) {
                    arrayList.add(addProductVariantToBasketResponse);
                }
            } else {
                // An unsuccessful call still yields an (empty) entry in the result.
                arrayList.add(new AddProductVariantToBasketResponse());
            }
        }
        // Emits once, after the loop; if any call throws partway through, nothing is emitted.
        emitter.c(arrayList);
    }

    @Override
    public final void c(Exception exc) {
        // Exactly one of completionSource.c (given exc when non-null) or completionSource.d (given
        // the report held in second) runs.
        zd.g_2 completionSource = (zd.g_2) this.first;
        CrashlyticsReportWithSessionId crashlyticsReportWithSessionId = (CrashlyticsReportWithSessionId) this.second;
        CrashlyticsReportJsonTransform transform = DataTransportCrashlyticsReportSender.b;
        if (exc != null) {
            completionSource.c(exc);
        } else {
            completionSource.d(crashlyticsReportWithSessionId);
        }
    }

    @Override
    public final void run() {
        // Assigns second to the cache client's d field and does nothing else.
        CampaignCacheClient campaignCacheClient = (CampaignCacheClient) this.first;
        vg.e_2 value = (vg.e_2) this.second;
        campaignCacheClient.d = value;
    }

    @Override
    public final Object then(Task task) {
        // Writes fetch metadata based on how the task ended, then returns the same task so later
        // steps see its original result.
        ConfigFetchHandler configFetchHandler = (ConfigFetchHandler) this.first;
        Date date = (Date) this.second;
        int[] values = ConfigFetchHandler.j;
        configFetchHandler.getClass();
        // When task.p() is true, both keys are written in one edit, inside a block synchronized on
        // configMetadataClient.b so the two values stay paired.
        if (task.p()) {
            ConfigMetadataClient configMetadataClient = configFetchHandler.h;
            synchronized (configMetadataClient.b) {
                // last_fetch_time_in_millis takes the milliseconds of the date held in second.
                configMetadataClient.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.getTime()).apply();
            }
        } else {
            Exception exception = task.k();
            // A task with no exception leaves the metadata untouched.
            if (exception != null) {
                // A throttled-fetch exception takes the h.d() path; every other exception takes
                // h.c().
                if (exception instanceof FirebaseRemoteConfigFetchThrottledException) {
                    configFetchHandler.h.d();
                } else {
                    configFetchHandler.h.c();
                }
            }
        }
        return task;
    }
}
