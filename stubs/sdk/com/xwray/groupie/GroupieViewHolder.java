// Stand-in for com.xwray.groupie.GroupieViewHolder (groupie), which Maven Central does not serve: the
// RecyclerView holder of an Item's view.
package com.xwray.groupie;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GroupieViewHolder extends RecyclerView.ViewHolder {

    public GroupieViewHolder(View rootView) {
        super(rootView);
    }
}
