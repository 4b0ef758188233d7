package com.cyrovio.ui.base.fragment;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

public final class FragmentUtil {

    /**
     * 尝试获取 fragment callback实例
     *
     * <p>按以下优先级从fragment中找到第一个callback实例{@link Fragment#getTargetFragment()} ->
     * {@link Fragment#getParentFragment()} -> {@link Fragment#getActivity()}
     *
     * @param fragment 需要查找的fragment
     * @param clazz 要查找的 Callback 类型.
     * @param <T> 要查找的 Callback 类型.
     *
     * @return fragment 或者 activity callback实例. Null 如果没有找到.
     */
    @Nullable
    public static <T> T getCallback(@NonNull Fragment fragment, @NonNull Class<T> clazz) {
        // isInstance is false for null, so a missing target, parent or activity is just skipped.
        if (clazz.isInstance(fragment.getTargetFragment())) {
            return clazz.cast(fragment.getTargetFragment());
        }

        if (fragment.getParentFragment() != null) {
            if (clazz.isInstance(fragment.getParentFragment())) {
                return clazz.cast(fragment.getParentFragment());
            }

            // Only the parent and grandparent are checked. Ancestors further up are never
            // searched.
            if (clazz.isInstance(fragment.getParentFragment().getParentFragment())) {
                return clazz.cast(fragment.getParentFragment().getParentFragment());
            }
        }

        if (clazz.isInstance(fragment.getActivity())) {
            return clazz.cast(fragment.getActivity());
        }

        return null;
    }

    private FragmentUtil() {
    }
}
