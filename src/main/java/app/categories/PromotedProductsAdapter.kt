/*
 * Shows promoted product sets in a list, choosing a promotion card or a login card for each item
 * from its placement. Promotion cards load an image and a title and report clicks with the bound
 * position. The login card shows loginCardText and, when attached to the window, hosts a welcome
 * fragment in its container through the supplied FragmentManager.
 */
package app.categories

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import app.basket3.loadPlaceholderImage
import app.binding.ItemLoginCardBinding
import app.binding.ItemPromotionCardBinding
import app.common.adapter.ListAdapterBase
import app.glide.ImageLoader

import com.zenlebex.R
import com.zenlebex.service.model.DialogText
import com.zenlebex.service.model.ImageUrl
import com.zenlebex.service.model.promotions.PromotedProductSet

import onboarding.welcome.HorizontalWelcomeFragment

class PromotedProductsAdapter(
  private val fragmentManager: FragmentManager,
  private val imageLoader: ImageLoader.UrlLoader,
  private val onProductClick: (product: PromotedProductSet, absoluteIndex: Int) -> Unit
) : ListAdapterBase<PromotedProductSet, RecyclerView.ViewHolder>() {

  /**
   * Shared by every login card and read only at bind time, so a new value shows only after that
   * item is rebound.
   */
  var loginCardText: DialogText = DialogText()

  // view type 2 is the login card, every other item is a promotion card (1)
  override fun getItemViewType(position: Int) =
    if (items[position].placement == "login_card") 2
    else 1

  /**
   * The type returned by getItemViewType picks the holder; any type other than 2 yields a
   * promotion card.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
    2 -> LoginCardViewHolder(
      ItemLoginCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )
    else -> PromotionCardViewHolder(
      ItemPromotionCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )
  }

  /**
   * The else branch casts without a check, relying on onCreateViewHolder creating only these two
   * holder kinds.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    if (holder is PromotionCardViewHolder) {
      holder.bindViewHolderItem(getItem(position), position)
    } else {
      (holder as LoginCardViewHolder).bindViewHolderItem()
    }
  }

  /**
   * Runs on every attach of a login card, so scrolling it back into view replaces the fragment
   * under the same tag rather than adding a second one.
   */
  override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
    if (holder is LoginCardViewHolder) {
      fragmentManager.beginTransaction().apply {
        replace(
          R.id.loginFragmentContainerView,
          HorizontalWelcomeFragment.newInstance("Module on Kategorien", true),
          "login-banner"
        )
        commit()
      }
    }
  }

  private inner class PromotionCardViewHolder(
    private val binding: ItemPromotionCardBinding
  ) : RecyclerView.ViewHolder(binding.root) {
    fun bindViewHolderItem(item: PromotedProductSet, position: Int) {
      // Uses the normal-size variant of the item's image URLs as the preview.
      val imagePreviewUrl = item.imageUrl.forType(ImageUrl.TYPE_NORMAL)
      loadPlaceholderImage(imageLoader, imagePreviewUrl, binding.promotionCardImage)
      binding.promotionCardName.text = item.title
      binding.root.setOnClickListener {
        // The position is captured at bind time and passed on as absoluteIndex.
        onProductClick.invoke(item, position)
      }
    }
  }

  private inner class LoginCardViewHolder(
    private val binding: ItemLoginCardBinding
  ) : RecyclerView.ViewHolder(binding.root) {
    fun bindViewHolderItem() {
      with(binding) {
        title.text = loginCardText.title
        message.text = loginCardText.message
      }
    }
  }

}
