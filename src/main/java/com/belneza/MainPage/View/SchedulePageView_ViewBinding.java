/*
 * Connects SchedulePageView to its inflated layout by looking up each required view by id, casting
 * it into the matching field, and setting click listeners on six views that all forward to
 * onViewClicked. Every view carrying a listener is also kept in a field so that unbind can detach
 * it. unbind may be called only once; it nulls every field it set, cutting the links between the
 * layout and the page view.
 */
package com.belneza.MainPage.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrovio.legacy.R;

public class SchedulePageView_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the bindings as already released.
   */
  private SchedulePageView target;

  private View view2131493173;

  private View view2131493166;

  private View view2131493165;

  private View view2131493723;

  private View view2131494401;

  private View view2131493172;

  @UiThread
  public SchedulePageView_ViewBinding(SchedulePageView target) {
    this(target, target);
  }

  @UiThread
  public SchedulePageView_ViewBinding(final SchedulePageView target, View source) {
    this.target = target;

    // Reused for each view that both fills a field and gets a listener, so one lookup serves both.
    View view;
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.remind = Utils.findRequiredViewAsType(source, R.id.remind, "field 'remind'", ImageView.class);
    // findRequiredView fails with the quoted description if the id is absent, naming the field and
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.chioce_type_tv, "field 'chioceTypeTv' and method 'onViewClicked'");
    target.chioceTypeTv = Utils.castView(view, R.id.chioce_type_tv, "field 'chioceTypeTv'", TextView.class);
    view2131493173 = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chioce_date_tv, "field 'chioceDateTv' and method 'onViewClicked'");
    target.chioceDateTv = Utils.castView(view, R.id.chioce_date_tv, "field 'chioceDateTv'", TextView.class);
    view2131493166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llWeek = Utils.findRequiredViewAsType(source, R.id.ll_week, "field 'llWeek'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.chioce_date_iv, "field 'chioceDateIv' and method 'onViewClicked'");
    target.chioceDateIv = Utils.castView(view, R.id.chioce_date_iv, "field 'chioceDateIv'", ImageView.class);
    view2131493165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
    target.left = Utils.castView(view, R.id.left, "field 'left'", ImageView.class);
    view2131493723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'onViewClicked'");
    target.right = Utils.castView(view, R.id.right, "field 'right'", ImageView.class);
    view2131494401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This icon has no field; it is looked up only to receive the click listener and is stored
    // solely so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.chioce_type_iv, "method 'onViewClicked'");
    view2131493172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException, because the first call nulls target.
   */
  @Override
  @CallSuper
  public void unbind() {
    SchedulePageView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.viewPager = null;
    target.remind = null;
    target.chioceTypeTv = null;
    target.chioceDateTv = null;
    target.llWeek = null;
    target.chioceDateIv = null;
    target.left = null;
    target.right = null;

    // Listeners are removed from the stored views so they no longer hold the page view after
    // unbinding.
    view2131493173.setOnClickListener(null);
    view2131493173 = null;
    view2131493166.setOnClickListener(null);
    view2131493166 = null;
    view2131493165.setOnClickListener(null);
    view2131493165 = null;
    view2131493723.setOnClickListener(null);
    view2131493723 = null;
    view2131494401.setOnClickListener(null);
    view2131494401 = null;
    view2131493172.setOnClickListener(null);
    view2131493172 = null;
  }
}
