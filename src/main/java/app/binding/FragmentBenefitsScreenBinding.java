/*
 * Holds a benefits screen under a LinearLayout root: two RecyclerViews, one for benefits and one
 * for campaign articles, plus texts for the campaign name and article count.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentBenefitsScreenBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final RecyclerView benefitsRecyclerView;

  public final TextView campaignArticleCount;

  public final RecyclerView campaignArticlesRecyclerView;

  public final TextView campaignName;

  /**
   * Each argument is stored unchecked; the class has no inflate or bind step, so the caller passes
   * every view itself.
   */
  public FragmentBenefitsScreenBinding(
      LinearLayout rootView,
      RecyclerView benefitsRecyclerView,
      TextView campaignArticleCount,
      RecyclerView campaignArticlesRecyclerView,
      TextView campaignName) {
    this.rootView = rootView;
    this.benefitsRecyclerView = benefitsRecyclerView;
    this.campaignArticleCount = campaignArticleCount;
    this.campaignArticlesRecyclerView = campaignArticlesRecyclerView;
    this.campaignName = campaignName;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
