/*
 * Wires the seven clickable views of DocumentSelectFileType to its single onClick method and
 * removes those listeners on unbind. Each view is found with Butter Knife's findRequiredView,
 * which throws if the id is missing from the layout. Each view gets a DebouncingOnClickListener.
 * All those listeners share one enabled flag and ignore clicks until a posted runnable turns it
 * back on, so a fast double tap, even across two buttons, produces one onClick. The found views
 * are kept in fields so unbind can reach them; the activity holds no bound view fields, so nothing
 * is cleared on it.
 */
package com.belneza.DocumentManagement.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrovio.legacy.R;

public class DocumentSelectFileType_ViewBinding implements Unbinder {
    private DocumentSelectFileType target;

    /**
     * One field per bound view, in the same order as the constructor's lookups; unbind must
     * release each one.
     */
    private View view2131493110;
    private View view2131493439;
    private View view2131494075;
    private View view2131493958;
    private View view2131494791;
    private View view2131492971;
    private View view2131493112;

    @UiThread
    public DocumentSelectFileType_ViewBinding(DocumentSelectFileType target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DocumentSelectFileType_ViewBinding(final DocumentSelectFileType target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.camera, "method 'onClick'");
        view2131493110 = view;
        // Every listener forwards the clicked view to target.onClick, which tells the buttons
        // apart by getId.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.file, "method 'onClick'");
        view2131493439 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.photo, "method 'onClick'");
        view2131494075 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.music, "method 'onClick'");
        view2131493958 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.video, "method 'onClick'");
        view2131494791 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.all, "method 'onClick'");
        view2131492971 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
        view2131493112 = view;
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
        // A second unbind throws; after this check every view drops its listener, so clicks after
        // unbind no longer reach the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view2131493110.setOnClickListener(null);
        view2131493110 = null;
        view2131493439.setOnClickListener(null);
        view2131493439 = null;
        view2131494075.setOnClickListener(null);
        view2131494075 = null;
        view2131493958.setOnClickListener(null);
        view2131493958 = null;
        view2131494791.setOnClickListener(null);
        view2131494791 = null;
        view2131492971.setOnClickListener(null);
        view2131492971 = null;
        view2131493112.setOnClickListener(null);
        view2131493112 = null;
    }
}
