/*
 * Looks up the four child views of an address item view, stores them in its fields and sends
 * clicks on each to its onClick. The one-argument constructor searches the view itself. Every
 * click goes through a debouncing listener, so quick repeat taps are filtered before onClick sees
 * them. unbind clears the fields and listeners, and calling it twice throws.
 */
package com.belneza.Address.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrovio.legacy.R;

public class RelationAddressItemView_ViewBinding implements Unbinder {
  private RelationAddressItemView target;

  private View itemAddressView;

  private View checkBoxDefaultView;

  private View addressItemDeleteView;

  private View setDefaultAddressView;

  @UiThread
  public RelationAddressItemView_ViewBinding(RelationAddressItemView target) {
    // The view is both the target and the search root, because its children were inflated into it.
    this(target, target);
  }

  @UiThread
  public RelationAddressItemView_ViewBinding(final RelationAddressItemView target, View source) {
    this.target = target;

    View view;
    // Lookup and type check are separate steps here, because the same view also gets a click
    // listener. Either step fails with a message naming the field and the method.
    view = Utils.findRequiredView(source, R.id.item_address, "field 'itemAddress' and method 'onClick'");
    target.itemAddress = Utils.castView(view, R.id.item_address, "field 'itemAddress'", TextView.class);
    // The view reference is kept so unbind can still remove its listener after the target's fields
    // are cleared.
    itemAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_box_default, "field 'checkBoxDefault' and method 'onClick'");
    target.checkBoxDefault = Utils.castView(view, R.id.check_box_default, "field 'checkBoxDefault'", CheckBox.class);
    checkBoxDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_item_delete, "field 'addressItemDelete' and method 'onClick'");
    target.addressItemDelete = Utils.castView(view, R.id.address_item_delete, "field 'addressItemDelete'", ImageView.class);
    addressItemDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_default_address, "field 'setDefaultAddress' and method 'onClick'");
    target.setDefaultAddress = Utils.castView(view, R.id.set_default_address, "field 'setDefaultAddress'", TextView.class);
    setDefaultAddressView = view;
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
    RelationAddressItemView target = this.target;
    // target is null after the first unbind, so a second call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemAddress = null;
    target.checkBoxDefault = null;
    target.addressItemDelete = null;
    target.setDefaultAddress = null;

    // Removing the listeners stops the views from calling onClick on the released target.
    itemAddressView.setOnClickListener(null);
    itemAddressView = null;
    checkBoxDefaultView.setOnClickListener(null);
    checkBoxDefaultView = null;
    addressItemDeleteView.setOnClickListener(null);
    addressItemDeleteView = null;
    setDefaultAddressView.setOnClickListener(null);
    setDefaultAddressView = null;
  }
}
