package com.belneza.DocumentManagement.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrovio.legacy.R;
import com.belneza.DocumentManagement.view.TitleView;

/**
 * Connects DocumentNewFolder's fields to views found by id and sends clicks on button_all to its
 * onClick. The constructor looks up each view as required, checks its class and assigns it;
 * button_all also gets a click listener. unbind reverses this: it nulls every field, detaches the
 * listener and marks the binding used, so a second unbind throws. The target reference is dropped
 * before the fields are cleared.
 */
public class DocumentNewFolder_ViewBinding implements Unbinder {
  private DocumentNewFolder target;

  /**
   * Kept only so unbind can remove the click listener it attached.
   */
  private View buttonAllView;

  @UiThread
  public DocumentNewFolder_ViewBinding(DocumentNewFolder target) {
    // Defaults the search root to the window's decor view, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DocumentNewFolder_ViewBinding(final DocumentNewFolder target, View source) {
    this.target = target;

    // One local variable is reused for button_all, because that view is both stored in a field and
    // given a listener.
    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.folderName = Utils.findRequiredViewAsType(source, R.id.folder_name, "field 'folderName'", EditText.class);
    target.upFilesRemind = Utils.findRequiredViewAsType(source, R.id.up_files_remind, "field 'upFilesRemind'", CheckBox.class);
    target.shareFilesRemind = Utils.findRequiredViewAsType(source, R.id.share_files_remind, "field 'shareFilesRemind'", CheckBox.class);
    target.userLl = Utils.findRequiredViewAsType(source, R.id.user_ll, "field 'userLl'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    // Fetched untyped first, because the same view is cast for the field and then used for the
    // listener; the error text names both uses.
    view = Utils.findRequiredView(source, R.id.button_all, "field 'buttonAll' and method 'onClick'");
    target.buttonAll = Utils.castView(view, R.id.button_all, "field 'buttonAll'", LinearLayout.class);
    buttonAllView = view;
    // DebouncingOnClickListener ignores clicks that come too close together, so a fast double tap
    // starts the user chooser only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.shareText = Utils.findRequiredViewAsType(source, R.id.share_text, "field 'shareText'", TextView.class);
    target.chioceAll = Utils.findRequiredViewAsType(source, R.id.chioce_all, "field 'chioceAll'", LinearLayout.class);
    target.folderNameRl = Utils.findRequiredViewAsType(source, R.id.folder_name_rl, "field 'folderNameRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocumentNewFolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.folderName = null;
    target.upFilesRemind = null;
    target.shareFilesRemind = null;
    target.userLl = null;
    target.scrollView = null;
    target.imageView = null;
    target.buttonAll = null;
    target.shareText = null;
    target.chioceAll = null;
    target.folderNameRl = null;

    // Removing the listener stops the view from keeping a reference to the activity through the
    // anonymous click handler.
    buttonAllView.setOnClickListener(null);
    buttonAllView = null;
  }
}
