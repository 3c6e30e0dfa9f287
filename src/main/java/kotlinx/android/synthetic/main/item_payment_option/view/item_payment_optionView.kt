package kotlinx.android.synthetic.main.item_payment_option.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zenlebex.R

/** The views of layout item_payment_option, looked up under the view they are read on. */
val View.label: TextView
    get() = findViewById(R.id.label)

val View.logo: ImageView
    get() = findViewById(R.id.logo)
