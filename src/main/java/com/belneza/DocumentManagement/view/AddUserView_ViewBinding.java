/*
 * Connects an AddUserView to its child views: the constructor looks up each required view by id,
 * assigns it to the matching field of the target, and gives the permission area and the delete
 * icon click listeners that call the target's onClick. unbind clears these fields and listeners
 * and may run only once.
 */
package com.belneza.DocumentManagement.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrovio.legacy.R;

public class AddUserView_ViewBinding implements Unbinder {
  private AddUserView target;

  /**
   * Kept so unbind can remove the click listener from the permission area; view2131493298 does the
   * same for the delete icon.
   */
  private View view2131493167;

  private View view2131493298;

  @UiThread
  public AddUserView_ViewBinding(AddUserView target) {
    // AddUserView is itself the root of its inflated layout, so it serves as both the target and
    // the view that is searched.
    this(target, target);
  }

  @UiThread
  public AddUserView_ViewBinding(final AddUserView target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, so a layout
    // change fails here rather than later.
    target.permissionTypeSpinner = Utils.findRequiredViewAsType(source, R.id.permission_type_spinner, "field 'permissionTypeSpinner'", Spinner.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.permissionType = Utils.findRequiredViewAsType(source, R.id.permission_type, "field 'permissionType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chioce_permission, "field 'chiocePermission' and method 'onClick'");
    target.chiocePermission = Utils.castView(view, R.id.chioce_permission, "field 'chiocePermission'", RelativeLayout.class);
    view2131493167 = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so one tap on
    // delete posts one message.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onClick'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", ImageView.class);
    view2131493298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddUserView target = this.target;
    // A second call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.permissionTypeSpinner = null;
    target.userIcon = null;
    target.userName = null;
    target.permissionType = null;
    target.chiocePermission = null;
    target.delete = null;

    // Listeners are removed from the views kept above, so after unbind no click can reach the old
    // target.
    view2131493167.setOnClickListener(null);
    view2131493167 = null;
    view2131493298.setOnClickListener(null);
    view2131493298 = null;
  }
}
