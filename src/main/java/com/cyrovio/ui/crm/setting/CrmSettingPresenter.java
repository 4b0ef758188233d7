/*
 * Combines module callbacks, drag-complete and drag-start callbacks into one interface, which
 * CrmSettingFragment implements.
 */
package com.cyrovio.ui.crm.setting;

import com.cyrovio.ui.base.adapter.helper.OnDragCompleteListener;
import com.cyrovio.ui.base.adapter.helper.OnStartDragListener;
import com.cyrovio.ui.presenter.ModulePresenter;

public interface CrmSettingPresenter extends ModulePresenter, OnDragCompleteListener, OnStartDragListener {
}
