/*
 * Text field whose value is picked from an option dialog, with single or multiple choice set by
 * subclasses through choiceMode. A click opens an OptionDialog seeded with the options, the title,
 * the required flag and the names in checkedList. The dialog's callback joins the selected option
 * names with commas and shows them. Values given to setValue are also added to checkedList.
 */
package com.cyrovio.ui.forms;

import android.text.TextUtils;
import android.widget.ListView;

import com.cyrovio.android.databinding.ElementTextBinding;
import com.cyrovio.data.api.rsp.model.details.Option;
import com.cyrovio.ui.dialog.DialogUtils;
import com.cyrovio.ui.dialog.OptionDialog;

import java.util.ArrayList;
import java.util.List;

public abstract class OptionElement<T extends OptionElement<T>> extends TextElement<T> implements OptionDialog.OnOptionsSelectedCallback {

    private List<Option> options;
    /**
     * Names of checked options, handed to the dialog to pre-check them.
     */
    private ArrayList<String> checkedList = new ArrayList<>(0);
    public OptionElement setOptions(List<Option> data) {
        this.options = data;
        return this;
    }

    @Override
    public T setValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return (T) this;
        }
        if (choiceMode() == ListView.CHOICE_MODE_SINGLE) {
            checkedList.add(value);
        } else {
            // Multiple choice splits on commas, so "a,b" adds "a" and "b". Single choice adds the
            // whole string, even if it contains a comma.
            String[] checked = value.split(",");
            for (String v : checked) {
                checkedList.add(v);
            }
        }
        return super.setValue(value);
    }

    @Override
    protected void setUp(ElementTextBinding binding) {
        super.setUp(binding);
        // choiceMode also decides whether the shown text may wrap across lines.
        if (choiceMode() == ListView.CHOICE_MODE_SINGLE) {
            binding.editText.setSingleLine(true);
        } else {
            binding.editText.setSingleLine(false);
        }
    }

    @Override
    public void onOptionsSelected(List<Option> selected) {
        if (selected == null || selected.isEmpty()) {
            checkedList.clear();
            // Past the empty-value rule of setValue, so that the field shows nothing chosen.
            super.setValue(null);
        } else {
            checkedList.clear();
            for (Option option : selected) {
                checkedList.add(option.name);
            }
            // Only option names are stored and shown; for example, options named Red and Blue give
            // "Red,Blue".
            setValue(TextUtils.join(",", checkedList));
        }
    }

    protected abstract int choiceMode();


    /**
     * Needs setOptions, a title and setFragmentManager beforehand. A null options list throws
     * NullPointerException in the ArrayList copy.
     */
    public void onClick() {
        super.onClick();
        OptionDialog dialog = OptionDialog.build()
                .title(getData().getTitle().toString())
                .choicMode(choiceMode())
                .options(new ArrayList<>(options))
                .setSelectedCallback(this)
                .required(isRequired())
                .dataChecked(checkedList);
        DialogUtils.showDialogFragment(fragmentManager, dialog);
    }
}
