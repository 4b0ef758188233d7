/*
 * Binds ChioceFileType's six TextView fields by id from the source view and routes a click on each
 * of them to target.onClick through a DebouncingOnClickListener. Each bound view is also kept in
 * its own field so unbind can later remove the listener it was given. unbind nulls the target's
 * fields, detaches every listener and drops the stored views, and it throws if called a second
 * time.
 */
package com.belneza.DocumentManagement.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrovio.legacy.R;

public class ChioceFileType_ViewBinding implements Unbinder {
  private ChioceFileType target;

  private View view2131492971;

  private View view2131494087;

  private View view2131493439;

  private View view2131493958;

  private View view2131494791;

  private View view2131494536;

  @UiThread
  public ChioceFileType_ViewBinding(ChioceFileType target) {
    // With one argument, the target itself serves as the source view.
    this(target, target);
  }

  @UiThread
  public ChioceFileType_ViewBinding(final ChioceFileType target, View source) {
    this.target = target;

    // One local variable is reused for each of the six lookups, which run in the same order for
    // every view.
    View view;
    // findRequiredView throws if the id is missing, with a message naming both the field and the
    // click method.
    view = Utils.findRequiredView(source, R.id.all, "field 'all' and method 'onClick'");
    // castView checks that the found view is a TextView before it is stored in the target field.
    target.all = Utils.castView(view, R.id.all, "field 'all'", TextView.class);
    view2131492971 = view;
    // The debouncing listener suppresses a repeat click that arrives before its posted re-enable
    // runs, so a quick double tap sends one 610 message.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.picture, "field 'picture' and method 'onClick'");
    target.picture = Utils.castView(view, R.id.picture, "field 'picture'", TextView.class);
    view2131494087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.file, "field 'file' and method 'onClick'");
    target.file = Utils.castView(view, R.id.file, "field 'file'", TextView.class);
    view2131493439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.music, "field 'music' and method 'onClick'");
    target.music = Utils.castView(view, R.id.music, "field 'music'", TextView.class);
    view2131493958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video, "field 'video' and method 'onClick'");
    target.video = Utils.castView(view, R.id.video, "field 'video'", TextView.class);
    view2131494791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.star, "field 'star' and method 'onClick'");
    target.star = Utils.castView(view, R.id.star, "field 'star'", TextView.class);
    view2131494536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChioceFileType target = this.target;
    // Because target is nulled on the first call, calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.all = null;
    target.picture = null;
    target.file = null;
    target.music = null;
    target.video = null;
    target.star = null;

    // Removing each listener stops taps on the retained views from calling onClick on the unbound
    // target.
    view2131492971.setOnClickListener(null);
    view2131492971 = null;
    view2131494087.setOnClickListener(null);
    view2131494087 = null;
    view2131493439.setOnClickListener(null);
    view2131493439 = null;
    view2131493958.setOnClickListener(null);
    view2131493958 = null;
    view2131494791.setOnClickListener(null);
    view2131494791 = null;
    view2131494536.setOnClickListener(null);
    view2131494536 = null;
  }
}
