/*
 * Text field for lookups, identical to TextElement except that setUp sets its type icon to a
 * search drawable.
 */
package com.cyrovio.ui.forms;

import com.cyrovio.android.R;
import com.cyrovio.android.databinding.ElementTextBinding;

public class LookupElement extends TextElement<LookupElement> {

    @Override
    protected void setUp(ElementTextBinding binding) {
        super.setUp(binding);
        binding.typeIcon.setImageResource(R.drawable.ic_search_black_24dp);
    }
}
