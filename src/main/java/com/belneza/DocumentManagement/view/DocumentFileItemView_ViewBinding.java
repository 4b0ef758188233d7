/*
 * Connects DocumentFileItemView's annotated fields to views found under a source view and routes
 * clicks on five views to its onClick. The constructor looks up each required view by id and casts
 * it to the field's type; for click targets it also keeps the view in a field and attaches a
 * debouncing listener. unbind reverses every step, and the binding holds the target and the
 * clicked views until then. ButterKnife.bind(this) in the item view reaches this class through
 * ButterKnife's naming convention.
 */
package com.belneza.DocumentManagement.view;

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
import com.belneza.uitools.VerticalDottedLine;

public class DocumentFileItemView_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the bindings as already released.
   */
  private DocumentFileItemView target;

  /**
   * These five fields keep each view that received a click listener so unbind can detach it; their
   * names are used as they stand.
   */
  private View view2131494480;

  private View view2131492980;

  private View view2131494537;

  private View view2131494482;

  private View view2131493598;

  @UiThread
  public DocumentFileItemView_ViewBinding(DocumentFileItemView target) {
    // Uses the target itself as the root to search, which fits a view that inflated its layout
    // into itself.
    this(target, target);
  }

  @UiThread
  public DocumentFileItemView_ViewBinding(final DocumentFileItemView target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field when the layout lacks the id or the
    // view has another type.
    target.colorButton = Utils.findRequiredViewAsType(source, R.id.color_button, "field 'colorButton'", CircleColorButtonView.class);
    target.fileNameTV = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'fileNameTV'", TextView.class);
    target.fileTimeTV = Utils.findRequiredViewAsType(source, R.id.file_time, "field 'fileTimeTV'", TextView.class);
    target.fileCreateTV = Utils.findRequiredViewAsType(source, R.id.file_create, "field 'fileCreateTV'", TextView.class);
    target.dotedLine = Utils.findRequiredViewAsType(source, R.id.doted_line, "field 'dotedLine'", VerticalDottedLine.class);
    target.selectedText = Utils.findRequiredViewAsType(source, R.id.selected_text, "field 'selectedText'", TextView.class);
    // Click targets are first fetched as plain View so the same reference can be cast into the
    // field and also get the listener.
    view = Utils.findRequiredView(source, R.id.selected_background, "field 'selectedBackground' and method 'onClick'");
    target.selectedBackground = Utils.castView(view, R.id.selected_background, "field 'selectedBackground'", LinearLayout.class);
    view2131494480 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before passing one on to the target's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_background, "field 'allBackground' and method 'onClick'");
    target.allBackground = Utils.castView(view, R.id.all_background, "field 'allBackground'", LinearLayout.class);
    view2131492980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.star = Utils.findRequiredViewAsType(source, R.id.star, "field 'star'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.star_background, "field 'starBackground' and method 'onClick'");
    target.starBackground = Utils.castView(view, R.id.star_background, "field 'starBackground'", LinearLayout.class);
    view2131494537 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.selected_true_background, "field 'selectedTrueBackground' and method 'onClick'");
    target.selectedTrueBackground = Utils.castView(view, R.id.selected_true_background, "field 'selectedTrueBackground'", ImageView.class);
    view2131494482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.folderIcon = Utils.findRequiredViewAsType(source, R.id.folder_icon, "field 'folderIcon'", ImageView.class);
    target.folderShare = Utils.findRequiredViewAsType(source, R.id.folder_share, "field 'folderShare'", ImageView.class);
    // The row view has no field; it is kept only so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.item, "method 'onClick'");
    view2131493598 = view;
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
    DocumentFileItemView target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the target's references to the views.
    target.colorButton = null;
    target.fileNameTV = null;
    target.fileTimeTV = null;
    target.fileCreateTV = null;
    target.dotedLine = null;
    target.selectedText = null;
    target.selectedBackground = null;
    target.allBackground = null;
    target.star = null;
    target.starBackground = null;
    target.selectedTrueBackground = null;
    target.folderIcon = null;
    target.folderShare = null;

    // Removing the listeners stops the views from keeping the target reachable through the
    // anonymous listeners.
    view2131494480.setOnClickListener(null);
    view2131494480 = null;
    view2131492980.setOnClickListener(null);
    view2131492980 = null;
    view2131494537.setOnClickListener(null);
    view2131494537 = null;
    view2131494482.setOnClickListener(null);
    view2131494482 = null;
    view2131493598.setOnClickListener(null);
    view2131493598 = null;
  }
}
