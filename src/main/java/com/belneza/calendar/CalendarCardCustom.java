/*
 * Draws a month calendar as a grid of six rows by seven columns of day cells on an Android view.
 * fillDate turns the static shown date into Row objects holding Cell objects, each tagged with a
 * State; onDraw asks every row to draw its cells, and each cell picks a paint and text color from
 * its state. onSizeChanged sets the square cell size that every drawing position scales by; until
 * it runs that size is zero. update rebuilds the grid and redraws, and DateHasEmergency maps a
 * date to a State using the entries in listData.
 */
package com.belneza.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.HashMap;

public class CalendarCardCustom extends View {
	
	/**
	 * Seven columns by six rows, 42 cells in all; fillDate numbers them row by row as column plus
	 * row times seven.
	 */
	private static final int TOTAL_COL = 7;
	private static final int TOTAL_ROW = 6;

	private Paint mCirclePaint;
	private Paint mCirclePaint_green;
	private Paint mCirclePaint_red;
	private Paint mCirclePaint_yellow_p;
	private Paint mCirclePaint_red_p;
	private Paint mCirclePaint_gray;
	private Paint mCirclePaint_gray_s;
	private Paint mTextPaint;
	private int mViewWidth;
	private int mViewHeight;
	private int mCellSpace;
	private Row rows[] = new Row[TOTAL_ROW];

	/**
	 * Static, so every instance shares it: constructing any card replaces the month that all cards
	 * fill from.
	 */
	private static CustomDate mShowDate;// 自定义的日期，包括year,month,day

	/**
	 * Also static; only the dated constructor sets it, to the given day of the shown month.
	 */
	private static CustomDate mClickDate;// 自定义的日期，包括year,month,day
	/**
	 * Set to true on the first size change and not reset here.
	 */
	private boolean callBackCellSpace;

	/**
	 * Year and month of the last grid filled; fillDate sets both whichever branch it takes.
	 */
	private int currentyear = 0;
	private int currentmonth = 0;
	private String click_year = "";
	private String click_month = "";
	private String click_day = "";

	private Cell mClickCell;
	private float mDownX;
	private float mDownY;
	private int touchSlop;
	//办事日期辅助
	ArrayList<HashMap<String,Object>> listData;


	/**
	 * fillDate assigns only TODAY, UNREACH_DAY, PAST_MONTH_DAY and NEXT_MONTH_DAY;
	 * DateHasEmergency returns CURRENT_MONTH_DAY, EMG_1, EMG_2 or EMG_PASS.
	 */
	enum State {
		TODAY, CURRENT_MONTH_DAY, PAST_MONTH_DAY, NEXT_MONTH_DAY, UNREACH_DAY, EMG_0, EMG_1, EMG_2,EMG_PASS,CLICK_DAY
	}

	public CalendarCardCustom(Context context) {
		super(context);
		init(context);
	}

	public CalendarCardCustom(Context context,int year,int month,int date,ArrayList<HashMap<String,Object>> listData) {
		super(context);
		this.listData = listData;
		// Starts the grid at day 1 of the given month and keeps the given day as the click date.
		init(context,year,month,date);
	}
	public CalendarCardCustom(Context context,ArrayList<HashMap<String,Object>> listData) {
		super(context);
		this.listData = listData;
		init(context);
	}
	
	

	private void init(Context context) {
		// Flag 1 is Paint.ANTI_ALIAS_FLAG; the text size is set later in onSizeChanged, once the
		// cell size is known.
		mTextPaint = new Paint(1);

		mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mCirclePaint.setStyle(Paint.Style.FILL);
		mCirclePaint.setColor(Color.parseColor("#F24949"));

		mCirclePaint_green = new Paint(Paint.ANTI_ALIAS_FLAG);
		mCirclePaint_green.setStyle(Paint.Style.FILL);
		mCirclePaint_green.setColor(Color.rgb(111, 191, 56));

		mCirclePaint_red = new Paint(Paint.ANTI_ALIAS_FLAG);
		mCirclePaint_red.setStyle(Paint.Style.FILL);
		mCirclePaint_red.setColor(Color.rgb(255, 73, 51));

		mCirclePaint_yellow_p = new Paint(Paint.ANTI_ALIAS_FLAG);
		mCirclePaint_yellow_p.setStyle(Paint.Style.FILL);
		mCirclePaint_yellow_p.setColor(Color.rgb(246, 213, 12));

		mCirclePaint_red_p = new Paint(Paint.ANTI_ALIAS_FLAG);
		mCirclePaint_red_p.setStyle(Paint.Style.FILL);
		mCirclePaint_red_p.setColor(Color.rgb(255, 73, 51));

		mCirclePaint_gray = new Paint(Paint.ANTI_ALIAS_FLAG);
		mCirclePaint_gray.setStyle(Paint.Style.FILL);
		mCirclePaint_gray.setColor(Color.rgb(179, 179, 179));

		// The only stroked paint, a two-pixel outline ring drawn for today's cell.
		mCirclePaint_gray_s = new Paint(Paint.ANTI_ALIAS_FLAG);
		mCirclePaint_gray_s.setStyle(Paint.Style.STROKE);
		mCirclePaint_gray_s.setColor(Color.rgb(179, 179, 179));
		mCirclePaint_gray_s.setStrokeWidth(2);

		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		// Fills the grid at construction, so rows exist before the first draw.
		initDate();
	}

	/**
	 * Same paints as init(Context); only the date setup at the end differs.
	 */
	private void init(Context context,int year,int month,int date) {
		mTextPaint = new Paint(1);

		mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mCirclePaint.setStyle(Paint.Style.FILL);
		mCirclePaint.setColor(Color.parseColor("#F24949"));

		mCirclePaint_green = new Paint(Paint.ANTI_ALIAS_FLAG);
		mCirclePaint_green.setStyle(Paint.Style.FILL);
		mCirclePaint_green.setColor(Color.rgb(111, 191, 56));

		mCirclePaint_red = new Paint(Paint.ANTI_ALIAS_FLAG);
		mCirclePaint_red.setStyle(Paint.Style.FILL);
		mCirclePaint_red.setColor(Color.rgb(255, 73, 51));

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

		initDate(year,month,date);
	}
	



	private void initDate() {
		mShowDate = new CustomDate();
		fillDate();
	}
	
	private void initDate(int year, int month,int date) {
		// The shown date is pinned to day 1 so the grid covers the whole month; the given day goes
		// only to mClickDate.
		mShowDate = new CustomDate(year, month, 1);
		mClickDate = new CustomDate(year, month, date);
		fillDate();
	}
	

	public void fillDate() {
		int monthDay = DateUtil.getCurrentMonthDay(); // 今天
		int lastMonthDays = DateUtil.getMonthDays(mShowDate.year,
				mShowDate.month - 1); // 上个月的天数
		int currentMonthDays = DateUtil.getMonthDays(mShowDate.year,
				mShowDate.month); // 本月天数
		// Offset of day 1 in the grid: positions below it hold the previous month's tail.
		int firstDayWeek = DateUtil.getWeekDayFromDate(mShowDate.year,
				mShowDate.month);
		boolean isCurrentMonth = false;
		if (DateUtil.isCurrentMonth(mShowDate)) {
			isCurrentMonth = true;
			currentyear = mShowDate.getYear();
			currentmonth = mShowDate.getMonth();
		} else {
			isCurrentMonth = false;
			currentyear = mShowDate.getYear();
			currentmonth = mShowDate.getMonth();
		}

		// Counts days of the shown month as cells fill row by row, running from 1 to
		// currentMonthDays.
		int day = 0;
		for (int j = 0; j < TOTAL_ROW; j++) {
			
			// A new Row replaces each old one, so a refill discards every earlier cell.
			rows[j] = new Row(j);
			// Cells before the offset count back from the previous month's last day: with offset 3
			// and a 30-day previous month, positions 0, 1 and 2 get 28, 29 and 30. Cells after the
			// month count up from 1: with offset 3 and 31 days, position 34 gets 34 - 3 - 31 + 1 =
			// 1.
			for (int i = 0; i < TOTAL_COL; i++) {
				int position = i + j * TOTAL_COL;
				// 这个月的
				if (position >= firstDayWeek
						&& position < firstDayWeek + currentMonthDays) {
					day++;
					// Every in-month day starts as UNREACH_DAY; only in the current month is
					// today's cell replaced by TODAY, and later days are set to UNREACH_DAY again.
					rows[j].cells[i] = new Cell(
							CustomDate.modifiDayForObject(mShowDate, day),
							State.UNREACH_DAY, i, j);
					if (isCurrentMonth && (day) == monthDay) {
						rows[j].cells[i] = new Cell(
								CustomDate.modifiDayForObject(mShowDate, day),
								State.TODAY, i, j);
					}
					if (isCurrentMonth && (day) > monthDay) {
						rows[j].cells[i] = new Cell(
								CustomDate.modifiDayForObject(mShowDate, day),
								State.UNREACH_DAY, i, j);

					}

				} else if (position < firstDayWeek) {
					// 上个月的
					rows[j].cells[i] = new Cell(new CustomDate(
							mShowDate.year, mShowDate.month - 1,
							lastMonthDays
									- (firstDayWeek - position - 1)),
							State.PAST_MONTH_DAY, i, j);

				} else if (position >= firstDayWeek + currentMonthDays) {
					// 下个月的
					rows[j].cells[i] = new Cell(new CustomDate(
							mShowDate.year, mShowDate.month + 1, position
									- firstDayWeek - currentMonthDays+ 1),
							State.NEXT_MONTH_DAY, i, j);

				}
			}
		}
	}





	/**
	 * Builds a key of year, month and day joined by dashes, with month 3 and day 5 padded to 03
	 * and 05, and checks every listData entry whose time matches; later matches overwrite earlier
	 * ones. Codes 2 and 3 give EMG_PASS when itemday is below today's day of the month (day 5
	 * against today 10), else EMG_1 or EMG_2; 4 gives EMG_PASS, 5 gives EMG_1, 1 gives
	 * CURRENT_MONTH_DAY, and no match leaves CURRENT_MONTH_DAY. Only day numbers are compared, not
	 * year or month.
	 */
	public State DateHasEmergency(int itemyear, int itemmounth, int itemday){
		State temp = State.CURRENT_MONTH_DAY;
		int monthDay = DateUtil.getCurrentMonthDay(); // 今天
		String year = itemyear+"";
		String month = itemmounth < 10 ?"0"+itemmounth:(itemmounth)+"";
		String day = itemday < 10 ? "0"+itemday : (itemday)+"";
		String timeFind = year+"-"+month+"-"+day;
		if(null != listData && listData.size() > 0){
			for(int i=0;i< listData.size();i++){
				// Appending an empty string turns a missing value into the text null, which never
				// matches the key.
				if((listData.get(i).get("time")+"").equals(timeFind)){
					if((listData.get(i).get("emergency")+"").equals("1")){
						temp = State.CURRENT_MONTH_DAY;
					}
					if((listData.get(i).get("emergency")+"").equals("2")){
						temp = (itemday)<monthDay? State.EMG_PASS:State.EMG_1;
					}
					if((listData.get(i).get("emergency")+"").equals("3")){
						temp = (itemday)<monthDay? State.EMG_PASS:State.EMG_2;
					}
					if((listData.get(i).get("emergency")+"").equals("4")){
						temp =  State.EMG_PASS;
					}
					if((listData.get(i).get("emergency")+"").equals("5")){
						temp =  State.EMG_1;
					}
				}
			}
		}
		
		return temp;
	}

	/**
	 * One grid row; drawCells skips null slots.
	 */
	class Row {
		public int j;
		public Cell[] cells = new Cell[TOTAL_COL];

		Row(int j) {
			this.j = j;
		}

		public void drawCells(Canvas canvas) {
			for (int i = 0; i < cells.length; i++) {
				if (cells[i] != null) {
					cells[i].drawSelf(canvas);
				}
			}

		}
	}

	/**
	 * i is the column and j the row; both scale by mCellSpace to give pixel positions.
	 */
	class Cell {
		public CustomDate date;
		public State state;
		// 列
		public int i;
		// 行
		public int j;

		public Cell(CustomDate date, State state, int column, int row) {
			super();
			this.date = date;
			this.state = state;
			this.i = column;
			this.j = row;
		}

		/**
		 * mTextPaint is shared by all cells, so each case sets its color before the day number is
		 * drawn; a state with no case, such as EMG_0, keeps the color left by the previous cell.
		 */
		public void drawSelf(Canvas canvas) {
			switch (state) {
			case TODAY:
				mTextPaint.setColor(Color.parseColor("#808080"));
				// The circle centers in the cell: with mCellSpace 90, column 2 sits at (2 + 0.5) *
				// 90 = 225, and the radius is 90 / 3 = 30 after integer division.
				canvas.drawCircle((float) ((i + 0.5) * mCellSpace),
						(float) ((j + 0.5) * mCellSpace), mCellSpace / 3,
						mCirclePaint_gray_s);
				break;
			case CURRENT_MONTH_DAY:
				mTextPaint.setColor(Color.BLACK);
				canvas.drawCircle((float) ((i + 0.5) * mCellSpace),
						(float) ((j + 0.5) * mCellSpace), mCellSpace / 3,
						mCirclePaint_green);
				break;
			case PAST_MONTH_DAY:
				mTextPaint.setColor(Color.parseColor("#fffffe"));
				break;
			case NEXT_MONTH_DAY:
				mTextPaint.setColor(Color.parseColor("#fffffe"));
				break;
			case UNREACH_DAY:
				mTextPaint.setColor(Color.GRAY);
				break;
			case EMG_1:
				mTextPaint.setColor(Color.BLACK);
				// A small dot near the cell bottom, at 0.9 of the cell height, radius mCellSpace /
				// 12, which is 7 for a 90-pixel cell.
				canvas.drawCircle((float) ((i + 0.5) * mCellSpace),
						(float) ((j + 0.9) * mCellSpace), mCellSpace / 12,
						mCirclePaint_yellow_p);
				break;
			case EMG_2:
				mTextPaint.setColor(Color.BLACK);
				canvas.drawCircle((float) ((i + 0.5) * mCellSpace),
						(float) ((j + 0.9) * mCellSpace), mCellSpace / 12,
						mCirclePaint_red_p);
				break;
			case EMG_PASS:
				mTextPaint.setColor(Color.BLACK);
				canvas.drawCircle((float) ((i + 0.5) * mCellSpace),
						(float) ((j + 0.5) * mCellSpace), mCellSpace / 3,
						mCirclePaint_red);
				break;
			case CLICK_DAY:
				mTextPaint.setColor(Color.BLACK);
				canvas.drawCircle((float) ((i + 0.5) * mCellSpace),
						(float) ((j + 0.5) * mCellSpace), mCellSpace / 3,
						mCirclePaint_gray);
				break;
			}

			// Only the day number is shown, never the month.
			String content = date.day + "";

			// x centers the text by subtracting half its width; y sits at 0.7 of the cell height,
			// raised by half the width of the first character.
			canvas.drawText(
					content,
					(float) ((i + 0.5) * mCellSpace - mTextPaint
							.measureText(content) / 2),
					(float) ((j + 0.7)
							* mCellSpace - mTextPaint.measureText(content, 0, 1)
							/ 2), mTextPaint);

		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Rows are drawn in order; the null check covers rows not yet filled.
		for (int i = 0; i < TOTAL_ROW; i++) {
			if (rows[i] != null) {
				rows[i].drawCells(canvas);
			}
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// With 700 by 480, rows allow 480 / 6 = 80 and columns 700 / 7 = 100, so cells are 80
		// square and the rightmost 140 pixels stay empty.
		mViewWidth = w;
		mViewHeight = h;
		// 单元格边长取行高与列宽中较小者
		mCellSpace = Math.min(mViewHeight / TOTAL_ROW, mViewWidth / TOTAL_COL);
		if (!callBackCellSpace) {
			callBackCellSpace = true;
		}
		// A third of the cell, 26 for 80-pixel cells after integer division.
		mTextPaint.setTextSize(mCellSpace / 3);
	}

	/**
	 * Rebuilds every cell from mShowDate and today's date, then invalidate asks the system to call
	 * onDraw again.
	 */
	public void update() {
		fillDate();
		invalidate();
	}

}
