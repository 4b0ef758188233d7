/*
 * Finds every LAYOUT_ constant in DataBinderMapperImpl by reflection and matches it to an R.layout
 * entry. Each layout is inflated and checked three ways: the root's tag maps back to the same
 * layout id, the mapper builds a binding for it, and the binding class is the layout name in
 * CamelCase plus BindingImpl. The final count pins the number of bound layouts at 54.
 */
package com.cyrovio.android;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Every bound layout of the newer screens inflates into its own binding class, and the root tag
 * it carries leads back to the same layout.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    @Test
    public void everyBoundLayoutGetsItsBinding() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        // The theme is set before any inflation, so layouts that use theme attributes can resolve
        // them.
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        int checked = 0;
        for (Field field : DataBinderMapperImpl.class.getDeclaredFields()) {
            if (!field.getName().startsWith("LAYOUT_")) {
                continue;
            }
            String name = null;
            for (Field layout : R.layout.class.getFields()) {
                // substring(7) drops the "LAYOUT_" prefix. Underscores are stripped from the
                // layout name and case is ignored, so LAYOUT_ABCDEF would match a layout named
                // abc_def. The loop does not stop early, so the last match wins.
                if (layout.getName().replace("_", "").equalsIgnoreCase(field.getName().substring(7))) {
                    name = layout.getName();
                }
            }
            assertNotNull(field.getName(), name);
            // getInt(null) reads the static field, which holds the layout's resource id.
            int id = R.layout.class.getField(name).getInt(null);
            View root = inflater.inflate(id, new FrameLayout(activity), false);
            // getLayoutId must turn the root's tag string back into the id that was just inflated.
            assertEquals(name, id, mapper.getLayoutId((String) root.getTag()));
            ViewDataBinding binding = mapper.getDataBinder(DataBindingUtil.getDefaultComponent(), root, id);
            assertNotNull(name, binding);
            StringBuilder expected = new StringBuilder();
            // For example, a layout named item_order_row is expected to give
            // ItemOrderRowBindingImpl.
            for (String part : name.split("_")) {
                expected.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            assertEquals(name, expected + "BindingImpl", binding.getClass().getSimpleName());
            checked++;
        }
        // Counts every constant checked, so adding or removing a bound layout changes this number.
        assertEquals(54, checked);
    }
}
