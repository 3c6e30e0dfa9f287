/*
 * Acts as a callback for a selected position in a country list. It maps the adapter label to
 * Austria or Germany, stores that country on the fragment and switches the postal code validation
 * pattern to match. On later calls it can also scroll to an invalid postal code. The fragment's
 * isFirstLoad flag is read first and set to true afterwards, so if the flag starts false, the
 * first invocation only sets it and never scrolls.
 */
package app.address.form

import android.widget.ArrayAdapter
import app.binding.AddressFormBinding
import com.zenlebex.R
import com.zenlebex.service.model.Address
import com.zenlebex.ui.components.addresses.form.AddressFormFragment
import java.util.regex.Pattern

class CountryChangeHandler(
    private val countryAdapter: ArrayAdapter<String>,
    private val fragment: AddressFormFragment
) : (Int) -> Unit {

    override fun invoke(position: Int) {
        val countryLabel = countryAdapter.getItem(position)!!
        // Only an exact match with the Austria string yields AT; every other label, including any
        // further country, falls back to DE.
        val newCountry = if (countryLabel == fragment.getString(R.string.country_austria)) {
            Address.Country.AT
        } else {
            Address.Country.DE
        }
        fragment.country = newCountry

        val binding = fragment.requireBinding() as AddressFormBinding
        // The branch reads the country back from the fragment, so it acts on the value the
        // fragment holds after the assignment above.
        when (fragment.country) {
            Address.Country.DE -> {
                val pattern: Pattern = Pattern.compile(fragment.getString(R.string.pattern_plz_de))
                binding.plzValidator.setValidationPattern(
                    pattern,
                    R.string.error_plz_invalid
                )
            }

            Address.Country.AT -> {
                val pattern: Pattern = Pattern.compile(fragment.getString(R.string.pattern_plz_at))
                binding.plzValidator.setValidationPattern(
                    pattern,
                    R.string.error_plz_invalid
                )
                // Clear a postal code that is longer than the Austrian format allows
                val text = binding.addressPLZ.text
                if (text != null && text.length > 4) {
                    binding.addressPLZ.setText(null)
                }
            }

            else -> Unit
        }

        // Because && short-circuits, validate() runs only when the flag is already true, so a call
        // with the flag false does not validate at all.
        if (fragment.isFirstLoad && !binding.plzValidator.validate()) {
            fragment.scrollToAndFocus(binding.addressPLZ)
        }

        if (!fragment.isFirstLoad) {
            fragment.isFirstLoad = true
        }
    }
}
