/*
 * Forwards each checked-state change of a compound button to the notifications activity's
 * presenter, read as an AccountView, as its loading flag. Checking sets loading and unchecking
 * clears it, and nothing happens while the presenter is null.
 */
package app.account;

import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import com.zenlebex.settings.notifications.NotificationsActivity;

public final class NotificationsCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final NotificationsActivity activity;

    public NotificationsCheckListener(@NonNull NotificationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        AccountView accountView = (AccountView) activity.presenter;
        if (accountView != null) {
            accountView.setLoading(checked);
        }
    }

}
