/*
 * Text input layout whose validate step runs the current validator over the edit text and shows
 * the returned message as the error. Validators are replaced through the setters, and each
 * replacement also installs a FocusValidationListener on the edit text. The default validator
 * always returns null, so fields pass until another validator is set.
 */
package com.zenlebex.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import basket.FocusValidationListener
import com.zenlebex.service.model.FormFieldValidationRule
import com.google.android.material.textfield.TextInputLayout
import app.basket3.StringTransformer
import app.basket3.ValidationPatterns
import java.util.regex.Pattern

class TextInputLayoutWithValidation @JvmOverloads constructor(
        context: Context?,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : TextInputLayout(context!!, attrs, defStyleAttr) {

    private var validator: StringTransformer

    init {
        validator = DEFAULT_VALIDATOR
    }

    fun validate(): Boolean {
        val transformer = validator
        val editText = editText
        val string = editText?.text?.toString()
        val s = transformer.transform(string)
        error = s
        // A null or empty result means valid; the same value is set as the error, so a null clears
        // any shown error.
        return TextUtils.isEmpty(s)
    }

    fun setValidationPattern(pattern: Pattern?, errorRef: Int) {
        // A null pattern leaves the current validator in place.
        if (pattern != null) {
            setValidator(ValidationPatterns(pattern, context.getString(errorRef)))
        }
    }

    fun setValidationRules(rules: Collection<FormFieldValidationRule>) {
        setValidator(ValidationPatterns(rules))
    }

    fun setValidator(validator: StringTransformer) {
        this.validator = validator
        // A layout without an edit text at this point gets the validator but no focus listener.
        editText?.setOnFocusChangeListener(FocusValidationListener(this))
    }

    companion object {
        @JvmField
        val DEFAULT_VALIDATOR = object : StringTransformer {
            override fun transform(input: String): String? = null
        }
    }

}
