/*
 * Builds each row of a list from string-keyed maps: getView inflates or reuses a row, composes a
 * title from the values under the TitleName keys, fills a text frame with one row of single-line
 * cells per TextFrame entry, and fills a button frame from the operations entries. SetTextView and
 * SetButton create those child views in code and add them to a LinearLayout. Button clicks route
 * through ButtonAction, and row clicks show a toast. Both frames are rebuilt on every bind, and
 * the cell backgrounds get fresh random colours each time.
 */
package com.belneza.listadapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrovio.legacy.R;
import com.belneza.Wlist.ListTitleTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Adapter_phone_message extends BaseAdapter {
	private Context context;
	private ArrayList<HashMap<String, Object>> list;
	private LayoutInflater mInflater;
	private String imgurl = "";

	/**
	 * JSON objects, each holding a "defaultKey" array of map keys; each object becomes one row of
	 * cells in the text frame.
	 */
	private JSONArray TextFrame;
	/**
	 * JSON objects read for "operationType"; an entry is acted on only when it also has
	 * "isInvokPort".
	 */
	private JSONArray operations;

	/**
	 * Keys whose row values make up the title, joined with "——".
	 */
	private String[] TitleName = null;
	/**
	 * Reset and reassigned on each getView call, but the rest of getView reads a local holder of
	 * the same name.
	 */
	private ViewHolder1 holder = null;
	/**
	 * Text size for the title; textsize2 is used for the text-frame cells.
	 */
	private float textsize1;
	private float textsize2;
	/**
	 * Keeps references to the caller's list and JSON arrays; the inflater is created once from the
	 * context.
	 */
	public Adapter_phone_message(Context context,
								 ArrayList<HashMap<String, Object>> list, String imgurl,
								 String[] TitleName, JSONArray TextFrame,
								 JSONArray operations, float textsize1, float textsize2) {
		this.context = context;
		this.list = list;
		this.TitleName = TitleName;
		this.TextFrame = TextFrame;
		this.operations = operations;
		this.imgurl = imgurl;
		this.textsize1 = textsize1;
		this.textsize2 = textsize2;
		this.mInflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return this.list.size();
	}

	@Override
	public Object getItem(int position) {
		return this.list.get(position);
	}

	@Override
	public long getItemId(int arg0) {
		// The position doubles as the id, so ids shift when items are inserted or removed.
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		holder = null;
		View v;

		// A recycled view without a tag is treated like a new one, since no holder can be read
		// back from it.
		if (convertView == null || convertView.getTag() == null) {
			holder = new ViewHolder1();
			v = mInflater.inflate(R.layout.cmlist_item_phone_message, parent,
					false);
			holder.catalog = (TextView) v.findViewById(R.id.catalog);
			holder.item_cust_img = (ImageView) v
					.findViewById(R.id.item_cust_img);
			
			holder.item_cust_title=(ListTitleTextView)v.findViewById(R.id.item_cust_title);
			
			holder.item_cust_txframe = (LinearLayout) v
					.findViewById(R.id.item_cust_txframe);
			holder.item_cust_btframe = (LinearLayout) v
					.findViewById(R.id.item_cust_btframe);
			
			
			v.setTag(holder);
		} else {
			v = convertView;
			holder = (ViewHolder1) v.getTag();
		}

		// Reads the holder back from the tag, so both branches above end with the same holder.
		ViewHolder1 holder = (ViewHolder1) v.getTag();

		// The catalog letter and the image stay hidden in every row, whatever imgurl holds.
		holder.catalog.setVisibility(View.GONE);

		if (!imgurl.equals("")) {
			holder.item_cust_img.setVisibility(View.GONE);
		} else {
			holder.item_cust_img.setVisibility(View.GONE);
		}

		// Example: keys {"name","phone"} with values "Li" and "" give "Li——暂无". With a single key,
		// the title is that key string itself, not a value looked up from the row.
		String titletemp="";
		    if(TitleName != null){
		    	
		    	if (TitleName.length == 0) {
		    		titletemp ="";
		    	}
		    	
		    	if(TitleName.length==1){
		    		titletemp=TitleName[0];
		    	}
		    	
		    	if(TitleName.length>1){
		    		
		    		for (int m = 0; m < TitleName.length; m++) {
		    			
						if(m==0){
							// String concatenation turns a missing first value into the text
							// "null", which is not blank, so it does not get the placeholder.
							titletemp +=""+list.get(position).get(TitleName[m]);
							if(titletemp.trim().length()==0){
								titletemp="暂无";
								
							}
						}else{
							//当内容为空时，显示暂无
							if(list.get(position).get(TitleName[m]).toString().trim().length()==0){
								titletemp +="——暂无";
							}else{
								titletemp +="——"+list.get(position).get(TitleName[m]);
							}
							
						}
					}
		    	}
		    }
		    
		holder.item_cust_title.setText(titletemp);
		holder.item_cust_title.setTextSize(textsize1);
	
		
		// This inflater, taken from the text frame's context, also inflates the button rows below.
		LayoutInflater mInflater_tx = LayoutInflater.from(holder.item_cust_txframe.getContext());
		LayoutInflater.from(holder.item_cust_btframe.getContext());
	
		//移除组件
		holder.item_cust_txframe.removeAllViews();
		// Both frames are emptied before refilling because a recycled row still holds the views
		// added for its previous position; without this every rebind would append another set.
		holder.item_cust_btframe.removeAllViews();
		
		//内容显示
		if(TextFrame!=null){
			//构造下面内容框
			for (int i = 0; i < this.TextFrame.length(); i++) {
				JSONObject HorizontalText;
				try {
					// A JSONException, for example from a missing "defaultKey", skips only this
					// entry after printing the stack trace.
					HorizontalText = this.TextFrame.getJSONObject(i);
					JSONArray leftKey =HorizontalText.getJSONArray("defaultKey");
					 
					 View view2 = (View)mInflater_tx.inflate(R.layout.cm_textview1, null);
					 
					 LinearLayout ll1 = (LinearLayout)view2.findViewById(R.id.cm_textview_ll1);
					
					for (int j = 0; j < leftKey.length(); j++) {
						String key = leftKey.getString(j);
						//显示其他内容
						String val=""+list.get(position).get(key);
						// A key absent from the map shows as the text "null".
						val=val.trim();
						
						// Width 0 with weight 1 makes the cells share the row equally. The three
						// random components give each cell a new colour on every bind.
						SetTextView(ll1.getContext(), ll1,
								0,
								ViewGroup.LayoutParams.WRAP_CONTENT,
								3,
								val,
								textsize2,
								Color.BLACK,
								Color.rgb(Color(),Color(),Color()));
					}
					holder.item_cust_txframe.addView(view2);
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	
		//按钮显示
		if(this.operations!=null){
	
				for (int i = 0; i < this.operations.length(); i++) {
					JSONObject temp;
					try {
						temp = this.operations.getJSONObject(i);
						
						temp.toString();
						// Entries lacking either key add nothing and leave the button frame as it
						// is.
						if(temp.has("operationType")&&temp.has("isInvokPort")){
							
						//隐藏底部	
						if(temp.getString("operationType").equals("none")){
							holder.item_cust_btframe.setVisibility(View.GONE);
						}
						
						// Adds a call button and a message button in one inflated row; both pass
						// onclick true, so a click reaches ButtonAction with "call" or "message".
						if(temp.getString("operationType").equals("system")){
							View view3 = (View)mInflater_tx.inflate(R.layout.cm_textview1, null);
							LinearLayout ll1 = (LinearLayout)view3.findViewById(R.id.cm_textview_ll1);
							 //系统按钮
							SetButton("system",ll1.getContext(),
									ll1,
									"ImageButton",
									R.drawable.ib_call,
									"打电话",
									true,
									"call",null);
							
							SetButton("system",ll1.getContext(),
									ll1,
									"ImageButton",
									R.drawable.ib_message,
									"发短信",
									true,
									"message",null);
							
							holder.item_cust_btframe.addView(view3);
						}
						
						//服务
						if(temp.getString("operationType").equals("service")){
							// Service entries produce the same two buttons as the system branch.
							View view4 = (View)mInflater_tx.inflate(R.layout.cm_textview1, null);
							LinearLayout ll1 = (LinearLayout)view4.findViewById(R.id.cm_textview_ll1);
							SetButton("system",ll1.getContext(),
									ll1,
									"ImageButton",
									R.drawable.ib_call,
									"打电话",
									true,
									"call",null);
							
							SetButton("system",ll1.getContext(),
									ll1,
									"ImageButton",
									R.drawable.ib_message,
									"发短信",
									true,
									"message",null);
							
							holder.item_cust_btframe.addView(view4);
						}
					}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				
				}
	
		}
		//点击列表
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The listener is replaced on every bind, so it always reports the position
				// currently shown; a missing "companyName" prints "null".
				Toast.makeText(context,
						"点击了" + list.get(position).get("companyName"),
						Toast.LENGTH_SHORT).show();
			}
		});
		return v;
	}

	
	// 随机生成 0~254 的颜色分量
	public int Color(){
		// A new Random is created per call. Example: nextInt() of -1000 gives abs 1000, and 1000 %
		// 255 = 235.
		Random r = new Random();
		int red = Math.abs(r.nextInt())%255;
 
		return red;
	}
	
	/**
	 * 动态生成TextView，加入到LinearLayout
	 * 
	 * @param ctx
	 * @param ll1
	 * @param w
	 * @param h
	 * @param g
	 * @param htext
	 * @param fontsize
	 * @param textcolor
	 * @param BgColor   rgb(Color(),Color(),Color())
	 */
	public void SetTextView(Context ctx,LinearLayout ll1,
			int w,int h,int g,String htext,float fontsize,int textcolor,int BgColor
			){
		TextView tView1 = new TextView(ctx);
		// The view is added first; the layout params set at the end replace whatever addView gave
		// it.
		ll1.addView(tView1);
		tView1.setGravity(g);
		tView1.setText(htext);
		tView1.setTextSize(fontsize);
		tView1.setTextColor(Color.BLACK);
		tView1.setSingleLine(true);
		tView1.setEllipsize(TextUtils.TruncateAt.END);
		
		// Color.rgb sets full alpha, so a colour built by Color() is never 0 and always gets
		// applied; only an explicit 0 keeps the default background.
		if (BgColor != 0) {
			tView1.setBackgroundColor(BgColor);
		}
		// Weight 1 on every cell splits the row: three keys give each cell a third of the width.
		LinearLayout.LayoutParams textViewParams1 = new LinearLayout.LayoutParams(w,h,1);
		tView1.setLayoutParams(textViewParams1);

	}
	
	/**
	 * 动态生成Button，加入到LinearLayout
	 * 
	 * @param ctx
	 * @param ll1
	 * @param type
	 * @param b
	 * @param p
	 * @param text
	 * @param onclick
	 * @param data
	 */
	public void SetButton(final String type,
			Context ctx,LinearLayout ll1,
			String b,int p,String text,
			final boolean onclick,final String data,JSONObject jdata){
		// The b string selects the widget; any value other than "ImageButton" or "Button" adds
		// nothing. For ImageButton only the image is shown, and p of 0 falls back to logo2.
		if(b.equals("ImageButton")){
			ImageButton btn1=new ImageButton(ctx);
			ll1.addView(btn1);
			if(p!=0){
				 btn1.setImageResource(p);
			}else{
				 btn1.setImageResource(R.drawable.logo2);
			}
			
			// Zero width with weight 1 lets the two system buttons take half the row each.
			LinearLayout.LayoutParams textViewParams1 = new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.MATCH_PARENT,1);
			btn1.setLayoutParams(textViewParams1);
			
			// The final copy lets the anonymous listener capture jdata.
			final JSONObject datac=jdata;
			
			btn1.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					ButtonAction(onclick,data,datac);
				}	
			});
			
		}
		
		if(b.equals("Button")){
			Button btn1=new Button(ctx);
			ll1.addView(btn1);
			
			btn1.setText(text);
			
			LinearLayout.LayoutParams textViewParams1 = new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.MATCH_PARENT,1);
			btn1.setLayoutParams(textViewParams1);
			
			final JSONObject datac=jdata;
			
			btn1.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					ButtonAction(onclick,data,datac);
				}	
			});
			
		}
	}
	
	/**
	 * @param onclick
	 * @param data
	 */
	public void ButtonAction(boolean onclick,String data,JSONObject datac){
		// With onclick false nothing happens; otherwise only the "call" and "message" tags produce
		// a toast.
		if(onclick){
			 if(data.equals("call")){
				 Toast.makeText(context,"打电话", Toast.LENGTH_SHORT).show();
			 }
			 
			 if(data.equals("message")){
				 Toast.makeText(context,"发短信", Toast.LENGTH_SHORT).show();
			 }
		 }
	}
	
	/**
	 * Caches the row's views, found once at inflation and stored in the row's tag.
	 */
	class ViewHolder1 {
		public TextView catalog;// 分类字母
		public ImageView item_cust_img;
		public ListTitleTextView item_cust_title;

		public LinearLayout item_cust_txframe;
		public LinearLayout item_cust_btframe;
	}

}
