/*
 * Option field whose picker dialog runs in multiple-choice mode.
 */
package com.cyrovio.ui.forms;

import android.widget.ListView;

public class MultiOptionElement extends OptionElement<MultiOptionElement> {

    @Override
    protected int choiceMode() {
        return ListView.CHOICE_MODE_MULTIPLE;
    }
}
