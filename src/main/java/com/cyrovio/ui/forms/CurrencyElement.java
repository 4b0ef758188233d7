/*
 * Currency field: a text input whose edit box is forced to a single line during setUp.
 */
package com.cyrovio.ui.forms;

import com.cyrovio.android.databinding.ElementInputBinding;

public class CurrencyElement extends InputElement<CurrencyElement> {

    @Override
    protected void setUp(ElementInputBinding binding) {
        super.setUp(binding);
        binding.editText.setSingleLine();
    }
}
