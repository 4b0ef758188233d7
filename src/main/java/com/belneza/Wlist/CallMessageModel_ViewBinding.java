/*
 * Connects CallMessageModel's two ImageView fields to views found by id, and clears them again on
 * unbind. The one-argument constructor uses the target itself as the view root to search. unbind
 * nulls the stored target first, so a second call throws IllegalStateException.
 */
package com.belneza.Wlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrovio.legacy.R;

public class CallMessageModel_ViewBinding implements Unbinder {
  private CallMessageModel target;

  @UiThread
  public CallMessageModel_ViewBinding(CallMessageModel target) {
    this(target, target);
  }

  @UiThread
  public CallMessageModel_ViewBinding(CallMessageModel target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is not an ImageView, and names
    // the field in its message.
    target.call = Utils.findRequiredViewAsType(source, R.id.call, "field 'call'", ImageView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallMessageModel target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.call = null;
    target.message = null;
  }
}
