/*
 * Builds one labelled form row and chooses, from the flags given to the constructor, how its value
 * is entered. The options are a tap that fetches choices from the server, a single-choice list, a
 * checkbox list, a date or date-time wheel picker, or a plain text box with a matching keyboard.
 * The constructor inflates the row layout and calls onCreate, which reads the stored flags once
 * and wires the matching click handler. Callers then set the label with setMyTextTitle and the
 * starting value with setMyTextContent, and read the result with getContent. Every picker writes
 * into the same TextView, and most of them raise the shared BaseApplication.isNewOrchanged flag.
 */
package com.belneza.Clue.view_model;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrovio.legacy.R;
import com.belneza.TimeSelector.MyTimeSelector;
import com.belneza.application.BaseApplication;
import com.belneza.network.XUtilsPost;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.uitools.MyDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Row view whose mode fields (isInvokPort, fieldType, readOnly) must be set before onCreate runs,
 * because onCreate reads them only once.
 */
public class Model_Cue_Convert extends LinearLayout {
	private Context context;
	private TextView text_model_clue_convert;
	private EditText edit_model_clue_convert;
	private Object method;
	private String content;
	private TextView name_model_clue_convert;
	private boolean isInvokPort;
	private ImageView et_content_downicon;
	private String title;
	private String Identification;
	private Boolean readOnly;
	/**
	 * Placeholder taken from the first setMyTextContent call on a picker row; it starts empty so
	 * that first call is detected, and the multiselect dialog strips it from the current choices.
	 */
	private String defaultName="";
	protected MyTimeSelector timeSelector;
	/**
	 * In the multiselect confirm step, page 0 outside edit mode keeps the placeholder colour.
	 */
	private int page;
	private  HashMap<String, String> resParas;
	private  HashMap<String, String> paras;
	ArrayList<String> optionParasIdentityList;
	ArrayList<String> paraPropertyMap;
	ArrayList<String> paraDatatypeMap;
	ArrayList<String> resParaPropertyMap;
	ArrayList<String> optionParasNameMap;
	ArrayList<String> resParaDatatypeMap;
	ArrayList<String> optionParasIdentityMap;
	ArrayList<String> resIsShowHideListMap;
	private String fieldType;
	public  Model_Cue_Convert(Context context, ArrayList<String> 
														optionParasIdentityList,
									     Boolean readOnly){
		super(context);
		this.context=context;
		this.optionParasIdentityList=optionParasIdentityList;
		// Inflates the shared row layout into this view, then wires it through onCreate.
		LayoutInflater.from(context).inflate(R.layout.model_clue_convert,this);	
		onCreate();

	}
	/**
	 * Copies the mode flags and the name and option lists before inflating, since onCreate reads
	 * isInvokPort, fieldType and readOnly straight away.
	 */
	public  Model_Cue_Convert(Context context,Boolean isInvokPort,
			                    String fieldType,ArrayList<String> paraPropertyMap,
			                    ArrayList<String> paraDatatypeMap,
			                    ArrayList<String> resParaPropertyMap,
									    ArrayList<String> resParaDatatypeMap,
									    ArrayList<String> resIsShowHideListMap,
									    String method,
									    int page,
									    Boolean extraFlag,
									    Boolean readOnly,
									    ArrayList<String> optionParasNameMap,
									    ArrayList<String> optionParasIdentityMap){
		super(context);
		this.context=context;
		this.isInvokPort=isInvokPort;
		this.method=method;
		this.page=page;
		this.fieldType=fieldType;
		this.paraPropertyMap=paraPropertyMap;
		this.paraDatatypeMap=paraDatatypeMap;
		this.resParaPropertyMap=resParaPropertyMap;
		this.optionParasNameMap=optionParasNameMap;
		this.optionParasIdentityMap=optionParasIdentityMap;
		this.resIsShowHideListMap=resIsShowHideListMap;
		this.readOnly=readOnly;
		LayoutInflater.from(context).inflate(R.layout.model_clue_convert,this);	
		onCreate();
	}
	/**
	 * Looks up the four child views, then picks one input mode: the TextView with a down icon for
	 * pickers, or the EditText for free input. Read-only pickers show the value but get neither
	 * the icon nor a click listener, so the user cannot change it.
	 */
	private void onCreate(){
		name_model_clue_convert=(TextView)findViewById(R.id.name_model_clue_convert);
		edit_model_clue_convert=(EditText)findViewById(R.id.edit_model_clue_convert);
		text_model_clue_convert=(TextView)findViewById(R.id.text_model_clue_convert);
		et_content_downicon=(ImageView)findViewById(R.id.et_content_downicon);
		// Server-backed option lists take priority over fieldType; a tap calls GetData, which
		// needs setMyTextTitle to have run first so Identification is set.
		if(isInvokPort){
			text_model_clue_convert.setVisibility(View.VISIBLE);
			// 非只读时可点击选择
			if(!readOnly){
				et_content_downicon.setVisibility(View.VISIBLE);
				text_model_clue_convert.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						GetData();
					}
				});
			}
		}else{
			if(fieldType.equals("dropDown")){
				text_model_clue_convert.setVisibility(View.VISIBLE);
				if(!readOnly){
					et_content_downicon.setVisibility(View.VISIBLE);
					text_model_clue_convert.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							showListView(optionParasIdentityMap);
						}
					});
				}
			}else if(fieldType.equals("multiselect")){
				text_model_clue_convert.setVisibility(View.VISIBLE);
				if(!readOnly){
					et_content_downicon.setVisibility(View.VISIBLE);
					text_model_clue_convert.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							showMultiselectListView(optionParasIdentityMap);
						}
					});
				}
			}else if(fieldType.equals("datetime")||fieldType.equals("date")){//时间
				text_model_clue_convert.setVisibility(View.VISIBLE);
				if(!readOnly){
					et_content_downicon.setVisibility(View.VISIBLE);
					//选择时间
					text_model_clue_convert.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {

							// Seeds the picker from the time GetTimeBySP returns, passed through
							// StampToDateString, so that value must be a millisecond timestamp
							// string.
							String time2 = new BaihuiTimeChange().GetTimeBySP(context);
							String startTime1 = StampToDateString(time2);

							// The formatted text has the shape yyyy-MM-dd HH:mm:ss, so the
							// substrings 0–4, 5–7 and 8–10 are year, month and day; hours and
							// minutes default to 00.
							String year = startTime1.substring(0, 4);
							String month = startTime1.substring(5, 7);
							String days= startTime1.substring(8, 10);
							String hours = "00";
							String minutes= "00";
							// Compares against the length of a ten-character date; a
							// nineteen-character value from StampToDateString takes this branch,
							// and only datetime fields read the hour at 11–13 and the minute at
							// 14–16.
							if(startTime1.length()!="2015-11-09".length()){
								if(fieldType.equals("datetime")){
                                     hours = startTime1.substring(11,13);
                                     minutes= startTime1.substring(14, 16);
								}
							}else{
								// A bare date gets an hour appended before it is passed to the
								// selector as its start time.
								startTime1+=" 00";
							}
								timeSelector = new MyTimeSelector(context,
									new MyTimeSelector.ResultHandler() {

								public void handle(String time) {

									// Datetime fields show the chosen text as is; date fields keep
									// only its first ten characters, the length of yyyy-MM-dd.
									// Either way the row switches to the edited colour and the
									// changed flag is raised.
									if(fieldType.equals("datetime")){
										text_model_clue_convert.setText(time);
									}else{
										text_model_clue_convert.setText(time.subSequence(0, "2015-11-09".length()));
									}
									changeTextColor(1);
									BaseApplication.isNewOrchanged = true;

								};
							},
					 "1930-01-01 00:00", "2030-12-31 23:59", startTime1);
							
							// Datetime fields scroll all five units; date fields are set to
							// date-only mode and scroll just day, month and year.
							if(fieldType.equals("datetime")){
								timeSelector.setScrollUnit(MyTimeSelector.SCROLLTYPE.HOUR,
										MyTimeSelector.SCROLLTYPE.DAY, MyTimeSelector.SCROLLTYPE.MONTH,
										MyTimeSelector.SCROLLTYPE.YEAR, MyTimeSelector.SCROLLTYPE.MINUTE);
							}else{
								timeSelector.setTitle("请选择日期");
								timeSelector.onlyDate(true);
								timeSelector.setScrollUnit(MyTimeSelector.SCROLLTYPE.DAY,
										MyTimeSelector.SCROLLTYPE.MONTH, MyTimeSelector.SCROLLTYPE.YEAR);
							}
							timeSelector.setNextBtTip("确定");
							timeSelector.show();
							// initTime runs after show() and moves the wheels to the seeded
							// values.
							timeSelector.initTime(year, month,
									days, hours, minutes);
						}
					});
				}
			}else{
				if(!readOnly){
					// Only sets the keyboard type. Currency and percent allow a decimal point,
					// number and longnumber take digits only, phone uses the phone pad, and text
					// becomes single-line; other types keep the layout default.
					if(fieldType.equals("currency")){
						edit_model_clue_convert.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
					}else if(fieldType.equals("currency")){
						edit_model_clue_convert.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
					}else if(fieldType.equals("percent")){
						edit_model_clue_convert.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
					}else if(fieldType.equals("number")){
						edit_model_clue_convert.setInputType(InputType.TYPE_CLASS_NUMBER);
					}else if(fieldType.equals("longnumber")){
						edit_model_clue_convert.setInputType(InputType.TYPE_CLASS_NUMBER);
					}else if(fieldType.equals("phone")){
						edit_model_clue_convert.setInputType(InputType.TYPE_CLASS_PHONE);
					}else if(fieldType.equals("text")){
						edit_model_clue_convert.setSingleLine();
					}else if(fieldType.equals("url")){

					}else if(fieldType.equals("email")){

					}else if (fieldType.equals("idnumber")){
						
					}
				}
				// The EditText is shown whether or not the row is read-only.
				edit_model_clue_convert.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * The label gets a trailing colon; Identification is what GetData later checks for owner
	 * fields.
	 */
	public void setMyTextTitle(String title,String Identification){
		this.title=title;
		this.Identification=Identification;
		name_model_clue_convert.setText(title+":");
	}

	/**
	 * For picker rows the value goes into the TextView. While defaultName is still empty, the call
	 * also records the value as defaultName in the unedited colour, and later calls only replace
	 * the text. Any other type shows the value as the EditText hint, so getContent returns empty
	 * until the user types.
	 */
	public void setMyTextContent(String content){
		if(isInvokPort||fieldType.equals("date")||fieldType.equals("dropDown")||fieldType.equals("multiselect")){
			if(defaultName.length()==0){
				defaultName=content;
				changeTextColor(0);
			}
			text_model_clue_convert.setText(content);
		}else{
			edit_model_clue_convert.setHint(content);
		}
	}
	public String getDefaultName(){
		return this.defaultName;
	}
	/**
	 * Reads from whichever view the mode uses, the TextView for pickers, date and datetime and the
	 * EditText otherwise, and also caches the result in content.
	 */
	public String getContent(){
		if(fieldType.equals("dropDown")||fieldType.equals("multiselect")||isInvokPort){
			content=text_model_clue_convert.getText().toString();
		}else if(fieldType.equals("datetime")||fieldType.equals("date")){
			content=text_model_clue_convert.getText().toString();	
		}else{
			content=edit_model_clue_convert.getText().toString();	
		}
		return content;
	}
	// 单选字段
	private void showListView(ArrayList<String> optionParasIdentityMap2) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		final ArrayList<String> options=optionParasIdentityMap2;
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_custpool_getcontacts, null);
		ListView lv_poolmanage_dialog=(ListView)view.findViewById(R.id.lv_dialog_custpool);
		final AlertDialog mAlertDialog = builder.create();
		ImageView et_content_delete =(ImageView) view.findViewById(R.id.et_content_delete);
		et_content_delete.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mAlertDialog.dismiss();
			}
		});
		lv_poolmanage_dialog.setAdapter(new BaseAdapter() {
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				if(convertView==null){
					convertView=LayoutInflater.from(context).inflate(R.layout.public_select_item,null);
				}
				TextView mTitle=(TextView) convertView.findViewById(R.id.title);
				mTitle.setText(options.get(position));
				mTitle.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						text_model_clue_convert.setText(options.get(position));
						changeTextColor(1);
						mAlertDialog.dismiss();
					}
				});
				return convertView;
			}
			@Override
			public long getItemId(int position) {
				// Every row reports id 0, since only positions are used.
				return 0;
			}
			@Override
			public Object getItem(int position) {
				return options.get(position);
			}
			@Override
			public int getCount() {
				return options.size();
			}
		});
		 // The custom view is set on the window after show(), once the dialog's window exists. The
		 // width then becomes two thirds of the screen, for example 720 px on a display 1080 px
		 // wide.
		 mAlertDialog.show();
	     mAlertDialog.getWindow().setContentView(view);
	     Window dialogWindow = mAlertDialog.getWindow();
	     WindowManager.LayoutParams lp = dialogWindow.getAttributes();
	     // dialog宽度
	     lp.width =(int) (this.getResources().getDisplayMetrics().widthPixels/1.5); 	
	     dialogWindow.setAttributes(lp);	
	}
	/**
	 * Requests the option list from the server, or shows a toast and sends nothing when no userid
	 * is stored. The JSON body carries the request time, userId and the command from method. It
	 * adds ownerType owner or signPerson when Identification is ownerName or signPersonName.
	 * XUtilsPost posts it to the apiurllink resource with getlistresult as the handler for the
	 * reply.
	 */
	public void GetData(){

		try{
			SharedPreferences ausersettings = context.getSharedPreferences(
					"baihui_tempdata", Context.MODE_PRIVATE);
			String userid = ausersettings.getString("userid", "");
			ausersettings.getString("name", "");
			if(!userid.equals("")){
				JSONObject lineparams=new JSONObject();
				lineparams.put("requesttime", 
						new BaihuiTimeChange().GetTimeBySP(context));
				
				lineparams.put("userId", userid);
				lineparams.put("requestcommand", method);
				
				if(Identification.trim().equals("ownerName")){
					lineparams.put("ownerType", "owner");
				}else if(Identification.trim().equals("signPersonName")){
					lineparams.put("ownerType", "signPerson");
				}
				new XUtilsPost(
						getResources().getString(R.string.apiurllink), 
						lineparams, 
						context, 
						getlistresult, 
						"加载数据...");
			}else{
				Toast.makeText(context, "未能获取当前用户信息", Toast.LENGTH_SHORT).show();
			}
		}catch (JSONException e){
			e.printStackTrace();
			Toast.makeText(context, "错误信息："+e.toString(), Toast.LENGTH_SHORT).show();
		}

	}
	/**
	 * Runs on the thread that created the row. Only message code 2 with a non-empty body is
	 * handled, and obj is parsed as JSON text holding a data array.
	 */
	@SuppressLint("HandlerLeak")
	Handler getlistresult=new Handler(){
		private ArrayList<String> NameList;

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				if(!msg.obj.toString().equals("")){
					NameList=new ArrayList<String>();
					JSONArray jsonarray;
					try {
						JSONObject json=new JSONObject(msg.obj.toString());
						jsonarray = json.getJSONArray("data");
						for (int j = 0; j < jsonarray.length(); j++) {
							JSONObject mJsonObject=jsonarray.getJSONObject(j);
							String name="";
							// For each record the name comes from the property whose flag in
							// resIsShowHideListMap is show. If several are show the last one wins,
							// and if none is, an empty name is still added. Example: flags [hide,
							// show, show] over properties [id, code, name] give the value of name.
							for(int k=0;k<resIsShowHideListMap.size();k++){
								if(resIsShowHideListMap.get(k).equals("show")){
									name=mJsonObject.getString(resParaPropertyMap.get(k));
								}
							}
							NameList.add(name);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// A parse error stops the loop, but the dialog still opens with the names
					// gathered so far.
					MyDialog.Builder builder = new MyDialog.Builder(context);
					final MyDialog dialog = builder.create(1);
					builder.getDelete().setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
                        	   dialog.dismiss();
						}
					});
					builder.setAdpter(new BaseAdapter() {
						@Override
						public View getView(final int position, View convertView,
								ViewGroup parent) {
							if(convertView==null){
								convertView=LayoutInflater.from(context).inflate(R.layout.public_select_item,null);
							}
							TextView mTitle=(TextView) convertView.findViewById(R.id.title);
							mTitle.setText(NameList.get(position));
							final ImageView is_choice=(ImageView)convertView.findViewById(R.id.is_choice);
							// Marks the row whose trimmed name equals the current value.
							if(text_model_clue_convert.getText().toString().trim().equals(NameList.get(position).toString().trim())){
								is_choice.setVisibility(View.VISIBLE);
							}else{
								is_choice.setVisibility(View.GONE);
							}
							
							mTitle.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									// Choosing a name replaces the value and raises the shared
									// changed flag; the text colour is left as it is.
									text_model_clue_convert.setText(NameList.get(position));
									 BaseApplication.isNewOrchanged=true;
									 dialog.dismiss();
								}
							});
							return convertView;
						}
						@Override
						public long getItemId(int position) {
							return 0;
						}
						@Override
						public Object getItem(int position) {
							return NameList.get(position);
						}
						@Override
						public int getCount() {
							return NameList.size();
						}
					});
					dialog.show();
				}
			}
		}
	};

	 /**
	  * Treats s as epoch milliseconds and formats it as yyyy-MM-dd HH:mm:ss in the device's
	  * default time zone; a non-numeric s throws NumberFormatException.
	  */
	 public String StampToDateString(String s) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Long lt = new Long(s);
			@SuppressWarnings("unused")
			Date date = new Date(lt);
			String res = sdf.format(lt);
		    return res;
		    }
	 //多选
	 private void showMultiselectListView(ArrayList<String> optionParasIdentityMap2) {
	    String has=text_model_clue_convert.getText().toString();
	    String have[]=has.split(",");
	    final ArrayList<String> mChoiceList=new ArrayList<>();
	    for(int i=0;i<have.length;i++){
	    	mChoiceList.add(have[i]);
	    }
	    if(mChoiceList.contains(defaultName)){
	    	mChoiceList.remove(defaultName);
	    }
	    AlertDialog.Builder builder = new AlertDialog.Builder(context);
		final ArrayList<String> options=optionParasIdentityMap2;
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_personal_details, null);
		final AlertDialog mAlertDialog = builder.create();
		TextView title=(TextView) view.findViewById(R.id.tv_dialog_personal_details);
		title.setVisibility(View.GONE);
		ListView lv_poolmanage_dialog=(ListView)view.findViewById(R.id.lv_dialog_personal_details);
		lv_poolmanage_dialog.setVisibility(View.VISIBLE);
		Button  bt2_dialog_personal_details=(Button)view.findViewById(R.id.bt2_dialog_personal_details);
		Button  bt1_dialog_personal_details=(Button)view.findViewById(R.id.bt1_dialog_personal_details);
		lv_poolmanage_dialog.setAdapter(new BaseAdapter() {
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				if(convertView==null){
					convertView=LayoutInflater.from(context).inflate(R.layout.public_multiselect_item,null);
				}
				final TextView mTitle=(TextView) convertView.findViewById(R.id.title);
				mTitle.setText(options.get(position));
				final CheckBox mIs_choice=(CheckBox) convertView.findViewById(R.id.is_choice);
				// The check state is recomputed from mChoiceList on each getView, so recycled rows
				// show the right box.
				if(mChoiceList.contains(options.get(position).toString().trim())){
					mIs_choice.setChecked(true);
				}else{
					mIs_choice.setChecked(false);
				}
		   if(mTitle!=null){
			  mTitle.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Tapping the title toggles the entry in mChoiceList and the checkbox
						// together.
						if(mChoiceList.contains(options.get(position))){
							mChoiceList.remove(options.get(position));
							mIs_choice.setChecked(false);
						}else{
							mChoiceList.add(options.get(position));
							mIs_choice.setChecked(true);
						}
					}
				});
			  }	
				return convertView;
			}
			@Override
			public long getItemId(int position) {
				return 0;
			}
			@Override
			public Object getItem(int position) {
				return options.get(position);
			}
			@Override
			public int getCount() {
				return options.size();
			}
		});
		bt2_dialog_personal_details.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Rebuilds the value by joining the choices with commas and no trailing comma, so
				// [A, B] gives A,B; an empty choice list leaves the row blank.
				text_model_clue_convert.setText("");
				for(int i=0;i<mChoiceList.size();i++){
					
					if(i==mChoiceList.size()-1){
						text_model_clue_convert.append(mChoiceList.get(i));
					}else{
						text_model_clue_convert.append(mChoiceList.get(i)+",");
					}	
				}
				BaseApplication.isNewOrchanged=true;
				
				// On page 0 outside edit mode the row keeps the unedited colour even after a
				// change; otherwise it turns to the edited colour.
				if(page==0&&!BaseApplication.isEdit ){
					changeTextColor(0);
				}else{
					changeTextColor(1);
				}
				
				mAlertDialog.dismiss();
			}
		});
		bt1_dialog_personal_details.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mAlertDialog.dismiss();
			}
		});
		mAlertDialog.show();
		// The view is set on the dialog after show(), then the width is set to two thirds of the
		// screen, as in the single-choice dialog.
		mAlertDialog.setContentView(view);
	    Window dialogWindow = mAlertDialog.getWindow();
	    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
	       lp.width =(int) (this.getResources().getDisplayMetrics().widthPixels/1.5); 	
	      dialogWindow.setAttributes(lp);	
	}
	 /**
	  * Code 0 gives the unedited colour, 1 the edited one and 2 navy blue; any other code leaves
	  * the colour unchanged.
	  */
	 public void  changeTextColor(int a){
		 switch (a) {
		case 0:
			 text_model_clue_convert.setTextColor(context.getResources().getColor(R.color.detail_text));
			break;
		case 1:
			 text_model_clue_convert.setTextColor(context.getResources().getColor(R.color.detail_edit_text));
			break;
		 case 2:
			 text_model_clue_convert.setTextColor(context.getResources().getColor(R.color.navyblue));
			 break;
		}
	 }
}
