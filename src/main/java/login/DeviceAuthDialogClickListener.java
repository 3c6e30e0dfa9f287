/*
 * Dialog click listener that captures a DeviceAuthDialog and five values at construction and, on
 * any click, passes them to the static DeviceAuthDialog.c7.
 */
package login;

import android.content.DialogInterface;

import com.facebook.login.DeviceAuthDialog;

import java.util.Date;

import vb.u0_2;

public final class DeviceAuthDialogClickListener implements android.content.DialogInterface.OnClickListener {
  public final DeviceAuthDialog dialog;

  public final String key;

  public final u0_2.c_2 details;

  public final String value;

  public final Date date;

  public final Date otherDate;

  public DeviceAuthDialogClickListener(DeviceAuthDialog dialog, String key, u0_2.c_2 details, String value, Date date, Date otherDate) {
    this.dialog = dialog;
    this.key = key;
    this.details = details;
    this.value = value;
    this.date = date;
    this.otherDate = otherDate;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    // The clicked button and dialog interface are ignored, so every button triggers the same call.
    DeviceAuthDialog.c7(this.dialog, this.key, this.details, this.value, this.date, this.otherDate);
  }
}
