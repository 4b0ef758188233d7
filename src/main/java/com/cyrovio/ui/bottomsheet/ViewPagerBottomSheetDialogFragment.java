/*
 * Uses a ViewPagerBottomSheetDialog as this fragment's dialog, built with the fragment's context
 * and theme, so a theme of 0 falls back to getThemeResId's resolution.
 */
package com.cyrovio.ui.bottomsheet;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialogFragment;

public class ViewPagerBottomSheetDialogFragment extends BottomSheetDialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new ViewPagerBottomSheetDialog(getContext(), getTheme());
    }
}
