package com.belneza.common.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.cyrovio.legacy.R;
import com.belneza.Address.activity.CityActivity;
import com.belneza.Address.view.RelationAddressItemView;
import com.belneza.Address.view.RelationAddressView;
import com.belneza.ClientPublicPool.activity.ShowHeadImageActivity;
import com.belneza.ClientPublicPool.bean.CommunicationVisit;
import com.belneza.Visit.bean.PhotoBean;
import com.belneza.common.bean.ApprovalBean;
import com.belneza.common.bean.ChangeHistoryBean;
import com.belneza.uitools.PlaceHolderImageView;
import com.belneza.widget.PinnedHeaderExpandableListView;
import com.belneza.widget.StickyLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 详情
 */
@SuppressLint("ResourceAsColor")
public class Activity_Details extends ShowHeadImageActivity  implements
		View.OnClickListener,ExpandableListView.OnChildClickListener,ExpandableListView.OnGroupClickListener,PinnedHeaderExpandableListView.OnHeaderUpdateListener,StickyLayout.OnGiveUpTouchEventListener,GestureDetector.OnGestureListener,RelationAddressView.OnRelationAddressListener, AdapterView.OnItemClickListener{

	public Context myContext;
	private BitmapUtils bitmapUtils;

	public String moduleType;
	private String addressPosition;

	/**审批列表**/
	private ArrayList<ApprovalBean> approvalList;

	protected ArrayList<ChangeHistoryBean> changeHistoryDataList;

	/**时间轴-周**/
	private ArrayList<String> groupList;
	private ArrayList<List<CommunicationVisit>> childList;

	/** 图片查看器 **/
	private ViewPager mPager;

	/** 关联地址项编辑 **/
	private RelationAddressItemView editAddressItemView;
	/** 关联地址项添加 **/
	private String addressKey;

	private AlphaAnimation in, out;
	/** 关联地址项编辑传值 **/
	@Override
	public void onEdit(RelationAddressItemView addressView) {
		// Remembers which address item is being edited before the city picker is launched.
		editAddressItemView = addressView;
		Intent intent = new Intent( context ,CityActivity.class );
		intent.putExtra("moduleType", moduleType);
		intent.putExtra("defaultAddress", addressView.getDefaultAddress() );//街道信息
		intent.putExtra("defaultCity", addressView.getDefaultCity() );//市信息
		intent.putExtra("defaultDistrict", addressView.getDefaultDistrict() );//区信息
		intent.putExtra("defaultProvince", addressView.getDefaultProvince() );//省信息
		intent.putExtra("provinceId", addressView.getProvinceId() );//省信息
		intent.putExtra("cityId", addressView.getCityId() );//市信息
		intent.putExtra("districtId", addressView.getDistrictId() );//区信息
		intent.putExtra("isDefault", addressView.isDefault() );//是否默认
		intent.putExtra("itemId", addressView.getItemId() );//默认信息ID
		intent.putExtra("addressPosition", addressPosition );
		// The current address and its ids go to CityActivity under request code 1.
		startActivityForResult(intent,1);
	}

	/** 添加关联地址传值 **/
	@Override
	public void onAdd() {
		// New addresses use the stored address key.
		intentNewAddress(addressKey);
	}
	/** 画字符串之间的分隔线 **/
	private String addDividingLine( String city , String district , String street ) {
		String dividingLine = "" ;
		if( city.length() != 0 ) {
			dividingLine += city + "|";
		}

		if( district.length() != 0 ) {
			dividingLine += district + "|";
		}

		if( street.length() != 0 ) {
			dividingLine += street + "|";
		}

		return dividingLine;
	}

	/**
	 * 图片展示器
	 * @param btl 图片展示数据
	 * @param position 展示图片下标
	 **/
	public void openPhotoView( final ArrayList<Object> btl , int position ) {

		// Up to six pages on each side of the current one stay alive.
		mPager.setOffscreenPageLimit(6);
		mPager.startAnimation(in);
		mPager.setVisibility(View.VISIBLE);
		// 15 dp is converted to pixels, so on a density of 2.0 the margin is 30 px.
		mPager.setPageMargin((int) (15 * getResources().getDisplayMetrics().density));
		mPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return btl.size();
			}
			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				PlaceHolderImageView img = new PlaceHolderImageView( context );
				img.setControl( true );
				img.setPlaceHolder( -1 );
				if( btl.get(position) instanceof PhotoBean ) {
					// A PhotoBean is loaded from the server prefix plus its original URL. Any
					// other entry is treated as a file name under Pictures/baihui on external
					// storage.
					img.loadImage( getResources().getString( R .string.imgurllink )  + ( (PhotoBean) btl.get(position) ).getOriginalUrlList() );
				} else {
					img.loadImage( Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/baihui/" + btl.get(position) );
				}
				img.setPHOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Tapping an image fades the viewer out and hides it.
						mPager.startAnimation(out);
						mPager.setVisibility(View.GONE);
					}
				});
				// The view is added here and removed in destroyItem. The same object is returned,
				// so isViewFromObject can match it by identity.
				container.addView(img);

				return img;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView( (View) object );
			}

			@Override
			public boolean isViewFromObject(View view, Object obj) {
				return (view == obj);
			}

		});

		// This is set after the adapter is installed, so the position refers to the new data.
		mPager.setCurrentItem(position);
	}

	/**
	 * This and the following methods are hooks with empty or pass-through defaults, for subclasses
	 * to override.
	 */
	public void cameraNext(){
		
	}

	public void otherView(){
		
	}
	public void otherView( LinearLayout layout ){
		
	}
	public void otherEdit(){

	}
	public boolean otherDelete(){
		return false;
	}
	public void otherEditBackFirst(boolean success){}

	/**解析数据**/
	public void otherParse(String jsonString){

	}
	/**
	 * By default no field is read-only.
	 */
	public boolean otherReadOnly(String fieldName){
		return false;
	}
	public void otherInitView(){

	}
	public void upDateEnd(){}

	public void otherEditBackSecond() {}


	/**
	 * The default returns the same object unchanged.
	 */
	public JSONObject otherUp(JSONObject jsonObject){
		return jsonObject;
	}


	/**
	 * The default returns the same array unchanged.
	 */
	public JSONArray otherFormFields(JSONArray jsonArray){
		return jsonArray;
	}

	class MyBaseAdapter_3 extends  BaseAdapter{


		@Override
		public int getCount() {
			return approvalList.size();
		}

		@Override
		public Object getItem(int position) {
			// When the list is empty this returns the position itself instead of a bean.
			if(approvalList != null && approvalList.size() != 0){
				return  approvalList.get(position);
			}else{
				return position;
			}

		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position,View convertView,ViewGroup parent) {


			Holder holder = null;
			if( convertView == null ) {
				// With a null parent, the root layout parameters of the item layout are not
				// applied.
				convertView = LayoutInflater.from( myContext ).inflate( R.layout.fragment_personal_details_page_2_item , null );
				holder = new Holder( convertView );
				convertView.setTag( holder );
			} else {
				holder = (Holder) convertView.getTag();
			}

			//绑定数据
			final ApprovalBean approvalBean = approvalList.get(position);
			holder.approval_desc.setText(approvalBean.getApprovalDesc());
			holder.approver_name.setText(approvalBean.getApproverName());
			// Status codes "0" to "4" map to fixed labels. Any other code leaves the label from
			// the recycled row.
			if(approvalBean.getApprovalStatus().equals("0")){
				holder.approval_status.setText("审批中");
			}else if(approvalBean.getApprovalStatus().equals("1")){
				holder.approval_status.setText("已通过");
			}else if(approvalBean.getApprovalStatus().equals("2")){
				holder.approval_status.setText("驳回");
			}else if(approvalBean.getApprovalStatus().equals("3")){
				holder.approval_status.setText("审批被撤销");
			}else if(approvalBean.getApprovalStatus().equals("4")){
				holder.approval_status.setText("撤销");
			}
			holder.approval_time.setText(approvalBean.getApprovalTime());
			// An empty photo path falls back to the default user icon.
			if(approvalBean.getApproverPhoto().length() != 0){
				// The cache entry is cleared before display, so the approver photo is fetched
				// again on every bind.
				bitmapUtils.clearCache( getResources().getString(R.string.imgurllink)+approvalBean.getApproverPhoto() );
				bitmapUtils.display( holder.approver_photo,getResources().getString(R.string.imgurllink)+approvalBean.getApproverPhoto() );
			}else{
				holder.approver_photo.setImageResource(R.drawable.user_icon);
			}
			return convertView;
		}

		public class Holder {
			public ImageView approver_photo;
			public TextView approval_status;
			public TextView approver_name;
			public TextView approval_desc;
			public TextView approval_time;

			public Holder(View view) {
				approver_photo = (ImageView) view.findViewById(R.id.approver_photo);
				approval_status = (TextView) view.findViewById(R.id.approval_status);
				approver_name = (TextView) view.findViewById(R.id.approver_name);
				approval_desc = (TextView) view.findViewById(R.id.approval_desc);
				approval_time = (TextView) view.findViewById(R.id.approval_time);

			}
		}

	}

	/**修改履历**/
	class ChangeHistoryAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return changeHistoryDataList.size();
		}

		@Override
		public Object getItem(int position) {
			return changeHistoryDataList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView( int position , View convertView , ViewGroup parent) {

			Holder holder = null;
			if( convertView == null ) {
				convertView = LayoutInflater.from( myContext ).inflate( R.layout.change_history_item,null );
				holder = new Holder( convertView );
				convertView.setTag( holder );
			} else {
				holder = (Holder) convertView.getTag();
			}

			ChangeHistoryBean data = changeHistoryDataList.get( position );
			// The date header shows only when the row's history number equals its position and the
			// bean asks for it. Every other path hides it explicitly, because a recycled row may
			// still be showing a date.
			if( data.getHistoryNum() == position ) {
				if( data.isSeeDate() ) {
					holder.history_date.setText( data.getDate() );
					holder.history_date.setVisibility( View.VISIBLE );
				} else {
					holder.history_date.setVisibility( View.GONE );
				}
			} else {
				holder.history_date.setVisibility( View.GONE );
			}
			holder.history_time.setText( data.getTime() );

			// Blank values are replaced before the text is built, so the red spans are never
			// empty. The replacement is written back into the bean, so it persists on later binds.
			if( data.getFieldVal().trim().length() == 0 ) {
				data.setFieldVal("空值");
			}

			if( data.getNfieldVal().trim().length() == 0 ) {
				data.setNfieldVal("空值");
			}

			SpannableString content = new SpannableString( data.getHandler() + "将 " + data.getFieldShowName() + " 由 " + data.getFieldVal() + " 变更为 " + data.getNfieldVal());
			content.setSpan( new ForegroundColorSpan(Color.parseColor("#8ec6f0")) , 0 , data.getHandler().length() ,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );
			// The span offsets are rebuilt from the same pieces, in the same order, as the text at
			// 347, so any change to that wording must be made here too. With handler "AB", field
			// "X", old value "1" and new value "2", the text is "AB将 X 由 1 变更为 2": the handler is
			// coloured over 0–2, the old value over 8–9 and the new value over 14–15.
			content.setSpan( new ForegroundColorSpan(Color.parseColor("#f27676")) ,( data.getHandler() + "将 " + data.getFieldShowName() + " 由 " ).length(),( data.getHandler() + "将 " + data.getFieldShowName() + " 由 " + data.getFieldVal() ).length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );
			content.setSpan( new ForegroundColorSpan(Color.parseColor("#f27676")) ,( data.getHandler() + "将 " + data.getFieldShowName() + " 由 " + data.getFieldVal() + " 变更为 " ).length(),( data.getHandler() + "将 " + data.getFieldShowName() + " 由 " + data.getFieldVal() + " 变更为 " + data.getNfieldVal() ).length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );
			holder.history_content.setText( content );
			return convertView;
		}

		public class Holder {
			public TextView history_date;
			public TextView history_time;
			public TextView history_content;

			public Holder(View view) {
				history_date = (TextView) view.findViewById(R.id.history_date);
				history_time = (TextView) view.findViewById(R.id.history_time);
				history_content = (TextView) view.findViewById(R.id.history_content);
			}
		}

	}
	/**
	 * Returning false lets the list perform its default expand and collapse.
	 */
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		return false;
	}
	/**
	 * Gesture callbacks return false, so no event is consumed here.
	 */
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
							float distanceY) {
		return false;
	}
	@Override
	public void onShowPress(MotionEvent e) {

	}
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}
	@Override
	public void onLongPress(MotionEvent e) {


	}

	class MyexpandableListAdapter extends BaseExpandableListAdapter{


		private Context context;
		private LayoutInflater inflater;

		public MyexpandableListAdapter(Context context){
			this.context=context;
			inflater=LayoutInflater.from(context);
		}

		@Override
		public int getGroupCount() {
			return groupList.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// childList is indexed by group position, so it must hold one list for each entry in
			// groupList, in the same order.
			return childList.get(groupPosition).size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return groupList.get(groupPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return childList.get(groupPosition).get(childPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			// Ids are plain positions, so they stay stable only while the lists are not reordered.
			return true;
		}

		@Override
		public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

			GroupHolder groupHolder=null;
			if(convertView==null){
				groupHolder=new GroupHolder();
				convertView=inflater.inflate(R.layout.time_zhou_year, null);
				groupHolder.textView= (TextView) convertView.findViewById(R.id.time_zhou_year_year);
				groupHolder.time_zhou_year = (LinearLayout) convertView.findViewById(R.id.time_zhou_year);
				convertView.setTag(groupHolder);
			}else{
				groupHolder=(GroupHolder) convertView.getTag();
			}

			// The group key "0000" hides the year header for that group instead of showing the
			// text.
			if( groupList.get(groupPosition).toString().equals("0000") ) {
				groupHolder.time_zhou_year.setVisibility( View.GONE );
			} else {
				groupHolder.time_zhou_year.setVisibility( View.VISIBLE );
				groupHolder.textView.setText(""+groupList.get(groupPosition));
			}


			return convertView;
		}

		@Override
		public View getChildView(final int mGroupPosition, final int mChildPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			ChildHolder childHolder=null;
			if(convertView==null){
				childHolder=new ChildHolder();
				convertView=inflater.inflate(R.layout.time_zhou_detail, null);
				childHolder.time_zhou_plantime=(TextView) convertView.findViewById(R.id.time_zhou_plantime);
				childHolder.time_zhou_content=(TextView) convertView.findViewById(R.id.time_zhou_content);
				childHolder.time_zhou_status = (TextView)convertView.findViewById(R.id.time_zhou_status);
				childHolder.time_zhou_comtime = (TextView)convertView.findViewById(R.id.time_zhou_comtime);
				childHolder.time_zhou_isclick = (ImageView) convertView.findViewById(R.id.time_zhou_isclick);
				convertView.setTag(childHolder);
			}else{
				childHolder=(ChildHolder)convertView.getTag();
			}
			// The emptiness test trims the plan time, but line 482 displays the untrimmed value.
			if(((CommunicationVisit)getChild(mGroupPosition, mChildPosition)).getPlanTime().toString().trim().length() != 0){
				String plan_time = ((CommunicationVisit)getChild(mGroupPosition, mChildPosition)).getPlanTime();
				// This drops the first five characters of the plan time. A value shorter than five
				// characters throws StringIndexOutOfBoundsException.
				childHolder.time_zhou_plantime.setText( plan_time.subSequence( 5,plan_time.length() ) );
			}else{
				String plan_time = ((CommunicationVisit)getChild(mGroupPosition, mChildPosition)).getCreatedTime();
				// This drops the last three characters of the created time. A value shorter than
				// three characters throws StringIndexOutOfBoundsException.
				childHolder.time_zhou_plantime.setText( plan_time.substring( 0,plan_time.length() - 3 ) );
			}

			String statusString = ((CommunicationVisit)getChild(mGroupPosition, mChildPosition)).getStatus();
			// Only these four statuses set a colour. Any other status keeps whatever colour the
			// recycled row last had.
			if (statusString.equals("计划中")||statusString.equals("取消")) {
				setTextColor(childHolder, getResources().getColor(R.color.grey_deep));
			} else if (statusString.equals("已完成")) {
				setTextColor(childHolder, getResources().getColor(R.color.black));
			} else if (statusString.equals("进行中")) {
				setTextColor(childHolder, getResources().getColor(R.color.green));
			}
			childHolder.time_zhou_content.setText(((CommunicationVisit)getChild(mGroupPosition, mChildPosition)).getTheme());
			childHolder.time_zhou_comtime.setText(((CommunicationVisit)getChild(mGroupPosition, mChildPosition)).getComTime());
			if (statusString.trim().length()!=0) {
				childHolder.time_zhou_status.setVisibility(View.VISIBLE);
				childHolder.time_zhou_status.setText(statusString);
			}else{
				childHolder.time_zhou_status.setVisibility(View.GONE);
			}

			final String from = ((CommunicationVisit) getChild( mGroupPosition, mChildPosition )).getTableName();
			System.out.println( "!!!!!!!from is "+from );
			// These two checks are independent. If neither table name matches, the icon stays as
			// it was on the recycled row.
			if (from.equals(getResources().getString(R.string.app_visit1))) {
				childHolder.time_zhou_isclick.setImageResource(R.drawable.item_visit);
			}if (from.equals(getResources().getString(R.string.app_communication1))) {
				childHolder.time_zhou_isclick.setImageResource(R.drawable.item_communication);
			}

			convertView.setOnClickListener( new View.OnClickListener() {

				@Override
				public void onClick( View v ) {
					// Each click builds a new PrimissionValidate from the visit id and table name,
					// with the remaining arguments empty.
					new PrimissionValidate(myContext,((CommunicationVisit)getChild(mGroupPosition, mChildPosition)).getId(), from, "", "", "" );

				}
			} );


			return convertView;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		public void setTextColor(ChildHolder childHolder , int color ){
			childHolder.time_zhou_content.setTextColor(color);
			childHolder.time_zhou_plantime.setTextColor(color);
			childHolder.time_zhou_comtime.setTextColor(color);
			childHolder.time_zhou_status.setTextColor(color);

		}
		
	}
	class ChildHolder{
		TextView time_zhou_plantime;
		TextView time_zhou_content;
		TextView time_zhou_comtime;
		TextView time_zhou_status;
		ImageView time_zhou_isclick;
	}
	class GroupHolder{
		TextView textView;
		LinearLayout time_zhou_year;
	}
}
