/*
 * Builds one FormSegment from a Segment that Gson parses from hand-made JSON, inside a plain
 * themed AppCompatActivity, and reads the built views back. The field() helper writes each field
 * entry, so entries differ only in key, label, type and value. The test then checks the segment
 * title, how many elements were made, the text each one shows and which dividers show. The
 * datetime value goes in as epoch milliseconds and is expected back as formatted text.
 */
package com.cyrovio.ui.module.detail;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrovio.android.R;
import com.cyrovio.data.api.rsp.model.details.Segment;
import com.cyrovio.host.Host;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;

/**
 * One segment of a record's form, built from the details template in the shape the server sends
 * ("boardTitleOnly", "fieldSet" of "fieldTitle" and "property") with the values the module service
 * puts in: one element a field of a known type, showing its value, and no divider under the last.
 */
@RunWith(RobolectricTestRunner.class)
public class FormSegmentTest {

    @Test
    public void fieldsOfKnownTypesBecomeElementsWithTheirValues() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup so it is already in place when the activity is created;
        // AppCompat views need an AppCompat theme.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        Calendar next = Calendar.getInstance();
        // clear() zeroes the seconds and milliseconds, so the instant is exactly 15:00 in the
        // default time zone and formats as "2024-03-05 15:00".
        next.clear();
        next.set(2024, Calendar.MARCH, 5, 15, 0);
        Segment segment = new Gson().fromJson("{\"boardTitleOnly\":\"基本信息\",\"fieldSet\":["
                + field("name", "客户名称", "text", "北京星辰科技有限公司")
                + "," + field("email", "邮箱", "email", "info@example.com")
                + "," + field("level", "客户级别", "dropDown", "重点客户")
                + "," + field("nextContactTime", "下次联系时间", "datetime", String.valueOf(next.getTimeInMillis()))
                + "]}", Segment.class);

        FormSegment form = new FormSegment(segment, activity, activity.getSupportFragmentManager());
        form.build();
        activity.setContentView(form.getView());
        // Lets posted work run before the views are read.
        Host.pump(100);

        ViewGroup elements = (ViewGroup) form.getView().findViewById(R.id.form_container);
        assertEquals("基本信息", ((TextView) form.getView().findViewById(R.id.title)).getText().toString());
        // The e-mail field has no element type and is left out.
        assertEquals(3, elements.getChildCount());
        // Children keep the fieldSet order with the e-mail field dropped: name at 0, level at 1,
        // next contact time at 2.
        assertEquals("北京星辰科技有限公司", shown(elements.getChildAt(0)));
        // The drop-down's value is the same text as its one option's name.
        assertEquals("重点客户", shown(elements.getChildAt(1)));
        assertEquals("2024-03-05 15:00", shown(elements.getChildAt(2)));
        assertEquals(View.VISIBLE, elements.getChildAt(0).findViewById(R.id.divider).getVisibility());
        // The first element shows its divider and the last hides it.
        assertEquals(View.GONE, elements.getChildAt(2).findViewById(R.id.divider).getVisibility());
    }

    private static String shown(View element) {
        return ((TextView) element.findViewById(R.id.edit_text)).getText().toString();
    }

    /**
     * Every field gets the same single option and required false; only the dropDown field uses the
     * option. Values are pasted in raw, so a value holding a quote would break the JSON.
     */
    private static String field(String key, String label, String type, String value) {
        return "{\"fieldTitle\":{\"pojoProperty\":\"" + key + "\",\"pojoPropertyName\":\"" + label + "\"},"
                + "\"property\":[{\"fieldType\":\"" + type + "\",\"required\":false,"
                + "\"optionParas\":[{\"identity\":\"1\",\"name\":\"重点客户\"}]}],"
                + "\"value\":\"" + value + "\"}";
    }
}
