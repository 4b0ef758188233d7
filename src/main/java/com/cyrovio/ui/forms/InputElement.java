/*
 * Editable text field using the element_input layout; subclasses set line count or input type in
 * setUp.
 */
package com.cyrovio.ui.forms;

import com.cyrovio.android.R;
import com.cyrovio.android.databinding.ElementInputBinding;

public class InputElement<T extends InputElement<T>> extends FormElement<ElementInputBinding, T> {

    private int maxLength;

    @Override
    public int layoutRes() {
        return R.layout.element_input;
    }


}
