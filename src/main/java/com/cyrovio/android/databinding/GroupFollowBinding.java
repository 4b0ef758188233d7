/*
 * Declares the typed face of the group_follow layout: a RecyclerView list, a TextView title and a
 * bindable FollowGroup whose setter a subclass supplies. The static inflate and bind overloads all
 * resolve R.layout.group_follow through DataBindingUtil or ViewDataBinding.bind and cast to this
 * type, using the default component when none is passed.
 */
package com.cyrovio.android.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.cyrovio.data.model.FollowGroup;

public abstract class GroupFollowBinding extends ViewDataBinding {

    @Bindable
    protected FollowGroup mViewModel;

    /**
     * The two views come already cast from the bindings array. localFieldCount is handed unchanged
     * to ViewDataBinding.
     */
    protected GroupFollowBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.support.v7.widget.RecyclerView list
        , android.widget.TextView title
    ) {
        super(bindingComponent, root, localFieldCount);
        this.list = list;
        this.title = title;
    }
    /**
     * Implementations store the group and request a rebind. Null is accepted.
     */
    public abstract void setViewModel(@Nullable com.cyrovio.data.model.FollowGroup viewModel);

    @Nullable
    public FollowGroup getViewModel() {
        return mViewModel;
    }

    @NonNull
    public final android.support.v7.widget.RecyclerView list;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public static GroupFollowBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GroupFollowBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout params.
        return (GroupFollowBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.cyrovio.android.R.layout.group_follow, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static GroupFollowBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GroupFollowBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (GroupFollowBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.cyrovio.android.R.layout.group_follow, null, false, bindingComponent);
    }
    @NonNull
    public static GroupFollowBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GroupFollowBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast relies on group_follow mapping to this binding type.
        return (GroupFollowBinding)bind(bindingComponent, view, com.cyrovio.android.R.layout.group_follow);
    }
/* flag mapping
    flag 0 (0x1L): viewModel
    flag 1 (0x2L): null
flag mapping end*/
}
