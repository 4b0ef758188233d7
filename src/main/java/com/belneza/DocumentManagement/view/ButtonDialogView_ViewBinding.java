/*
 * Finds each ButtonDialogView control by id in a source view and assigns it to the target's
 * fields. It also wires the delete, left and right controls to target.onClick through
 * DebouncingOnClickListener. Those three views are kept in their own fields so that unbind can
 * detach their click listeners after nulling the target's fields. unbind may run only once.
 */
package com.belneza.DocumentManagement.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrovio.legacy.R;

public class ButtonDialogView_ViewBinding implements Unbinder {
  private ButtonDialogView target;

  private View view2131493298;

  private View view2131493725;

  private View view2131494403;

  @UiThread
  public ButtonDialogView_ViewBinding(ButtonDialogView target) {
    // Using the view as its own source resolves the ids in the layout inflated into the
    // ButtonDialogView.
    this(target, target);
  }

  @UiThread
  public ButtonDialogView_ViewBinding(final ButtonDialogView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error. castView then checks that the found view has the expected type.
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onClick'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", ImageView.class);
    view2131493298 = view;
    // The debouncing wrapper filters repeated clicks before forwarding the clicked view to
    // target.onClick, which dispatches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.remind = Utils.findRequiredViewAsType(source, R.id.remind, "field 'remind'", TextView.class);
    target.remindText = Utils.findRequiredViewAsType(source, R.id.remind_text, "field 'remindText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_button, "field 'leftButton' and method 'onClick'");
    target.leftButton = Utils.castView(view, R.id.left_button, "field 'leftButton'", TextView.class);
    view2131493725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.right_button, "field 'rightButton' and method 'onClick'");
    target.rightButton = Utils.castView(view, R.id.right_button, "field 'rightButton'", TextView.class);
    view2131494403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.remindEdit = Utils.findRequiredViewAsType(source, R.id.remind_edit, "field 'remindEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ButtonDialogView target = this.target;
    // target is set to null on the first call, so any second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.delete = null;
    target.remind = null;
    target.remindText = null;
    target.leftButton = null;
    target.line = null;
    target.rightButton = null;
    target.remindEdit = null;

    // Listeners are removed through the kept view fields, because the matching target fields were
    // already set to null above.
    view2131493298.setOnClickListener(null);
    view2131493298 = null;
    view2131493725.setOnClickListener(null);
    view2131493725 = null;
    view2131494403.setOnClickListener(null);
    view2131494403 = null;
  }
}
