/*
 * Sets up the sheet's behavior each time the fragment starts, after the dialog has been built and
 * shown.
 */
package com.cyrovio.ui.dialog;

import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.View;

/**
 * 底部弹出的对话框，打开时完全展开，下拉直接关闭
 */
public class ExtendedBottomSheetDialogFragment extends BottomSheetDialogFragment {

    @Override
    public void onStart() {
        super.onStart();
        // The design library's own sheet container, which carries the BottomSheetBehavior.
        View bottomSheet = getDialog().findViewById(android.support.design.R.id.design_bottom_sheet);
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
        // With collapsed skipped, dragging the sheet down goes straight from expanded to hidden.
        behavior.setSkipCollapsed(true);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
