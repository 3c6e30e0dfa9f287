/*
 * Binds icon-and-text pairs to list rows. Each row shows the pair's text and an icon. A remote
 * image is loaded when the icon string passes a URL check; otherwise a bundled drawable is picked
 * by the row's position.
 */
package app.campaign.benefits

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.view.View
import androidx.viewbinding.ViewBindings
import androidx.recyclerview.widget.RecyclerView
import com.zenlebex.R
import com.zenlebex.models.layouts.ImageTextPair
import app.basket3.loadHexagonImage
import app.binding.BenefitsListItemBinding
import app.common.adapter.ListAdapterBase
import app.glide.ImageLoader.UrlLoader as ImageLoader
import androidx.appcompat.content.res.AppCompatResources
import java.util.regex.Pattern

class BenefitsListAdapter(
    private val imageLoader: ImageLoader
) : ListAdapterBase<ImageTextPair, RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Indexed by adapter position, not by the icon value: row 0 is shipping, row 1 discount,
         * row 2 exclusive.
         */
        val BENEFIT_ICONS = listOf(R.drawable.ic_benefit_shipping,
            R.drawable.ic_benefit_discount,
            R.drawable.ic_benefit_exclusive)
    }

    inner class ViewHolder(val binding: BenefitsListItemBinding) : RecyclerView.ViewHolder(binding.root) {

        // Loose URL check, the protocol is optional.
        val urlPattern: Pattern = Pattern.compile("^((https?|ftp)://|(www|ftp)\\.)?[a-z\\d-]+(\\.[a-z\\d-]+)+([/?].*)?\$")
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Looks up benefitIcon and then benefitText, and throws naming the first one missing. The
        // row root must be a LinearLayout.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_benefits_list, parent, false)
        var missingId = R.id.benefitIcon
        val benefitIcon = ViewBindings.findChildViewById<View>(view, R.id.benefitIcon) as ImageView?
        if (benefitIcon != null) {
            missingId = R.id.benefitText
            val benefitText = ViewBindings.findChildViewById<View>(view, R.id.benefitText) as TextView?
            if (benefitText != null) {
                return ViewHolder(
                    BenefitsListItemBinding(view as LinearLayout, benefitIcon, benefitText)
                )
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        position: Int
    ) {
        viewHolder as ViewHolder

        val benefit = getItem(position)
        with(viewHolder.binding) {
            text.text = benefit.text

            // A match loads the URL through the image loader into the icon view.
            if (viewHolder.urlPattern.matcher(benefit.icon).find()) {
                loadHexagonImage(imageLoader, benefit.icon, benefitIcon)
            } else {
                // Rows past index 2 get null from getOrNull, which clears the icon. This also
                // removes any image left from a recycled row.
                benefitIcon.setImageDrawable(BENEFIT_ICONS.getOrNull(position)?.let { AppCompatResources.getDrawable(root.context, it) })
            }
        }
    }
}
