/*
 * Binds the eight @BindView fields of DocumentSearch to views found under a root view and clears
 * them again on unbind. The one-argument constructor uses the activity's window decor view as that
 * root. Each lookup goes through Butter Knife's findRequiredViewAsType, which throws an exception
 * naming the field if the id is absent or the view has another type. A layout missing any of these
 * ids therefore cannot be bound.
 */
package com.belneza.DocumentManagement.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrovio.legacy.R;
import com.belneza.DocumentManagement.view.ButtonAllView;
import com.belneza.DocumentManagement.view.DocumentListItemView;
import com.belneza.DocumentManagement.view.FolderRouteView;
import com.belneza.DocumentManagement.view.TitleView;

public class DocumentSearch_ViewBinding implements Unbinder {
    private DocumentSearch target;

    @UiThread
    public DocumentSearch_ViewBinding(DocumentSearch target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DocumentSearch_ViewBinding(DocumentSearch target, View source) {
        this.target = target;

        target.noticeText = Utils.findRequiredViewAsType(source, R.id.notice_text, "field 'noticeText'", LinearLayout.class);
        target.serachListView = Utils.findRequiredViewAsType(source, R.id.serach_list_view, "field 'serachListView'", DocumentListItemView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
        target.serachTip = Utils.findRequiredViewAsType(source, R.id.serach_tip, "field 'serachTip'", TextView.class);
        target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", ButtonAllView.class);
        target.pop = Utils.findRequiredViewAsType(source, R.id.pop, "field 'pop'", TextView.class);
        target.buttonAll = Utils.findRequiredViewAsType(source, R.id.button_all, "field 'buttonAll'", LinearLayout.class);
        target.folderRoute = Utils.findRequiredViewAsType(source, R.id.folder_route, "field 'folderRoute'", FolderRouteView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DocumentSearch target = this.target;
        // Calling unbind twice throws, because target is set to null before the fields are
        // cleared; nulling every field stops the activity from holding on to its views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.noticeText = null;
        target.serachListView = null;
        target.title = null;
        target.serachTip = null;
        target.button = null;
        target.pop = null;
        target.buttonAll = null;
        target.folderRoute = null;
    }
}
