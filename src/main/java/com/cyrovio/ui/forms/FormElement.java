/*
 * Base of every form field. Fluent setters store state in a FormData and return the concrete
 * subclass type T, so calls can be chained. getView inflates the subclass's layoutRes once and
 * binds the FormData and this element as presenter. It then lets the subclass adjust the views in
 * setUp and hides the divider if asked. Subclasses report edits through formChanged to an optional
 * callback.
 */
package com.cyrovio.ui.forms;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;

import com.cyrovio.android.R;
import com.cyrovio.ui.presenter.ElementPresenter;

public abstract class FormElement<V extends ViewDataBinding, T extends FormElement<V, T>> implements FormView, ElementPresenter {


    private OnFormChangedCallback callback;
    private FormData data = new FormData();
    /**
     * Read only during the first getView, so showDivider must be called before the view is built.
     */
    private boolean showDivider = true;
    /**
     * Kept both here and in data; setRequired writes the two together.
     */
    private boolean required;
    private boolean readOnly;
    private boolean enabled;
    /**
     * Null until the first getView; subclasses use it from setUp onward.
     */
    protected V binding;

    public final T setTag(String value) {
        data.setTag(value);
        return (T) this;
    }

    public final T setTitle(CharSequence charSequence) {
        data.setTitle(charSequence);
        return (T) this;
    }

    public T setValue(String value) {
        data.setValue(value);
        return (T) this;
    }

    public T setDefaultValue(String defaultValue) {
        data.setDefaultValue(defaultValue);
        return (T) this;
    }

    public T setFormChangedCallback(OnFormChangedCallback callback) {
        this.callback = callback;
        return (T) this;
    }

    public final T setRequired(boolean required) {
        data.setRequired(required);
        this.required = required;
        return (T) this;
    }

    public final T setEnabled(boolean enabled) {
        this.enabled = enabled;
        return (T) this;
    }

    public void showDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    public final T setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
        data.setReadOnly(readOnly);
        return (T) this;
    }

    public boolean isEnabled() {
        return enabled;
    }


    public final boolean isRequired() {
        return required;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    @Override
    public void onClick() {
    }

    @Override
    public View getView(Context context) {
        // Built once; later calls return the same root view whatever context is passed.
        if (binding == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutRes(), null, false);
            // binding variable ids for the form data and the presenter
            binding.setVariable(5, data);
            binding.setVariable(2, this);
            setUp(binding);
            if (!showDivider) {
                binding.getRoot().findViewById(R.id.divider).setVisibility(View.GONE);
            }
        }
        return binding.getRoot();
    }

    /**
     * Hook run once, right after binding. Overrides call super first, as every subclass here does.
     */
    protected void setUp(V binding) {
    }

    public FormData getData() {
        return data;
    }

    /**
     * Sends the current tag and value; without a callback the change goes nowhere.
     */
    protected void formChanged() {
        if (null != callback) {
            callback.onFormChanged(data.getTag(),data.getValue());
        }
    }

    public abstract int layoutRes();


}
