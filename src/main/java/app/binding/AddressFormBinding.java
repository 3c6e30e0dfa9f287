/*
 * Holds the views of the address form. Each view is passed into the constructor and kept in a
 * final field, and rootView is the layout's root that getRoot returns. The edit texts for name,
 * street, house number, postal code, city, phone, extra info, pack station and post number sit
 * alongside TextInputLayoutWithValidation fields named after them. The form also has a country
 * spinner, a pack station checkbox, an add button and a nested ToolbarBinding. Two fields are
 * second names for views already held: packstationCheckbox and postalCodeField. The constructor
 * does no checks, so a null argument stays null in its field.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.Spinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.zenlebex.views.CustomTypefaceEditText;
import com.zenlebex.views.TextInputLayoutWithValidation;

public final class AddressFormBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextInputLayoutWithValidation additionalInfoValidator;

  public final MaterialButton addressAdd;

  public final CustomTypefaceEditText addressAdditionalInfo;

  public final CustomTypefaceEditText addressCity;

  public final CustomTypefaceEditText addressFirstName;

  public final CustomTypefaceEditText addressHouseNumber;

  public final CustomTypefaceEditText addressLastName;

  public final CustomTypefaceEditText addressPLZ;

  public final CustomTypefaceEditText addressPackStationNumber;

  public final CustomTypefaceEditText addressPostNumber;

  public final CustomTypefaceEditText addressStreet;

  public final CustomTypefaceEditText addressTel;

  public final CheckBox checkboxPackStation;

  /**
   * This field has no constructor parameter of its own: it holds the same CheckBox as
   * checkboxPackStation, so a listener or state set through either name acts on the one box.
   */
  public final CheckBox packstationCheckbox;

  public final TextInputLayoutWithValidation cityValidator;

  public final Spinner countrySpinner;

  public final TextInputLayoutWithValidation firstNameValidator;

  public final TextInputLayoutWithValidation houseNumberValidator;

  public final TextInputLayoutWithValidation lastNameValidator;

  public final TextInputLayoutWithValidation packStationValidator;

  public final TextInputLayoutWithValidation plzValidator;

  /**
   * Holds the same view as plzValidator; both names reach one TextInputLayoutWithValidation.
   */
  public final TextInputLayoutWithValidation postalCodeField;

  public final TextInputLayoutWithValidation postNumberValidator;

  /**
   * This is the form's scroll container, held separately from rootView.
   */
  public final ScrollView scrollView;

  public final TextInputLayoutWithValidation streetValidator;

  public final TextInputLayoutWithValidation telephoneValidator;

  /**
   * This is another binding object, reached through this one, for the toolbar part of the layout.
   */
  public final ToolbarBinding toolbarLayout;

  /**
   * Many arguments share a type and are told apart only by position, so each argument must sit in
   * the place of the field it feeds. The two alias fields take no argument.
   */
  public AddressFormBinding(
      ConstraintLayout rootView,
      TextInputLayoutWithValidation additionalInfoValidator,
      MaterialButton addressAdd,
      CustomTypefaceEditText addressAdditionalInfo,
      CustomTypefaceEditText addressCity,
      CustomTypefaceEditText addressFirstName,
      CustomTypefaceEditText addressHouseNumber,
      CustomTypefaceEditText addressLastName,
      CustomTypefaceEditText addressPLZ,
      CustomTypefaceEditText addressPackStationNumber,
      CustomTypefaceEditText addressPostNumber,
      CustomTypefaceEditText addressStreet,
      CustomTypefaceEditText addressTel,
      CheckBox checkboxPackStation,
      TextInputLayoutWithValidation cityValidator,
      Spinner countrySpinner,
      TextInputLayoutWithValidation firstNameValidator,
      TextInputLayoutWithValidation houseNumberValidator,
      TextInputLayoutWithValidation lastNameValidator,
      TextInputLayoutWithValidation packStationValidator,
      TextInputLayoutWithValidation plzValidator,
      TextInputLayoutWithValidation postNumberValidator,
      ScrollView scrollView,
      TextInputLayoutWithValidation streetValidator,
      TextInputLayoutWithValidation telephoneValidator,
      ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.additionalInfoValidator = additionalInfoValidator;
    this.addressAdd = addressAdd;
    this.addressAdditionalInfo = addressAdditionalInfo;
    this.addressCity = addressCity;
    this.addressFirstName = addressFirstName;
    this.addressHouseNumber = addressHouseNumber;
    this.addressLastName = addressLastName;
    this.addressPLZ = addressPLZ;
    this.addressPackStationNumber = addressPackStationNumber;
    this.addressPostNumber = addressPostNumber;
    this.addressStreet = addressStreet;
    this.addressTel = addressTel;
    this.checkboxPackStation = checkboxPackStation;
    this.packstationCheckbox = checkboxPackStation;
    this.cityValidator = cityValidator;
    this.countrySpinner = countrySpinner;
    this.firstNameValidator = firstNameValidator;
    this.houseNumberValidator = houseNumberValidator;
    this.lastNameValidator = lastNameValidator;
    this.packStationValidator = packStationValidator;
    this.plzValidator = plzValidator;
    this.postalCodeField = plzValidator;
    this.postNumberValidator = postNumberValidator;
    this.scrollView = scrollView;
    this.streetValidator = streetValidator;
    this.telephoneValidator = telephoneValidator;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * Returns the ConstraintLayout root typed as a plain View.
   */
  @Override
  public View getRoot() {
    return rootView;
  }
}
