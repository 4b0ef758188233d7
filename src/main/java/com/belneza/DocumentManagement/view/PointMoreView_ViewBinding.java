/*
 * Binds PointMoreView's five view fields by id and routes clicks on up_files, new_files and point
 * to its onClick through DebouncingOnClickListener, which ignores a rapid repeat click. The three
 * clickable views are kept in view2131494772, view2131493972 and view2131494090 so unbind can
 * remove their listeners. unbind nulls every field and throws if run twice.
 */
package com.belneza.DocumentManagement.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrovio.legacy.R;

public class PointMoreView_ViewBinding implements Unbinder {
  private PointMoreView target;

  private View view2131494772;

  private View view2131493972;

  private View view2131494090;

  @UiThread
  public PointMoreView_ViewBinding(PointMoreView target) {
    this(target, target);
  }

  @UiThread
  public PointMoreView_ViewBinding(final PointMoreView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent and castView when the type differs, so a
    // layout mismatch fails at bind time.
    view = Utils.findRequiredView(source, R.id.up_files, "field 'upFiles' and method 'onClick'");
    target.upFiles = Utils.castView(view, R.id.up_files, "field 'upFiles'", ImageView.class);
    view2131494772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_files, "field 'newFiles' and method 'onClick'");
    target.newFiles = Utils.castView(view, R.id.new_files, "field 'newFiles'", ImageView.class);
    view2131493972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.chioce = Utils.findRequiredViewAsType(source, R.id.chioce, "field 'chioce'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.point, "field 'point' and method 'onClick'");
    target.point = Utils.castView(view, R.id.point, "field 'point'", ImageView.class);
    view2131494090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointMoreView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.upFiles = null;
    target.newFiles = null;
    target.chioce = null;
    target.point = null;
    target.line = null;

    // Removing the listeners drops their captured reference to target, which would otherwise
    // outlive unbind.
    view2131494772.setOnClickListener(null);
    view2131494772 = null;
    view2131493972.setOnClickListener(null);
    view2131493972 = null;
    view2131494090.setOnClickListener(null);
    view2131494090 = null;
  }
}
