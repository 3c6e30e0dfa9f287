/*
 * Shows an address edit form in a fragment, checks its fields and hands the finished address to an
 * AddressFormPresenter. newInstance stores the source address, error hints, listener and list
 * position in fields. createBinding inflates the layout into an AddressFormBinding, and
 * initPresenter builds the presenter. Through the AddressFormView callbacks, showLoading wires the
 * toolbar, country spinner, Packstation checkbox and add button and passes the data to the
 * presenter, while fillAddress, setupValidation and showAddressType fill, configure and show or
 * hide the fields. setAddressType checks the fields in a fixed order and scrolls to the first
 * failing one; if no field took focus, it builds a new Address and calls saveAddress. validateForm
 * and hideLoading open and close one shared loading dialog.
 */
package com.zenlebex.ui.components.addresses.form

import app.account.MoreMenuClickListener
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.ScrollView
import android.widget.Spinner
import androidx.viewbinding.ViewBindings
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.mvp.BaseFragment2
import app.binding.AddressFormBinding
import app.binding.ToolbarBinding
import app.ui.callbacks.LoadingDialog
import app.click.ActionClickListener
import com.zenlebex.R
import com.zenlebex.service.model.Address
import com.zenlebex.service.model.ErrorHint
import com.zenlebex.views.CustomTypefaceEditText
import com.zenlebex.views.TextInputLayoutWithValidation
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import app.di.AppComponent
import app.address.form.AddressFormView
import app.address.form.ClickDispatcher
import app.address.form.CountryChangeHandler
import app.remote.RemoteRepositoryHolderB
import app.scroll.ItemSelectionListener
import app.scroll.getTextString
import app.scroll.hasTelRequiredError
import app.scroll.setVisibleIf
import app.scroll.showInfoDialog
import app.basket3.ValidationPatterns
import java.util.regex.Pattern

/**
 * The presenter drives this form through the overridden AddressFormView methods. Presenter calls
 * go through a nullable cast of attachedPresenter: with no presenter attached they are skipped,
 * and a presenter of another type throws ClassCastException.
 */
class AddressFormFragment : BaseFragment2(), AddressFormView {


    /**
     * Declared lateinit, so reading it in showLoading or setAddressType before newInstance or
     * newDefaultInstance has set it throws UninitializedPropertyAccessException. Its id is carried
     * into the Address that setAddressType saves.
     */
    private lateinit var address: Address

    private lateinit var addressFormPresenter: AddressFormPresenter

    /**
     * List position that setAddressType passes to saveAddress; it stays DEFAULT_INT (0) unless
     * newInstance sets it.
     */
    private var position: Int = DEFAULT_INT

    private var isNewAddress: Boolean = false

    /**
     * Error hints passed to showAddress; setupValidation also checks them to decide whether the
     * telephone field gets a pattern.
     */
    private var restrictions: List<ErrorHint> = emptyList()

    /**
     * showLoading hands this to the presenter through setListener, and it may be null.
     */
    private var listener: AddressFormListener? = null

    /**
     * Holds a dialog only between validateForm and hideLoading.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * DE als Standard
     */
    var country: Address.Country = Address.Country.DE

    var isFirstLoad: Boolean = false

    // Typisierter Zugriff auf das Binding des Formulars
    private val formBinding: AddressFormBinding
        get() = binding as AddressFormBinding

    /**
     * Each child is looked up by id and cast to a nullable type. A missing view goes to
     * missingView, and a view of the wrong class throws ClassCastException. The views are then
     * passed to AddressFormBinding in constructor order.
     */
    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_address_form, group, false)

        // Bricht mit dem Ressourcennamen der ersten fehlenden View ab
        fun missingView(id: Int): Nothing {
            // missingView returns Nothing, which lets every elvis expression below yield a
            // non-null view type. The message names the view through getResourceName.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        val additionalInfoValidator =
            ViewBindings.findChildViewById(view, R.id.additionalInfoValidator) as TextInputLayoutWithValidation?
                ?: missingView(R.id.additionalInfoValidator)
        val addressAdd = ViewBindings.findChildViewById(view, R.id.addressAdd) as MaterialButton?
            ?: missingView(R.id.addressAdd)
        val addressAdditionalInfo = ViewBindings.findChildViewById(view, R.id.addressAdditionalInfo) as CustomTypefaceEditText?
            ?: missingView(R.id.addressAdditionalInfo)
        val addressCity = ViewBindings.findChildViewById(view, R.id.addressCity) as CustomTypefaceEditText?
            ?: missingView(R.id.addressCity)
        val addressFirstName = ViewBindings.findChildViewById(view, R.id.addressFirstName) as CustomTypefaceEditText?
            ?: missingView(R.id.addressFirstName)
        val addressHouseNumber = ViewBindings.findChildViewById(view, R.id.addressHouseNumber) as CustomTypefaceEditText?
            ?: missingView(R.id.addressHouseNumber)
        val addressLastName = ViewBindings.findChildViewById(view, R.id.addressLastName) as CustomTypefaceEditText?
            ?: missingView(R.id.addressLastName)
        val addressPLZ = ViewBindings.findChildViewById(view, R.id.addressPLZ) as CustomTypefaceEditText?
            ?: missingView(R.id.addressPLZ)
        val addressPackStationNumber =
            ViewBindings.findChildViewById(view, R.id.addressPackStationNumber) as CustomTypefaceEditText?
                ?: missingView(R.id.addressPackStationNumber)
        val addressPostNumber = ViewBindings.findChildViewById(view, R.id.addressPostNumber) as CustomTypefaceEditText?
            ?: missingView(R.id.addressPostNumber)
        val addressStreet = ViewBindings.findChildViewById(view, R.id.addressStreet) as CustomTypefaceEditText?
            ?: missingView(R.id.addressStreet)
        val addressTel = ViewBindings.findChildViewById(view, R.id.addressTel) as CustomTypefaceEditText?
            ?: missingView(R.id.addressTel)
        // app_bar_layout is only checked for presence; it is not stored in the binding.
        ViewBindings.findChildViewById(view, R.id.app_bar_layout) as AppBarLayout? ?: missingView(R.id.app_bar_layout)
        val checkboxPackStation = ViewBindings.findChildViewById(view, R.id.checkboxPackStation) as CheckBox?
            ?: missingView(R.id.checkboxPackStation)
        val cityValidator = ViewBindings.findChildViewById(view, R.id.cityValidator) as TextInputLayoutWithValidation?
            ?: missingView(R.id.cityValidator)
        val countrySpinner = ViewBindings.findChildViewById(view, R.id.countrySpinner) as Spinner?
            ?: missingView(R.id.countrySpinner)
        val firstNameValidator =
            ViewBindings.findChildViewById(view, R.id.firstNameValidator) as TextInputLayoutWithValidation?
                ?: missingView(R.id.firstNameValidator)
        val houseNumberValidator =
            ViewBindings.findChildViewById(view, R.id.houseNumberValidator) as TextInputLayoutWithValidation?
                ?: missingView(R.id.houseNumberValidator)
        val lastNameValidator =
            ViewBindings.findChildViewById(view, R.id.lastNameValidator) as TextInputLayoutWithValidation?
                ?: missingView(R.id.lastNameValidator)
        val packStationValidator =
            ViewBindings.findChildViewById(view, R.id.packStationValidator) as TextInputLayoutWithValidation?
                ?: missingView(R.id.packStationValidator)
        val plzValidator = ViewBindings.findChildViewById(view, R.id.plzValidator) as TextInputLayoutWithValidation?
            ?: missingView(R.id.plzValidator)
        val postNumberValidator =
            ViewBindings.findChildViewById(view, R.id.postNumberValidator) as TextInputLayoutWithValidation?
                ?: missingView(R.id.postNumberValidator)
        val scrollView = ViewBindings.findChildViewById(view, R.id.scrollView) as ScrollView?
            ?: missingView(R.id.scrollView)
        val streetValidator = ViewBindings.findChildViewById(view, R.id.streetValidator) as TextInputLayoutWithValidation?
            ?: missingView(R.id.streetValidator)
        val telephoneValidator =
            ViewBindings.findChildViewById(view, R.id.telephoneValidator) as TextInputLayoutWithValidation?
                ?: missingView(R.id.telephoneValidator)
        // The toolbar include is checked as a plain View and then cast, and ToolbarBinding
        // receives the same MaterialToolbar as both of its arguments.
        val toolbarView: View = ViewBindings.findChildViewById(view, R.id.toolbarLayout) ?: missingView(R.id.toolbarLayout)
        val toolbar = toolbarView as MaterialToolbar

        // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
        return AddressFormBinding(
            view as ConstraintLayout,
            additionalInfoValidator, addressAdd, addressAdditionalInfo, addressCity,
            addressFirstName, addressHouseNumber, addressLastName, addressPLZ,
            addressPackStationNumber, addressPostNumber, addressStreet, addressTel,
            checkboxPackStation, cityValidator, countrySpinner, firstNameValidator,
            houseNumberValidator, lastNameValidator, packStationValidator, plzValidator,
            postNumberValidator, scrollView, streetValidator, telephoneValidator,
            ToolbarBinding(toolbar, toolbar)
        )
    }

    /**
     * Must run before getPresenter, because addressFormPresenter is lateinit.
     */
    override fun initPresenter() {
        val appComponent = appComponent()

        addressFormPresenter = AddressFormPresenter(
            RemoteRepositoryHolderB(appComponent.cartRepository.get()),
            appComponent.createNetworkHelper(), appComponent.trackerSource.get()
        )
    }

    override fun getPresenter(): AddressFormPresenter {
        return addressFormPresenter
    }

    /**
     * Listener, der an den Presenter weitergereicht wird
     */
    interface AddressFormListener {
        fun onAddressSaved(
            address: Address,
            isNewAddress: Boolean,
            position: Int
        )

        fun onAddressUpdated(
            address: Address,
            isNewAddress: Boolean,
            position: Int
        )

        fun onCancelled()
    }

    /**
     * Every call notifies the presenter through onCancel as a side effect, then returns true.
     */
    override fun shouldSkipTracking(): Boolean {
        (attachedPresenter as AddressFormContract?)?.onCancel()
        return true
    }

    /**
     * Factory-Methoden und feste Werte
     */
    companion object AddressFormFactory {
        const val DEFAULT_INT: Int = 0

        /**
         * Erstellt eine neue Fragment Instanz
         * @param address
         * @param isNewAddress
         * @param restrictions
         * @param listener
         * @param position
         * @return instance Adress form fragment
         */
        fun newInstance(
            address: Address, isNewAddress: Boolean,
            restrictions: List<ErrorHint>,
            listener: AddressFormListener?,
            position: Int
        ): AddressFormFragment {
            // Values are written straight into the new instance's fields, not into fragment
            // arguments.
            val fragment = AddressFormFragment()
            fragment.address = address
            fragment.position = position
            fragment.restrictions = restrictions
            fragment.isNewAddress = isNewAddress
            fragment.listener = listener
            return fragment
        }

        fun newDefaultInstance(
            isNewAddress: Boolean, restrictions:
            List<ErrorHint>,
            listener: AddressFormListener?, position: Int
        ): AddressFormFragment {
            // Starts from a fresh Address(), so the saved address gets that object's id and
            // country.
            return newInstance(Address(), isNewAddress, restrictions, listener, position)
        }
    }

    /**
     * Handles the touch on the up button
     */
    private fun setupToolbar() {

        formBinding.toolbarLayout.toolbar.also {
            it.setNavigationIcon(R.drawable.ic_arrow_back)
            // Navigation clicks go to a ClickDispatcher that holds this fragment and the value 0.
            it.setNavigationOnClickListener(ClickDispatcher(this@AddressFormFragment, 0))
        }
    }

    override fun showLoading() {
        // Each call sets up the toolbar and controls again, replacing the spinner adapter and
        // click listeners.
        setupToolbar()
        formBinding.apply {
            // country is taken from the address before the spinner selection is computed, so the
            // initial selection matches the stored address.
            country = address.country

            (attachedPresenter as AddressFormContract?)?.setListener(listener)
            (attachedPresenter as AddressFormContract?)?.showAddress(address, isNewAddress, restrictions)

            countrySpinner.let {

                // Builds one label per Address.Country constant, in values() order. AT gets
                // country_austria, and every other constant gets country_germany.
                val countryAdapter = ArrayAdapter<String>(
                    requireContext(), R.layout.brandon_spinner_item,
                    Address.Country.values().map {
                        getContext()!!.getString(
                            when (it) {
                                Address.Country.AT -> R.string.country_austria
                                else -> R.string.country_germany
                            }
                        )
                    }.toTypedArray()
                )

                countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

                it.adapter = countryAdapter
                // Selects position 0 for DE and 1 for any other country. This lines up with the
                // labels only while DE is the first constant and AT the second.
                it.setSelection(if (country == Address.Country.DE) 0 else 1)
                // Selection changes reach a CountryChangeHandler that holds the adapter and this
                // fragment.
                it.onItemSelectedListener = ItemSelectionListener(
                    CountryChangeHandler(
                        countryAdapter,
                        this@AddressFormFragment
                    )
                )
            }

            // The checkbox uses an ActionClickListener with 1, and addressAdd below uses a
            // MoreMenuClickListener with 2, each holding this fragment.
            checkboxPackStation.setOnClickListener(
                ActionClickListener(this@AddressFormFragment, 1)
            )

            addressAdd.setOnClickListener(MoreMenuClickListener(this@AddressFormFragment, 2))

        }


    }

    override fun hideLoading() {
        // The null check makes repeated calls harmless, and clearing the field lets the next
        // validateForm start fresh.
        if (loadingDialog != null) {
            loadingDialog!!.dismiss()
            loadingDialog = null
        }
    }

    override fun validateForm() {
        // Only creates and shows the dialog; no field is checked here.
        loadingDialog = LoadingDialog(requireContext(), R.string.loading)
        loadingDialog!!.show()
    }

    override fun showEmptyState() {
        val activity = activity
        // Nothing is shown when the fragment is detached (activity is null) or the host is not an
        // AppCompatActivity.
        if (activity is AppCompatActivity) {
            activity.showInfoDialog()
        }
    }

    override fun showError(message: String) {
        // The message replaces the toolbar title.
        formBinding.toolbarLayout.toolbar.title = message
    }

    override fun fillAddress(address: Address) {
        formBinding.apply {
            addressFirstName.setText(address.givenName)
            addressLastName.setText(address.familyName)
            addressStreet.setText(address.street)
            addressHouseNumber.setText(address.houseNo)
            // Additional info is written only when it is non-empty, so an empty value leaves the
            // field's current text. Every other field is overwritten, even with empty strings.
            if (address.additionalInfo.isNotEmpty()) {
                addressAdditionalInfo.setText(address.additionalInfo)
            }
            addressPackStationNumber.setText(address.packstationNo)
            addressPostNumber.setText(address.postNo)
            addressPLZ.setText(address.postalCode)
            addressCity.setText(address.city)
            addressTel.setText(address.phoneNo)
        }
    }

    override fun setupValidation() {
        formBinding.apply {
            // Each validator gets a pattern and an error message resource. setAddressType and
            // showCountryPicker later call validate() on them.
            firstNameValidator.setValidationPattern(
                ValidationPatterns.NOT_EMPTY,
                R.string.provide_firstname
            )
            lastNameValidator.setValidationPattern(
                ValidationPatterns.NOT_EMPTY,
                R.string.provide_lastname
            )

            cityValidator.setValidationPattern(ValidationPatterns.NOT_EMPTY, R.string.provide_city)
            // The PLZ pattern comes from the German resource whatever country is selected.
            // Austrian codes get an extra length check in setAddressType.
            plzValidator.setValidationPattern(
                Pattern.compile(getString(R.string.pattern_plz_de)),
                R.string.error_plz_invalid
            )

            streetValidator.setValidationPattern(
                ValidationPatterns.NOT_EMPTY,
                R.string.provide_street
            )
            houseNumberValidator.setValidationPattern(
                ValidationPatterns.NOT_EMPTY,
                R.string.provide_house_number
            )

            postNumberValidator.setValidationPattern(
                Pattern.compile(getString(R.string.pattern_post_no)),
                R.string.error_postno_invalid
            )
            packStationValidator.setValidationPattern(
                ValidationPatterns.NOT_EMPTY,
                R.string.provide_packstation_nummer
            )


            // The phone pattern is set only when hasTelRequiredError is true for restrictions;
            // otherwise telephoneValidator gets no pattern here.
            if (hasTelRequiredError(restrictions)) {
                telephoneValidator.setValidationPattern(
                    ValidationPatterns.PHONE,
                    R.string.provide_phone_nummer
                )
            }
        }
    }

    override fun setPostalCodeEnabled(enabled: Boolean) {
        // Only changes whether the Packstation checkbox is visible.
        formBinding.checkboxPackStation.setVisibleIf(enabled)
    }

    override fun setCityEnabled(enabled: Boolean) {
        // Sets the Packstation checkbox's checked state, which decides which validators
        // setAddressType runs.
        formBinding.checkboxPackStation.isChecked = enabled
    }

    /**
     * Scrollt zum übergebenen [CustomTypefaceEditText] und fokussiert es
     * @param requestFocus
     * @return Ergebnis von requestFocus
     */
    fun scrollToAndFocus(requestFocus: CustomTypefaceEditText): Boolean {
        formBinding.apply {
            val rect = Rect()
            // getDrawingRect fills rect in the field's own coordinates.
            // offsetDescendantRectToMyCoords then moves it into the scroll view's coordinates,
            // whose top becomes the y to scroll to, with x kept at 0.
            requestFocus.getDrawingRect(rect)
            scrollView.offsetDescendantRectToMyCoords(requestFocus, rect)
            val scrollTop = rect.top
            // The scroll happens before the focus request. The offset is the field's top within
            // the scroll content.
            scrollView.scrollTo(0, scrollTop)

            return requestFocus.requestFocus()
        }
    }

    /**
     * The chain stops at the first failing validator, and the && short-circuit skips validators
     * for the other mode. Example: checkbox unchecked, both names valid, street empty: the street
     * branch focuses addressStreet, and the house number, phone, PLZ and city validators are not
     * called. With the checkbox checked, the street, house number and phone validators never run.
     * PLZ and city are checked in both modes, after the mode-specific fields. focused holds
     * requestFocus's result, or false if every check passed.
     */
    override fun setAddressType(selectedAddressType: Address.Type) {
        formBinding.apply {
            // Gespeichert wird nur, wenn kein ungültiges Feld den Fokus erhalten hat
            val focused = if (!firstNameValidator.validate()) {
                scrollToAndFocus(addressFirstName)
            } else if (!lastNameValidator.validate()) {
                scrollToAndFocus(addressLastName)
            } else if (!checkboxPackStation.isChecked && !streetValidator.validate()) {
                scrollToAndFocus(addressStreet)
            } else if (!checkboxPackStation.isChecked && !houseNumberValidator.validate()) {
                scrollToAndFocus(addressHouseNumber)
            } else if (!checkboxPackStation.isChecked && !telephoneValidator.validate()) {
                scrollToAndFocus(addressTel)
            } else if (!checkboxPackStation.isChecked && !plzValidator.validate()) {
                scrollToAndFocus(addressPLZ)
            } else if (!checkboxPackStation.isChecked && !cityValidator.validate()) {
                scrollToAndFocus(addressCity)
            } else if (checkboxPackStation.isChecked && !postNumberValidator.validate()) {
                scrollToAndFocus(addressPostNumber)
            } else if (checkboxPackStation.isChecked && !packStationValidator.validate()) {
                scrollToAndFocus(addressPackStationNumber)
            } else if (checkboxPackStation.isChecked && !plzValidator.validate()) {

                scrollToAndFocus(addressPLZ)
            } else if (checkboxPackStation.isChecked && !cityValidator.validate()) {

                scrollToAndFocus(addressCity)
            } else {
                false
            }
            if (!focused) {
                // Austrian postal codes may be at most 4 characters. Example: "12345" (length 5)
                // clears the field, runs plzValidator.validate() on it and saves nothing, while
                // "1010" goes on to save. A null text skips this check.
                if (country == Address.Country.AT &&
                    addressPLZ.text != null &&
                    addressPLZ.text!!.length > 4
                ) {
                    addressPLZ.setText(null)
                    plzValidator.validate()
                } else {
                    // The new Address takes its id from the source address, its type from the
                    // argument and its country from the country field. Every other value is read
                    // from the fields with getTextString, including fields hidden by
                    // showAddressType.
                    val addressLocal = Address(
                        address.id,
                        selectedAddressType,
                        addressCity.getTextString(),
                        addressPLZ.getTextString(),
                        addressLastName.getTextString(),
                        addressFirstName.getTextString(),
                        country,
                        addressStreet.getTextString(),
                        addressHouseNumber.getTextString(),
                        addressAdditionalInfo.getTextString(),
                        addressTel.getTextString(),
                        addressPackStationNumber.getTextString(),
                        addressPostNumber.getTextString(),
                        "",
                        false
                    )

                    (attachedPresenter as AddressFormContract?)?.saveAddress(position, addressLocal)
                }
            }
        }

    }

    override fun showAddressType(selectedAddressType: Address.Type) {
        // PACKSTATION shows the post number and Packstation number inputs and hides street, house
        // number, country spinner, phone and additional info. POSTALADDRESS does the reverse. PLZ
        // and city are not touched, and any other type changes nothing.
        when (selectedAddressType) {
            Address.Type.PACKSTATION -> formBinding.apply {
                addressPostNumber.setVisibleIf(true)
                packStationValidator.setVisibleIf(true)
                postNumberValidator.setVisibleIf(true)
                streetValidator.setVisibleIf(false)
                houseNumberValidator.setVisibleIf(false)
                countrySpinner.setVisibleIf(false)
                telephoneValidator.setVisibleIf(false)
                additionalInfoValidator.setVisibleIf(false)
            }
            Address.Type.POSTALADDRESS -> formBinding.apply {
                addressPostNumber.setVisibleIf(false)
                postNumberValidator.setVisibleIf(false)
                packStationValidator.setVisibleIf(false)
                streetValidator.setVisibleIf(true)
                houseNumberValidator.setVisibleIf(true)
                countrySpinner.setVisibleIf(true)
                telephoneValidator.setVisibleIf(true)
                additionalInfoValidator.setVisibleIf(true)
            }
            else -> {}
        }
    }

    override fun showCountryPicker() {
        formBinding.apply {
            // Only re-checks the telephone field, and scrolls to and focuses it when it fails.
            if (!telephoneValidator.validate()) {
                scrollToAndFocus(addressTel)
            }
        }
    }


}
