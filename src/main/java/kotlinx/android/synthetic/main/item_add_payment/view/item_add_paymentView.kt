package kotlinx.android.synthetic.main.item_add_payment.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zenlebex.R

/** The views of layout item_add_payment, looked up under the view they are read on. */
val View.label: TextView
    get() = findViewById(R.id.label)

val View.logo: ImageView
    get() = findViewById(R.id.logo)
