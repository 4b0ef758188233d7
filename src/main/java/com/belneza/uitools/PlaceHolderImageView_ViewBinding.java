/*
 * ButterKnife binding for PlaceHolderImageView. The constructor looks up four child views by id in
 * the source view and assigns them to the target's package-private fields, and unbind clears them
 * again. ButterKnife.bind(this) in PlaceHolderImageView resolves to this class by its name.
 */
package com.belneza.uitools;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrovio.legacy.R;
import com.belneza.PhotoBrowse.PhotoView;

public class PlaceHolderImageView_ViewBinding implements Unbinder {
  private PlaceHolderImageView target;

  @UiThread
  public PlaceHolderImageView_ViewBinding(PlaceHolderImageView target) {
    // The view binds itself, so it serves as both the field owner and the root searched for ids.
    this(target, target);
  }

  @UiThread
  public PlaceHolderImageView_ViewBinding(PlaceHolderImageView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if an id is missing or its view is of
    // another type.
    target.loadingLl = Utils.findRequiredViewAsType(source, R.id.loading_ll, "field 'loadingLl'", LinearLayout.class);
    target.loadFail = Utils.findRequiredViewAsType(source, R.id.load_fail, "field 'loadFail'", ImageView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ImageView.class);
    target.loadSuccess = Utils.findRequiredViewAsType(source, R.id.load_success, "field 'loadSuccess'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaceHolderImageView target = this.target;
    // unbind may run only once; a second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingLl = null;
    target.loadFail = null;
    target.loading = null;
    target.loadSuccess = null;
  }
}
