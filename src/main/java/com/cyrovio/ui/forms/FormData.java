/*
 * Plain holder for one form field's tag, title, value and flags; FormElement binds it into each
 * element's layout.
 */
package com.cyrovio.ui.forms;

import android.databinding.ObservableField;

public class FormData  {

    private String tag;
    private String value;
    private String defaultValue;
    private boolean required;
    private boolean readOnly;
    private CharSequence title;
    /**
     * Mirror of value that data binding can observe. setValue writes both, so a bound view
     * refreshes whenever the value changes.
     */
    private ObservableField<String> observableText = new ObservableField<>();

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final void setTitle(CharSequence title) {
        this.title = title;
    }


    public final void setValue(String value) {
        this.value = value;
        this.observableText.set(value);
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }


    public final String getTag() {
        return tag;
    }

    public final String getValue() {
        return value;
    }

    public final CharSequence getTitle() {
        return title;
    }

    public final ObservableField<String> getText() {
        return observableText;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }
}
