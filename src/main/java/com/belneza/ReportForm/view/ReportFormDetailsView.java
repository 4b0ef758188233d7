/*
 * Lets the presenter ask the details screen to show its web view.
 */
package com.belneza.ReportForm.view;

public interface ReportFormDetailsView {
    void showWebView();
}
