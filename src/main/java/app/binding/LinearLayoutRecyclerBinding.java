/*
 * Holds a LinearLayout root plus a RecyclerView; callers reach the list through recyclerView, and
 * getRoot returns the LinearLayout, not the list.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class LinearLayoutRecyclerBinding implements ViewBinding {

    public final RecyclerView recyclerView;
    public final LinearLayout rootLayout;

    public LinearLayoutRecyclerBinding(LinearLayout rootLayout, RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
