/*
 * Handles a tap on a legal link by opening the in-app web screen with the link's URL and title.
 * Before the launch it finds an analytics screen name by matching the link title against the
 * labels of the ScreenName constants, and it passes that name with the launch. The view holder,
 * binding and link are captured at construction. The binding's root view supplies the Context.
 */
package app.legal2;

import android.content.Context;
import android.view.View;

import com.zenlebex.core.B4FApp;
import com.zenlebex.models.legal.LegalLink;
import com.zenlebex.tracking.AnalyticsTracker2;
import com.zenlebex.tracking.ScreenName;
import com.zenlebex.ui.common.WebActivity;

import kotlin.jvm.internal.Intrinsics;

import app.binding.TextPairBinding2;

public final class LegalLinkClickListener implements View.OnClickListener {

    public final LegalLinkAdapter.LegalLinkViewHolder LegalLinkViewHolder;
    public final TextPairBinding2 textPairBinding;

    public final LegalLink link;

    public LegalLinkClickListener(LegalLinkAdapter.LegalLinkViewHolder legalLinkViewHolder, TextPairBinding2 textPairBinding, LegalLink link) {
        LegalLinkViewHolder = legalLinkViewHolder;
        this.textPairBinding = textPairBinding;
        this.link = link;
    }

    @Override
    public void onClick(View v) {

        Intrinsics.checkNotNullParameter(LegalLinkViewHolder, "this$0");
        TextPairBinding2 this_ = textPairBinding;
        Intrinsics.checkNotNullParameter(this_, "$this_with");
        LegalLink item = link;
        Intrinsics.checkNotNullParameter(item, "$link");
        Context context = this_.getRoot().getContext();

        Intrinsics.checkNotNullExpressionValue(context, "root.context");
        AnalyticsTracker2 tracker = B4FApp.getTracker();
        String name = item.getTitle();
        tracker.getClass();
        Intrinsics.checkNotNullParameter(name, "name");
        // Look up the screen whose label matches the link title, falling back to UNKNOWN.
        ScreenName[] screenNames = ScreenName.values();
        int length = screenNames.length;
        int index = 0;
        Object match = null;
        ScreenName screenName;
        // The first constant in declaration order whose label equals the title wins, so if two
        // constants share a label, the earlier one is used.
        while (true) {
            if (index < length) {
                Object element = screenNames[index];
                ScreenName it = (ScreenName) element;
                if (!Intrinsics.areEqual(it.getLabel(), name)) {
                    ++index;
                    continue;
                }
                match = element;
                break;
            }
            // Reached only after the index passes the end with no equal label.
            match = null;
            break;
        }
        if (match == null) {
            screenName = ScreenName.UNKNOWN;
        } else {
            screenName = (ScreenName) match;
        }
        String title = item.getTitle();
        // The title is read again from the link instead of reusing name. The trailing empty string
        // and false are passed unchanged on every click.
        WebActivity.Launcher.INSTANCE.launch(context, item.getUrl(), title, screenName.getAnalyticsName(), "", false);
    }
}
