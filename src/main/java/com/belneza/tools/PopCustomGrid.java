/*
 * Shows a drop-down popup holding a grid of function modules and opens the screen for whichever
 * module is tapped. The constructor shows the PopupWindow at once under the anchor view, then
 * fills the grid from the JSON module list cached in the "baihui_tempdata" preferences under
 * "functionlist". getModel asks the server for fresh module info; gettimehandler1 saves the
 * returned modules under the same key and rebuilds the grid through SetFunctionList. Tapping a
 * cell dismisses the popup, which reports "close" with what 1 to the caller's handler, then starts
 * the matching activity and finishes the host. Scroll snapping works in three steps: a touch
 * listener records the drag direction, an idle scroll schedules a timer task, and that task posts
 * to scrollhandler, which moves the grid.
 */
package com.belneza.tools;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.cyrovio.legacy.R;
import com.belneza.ActualCollection.activity.Activity_ActualCollection;
import com.belneza.ActualPayment.activity.Activity_ActualPayment;
import com.belneza.ClientPublicPool.activity.Activity_CluePublicPool;
import com.belneza.Clue.activity.Activity_Clue;
import com.belneza.CluePool.activity.Activity_CluePool;
import com.belneza.CollectionPlan.activity.Activity_CollectionPlan;
import com.belneza.Communication.activity.Activity_Communication;
import com.belneza.Competitors.activity.Activity_Competitors;
import com.belneza.Complain.activity.Activity_Complain;
import com.belneza.Contract.activity.Activity_Contract;
import com.belneza.Cust.activity.Activity_Cust;
import com.belneza.DocumentManagement.activity.DocumentListActivity;
import com.belneza.Marketing.activity.Activity_Marketing;
import com.belneza.PaymentPlan.activity.Activity_PaymentPlan;
import com.belneza.QandA.activity.Activity_QandA;
import com.belneza.RoomService.activity.Activity_RoomService;
import com.belneza.Sales.activity.Activity_Sales;
import com.belneza.Visit.activity.Activity_Visit;
import com.belneza.apply.activity.Activity_Apply;
import com.belneza.assignment.activity.Activity_Assignment;
import com.belneza.callback.activity.Activity_Callback;
import com.belneza.common.activity.Activity_CustomFunction_List;
import com.belneza.contact.activity.Activity_Contact;
import com.belneza.network.XUtilsPost;
import com.belneza.product.activity.Activity_Product;
import com.belneza.report.activity.Activity_Report;
import com.belneza.supplier.Activity_Supplier;
import com.belneza.uitools.ToastUtil;
import com.belneza.uitools.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance shows its popup as soon as it is constructed, so create one only at the moment the
 * menu should appear.
 */
public class PopCustomGrid {
	
	private PopupWindow popupWindow;
	/**
	 * Anchor view; the popup drops down directly below it with no offset.
	 */
	private View getview;
	private Activity act;
	private DisplayImageOptions options; 
	private CustomGridView grid;	
	/**
	 * Caller's handler, may be null; when it is null, dismissal is not reported to anyone.
	 */
	Handler handler;
	/**
	 * Obtained once in the constructor, only when handler is non-null, and reused by the dismiss
	 * listener.
	 */
	Message message;
	/**
	 * Created lazily on the first idle scroll and then reused for every later snap.
	 */
	private Timer timer;
	/**
	 * The pending snap task, kept so that a newer idle state can cancel it before it fires.
	 */
	private TimerTask task;
	List<HashMap<String, GridViewItem>> hashMapList = new ArrayList<HashMap<String, GridViewItem>>();
	
	private int duration = 1000;

	private Animation slide_top_to_bottom;
	private Animation push_right_inb;
	private Animation slide_bottom_to_top;
	private Animation push_left_ina;
	/**
	 * Goes false once num passes 28 and nothing shown sets it back, so later cells skip the pop-in
	 * effect.
	 */
	boolean isAnimaltion = true;
	/**
	 * Counts every getView call over the object's whole life, including the measuring call in
	 * SetFunctionList; it is not reset when the grid is rebuilt.
	 */
	private int num = 0;
	 View contentView;
	 /**
	  * Height of the first cell, taken once when isfirstview is still false.
	  */
	 int Height = 0;
	 boolean isfirstview = false;
	 /**
	  * isUp and isDown are written by the grid's touch listener and read and cleared by
	  * scrollhandler.
	  */
	 boolean isUp = false;
	 boolean isDown = false;
	public PopCustomGrid(Activity act, View getview, Handler mhandler) {
		this.act = act;
		this.getview = getview;
		this.handler = mhandler;
		if(handler!=null)
		{
			// The message is bound to handler as its target, so the dismiss listener can send it
			// without naming a handler again.
			message = handler.obtainMessage();
		}
		options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.logo2)
		.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
		.cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
		.build(); // 创建配置过的DisplayImageOption对象

		contentView = LayoutInflater.from(act).inflate(R.layout.pen_content3, null);
		 grid = (CustomGridView) contentView.findViewById(
                R.id.drawer_content3);
		TextView tb_top = (TextView) contentView.findViewById(R.id.tb_top1);
		
		 // Popup spans the full parent width and is 900 pixels tall; the final true makes it
		 // focusable.
		 popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.FILL_PARENT,
					900, true);
		popupWindow.setAnimationStyle(R.style.popwin_anim_style);
		popupWindow.setTouchable(true);
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// 这里如果返回true的话，touch事件将被拦截
				// 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
				return false;
			}
		});
		popupWindow.setBackgroundDrawable(act.getResources().getDrawable(R.color.none_color));
		// Shown before any content is set; the grid only gets an adapter from SetFunctionList
		// further down.
		popupWindow.showAsDropDown(getview, 0, 0);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				// Same null check as in the constructor, because message exists only when a
				// handler was supplied.
				if (handler != null) {
					message.obj = "close";
					message.what = 1;
					handler.sendMessage(message);
				}
	
			}
		});
	
		// 返回触发

		tb_top.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
								popupWindow.dismiss();
			}
		});

		// Fills the grid from the cached list; if nothing is cached yet, the grid stays without an
		// adapter until a gettimehandler1 reply triggers a rebuild.
		SetFunctionList();
		
		grid.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				
				// Only the idle state schedules a snap; cancelling and replacing the task means
				// only the last stop within 50 ms acts.
				if(scrollState==AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
					 if(task!=null){
					          task.cancel();   
					            }
					        task = new TimerTask() {
					         @Override
					         public void run() {
					         
					              Message message = new Message();
					              message.what = 1;
					              scrollhandler.sendMessage(message);
					         }
					        };
					        if(timer==null){
					         timer = new Timer();
					         }
					        // The task runs on the Timer's own thread, so it only posts a message;
					        // scrollhandler moves the grid on the thread that built this object.
					        timer.schedule(task, 50);
           					}
				}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Saved for scrollhandler, which computes the snap target from the first visible
				// position.
				firstVisibleItem1 = firstVisibleItem;
				totalItemCount1 = totalItemCount;
				viewcount = visibleItemCount;
				
				
			}
		});
		
		grid.setOnTouchListener(new View.OnTouchListener() {
		     private int mLastY = 0;
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
               switch (ev.getAction()) {
               // Only move events update the direction; down and up events leave the last
               // direction in place.
               case MotionEvent.ACTION_MOVE:
            	   int y = (int)ev.getY();
                  // A larger y means the finger moved down the screen, so isDown is set; an equal
                  // y falls into the else branch and counts as up.
                  if(y>mLastY) {
                     isUp = false;
                     isDown = true;
                  } else {
                     isUp = true;
                     isDown = false;
                  }
                  
                  mLastY = y;
                 break;
               }
               // Returning false leaves the event to the grid, so normal scrolling still happens.
               return false;
            }
         }); 

		
	}
	
  // 滚动停止后根据滑动方向对齐位置
  private Handler scrollhandler = new Handler() {
	   
	   public void handleMessage(android.os.Message msg) {
	         
		   if(msg.what==1){
		    if(isUp)
		    {
		     // Dragging up snaps forward by four positions: with firstVisibleItem1 at 8, the grid
		     // scrolls so that position 12 sits at the top, over 200 ms.
		     grid.smoothScrollToPositionFromTop(firstVisibleItem1+4, 0, 200);
		     isUp = false;
		    }
		    if(isDown)
		    {
		     // Dragging down snaps back to align the current first visible position, for example
		     // position 8, with the top.
		     grid.smoothScrollToPositionFromTop(firstVisibleItem1, 0, 200);
		     isDown = false;
		    }
		   }
	        
	    super.handleMessage(msg);
	   }
	  
	 }; 
	
	 /**
	  * Rebuilds the grid from the cached JSON array; each call makes a new adapter, so earlier
	  * cells are discarded.
	  */
	 public void SetFunctionList() {
			SharedPreferences pp = act.getSharedPreferences("baihui_tempdata",
					act.MODE_PRIVATE);
			String funclist = pp.getString("functionlist", "");
			L.s("funclist is "+funclist);
			// An empty or missing cache leaves the grid exactly as it was.
			if (!funclist.equals("")) {
				try {
					// This local list shadows the field of the same name, so the field stays
					// empty.
					List<HashMap<String, GridViewItem>> hashMapList = new ArrayList<HashMap<String, GridViewItem>>();
					JSONArray jsonArray = new JSONArray(funclist);
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject object = jsonArray.getJSONObject(i);
						// getString throws JSONException if any key is missing from any entry,
						// which aborts the whole rebuild and keeps the previous adapter.
						String moduleId = object.getString("moduleId");
						String moduleName = object.getString("moduleName");
						String modulePort = object.getString("modulePort");
						String moduleUrl = object.getString("moduleUrl");
						HashMap<String, GridViewItem> hashMap = new HashMap<String, GridViewItem>();
						// Each map holds exactly one entry, under the key "item"; MyAdapter reads
						// it back under that key.
						hashMap.put("item", getGridViewItem(moduleId,moduleName,modulePort,i,moduleUrl));
						hashMapList.add(hashMap);
					}
					// Number of modules in the most recent successful rebuild.
					functionnum = hashMapList.size();
					MyAdapter adapter = new MyAdapter(act, hashMapList);
					grid.setAdapter(adapter);
					adapter.notifyDataSetChanged();
					if(!isfirstview)
					{
						// Calling getView directly has the same side effects as a real cell: it
						// bumps num, starts an animation, and if the array was empty it shows the
						// error toast.
						View temp = adapter.getView(0, null, grid);
						Height = temp.getHeight();	
						isfirstview = true;
						L.s("======================== Height is "+Height);
					}
					
					
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}
	

	/**
	 * Maps the arguments onto the item: id and funccode both take id, url takes str2 (the module
	 * port), title takes str1 (the module name), and picurl takes url (the icon path).
	 */
	public GridViewItem getGridViewItem(String id,String str1,String str2,int pos,String url) {
		GridViewItem item = new GridViewItem(id,str2,str1,id,pos,url);
		return item;
	}

	/**
	 * One grid cell's data; url decides where a tap leads and picurl names the icon that is
	 * loaded.
	 */
	public class GridViewItem {
		public String id;
		public String url;
		public String title;
		public String funccode;
		public int position;
		public String picurl;

		public GridViewItem() {

		}

		public GridViewItem(String id,String url, String title, String funccode,
				int position,String picurl) {
			this.id = id;
			this.url = url;
			this.title = title;
			this.funccode = funccode;
			this.position = position;
			this.picurl = picurl;
		}
	}
	

	/**
	 * These initializers run before the constructor body, so the values are -1 and 0 until the
	 * first onScroll and SetFunctionList calls.
	 */
	public int firstVisibleItem1 = -1;
	public int totalItemCount1 = -1;
	public int secondVisibleItem = -1;
	int functionnum = 0;
	int viewcount = 0;

	/**
	 * Builds a layout animation where each child fades in while sliding down from one own height
	 * above; the 0.5 delay starts each child 150 ms after the previous one (half of 300 ms).
	 */
	public LayoutAnimationController getAnimationController() {
		// 定义一个动画集合
		AnimationSet set = new AnimationSet(true); // true 表示使用组合动画中的插值器

		Animation animation = new AlphaAnimation(0.0f, 1.0f); // 参数为:开始时的透明度，结束时的透明度
		animation.setDuration(300); // 整个动画持续的时间
		set.addAnimation(animation);

		// 这里的所有 pivot 参数都是指动画起始x/y轴，即从何处开始动画，起始 0.0 为原布局 左/上，0.5为中，1.0为底/右
		animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,
				0f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
				TranslateAnimation.RELATIVE_TO_SELF, -1f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
		animation.setDuration(300);
		set.addAnimation(animation);

		LayoutAnimationController controller = new LayoutAnimationController(
				set, 0.5f);
		controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
		// ORDER_NORMAL 显示的顺序 ORDER_RANDOM 随机 ORDER_REVERSE 显示的反顺序
		return controller;
	}

	/**
	 * 依次作用动画
	 * 
	 * @param view
	 */
	public void rotateyAnimRun(final View view) {
		// The animated value runs from 1 to 0 over 500 ms, and the update listener applies it to
		// alpha and both scales, so the view fades and shrinks to nothing; the listener, not the
		// named property, is what changes the view.
		ObjectAnimator anim = ObjectAnimator.ofFloat(view, "zhy", 1.0F, 0.0F)
				.setDuration(500); // 第一个参数为要实现动画动作的view
		anim.start();
		anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() { // 设置动画运行进度监听器
					public void onAnimationUpdate(ValueAnimator animation) {
						float cVal = (Float) animation.getAnimatedValue(); // 获取当前动画的进度值
						view.setAlpha(cVal);
						view.setScaleX(cVal);
						view.setScaleY(cVal);
					}
				});
	}

	/**
	 * 获取动画组合
	 */
	public void propertyValuesHolder(View view) {
		// Pop-in effect over 1000 ms: alpha and scale go from 0.7 up to 1 and settle at 0.9, the
		// same end state that propertyValuesHolder2 holds.
		ObjectAnimator anim = ObjectAnimator
				.ofPropertyValuesHolder(
						view,
						PropertyValuesHolder.ofFloat("alpha", 0.7f, 1f, 0.9f), // 透明度
						PropertyValuesHolder.ofFloat("scaleX", 0.7f, 1f, 0.9f), // x轴方向缩放
						PropertyValuesHolder.ofFloat("scaleY", 0.7f, 1f, 0.9f)) // y轴方向缩放
				.setDuration(1000);
		anim.start();
	}


	public void propertyValuesHolder2(View view) {
		// Keeps the view at 0.9 alpha and scale for the whole second, so cells past the animation
		// limit look the same as animated cells once those finish.
		ObjectAnimator anim = ObjectAnimator
				.ofPropertyValuesHolder(
						view,
						PropertyValuesHolder.ofFloat("alpha", 0.9f, 0.9f, 0.9f), // 透明度
						PropertyValuesHolder.ofFloat("scaleX", 0.9f, 0.9f, 0.9f), // x轴方向缩放
						PropertyValuesHolder.ofFloat("scaleY", 0.9f, 0.9f, 0.9f)) // y轴方向缩放
				.setDuration(1000);
		anim.start();
	}
	
	/**
	 * Builds a sys_getbasicinfo request with the stored request time and, if known, the user id,
	 * then hands it to XUtilsPost along with gettimehandler1 and a loading label.
	 */
	public void getModel()
	{	
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("requestcommand", "sys_getbasicinfo");
			String time = new BaihuiTimeChange().GetTimeBySP(act);
			jsonObject.put("requesttime",time );
			SharedPreferences mySharedPreferences= act.getSharedPreferences("baihui_tempdata",
					 Activity.MODE_PRIVATE);
			String useridstr = mySharedPreferences.getString("userid", "");
			// With no stored user id, the userId key is left out of the request.
			if(!useridstr.equals(""))
			{
				jsonObject.put("userId", useridstr);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// gettimehandler1 is the handler for the reply; it acts only on what 2 with a non-empty
		// body.
		XUtilsPost post = new XUtilsPost(act.getResources().getString(R.string.apiurllink), jsonObject, act, this.gettimehandler1, "获取中");
	}
	

	
    /**
     * Handles the sys_getbasicinfo reply: code "200" updates the cached module list, any other
     * code shows the server message and passes the code to ReturnLogin, and both paths then
     * rebuild the grid.
     */
    Handler gettimehandler1 = new Handler(){
	    	 
	        @Override
	        public void handleMessage(Message msg) {
	        	if(msg.what == 2)
	        	{
	        		// Messages with an empty body are ignored entirely, so no refresh happens for
	        		// them.
	        		if(!msg.obj.toString().equals(""))
	        		{
						JSONObject jsonObject;
						try {
							jsonObject = new JSONObject(msg.obj.toString());
							// 对返回的"code"的返回值进行解析
							String code = "";
							// When there is no code, it stays as the empty string and falls into
							// the error branch.
							if (jsonObject.has("code")) {
								code = jsonObject.getString("code");
							}
		
							if (code.equals("200")) {
								
								if (jsonObject.has("data")) {
									
									String data = jsonObject.getString("data");
									// data is read as a string and parsed again, so it must hold a
									// JSON object; otherwise the exception skips the refresh.
									JSONObject jsonObject2 = new JSONObject(data);
									JSONArray modules = null;
									if(jsonObject2.has("modules"))
									{
										modules = jsonObject2.getJSONArray("modules");
									}
									SharedPreferences mySharedPreferences= act.getSharedPreferences("baihui_tempdata",
											 Activity.MODE_PRIVATE); 
									SharedPreferences.Editor editor = mySharedPreferences.edit(); 
									// Without a modules array the stored list is not touched, and
									// the refresh below redisplays the old one.
									if(modules!=null)
									{
										editor.putString("functionlist", modules.toString());
									}								
									// commit writes synchronously, so SetFunctionList below reads
									// the new list.
									editor.commit();							
								}
								
							} 
							else
							{
								
								// getString throws if there is no message, which skips the toast,
								// ReturnLogin and the refresh.
								String message = jsonObject.getString("message");
								Utils.showToast(act, message);
								new ReturnLogin(code,act);
							}
				
							// Runs after either branch, so even an error reply redraws the grid
							// from whatever is cached.
							SetFunctionList();
				
						
						} catch (JSONException e) {
							e.printStackTrace();
						}
	        		}							
	        	}
	        }
	    };
	    
	    
	/**
	 * Adapter over the single-entry maps built by SetFunctionList; each cell shows an icon and a
	 * title and opens its module when tapped.
	 */
	public class MyAdapter extends BaseAdapter {

		private LayoutInflater layoutInflater;
		private List<HashMap<String, GridViewItem>> list;

		public MyAdapter(Context context,
				List<HashMap<String, GridViewItem>> list) {
			this.list = list;
			layoutInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int arg0) {
			return list.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			// The position doubles as the id, because items carry no separate numeric key.
			return arg0;
		}

		@Override
		public View getView(final int position, View arg1, ViewGroup arg2) {
			View myview = null;
			if(layoutInflater!=null)
			{
		

				// A new row is inflated on every call; the recycled view in arg1 is not used.
				myview = layoutInflater.inflate(
					R.layout.activity_gridview_item, null);
			final ImageView img1 = (ImageView) myview.findViewById(R.id.item_cust_img1);
			final ImageView img2 = (ImageView) myview.findViewById(R.id.item_cust_img2);
			TextView tv = (TextView) myview.findViewById(R.id.title);
			// Only reachable through SetFunctionList's direct getView(0) call on an empty array;
			// it shows the toast and returns a blank cell.
			if(list.size()==0)
			{
				ToastUtil.showToast(act, "数据异常!");
		        return myview;
			}
			final GridViewItem tempGridViewItem = list.get(position).get("item");
			// Each cell creates its own BitmapUtils with the memory cache turned on.
			BitmapUtils bitmapUtils1 = new BitmapUtils(act);
			bitmapUtils1.configMemoryCacheEnabled(true);
			// A non-empty picurl is appended to the imgurllink base address and loaded into img2.
			if(!tempGridViewItem.picurl.equals(""))
			{
				bitmapUtils1.display(img2, act.getResources().getString(R.string.imgurllink)+tempGridViewItem.picurl, new BitmapLoadCallBack<View>() {
  
					@Override
					public void onLoadCompleted(View arg0, String arg1,
							Bitmap bitmap, BitmapDisplayConfig arg3,
							BitmapLoadFrom arg4) {
					// On success the loaded image replaces the default: img2 becomes visible with
					// the bitmap and img1 is hidden.
					img2.setVisibility(View.VISIBLE);			
					img2.setImageBitmap(bitmap);
					img1.setVisibility(View.GONE);
				}
  
					// On failure nothing changes, so img1 keeps whatever image the layout gives
					// it.
					@Override
					public void onLoadFailed(View arg0, String arg1,
							Drawable arg2) {
						
					}
				});			
			}
			else {
				// No icon path means the fixed user icon is shown in img1.
				img1.setImageResource(R.drawable.user_icon);
			}
			
       
	        tv.setText(tempGridViewItem.title);
	        
	        num = num+1;
	        // Calls 1 to 28 animate; the 29th call turns animation off for the rest of this
	        // object's life.
	        if(num>28)
	        {
	        	isAnimaltion = false;
	        }
	        if(isAnimaltion)
	        {
	        	propertyValuesHolder(myview);
	        }
	        else
	        {
	        	propertyValuesHolder2(myview);
	        }
		
			// Each check below is a separate if; a url that matches none of them does nothing and
			// leaves the popup open.
			myview.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					L.s("tempGridViewItem.url is "+tempGridViewItem.url);
					if (tempGridViewItem.url
							.equals(act.getResources().getString(
									R.string.app_customer_pool1))) {
						// Dismissing fires the dismiss listener, so the caller's handler gets
						// "close" before the new screen starts.
						popupWindow.dismiss();
						Intent intent = new Intent(
								act,
								Activity_CluePublicPool.class);
						// Every built-in target gets the same three extras: function (the url), an
						// empty comefrom, and the module id.
						intent.putExtra("function", tempGridViewItem.url);
						intent.putExtra("comefrom", "");
						intent.putExtra("id", tempGridViewItem.id);
						act.startActivity(intent);
						// The host activity is finished right after starting the target, so the
						// back key does not return to it.
						act.finish();
					}
					if (tempGridViewItem.url
							.equals(act.getResources().getString(
									R.string.app_supplier1))) {
						popupWindow.dismiss();
						Intent intent = new Intent(
								act,
								Activity_Supplier.class);
						intent.putExtra("function", tempGridViewItem.url);
						intent.putExtra("comefrom", "");
						intent.putExtra("id", tempGridViewItem.id);
						act.startActivity(intent);
						act.finish();
					}
					if (tempGridViewItem.url
							.equals(act.getResources().getString(
									R.string.app_customer1))) {
						popupWindow.dismiss();
						Intent intent = new Intent(
								act,
								Activity_Cust.class);
						intent.putExtra("function", tempGridViewItem.url);
						intent.putExtra("comefrom", "");
						intent.putExtra("id", tempGridViewItem.id);
						act.startActivity(intent);
						act.finish();
					}
					if (tempGridViewItem.url
							.equals(act.getResources().getString(
									R.string.app_clue_pool1))) {
						popupWindow.dismiss();
						Intent intent0 = new Intent(
								act,
								Activity_CluePool.class);
						intent0.putExtra("function", tempGridViewItem.url);
						intent0.putExtra("comefrom", "");
						intent0.putExtra("id", tempGridViewItem.id);
						act.startActivity(intent0);
						act.finish();
					}
					if (tempGridViewItem.url
							.equals(act.getResources().getString(
									R.string.app_clue1))) {
						popupWindow.dismiss();
						Intent intent = new Intent(
								act,
								Activity_Clue.class);
						intent.putExtra("function", tempGridViewItem.url);
						intent.putExtra("comefrom", "");
						intent.putExtra("id", tempGridViewItem.id);
						act.startActivity(intent);
						act.finish();
					}
					if (tempGridViewItem.url
							.equals(act.getResources().getString(
									R.string.app_contact1))) {
						popupWindow.dismiss();
						Intent intent = new Intent(
								act,
								Activity_Contact.class);
						intent.putExtra("function", tempGridViewItem.url);
						intent.putExtra("comefrom", "");
						intent.putExtra("id", tempGridViewItem.id);
						act.startActivity(intent);
						act.finish();
					}

					if (tempGridViewItem.url
							.equals(act.getResources().getString(
									R.string.app_opportunity1))) {
						popupWindow.dismiss();
						Intent intent = new Intent(
								act, Activity_Sales.class);
						intent.putExtra("function", tempGridViewItem.url);
						intent.putExtra("comefrom", "");
						intent.putExtra("id", tempGridViewItem.id);
						act.startActivity(intent);
						act.finish();
					}

					if (tempGridViewItem.url
							.equals(act.getResources().getString(
									R.string.app_visit1))) {
						popupWindow.dismiss();
						Intent intent = new Intent(act,
								Activity_Visit.class);
						intent.putExtra("function", tempGridViewItem.url);
						intent.putExtra("comefrom", "");
						intent.putExtra("id", tempGridViewItem.id);
						act.startActivity(intent);
						act.finish();
					}

					if (tempGridViewItem.url
							.equals(act.getResources().getString(
									R.string.app_contract1))) {
						popupWindow.dismiss();
						Intent intent = new Intent(
								act,
								Activity_Contract.class);
						intent.putExtra("function", tempGridViewItem.url);
						intent.putExtra("comefrom", "");
						intent.putExtra("id", tempGridViewItem.id);
						act.startActivity(intent);
						act.finish();
					}
					// 户外巡逻活动
					if (tempGridViewItem.url
							.equals(act.getResources().getString(
									R.string.app_outdoor1))) {
						popupWindow.dismiss();
						Intent intent = new Intent(
								act, Activity_RoomService.class);
						intent.putExtra("function", tempGridViewItem.url);
						intent.putExtra("comefrom", "");
						intent.putExtra("id", tempGridViewItem.id);
						act.startActivity(intent);
						act.finish();
					}
					if (tempGridViewItem.url
							.equals(act.getResources().getString(
									R.string.app_complaint1))) {
						popupWindow.dismiss();
						Intent intent = new Intent(
								act,
								Activity_Complain.class);
						intent.putExtra("function", tempGridViewItem.url);
						intent.putExtra("comefrom", "");
						intent.putExtra("id", tempGridViewItem.id);
						act.startActivity(intent);
						act.finish();
					}		
					if (tempGridViewItem.url
							.equals(act.getResources().getString(
									R.string.app_competitor1))) {
						popupWindow.dismiss();
						Intent intent = new Intent(
								act,
								Activity_Competitors.class);
						intent.putExtra("function", tempGridViewItem.url);
						intent.putExtra("comefrom", "");
						intent.putExtra("id", tempGridViewItem.id);
						act.startActivity(intent);
						act.finish();
					}	
	                
					if (tempGridViewItem.url
							.equals(act.getResources().getString(
									R.string.app_activity1))) {
						popupWindow.dismiss();
						Intent intent = new Intent(act,
								Activity_Marketing.class);
						intent.putExtra("function", tempGridViewItem.url);
						intent.putExtra("comefrom", "");
						intent.putExtra("id", tempGridViewItem.id);
						act.startActivity(intent);
						act.finish();
					}
					if (tempGridViewItem.url
							.equals(act.getResources().getString(
									R.string.app_communication1))) {
						popupWindow.dismiss();
						Intent intent = new Intent(
								act, Activity_Communication.class);
						intent.putExtra("function", tempGridViewItem.url);
						intent.putExtra("comefrom", "");
						intent.putExtra("id", tempGridViewItem.id);
						act.startActivity(intent);
						act.finish();
					}
					if (tempGridViewItem.url
							.equals(act.getResources().getString(
									R.string.app_product1))) {
						popupWindow.dismiss();
						Intent intent = new Intent(
								act, Activity_Product.class);
						intent.putExtra("function", tempGridViewItem.url);
						intent.putExtra("comefrom", "");
						intent.putExtra("id", tempGridViewItem.id);
						act.startActivity(intent);
						act.finish();
					}
					if (tempGridViewItem.url
							.equals(act.getResources().getString(
									R.string.bh_document_file1))) {
						popupWindow.dismiss();
						Intent intent = new Intent(
								act, DocumentListActivity.class);
						intent.putExtra("function", tempGridViewItem.url);
						intent.putExtra("comefrom", "");
						intent.putExtra("id", tempGridViewItem.id);
						act.startActivity(intent);
						act.finish();
					}	
					if (tempGridViewItem.url
							.equals(act.getResources().getString(
									R.string.app_callback1))) {
						popupWindow.dismiss();
						Intent intent = new Intent(
								act, Activity_Callback.class);
						intent.putExtra("function", tempGridViewItem.url);
						intent.putExtra("comefrom", "");
						intent.putExtra("id", tempGridViewItem.id);
						act.startActivity(intent);
						act.finish();
					}
					if (tempGridViewItem.url
							.equals(act.getResources().getString(
									R.string.app_question_answer1))) {
						popupWindow.dismiss();
						Intent intent = new Intent(
								act, Activity_QandA.class);
						intent.putExtra("function", tempGridViewItem.url);
						intent.putExtra("comefrom", "");
						intent.putExtra("id", tempGridViewItem.id);
						act.startActivity(intent);
						act.finish();
					}			
								
					if (tempGridViewItem.url
							.equals(act.getResources().getString(
									R.string.app_assignment1))) {
						popupWindow.dismiss();
						Intent intent = new Intent(
								act, Activity_Assignment.class);
						intent.putExtra("function", tempGridViewItem.url);
						intent.putExtra("comefrom", "");
						intent.putExtra("id", tempGridViewItem.id);
						act.startActivity(intent);
						act.finish();
					}
					
					if (tempGridViewItem.url
							.equals(act.getResources().getString(
									R.string.app_report1))) {
						popupWindow.dismiss();
						Intent intent = new Intent(
								act, Activity_Report.class);
						intent.putExtra("function", tempGridViewItem.url);
						intent.putExtra("comefrom", "");
						intent.putExtra("id", tempGridViewItem.id);
						act.startActivity(intent);
						act.finish();
					}
					if (tempGridViewItem.url
							.equals(act.getResources().getString(
									R.string.app_apply))) {
						popupWindow.dismiss();
						Intent intent = new Intent(
								act, Activity_Apply.class);
						intent.putExtra("function", tempGridViewItem.url);
						intent.putExtra("comefrom", "");
						intent.putExtra("id", tempGridViewItem.id);
						act.startActivity(intent);
						act.finish();
					}						
					if (tempGridViewItem.url
							.equals(act.getResources().getString(
									R.string.bh_pay1))) {
						popupWindow.dismiss();
						Intent intent = new Intent(
								act, Activity_PaymentPlan.class);
						intent.putExtra("function", tempGridViewItem.url);
						intent.putExtra("comefrom", "");
						intent.putExtra("id", tempGridViewItem.id);
						act.startActivity(intent);
						act.finish();
					}	
					if (tempGridViewItem.url
							.equals(act.getResources().getString(
									R.string.bh_receive1))) {
						popupWindow.dismiss();
						Intent intent = new Intent(
								act, Activity_CollectionPlan.class);
						intent.putExtra("function", tempGridViewItem.url);
						intent.putExtra("comefrom", "");
						intent.putExtra("id", tempGridViewItem.id);
						act.startActivity(intent);
						act.finish();
					}
					if (tempGridViewItem.url
							.equals(act.getResources().getString(
									R.string.bh_pay_actual1))) {
						popupWindow.dismiss();
						Intent intent = new Intent(
								act, Activity_ActualPayment.class);
						intent.putExtra("function", tempGridViewItem.url);
						intent.putExtra("comefrom", "");
						intent.putExtra("id", tempGridViewItem.id);
						act.startActivity(intent);
						act.finish();
					}
					if (tempGridViewItem.url
							.equals(act.getResources().getString(
									R.string.bh_receive_actual1))) {
						popupWindow.dismiss();
						Intent intent = new Intent(
								act, Activity_ActualCollection.class);
						intent.putExtra("function", tempGridViewItem.url);
						intent.putExtra("comefrom", "");
						intent.putExtra("id", tempGridViewItem.id);
						act.startActivity(intent);
						act.finish();
					}
					// Custom modules are matched by prefix instead of by exact string.
					if (tempGridViewItem.url
							.startsWith(act.getResources().getString(
									R.string.app_custom_mod))) {
						String objcode = tempGridViewItem.url.substring(
								tempGridViewItem.url.lastIndexOf("_") + 1,
								tempGridViewItem.url.length());
						
						popupWindow.dismiss();
						Intent intent = new Intent(act,
								Activity_CustomFunction_List.class);
						intent.putExtra("function",tempGridViewItem.url);
						intent.putExtra("comefrom", "");
						// Only custom modules also send the title, as functionname, for the list
						// screen to use.
						intent.putExtra("functionname", tempGridViewItem.title);
						intent.putExtra("id", tempGridViewItem.id);
						act.startActivity(intent);
						act.finish();
					}					
				}

			});
			}
			return myview;
		}

	}
}
