/*
 * Copies the report detail activity's web view, progress bar and attachment layout into its
 * fields, and sends clicks on upload_attachments to target.onClick with debouncing. The
 * one-argument constructor searches the window's decor view, so the activity's content must
 * already be in place when it runs. unbind clears the fields and the listener once, and a second
 * call throws IllegalStateException.
 */
package com.belneza.report.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrovio.legacy.R;
import com.belneza.Wlist.ProgressWebView;

public class ActivityReportDetails_ViewBinding implements Unbinder {
  private ActivityReportDetails target;

  private View view2131494781;

  @UiThread
  public ActivityReportDetails_ViewBinding(ActivityReportDetails target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityReportDetails_ViewBinding(final ActivityReportDetails target, View source) {
    this.target = target;

    View view;
    target.reportWeb = Utils.findRequiredViewAsType(source, R.id.report_web, "field 'reportWeb'", ProgressWebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.attachmentLl = Utils.findRequiredViewAsType(source, R.id.attachment_ll, "field 'attachmentLl'", LinearLayout.class);
    // This view gets only a click listener and no field on the target, so it is kept here so that
    // unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.upload_attachments, "method 'onClick'");
    view2131494781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityReportDetails target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail the check above.
    this.target = null;

    target.reportWeb = null;
    target.progressBar = null;
    target.attachmentLl = null;

    view2131494781.setOnClickListener(null);
    view2131494781 = null;
  }
}
