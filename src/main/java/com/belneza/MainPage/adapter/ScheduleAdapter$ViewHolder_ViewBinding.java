/*
 * Fills the six ScheduleAdapter.ViewHolder fields from one inflated schedule row and nulls them
 * again in unbind. Each lookup is required and throws if the id is missing or the view has the
 * wrong type.
 */
package com.belneza.MainPage.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrovio.legacy.R;

public class ScheduleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ScheduleAdapter.ViewHolder target;

  @UiThread
  public ScheduleAdapter$ViewHolder_ViewBinding(ScheduleAdapter.ViewHolder target, View source) {
    this.target = target;

    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.circular = Utils.findRequiredViewAsType(source, R.id.circular, "field 'circular'", ImageView.class);
    target.subject = Utils.findRequiredViewAsType(source, R.id.subject, "field 'subject'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.moudel = Utils.findRequiredViewAsType(source, R.id.moudel, "field 'moudel'", TextView.class);
    // line is kept as a plain View, so it needs no cast.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleAdapter.ViewHolder target = this.target;
    // Refuses a second unbind by throwing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.circular = null;
    target.subject = null;
    target.content = null;
    target.moudel = null;
    target.line = null;
  }
}
