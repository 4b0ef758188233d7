/*
 * Connects PrivateChatDetailActivity's back ImageView to its field and sends its clicks, through a
 * debouncing listener, to the activity's no-argument onClick. unbind clears the field and the
 * listener and can run only once.
 */
package com.belneza.ry.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrovio.legacy.R;

public class PrivateChatDetailActivity_ViewBinding implements Unbinder {
  private PrivateChatDetailActivity target;

  private View backView;

  @UiThread
  public PrivateChatDetailActivity_ViewBinding(PrivateChatDetailActivity target) {
    // Searches from the decor view, so build this after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivateChatDetailActivity_ViewBinding(final PrivateChatDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // onClick takes no argument, so the clicked view is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivateChatDetailActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
