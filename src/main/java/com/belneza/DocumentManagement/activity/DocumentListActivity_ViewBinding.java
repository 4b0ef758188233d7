/*
 * Fills the five view fields of DocumentListActivity from a view tree and clears them again. The
 * constructor looks up each id as a required view of the expected class, and unbind sets each
 * field back to null. unbind works only once per binding.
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

public class DocumentListActivity_ViewBinding implements Unbinder {
  private DocumentListActivity target;

  @UiThread
  public DocumentListActivity_ViewBinding(DocumentListActivity target) {
    // Without an explicit root view, the activity window's decor view is searched, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DocumentListActivity_ViewBinding(DocumentListActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing or the view has the wrong class;
    // the quoted text names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", DocumentListView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", ButtonAllView.class);
    target.moreButton = Utils.findRequiredViewAsType(source, R.id.more_button, "field 'moreButton'", PointMoreView.class);
    target.folderRoute = Utils.findRequiredViewAsType(source, R.id.folder_route, "field 'folderRoute'", FolderRouteView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocumentListActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing, because target was set to null the
    // first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.list = null;
    target.button = null;
    target.moreButton = null;
    target.folderRoute = null;
  }
}
