/*
 * Fills the progress bar, ProgressWebView and name fields of WebAdapter.ViewHolder from one
 * inflated web row. unbind nulls them, and each lookup throws if its view is missing or of the
 * wrong type.
 */
package com.belneza.MainPage.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrovio.legacy.R;
import com.belneza.Wlist.ProgressWebView;

public class WebAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WebAdapter.ViewHolder target;

  @UiThread
  public WebAdapter$ViewHolder_ViewBinding(WebAdapter.ViewHolder target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.reportformWeb = Utils.findRequiredViewAsType(source, R.id.reportform_web, "field 'reportformWeb'", ProgressWebView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebAdapter.ViewHolder target = this.target;
    // A repeated unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.reportformWeb = null;
    target.name = null;
  }
}
