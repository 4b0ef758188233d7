package com.cyrovio.ui.home.todo;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.open.zy.calendar.DatePickerController;
import com.open.zy.calendar.SimpleDateController;
import com.open.zy.calendar.SingleCalendarGroup;
import com.open.zy.calendar.Utils;
import com.orhanobut.logger.Logger;
import com.cyrovio.android.databinding.FragmentTodoBinding;
import com.cyrovio.android.databinding.TodoTimeLineBinding;
import com.cyrovio.base.navigate.ActionEnum;
import com.cyrovio.base.navigate.Navigate;
import com.cyrovio.data.api.rsp.model.todo.Todo;
import com.cyrovio.data.model.ListArg;
import com.cyrovio.legacy.R;
import com.cyrovio.ui.base.adapter.DataBindingAdapter;
import com.cyrovio.ui.base.fragment.BindingVMFragment;
import com.cyrovio.ui.base.fragment.FragmentUtil;
import com.cyrovio.ui.home.OnChildPageListener;
import com.cyrovio.utils.BindingUtil;
import com.cyrovio.utils.PowerMenuUtils;
import com.skydoves.powermenu.MenuAnimation;
import com.skydoves.powermenu.OnMenuItemClickListener;
import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;
import com.belneza.common.activity.PrimissionValidate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class TodoFragment extends BindingVMFragment<FragmentTodoBinding, TodoViewModel>
        implements View.OnClickListener, SingleCalendarGroup.OnCalendarPageListener, TodoPresenter {
    private static final String tag = "TodoFragment";
    /**
     * Both format strings are read from resources in onCreate; they are static, so each new
     * fragment overwrites them.
     */
    private static String YEAR_STRING_FORMAT;
    private static String YEAR_MONTH_STRING_FORMAT;

    /**
     * Holds the selected date, trimmed in onCreate; its MONTH is 0-based, as in every
     * java.util.Calendar.
     */
    private final Calendar calendar = Calendar.getInstance();
    private SingleCalendarGroup calendarGroup;

    private PowerMenu calendarMenu;
    private PowerMenu dateMenu;

    /**
     * Year of the page on screen; new dates are compared with it and DISPLAY_MONTH to decide
     * whether the selector text and the calendar page must move.
     */
    private int DISPLAY_YEAR;

    /**
     * This month is 1-based, unlike Calendar.MONTH: January is 1 here and 0 in calendar.
     */
    private int DISPLAY_MONTH;

    private TodoAdapter adapter;

    private DatePickerController dateController = new SimpleDateController() {
        @Override
        public void onDayOfMonthSelected(int year, int month, int day) {
            super.onDayOfMonthSelected(year, month, day);
            // The callback's month is 0-based, because it goes straight into Calendar.MONTH;
            // picking a January day gives month 0, and DISPLAY_MONTH becomes 1.
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DATE, day);
            /* 判断新日期是否需要跳转月份或年度卡片 */
            if (DISPLAY_YEAR != year || DISPLAY_MONTH != (month + 1)) {
                // The tracked page and the selector text are refreshed only when the pick falls
                // outside the year or month on screen.
                DISPLAY_YEAR = year;
                DISPLAY_MONTH = month + 1;
                updateDateSelector();
            }
            loadSelectedTodo();
        }

        @Override
        public boolean isHighlighted(int year, int month, int day) {
            return getViewModel().findTodo(year, month, day);
        }

        @Override
        public int getAccentColor() {
            return R.color.colorAccent;
        }
    };

    /**
     * Menu positions map by index to calendar views and adapter row styles: 0 is week, 1 is month
     * and 2 is year, the same order initCalendarMenuItems builds.
     */
    private OnMenuItemClickListener<PowerMenuItem> calendarMenuItemListener = new OnMenuItemClickListener<PowerMenuItem>() {
        @Override
        public void onItemClick(int position, PowerMenuItem item) {
            viewBinding.calendarSelector.setText(item.title);
            calendarMenu.setSelectedPosition(position);
            if (position == 0) {
                viewBinding.singleCalendar.showWeekView();
                adapter.setTodoView(0);
            } else if (position == 1) {
                viewBinding.singleCalendar.showMonthView();
                adapter.setTodoView(1);
            } else {
                viewBinding.singleCalendar.showYearView();
                adapter.setTodoView(2);
            }
            // The selector and the list are refreshed after the switch, because both read the
            // calendar's new mode; in year view the selector is hidden.
            updateDateSelector();
            loadSelectedTodo();
            calendarMenu.dismiss();
        }
    };

    /**
     * Each date item carries a DateTag with a 1-based month, so gotoDate gets tag.month - 1; for
     * the March item, month 3 becomes 2.
     */
    private OnMenuItemClickListener<PowerMenuItem> dateMenuItemListener
            = (position, item) -> {
        viewBinding.dateSelector.setText(item.title);
        dateMenu.setSelectedPosition(position);
        DateTag tag = (DateTag) item.getTag();
        // The page moves only when the picked year or month differs from the one shown; the local
        // tag here hides the static logging tag.
        if (DISPLAY_YEAR != tag.year || DISPLAY_MONTH != tag.month) {
            DISPLAY_YEAR = tag.year;
            DISPLAY_MONTH = tag.month;
            dateController.gotoDate(tag.year, tag.month - 1, tag.day);
        }
        dateMenu.dismiss();
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The date is trimmed before DISPLAY_YEAR and DISPLAY_MONTH are read from it.
        Utils.trimToMidnight(calendar);
        YEAR_STRING_FORMAT = getString(com.cyrovio.android.R.string.year_format);
        YEAR_MONTH_STRING_FORMAT = getString(com.cyrovio.android.R.string.year_month_format);

        DISPLAY_YEAR = calendar.get(Calendar.YEAR);
        DISPLAY_MONTH = calendar.get(Calendar.MONTH) + 1;

        // The calendar menu starts with week view selected, matching the row style 0 that
        // onViewCreated gives the adapter.
        calendarMenu = PowerMenuUtils.getPowerDropDownMenu(getContext(), this,
                initCalendarMenuItems(), calendarMenuItemListener, null);

        // The date menu starts empty; onClick adds fresh items each time it opens, and the
        // callback passed here clears them so the items are rebuilt for the current year and mode.
        dateMenu = PowerMenuUtils.getPowerDropDownMenu(getContext(), this,
                Collections.emptyList(), dateMenuItemListener, () -> dateMenu.clearItems());

        dateMenu.setAnimation(MenuAnimation.SHOWUP_TOP_RIGHT);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The widget is kept in calendarGroup for use by onNavigate and onCalendarPageChanged.
        calendarGroup = viewBinding.singleCalendar;
        viewBinding.singleCalendar.setDatePickerController(dateController);
        viewBinding.singleCalendar.setCalendarPageListener(this);

        BindingUtil.setVerticalLayoutManager(viewBinding.list);
        adapter = new TodoAdapter(this);
        adapter.setTodoView(0);
        viewBinding.list.setAdapter(adapter);

        getViewModel().loadDayTodo(calendar);

        viewBinding.calendarSelector.setOnClickListener(this);
        // The initial text uses the year-month format, the same one updateDateSelector uses in
        // week view.
        viewBinding.dateSelector.setText(String.format(getString(com.cyrovio.android.R.string.year_month_format),
                DISPLAY_YEAR, DISPLAY_MONTH));
        viewBinding.dateSelector.setOnClickListener(this);

        viewBinding.chartText.setOnClickListener(this);
        viewBinding.todoText.setOnClickListener(this);
    }

    @Override
    protected void onNavigate(Navigate navigate) {
        super.onNavigate(navigate);
        // When a preload finishes, the calendar is redrawn so highlighting is asked again through
        // isHighlighted.
        if (navigate.getAction() == ActionEnum.PRE_LOAD_TODO) {
            // 预加载数据已经就绪，刷新日历
            calendarGroup.invalidateCalendar();
        }
    }

    /**
     * Week view shows the year and month, month view shows only the year, and year view hides the
     * selector; INVISIBLE keeps its layout space.
     */
    private void updateDateSelector() {

        if (viewBinding.singleCalendar.isYearView()) {
            viewBinding.dateSelector.setVisibility(View.INVISIBLE);
            return;
        } else if (viewBinding.singleCalendar.isWeekView()) {
            viewBinding.dateSelector.setText(String.format(YEAR_MONTH_STRING_FORMAT,
                    DISPLAY_YEAR, DISPLAY_MONTH));
        } else if (viewBinding.singleCalendar.isMonthView()) {
            viewBinding.dateSelector.setText(String.format(YEAR_STRING_FORMAT, DISPLAY_YEAR));
        }
        viewBinding.dateSelector.setVisibility(View.VISIBLE);
    }

    /**
     * The load scope follows the view mode; week view falls through to the else branch and loads
     * only the selected day.
     */
    private void loadSelectedTodo() {
        if (viewBinding.singleCalendar.isYearView()) {
            getViewModel().loadYearTodo(calendar);
        } else if (viewBinding.singleCalendar.isMonthView()) {
            getViewModel().loadMonthTodo(calendar);
        } else {
            getViewModel().loadDayTodo(calendar);
        }
    }

    @Override
    public void onClick(View v) {
        // Each selector toggles its menu: a click while the menu is open only dismisses it.
        if (v.getId() == com.cyrovio.android.R.id.calendar_selector) {
            if (calendarMenu.isShowing()) {
                calendarMenu.dismiss();
                return;
            }
            calendarMenu.showAsDropDown(v);
        } else if (v.getId() == com.cyrovio.android.R.id.date_selector) {
            if (dateMenu.isShowing()) {
                dateMenu.dismiss();
                return;
            }
            // Year view opens no date menu, since dateMenuItems would return an empty list there.
            if (viewBinding.singleCalendar.isMonthView() || viewBinding.singleCalendar.isWeekView()) {
                // 周视图或月视图才显示年月选择器
                dateMenu.addItemList(dateMenuItems());
                dateMenu.showAsDropDown(v);
            }
        } else if (v.getId() == com.cyrovio.android.R.id.todo_text) {
            changeChildPage(0);
        } else if (v.getId() == com.cyrovio.android.R.id.chart_text) {
            changeChildPage(1);
        }
    }

    @Override
    public void onCalendarPageChanged(final Calendar startDate, final Calendar endDate) {
        // Month view pages by year and week view pages by week; year view needs no syncing.
        if (calendarGroup.isYearView()) {
            /* 年视图 不需要处理 */
            return;
        } else if (calendarGroup.isMonthView()) {
            /* 月视图 跳转年卡片 预加载数据 */
            final int year = startDate.get(Calendar.YEAR);
            // Month view takes the year from startDate; the month stays at DISPLAY_MONTH and the
            // day is reset to 1.
            if (DISPLAY_YEAR != year) {
                DISPLAY_YEAR = year;
                updateDateSelector();
                dateController.gotoDate(year, DISPLAY_MONTH - 1, 1);
            }
            getViewModel().preLoadYearTodo(startDate);
            return;
        } else if (calendarGroup.isWeekView()) {
            /* 周视图 跳转月卡片 预加载数据 */
            final int year = endDate.get(Calendar.YEAR);
            // Week view uses endDate, so a week running from the 29th of one month into the next
            // counts as the later month; DISPLAY_MONTH is endDate's 0-based month plus 1.
            final int month = endDate.get(Calendar.MONTH) + 1;
            if (DISPLAY_YEAR != year || DISPLAY_MONTH != month) {
                DISPLAY_YEAR = year;
                DISPLAY_MONTH = month;
                updateDateSelector();
                // Unlike DISPLAY_MONTH, gotoDate gets the raw 0-based Calendar month.
                dateController.gotoDate(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH));
                // 1. 预加载 周的开始日期
                // 2. 预加载 周的结束日期
                getViewModel().preLoadMonthTodo(startDate);
                // Both ends of the week are preloaded because a week can straddle two months; this
                // happens only when the month changed.
                getViewModel().preLoadMonthTodo(endDate);
            }
        }
        // This line runs only when neither year view nor month view is active, because both of
        // those branches return.
        Logger.t(tag).w("startDate:" + Utils.makeCalendarString(startDate)
                + "-----" + Utils.makeCalendarString(endDate));
    }

    /**
     * The order here sets the position indices that calendarMenuItemListener switches on.
     */
    private List<PowerMenuItem> initCalendarMenuItems() {
        List<PowerMenuItem> list = new ArrayList<>(3);
        list.add(new PowerMenuItem(getString(com.cyrovio.android.R.string.week_view), true));
        list.add(new PowerMenuItem(getString(com.cyrovio.android.R.string.month_view), false));
        list.add(new PowerMenuItem(getString(com.cyrovio.android.R.string.year_view), false));
        return list;
    }

    /**
     * Builds one item per year from the controller's minimum to its maximum, both included, each
     * tagged with the current DISPLAY_MONTH and day 1 so picking a year keeps the month; the item
     * for DISPLAY_YEAR is preselected.
     */
    private List<PowerMenuItem> initYearMenuItems() {
        List<PowerMenuItem> list = new ArrayList<>();
        int min = dateController.getMinYear(), max = dateController.getMaxYear();
        for (int i = min; i <= max; i++) {
            DateTag tag = new DateTag(i, DISPLAY_MONTH, 1);
            list.add(new PowerMenuItem(String.format(YEAR_STRING_FORMAT, i),
                    (i == DISPLAY_YEAR), tag));
        }
        return list;
    }

    /**
     * Builds twelve items for DISPLAY_YEAR, tagged with months 1 to 12 and day 1; the item for
     * DISPLAY_MONTH is preselected.
     */
    private List<PowerMenuItem> initYearMonthMenuItems() {
        List<PowerMenuItem> list = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            DateTag tag = new DateTag(DISPLAY_YEAR, i, 1);
            String title = String.format(YEAR_MONTH_STRING_FORMAT, DISPLAY_YEAR, i);
            list.add(new PowerMenuItem(title, (i == DISPLAY_MONTH), tag));
        }
        return list;
    }

    /**
     * Week view lists months and month view lists years, one step coarser than the unit of a page.
     */
    private List<PowerMenuItem> dateMenuItems() {
        if (viewBinding.singleCalendar.isWeekView()) {
            return initYearMonthMenuItems();
        }
        if (viewBinding.singleCalendar.isMonthView()) {
            return initYearMenuItems();
        }
        return Collections.emptyList();
    }

    /**
     * When the lookup returns no OnChildPageListener, the click is dropped.
     */
    private void changeChildPage(int childPage) {
        OnChildPageListener callback = FragmentUtil.getCallback(this, OnChildPageListener.class);
        if (callback != null) {
            callback.onChildPageClick(childPage);
        }
    }

    @Override
    public void onTodoClick(Todo todo) {
        com.cyrovio.data.local.db.entity.Module modduleByType = getViewModel().getModduleByType(todo.getModuleType());
        if (modduleByType == null) return;
        ListArg.fromModule(modduleByType);
        new PrimissionValidate(getActivity(), "" + todo.getId(), modduleByType.getPort(), modduleByType.getId(), "", "");

    }

    @Override
    protected int layoutRes() {
        return com.cyrovio.android.R.layout.fragment_todo;
    }

    /**
     * Target date of a date menu item; the month is 1-based, like DISPLAY_MONTH.
     */
    private static class DateTag {
        int year, month, day;

        public DateTag(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }
    }

    /**
     * Pushes the current row style and the click presenter into every row it binds.
     */
    private class TodoAdapter extends DataBindingAdapter<TodoTimeLineBinding> {

        private TodoPresenter presenter;
        /**
         * Row style index 0, 1 or 2, set by the calendar menu to match week, month or year view;
         * it reaches only rows bound after the change.
         */
        private int todoView = 0;

        public TodoAdapter(TodoPresenter presenter) {
            this.presenter = presenter;
        }

        public void setTodoView(int todoView) {
            this.todoView = todoView;
        }

        @Override
        protected void onBindingView(TodoTimeLineBinding binding, int position) {
            super.onBindingView(binding, position);

            binding.setTodoView(todoView);
            binding.setPresenter(presenter);
        }

        @Override
        protected int layoutEmptyRes() {
            return com.cyrovio.android.R.layout.todo_empty;
        }

        @Override
        protected int layoutRes() {
            return com.cyrovio.android.R.layout.todo_time_line;
        }
    }
}
