/*
 * Content view for a Material snackbar: it inflates the snackbar layout into itself, checks that
 * the two action buttons and the text view exist, and exposes them through a binding. The
 * content-in and content-out callbacks are empty, so this view adds no animation of its own.
 */
package com.zenlebex.ui.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBindings
import app.binding.SnackbarBinding
import com.google.android.material.snackbar.ContentViewCallback
import com.zenlebex.R
import com.google.android.material.button.MaterialButton

internal class B4FSnackBarView : ConstraintLayout, ContentViewCallback {
    val binding: SnackbarBinding

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        // The layout is inflated without attaching and then added explicitly; its root must be a
        // CoordinatorLayout, or the cast below throws ClassCastException.
        val view = LayoutInflater.from(context).inflate(R.layout.snackbar_layout, this, false)
        addView(view)

        // Fails like a generated view binding when the layout lacks a required view
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup searches the inflated root's children by id; a missing one throws
        // NullPointerException naming the resource.
        val btnActionAtBottom = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnActionAtBottom)
            ?: missingView(R.id.btnActionAtBottom)
        val btnActionAtRight = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnActionAtRight)
            ?: missingView(R.id.btnActionAtRight)
        val snackbarText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.snackbarText)
            ?: missingView(R.id.snackbarText)

        binding = SnackbarBinding(
            view as CoordinatorLayout,
            btnActionAtBottom,
            btnActionAtRight,
            snackbarText
        )
    }

    override fun animateContentIn(delay: Int, duration: Int) {}

    override fun animateContentOut(delay: Int, duration: Int) {}
}
