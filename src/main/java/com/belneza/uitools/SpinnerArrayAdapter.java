/*
 * ArrayAdapter of strings set up with the platform's default layouts for a spinner.
 */
package com.belneza.uitools;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * 下拉框的文字适配器
 */
public class SpinnerArrayAdapter extends ArrayAdapter<String> {

    public SpinnerArrayAdapter(Context context, String[] items) {
        super(context, android.R.layout.simple_spinner_item, items);
        // The open drop-down list uses its own row layout, separate from the one shown for the
        // closed spinner.
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
