/*
 * Free-text field whose edit box is forced to a single line in setUp.
 */
package com.cyrovio.ui.forms;

import com.cyrovio.android.databinding.ElementInputBinding;

public class SingleInputElement extends InputElement<SingleInputElement> {

    @Override
    protected void setUp(ElementInputBinding binding) {
        super.setUp(binding);
        binding.editText.setSingleLine();
    }
}
