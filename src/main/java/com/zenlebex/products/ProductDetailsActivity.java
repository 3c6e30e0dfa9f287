/*
 * Shows one product in a single-fragment screen. createIntent stores the product as a
 * Parceler-wrapped extra, and createFragment unwraps it from the launching intent to build the
 * product fragment. The options menu is inflated with the basket summary attached.
 */
package com.zenlebex.products;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.view.Menu;

import com.zenlebex.R;
import com.zenlebex.base.SingleFragmentActivity;
import com.zenlebex.service.model.Product;
import com.zenlebex.views.BasketSummaryView;

import org.parceler.Parcels;

public class ProductDetailsActivity extends SingleFragmentActivity {

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        BasketSummaryView.attachToMenu(menu, this);
        return true;
    }

    public static Intent createIntent(Context context, Product product) {
        Intent i = new Intent(context, ProductDetailsActivity.class);
        i.putExtra("product", Parcels.wrap(product));
        return i;
    }

    @Override
    public String getActivityTitle() {
        return "";
    }

    @Override
    public Fragment createFragment() {
        // Reads the "product" key written by createIntent; getParcelableExtra returns null when an
        // intent lacks that key.
        Parcelable product = getIntent().getParcelableExtra("product");
        return ProductFragmentBuilder.builder()
                .product((Product) Parcels.unwrap(product))
                .build();
    }
}
