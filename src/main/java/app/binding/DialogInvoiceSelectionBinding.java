/*
 * Holds an invoice selection dialog under a ConstraintLayout root: a RecyclerView of invoices and
 * an error text, all supplied through the constructor with no lookup of its own.
 */
package app.binding;

import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class DialogInvoiceSelectionBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final RecyclerView rvInvoices;

  public final AppCompatTextView txtError;

  public DialogInvoiceSelectionBinding(
      ConstraintLayout rootView,
      RecyclerView rvInvoices,
      AppCompatTextView txtError) {
    this.rootView = rootView;
    this.rvInvoices = rvInvoices;
    this.txtError = txtError;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
