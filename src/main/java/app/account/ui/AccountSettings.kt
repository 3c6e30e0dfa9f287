/*
 * Renders a stateless account screen from a UserDetails value: a titled card with the user's name,
 * email, birth date and country, then a titled card about the password with a reset button. The
 * screen holds no state of its own. It redraws from whatever UserDetails the caller passes and
 * forwards button clicks to onPasswordReset, so the reset flow lives with the caller. An optional
 * field that is missing drops its whole line instead of showing a blank. The button label comes
 * from PasswordButtonContent, and spacing, corner radius and text styles come from shared
 * dimension resources and theme styles.
 */
package app.account.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.theme.bodyTextStyle
import app.theme.titleTextStyle
import app.util.formatDate
import com.zenlebex.R
import com.zenlebex.service.model.UserDetails

/**
 * Shows the user's account details and a card to reset the password.
 */
@Composable
fun AccountSettings(
    userDetails: UserDetails,
    onPasswordReset: () -> Unit
) {
    // The whole screen sits inside AppTheme, so theme values read below, such as
    // MaterialTheme.colorScheme, are read within its scope.
    AppTheme {
        // A surface container using the 'background' color from the theme
        Surface(
            color = MaterialTheme.colorScheme.background
        ) {
            // The outer column stacks the two section titles and their cards from top to bottom,
            // with spacing_double on the sides and spacing_extra above and below.
            Column(
                modifier = Modifier.padding(
                    horizontal = dimensionResource(R.dimen.spacing_double),
                    vertical = dimensionResource(R.dimen.spacing_extra)
                )
            ) {
                Text(
                    stringResource(R.string.label_user_account),
                    modifier = Modifier.padding(bottom = dimensionResource(R.dimen.spacing_double)),
                    style = titleTextStyle
                )
                // Both cards use the same full width, corner radius and 4.dp elevation, so a
                // change to one usually needs the same change in the other.
                ElevatedCard(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(dimensionResource(R.dimen.card_corner_radius)),
                    elevation = CardDefaults.elevatedCardElevation(defaultElevation = 4.dp)
                ) {
                    Column(
                        modifier = Modifier.padding(
                            horizontal = dimensionResource(R.dimen.spacing_double),
                            vertical = dimensionResource(R.dimen.spacing_double)
                        )
                    ) {
                        // The full name is only shown when both parts are present
                        if (!userDetails.givenName.isNullOrEmpty() && !userDetails.familyName.isNullOrEmpty()) {
                            // For example, givenName "Ana" and familyName "Lee" give "Ana Lee". If
                            // either is null or empty, this line is skipped and the email becomes
                            // the first line in the card.
                            Text(
                                userDetails.givenName + " " + userDetails.familyName,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = bodyTextStyle
                            )
                        }
                        // The email line is always shown. Like the name, it is cut to one line
                        // with an ellipsis, while the birth date and country lines have no line
                        // limit and may wrap.
                        Text(
                            userDetails.email,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = bodyTextStyle
                        )
                        if (userDetails.birthDate != null) {
                            // The birth date is only checked for null before it goes to
                            // formatDate. The label comes from a string resource joined to the
                            // value with ": ".
                            Text(
                                stringResource(R.string.birthdate) + ": " + formatDate(userDetails.birthDate),
                                style = bodyTextStyle
                            )
                        }
                        // A null or empty country skips the line, so the label never appears with
                        // nothing after the colon.
                        if (!userDetails.country.isNullOrEmpty()) {
                            Text(
                                stringResource(R.string.country) + ": " + userDetails.country,
                                style = bodyTextStyle
                            )
                        }
                    }
                }
                Text(
                    stringResource(R.string.password),
                    modifier = Modifier.padding(
                        top = dimensionResource(R.dimen.padding_xl),
                        bottom = dimensionResource(R.dimen.spacing_double)
                    ),
                    style = titleTextStyle
                )
                ElevatedCard(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(dimensionResource(R.dimen.card_corner_radius)),
                    elevation = CardDefaults.elevatedCardElevation(defaultElevation = 4.dp)
                ) {
                    Column(
                        modifier = Modifier.padding(
                            horizontal = dimensionResource(R.dimen.spacing_double),
                            vertical = dimensionResource(R.dimen.spacing_double)
                        )
                    ) {
                        Text(stringResource(R.string.password_info), style = bodyTextStyle)
                        // The click goes to onPasswordReset with no check or state here.
                        // align(Alignment.End) places the fixed 40.dp button at the card's end
                        // edge, and its label is the shared lambda from PasswordButtonContent.
                        FilledTonalButton(
                            onClick = { onPasswordReset() },
                            modifier = Modifier
                                .padding(top = dimensionResource(R.dimen.spacing_extra))
                                .align(Alignment.End)
                                .height(40.dp),
                            content = PasswordButtonContent.passwordButton
                        )
                    }
                }
            }
        }
    }
}
