/*
 * A titled section that shows a grid of module cells and collapses or expands it when the title is
 * tapped. setTitle must be called before setData, because the title is the key into a shared
 * visibility map that remembers each section's state. A title seen for the first time is stored as
 * collapsed. The section titled 常用模块 is always shown and ignores taps.
 */
package com.belneza.CRM.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrovio.legacy.R;
import com.belneza.CRM.adapter.ItemGridAdapter;
import com.belneza.CRM.bean.ModuleBean;
import com.belneza.tools.MyTimer;

import java.util.ArrayList;
import java.util.HashMap;

public class ItemListView extends LinearLayout implements MyTimer.OnTimeEndListener {
	private Context context;
	private ItemGridAdapter itemGridAdapter;
	private HashMap<String, Boolean> isShow;
	private String titleName;
	@BindView(R.id.grid)
	ListGridView grid;
	@BindView(R.id.title)
	LinearLayout title;
	@BindView(R.id.name)
	TextView name;
	private MyTimer myTimer;

	public ItemListView(Context context) {
		super(context);
		onCreate(context);
	}

	public ItemListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		onCreate(context);
	}

	public ItemListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		onCreate(context);
	}

	private void onCreate(Context context) {
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.item_crm_list, this);
		ButterKnife.bind(this);
		initView();
		myTimer = new MyTimer();
	}

	private void initView() {
		itemGridAdapter = new ItemGridAdapter(context);
		// An empty list is set first so the grid can ask for a count before real data arrives.
		itemGridAdapter.setData(new ArrayList<ModuleBean>());
		grid.setAdapter(itemGridAdapter);
	}

	public void setData(ArrayList<ModuleBean> data, HashMap<String, Boolean> isShow) {
		this.isShow = isShow;
		if (isShow.containsKey(titleName) || titleName.equals("常用模块")) {
			if (!titleName.equals("常用模块")) {
				// For example, a title mapped to false gets a GONE grid, even when the row is
				// recycled from an expanded one.
				grid.setVisibility(isShow.get(titleName) ? VISIBLE : GONE);
			} else {
				grid.setVisibility(VISIBLE);
			}
		} else {
			isShow.put(titleName, false);
			grid.setVisibility(GONE);
		}
		grid.requestLayout();
		itemGridAdapter.setData(data);
	}

	@OnClick(R.id.title)
	public void onViewClicked() {
		if (titleName.equals("常用模块")) {
			return;
		}
		grid.setVisibility(grid.getVisibility() == VISIBLE ? GONE : VISIBLE);
		// The new state is written back, so the shared map restores it when this title is rebound.
		isShow.put(titleName, grid.getVisibility() == VISIBLE);
	}

	public void setTitle(String title) {
		titleName = title;
		name.setText(title);
	}

	@Override
	public void onTimeEnd() {
		// Only an INVISIBLE grid changes, and it becomes GONE. VISIBLE and GONE grids stay as they
		// are.
		if (grid.getVisibility() == INVISIBLE) {
			grid.setVisibility(GONE);
		}
	}
}
