/*
 * Connects ChoiceCityActivity's annotated fields and click handler to views under a given root.
 * The constructor finds the list, back icon and confirm text by id and casts each to its expected
 * type. It also attaches debouncing click listeners that forward to target.onClick. unbind
 * reverses this by nulling the fields and detaching both listeners.
 */
package com.belneza.Address.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrovio.legacy.R;

public class ChoiceCityActivity_ViewBinding implements Unbinder {
  private ChoiceCityActivity target;

  private View view2131493183;

  private View view2131493378;

  @UiThread
  public ChoiceCityActivity_ViewBinding(ChoiceCityActivity target) {
    // Uses the window's decor view as root, so it must run after setContentView has inflated the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceCityActivity_ViewBinding(final ChoiceCityActivity target, View source) {
    this.target = target;

    View view;
    target.city_listview = Utils.findRequiredViewAsType(source, R.id.city_listview, "field 'city_listview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.city_back, "field 'cityBack' and method 'onClick'");
    target.cityBack = Utils.castView(view, R.id.city_back, "field 'cityBack'", ImageView.class);
    // Kept so unbind can detach this view's listener later.
    view2131493183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ensure_address, "field 'ensureAddress' and method 'onClick'");
    target.ensureAddress = Utils.castView(view, R.id.ensure_address, "field 'ensureAddress'", TextView.class);
    view2131493378 = view;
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
    ChoiceCityActivity target = this.target;
    // Bindings can be cleared only once; target is nulled here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.city_listview = null;
    target.cityBack = null;
    target.ensureAddress = null;

    view2131493183.setOnClickListener(null);
    view2131493183 = null;
    view2131493378.setOnClickListener(null);
    view2131493378 = null;
  }
}
