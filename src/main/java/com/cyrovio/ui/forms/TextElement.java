/*
 * Display-style field using the element_text layout; it is the base of the lookup, option and
 * date-time elements.
 */
package com.cyrovio.ui.forms;

import android.support.v4.app.FragmentManager;

import com.cyrovio.android.R;
import com.cyrovio.android.databinding.ElementTextBinding;

public class TextElement<T extends TextElement<T>> extends FormElement<ElementTextBinding, T> {

    /**
     * Used by option elements to show their dialog, so it must be set before the first click.
     */
    protected FragmentManager fragmentManager;

    public final T setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return (T) this;
    }

    @Override
    protected void setUp(ElementTextBinding binding) {
        super.setUp(binding);
    }

    @Override
    public int layoutRes() {
        return R.layout.element_text;
    }
}
