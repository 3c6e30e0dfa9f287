/*
 * Delivery window with optional end and start dates, free text and a hint. It turns that window
 * into a display string, taking a prefix from remote config and a string resource. It is parcelled
 * through DeliveryPeriod$$Parcelable.
 */
package com.zenlebex.service.model;

import app.filter.TemplateFormatter;

import android.content.Context;
import android.text.TextUtils;

import com.zenlebex.R;
import com.zenlebex.core.B4FApp;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.parceler.Parcel;

import app.setup.ConfigProvider;

@Parcel
public class DeliveryPeriod {

    public final Date end;

    public final Date start;

    public final String text;

    public final String hint;

    @SuppressWarnings("unused")
    private DeliveryPeriod() {
        this(null, null, null, null);
    }

    public DeliveryPeriod(Date end, Date start, String text, String hint) {
        this.end = end;
        this.start = start;
        this.text = text;
        this.hint = hint;
    }

    /**
     * Free text takes priority. With no text and no end date the result is "". With only an end
     * date, the prefix comes before that date. With both dates, the delivery_period resource is
     * filled with start and end.
     */
    public String toFormattedString(final Context context) {

        // The prefix is read from remote config on every call, through the application's service
        // container, even when the method ends up returning "".
        final String freeTextPrefix = ConfigProvider.provideRemoteConfig(B4FApp.instance.serviceContainer.component)
                .getString("android_delivery_period_freetext_prefix");

        if (!TextUtils.isEmpty(text)) {
            return TemplateFormatter.concat(freeTextPrefix, text);
        } else if (end == null) {
            return "";
        }

        // Formats with two-digit day and month and a four-digit year, separated by dots, using
        // German locale rules regardless of the device locale.
        final DateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.GERMANY);

        final String endString = dateFormat.format(end);

        // The start date is optional; without it only the end date is shown after the prefix.
        if (start == null) {
            return TemplateFormatter.concat(freeTextPrefix, endString);
        } else {
            final String startString = dateFormat.format(start);
            // The resource takes start first and end second. The prefix is not used in this
            // branch.
            return context.getString(R.string.delivery_period, startString, endString);
        }
    }

}
