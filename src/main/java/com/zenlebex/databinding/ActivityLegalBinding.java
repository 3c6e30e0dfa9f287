/*
 * Gives typed access to the legal screen's layout: a toolbar include and four text views under a
 * LinearLayout root. inflate builds the view tree from activity_legal and passes the root to bind,
 * which looks up each child by id, wraps the toolbar in its own binding and hands everything to
 * the constructor, which only stores it. Screen code reads the public fields, and getRoot returns
 * the root view. A layout missing any of these views fails inside bind, so a binding returned by
 * bind never holds a null field.
 */
package com.zenlebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.ToolbarBinding;
import com.zenlebex.R;

public final class ActivityLegalBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ToolbarBinding toolbarLayout;

  public final TextView termsGeneral;

  public final TextView termsShopRegulations;

  public final TextView termsDataPrivacy;

  public final TextView termsTermsOfUse;

  public ActivityLegalBinding(
      LinearLayout rootView,
      ToolbarBinding toolbarLayout,
      TextView termsGeneral,
      TextView termsShopRegulations,
      TextView termsDataPrivacy,
      TextView termsTermsOfUse) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.termsGeneral = termsGeneral;
    this.termsShopRegulations = termsShopRegulations;
    this.termsDataPrivacy = termsDataPrivacy;
    this.termsTermsOfUse = termsTermsOfUse;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityLegalBinding inflate(LayoutInflater inflater) {
    // With no parent, LayoutInflater does not apply the root's layout_* attributes and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  public static ActivityLegalBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the root itself rather than the
    // parent, so bind gets the right view; attaching happens afterwards. With attachToParent true,
    // parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_legal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLegalBinding bind(View rootView) {
    // The lookups run in field order, and the first missing view is named in the exception.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id just
    // searched; success returns from inside, so the code after the block runs only on failure.
    // Example: if termsDataPrivacy is absent, id is R.id.termsDataPrivacy when the block exits.
    missingId: {
      id = R.id.toolbarLayout;
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      // The toolbar is an included layout, so its view gets its own ToolbarBinding instead of
      // being kept as a plain view.
      ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbarLayoutView);

      id = R.id.termsGeneral;
      TextView termsGeneral = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (termsGeneral == null) {
        break missingId;
      }

      id = R.id.termsShopRegulations;
      TextView termsShopRegulations = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (termsShopRegulations == null) {
        break missingId;
      }

      id = R.id.termsDataPrivacy;
      TextView termsDataPrivacy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (termsDataPrivacy == null) {
        break missingId;
      }

      id = R.id.termsTermsOfUse;
      TextView termsTermsOfUse = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (termsTermsOfUse == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast with a
      // ClassCastException.
      return new ActivityLegalBinding((LinearLayout) rootView, 
          toolbarLayout,
          termsGeneral,
          termsShopRegulations,
          termsDataPrivacy,
          termsTermsOfUse);
    }
    // getResourceName turns the numeric id into a readable package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
