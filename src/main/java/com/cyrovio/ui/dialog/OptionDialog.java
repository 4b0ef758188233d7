/*
 * Choice dialog that lists Option names in single- or multi-choice mode. It is configured through
 * chained setters that write into the fragment's arguments bundle, while the result callback is
 * held only in a field. onCreate reads the options and turns the preselected strings into Option
 * objects, and onCreateDialog turns those into the AlertDialog's checked state. A single-choice
 * tap reports the tapped option and dismisses the dialog, and the optional clear button reports
 * null.
 */
package com.cyrovio.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;

import com.cyrovio.android.R;
import com.cyrovio.data.api.rsp.model.details.Option;

import java.util.ArrayList;
import java.util.List;

public class OptionDialog extends AppCompatDialogFragment implements DialogInterface.OnClickListener {

    private static final String REQUIRED = "required";
    private static final String TITLE = "title";
    private static final String DATA_SET = "data_set";
    private static final String DATA_CHECKED = "data_checked";
    private static final String CHOICE_MODE = "choiceMode";
    public static final int SINGLE_CHOICE = 1;  //单选
    public static final int MULTI_CHOICE = 2;   //多选

    private List<Option> optionCheckedList;
    private List<Option> optionList;
    private OnOptionsSelectedCallback selectedCallback;

    public static OptionDialog build() {
        return new OptionDialog();
    }

    /**
     * Guarantees an arguments bundle exists, so every builder method can call getArguments()
     * without a null check.
     */
    public OptionDialog() {
        Bundle bundle = getArguments();
        if (bundle == null)
            bundle = new Bundle();
        setArguments(bundle);
    }

    public OptionDialog title(String title) {
        getArguments().putString(TITLE, title);
        return this;
    }

    public OptionDialog choicMode(int choiceMode) {
        getArguments().putInt(CHOICE_MODE, choiceMode);
        return this;
    }

    public OptionDialog options(ArrayList<Option> options) {
        getArguments().putParcelableArrayList(DATA_SET, options);
        return this;
    }

    /**
     * A null value leaves any earlier checked list in place. Otherwise the string is wrapped in a
     * one-element list that replaces the previous one.
     */
    public OptionDialog dataChecked(String data) {
        if (data == null)
            return this;
        ArrayList<String> dataChecked = new ArrayList<>(1);
        dataChecked.add(data);
        return dataChecked(dataChecked);
    }

    public OptionDialog dataChecked(ArrayList<String> data) {
        getArguments().putStringArrayList(DATA_CHECKED, data);
        return this;
    }

    public OptionDialog required(boolean required) {
        getArguments().putBoolean(REQUIRED, required);
        return this;
    }

    /**
     * The callback is not stored in the bundle, so after the fragment is recreated nothing is
     * reported until a callback is set again.
     */
    public OptionDialog setSelectedCallback(OnOptionsSelectedCallback selectedCallback) {
        this.selectedCallback = selectedCallback;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // onCreateDialog iterates this list directly, so options() must have been called before
        // the dialog is shown.
        optionList = bundle.getParcelableArrayList(DATA_SET);
        ArrayList<String> checkedItems = bundle.getStringArrayList(DATA_CHECKED);
        if (checkedItems != null && checkedItems.size() > 0) {
            for (Option option : optionList) {
                // An option counts as checked if either its identity or its name is among the
                // strings. For example, checked ["A"] marks an option named "A" whatever its
                // identity. The result follows the order of optionList, not the order of the
                // strings.
                if (checkedItems.contains(option.identity) ||
                        checkedItems.contains(option.name)) {
                    if (optionCheckedList == null)
                        optionCheckedList = new ArrayList<>();
                    optionCheckedList.add(option);
                }
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Names are added in list order, so the index the AlertDialog reports maps straight back
        // to optionList.
        List<String> optionArray = new ArrayList<>(optionList.size());
        for (Option option : optionList) {
            optionArray.add(option.name);
        }
        String[] options = optionArray.toArray(new String[optionArray.size()]);
        int choiceMode = bundle.getInt(CHOICE_MODE, SINGLE_CHOICE);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(bundle.getString(TITLE));
        if (choiceMode == SINGLE_CHOICE) {
            // -1 means no item starts selected. In single mode only the first checked option is
            // used, and since it came from optionList, indexOf finds it.
            int checkedItem = -1;
            if (optionCheckedList != null && optionCheckedList.size() > 0)
                checkedItem = optionList.indexOf(optionCheckedList.get(0));

            builder.setSingleChoiceItems(options, checkedItem, new OnOptionOnClickListener());
        } else {
            int i = 0;
            // A null array means nothing starts checked. Otherwise there is one flag per option in
            // list order, so options [X,Y,Z] with Y checked give {false,true,false}.
            boolean[] checkedItems = null;
            if (optionCheckedList != null && optionCheckedList.size() > 0) {
                checkedItems = new boolean[optionList.size()];
                for (Option option : optionList) {
                    if (optionCheckedList.contains(option))
                        checkedItems[i++] = true;
                    else
                        checkedItems[i++] = false;
                }
            }
            builder.setMultiChoiceItems(options, checkedItems, new OnMultiOptionsClickListener());
        }
        // Cancel shares this listener, but onClick acts only on the positive button, so cancel
        // just closes the dialog without a callback.
        builder.setNegativeButton(android.R.string.cancel, this);
        // The clear button appears only when a choice is not required.
        if (!bundle.getBoolean(REQUIRED, false))
            builder.setPositiveButton(R.string.clear, this);
        return builder.create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE && selectedCallback != null) {
            // Clearing is reported as null, not as an empty list.
            selectedCallback.onOptionsSelected(null);
        }
    }

    private class OnOptionOnClickListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The kept list is reused and cleared so it holds exactly the tapped option. For
            // example, tapping index 2 leaves [optionList.get(2)], and the callback receives this
            // same list instance.
            if (optionCheckedList == null) {
                optionCheckedList = new ArrayList<>(1);
            } else {
                optionCheckedList.clear();
            }
            optionCheckedList.add(optionList.get(which));
            if (selectedCallback != null) {
                selectedCallback.onOptionsSelected(optionCheckedList);
            }
            // Allowing state loss keeps the dismiss from failing when the host's state has already
            // been saved.
            dismissAllowingStateLoss();
        }
    }

    private class OnMultiOptionsClickListener implements DialogInterface.OnMultiChoiceClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        }
    }

    public interface OnOptionsSelectedCallback {
        /**
         * Receives the chosen options, or null when the selection is cleared.
         */
        void onOptionsSelected(List<Option> optionList);
    }
}
