/*
 * Shows the styles screen in light mode and wires its close, components and typography buttons to
 * one listener class, each instance told apart by its integer argument 0, 1 or 2.
 */
package com.zenlebex.ui.components.styles

import android.os.Bundle
import android.widget.ImageButton

import com.zenlebex.R
import com.google.android.material.button.MaterialButton

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate

import unnamed.StylesClickListener

class StylesActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the light theme is in place while the activity is being
        // created.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_styles)
        findViewById<ImageButton>(R.id.btnClose).setOnClickListener(StylesClickListener(0, this))
        findViewById<MaterialButton>(R.id.btnComponents).setOnClickListener(StylesClickListener(1, this))
        findViewById<MaterialButton>(R.id.btnTypography).setOnClickListener(StylesClickListener(2, this))
    }
}
