/*
 * ButterKnife view binding for DocumentChioceFolder: the constructor looks up five views by id
 * under a root view and stores them in the activity's package-private fields, and unbind sets
 * those fields back to null. The one-argument constructor uses the window's decor view as that
 * root.
 */
package com.belneza.DocumentManagement.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrovio.legacy.R;
import com.belneza.DocumentManagement.view.ButtonAllView;
import com.belneza.DocumentManagement.view.DocumentListView;
import com.belneza.DocumentManagement.view.FolderRouteView;
import com.belneza.DocumentManagement.view.PointMoreView;
import com.belneza.DocumentManagement.view.TitleView;

public class DocumentChioceFolder_ViewBinding implements Unbinder {
  private DocumentChioceFolder target;

  @UiThread
  public DocumentChioceFolder_ViewBinding(DocumentChioceFolder target) {
    // The decor view is the window root, so the ids are found only after the activity has called
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DocumentChioceFolder_ViewBinding(DocumentChioceFolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing from the layout or its view has another
    // class, so the layout and these field types must stay in step.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", DocumentListView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", ButtonAllView.class);
    target.moreButton = Utils.findRequiredViewAsType(source, R.id.more_button, "field 'moreButton'", PointMoreView.class);
    target.folderRoute = Utils.findRequiredViewAsType(source, R.id.folder_route, "field 'folderRoute'", FolderRouteView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocumentChioceFolder target = this.target;
    // this.target is nulled before the fields are cleared, so a second unbind call fails here
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.list = null;
    target.button = null;
    target.moreButton = null;
    target.folderRoute = null;
  }
}
