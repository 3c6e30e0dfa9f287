package com.zenlebex.ui.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.activity.m_2
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.binding.SnackbarBinding
import app.snackbar.SnackbarCallback
import com.zenlebex.R
import com.google.android.material.button.MaterialButton

internal class B4FSnackBarView : ConstraintLayout, SnackbarCallback {
    val binding: SnackbarBinding

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        // The layout is inflated without attaching and then added, so its root becomes the single
        // child of this view.
        val view = LayoutInflater.from(context).inflate(R.layout.snackbar_layout, this, false)
        addView(view)

        // Fails like a generated view binding when the layout lacks a required view
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each child must exist in the layout. A failed lookup throws at once and names the
        // missing resource.
        val btnActionAtBottom = m_2.V(R.id.btnActionAtBottom, view) as MaterialButton?
            ?: missingView(R.id.btnActionAtBottom)
        val btnActionAtRight = m_2.V(R.id.btnActionAtRight, view) as MaterialButton?
            ?: missingView(R.id.btnActionAtRight)
        val snackbarText = m_2.V(R.id.snackbarText, view) as AppCompatTextView?
            ?: missingView(R.id.snackbarText)

        // The layout's root must be a CoordinatorLayout, otherwise this cast throws.
        binding = SnackbarBinding(
            view as CoordinatorLayout,
            btnActionAtBottom,
            btnActionAtRight,
            snackbarText
        )
    }

    override fun onShown() {}

    override fun onHidden() {}
}
