/*
 * Builds the reply thread under one comment. For each reply in the given CommentBean, it adds a
 * coloured text line and a strip of up to three thumbnails to the chat list layout. Tapping a line
 * whose replier name equals the stored user name opens a delete dialog, and tapping any other line
 * opens ArgueInputActivity to reply. A confirmed delete posts a request through XUtilsPost, and
 * the delresult handler reads the reply, shows a toast and asks praiseDetails to refresh on code
 * 200. Thumbnail taps go to the PhotoViewListener.
 */
package com.belneza.report.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.cyrovio.legacy.R;
import com.belneza.Wlist.CommentTextView;
import com.belneza.common.activity.PraiseDetails;
import com.belneza.common.bean.CommentBean;
import com.belneza.common.model.CommentImgModel;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.newface.ArgueInputActivity;
import com.belneza.newface.FaceConversionUtil;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.ReturnLogin;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ForwardCommentItem extends LinearLayout {
	public ImageView detail_comment_img_01;
	public ImageView detail_comment_img_02;
	public ImageView detail_comment_img_03;
	public ImageView detail_comment_delete_img;
	public LinearLayout item_attention_chatlist;
	private PhotoViewListener photoViewListener;
	private Context context;
	/**
	 * Loaded from preferences in onCreate and compared with reply names to choose between delete
	 * and reply.
	 */
	private String username = "";
	private String userid;
	/**
	 * Emoticon size that onCreate derives from screen width and density and that changeText passes
	 * on.
	 */
	private int pixelSize;
	private CommentBean commentBean;
	/**
	 * Forwarded as the dataId extra when a reply is started.
	 */
	private String dataId = "";
	private PraiseDetails praiseDetails;
	/**
	 * Sent as the commentId extra when replying to someone else's line.
	 */
	private String atId;
	public ForwardCommentItem(final Context context, final CommentBean commentBean, final String dataId, PraiseDetails praiseDetails, String atId) {
		super(context);
		this.context = context;
		this.commentBean = commentBean;
		this.dataId = dataId;
		this.praiseDetails = praiseDetails;
		this.atId = atId;
		// The layout must be inflated and initView must run before onCreate, because onCreate adds
		// rows to item_attention_chatlist.
		LayoutInflater.from(context).inflate(R.layout.comment_listview_item2, this);
		initView();
		onCreate();
	}

	private TextView forward_comment_username;
	private TextView forward_comment_content;
	private TextView forward_comment_maohao;

	public void initView() {
		detail_comment_img_01 = (ImageView) this.findViewById(R.id.detail_comment_img_01);
		detail_comment_img_02 = (ImageView) this.findViewById(R.id.detail_comment_img_02);
		detail_comment_img_03 = (ImageView) this.findViewById(R.id.detail_comment_img_03);
		item_attention_chatlist = (LinearLayout) this.findViewById(R.id.item_attention_chatlist);
		forward_comment_maohao = (TextView) this.findViewById(R.id.forward_comment_maohao);
		forward_comment_username = (TextView) this.findViewById(R.id.forward_comment_username);
		forward_comment_content = (TextView) this.findViewById(R.id.forward_comment_content);
	}

	private void onCreate() {
		// Both values default to an empty string, and an empty userid later makes delData show a
		// toast instead of posting.
		SharedPreferences sharedPreferences = context.getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);// 实例化SharedPreferences对象
		username = sharedPreferences.getString("name", "");// 文件存放用户姓名
		userid = sharedPreferences.getString("userid", "");// 文件存放用户iD

		DisplayMetrics dm = getResources().getDisplayMetrics();
		float density = dm.density;
		int width = dm.widthPixels;
		int rawwidth = width / 19;
		// Integer division comes first and then scaling. For example, width 1080 and density 3.0
		// give 1080 / 19 = 56, and 56 × 3.0 = 168.
		pixelSize = (int) (rawwidth * density);
		String id = commentBean.getCommentId();
		String commentUserid = commentBean.getCommentUserId();
		// The reply list must not be null, because size is called on it; an empty list adds
		// nothing.
		ArrayList<CommentBean> commentBeans = commentBean.getReplyCommentBeans();
		if (commentBeans.size() != 0) {
			for (int j = 0; j < commentBeans.size(); j++) {
				String name = commentBeans.get(j).getReplyUserName();
				String rUseid = commentBeans.get(j).getReplyUserId();
				String uName = commentBeans.get(j).getReplyCommentUserName();
				long time = commentBeans.get(j).getReplyCommentTime();
				String substr = commentBeans.get(j).getReplyContent();
				String replyCommentId = commentBeans.get(j).getReplyCommentId();
				CommentTextView txt;
				// When the replier is the comment's author, the line omits the "reply to" part.
				// The two branches differ only in that flag.
				if (commentUserid.equals(rUseid)) {
					txt = changeText(name, uName, substr, id, time, rUseid, replyCommentId, true, commentUserid);
					item_attention_chatlist.addView(txt);
				} else {
					txt = changeText(name, uName, substr, id, time, rUseid, replyCommentId, false, commentUserid);
					item_attention_chatlist.addView(txt);
				}
				// beLong counts the thumbnail slots shown for this reply and ends as reCount.
				int beLong = 0;
				BitmapUtils bitmapUtils = new BitmapUtils(context);
				String before1 = commentBeans.get(j).getReplyContentBphoto1();
				String before2 = commentBeans.get(j).getReplyContentBphoto2();
				String before3 = commentBeans.get(j).getReplyContentBphoto3();
				String after1 = commentBeans.get(j).getReplyContentSphoto1();
				String after2 = commentBeans.get(j).getReplyContentSphoto2();
				String after3 = commentBeans.get(j).getReplyContentSphoto3();
				String filename1 = "", filename2 = "", filename3 = "";
				// reBtList collects, in slot order, the URLs built from the Bphoto fields, while
				// each visible thumbnail shows the URL built from the matching Sphoto field.
				final ArrayList reBtList = new ArrayList<String>();
				CommentImgModel commentImgModel = new CommentImgModel(context);
				// A thumbnail strip is added after every reply line, even when all three slots
				// stay hidden.
				item_attention_chatlist.addView(commentImgModel);
				// A slot is used only when its Sphoto value is non-empty, and both of its URLs get
				// the imgurllink resource as a prefix.
				if (after1.length() > 0) {
					beLong += 1;
					filename1 = getResources().getString(R.string.imgurllink) + before1;

					reBtList.add(filename1);
					commentImgModel.getDetail_comment_img_001().setVisibility(View.VISIBLE);
					filename1 = getResources().getString(R.string.imgurllink) + after1;
					bitmapUtils.display(commentImgModel.getDetail_comment_img_001(), filename1);
				}
				if (after2.length() > 0) {
					filename2 = getResources().getString(R.string.imgurllink) + before2;
					beLong += 1;
					reBtList.add(filename2);
					commentImgModel.getDetail_comment_img_002().setVisibility(View.VISIBLE);
					filename2 = getResources().getString(R.string.imgurllink) + after2;
					bitmapUtils.display(commentImgModel.getDetail_comment_img_002(), filename2);
				}
				if (after3.length() > 0) {
					filename3 = getResources().getString(R.string.imgurllink) + before3;
					beLong += 1;
					reBtList.add(filename3);
					commentImgModel.getDetail_comment_img_003().setVisibility(View.VISIBLE);
					filename3 = getResources().getString(R.string.imgurllink) + after3;
					bitmapUtils.display(commentImgModel.getDetail_comment_img_003(), filename3);
				}
				// The count is copied into a final local so the three click listeners below can
				// capture it.
				final int reCount = beLong;
				// photoViewListener is read only when a tap happens, so setPhotoViewListener can
				// be called after construction but must be called before a thumbnail is tapped.
				commentImgModel.detail_comment_img_001_Listener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						photoViewListener.openPhotoView(v, reBtList, 0, reCount);
					}
				});
				commentImgModel.detail_comment_img_002_Listener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						photoViewListener.openPhotoView(v, reBtList, 1, reCount);
					}
				});

				commentImgModel.detail_comment_img_003_Listener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						photoViewListener.openPhotoView(v, reBtList, 2, reCount);
					}
				});
			}
		}

	}

	public void setPhotoViewListener(PhotoViewListener photoViewListener) {
		this.photoViewListener = photoViewListener;
	}

	/**
	 * Returns one clickable reply line. isTheSame chooses between the form "name : text" and the
	 * form "name 回复 target : text", both separated by backspace characters.
	 */
	public CommentTextView changeText(final String replyUserName, final String uName, String substr, final String id, long time, final String replyUserId,
			final String replyCommentId, boolean isTheSame, String commentUserid) {

		FaceConversionUtil faceConversionUtil = new FaceConversionUtil();
		faceConversionUtil.getFileText(context);
		CommentTextView CommentTextView = new CommentTextView(context);
		final TextView item_comment_content = CommentTextView.getTv();
		TextView comment_time = CommentTextView.getComment_time();

		SpannableString spanString;
		if (isTheSame) {
			spanString = new SpannableString(replyUserName + "\b:\b" + substr);
		} else {
			spanString = new SpannableString(replyUserName + "\b" + "回复" + "\b" + uName + "\b:\b" + substr);
			// The target name is coloured after the replier name and the four-character "\b回复\b".
			// For example, replier "abc" (3) and target "xy" (2) give a span from 3 + 4 = 7 to 9.
			spanString.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.textblue)), replyUserName.length() + "\b回复\b".length(),
					replyUserName.length() + "\b回复\b".length() + uName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		// The replier name, from index 0 to its length, is coloured in both forms.
		spanString.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.textblue)), 0, replyUserName.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		// The coloured string and pixelSize are passed to FaceConversionUtil, and its result
		// becomes the line's text.
		item_comment_content.setText(faceConversionUtil.getExpressionStringgai2(context, spanString, pixelSize));

		CommentTextView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The match is by display name, not user id. A match calls setDialog with seq 1,
				// so the dialog asks about deleting a comment and delData sends no replyId.
				if (replyUserName.equals(username)) {
					setDialog(id, 1, replyCommentId);
				} else {
					inPut(atId, replyUserName, replyUserId);
				}

			}
		});
		return CommentTextView;

	}

	@SuppressLint("NewApi")
	private void setDialog(final String id, final int seq, final String replyId) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_personal_details, null);
		final AlertDialog mAlertDialog = builder.create();
		TextView tv_dialog_personal_details = (TextView) view.findViewById(R.id.tv_dialog_personal_details);
		if (seq == 1) {
			tv_dialog_personal_details.setText("是否删除该条评论?");
		} else {
			tv_dialog_personal_details.setText("是否删除该条回复?");
		}

		ListView lv_dialog_personal_details = (ListView) view.findViewById(R.id.lv_dialog_personal_details);
		Button bt2_dialog_personal_details = (Button) view.findViewById(R.id.bt2_dialog_personal_details);
		Button bt1_dialog_personal_details = (Button) view.findViewById(R.id.bt1_dialog_personal_details);
		bt2_dialog_personal_details.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				delData(id, seq, replyId);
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
		// The custom view and window size are applied after show(), because an AlertDialog builds
		// its own content when first shown and would replace a view set earlier.
		mAlertDialog.setContentView(view);
		Window dialogWindow = mAlertDialog.getWindow();
		WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int width = (int) (dm.widthPixels);
		// The dialog width is the screen width divided by 1.5, so 1080 px becomes 720 px.
		attributes.width = (int) (width / 1.5);
		dialogWindow.setAttributes(attributes);
	}

	/**
	 * The id parameter becomes the commentId extra and commentUserId carries the replier's id.
	 * "from" comes from a string resource, and "forward" is always sent empty.
	 */
	public void inPut(String id, String replyUserName, String commentUserId) {
		Intent intent = new Intent(context, ArgueInputActivity.class);
		intent.putExtra("commentId", id);
		intent.putExtra("dataId", dataId);
		intent.putExtra("from", getResources().getString(R.string.app_report1));
		intent.putExtra("replyUserName", replyUserName);
		intent.putExtra("commentUserId", commentUserId);
		intent.putExtra("forward", "");
		context.startActivity(intent);
	}

	public void delData(String id, int seq, String replyId) {
		JSONObject j_obj = new JSONObject();
		try {
			// Nothing is posted when no user id was stored, and the user sees a toast instead.
			if (!userid.equals("")) {
				j_obj.put("moduleType", "qixinWorkReportReply");
				j_obj.put("requestcommand", "sys_commentreplydel");
				j_obj.put("seq", seq);
				j_obj.put("id", id);
				j_obj.put("requesttime", new BaihuiTimeChange().GetTimeBySP(context));
				j_obj.put("userId", userid);
				// Only seq 2 adds replyId, and seq 1 sends the request without it.
				if (seq == 1) {

				} else if (seq == 2) {
					j_obj.put("replyId", replyId);
				}

				// The response comes back through the delresult handler, and the progress dialog
				// is opened right after the post is started.
				new XUtilsPost(getResources().getString(R.string.apiurllink), j_obj, context, delresult, "加载数据...");
				MyProgressDialog.getInstance().creatDialog(context, "删除中...", false, false);
			} else {
				Toast.makeText(context, "未能获取当前用户信息", Toast.LENGTH_SHORT).show();
			}

		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(context, "错误信息：" + e.toString(), Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * A Handler built with no arguments binds to the looper of the thread that constructs this
	 * view, normally the UI thread, so handleMessage can show toasts.
	 */
	Handler delresult = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only messages with what 2 are handled, and any other code is ignored.
			if (msg.what == 2) {
				JSONObject JObject;
				try {
					// The progress dialog is cancelled both before and after parsing, so it closes
					// even when the body is empty or cannot be parsed.
					MyProgressDialog.cancel();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// msg.obj must not be null, because toString is called on it. An empty body skips
				// parsing.
				if (!msg.obj.toString().equals("")) {
					try {
						JObject = new JSONObject(msg.obj.toString());
						int code = JObject.getInt("code");
						if (code == 200) {
							Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
							if (praiseDetails != null) {
								praiseDetails.refreshData();
							}
						} else {
							// For any code other than 200, the code goes to ReturnLogin with the
							// context cast to Activity, so this view must be created with an
							// Activity context.
							new ReturnLogin(JObject.getString("code"), (Activity) context);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				MyProgressDialog.cancel();
			}
		}
	};

	/**
	 * pos is the tapped slot (0, 1 or 2), picUrls is that reply's reBtList, and reCount is the
	 * number of slots shown for that reply.
	 */
	public interface PhotoViewListener {
		void openPhotoView(View v, ArrayList<String> picUrls, int pos, int reCount);
	}

}
