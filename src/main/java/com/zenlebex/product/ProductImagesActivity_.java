/*
 * Hosts the product image gallery. readExtras and restoreTitles fill the base activity's fields
 * before super.onCreate runs. Once a layout is set, each setContentView overload hands this
 * activity to the injector, and the a callback binds the image pager and then calls afterViews.
 * Extras come from ProductImagesIntentBuilder, whose keys match the ones read back, and titles
 * survive recreation through the saved instance state.
 */
package com.zenlebex.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.zenlebex.R;
import com.zenlebex.service.model.ImageUrl;

import java.util.List;

import org.a.a.a.e_2;
import org.parceler.Parcels;

public final class ProductImagesActivity_
    extends ProductImagesBaseActivity
    implements org.a.a.b.a_2, org.a.a.b.b_2
{

    private final org.a.a.b.c_2 injector = new org.a.a.b.c_2();

    @Override
    public void onCreate(Bundle bundle) {
        // The value returned here is passed back to c_2.a right after super.onCreate, so only
        // initialize and the base onCreate run between the two calls.
        org.a.a.b.c_2 previousInjector = org.a.a.b.c_2.a(injector);
        initialize(bundle);
        super.onCreate(bundle);
        org.a.a.b.c_2.a(previousInjector);
        // Setting the layout last means extras and saved titles are already in the fields before a
        // setContentView override passes the activity to the injector.
        setContentView(R.layout.activity_product_image);
    }

    private void initialize(Bundle bundle) {
        org.a.a.b.c_2.a((org.a.a.b.b_2) this);
        readExtras();
        restoreTitles(bundle);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.a((org.a.a.b.a_2) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.a((org.a.a.b.a_2) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.a((org.a.a.b.a_2) this);
    }

    public static ProductImagesIntentBuilder intentBuilder(Fragment fragment) {
        return new ProductImagesIntentBuilder(fragment);
    }

    @Override
    public void a(org.a.a.b.a_2 hasViews) {
        // If the layout has no view with this id, findViewById yields null and afterViews sees a
        // null imagePager.
        imagePager = ((ViewPager) hasViews.findViewById(R.id.image_pager));
        afterViews();
    }

    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        // A missing extras bundle or an absent key leaves the field at its current value.
        if (extras_ != null) {
            if (extras_.containsKey("selectedImageIndex")) {
                selectedImageIndex = extras_.getInt("selectedImageIndex");
            }
            if (extras_.containsKey("imageUrls")) {
                // The URL list arrives as the Parceler wrapper made by withImageUrls, so it must
                // be unwrapped under the same key.
                imageUrls = ((List<ImageUrl> ) Parcels.unwrap(extras_.getParcelable("imageUrls")));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading lets a newly set intent's index and URLs overwrite the old ones; keys absent
        // from it keep their previous values.
        super.setIntent(newIntent);
        readExtras();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Stored under "titles" as a Parceler wrapper so that restoreTitles can unwrap it during
        // the next onCreate.
        savedInstanceState.putParcelable("titles", Parcels.wrap(titles));
    }

    private void restoreTitles(Bundle savedInstanceState) {
        if (savedInstanceState!= null) {
            titles = ((List) Parcels.unwrap(savedInstanceState.getParcelable("titles")));
        }
    }

    public static class ProductImagesIntentBuilder
        extends org.a.a.a.a_2<ProductImagesIntentBuilder>
    {

        private Fragment fragment;
        private android.app.Fragment platformFragment;

        public ProductImagesIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), ProductImagesActivity_ .class);
            this.fragment = fragment;
        }

        /**
         * The launch target is chosen in priority order: support fragment, then platform fragment,
         * then an Activity via ActivityCompat. Any other starter gets a plain startActivity, so
         * requestCode is dropped and no result comes back.
         */
        @Override
        public e_2 a(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(c, requestCode);
            } else {
                if (platformFragment!= null) {
                    platformFragment.startActivityForResult(c, requestCode, a);
                } else {
                    if (b instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) b), c, requestCode, a);
                    } else {
                        b.startActivity(c, a);
                    }
                }
            }
            return new e_2(b);
        }

        public ProductImagesIntentBuilder withSelectedImageIndex(int selectedImageIndex) {
            // These key names must match the ones readExtras checks, or the receiving activity
            // silently ignores the value.
            return super.a("selectedImageIndex", selectedImageIndex);
        }

        public ProductImagesIntentBuilder withImageUrls(List<ImageUrl> imageUrls) {
            return super.a("imageUrls", Parcels.wrap(imageUrls));
        }

    }

}
