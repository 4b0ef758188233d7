/*
 * Notified with an element's tag and value whenever the element reports a change.
 */
package com.cyrovio.ui.forms;

public interface OnFormChangedCallback {
    /**
     * 表单数据发生改变
     */
    void onFormChanged(String tag, String data);
}
