/*
 * Puts a RelatedModuleLoaderFragment for the given module, port and details id into a container
 * view of the activity.
 */
package com.cyrovio.ui.module.related;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.belneza.IRelateModuleLoader;

/**
 * Instance of {@link IRelateModuleLoader}
 */
public class RelatedModuleLoader implements IRelateModuleLoader {

    @Override
    public void loadRelatedModule(FragmentActivity activity, int containerId, String moduleId, String port, String detailsId) {
        View detailView = activity.findViewById(containerId);
        // If the activity has no view with this id, nothing is replaced.
        if (detailView == null) {
            return;
        }
        // The fragment is committed at once and allowed to lose state, so the replacement is in
        // place before the method returns.
        activity.getSupportFragmentManager()
                .beginTransaction()
                .replace(containerId, RelatedModuleLoaderFragment.newInstance(moduleId, port, detailsId))
                .commitNowAllowingStateLoss();
    }

}
