/*
 * Loads a related module's screen into a container view of the given activity for a parent record.
 */
package com.belneza;

import android.support.v4.app.FragmentActivity;

public interface IRelateModuleLoader {
    void loadRelatedModule(FragmentActivity activity, int containerViewId, String parentModuleId, String parentRecordId, String parentRecordTitle);
}
