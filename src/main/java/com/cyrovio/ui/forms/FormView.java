/*
 * Minimal contract a form container needs: build a field's view and toggle its divider.
 */
package com.cyrovio.ui.forms;

import android.content.Context;
import android.view.View;

public interface FormView {

    View getView(Context context);

    void showDivider(boolean show);
}
