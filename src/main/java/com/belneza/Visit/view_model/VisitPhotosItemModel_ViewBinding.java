/*
 * Fills the three PlaceHolderImageView fields of a VisitPhotosItemModel by id, and clears them
 * again on unbind. ButterKnife.bind(this) in the item model's constructor is what creates it.
 */
package com.belneza.Visit.view_model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrovio.legacy.R;
import com.belneza.uitools.PlaceHolderImageView;

/**
 * 功能：VisitPhotosItemModel类初始化
 */
public class VisitPhotosItemModel_ViewBinding implements Unbinder {
    private VisitPhotosItemModel target;

    @UiThread
    public VisitPhotosItemModel_ViewBinding(VisitPhotosItemModel target) {
        // The item model is itself the root of its inflated layout, so it serves as both the
        // target and the view searched.
        this(target, target);
    }

    @UiThread
    public VisitPhotosItemModel_ViewBinding(VisitPhotosItemModel target, View source) {
        this.target = target;
        // A missing id or a view of the wrong type throws, and the quoted text names the field in
        // that error.
        target.takePhotoItem1 = Utils.findRequiredViewAsType(source, R.id.take_photo_item_1, "field 'takePhotoItem1'", PlaceHolderImageView.class);
        target.takePhotoItem2 = Utils.findRequiredViewAsType(source, R.id.take_photo_item_2, "field 'takePhotoItem2'", PlaceHolderImageView.class);
        target.takePhotoItem3 = Utils.findRequiredViewAsType(source, R.id.take_photo_item_3, "field 'takePhotoItem3'", PlaceHolderImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VisitPhotosItemModel target = this.target;
        // target is nulled below, so a second unbind fails here instead of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.takePhotoItem1 = null;
        target.takePhotoItem2 = null;
        target.takePhotoItem3 = null;
    }
}
