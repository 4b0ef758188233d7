/*
 * Screen callbacks used by the search list and its adapter.
 */
package com.belneza.ReportForm.view;

public interface ReportFormSerarchView {
    void setSureSize(int SureSize);
    void showMyListView();
}
