/*
 * Receives the sort option that was tapped in a sort list row.
 */
package com.cyrovio.ui.module.list;

import com.cyrovio.ui.module.list.model.ListSort;

public interface SortListPresenter {

    void onSortClick(ListSort listSort);
}
