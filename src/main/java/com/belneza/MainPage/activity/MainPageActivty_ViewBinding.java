/*
 * Links each MainPageActivty view field to the view with the matching id under the source view,
 * and routes clicks on tobe, chat, more and the three radio buttons to onViewClicked. Every lookup
 * is required and throws if the id is missing, naming the field in the message. Clicks go through
 * DebouncingOnClickListener, which filters rapid repeat clicks. The clickable views are also kept
 * in private fields so unbind can detach their listeners after nulling every target field.
 */
package com.belneza.MainPage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrovio.legacy.R;

public class MainPageActivty_ViewBinding implements Unbinder {
  /**
   * Non-null only while the bindings are live; unbind sets it to null.
   */
  private MainPageActivty target;

  /**
   * This field and the five after it hold the clickable views so unbind can clear their listeners.
   */
  private View viewTobe;

  private View viewChat;

  private View viewRbMainPage;

  private View viewRbCrm;

  private View viewRbMy;

  private View viewMore;

  @UiThread
  public MainPageActivty_ViewBinding(MainPageActivty target) {
    // Searches the whole window decor view, so setContentView must already have run, as
    // MainPageActivty.onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainPageActivty_ViewBinding(final MainPageActivty target, View source) {
    this.target = target;

    View view;
    // Finds the view and casts it to ViewPager, throwing with the quoted field description if the
    // view is absent or of the wrong type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tobe, "field 'tobe' and method 'onViewClicked'");
    target.tobe = Utils.castView(view, R.id.tobe, "field 'tobe'", TextView.class);
    viewTobe = view;
    // Each click handler calls the same onViewClicked, which tells the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat, "field 'chat' and method 'onViewClicked'");
    target.chat = Utils.castView(view, R.id.chat, "field 'chat'", TextView.class);
    viewChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_main_page, "field 'rbMainPage' and method 'onViewClicked'");
    target.rbMainPage = Utils.castView(view, R.id.rb_main_page, "field 'rbMainPage'", RadioButton.class);
    viewRbMainPage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_crm, "field 'rbCrm' and method 'onViewClicked'");
    target.rbCrm = Utils.castView(view, R.id.rb_crm, "field 'rbCrm'", RadioButton.class);
    viewRbCrm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_my, "field 'rbMy' and method 'onViewClicked'");
    target.rbMy = Utils.castView(view, R.id.rb_my, "field 'rbMy'", RadioButton.class);
    viewRbMy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The divider lines are plain Views, so no cast is needed.
    target.lineTobe = Utils.findRequiredView(source, R.id.line_tobe, "field 'lineTobe'");
    target.lineChat = Utils.findRequiredView(source, R.id.line_chat, "field 'lineChat'");
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", ImageView.class);
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bottom_all = Utils.findRequiredViewAsType(source, R.id.bottom_all, "field 'bottom_all'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainPageActivty target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tobe = null;
    target.chat = null;
    target.rbMainPage = null;
    target.rbCrm = null;
    target.rbMy = null;
    target.lineTobe = null;
    target.lineChat = null;
    target.more = null;
    target.bottom_all = null;

    // Clearing the listeners drops the anonymous handlers that capture target.
    viewTobe.setOnClickListener(null);
    viewTobe = null;
    viewChat.setOnClickListener(null);
    viewChat = null;
    viewRbMainPage.setOnClickListener(null);
    viewRbMainPage = null;
    viewRbCrm.setOnClickListener(null);
    viewRbCrm = null;
    viewRbMy.setOnClickListener(null);
    viewRbMy = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
  }
}
