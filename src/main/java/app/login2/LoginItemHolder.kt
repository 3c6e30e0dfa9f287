/*
 * Holds a WelcomeAuthBinding and a title for one RecyclerView row.
 */
package app.login2

import androidx.recyclerview.widget.RecyclerView
import app.binding.WelcomeAuthBinding

class LoginItemHolder(
    val binding: WelcomeAuthBinding,
    val title: String,
) : RecyclerView.ViewHolder(binding.root)
