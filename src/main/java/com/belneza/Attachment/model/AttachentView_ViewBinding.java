/*
 * ButterKnife binding for AttachentView. The constructor finds the divider, item container and
 * delete icon in the source view, failing fast if one is missing. It gives the delete icon a
 * debounced click listener that calls the target's onClick. unbind clears those fields and the
 * listener, and may run only once.
 */
package com.belneza.Attachment.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrovio.legacy.R;

public class AttachentView_ViewBinding implements Unbinder {
  private AttachentView target;

  private View attachmentDeleteView;

  @UiThread
  public AttachentView_ViewBinding(AttachentView target) {
    // The target is its own source because AttachentView inflates its layout into itself.
    this(target, target);
  }

  @UiThread
  public AttachentView_ViewBinding(final AttachentView target, View source) {
    this.target = target;

    View view;
    target.attachmentLine = Utils.findRequiredView(source, R.id.attachment_line, "field 'attachmentLine'");
    target.allItem = Utils.findRequiredViewAsType(source, R.id.all_item, "field 'allItem'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.attachment_delete, "field 'attachmentDelete' and method 'onClick'");
    target.attachmentDelete = Utils.castView(view, R.id.attachment_delete, "field 'attachmentDelete'", ImageView.class);
    // Kept so unbind can remove the click listener.
    attachmentDeleteView = view;
    // The debouncing listener filters rapid repeat clicks, so one tap opens one confirmation
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AttachentView target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attachmentLine = null;
    target.allItem = null;
    target.attachmentDelete = null;

    attachmentDeleteView.setOnClickListener(null);
    attachmentDeleteView = null;
  }
}
