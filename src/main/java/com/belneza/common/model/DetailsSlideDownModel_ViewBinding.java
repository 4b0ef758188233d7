/*
 * Binds a DetailsSlideDownModel's child views into its fields with ButterKnife and sends clicks on
 * the activity-effect button and the three rb buttons to the target's single onClick method. The
 * constructor looks up each required id under the source view, casts it and stores it in the
 * target. For clickable views it also keeps its own reference and attaches a debouncing listener.
 * unbind undoes this in one pass: it nulls the target's fields, then detaches and drops the
 * listeners, and it can succeed only once per binding.
 */
package com.belneza.common.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrovio.legacy.R;
import com.belneza.Wlist.MaterialTextView;
import com.belneza.uitools.NoScrollViewPager;

public class DetailsSlideDownModel_ViewBinding implements Unbinder {
  private DetailsSlideDownModel target;

  /**
   * Views that carry a listener are kept here as well as in the target, because unbind nulls the
   * target's fields before it detaches the listeners.
   */
  private View btActivityEffectBound;
  private View rb1PersonalDetailsBound;
  private View rb2PersonalDetailsBound;
  private View rb3PersonalDetailsBound;

  @UiThread
  public DetailsSlideDownModel_ViewBinding(DetailsSlideDownModel target) {
    // The target is passed as its own source view, so every id is searched for inside the target's
    // own hierarchy.
    this(target, target);
  }

  @UiThread
  public DetailsSlideDownModel_ViewBinding(final DetailsSlideDownModel target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field when the id is missing, so binding
    // stops at the first absent view.
    target.notice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'notice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_activity_effect, "field 'btActivityEffect' and method 'onClick'");
    target.btActivityEffect = Utils.castView(view, R.id.bt_activity_effect, "field 'btActivityEffect'", MaterialTextView.class);
    btActivityEffectBound = view;
    // All four listeners call the same onClick with the clicked view, so the target tells the
    // buttons apart by the view it receives; the debouncing base class suppresses rapid repeat
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb1_personal_details, "field 'rb1PersonalDetails' and method 'onClick'");
    target.rb1PersonalDetails = Utils.castView(view, R.id.rb1_personal_details, "field 'rb1PersonalDetails'", MaterialTextView.class);
    rb1PersonalDetailsBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb2_personal_details, "field 'rb2PersonalDetails' and method 'onClick'");
    target.rb2PersonalDetails = Utils.castView(view, R.id.rb2_personal_details, "field 'rb2PersonalDetails'", MaterialTextView.class);
    rb2PersonalDetailsBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb3_personal_details, "field 'rb3PersonalDetails' and method 'onClick'");
    target.rb3PersonalDetails = Utils.castView(view, R.id.rb3_personal_details, "field 'rb3PersonalDetails'", MaterialTextView.class);
    rb3PersonalDetailsBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.personalDetailsRadioGroup = Utils.findRequiredViewAsType(source, R.id.personal_details_radio_group, "field 'personalDetailsRadioGroup'", LinearLayout.class);
    target.nsvpPersonalDetails = Utils.findRequiredViewAsType(source, R.id.nsvp_personal_details, "field 'nsvpPersonalDetails'", NoScrollViewPager.class);
    target.llMorePersonalDetails = Utils.findRequiredViewAsType(source, R.id.ll_more_personal_details, "field 'llMorePersonalDetails'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsSlideDownModel target = this.target;
    // A second call finds target already null and throws, so each binding is unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notice = null;
    target.btActivityEffect = null;
    target.rb1PersonalDetails = null;
    target.rb2PersonalDetails = null;
    target.rb3PersonalDetails = null;
    target.personalDetailsRadioGroup = null;
    target.nsvpPersonalDetails = null;
    target.llMorePersonalDetails = null;

    // Clearing the listeners stops the views from holding the anonymous listeners, which reference
    // the old target.
    btActivityEffectBound.setOnClickListener(null);
    btActivityEffectBound = null;
    rb1PersonalDetailsBound.setOnClickListener(null);
    rb1PersonalDetailsBound = null;
    rb2PersonalDetailsBound.setOnClickListener(null);
    rb2PersonalDetailsBound = null;
    rb3PersonalDetailsBound.setOnClickListener(null);
    rb3PersonalDetailsBound = null;
  }
}
