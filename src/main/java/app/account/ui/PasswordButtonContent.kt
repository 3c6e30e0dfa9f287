/*
 * Holds the password reset button's label as one reusable composable lambda in RowScope, which
 * AccountSettings passes as FilledTonalButton content.
 */
package app.account.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme.buttonTextStyle
import com.zenlebex.R

internal object PasswordButtonContent {
    val passwordButton: @Composable RowScope.() -> Unit =
        {
            Text(stringResource(id = R.string.password_button), style = buttonTextStyle)
        }
}
