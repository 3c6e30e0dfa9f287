package binding;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;

public final class CardRecyclerBinding implements ViewBinding {
  public final MaterialCardView rootView;

  public final RecyclerView recyclerView;

  public CardRecyclerBinding(MaterialCardView rootView, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
