/*
 * Links four views of a RelationAddressActivity layout to its fields and sends clicks on
 * add_address and address_back to its onClick; unbind clears the fields and both listeners. The
 * two clickable views are also held here, because unbind clears the activity's fields first and
 * still needs the views to detach the listeners.
 */
package com.belneza.Address.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrovio.legacy.R;

public class RelationAddressActivity_ViewBinding implements Unbinder {
  private RelationAddressActivity target;

  private View view2131492942;

  private View view2131492961;

  @UiThread
  public RelationAddressActivity_ViewBinding(RelationAddressActivity target) {
    // Searches the whole activity window for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RelationAddressActivity_ViewBinding(final RelationAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, using this description in the error message.
    view = Utils.findRequiredView(source, R.id.add_address, "field 'addAddress' and method 'onClick'");
    target.addAddress = Utils.castView(view, R.id.add_address, "field 'addAddress'", ImageView.class);
    view2131492942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_back, "field 'addressBack' and method 'onClick'");
    target.addressBack = Utils.castView(view, R.id.address_back, "field 'addressBack'", ImageView.class);
    view2131492961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linearLayout1 = Utils.findRequiredViewAsType(source, R.id.linearLayout1, "field 'linearLayout1'", RelativeLayout.class);
    target.lvAddress = Utils.findRequiredViewAsType(source, R.id.lv_address, "field 'lvAddress'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelationAddressActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addAddress = null;
    target.addressBack = null;
    target.linearLayout1 = null;
    target.lvAddress = null;

    // Removing the listeners drops the anonymous classes, which keep a reference to the activity.
    view2131492942.setOnClickListener(null);
    view2131492942 = null;
    view2131492961.setOnClickListener(null);
    view2131492961 = null;
  }
}
