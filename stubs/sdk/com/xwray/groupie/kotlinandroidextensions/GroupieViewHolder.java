// Stand-in for com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
// (groupie-kotlin-android-extensions), which Maven Central does not serve: a holder whose itemView
// the synthetic view accessors read from.
package com.xwray.groupie.kotlinandroidextensions;

import android.view.View;

public class GroupieViewHolder extends com.xwray.groupie.GroupieViewHolder {

    public GroupieViewHolder(View containerView) {
        super(containerView);
    }
}
