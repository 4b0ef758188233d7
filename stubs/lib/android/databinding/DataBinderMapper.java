/*
 * Replacement for android.databinding.DataBinderMapper in the 3.x shape: an abstract mapper that a
 * module's generated DataBinderMapperImpl extends (com.cyrovio.android.DataBinderMapperImpl).
 * Library 1.3.1 has no such base class (there the mapper was a generated concrete class), so it is
 * written here. DataBindingUtil asks it for the binding of an inflated layout.
 */
package android.databinding;

import android.view.View;

public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
            int layoutId);

    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int id);
}
