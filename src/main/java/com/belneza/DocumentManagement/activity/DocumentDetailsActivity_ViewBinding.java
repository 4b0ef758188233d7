/*
 * Binds DocumentDetailsActivity's annotated fields to views found by id under a root view. Five of
 * those views are also wired to the activity's onClick. The constructor performs the binding once.
 * unbind reverses it by nulling every bound field and detaching the five listeners, and it may be
 * called only once per binding.
 */
package com.belneza.DocumentManagement.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrovio.legacy.R;
import com.belneza.DocumentManagement.view.TitleView;
import com.belneza.PhotoBrowse.PhotoView;

public class DocumentDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private DocumentDetailsActivity target;

  /**
   * Kept only so unbind can remove the click listeners it set on these views.
   */
  private View downloadView;
  private View approvalView;
  private View delegateView;
  private View preShowView;
  private View remindView;

  @UiThread
  public DocumentDetailsActivity_ViewBinding(DocumentDetailsActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set;
    // onCreate calls ButterKnife.bind after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DocumentDetailsActivity_ViewBinding(final DocumentDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is absent under source or the
    // view has another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.folder = Utils.findRequiredViewAsType(source, R.id.folder, "field 'folder'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.size = Utils.findRequiredViewAsType(source, R.id.size, "field 'size'", TextView.class);
    target.createName = Utils.findRequiredViewAsType(source, R.id.create_name, "field 'createName'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
    target.updateTime = Utils.findRequiredViewAsType(source, R.id.update_time, "field 'updateTime'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    // download is both a field and a click target. It is looked up once, cast, remembered for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.download, "field 'download' and method 'onClick'");
    target.download = Utils.castView(view, R.id.download, "field 'download'", LinearLayout.class);
    downloadView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // been handled, so one quick double tap cannot run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.approval, "field 'approval' and method 'onClick'");
    target.approval = Utils.castView(view, R.id.approval, "field 'approval'", LinearLayout.class);
    approvalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.delegate, "field 'delegate' and method 'onClick'");
    target.delegate = Utils.castView(view, R.id.delegate, "field 'delegate'", LinearLayout.class);
    delegateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // buttonAll has no click handler, so only its field is set.
    target.buttonAll = Utils.findRequiredViewAsType(source, R.id.button_all, "field 'buttonAll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.pre_show, "field 'preShow' and method 'onClick'");
    target.preShow = Utils.castView(view, R.id.pre_show, "field 'preShow'", LinearLayout.class);
    preShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.remind, "field 'remind' and method 'onClick'");
    target.remind = Utils.castView(view, R.id.remind, "field 'remind'", TextView.class);
    remindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", LinearLayout.class);
    target.attachmentImg = Utils.findRequiredViewAsType(source, R.id.attachment_img, "field 'attachmentImg'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocumentDetailsActivity target = this.target;
    // A second unbind throws rather than silently nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.name = null;
    target.folder = null;
    target.type = null;
    target.size = null;
    target.createName = null;
    target.createTime = null;
    target.updateTime = null;
    target.imageView = null;
    target.download = null;
    target.approval = null;
    target.delegate = null;
    target.buttonAll = null;
    target.preShow = null;
    target.remind = null;
    target.message = null;
    target.attachmentImg = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbind.
    downloadView.setOnClickListener(null);
    downloadView = null;
    approvalView.setOnClickListener(null);
    approvalView = null;
    delegateView.setOnClickListener(null);
    delegateView = null;
    preShowView.setOnClickListener(null);
    preShowView = null;
    remindView.setOnClickListener(null);
    remindView = null;
  }
}
