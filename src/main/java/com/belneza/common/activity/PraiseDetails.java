/*
 * Shows one of three name or message lists, chosen by the intent extras read in onCreate: the
 * people who liked an item, the people who forwarded it, or the @-mention entries of a record
 * together with their reply threads. The like and forward lists are built at once from extras into
 * praise_all. The @ list is fetched: refreshData posts a request, the getdate handler keeps the
 * non-forwarded entries of the response and hands them to creatAtView, which fills at_all. Reply
 * taps open ArgueInputActivity, and onResume refetches when the shared
 * BaseApplication.isnormalchanged flag is set. Photo taps open the mPager viewer, which
 * onBackPressed closes before leaving the page.
 */
package com.belneza.common.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.cyrovio.legacy.R;
import com.belneza.PhotoBrowse.PhotoView;
import com.belneza.Wlist.CommentTextView;
import com.belneza.application.BaseApplication;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.common.bean.CommentBean;
import com.belneza.common.bean.Person;
import com.belneza.network.XUtilsPost;
import com.belneza.newface.ArgueInputActivity;
import com.belneza.report.view.ForwardCommentItem;
import com.belneza.report.view.ForwardMoudle;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.L;
import com.belneza.uitools.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点赞详情的页面
 */
public class PraiseDetails extends AutoLayoutActivity {

	/**
	 * Display names from the "name" extra, one per liker, in the order they are shown; set and
	 * read only in the like branch.
	 */
	private ArrayList<String> nameList;
	private TextView at_praise_title;
	private LinearLayout at_all, praise_all;
	private ImageView praise_back;
	/**
	 * dataId and moduleId identify the record that refreshData requests; userName and userId come
	 * from the intent and become the reply target in inPut; all four are set only in the @ branch.
	 */
	private String dataId, moduleId, userName, userId;
	/**
	 * The activity itself, used as the Context for views, intents, preferences and the network
	 * request.
	 */
	private Context myContext = PraiseDetails.this;
	/**
	 * Full-screen photo pager, assigned only in initGesture, so it stays null in the like and
	 * forward modes; onBackPressed checks for null.
	 */
	private ViewPager mPager;
	private BitmapUtils bitmapUtils;
	/**
	 * Shared fade animations for showing and hiding mPager; their durations are set in
	 * initGesture.
	 */
	private AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f), fadeOut = new AlphaAnimation(1.0f, 0.0f);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去除title
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.praise_details);
		initView();
		// The extras are tested in the order name, at, forward, so the first one present decides
		// the mode.
		Intent intent = getIntent();
		if (intent.hasExtra("name")) {
			nameList = intent.getStringArrayListExtra("name");
			creatPraiseView();
		} else if (intent.hasExtra("at")) {
			dataId = intent.getStringExtra("dataId");
			moduleId = intent.getStringExtra("moduleId");
			String replysMap = intent.getStringExtra("replysMap");
			String at = intent.getStringExtra("at");
			String who = intent.getStringExtra("who");
			userName = intent.getStringExtra("userName");
			userId = intent.getStringExtra("userId");
			// initGesture must run before the response arrives, because the photo listeners built
			// in creatAtView use mPager, bitmapUtils and the fades.
			initGesture();
			// No view is built here; the @ list appears only when the getdate handler receives the
			// response.
			refreshData();
		} else if (intent.hasExtra("forward")) {
			String forward = intent.getStringExtra("forward");
			String who = intent.getStringExtra("who");
			creatForwardView(forward, who);
		} else {
			ToastUtil.showToast(PraiseDetails.this, "数据出现错误,请稍后尝试!");
		}
	}

	// 初始化缩放和拖动之后的效果
	private void initGesture() {
		// Timings: 200 ms to fade the viewer in and 300 ms to fade it out.
		mPager = (ViewPager) findViewById(R.id.pager);
		fadeIn.setDuration(200);
		fadeOut.setDuration(300);
		bitmapUtils = new BitmapUtils(this);
	}

	/**
	 * 创建@的人界面元素
	 *
	 * @param who
	 */
	private void creatAtView(String at, String who, String replys) {
		// 移除界面上所有的数据
		at_all.removeAllViews();
		// 初始化标题
		at_praise_title.setText("@ 的 人");
		// who maps each id to a display name, at is the array of @ entries, and replys maps an
		// entry id to its array of replies.
		try {
			final JSONObject repeat = new JSONObject(replys);
			JSONObject whoArray = new JSONObject(who);
			JSONArray atArray = new JSONArray(at);

			for (int j = 0; j < atArray.length(); j++) {
				// Keyed by id, so an id listed twice, or under both groups and users, keeps only
				// the Person from its last put.
				HashMap<String, Object> atMap = new HashMap<>();
				ForwardMoudle forwardMoudle = new ForwardMoudle(PraiseDetails.this);
				JSONObject atJsonObject = atArray.getJSONObject(j);
				// A missing key is treated as an empty string, which skips its block below.
				String toGroupIds = "";
				if (atJsonObject.has("toGroupIds")) {
					toGroupIds = atJsonObject.getString("toGroupIds");
				}
				// 组
				if (toGroupIds.length() != 0) {
					// For example "g1,g2" adds two Persons and "g1" adds one; each name comes from
					// whoArray, and an id without a name throws, ending the whole loop, so later
					// entries are not added.
					if (toGroupIds.contains(",")) {
						String[] split = toGroupIds.split(",");
						for (int k = 0; k < split.length; k++) {
							Person person = new Person();
							atMap.put(split[k], person);
							person.setName(whoArray.getString(split[k]));
							person.setId(split[k]);
						}
					} else {
						Person person = new Person();
						atMap.put(toGroupIds, person);
						person.setName(whoArray.getString(toGroupIds));
						person.setId(toGroupIds);
					}
				}

				String toOrgIds = "";
				if (atJsonObject.has("toOrgIds")) {
					toOrgIds = atJsonObject.getString("toOrgIds");
				}
				if (toOrgIds.length() != 0) {
					// 组织
					if (toOrgIds.contains(",")) {
						String[] split = toOrgIds.split(",");
						for (int k = 0; k < split.length; k++) {
							Person person = new Person();
							atMap.put(split[k], person);
							person.setName(whoArray.getString(split[k]));
							person.setId(split[k]);
						}
					} else {
						Person person = new Person();
						atMap.put(toOrgIds, person);
						person.setName(whoArray.getString(toOrgIds));
						person.setId(toOrgIds);
					}
				}

				String toUserIds = "";
				if (atJsonObject.has("toUserIds")) {
					toUserIds = atJsonObject.getString("toUserIds");
				}
				if (toUserIds.length() != 0) {
					if (toUserIds.contains(",")) {
						String[] split = toUserIds.split(",");
						for (int k = 0; k < split.length; k++) {
							Person person = new Person();
							atMap.put(split[k], person);
							person.setName(whoArray.getString(split[k]));
							person.setId(split[k]);
						}
					} else {
						Person person = new Person();
						atMap.put(toUserIds, person);
						person.setName(whoArray.getString(toUserIds));
						person.setId(toUserIds);
					}
				}
				// The entry id keys its reply array in repeat and is also the comment id passed to
				// inPut.
				final String atId = atJsonObject.getString("id");
				forwardMoudle.atDetails();
				// 该条转发收到的人
				forwardMoudle.setMap(atMap);
				forwardMoudle.setAtWho();
				boolean isTran = atJsonObject.getBoolean("isTran");
				// Only entries that are not forwards get replies and a reply button; entries from
				// getdate are already filtered to isTran false.
				if (!isTran) {
					// 这里可能会有回复的内容
					if (repeat.length() != 0) {
						final ArrayList<CommentBean> commentList = parseRepeat(repeat.getJSONArray(atId));
						LinearLayout forward_chatlist = forwardMoudle.getForward_chatlist();
						// The chat list is cleared before the replies are added, so each comment
						// appears once.
						forward_chatlist.removeAllViews();
						for (int k = 0; k < commentList.size(); k++) {
							ForwardCommentItem item = new ForwardCommentItem(myContext, commentList.get(k), dataId, PraiseDetails.this, atId);
							forward_chatlist.addView(item);
							item.setPhotoViewListener(new ForwardCommentItem.PhotoViewListener() {
								@Override
								public void openPhotoView(View v, final ArrayList<String> bigPhotoList, int current, int firstItemIndex) {
									mPager.startAnimation(fadeIn);
									mPager.setVisibility(View.VISIBLE);
									// 设置两页之间的间距
									mPager.setPageMargin((int) (15 * getResources().getDisplayMetrics().density));
									mPager.setAdapter(new PagerAdapter() {
										@Override
										public int getCount() {
											return bigPhotoList.size();
										}

										// 用来判断某个page是否需要初始化
										@Override
										public boolean isViewFromObject(View view, Object object) {
											// instantiateItem returns the PhotoView itself as the
											// page key, so a plain identity check is enough.
											return view == object;
										}

										@Override
										public Object instantiateItem(ViewGroup container, int position) {
											PhotoView photoView = new PhotoView(myContext);
											photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
											photoView.enable();
											// bitmapUtils loads each URL into its PhotoView; a
											// page is built only when the pager asks for it, and
											// destroyItem removes it again.
											bitmapUtils.display(photoView, bigPhotoList.get(position));
											container.addView(photoView);
											return photoView;
										}

										@Override
										public void destroyItem(ViewGroup container, int position, Object object) {
											container.removeView((View) object);
										}
									});
									// Set after the adapter is attached, so the index falls within
									// getCount.
									mPager.setCurrentItem(current);
								}
							});
						}
					}
				}
				if (!isTran) {
					// 点击回复
					forwardMoudle.setForwardRepeatListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// The reply target is the userName and userId from the intent, not the
							// author of a listed comment.
							inPut(atId, userName, userId, dataId);
						}
					});
					// 设置@的内容
					forwardMoudle.setAtWhat(atJsonObject.getString("content"));
				}
				at_all.addView(forwardMoudle);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 创建点赞界面元素
	 */
	private void creatPraiseView() {
		// The last name ends with the like suffix and every other name with a comma; for example
		// ["A","B"] gives "A  , " then "B  点了赞~". An empty list adds nothing.
		for (int i = 0; i < nameList.size(); i++) {
			if (nameList.size() - 1 == i) {
				CommentTextView ctv = new CommentTextView(this);
				ctv.getTv().setText(nameList.get(i) + "  点了赞~");
				praise_all.addView(ctv);
			} else {
				CommentTextView ctv = new CommentTextView(this);
				ctv.getTv().setText(nameList.get(i) + "  , ");
				praise_all.addView(ctv);
			}
		}
	}

	/**
	 * 创建转发界面的元素
	 */
	private void creatForwardView(String forward, String who) {
		// 改变标题
		at_praise_title.setText("转发的人");
		try {
			// Each forward entry must have all three id keys; a missing one throws, and no names
			// are shown.
			JSONArray arrayForward = new JSONArray(forward);
			JSONObject jsonObject2Who = new JSONObject(who);
			ArrayList<String> namelist = new ArrayList<>();

			for (int i = 0; i < arrayForward.length(); i++) {
				JSONObject jsonObject = arrayForward.getJSONObject(i);
				// 区分每一条数据
				String toUserIds = jsonObject.getString("toUserIds");
				String toGroupIds = jsonObject.getString("toGroupIds");
				String toOrgIds = jsonObject.getString("toOrgIds");
				// All three id lists feed one ordered list, so a person forwarded by several
				// routes is shown once.
				addPeople(toUserIds, namelist);
				addPeople(toGroupIds, namelist);
				addPeople(toOrgIds, namelist);
			}
			for (int i = 0; i < namelist.size(); i++) {
				// An id missing from who throws here; the names added before it stay on screen.
				String userName = jsonObject2Who.getString(namelist.get(i));
				// 获取名字之后设置控件
				if (namelist.size() - 1 == i) {
					CommentTextView ctv = new CommentTextView(this);
					ctv.getTv().setText(userName + "  参与转发 .");
					praise_all.addView(ctv);
				} else {
					CommentTextView ctv = new CommentTextView(this);
					ctv.getTv().setText(userName + "  , ");
					praise_all.addView(ctv);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 把逗号分隔的id去重后加入列表
	 *
	 * @param toUserIds
	 * @param namelist
	 */
	private void addPeople(String toUserIds, ArrayList<String> namelist) {
		// 空格处理
		if (toUserIds.trim().length() == 0) {
			// A null-free string that is empty or only spaces adds nothing.
			return;
		}
		// For example "u1,u2,u1" adds u1 and u2 and skips the repeat; ids already in namelist from
		// earlier calls are also skipped.
		if (toUserIds.contains(",")) {
			String[] split = toUserIds.split(",");
			for (int i = 0; i < split.length; i++) {
				if (!namelist.contains(split[i])) {
					namelist.add(split[i]);
				}
			}
		} else {
			if (!namelist.contains(toUserIds)) {
				namelist.add(toUserIds);
			}
		}
	}

	/**
	 * Must run before any creat method, since they write to at_praise_title, praise_all and
	 * at_all.
	 */
	private void initView() {
		at_praise_title = (TextView) findViewById(R.id.at_praise_title);
		// 返回上个界面
		praise_back = (ImageView) findViewById(R.id.praise_back);
		praise_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		// 点赞 所有 的人名 布局
		praise_all = (LinearLayout) findViewById(R.id.praise_all);
		at_all = (LinearLayout) findViewById(R.id.at_all);
	}

	/**
	 * 点击@使用的
	 *
	 * @param commentId 评论的Id
	 * @param wo        回复的人的名字
	 */
	public void inPut(String commentId, String wo, String commentUserId, String dataId) {
		// Opens the reply editor for one @ entry with request code 12; forward is sent as an empty
		// string.
		Intent intent = new Intent(myContext, ArgueInputActivity.class);
		intent.putExtra("commentId", commentId);
		intent.putExtra("dataId", dataId);
		intent.putExtra("from", getResources().getString(R.string.app_report1));
		// 该评论人的名字
		intent.putExtra("replyUserName", wo);
		// 评论人的id
		intent.putExtra("commentUserId", commentUserId);
		intent.putExtra("forward", "");
		startActivityForResult(intent, 12);
	}

	/**
	 * 当是转发data 的时候 解析 转发 data数据
	 */
	private ArrayList<CommentBean> parseRepeat(JSONArray responseJsonArray) {
		// Builds one CommentBean per array element; an element missing any key is logged and
		// skipped, and the others are still parsed.
		ArrayList<CommentBean> commentBeans2 = new ArrayList<>();
		for (int i = 0; i < responseJsonArray.length(); i++) {
			try {
				JSONObject jsonObject = responseJsonArray.getJSONObject(i);
				int seq = jsonObject.getInt("seq");
				CommentBean commentBean = new CommentBean();
				ArrayList<CommentBean> replyBean = new ArrayList<>();

				String commentUserName = jsonObject.getString("commentUserName");
				String commentUserId = jsonObject.getString("commentUserId");
				String content = jsonObject.getString("content");
				String id = jsonObject.getString("id");
				String contentBphoto1 = jsonObject.getString("contentBphoto1");
				String contentBphoto2 = jsonObject.getString("contentBphoto2");
				String contentBphoto3 = jsonObject.getString("contentBphoto3");
				String contentSphoto1 = jsonObject.getString("contentSphoto1");
				String contentSphoto2 = jsonObject.getString("contentSphoto2");
				String contentSphoto3 = jsonObject.getString("contentSphoto3");

				commentBean.setCommentId(id);
				commentBean.setCommentUserName(commentUserName);
				// The comment time is fixed at 0; only the reply bean carries a time.
				commentBean.setCommentTime(0);
				commentBean.setContent(content);
				commentBean.setCommentUserId(commentUserId);
				commentBean.setContentSphoto1(contentSphoto1);
				commentBean.setContentSphoto2(contentSphoto2);
				commentBean.setContentSphoto3(contentSphoto3);
				commentBean.setContentBphoto1(contentBphoto1);
				commentBean.setContentBphoto2(contentBphoto2);
				commentBean.setContentBphoto3(contentBphoto3);

				// The same JSON object is parsed again as a reply, so each comment gets one reply
				// bean, or none when its reply fields are missing. The comment is added either
				// way, because analyticalReview catches its own exception.
				analyticalReview(jsonObject, replyBean);
				commentBean.setReplyCommentBeans(replyBean);

				commentBeans2.add(commentBean);
			} catch (JSONException e) {
				L.s("---- 解析 评论 抛异常 -----");
			}
		}
		return commentBeans2;
	}

	/**
	 * 当是转发的时候 解析转发data值
	 */
	private void analyticalReview(JSONObject reviewJsonArray, ArrayList<CommentBean> replyBean) {
		try {
			CommentBean reviewOnReview = new CommentBean();
			String replyId = reviewJsonArray.getString("id");
			String replyUserName = reviewJsonArray.getString("replyUserName");
			String replyUserId = reviewJsonArray.getString("replyUserId");
			String commentUserName = reviewJsonArray.getString("commentUserName");
			// replyTime is an object whose "time" field holds a long.
			JSONObject replyJson = reviewJsonArray.getJSONObject("replyTime");
			long aLong = replyJson.getLong("time");
			String content = reviewJsonArray.getString("content");
			String replyContentBphoto1 = reviewJsonArray.getString("replyBphoto1");
			String replyContentBphoto2 = reviewJsonArray.getString("replyBphoto2");
			String replyContentBphoto3 = reviewJsonArray.getString("replyBphoto3");
			String replyContentSphoto1 = reviewJsonArray.getString("replySphoto1");
			String replyContentSphoto2 = reviewJsonArray.getString("replySphoto2");
			String replyContentSphoto3 = reviewJsonArray.getString("replySphoto3");

			reviewOnReview.setReplyCommentUserName(commentUserName);// 评论人的名字
			reviewOnReview.setReplyUserName(replyUserName);
			reviewOnReview.setReplyUserId(replyUserId);
			reviewOnReview.setReplyCommentTime(aLong);
			reviewOnReview.setReplyContent(content);
			reviewOnReview.setReplyContentSphoto1(replyContentSphoto1);
			reviewOnReview.setReplyContentSphoto2(replyContentSphoto2);
			reviewOnReview.setReplyContentSphoto3(replyContentSphoto3);
			reviewOnReview.setReplyContentBphoto1(replyContentBphoto1);
			reviewOnReview.setReplyContentBphoto2(replyContentBphoto2);
			reviewOnReview.setReplyContentBphoto3(replyContentBphoto3);
			reviewOnReview.setReplyCommentId(replyId);
			replyBean.add(reviewOnReview);
		} catch (JSONException e) {
			L.s("---- 解析 回复 抛异常 -----");
		}
	}

	@Override
	protected void onResume() {
		// The flag is cleared right after the request is made, so one change causes one refetch;
		// this runs before super.onResume.
		if (BaseApplication.isnormalchanged) {
			refreshData();
			BaseApplication.isnormalchanged = false;
		}
		super.onResume();
	}

	public void refreshData() {
		// An empty stored userid means there is no user to send, so only a toast is shown.
		SharedPreferences sp = getSharedPreferences("baihui_tempdata", MODE_PRIVATE);
		final String user = sp.getString("userid", "");
		try {
			if (!user.equals("")) {
				JSONObject sendDatas = new JSONObject();
				sendDatas.put("requestcommand", "report_getinfobyid");
				sendDatas.put("requesttime", new BaihuiTimeChange().GetTimeBySP(PraiseDetails.this.myContext));
				sendDatas.put("userId", user);
				sendDatas.put("moduleId", moduleId);

				sendDatas.put("formtemplateVer", "none");
				sendDatas.put("id", dataId);
				// getdate is passed as the handler for the reply, so the @ list is rebuilt there
				// rather than in this method.
				XUtilsPost xUtilsPost = new XUtilsPost(getResources().getString(R.string.apiurllink), sendDatas, PraiseDetails.this.myContext, getdate, "正在上传,请稍后..");
			} else {
				Toast.makeText(PraiseDetails.this.myContext, "未能上传成功客户信息", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(PraiseDetails.this.myContext, "错误信息：" + e.toString(), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Created with the no-argument Handler constructor while the activity is built, so
	 * handleMessage runs on the main looper and may touch views.
	 */
	Handler getdate = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// what == 2 with a non-empty body is treated as a usable response; anything else is
			// ignored.
			if (msg.what == 2 && !msg.obj.toString().equals("")) {
				try {
					JSONObject tempholebackjson = new JSONObject(msg.obj.toString());
					JSONObject everybodyJSONObject = tempholebackjson.getJSONObject("data");
					// 获取需要的数据
					JSONObject whoObject = everybodyJSONObject.getJSONObject("idNameMap");
					JSONObject workreportObject = everybodyJSONObject.getJSONObject("workreport");
					JSONObject replysMap = everybodyJSONObject.getJSONObject("replysMap");
					JSONArray tusers = workreportObject.getJSONArray("tusers");
					JSONArray arrayAt = new JSONArray();

					// Keeps only entries whose isTran is false, so forwards never reach
					// creatAtView.
					for (int i = 0; i < tusers.length(); i++) {
						JSONObject jsonObject = tusers.getJSONObject(i);
						boolean isTran = jsonObject.getBoolean("isTran");
						if (!isTran) {
							arrayAt.put(jsonObject);
						}
					}
					// The objects are converted back to strings because creatAtView parses its
					// inputs again.
					creatAtView(arrayAt.toString(), whoObject.toString(), replysMap.toString());
				} catch (JSONException e) {
					e.printStackTrace();
					L.s("@详情 ,再次请求抛异常");
				}
			}
		}
	};

	@Override
	public void onBackPressed() {
		// A visible photo viewer is faded out first, so back closes the viewer before it closes
		// the page.
		if (mPager != null && mPager.getVisibility() == View.VISIBLE) {
			mPager.startAnimation(fadeOut);
			mPager.setVisibility(View.GONE);
		} else {
			super.onBackPressed();
		}
	}
}
