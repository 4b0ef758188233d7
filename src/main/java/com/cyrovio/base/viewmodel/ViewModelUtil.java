/*
 * Lets screens use an existing ViewModel instance with the lifecycle ViewModelProviders: the
 * instance is wrapped in a ViewModelProviderFactory and passed to of() for either an activity or a
 * fragment.
 */
package com.cyrovio.base.viewmodel;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

public class ViewModelUtil {

    public static <T extends ViewModel> ViewModelProvider provider(@NonNull FragmentActivity activity, @NonNull T viewModel) {
        return ViewModelProviders.of(activity, new ViewModelProviderFactory<>(viewModel));
    }

    public static <T extends ViewModel> ViewModelProvider provider(@NonNull Fragment fragment, @NonNull T viewModel) {
        // This overload scopes the ViewModel store to the fragment rather than to its activity.
        return ViewModelProviders.of(fragment, new ViewModelProviderFactory<>(viewModel));
    }

}
