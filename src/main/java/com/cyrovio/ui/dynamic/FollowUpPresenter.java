/*
 * Callback that follow entry bindings use to report a tapped TimeShaft.
 */
package com.cyrovio.ui.dynamic;

import com.cyrovio.data.model.TimeShaft;

public interface FollowUpPresenter {
    void onTimeShiftClick(TimeShaft timeShaft);
}
