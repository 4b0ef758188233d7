/*
 * Connects the views of a CityActivity layout to the activity's fields and sends clicks on five of
 * them to its onClick, then undoes all of it in unbind. The constructor looks up each view by id
 * under a root view and casts it where the field type needs it. It also keeps every clickable view
 * in a field of its own, so that unbind can later detach the listener. unbind may run once; a
 * second call throws because target is already null by then.
 */
package com.belneza.Address.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrovio.legacy.R;

public class CityActivity_ViewBinding implements Unbinder {
  private CityActivity target;

  private View view2131493174;

  private View view2131493186;

  private View view2131493176;

  private View view2131493183;

  private View view2131493298;

  @UiThread
  public CityActivity_ViewBinding(CityActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityActivity_ViewBinding(final CityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source; the description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.choice_city, "field 'choiceCity' and method 'onClick'");
    target.choiceCity = Utils.castView(view, R.id.choice_city, "field 'choiceCity'", TextView.class);
    // Kept so unbind can remove this listener later; the same pattern repeats for each clickable
    // view below.
    view2131493174 = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so a quick double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.choiceCityAddress = Utils.findRequiredViewAsType(source, R.id.choice_city_address, "field 'choiceCityAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.city_save, "field 'citySave' and method 'onClick'");
    target.citySave = Utils.castView(view, R.id.city_save, "field 'citySave'", TextView.class);
    view2131493186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.city_address_required = Utils.findRequiredViewAsType(source, R.id.city_address_required, "field 'city_address_required'", TextView.class);
    view = Utils.findRequiredView(source, R.id.choice_city_image, "field 'choice_city_image' and method 'onClick'");
    target.choice_city_image = Utils.castView(view, R.id.choice_city_image, "field 'choice_city_image'", ImageView.class);
    view2131493176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.city_back, "field 'cityBack' and method 'onClick'");
    target.cityBack = Utils.castView(view, R.id.city_back, "field 'cityBack'", ImageView.class);
    view2131493183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.checkBoxContent = Utils.findRequiredViewAsType(source, R.id.check_box_content, "field 'checkBoxContent'", CheckBox.class);
    // The delete view has a click handler but no field on the activity, so unbind clears only its
    // listener.
    view = Utils.findRequiredView(source, R.id.delete, "method 'onClick'");
    view2131493298 = view;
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
    CityActivity target = this.target;
    // target doubles as the flag that the binding is still live, which is why it is nulled before
    // anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.choiceCity = null;
    target.choiceCityAddress = null;
    target.citySave = null;
    target.city_address_required = null;
    target.choice_city_image = null;
    target.cityBack = null;
    target.checkBoxContent = null;

    // Detaching the listeners drops the anonymous classes, which capture the activity, so they no
    // longer keep it reachable from its views.
    view2131493174.setOnClickListener(null);
    view2131493174 = null;
    view2131493186.setOnClickListener(null);
    view2131493186 = null;
    view2131493176.setOnClickListener(null);
    view2131493176 = null;
    view2131493183.setOnClickListener(null);
    view2131493183 = null;
    view2131493298.setOnClickListener(null);
    view2131493298 = null;
  }
}
