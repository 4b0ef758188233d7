/*
 * Hosts a week, a month and a year date picker in one frame and shows only one of them at a time.
 * Prev and next arrow buttons scroll the shown picker by one page. Each picker reports page
 * changes back here, and that report is stored per view in the position and arrow-visibility
 * arrays. When the shown view's page changes, the listener receives the first and last dates of
 * that page. setDatePickerController must be called before any view switch, because it creates the
 * three pickers that the switch code uses.
 */
package com.open.zy.calendar;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.open.zy.calendar.month.MonthPickerView;
import com.open.zy.calendar.week.WeekPickerView;
import com.open.zy.calendar.year.YearPickerView;

import java.util.Calendar;

public class SingleCalendarGroup extends ConstraintLayout implements DatePickerView.OnPageListener, View.OnClickListener {

    /**
     * These values are the possible values of currentView and also the indexes into the three
     * per-view arrays below.
     */
    private static final int WEEK_VIEW = 0;
    private static final int MONTH_VIEW = 1;
    private static final int YEAR_VIEW = 2;

    private WeekPickerView weekPickerView;
    private MonthPickerView monthPickerView;
    private YearPickerView yearPickerView;
    private DatePickerView<? extends DateView> currentPickerView;

    private FrameLayout group;

    private ImageButton prevButton;
    private ImageButton nextButton;

    private DatePickerController controller;

    private int currentView = 0;

    /**
     * Arrow visibility is kept for each view, so switching views restores the arrows that fit that
     * view's last reported page.
     */
    private boolean[] prevButtonVisibility = new boolean[3];
    private boolean[] nextButtonVisibility = new boolean[3];

    /**
     * Holds the last page position each view reported. It starts at -1, so a view's first page
     * report always counts as a change and reaches the listener.
     */
    private int[] positions = new int[3];

    private OnCalendarPageListener calendarPageListener;

    /**
     * Interface used to listen for the date range of the currently shown page.
     */
    public interface OnCalendarPageListener{
        void onCalendarPageChanged(Calendar first, Calendar last);
    }


    public SingleCalendarGroup(Context context) {
        this(context, null);
    }

    public SingleCalendarGroup(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SingleCalendarGroup(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.single_calendar_group, this);
        prevButton = (ImageButton) findViewById(R.id.prev_arrow);
        nextButton = (ImageButton) findViewById(R.id.next_arrow);
        group = (FrameLayout) findViewById(R.id.group);

        // Both arrows start visible for every view until that view's first page report narrows
        // them.
        for (int i = 0; i < prevButtonVisibility.length; i++) {
            prevButtonVisibility[i] = true;
        }

        for (int i = 0; i < nextButtonVisibility.length; i++) {
            nextButtonVisibility[i] = true;
        }

        for (int i = 0; i < positions.length; i++) {
            positions[i] = -1;
        }

        // The arrow images can be replaced through attributes. A resource id of 0 means the
        // attribute was not set, and the layout's own image stays.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.SingleCalendarGroup);
        int prevSrc = typedArray.getResourceId(R.styleable.SingleCalendarGroup_scg_prev_src, 0);
        if(prevSrc != 0){
            prevButton.setImageResource(prevSrc);
        }
        int nextSrc = typedArray.getResourceId(R.styleable.SingleCalendarGroup_scg_next_src, 0);
        if(nextSrc != 0){
            nextButton.setImageResource(nextSrc);
        }
        typedArray.recycle();
    }

    /**
     * Call week view to shown
     */
    public void showWeekView(){
        changedView(WEEK_VIEW);
    }

    /**
     * Call month view to shown
     */
    public void showMonthView(){
        changedView(MONTH_VIEW);
    }

    /**
     * Call year view to shown
     */
    public void showYearView(){
        changedView(YEAR_VIEW);
    }

    /**
     * Determine whether the current view is the week view.
     * @return true if the current view is the week view, visa versa false.
     */
    public boolean isWeekView(){
        return currentView == WEEK_VIEW;
    }

    /**
     * Determine whether the current view is the month view.
     * @return true if the current view is the month view, visa versa false.
     */
    public boolean isMonthView(){
        return currentView == MONTH_VIEW;
    }

    /**
     * Determine whether the current view is the year view.
     * @return true if the current view is the year view, visa versa false.
     */
    public boolean isYearView(){
        return currentView == YEAR_VIEW;
    }

    /**
     * A request for the view that is already shown is ignored, so the listener is not notified
     * again for the same page. The order matters here: showCurrentView must repoint
     * currentPickerView to the new view before onBetweenChanged reads the range from it.
     */
    private void changedView(int view){
        if(currentView == view){
            return;
        }

        currentView = view;

        showCurrentView();

        updateButtonVisibility();

        onBetweenChanged(currentView, positions[currentView]);
    }

    /**
     * Set DatePickerController to group
     * @param controller DatePickerController
     */
    public void setDatePickerController(DatePickerController controller){
        // Only the first controller is used and later calls return at once, so the three pickers
        // are created and added to the frame just once.
        if(this.controller != null){
            return;
        }
        this.controller = controller;

        // All three pickers are stacked in the same frame. showCurrentView hides all but one of
        // them.
        weekPickerView = new WeekPickerView(getContext(), (AttributeSet) null);
        weekPickerView.setOnPageListener(this);
        weekPickerView.setController(this.controller);

        group.addView(weekPickerView);

        monthPickerView = new MonthPickerView(getContext(), (AttributeSet) null);
        monthPickerView.setOnPageListener(this);
        monthPickerView.setController(this.controller);

        group.addView(monthPickerView);

        yearPickerView = new YearPickerView(getContext(), (AttributeSet) null);
        yearPickerView.setOnPageListener(this);
        yearPickerView.setController(this.controller);

        group.addView(yearPickerView);

        // currentView starts at WEEK_VIEW, so the week picker is the one shown first.
        showCurrentView();

        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    /**
     * Besides switching visibility, this sets currentPickerView, which onClick and
     * onBetweenChanged act on.
     */
    private void showCurrentView(){

        if(currentView == WEEK_VIEW){
            weekPickerView.setVisibility(View.VISIBLE);
            monthPickerView.setVisibility(View.GONE);
            yearPickerView.setVisibility(View.GONE);

            currentPickerView = weekPickerView;
        }else if(currentView == MONTH_VIEW){
            weekPickerView.setVisibility(View.GONE);
            monthPickerView.setVisibility(View.VISIBLE);
            yearPickerView.setVisibility(View.GONE);

            currentPickerView = monthPickerView;
        }else{
            weekPickerView.setVisibility(View.GONE);
            monthPickerView.setVisibility(View.GONE);
            yearPickerView.setVisibility(View.VISIBLE);

            currentPickerView = yearPickerView;
        }
    }


    private void updateButtonVisibility(){
        prevButton.setVisibility(prevButtonVisibility[currentView] ? View.VISIBLE : View.GONE);
        nextButton.setVisibility(nextButtonVisibility[currentView] ? View.VISIBLE : View.GONE);
    }

    /**
     * Notify the bound observers that the underlying data has been changed
     * and any View reflecting the data set should refresh itself.
     */
    public final void invalidateCalendar(){
        // The null checks let this be called safely before a controller has been set.
        if(weekPickerView != null && weekPickerView.getAdapter() != null){
            weekPickerView.getAdapter().notifyDataSetChanged();
        }

        if(monthPickerView != null && monthPickerView.getAdapter() != null){
            monthPickerView.getAdapter().notifyDataSetChanged();
        }

        if(yearPickerView != null && yearPickerView.getAdapter() != null){
            yearPickerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onPageChanged(View view, int position) {
        // This local shadows the field and names the view that sent the report, which need not be
        // the one shown. For example, a month picker with 12 pages at position 11 stores prev true
        // and next false, which hides the next arrow. updateButtonVisibility reads the field,
        // though, so a hidden view's report only changes its stored flags.
        int currentView;

        if(weekPickerView == view){
            currentView = WEEK_VIEW;
        }else if(monthPickerView == view){
            currentView = MONTH_VIEW;
        }else {
            currentView = YEAR_VIEW;
        }

        DatePickerView pickerView = (DatePickerView) view;

        boolean prevVisibility = position > 0;
        boolean nextVisibility = position < pickerView.getCount() - 1;

        prevButtonVisibility[currentView] = prevVisibility;
        nextButtonVisibility[currentView] = nextVisibility;

        updateButtonVisibility();

        // The listener is only notified when the page has actually moved, so repeated reports of
        // the same page do not call it again.
        if(positions[currentView] != position){
            positions[currentView] = position;

            onBetweenChanged(currentView, position);
        }
    }

    /**
     * Reports from hidden views are ignored here; their positions are already stored for when they
     * are shown. The first element of the returned pair is the start of the page's range and the
     * second is its end. A null range sends nothing.
     */
    private void onBetweenChanged(int currentView, int position){
        if(this.currentView == currentView){
            if(this.calendarPageListener == null){
                return;
            }
            Calendar[] betweens = this.currentPickerView.getBetweenAtPosition(position);
            if(betweens == null){
                return;
            }

            calendarPageListener.onCalendarPageChanged(betweens[0], betweens[1]);
        }
    }

    @Override
    public void onClick(View v) {
        // The target page is checked against the bounds. For example, at position 0, pressing prev
        // gives -1, which is below 0, so nothing scrolls.
        int incr;
        if(prevButton == v){
            incr = -1;
        }else if(nextButton == v){
            incr = 1;
        }else {
            return;
        }

        // The step is counted from the page that is most visible in the picker right now, not from
        // the stored position.
        int currentPosition = currentPickerView.getMostVisiblePosition();

        int nextPosition = currentPosition + incr;

        if(nextPosition < 0 || nextPosition >= currentPickerView.getCount()){
            return;
        }

        currentPickerView.smoothScrollToPosition(nextPosition);
    }

    /**
     * Set listener for the date range of the currently shown page.
     * @param calendarPageListener OnCalendarPageListener
     */
    public void setCalendarPageListener(OnCalendarPageListener calendarPageListener) {
        this.calendarPageListener = calendarPageListener;
    }
}
