/*
 * Extends InviteFragment so that fragment_invite is inflated whenever the superclass supplies no
 * view, and so that shareText and shareSubject survive saved state. onCreate restores the share
 * strings before the superclass runs. onViewCreated passes the fragment to delegate.a, and
 * a(hasViews) binds the headline, voucher, footnote and banner views plus the invite click
 * handler, then calls initViews. onDestroyView clears the root and the four view fields.
 */
package com.zenlebex.taf;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlebex.R;

import org.a.a.b.c_2;

public final class InviteFragment_
    extends com.zenlebex.taf.InviteFragment
    implements org.a.a.b.a_2, org.a.a.b.b_2
{

    private View rootView;
    private final c_2 delegate = new c_2();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        c_2 previousNotifier = c_2.a(delegate);
        injectSavedState(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.a(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView and after onDestroyView there is no root, so lookups return null
        // rather than throwing.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself. The container is still passed so that the layout params from the
            // XML apply.
            rootView = inflater.inflate(R.layout.fragment_invite, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references lets the old view hierarchy be garbage collected while the
        // fragment instance lives on, for example on the back stack.
        rootView = null;
        headline = null;
        voucherValue = null;
        footnotes = null;
        banner = null;
    }

    private void injectSavedState(Bundle savedInstanceState) {
        c_2.a(((org.a.a.b.b_2) this));
        {
            //reading additional arguments if necessary from savedInstanceState
            if (savedInstanceState!= null) {
                // The bundle is null on first creation, so the share strings then keep their field
                // defaults.
                restoreShareData(savedInstanceState);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        delegate.a(((org.a.a.b.a_2) this));
    }

    @Override
    public void a(org.a.a.b.a_2 hasViews) {
        headline = ((TextView) hasViews.findViewById(R.id.taf_headline));
        voucherValue = ((TextView) hasViews.findViewById(R.id.taf_voucher_value));
        footnotes = ((TextView) hasViews.findViewById(R.id.taf_footnotes));
        banner = ((ImageView) hasViews.findViewById(R.id.taf_banner));
        {
            // The invite button is optional: without a taf_invite view, no click handler is
            // attached.
            View view_ = hasViews.findViewById(R.id.taf_invite);
            if (view_!= null) {
                view_.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        InviteFragment_.this.onInviteClicked();
                    }

                }
                );
            }
        }
        // This is called last so that initViews sees the fields already bound; any of them is null
        // if its id is missing from the layout.
        initViews();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // These keys must match the ones read in restoreShareData.
        savedInstanceState.putString("shareText", shareText);
        savedInstanceState.putString("shareSubject", shareSubject);
    }

    private void restoreShareData(Bundle savedInstanceState) {
        // Bundle.getString returns null for a missing key, so an absent entry sets the field to
        // null.
        this.shareText = savedInstanceState.getString("shareText");
        this.shareSubject = savedInstanceState.getString("shareSubject");
    }

}
