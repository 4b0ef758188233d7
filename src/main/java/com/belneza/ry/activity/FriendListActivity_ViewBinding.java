/*
 * Connects FriendListActivity's layout views to its fields, sends clicks on five of them to the
 * activity's onClick, and undoes all of it in unbind. The constructor finds each view by id under
 * source, casts it to the field's type and stores it on target. The five clickable views are also
 * kept here, so unbind can still remove their listeners after it has nulled the target's fields.
 * Call unbind only once: it clears target, and a second call throws.
 */
package com.belneza.ry.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrovio.legacy.R;
import com.belneza.sort_list_view.SideBar;

public class FriendListActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards is how unbind knows the bindings are
   * already cleared.
   */
  private FriendListActivity target;

  /**
   * These views are kept only so unbind can detach their listeners, since by then the matching
   * fields on target are already null.
   */
  private View ensureTalkView;
  private View backView;
  private View llSelectedFriendsView;
  private View sidrbarView;
  private View goListTreeView;

  @UiThread
  public FriendListActivity_ViewBinding(FriendListActivity target) {
    // Uses the window's decor view as the search root, so construct this only after setContentView
    // has put every bound id on screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendListActivity_ViewBinding(final FriendListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, quoting the description string, when the id is absent, so a layout
    // missing any of these ids fails here and not later with a NullPointerException.
    view = Utils.findRequiredView(source, R.id.ensure_talk, "field 'ensureTalk' and method 'onClick'");
    target.ensureTalk = Utils.castView(view, R.id.ensure_talk, "field 'ensureTalk'", TextView.class);
    ensureTalkView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances, so taps on these
    // views that land before the flag is re-posted reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Views that take no click are looked up and cast in one findRequiredViewAsType call, and no
    // listener is attached.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_selected_friends, "field 'llSelectedFriends' and method 'onClick'");
    target.llSelectedFriends = Utils.castView(view, R.id.ll_selected_friends, "field 'llSelectedFriends'", LinearLayout.class);
    llSelectedFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.disShowNoFriend = Utils.findRequiredViewAsType(source, R.id.dis_show_no_friend, "field 'disShowNoFriend'", TextView.class);
    target.disFriendlistview = Utils.findRequiredViewAsType(source, R.id.dis_friendlistview, "field 'disFriendlistview'", ListView.class);
    target.disDialog = Utils.findRequiredViewAsType(source, R.id.dis_dialog, "field 'disDialog'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sidrbar, "field 'sidrbar' and method 'onClick'");
    target.sidrbar = Utils.castView(view, R.id.sidrbar, "field 'sidrbar'", SideBar.class);
    sidrbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.deUiSearch = Utils.findRequiredViewAsType(source, R.id.de_ui_search, "field 'deUiSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.go_list_tree, "field 'goListTree' and method 'onClick'");
    target.goListTree = Utils.castView(view, R.id.go_list_tree, "field 'goListTree'", RelativeLayout.class);
    goListTreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendListActivity target = this.target;
    // Makes unbind single-use: target is read and cleared before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to views that no longer belong to
    // it.
    target.ensureTalk = null;
    target.back = null;
    target.title = null;
    target.llSelectedFriends = null;
    target.disShowNoFriend = null;
    target.disFriendlistview = null;
    target.disDialog = null;
    target.sidrbar = null;
    target.deUiSearch = null;
    target.goListTree = null;

    // The anonymous listeners capture target, so they are removed from the saved views; leaving
    // them would keep the activity reachable through its views.
    ensureTalkView.setOnClickListener(null);
    ensureTalkView = null;
    backView.setOnClickListener(null);
    backView = null;
    llSelectedFriendsView.setOnClickListener(null);
    llSelectedFriendsView = null;
    sidrbarView.setOnClickListener(null);
    sidrbarView = null;
    goListTreeView.setOnClickListener(null);
    goListTreeView = null;
  }
}
