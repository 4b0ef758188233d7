package com.belneza.CRM.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cyrovio.legacy.R;
import com.belneza.CRM.adapter.ModulesAdapter;
import com.belneza.CRM.bean.ModuleBean;
import com.belneza.MainPage.activity.MainPageActivty;
import com.belneza.PersonalCenter.activity.Activity_PersonalCenter;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.tools.SPManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * The CRM page of the older main screens: the modules the user may open, one section per module
 * group of the sign-in reply ("crm_modules", kept to the modules of "functionlist"), under a first
 * section "常用模块" with the modules the user chose in SelectCustModuleActivity ("cust_modules")
 * and a tile to choose them. A tile opens its module's list. The bottom bar leads to the home and
 * "my" pages.
 */
public class CRMPageActivity extends AutoLayoutActivity {

	public static final String CUST_MODULES = "cust_modules";

	private ModulesAdapter modulesAdapter;
	private RadioButton rb_crm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.crm_page);
		ListView crm_modules_list = (ListView) findViewById(R.id.crm_modules_list);
		modulesAdapter = new ModulesAdapter(this, new ArrayList<String>(), new ArrayList<ArrayList<ModuleBean>>());
		crm_modules_list.setAdapter(modulesAdapter);
		rb_crm = (RadioButton) findViewById(R.id.rb_crm);
		RadioGroup rb_all = (RadioGroup) findViewById(R.id.rb_all);
		rb_all.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.rb_main_page) {
					intentPage(MainPageActivty.class);
				} else if (checkedId == R.id.rb_my) {
					intentPage(Activity_PersonalCenter.class);
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		rb_crm.setChecked(true);
		// The chosen modules may have changed in SelectCustModuleActivity.
		loadModules();
	}

	private void intentPage(Class intentClass) {
		Intent intent = new Intent(this, intentClass);
		intent.putExtra("from", "crmpage");
		startActivity(intent);
		finish();
	}

	private void loadModules() {
		ArrayList<String> menus = new ArrayList<String>();
		ArrayList<ArrayList<ModuleBean>> beans = new ArrayList<ArrayList<ModuleBean>>();
		HashSet<String> allowed = allowedPorts(getSharedPreferences("baihui_tempdata", MODE_PRIVATE).getString("functionlist", ""));
		ArrayList<ModuleBean> all = new ArrayList<ModuleBean>();
		try {
			String modules = SPManager.getString(this, "crm_modules", "");
			JSONArray groups = modules.length() == 0 ? new JSONArray() : new JSONArray(modules);
			for (int i = 0; i < groups.length(); i++) {
				JSONObject group = groups.getJSONObject(i);
				JSONArray array = group.optJSONArray("module");
				if (array == null) {
					continue;
				}
				ArrayList<ModuleBean> list = new ArrayList<ModuleBean>();
				for (int j = 0; j < array.length(); j++) {
					JSONObject module = array.getJSONObject(j);
					if (!allowed.contains(module.optString("modulePort"))) {
						continue;
					}
					ModuleBean bean = toBean(module, list.size());
					list.add(bean);
					all.add(bean);
				}
				if (list.size() != 0) {
					menus.add(group.optString("name"));
					beans.add(list);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// 常用模块: the chosen ones, then the tile that opens the choice.
		HashSet<String> chosen = chosenPorts(this);
		ArrayList<ModuleBean> common = new ArrayList<ModuleBean>();
		for (ModuleBean bean : all) {
			if (chosen.contains(bean.getModulePort())) {
				ModuleBean copy = new ModuleBean();
				copy.setModuleId(bean.getModuleId());
				copy.setModuleName(bean.getModuleName());
				copy.setModulePort(bean.getModulePort());
				copy.setModuleUrl(bean.getModuleUrl());
				copy.setNum(common.size() % 5);
				common.add(copy);
			}
		}
		ModuleBean setting = new ModuleBean();
		setting.setModulePort("setting");
		setting.setModuleName("添加");
		common.add(setting);
		menus.add(0, "常用模块");
		beans.add(0, common);
		modulesAdapter.refreshData(menus, beans);
	}

	static ModuleBean toBean(JSONObject module, int index) {
		ModuleBean bean = new ModuleBean();
		bean.setModuleId(module.optString("moduleId"));
		bean.setModuleName(module.optString("moduleName"));
		bean.setModulePort(module.optString("modulePort"));
		bean.setModuleUrl(module.optString("moduleUrl"));
		// The tile colour index runs from 0 to 4.
		bean.setNum(index % 5);
		return bean;
	}

	/**
	 * The ports of the modules this user may use.
	 */
	static HashSet<String> allowedPorts(String functionlist) {
		HashSet<String> ports = new HashSet<String>();
		if (functionlist.length() == 0) {
			return ports;
		}
		try {
			JSONArray array = new JSONArray(functionlist);
			for (int i = 0; i < array.length(); i++) {
				ports.add(array.getJSONObject(i).optString("modulePort"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ports;
	}

	/**
	 * The ports the user chose for 常用模块.
	 */
	static HashSet<String> chosenPorts(android.content.Context context) {
		HashSet<String> ports = new HashSet<String>();
		String saved = SPManager.getString(context, CUST_MODULES, "");
		if (saved.length() == 0) {
			return ports;
		}
		try {
			JSONArray array = new JSONArray(saved);
			for (int i = 0; i < array.length(); i++) {
				ports.add(array.getString(i));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ports;
	}
}
