/*
 * Implements the ButterKnife binder for ActivityShareChoice_2; ButterKnife.bind(this) in onCreate
 * runs its two-argument constructor. The constructor finds each annotated view by id in the source
 * view, assigns it to the activity field, and routes the four clickable headers and the sure
 * button through one DebouncingOnClickListener each to target.onClick. unbind undoes all of this:
 * it nulls the activity fields, detaches the listeners and drops its own references. A second
 * unbind throws.
 */
package com.belneza.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrovio.legacy.R;
import com.belneza.DocumentManagement.view.TitleView;
import com.belneza.Wlist.MaterialButtonView;
import com.belneza.uitools.AutoNextLineLinearlayout;

public class ActivityShareChoice_2_ViewBinding implements Unbinder {
  private ActivityShareChoice_2 target;

  /**
   * These four fields keep the views that received click listeners, so unbind can remove those
   * listeners later.
   */
  private View view2131493484;

  private View view2131494014;

  private View view2131493931;

  private View view2131494549;

  @UiThread
  public ActivityShareChoice_2_ViewBinding(ActivityShareChoice_2 target) {
    // Searches the window's decor view, so setContentView must already have run or the required
    // lookups below will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityShareChoice_2_ViewBinding(final ActivityShareChoice_2 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing from the layout
    // or the view has another type; binding never leaves a required field null.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.groupChioce = Utils.findRequiredView(source, R.id.group_chioce, "field 'groupChioce'");
    // The clickable view is found once, cast to the field type, stored for unbind, and then given
    // its listener, so the field and the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.group, "field 'group' and method 'onClick'");
    target.group = Utils.castView(view, R.id.group, "field 'group'", RelativeLayout.class);
    view2131493484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same target.onClick, which branches on the clicked view's id.
        target.onClick(v);
      }
    });
    target.organizeChioce = Utils.findRequiredView(source, R.id.organize_chioce, "field 'organizeChioce'");
    view = Utils.findRequiredView(source, R.id.organize, "field 'organize' and method 'onClick'");
    target.organize = Utils.castView(view, R.id.organize, "field 'organize'", RelativeLayout.class);
    view2131494014 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.memberChioce = Utils.findRequiredView(source, R.id.member_chioce, "field 'memberChioce'");
    view = Utils.findRequiredView(source, R.id.member, "field 'member' and method 'onClick'");
    target.member = Utils.castView(view, R.id.member, "field 'member'", RelativeLayout.class);
    view2131493931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.selected = Utils.findRequiredViewAsType(source, R.id.selected, "field 'selected'", AutoNextLineLinearlayout.class);
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onClick'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", MaterialButtonView.class);
    view2131494549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.groupText = Utils.findRequiredViewAsType(source, R.id.group_text, "field 'groupText'", TextView.class);
    target.organizeText = Utils.findRequiredViewAsType(source, R.id.organize_text, "field 'organizeText'", TextView.class);
    target.memberText = Utils.findRequiredViewAsType(source, R.id.member_text, "field 'memberText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityShareChoice_2 target = this.target;
    // Clearing target first makes any later call hit this check and throw, so unbinding can happen
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.view2 = null;
    target.groupChioce = null;
    target.group = null;
    target.organizeChioce = null;
    target.organize = null;
    target.memberChioce = null;
    target.member = null;
    target.viewPager = null;
    target.selected = null;
    target.sure = null;
    target.groupText = null;
    target.organizeText = null;
    target.memberText = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold
    // callbacks into the activity.
    view2131493484.setOnClickListener(null);
    view2131493484 = null;
    view2131494014.setOnClickListener(null);
    view2131494014 = null;
    view2131493931.setOnClickListener(null);
    view2131493931 = null;
    view2131494549.setOnClickListener(null);
    view2131494549 = null;
  }
}
