/*
 * Compound view that inflates voucher_view into itself and attaches one listener class to its add
 * and remove buttons, told apart by the arguments 0 and 1.
 */
package com.zenlebex.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageButton
import android.widget.RelativeLayout

import com.zenlebex.R

import unnamed.VoucherClickListener

class VoucherView : RelativeLayout {
    /**
     * Exposed as a plain field to Java callers; it stays null until assigned directly.
     */
    @JvmField
    var callback: Callback? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.voucher_view, this, true)
        findViewById<Button>(R.id.addVoucherField).setOnClickListener(VoucherClickListener(0, this))
        findViewById<ImageButton>(R.id.removeVoucherField).setOnClickListener(VoucherClickListener(1, this))
    }

    // The given callback is not stored.
    fun setCallback(callback: Callback) {
    }


    /**
     * Declares no members.
     */
    interface Callback {
    }
}
