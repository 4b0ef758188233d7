/*
 * Builds a list of tickable ModuleBean rows in moduleList, which SelectCustModuleAdapter shows,
 * then saves the ticks. In module mode loadModules fills the list at once from the stored module
 * groups, keeping only ports that CRMPageActivity.allowedPorts permits. In chart mode two
 * callbacks run in turn: ReportFormListData gathers the followed flip ids and asks for the full
 * list, then Search rebuilds the rows with those ids ticked. save turns the ticked rows into saved
 * ports or into chart entries, depending on the mode.
 */
package com.belneza.CRM.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrovio.legacy.R;
import com.belneza.CRM.adapter.SelectCustModuleAdapter;
import com.belneza.CRM.bean.ModuleBean;
import com.belneza.ReportForm.Data.ReportFormData;
import com.belneza.ReportForm.bean.ListBean;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.tools.SPManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Lets the user tick what to show. Opened from the CRM page, it lists the modules the user may use
 * and saves the ticked ones as the CRM page's 常用模块 ("cust_modules"). Opened with "from" 1 (the
 * home page's charts), it lists the charts and sends the ticked ones as the charts the user follows
 * (chars_syn); the screen closes once the server has them.
 */
public class SelectCustModuleActivity extends AutoLayoutActivity implements ReportFormData.ReportFormListDataListener,
		ReportFormData.SearchListener, ReportFormData.upReportformAttentionListener {

	/**
	 * Set once in onCreate from the "from" extra. Only 1 selects chart mode; a missing extra reads
	 * as 0, which selects module mode.
	 */
	private boolean isChart;
	/**
	 * The adapter holds this same list, so it is changed in place and followed by
	 * notifyDataSetChanged rather than replaced.
	 */
	private final ArrayList<ModuleBean> moduleList = new ArrayList<ModuleBean>();
	private SelectCustModuleAdapter adapter;
	private ReportFormData reportFormData;
	/**
	 * Used only in chart mode. It maps each flip id to its chart, so save can pass the full
	 * ListBean for each ticked row.
	 */
	private final HashMap<String, ListBean> charts = new HashMap<String, ListBean>();
	/**
	 * Flip ids already followed. ReportFormListData fills this before it asks for the search list,
	 * so the set is complete when Search ticks rows.
	 */
	private final HashSet<String> followed = new HashSet<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_cust_module);
		isChart = getIntent().getIntExtra("from", 0) == 1;
		((TextView) findViewById(R.id.select_cust_module_title)).setText(isChart ? "选择报表" : "常用模块");
		ListView select_cust_module_list = (ListView) findViewById(R.id.select_cust_module_list);
		adapter = new SelectCustModuleAdapter(this, moduleList, isChart);
		select_cust_module_list.setAdapter(adapter);
		findViewById(R.id.select_cust_module_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		findViewById(R.id.select_cust_module_save).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				save();
			}
		});
		if (isChart) {
			// First the charts followed now, then all charts, ticked where followed.
			reportFormData = new ReportFormData(this);
			reportFormData.getReportFormListData(this);
		} else {
			loadModules();
		}
	}

	private void loadModules() {
		HashSet<String> allowed = CRMPageActivity.allowedPorts(getSharedPreferences("baihui_tempdata", MODE_PRIVATE).getString("functionlist", ""));
		HashSet<String> chosen = CRMPageActivity.chosenPorts(this);
		try {
			String modules = SPManager.getString(this, "crm_modules", "");
			JSONArray groups = modules.length() == 0 ? new JSONArray() : new JSONArray(modules);
			for (int i = 0; i < groups.length(); i++) {
				JSONArray array = groups.getJSONObject(i).optJSONArray("module");
				if (array == null) {
					continue;
				}
				for (int j = 0; j < array.length(); j++) {
					JSONObject module = array.getJSONObject(j);
					if (allowed.contains(module.optString("modulePort"))) {
						// The colour index uses moduleList.size(), which counts across all groups.
						// For example, the seventh permitted module gets 6 % 5 = 1.
						ModuleBean bean = CRMPageActivity.toBean(module, moduleList.size());
						// A row starts ticked when its port is in the saved cust_modules choice.
						bean.setCust(chosen.contains(bean.getModulePort()));
						moduleList.add(bean);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void ReportFormListData(ArrayList<ListBean> listdata) {
		for (ListBean bean : listdata) {
			followed.add(bean.getFlipId());
		}
		// Searching with empty text asks for every chart, each of which becomes a row.
		reportFormData.getSearchData(this, "");
	}

	@Override
	public void Search(ArrayList<ListBean> listdata) {
		// Both are cleared first, so a repeated reply replaces the rows instead of adding a second
		// copy.
		moduleList.clear();
		charts.clear();
		for (ListBean chart : listdata) {
			ModuleBean bean = new ModuleBean();
			bean.setModuleId(chart.getFlipId());
			bean.setModuleName(chart.getName());
			bean.setModuleUrl(chart.getIconPath());
			bean.setNum(moduleList.size() % 5);
			bean.setCust(followed.contains(chart.getFlipId()));
			moduleList.add(bean);
			charts.put(chart.getFlipId(), chart);
		}
		adapter.notifyDataSetChanged();
	}

	private void save() {
		if (isChart) {
			HashMap<String, ListBean> chosen = new HashMap<String, ListBean>();
			for (ModuleBean bean : moduleList) {
				if (bean.isCust()) {
					// Chart rows have no port, so the flip id held in moduleId is the key back
					// into charts.
					chosen.put(bean.getModuleId(), charts.get(bean.getModuleId()));
				}
			}
			// The screen closes when the server has taken them.
			reportFormData.upReportformAttention(this, chosen);
		} else {
			JSONArray ports = new JSONArray();
			for (ModuleBean bean : moduleList) {
				if (bean.isCust()) {
					// The ports become a JSON array of strings, which chosenPorts reads back. With
					// nothing ticked an empty array is saved, and it reads back as an empty set.
					ports.put(bean.getModulePort());
				}
			}
			SPManager.putString(this, CRMPageActivity.CUST_MODULES, ports.toString());
			finish();
		}
	}

	@Override
	public void upReportformAttention(String tag) {
	}
}
