/*
 * Gives callers an Activity and a way to start an Intent for a result.
 */
package login;

import android.app.Activity;
import android.content.Intent;

public interface ActivityProvider {

    Activity getActivity();

    void startActivityForResult(Intent intent, int requestCode);
}
