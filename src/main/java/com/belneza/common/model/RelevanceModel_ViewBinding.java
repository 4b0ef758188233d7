/*
 * Binds a RelevanceModel's two title TextViews, its CustomGridView and a notification TextView
 * into its fields with ButterKnife, and sends clicks on both titles to the target's onClick.
 * Clickable views are also held here so that unbind can remove their listeners after it nulls the
 * target's fields. unbind throws if it is called twice.
 */
package com.belneza.common.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrovio.legacy.R;
import com.belneza.tools.CustomGridView;

public class RelevanceModel_ViewBinding implements Unbinder {
  private RelevanceModel target;

  private View correlationTitleGuanlianBound;
  private View correlationTitleNewBound;

  @UiThread
  public RelevanceModel_ViewBinding(RelevanceModel target) {
    // Uses the target itself as the source view, so the ids must lie within the target's own
    // layout.
    this(target, target);
  }

  @UiThread
  public RelevanceModel_ViewBinding(final RelevanceModel target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.correlation_title_guanlian, "field 'correlationTitleGuanlian' and method 'onClick'");
    target.correlationTitleGuanlian = Utils.castView(view, R.id.correlation_title_guanlian, "field 'correlationTitleGuanlian'", TextView.class);
    correlationTitleGuanlianBound = view;
    // Both titles share one onClick, so the target must branch on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.correlation_title_new, "field 'correlationTitleNew' and method 'onClick'");
    target.correlationTitleNew = Utils.castView(view, R.id.correlation_title_new, "field 'correlationTitleNew'", TextView.class);
    correlationTitleNewBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A required lookup throws, naming the field, when an id is absent, so a missing grid or
    // notification view aborts the binding.
    target.drawerContentDetails = Utils.findRequiredViewAsType(source, R.id.drawer_content_details, "field 'drawerContentDetails'", CustomGridView.class);
    target.drawerNotification = Utils.findRequiredViewAsType(source, R.id.drawer_notification, "field 'drawerNotification'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelevanceModel target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field writes makes any later unbind call hit the already-cleared
    // check.
    this.target = null;

    target.correlationTitleGuanlian = null;
    target.correlationTitleNew = null;
    target.drawerContentDetails = null;
    target.drawerNotification = null;

    correlationTitleGuanlianBound.setOnClickListener(null);
    correlationTitleGuanlianBound = null;
    correlationTitleNewBound.setOnClickListener(null);
    correlationTitleNewBound = null;
  }
}
