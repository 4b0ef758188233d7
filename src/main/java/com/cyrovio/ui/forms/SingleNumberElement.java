/*
 * Numeric field whose edit box is switched to number input during setUp.
 */
package com.cyrovio.ui.forms;

import android.text.InputType;

import com.cyrovio.android.databinding.ElementInputBinding;

public class SingleNumberElement extends InputElement<SingleNumberElement> {

    @Override
    protected void setUp(ElementInputBinding binding) {
        super.setUp(binding);
        binding.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
    }
}
