/*
 * Wraps a return-step layout made of a container of logo images plus a detail text view. Callers
 * either inflate the layout, optionally attaching it to a parent, or pass an existing root to
 * bind. Both routes end in bind, which checks four children by id in order and casts the root to
 * LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenlebex.R;

public final class ItemReturnDocCodeStepBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LinearLayout carrierLogos;

  public final ImageView imgDHL;

  public final ImageView imgHermes;

  public final TextView txtStep2Detail4;

  public ItemReturnDocCodeStepBinding(
      LinearLayout rootView,
      LinearLayout carrierLogos,
      ImageView imgDHL,
      ImageView imgHermes,
      TextView txtStep2Detail4) {
    this.rootView = rootView;
    this.carrierLogos = carrierLogos;
    this.imgDHL = imgDHL;
    this.imgHermes = imgHermes;
    this.txtStep2Detail4 = txtStep2Detail4;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ItemReturnDocCodeStepBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemReturnDocCodeStepBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is handled after inflation rather than passed to the inflater, so the view
    // handed to bind is always the inflated layout and not the parent. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_return_doc_code_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemReturnDocCodeStepBinding bind(View rootView) {
    // The lookups run in field order, and the first missing view is named in the exception.
    int id;
    missingId: {
      id = R.id.carrierLogos;
      LinearLayout carrierLogos = ViewBindings.findChildViewById(rootView, id);
      if (carrierLogos == null) {
        break missingId;
      }
      // The images are looked up from rootView, not from carrierLogos, so they only need to be
      // somewhere under the root. The layout does not have to nest them inside that container.
      id = R.id.imgDHL;
      ImageView imgDHL = ViewBindings.findChildViewById(rootView, id);
      if (imgDHL == null) {
        break missingId;
      }
      id = R.id.imgHermes;
      ImageView imgHermes = ViewBindings.findChildViewById(rootView, id);
      if (imgHermes == null) {
        break missingId;
      }
      id = R.id.txtStep2Detail4;
      TextView txtStep2Detail4 = ViewBindings.findChildViewById(rootView, id);
      if (txtStep2Detail4 == null) {
        break missingId;
      }

      return new ItemReturnDocCodeStepBinding((LinearLayout) rootView, carrierLogos, imgDHL, imgHermes, txtStep2Detail4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
