package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class OrderItemGroupBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final AppCompatTextView deliveryPeriod;

  public OrderItemGroupBinding(LinearLayout rootView, AppCompatTextView deliveryPeriod) {
    this.rootView = rootView;
    this.deliveryPeriod = deliveryPeriod;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
