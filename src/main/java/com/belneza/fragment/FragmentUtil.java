/*
 * Finds a fragment's callback object by checking the fragments and activity around it for an
 * instance of the requested interface.
 */
package com.belneza.fragment;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

public final class FragmentUtil {

	/**
	 * The private constructor stops instances, since the class is used only through its static
	 * method.
	 */
	private FragmentUtil() {

	}

	/**
	 * 获取fragment回调对象，fragment层级依次为：
	 * <br />1、TargetFragment第一优先级
	 * <br />2、ParentFragment（父fragment），ParentFragment.ParentFragment（父fragment的父fragment）第二优先级
	 * <br />3、Activity第三优先级
	 *
	 * @param fragment 将要获取回调对象的fragment
	 * @param clazz    期望的回调接口
	 * @return          fragment的回调接口对象
	 * @param <T>      泛型模板
	 */
	@Nullable
	public static <T> T getCallback(@NonNull Fragment fragment, @NonNull Class<T> clazz) {
		// Class.isInstance returns false for null, so a fragment with no target simply falls
		// through to the next check.
		if (clazz.isInstance(fragment.getTargetFragment())) {
			return ((T) fragment.getTargetFragment());
		}

		// The null check guards the grandparent lookup, which would otherwise call
		// getParentFragment on null.
		if (fragment.getParentFragment() != null) {
			if (clazz.isInstance(fragment.getParentFragment())) {
				return ((T) fragment.getParentFragment());
			}

			// The search goes at most two parent levels up; higher ancestors are never checked.
			if (clazz.isInstance(fragment.getParentFragment().getParentFragment())) {
				return ((T) fragment.getParentFragment().getParentFragment());
			}
		}

		// For example, a fragment with no target whose parent and grandparent do not implement the
		// interface returns its hosting activity if that activity does, and null otherwise.
		if (clazz.isInstance(fragment.getActivity())) {
			return ((T) fragment.getActivity());
		}

		return null;
	}
}
