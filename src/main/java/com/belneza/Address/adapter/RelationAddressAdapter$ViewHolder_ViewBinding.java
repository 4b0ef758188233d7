/*
 * Fills the three view fields of an address-list row holder from its root view, and clears them
 * again on unbind.
 */
package com.belneza.Address.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrovio.legacy.R;

public class RelationAddressAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RelationAddressAdapter.ViewHolder target;

  @UiThread
  public RelationAddressAdapter$ViewHolder_ViewBinding(RelationAddressAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the row or the view has another type.
    // The message names the field it was meant for.
    target.itemAddress = Utils.findRequiredViewAsType(source, R.id.item_address, "field 'itemAddress'", TextView.class);
    target.checkBoxDefault = Utils.findRequiredViewAsType(source, R.id.check_box_default, "field 'checkBoxDefault'", CheckBox.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelationAddressAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemAddress = null;
    target.checkBoxDefault = null;
    target.delete = null;
  }
}
