/*
 * Free-text field whose edit box is switched to multi-line in setUp.
 */
package com.cyrovio.ui.forms;

import com.cyrovio.android.databinding.ElementInputBinding;

public class MultiInputElement extends InputElement<MultiInputElement> {

    @Override
    protected void setUp(ElementInputBinding binding) {
        super.setUp(binding);
        binding.editText.setSingleLine(false);
    }
}
