/*
 * Binds the three view fields of a grid cell's holder from the cell's inflated layout, and clears
 * them on unbind. The constructor looks up each view by id and casts it, and the lookup throws if
 * the view is missing or has the wrong type.
 */
package com.belneza.CRM.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrovio.legacy.R;

public class ItemGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemGridAdapter.ViewHolder target;

  @UiThread
  public ItemGridAdapter$ViewHolder_ViewBinding(ItemGridAdapter.ViewHolder target, View source) {
    this.target = target;

    target.picModule = Utils.findRequiredViewAsType(source, R.id.pic_module, "field 'picModule'", ImageView.class);
    target.nameModule = Utils.findRequiredViewAsType(source, R.id.name_module, "field 'nameModule'", TextView.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemGridAdapter.ViewHolder target = this.target;
    // A null target means unbind has already run, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picModule = null;
    target.nameModule = null;
    target.background = null;
  }
}
