/*
 * Pairs a ConstraintLayout root with two AppCompatTextViews, one for an invoice name and one for
 * an amount; the constructor stores the views it receives, and getRoot exposes the root as the
 * plain View the ViewBinding interface asks for.
 */
package app.binding;

import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class InvoiceSelectionItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatTextView txtInvoiceAmount;

  public final AppCompatTextView txtInvoiceName;

  public InvoiceSelectionItemBinding(
      ConstraintLayout rootView,
      AppCompatTextView txtInvoiceAmount,
      AppCompatTextView txtInvoiceName) {
    this.rootView = rootView;
    this.txtInvoiceAmount = txtInvoiceAmount;
    this.txtInvoiceName = txtInvoiceName;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
