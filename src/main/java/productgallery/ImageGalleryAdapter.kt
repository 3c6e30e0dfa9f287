/*
 * Pages through image URLs, creating one zoom fragment per image that shows the image's
 * original-type URL.
 */
package productgallery

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.zenlebex.service.model.ImageUrl

class ImageGalleryAdapter(manager: FragmentManager, val imageUrls: List<ImageUrl>) :
    FragmentStatePagerAdapter(manager, 0) {
    override fun getCount(): Int {
        return imageUrls.size
    }

    override fun getItem(position: Int): Fragment {
        return ProductZoomFragment().apply {
            // Set before the fragment is attached, as the fragment requires.
            imageUrl = imageUrls[position].forType(ImageUrl.TYPE_ORIGINAL)
        }
    }
}
