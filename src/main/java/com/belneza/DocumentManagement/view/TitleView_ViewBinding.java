/*
 * Wires a TitleView to the children of its inflated title layout. Eight fields are filled from
 * required ids, and five of those views get click listeners that all forward to TitleView.onClick,
 * which tells them apart by id. Each clickable view is also held here so that unbind can remove
 * its listener, and unbind may run only once.
 */
package com.belneza.DocumentManagement.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrovio.legacy.R;
import com.belneza.uitools.LightView;

public class TitleView_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a repeated unbind is detected.
   */
  private TitleView target;

  /**
   * Each of the five View fields mirrors one clickable child and exists only so unbind can clear
   * its listener.
   */
  private View view2131493038;

  private View view2131494457;

  private View view2131492985;

  private View view2131494516;

  private View view2131493171;

  @UiThread
  public TitleView_ViewBinding(TitleView target) {
    // TitleView inflates its layout into itself, so the view also serves as the root searched for
    // children.
    this(target, target);
  }

  @UiThread
  public TitleView_ViewBinding(final TitleView target, View source) {
    this.target = target;

    View view;
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    // Each lookup throws if the id is missing from the inflated layout, so a layout that drops one
    // of these ids fails at bind time.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LightView.class);
    view2131493038 = view;
    // Debounced so that rapid repeat taps reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onClick'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", LightView.class);
    view2131494457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_select, "field 'allSelect' and method 'onClick'");
    target.allSelect = Utils.castView(view, R.id.all_select, "field 'allSelect'", TextView.class);
    view2131492985 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sort, "field 'sort' and method 'onClick'");
    target.sort = Utils.castView(view, R.id.sort, "field 'sort'", LightView.class);
    view2131494516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chioce_type, "field 'chioceType' and method 'onClick'");
    target.chioceType = Utils.castView(view, R.id.chioce_type, "field 'chioceType'", TextView.class);
    view2131493171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TitleView target = this.target;
    // Guards against a second unbind, after which the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.back = null;
    target.more = null;
    target.search = null;
    target.allSelect = null;
    target.sort = null;
    target.chioceType = null;
    target.text2 = null;

    // Listeners are removed as well as the references dropped, so later taps no longer call into
    // the released target.
    view2131493038.setOnClickListener(null);
    view2131493038 = null;
    view2131494457.setOnClickListener(null);
    view2131494457 = null;
    view2131492985.setOnClickListener(null);
    view2131492985 = null;
    view2131494516.setOnClickListener(null);
    view2131494516 = null;
    view2131493171.setOnClickListener(null);
    view2131493171 = null;
  }
}
