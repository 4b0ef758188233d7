/*
 * A custom Android View that draws one month as a 7-column by 6-row grid of day numbers, each with
 * a colored circle or dot chosen from per-day records in listData. The constructors build the
 * paints and set the shown month, then call fillDate, which rebuilds every Row of Cells and
 * reports the shown month through the listener's changeDate. onDraw has each Row draw its Cells.
 * onTouchEvent turns a tap into a grid cell and reports that cell's date through clickDate.
 * leftSlide, rightSlide and updateUI change the month or the records and then rebuild and redraw,
 * and mShowDate and mClickDate are static, so every instance shares them.
 */
package com.belneza.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.L;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;

public class CalendarCard extends View {
	private static final int TOTAL_COL = 7; // 7列
	private static final int TOTAL_ROW = 6; // 6行

	private Paint mCirclePaint;// 画圆形的画笔
	private Paint mCirclePaint_green;// 画圆形的画笔
	private Paint mCirclePaint_red;// 画圆形的画笔
	private Paint mCirclePaint_yellow;// 画圆形的画笔
	private Paint mCirclePaint_yellow_p;// 画圆形的画笔
	private Paint mCirclePaint_red_p;// 画圆形的画笔
	private Paint mCirclePaint_gray;// 画圆形的画笔
	private Paint mCirclePaint_gray_s;// 画圆形的画笔

	private Paint mTextPaint;// 画文本的画笔

	private int mViewWidth;// 视图的宽度
	private int mViewHeight;// 视图的高度

	private Cell mClickCell;
	private float mDownX;
	private float mDownY;
	private int mCellSpace;// 单元格间距

	/**
	 * Filled in full by each fillDate call; entries are null until the first fill, which is why
	 * onDraw checks for null.
	 */
	private Row rows[] = new Row[TOTAL_ROW];// 行数组，每个元素代表一行

	/**
	 * Static, so a newly built card's initDate replaces the shown month for every other instance,
	 * and leftSlide and rightSlide change it in place.
	 */
	private static CustomDate mShowDate;// 自定义的日期，包括year,month,day
	/**
	 * Also static, so a card built without a day keeps the click date from an earlier instance,
	 * and fillDate marks that day when it falls in the shown month.
	 */
	private static CustomDate mClickDate;// 自定义的点击日期
	private OnCellClickListener mCellClickListener;// 单元格点击的监听器
	private int touchSlop;// 最小触发滑动距离

	private boolean callBackCellSpace;
	/**
	 * Each map is one day record: "time" holds the two-digit day of the month and "emergency"
	 * holds a code from "1" to "5", both compared as strings in DateHasEmergency.
	 */
	ArrayList<HashMap<String, Object>> listData;

	/**
	 * Cell.drawSelf chooses its circle, dot and text color from these values; UNREACH_DAY,
	 * PAST_MONTH_DAY and NEXT_MONTH_DAY draw no circle.
	 */
	enum State {
		TODAY, CURRENT_MONTH_DAY, PAST_MONTH_DAY, NEXT_MONTH_DAY, UNREACH_DAY,
		EMG_0, EMG_1, EMG_2,EMG_PASS,EMG_PASS_2,CLICK_DAY
	}

	private int currentyear = 0;
	private int currentmonth = 0;
	private String click_year="",click_month="",click_day="";
	/**
	 * Month that listData describes; DateHasEmergency applies records only when the queried month
	 * equals it, and the year is not compared.
	 */
	private int netMonth;

	public CalendarCard(Context context) {
		super(context);
		init(context);
	}

	public CalendarCard(Context context,
			OnCellClickListener mCellClickListener,
			ArrayList<HashMap<String, Object>> listData) {
		super(context);
		this.mCellClickListener = mCellClickListener;
		this.listData = listData;
		init(context);
	}

	public CalendarCard(Context context, String year, String month, String day,
			OnCellClickListener mCellClickListener,
			ArrayList<HashMap<String, Object>> listData) {
		super(context);
		this.mCellClickListener = mCellClickListener;
		this.listData = listData;

		init(context, year, month, day);
	}

	/**
	 * 初始化画笔
	 */
	private void init(Context context) {
		mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

		mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mCirclePaint.setStyle(Paint.Style.FILL);
		mCirclePaint.setColor(Color.parseColor("#F24949"));

		mCirclePaint_green = new Paint(Paint.ANTI_ALIAS_FLAG);
		mCirclePaint_green.setStyle(Paint.Style.FILL);
		mCirclePaint_green.setColor(Color.rgb(112, 192, 57));

		mCirclePaint_red = new Paint(Paint.ANTI_ALIAS_FLAG);
		mCirclePaint_red.setStyle(Paint.Style.FILL);
		mCirclePaint_red.setColor(Color.rgb(254, 73, 50));

		mCirclePaint_yellow = new Paint(Paint.ANTI_ALIAS_FLAG);
		mCirclePaint_yellow.setStyle(Paint.Style.FILL);
		mCirclePaint_yellow.setColor(Color.rgb(246, 213, 12));

		mCirclePaint_yellow_p = new Paint(Paint.ANTI_ALIAS_FLAG);
		mCirclePaint_yellow_p.setStyle(Paint.Style.FILL);
		mCirclePaint_yellow_p.setColor(Color.rgb(246, 213, 12));

		mCirclePaint_red_p = new Paint(Paint.ANTI_ALIAS_FLAG);
		mCirclePaint_red_p.setStyle(Paint.Style.FILL);
		mCirclePaint_red_p.setColor(Color.rgb(255, 73, 51));

		mCirclePaint_gray = new Paint(Paint.ANTI_ALIAS_FLAG);
		mCirclePaint_gray.setStyle(Paint.Style.FILL);
		mCirclePaint_gray.setColor(Color.rgb(179, 179, 179));

		mCirclePaint_gray_s = new Paint(Paint.ANTI_ALIAS_FLAG);
		mCirclePaint_gray_s.setStyle(Paint.Style.STROKE);
		mCirclePaint_gray_s.setColor(Color.rgb(179, 179, 179));
		mCirclePaint_gray_s.setStrokeWidth(2);

		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		initDate();
	}

	private void init(Context context, String year, String month, String day) {
		mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

		mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mCirclePaint.setStyle(Paint.Style.FILL);
		mCirclePaint.setColor(Color.parseColor("#F24949"));

		mCirclePaint_green = new Paint(Paint.ANTI_ALIAS_FLAG);
		mCirclePaint_green.setStyle(Paint.Style.FILL);
		mCirclePaint_green.setColor(Color.rgb(112, 192, 57));

		mCirclePaint_red = new Paint(Paint.ANTI_ALIAS_FLAG);
		mCirclePaint_red.setStyle(Paint.Style.FILL);
		mCirclePaint_red.setColor(Color.rgb(255, 73, 51));

		mCirclePaint_yellow = new Paint(Paint.ANTI_ALIAS_FLAG);
		mCirclePaint_yellow.setStyle(Paint.Style.FILL);
		mCirclePaint_yellow.setColor(Color.rgb(246, 213, 12));

		mCirclePaint_yellow_p = new Paint(Paint.ANTI_ALIAS_FLAG);
		mCirclePaint_yellow_p.setStyle(Paint.Style.FILL);
		mCirclePaint_yellow_p.setColor(Color.rgb(246, 213, 12));

		mCirclePaint_red_p = new Paint(Paint.ANTI_ALIAS_FLAG);
		mCirclePaint_red_p.setStyle(Paint.Style.FILL);
		mCirclePaint_red_p.setColor(Color.rgb(255, 73, 51));

		mCirclePaint_gray = new Paint(Paint.ANTI_ALIAS_FLAG);
		mCirclePaint_gray.setStyle(Paint.Style.FILL);
		mCirclePaint_gray.setColor(Color.rgb(179, 179, 179));

		mCirclePaint_gray_s = new Paint(Paint.ANTI_ALIAS_FLAG);
		mCirclePaint_gray_s.setStyle(Paint.Style.STROKE);
		mCirclePaint_gray_s.setColor(Color.rgb(179, 179, 179));
		mCirclePaint_gray_s.setStrokeWidth(2);

		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		initDate(year, month, day);
	}

	/**
	 * 初始化日期的一些数据
	 */
	private void initDate() {
		mShowDate = new CustomDate();
		fillDate();
	}

	private void initDate(String year, String month, String day) {
		// Integer.valueOf throws NumberFormatException if any argument is not a decimal number, so
		// callers must pass numeric strings.
		netMonth = Integer.valueOf(month);
		// The shown month always starts at day 1; the requested day is kept only as the click
		// date.
		mShowDate = new CustomDate(Integer.valueOf(year),Integer.valueOf(month), 1);
		mClickDate = new CustomDate(Integer.valueOf(year),Integer.valueOf(month), Integer.valueOf(day));
		fillDate();
	}
	
	/**
	 * 填充日期
	 */
	public void fillDate() {
		L.s("mShowDate is "+mShowDate.year+"-"+mShowDate.month+"-"+mShowDate.day);
		// 获得今天是当月的第几天
		int monthDay = DateUtil.getCurrentMonthDay();
		L.s("DateUtil.getYear() is "+DateUtil.getYear()+" DateUtil.getMonth() is "+DateUtil.getMonth());
		// 获得上个月的天数
		int lastMonthDays = DateUtil.getMonthDays(mShowDate.year,mShowDate.month - 1);
		// 获得当前月天数
		int currentMonthDays = DateUtil.getMonthDays(mShowDate.year,mShowDate.month);
		// 获得当月第一天所在的列（星期几）
		int currentWeekDay = DateUtil.getWeekDayFromDate(mShowDate.year,mShowDate.month);
		// Counts the days of the shown month as they are placed, so the first in-month cell gets
		// 1.
		int day = 0;
		boolean isCurrentMonth = false;// 是否是当前月
		// isCurrentMonth gates both the today mark and the future-day re-evaluation below; the
		// year and month are stored either way.
		if (DateUtil.isCurrentMonth(mShowDate)) {// 判断滑到的月份是否是当前月
			isCurrentMonth = true;
			currentyear = mShowDate.getYear();
			currentmonth = mShowDate.getMonth();
		} else {
			currentyear = mShowDate.getYear();
			currentmonth = mShowDate.getMonth();
		}
		for (int j = 0; j < TOTAL_ROW; j++) {
			rows[j] = new Row(j);
			for (int i = 0; i < TOTAL_COL; i++) {
				// Position runs from 0 to 41 across rows. For example, if the month starts in
				// column 3 and has 30 days, positions 3 to 32 hold days 1 to 30, position 0 holds
				// day lastMonthDays minus 2 of the previous month, and position 33 holds day 1 of
				// the next month.
				int position = i + j * TOTAL_COL;
				// 这一个月
				if (position >= currentWeekDay
						&& position < currentWeekDay + currentMonthDays) {
					day++;
					// Each later check replaces this cell, so the last matching rule wins and the
					// click mark takes priority over all others.
					rows[j].cells[i] = new Cell(CustomDate.modifiDayForObject(
							mShowDate, day), DateHasEmergency(mShowDate.year,
							mShowDate.month, day,false), i, j);
					// 标记今天
					if (isCurrentMonth && day == monthDay) {
						rows[j].cells[i] = new Cell(CustomDate
								.modifiDayForObject(mShowDate, day),
								State.TODAY, i, j);
					}
					// 标記今天之后的日期
					if (isCurrentMonth && day > monthDay) {
						// With pass set to true, a later day that has no matching record defaults
						// to UNREACH_DAY rather than CURRENT_MONTH_DAY.
						rows[j].cells[i] = new Cell(CustomDate
								.modifiDayForObject(mShowDate, day),
								DateHasEmergency(mShowDate.year,mShowDate.month,day,true), i, j);
					}
					// 标記當月不可到達日期
					if (DateHasEmergency(mShowDate.year,mShowDate.month, day,false).equals(State.CURRENT_MONTH_DAY)) {
						// A plain day in a month after the current one becomes UNREACH_DAY; months
						// before the current one keep their green circle.
						if (DateUtil.getYear() < mShowDate.getYear()) {
							rows[j].cells[i] = new Cell(CustomDate
									.modifiDayForObject(mShowDate, day),
									State.UNREACH_DAY, i, j);
						} else if (DateUtil.getYear() == mShowDate.getYear()) {
							if (DateUtil.getMonth() < mShowDate.getMonth()) {
								rows[j].cells[i] = new Cell(CustomDate
										.modifiDayForObject(mShowDate, day),
										State.UNREACH_DAY, i, j);
							}
						}
					}

					// 标记点击日期
					if (mClickDate != null
							&& mClickDate.getYear() == mShowDate.getYear()
							&& mClickDate.getMonth() == mShowDate.getMonth()
							&& mClickDate.getDay() == day) {
						rows[j].cells[i] = new Cell(CustomDate
								.modifiDayForObject(mShowDate, day),
								State.CLICK_DAY, i, j);
					}
				}
				// 过去一个月
				else if (position < currentWeekDay) {
					rows[j].cells[i] = new Cell(new CustomDate(mShowDate.year,
							mShowDate.month - 1, lastMonthDays
									- (currentWeekDay - position - 1)),
							State.PAST_MONTH_DAY, i, j);
				}
				// 下一个月
				else if (position >= currentWeekDay + currentMonthDays) {
					rows[j].cells[i] = new Cell(new CustomDate(mShowDate.year,
							mShowDate.month + 1, position - currentWeekDay
									- currentMonthDays + 1),
							State.NEXT_MONTH_DAY, i, j);
				}
			}
		}
		// Called on every rebuild, including the one made during construction, so the listener
		// must already be set by then.
		mCellClickListener.changeDate(mShowDate);
	}

	public State DateHasEmergency(int myyear, int mymonth, int day,boolean pass) {
		DateUtil.getCurrentMonthDay();
		// Default when no record matches: UNREACH_DAY for days after today in the current month,
		// otherwise a plain current-month day.
		State state = pass ? State.UNREACH_DAY : State.CURRENT_MONTH_DAY;
		// Builds a zero-padded year-month-day string for the date comparison; for example, month 5
		// and day 7 give the suffix "-05-07".
		String tempmy = "" + myyear;
		if (mymonth < 10) {
			tempmy = tempmy + "-0" + mymonth;
		} else {
			tempmy = tempmy + "-" + mymonth;
		}
		if (day < 10) {
			tempmy = tempmy + "-0" + day;
		} else {
			tempmy = tempmy + "-" + day;
		}
		String nodaystring = tempmy;
		String tempmydedaystring="";
		if (day < 10 ) {
			tempmydedaystring = "0"+day;
		} else {
			tempmydedaystring = ""+day;
		}
		
		if (listData != null && listData.size() > 0) {
			// All records are scanned and none stops the loop, so when several share a day the
			// last matching one decides the state.
			for (int i = 0; i < listData.size(); i++) {
				if( this.netMonth == mymonth ){
					// Concatenating with "" turns a missing key into the text "null", so a record
					// without "time" or "emergency" never matches.
					if (("" + listData.get(i).get("time")).equals(tempmydedaystring)) {

						if (("" + listData.get(i).get("emergency")).equals("1")) {
							state =  State.CURRENT_MONTH_DAY;
						}
						if (("" + listData.get(i).get("emergency")).equals("2")) {
							// Codes "2" and "3" count as passed when the year is earlier than the
							// current year, or when BaihuiTimeChange.timeDifference2 between this
							// day and today is positive; otherwise they become the small dots
							// EMG_1 or EMG_2.
							if(DateUtil.getYear() > myyear){
								state =  State.EMG_PASS_2;
								L.s("~~~~~~~~~~myyear:"+DateUtil.getYear()+" giveyear:"+myyear);
							}else{
								try {
									if (BaihuiTimeChange.timeDifference2(nodaystring,BaihuiTimeChange.GetCurrentDay()) > 0) {
										state = State.EMG_PASS_2;
									}else{
										state = State.EMG_1;
									}
								} catch (ParseException e) {
									e.printStackTrace();
								}
							}
						}
						if (("" + listData.get(i).get("emergency")).equals("3")) {
							if(DateUtil.getYear() > myyear){
								state =  State.EMG_PASS;
								L.s("~~~~~~~~~~myyear:"+DateUtil.getYear()+" giveyear:"+myyear);
							}else{
								try {
									if (BaihuiTimeChange.timeDifference2(nodaystring,BaihuiTimeChange.GetCurrentDay()) > 0) {
										state = State.EMG_PASS;
									}else{
										state = State.EMG_2;
									}
								} catch (ParseException e) {
									e.printStackTrace();
								}
							}
							}
							
						if (("" + listData.get(i).get("emergency")).equals("4")) {
								state =  State.EMG_PASS;
							}
						if (("" + listData.get(i).get("emergency")).equals("5")) {
							state =  State.EMG_1;
							}
					}
				}
				
			}
		} 
		return state;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (int j = 0; j < TOTAL_ROW; j++) {
			if (rows[j] != null) {
				rows[j].drawCells(canvas);
			}
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		mViewWidth = w;
		mViewHeight = h;
		// 单元格边长取行高和列宽中的较小者
		mCellSpace = Math.min(mViewHeight / TOTAL_ROW, mViewWidth / TOTAL_COL);
		if (!callBackCellSpace) {
			callBackCellSpace = true;
		}
		// Integer division, so a side of 80 gives a text size of 26.
		mTextPaint.setTextSize(mCellSpace / 3);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		switch (event.getAction()) {
		// Only the press position is saved; the release position is used just to measure how far
		// the finger moved.
		case MotionEvent.ACTION_DOWN: {
			mDownX = event.getX();
			mDownY = event.getY();
			break;
		}
		case MotionEvent.ACTION_UP: {
			float disX = event.getX() - mDownX;
			float disY = event.getY() - mDownY;
			// A release that moved less than the system touch slop on both axes counts as a tap;
			// anything larger is ignored here.
			if (Math.abs(disX) < touchSlop && Math.abs(disY) < touchSlop) {
				// The cell is chosen from the press point, not the release point, by dividing by
				// the square cell side.
				int col = (int) (mDownX / mCellSpace);
				int row = (int) (mDownY / mCellSpace);
				measureClickCell(col, row);
			}
			break;
		}
		default:
			break;
		}
		// Returning true for every event keeps the view receiving the rest of the gesture,
		// including ACTION_UP.
		return true;
	}

	/**
	 * 计算点击的单元格是哪一个
	 */
	private void measureClickCell(int col, int row) {
		if (col >= TOTAL_COL || row >= TOTAL_ROW)
			return;
		 // Puts the saved copy of the previously tapped cell back before a new one is recorded.
		 if (mClickCell != null) {
		 rows[mClickCell.j].cells[mClickCell.i] = mClickCell;
		 }
		if (rows[row] != null) {
			mClickCell = new Cell(rows[row].cells[col].date,
					rows[row].cells[col].state, rows[row].cells[col].i,
					rows[row].cells[col].j);

			// 监听到的点击的date，没有被修正
			CustomDate date = rows[row].cells[col].date;
			// Sets the column directly on the cell's own date object before it is handed to the
			// listener.
			date.week = col;
			mCellClickListener.clickDate(date);

			// 刷新界面
			rows[row].cells[col] = new Cell(CustomDate.modifiDayForObject(
					mShowDate, row * TOTAL_COL + col), State.CLICK_DAY, col,
					row);
			
			click_year = date.year+"";
			if(date.month<10){
				click_month = "0"+date.month;
			}else{
				click_month = date.month+"";
			}
			if(date.day<10){
				click_day = "0"+date.day;
			}else{
				click_day = date.day+"";
			}
			L.s("click_year is "+click_year+" and click_month is "+click_month+" and click_day is "+click_day);
			// update calls fillDate, which rebuilds every cell from mShowDate and mClickDate and
			// replaces the cell set just above.
			update();
		}
	}

	/**
	 * Pads values below 10 with a leading zero: 7 gives "07" and 12 gives "12".
	 */
	public String returnzeroplus(int data) {
		String temp = "";
		if (data < 10) {
			temp = "0" + data;
		} else {
			temp = "" + data;
		}
		return temp;
	}

	/**
	 * 单元格
	 * 
	 */
	class Cell {
		public CustomDate date;// 自定义日期类
		public State state;// 日期状态，不同state意味着不同的日期背景
		public int i;// 列号
		public int j;// 行号

		public Cell(CustomDate date, State state, int i, int j) {
			super();
			this.date = date;
			this.state = state;
			this.i = i;
			this.j = j;
		}

		/**
		 * 绘制一个单元格
		 */
		public void drawSelf(Canvas canvas) {
			// Full circles are centered in the cell with a radius of one third of its side; for
			// example, a side of 90 in column 1, row 2 gives center (135, 225) and radius 30.
			switch (state) {
			case TODAY:// 对今天进行标记特效
				mTextPaint.setColor(Color.parseColor("#808080"));
				canvas.drawCircle((float) ((i + 0.5) * mCellSpace),
						(float) ((j + 0.5) * mCellSpace), mCellSpace / 3,
						mCirclePaint_gray_s);
				break;

			case CURRENT_MONTH_DAY:// 当前月的日期
				mTextPaint.setColor(Color.WHITE);
				canvas.drawCircle((float) ((i + 0.5) * mCellSpace),
						(float) ((j + 0.5) * mCellSpace), mCellSpace / 3,
						mCirclePaint_green);
				break;

			case UNREACH_DAY:// 未到达的日期
				mTextPaint.setColor(Color.GRAY);
				break;

			case PAST_MONTH_DAY:// 过去一个月
				// A fully transparent text color hides the day numbers that spill over from the
				// neighboring months, while their cells still take taps.
				mTextPaint.setColor(Color.parseColor("#00000000"));
				break;

			case NEXT_MONTH_DAY:// 下一个月
				mTextPaint.setColor(Color.parseColor("#00000000"));
				break;

			case EMG_1:// 紧急预约1
				mTextPaint.setColor(Color.GRAY);
				// Urgent codes draw a small dot of radius side/12 near the bottom of the cell, at
				// 0.9 of its height, under a gray number.
				canvas.drawCircle((float) ((i + 0.5) * mCellSpace),
						(float) ((j + 0.9) * mCellSpace), mCellSpace / 12,
						mCirclePaint_yellow_p);
				break;
			case EMG_2:// 紧急预约2
				mTextPaint.setColor(Color.GRAY);
				canvas.drawCircle((float) ((i + 0.5) * mCellSpace),
						(float) ((j + 0.9) * mCellSpace), mCellSpace / 12,
						mCirclePaint_red_p);
				break;
			case EMG_PASS:
				mTextPaint.setColor(Color.WHITE);
				canvas.drawCircle((float) ((i + 0.5) * mCellSpace),
						(float) ((j + 0.5) * mCellSpace), mCellSpace / 3,
						mCirclePaint_red);
				break;
			case EMG_PASS_2:
				mTextPaint.setColor(Color.WHITE);
				canvas.drawCircle((float) ((i + 0.5) * mCellSpace),
						(float) ((j + 0.5) * mCellSpace), mCellSpace / 3,
						mCirclePaint_red);
				break;
			case CLICK_DAY:// 点击颜色标记
				mTextPaint.setColor(Color.WHITE);
				canvas.drawCircle((float) ((i + 0.5) * mCellSpace),
						(float) ((j + 0.5) * mCellSpace), mCellSpace / 3,
						mCirclePaint_gray);

				break;

			default:
				break;
			}
			// The number is centered horizontally by its measured width; the vertical offset uses
			// half the width of its first character, because the paint does not report a height
			// here.
			String content = date.day + "";
			canvas.drawText(content,
					(float) ((i + 0.5) * mCellSpace - mTextPaint
							.measureText(content) / 2),
					(float) ((j + 0.7) * mCellSpace - mTextPaint.measureText(
							content, 0, 1) / 2), mTextPaint);

		}

	}

	/**
	 * 单元格的点击事件监听器接口
	 * 
	 */
	public interface OnCellClickListener {
		/**
		 * 单元格被点击时触发的事件
		 * 
		 * @param clickedDate
		 *            点击的日期
		 */
		void clickDate(CustomDate clickedDate);

		/**
		 * 当前显示的日期改变时触发的事件
		 * 
		 */
		void changeDate(CustomDate changeDate);

	}

	/**
	 * 日历行
	 * 
	 */
	class Row {
		/**
		 * Each cell is indexed by column; fillDate fills all seven, and drawCells skips any still
		 * null.
		 */
		public Cell cells[] = new Cell[TOTAL_COL];// 一行拥有7列
		public int j;

		Row(int j) {
			this.j = j;
		}

		/**
		 * 画这一行上的7个元素
		 */
		public void drawCells(Canvas canvas) {
			for (int i = 0; i < cells.length; i++) {
				if (cells[i] != null) {
					cells[i].drawSelf(canvas);
				}
			}
		}
	}

	/**
	 * 向左滑动，上翻一页
	 */
	public void leftSlide() {
		// Wraps January back to December of the previous year; the change is made on the shared
		// static date.
		if (mShowDate.month == 1) {
			mShowDate.month = 12;
			mShowDate.year -= 1;
		} else {
			mShowDate.month -= 1;
		}

		update();
	}

	/**
	 * 向右滑动，下翻一页
	 */
	public void rightSlide() {
		// Wraps December forward to January of the next year.
		if (mShowDate.month == 12) {
			mShowDate.month = 1;
			mShowDate.year += 1;
		} else {
			mShowDate.month += 1;
		}

		update();
	}

	/**
	 * 更新界面
	 */
	public void update() {
		// Rebuilds the cell states before invalidate so that the next onDraw paints the new grid.
		fillDate();
		invalidate();
	}
	/**
	 * 更新狀態界面
	 */
	public void updateUI(ArrayList<HashMap<String, Object>> listdata,int nowmyMonth) {
		// The new records apply only to the month given as nowmyMonth, because DateHasEmergency
		// compares each queried month with netMonth.
		this.listData = listdata;
		this.netMonth = nowmyMonth;
		fillDate();
		invalidate();
	}


	
}
