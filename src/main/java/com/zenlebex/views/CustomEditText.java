/*
 * An edit text that checks its own content when it loses focus: it switches to a denied background
 * when FieldValidator rejects the text, and back to the normal background when the text passes.
 * The pattern, error message and font come from XML attributes at construction, and the pattern
 * and message can be changed later through the setters. Rules are set only through setRules.
 */
package com.zenlebex.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.zenlebex.R;
import com.zenlebex.util.EditTextUtils;
import com.zenlebex.util.FieldValidator;
import com.zenlebex.util.Fonts;
import com.zenlebex.service.model.FormFieldValidationRule;

import java.util.Collection;
import java.util.regex.Pattern;

public class CustomEditText extends AppCompatEditText implements View.OnFocusChangeListener {

    /**
     * Holds the pattern and rules; readAttributes and the setters write to it, and onFocusChange
     * reads it.
     */
    private final FieldValidator validator = new FieldValidator();

    private String patternNotMatchMessage;

    public CustomEditText(Context context) {
        this(context, null);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        // Falls back to the platform editTextStyle so that an instance with no style given still
        // looks like a standard EditText.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The view registers itself as its own focus listener. A View holds only one such
        // listener, so any later setOnFocusChangeListener call replaces this one and stops
        // validation on blur.
        setOnFocusChangeListener(this);

        readAttributes(context, attrs);
    }

    private void readAttributes(final Context context, final AttributeSet attrs) {
        final TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.CustomEditText,
                0, 0
        );

        String regexp;
        int fontStyle;
        try {
            // These indices are positions within R.styleable.CustomEditText, not attribute ids:
            // index 1 is read as the pattern, index 2 as the message, and index 0 as the font
            // style, defaulting to 0.
            regexp = a.getString(1);
            patternNotMatchMessage = a.getString(2);
            fontStyle = a.getInt(0, 0);
        } finally {
            // Recycling happens in finally so the TypedArray is released even if a read throws.
            a.recycle();
        }

        if(!TextUtils.isEmpty(regexp)) {
            // Pattern.compile throws on invalid syntax, which makes construction, and so layout
            // inflation, fail. An absent or empty attribute leaves the validator unchanged.
            validator.setPattern(Pattern.compile(regexp));
        }

        // Font lookup is skipped in the layout editor preview, where isInEditMode is true.
        if(!isInEditMode()) {
            setTypeface(Fonts.getTypeface(fontStyle));
        }

        // Without the attribute, the message falls back to the fill_all_required_fields string.
        if(patternNotMatchMessage == null) {
            patternNotMatchMessage = context.getString(R.string.fill_all_required_fields);
        }
    }

    @Override
    public void onFocusChange(final View v, final boolean hasFocus) {
        // Only losing focus triggers a check, so the background does not change while the user
        // types.
        if(!hasFocus) {
            // If validation fails show the denied background
            if (validator.isValid(EditTextUtils.getText(this))) {
                setBackgroundResource(R.drawable.text_field_selector_normal);
            } else {
                setBackgroundResource(R.drawable.text_field_denied_selector);
            }
        }
    }

    public void setPattern(final Pattern pattern){
        this.validator.setPattern(pattern);
    }

    public void setRules(final Collection<FormFieldValidationRule> rules){
        this.validator.setRules(rules);
    }

    public void setPatternNotMatchMessage(final String patternNotMatchMessage) {
        this.patternNotMatchMessage = patternNotMatchMessage;
    }

    public void setPatternAndNotMatchMessage(final Pattern pattern, final String patternNotMatchMessage) {
        this.setPattern(pattern);
        this.setPatternNotMatchMessage(patternNotMatchMessage);
    }
}
