/*
 * Hosts FormProvider-built form elements in a bare AppCompatActivity, adding each element's view
 * to a vertical LinearLayout. It drives them the way taps and picker callbacks would: onClick
 * opens a picker or an option dialog, and onDateSet, onTimeSet or a list click makes the choice.
 * Date and time pickers are found as platform fragments tagged with their class name, and option
 * lists as the latest dialog shown. The looper is pumped briefly before each read of the element's
 * data or its edit_text view, so queued work has run first.
 */
package com.cyrovio.ui.forms;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrovio.android.R;
import com.cyrovio.data.api.rsp.model.details.Option;
import com.cyrovio.host.Host;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.date.MonthAdapter;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The form elements a record's segments are built of: the date and time fields, which show a
 * stored time in their mode and take what the pickers give, and the option fields, which offer
 * their options with the current choice checked.
 */
@RunWith(RobolectricTestRunner.class)
public class FormElementsTest {

    private AppCompatActivity activity;
    /** Where the elements' views go, as a segment's form container holds them. */
    private LinearLayout form;

    @Before
    public void setUp() {
        // The theme is set before setup runs onCreate, because a theme applied after the views
        // exist does not restyle them.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        activity = controller.setup().get();
        form = new LinearLayout(activity);
        form.setOrientation(LinearLayout.VERTICAL);
        // The form is the content view, so element views added to it are attached to the
        // activity's window.
        activity.setContentView(form);
    }

    @Test
    public void storedTimeShowsInTheFieldsMode() {
        // clear() zeroes every field first, including seconds and milliseconds, so the stamp is
        // exactly 14:30:00 in the default time zone. The elements take it as epoch milliseconds in
        // a string.
        Calendar time = Calendar.getInstance();
        time.clear();
        time.set(2024, Calendar.MARCH, 5, 14, 30);
        String millis = String.valueOf(time.getTimeInMillis());

        // The mode and the value can be set in either order, and the shown text follows the mode:
        // date only, time only, or both.
        assertEquals("2024-03-05", shown(dateTime().setValue(millis).dateChoice()));
        assertEquals("14:30", shown(dateTime().setValue(millis).timeChoice()));
        assertEquals("2024-03-05 14:30", shown(dateTime().dateTimeChoice().setValue(millis)));
        // Text that is no time stamp is shown as it came.
        assertEquals("下周一", shown(dateTime().dateChoice().setValue("下周一")));
    }

    @Test
    public void pickersOpenOnTheValueAndTheirChoiceIsShown() {
        // The value may also be given as formatted text instead of milliseconds, and the date
        // picker opens on its date.
        DateTimeElement element = dateTime().dateTimeChoice().setValue("2024-03-05 14:30");
        View view = show(element);
        element.onClick();
        DatePickerDialog datePicker = (DatePickerDialog) shownPicker(DatePickerDialog.class);
        MonthAdapter.CalendarDay day = datePicker.getSelectedDay();
        assertEquals(Arrays.asList(2024, Calendar.MARCH, 5), Arrays.asList(day.getYear(), day.getMonth(), day.getDay()));

        // In date and time mode the picked date goes on to the time picker.
        element.onDateSet(datePicker, 2025, Calendar.JANUARY, 20);
        // The time picker opens on the original value's time, 14:30, and is not reset by picking a
        // new date.
        TimePickerDialog timePicker = (TimePickerDialog) shownPicker(TimePickerDialog.class);
        Timepoint at = timePicker.getSelectedTime();
        assertEquals(Arrays.asList(14, 30), Arrays.asList(at.getHour(), at.getMinute()));
        // Hour 9 and minute 5 are stored zero-padded together with the date picked before, as
        // 2025-01-20 09:05.
        element.onTimeSet(timePicker, 9, 5, 0);
        Host.pump(50);
        assertEquals("2025-01-20 09:05", element.getData().getValue());
        assertEquals("2025-01-20 09:05", text(view));

        // The first element's date picker is only passed as the callback's source. A date-only
        // element stores the picked date alone.
        DateTimeElement date = dateTime().dateChoice();
        show(date);
        date.onDateSet(datePicker, 2025, Calendar.FEBRUARY, 1);
        assertEquals("2025-02-01", date.getData().getValue());
    }

    @Test
    public void singleOptionIsChosenAndCleared() {
        SingleOptionElement element = FormProvider.getInstance().create(SingleOptionElement.class)
                .setFragmentManager(activity.getSupportFragmentManager())
                .setTitle("客户级别")
                .setValue("一般客户");
        // Options are set after the value. The dialog checks the option whose name equals the
        // value, here index 1.
        element.setOptions(options("重点客户", "一般客户", "普通客户"));
        View view = show(element);

        element.onClick();
        AlertDialog dialog = shownOptions();
        ListView list = dialog.getListView();
        assertEquals(1, list.getCheckedItemPosition());
        // Clicking row 2 through the ListView fires the dialog's item listener, as a tap on that
        // row would.
        list.performItemClick(null, 2, 2);
        Host.pump(50);
        assertEquals("普通客户", element.getData().getValue());
        assertEquals("普通客户", text(view));

        // A field that may be left empty offers to clear the choice.
        element.onClick();
        dialog = shownOptions();
        assertEquals(2, dialog.getListView().getCheckedItemPosition());
        // The positive button is the clear action. Pressing it sets the value to null and leaves
        // the field's text empty.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.pump(50);
        assertNull(element.getData().getValue());
        assertEquals("", text(view));
    }

    @Test
    public void multiOptionChecksEveryChosenOption() {
        MultiOptionElement element = FormProvider.getInstance().create(MultiOptionElement.class)
                .setFragmentManager(activity.getSupportFragmentManager())
                .setTitle("行业")
                .setRequired(true)
                .setValue("IT,制造");
        // Each name in the comma-separated value is checked. The second option is not in the value
        // and stays unchecked.
        element.setOptions(options("IT", "零售", "制造"));
        show(element);
        element.onClick();
        AlertDialog dialog = shownOptions();
        // The looper is pumped again after the dialog shows, before the checked states are read.
        Host.pump(100);
        ListView list = dialog.getListView();
        assertTrue(list.isItemChecked(0));
        assertTrue(!list.isItemChecked(1));
        assertTrue(list.isItemChecked(2));
        // A required field offers no clearing.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
    }

    /**
     * Each call gives a fresh element with only a title, without a mode or a value.
     */
    private static DateTimeElement dateTime() {
        return FormProvider.getInstance().create(DateTimeElement.class).setTitle("下次联系时间");
    }

    private String shown(DateTimeElement element) {
        return text(show(element));
    }

    /** The element's view, added to the form as FormSegment adds it. */
    private View show(FormElement<?, ?> element) {
        // Builds the view against the activity and adds it to the form.
        View view = element.getView(activity);
        form.addView(view);
        return view;
    }

    private static String text(View view) {
        // The looper is pumped before the read, so the text reflects the latest value.
        Host.pump(50);
        return ((TextView) view.findViewById(R.id.edit_text)).getText().toString();
    }

    private android.app.Fragment shownPicker(Class<?> type) {
        // Pending fragment transactions run first. The pickers are platform fragments tagged with
        // their own class name, so they are looked up in getFragmentManager, not the support
        // manager.
        activity.getFragmentManager().executePendingTransactions();
        Host.pump(50);
        android.app.Fragment picker = activity.getFragmentManager().findFragmentByTag(type.getName());
        assertTrue(type.getSimpleName() + " is shown", type.isInstance(picker) && picker.isAdded());
        return picker;
    }

    private static AlertDialog shownOptions() {
        Host.pump(50);
        // Takes the most recent dialog Robolectric recorded, which must be the options dialog just
        // opened.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static ArrayList<Option> options(String... names) {
        List<Option> options = new ArrayList<>();
        // Identities are the 1-based positions as strings. The names carry the text that values
        // are matched against.
        for (int i = 0; i < names.length; i++) {
            Option option = new Option();
            option.identity = String.valueOf(i + 1);
            option.name = names[i];
            options.add(option);
        }
        return new ArrayList<>(options);
    }
}
