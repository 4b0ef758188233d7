/*
 * Option field whose picker dialog runs in single-choice mode.
 */
package com.cyrovio.ui.forms;

import android.widget.ListView;

public class SingleOptionElement extends OptionElement<SingleOptionElement> {

    @Override
    protected int choiceMode() {
        return ListView.CHOICE_MODE_SINGLE;
    }

}
