/*
 * Handles each incoming RongCloud IM message. It skips messages from the user whose conversation
 * is open, raises a local notification for text messages, and only logs image, voice and
 * rich-content messages. Custom messages carry a JSON body whose "type" field picks an action: a
 * forced return to the login screen, a location hand-off, or storing an announcement, warning,
 * system, attendance or examination record. Those record types also bump a persistent per-type
 * counter, broadcast a refresh and notify. Location fields parsed in onReceived are kept in
 * instance fields and read later by the handler, and every path of onReceived returns true.
 */
package com.belneza.ry.listener;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.belneza.activity.LoginActivity;
import com.belneza.application.BaseApplication;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.database.Examination;
import com.belneza.database.Notification;
import com.belneza.database.Pre_Warning;
import com.belneza.notification.ResidentNotificationHelper;
import com.belneza.ry.CustomizeMessage;
import com.belneza.ry.SealUserInfoManager;
import com.belneza.ry.activity.ConversationActivity;
import com.belneza.tools.L;
import com.belneza.tools.SPManager;
import com.belneza.uitools.ToastUtil;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiveMessageListener implements RongIMClient.OnReceiveMessageListener {
	private String TAG = "MyReceiveMessageListener";
	/**
	 * The three switches are reloaded from preferences at the start of each onReceived call that
	 * is not skipped, and they default to true when never set.
	 */
	private boolean isMessage_push;
	private boolean isSound_settings;
	private boolean isVibration_settings;
	/**
	 * Location data from the latest CooMsg message. A key missing from a later message leaves the
	 * previous value in place, and the handler reads whatever values are current when it runs.
	 */
	private String longitude = "";
	private String latitude = "";
	private String fromUserId = "";
	private String label = "";
	/**
	 * Built with the no-argument constructor, so it runs on the Looper of the thread that created
	 * this listener; it moves the location work out of the receive callback.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// The message's what value is not checked, so any message builds a MyLocationListener
			// from the stored string coordinates parsed as doubles, latitude before longitude.
			MyLocationListener myLocationListener = new MyLocationListener(
					BaseApplication.context, Double.parseDouble(latitude),
					Double.parseDouble(longitude), fromUserId, label);
		}
	};

	@Override
	public boolean onReceived(io.rong.imlib.model.Message message, int left) {
		// Static target id of the open conversation screen; null is mapped to an empty string so
		// that equals is never called on null.
		String currentId = ConversationActivity.mTargetId != null?ConversationActivity.mTargetId:"";
		String fromUserId = message.getSenderUserId();
		// A message from the partner already on screen gets no notification; this return gives
		// true, as every other path does.
		if(currentId.equals(fromUserId)){
			return true;
		}
		// Preferences file opened in mode 0 (private); the same object later provides editors for
		// the per-type counters.
		SharedPreferences baihui_SharedPreferences = BaseApplication.context
				.getSharedPreferences("baihui_tempdata", 0);
		isMessage_push = baihui_SharedPreferences
				.getBoolean("isMessage_push", true);
		isSound_settings = baihui_SharedPreferences.getBoolean(
				"isSound_settings", true);
		isVibration_settings = baihui_SharedPreferences.getBoolean(
				"isVibration_settings", true);
		MessageContent messageContent = message.getContent();
		L.s("messageContent:"+messageContent);
		if (messageContent instanceof TextMessage) {// 文本消息
			if (isMessage_push) {// 消息推送开关
				TextMessage textMessage = (TextMessage) messageContent;
				Log.d(TAG, "onReceived-TextMessage:" + textMessage.getContent());
				L.s("textMessage.getExtra() is "+textMessage.getExtra());

				// Counter logic: 0 becomes 1 and 3 becomes 4, giving the running count passed to
				// the chat notice; a negative value matches neither branch and stays unchanged.
				if (BaseApplication.ChatMsgCount >= 1) {
					BaseApplication.ChatMsgCount++;
				} else if (BaseApplication.ChatMsgCount == 0) {
					BaseApplication.ChatMsgCount = 1;
				}
				// Devices whose stored PHONE_MODEL starts with OPPO use the default notice builder
				// and all others use the RongCloud notice; both use id 1909 and the "ChatMsg" tag.
				if (SPManager.getString(BaseApplication.context,
						"PHONE_MODEL", "").startsWith("OPPO")) {
					ResidentNotificationHelper.sendDefaultNotice(
							BaseApplication.context, SealUserInfoManager
									.getInstance()
									.getFriendByID(message.getSenderUserId())
									.getName(), textMessage.getContent(),
							1909,
							"ChatMsg", BaseApplication.ChatMsgCount,
							isSound_settings, isVibration_settings);

				} else {
					ResidentNotificationHelper.sendRongCloudNotice(
							BaseApplication.context, SealUserInfoManager
									.getInstance()
									.getFriendByID(message.getSenderUserId())
									.getName(), textMessage.getContent(),
							1909,
							"ChatMsg", BaseApplication.ChatMsgCount,
							isSound_settings, isVibration_settings);

				}
			}
			// Text messages return here whether or not push is enabled; when push is off the
			// counter is not touched either.
			return true;
		} else if (messageContent instanceof ImageMessage) {// 图片消息
			// Image, voice and rich-content messages are only logged, then fall through to the
			// final return.
			ImageMessage imageMessage = (ImageMessage) messageContent;
			Log.d(TAG,
					"onReceived-ImageMessage:"
							+ imageMessage.getRemoteUri());
		} else if (messageContent instanceof VoiceMessage) {// 语音消息
			VoiceMessage voiceMessage = (VoiceMessage) messageContent;
			Log.d(TAG,
					"onReceived-voiceMessage:"
							+ voiceMessage.getUri().toString());
		} else if (messageContent instanceof RichContentMessage) {// 图文消息
			RichContentMessage richContentMessage = (RichContentMessage) messageContent;
			Log.d(TAG,
					"onReceived-RichContentMessage:"
							+ richContentMessage.getContent());
		} else if (messageContent instanceof CustomizeMessage) {// 自定义IM消息
			CustomizeMessage customizeMessage = (CustomizeMessage) messageContent;
			Log.d(TAG,
					"onReceived-CustomizeMessage:" + customizeMessage.getContent());
			// Null or empty bodies skip JSON parsing entirely.
			if ( (customizeMessage.getContent() != null)&&(!customizeMessage.getContent().equals("")) ){
				try {
					// Any JSONException from here on, including one from a malformed nested
					// typeContent, abandons the remaining steps for this message; actions already
					// done are not undone.
					JSONObject contentObject = new JSONObject(customizeMessage.getContent());
					String type = "";
					String typeContent = "";
					String typeTitle = "";
					// The type checks are separate ifs, but one type string can equal only one of
					// the constants, so at most one branch runs; without a "type" key nothing
					// happens.
					if (contentObject.has("type"))
					{
						type = contentObject.getString("type");
						if (type.equals("CelMsgOK")){
							// Opens the login screen from the static activity context and shows a
							// toast saying the account was logged out from the PC side.
							Intent intent = new Intent(AutoLayoutActivity.context, LoginActivity.class);
							AutoLayoutActivity.context.startActivity(intent);
							ToastUtil.showToast(BaseApplication.context, "对不起,您的账号已被PC端注销!");
						}
						if (type.equals("CooMsg")){
							if(contentObject.has("typeContent"))
							{
								// typeContent is itself a JSON string and is parsed a second time.
								// Example: {"jd":"116.4","wd":"39.9"} stores longitude "116.4" and
								// latitude "39.9", while fromUserId and label keep their old
								// values.
								typeContent = contentObject.getString("typeContent");
								JSONObject CooMsgObject = new JSONObject(typeContent);
								if (CooMsgObject.has("jd"))
									longitude = CooMsgObject.getString("jd"); //经度
								if (CooMsgObject.has("wd"))
									latitude = CooMsgObject.getString("wd"); //纬度
								if (CooMsgObject.has("fromUserId"))
									this.fromUserId = CooMsgObject.getString("fromUserId"); //和谁聊天的ID
								if (CooMsgObject.has("bj"))
									label = CooMsgObject.getString("bj"); //标签
								// The location work is handed to the handler rather than done
								// inline; the handler reads the fields, not the message.
								if (handler != null) {
									Message msg = new Message();
									msg.what = 2;
									handler.sendMessage(msg);
								}
							}

						}
						if (type.equals("AnnMsg")){ //公告
							if(contentObject.has("typeTitle")) {
								typeTitle = contentObject.getString("typeTitle");
							}

							// The announcement stores only its title, with sender and time saved
							// as empty strings. A DbException is printed, and the counter,
							// broadcast and notice still follow.
							DbUtils db = DbUtils.create(BaseApplication.context);
							Notification notif = new Notification();
							try {
								notif.setNoti_title(typeTitle);
								notif.setNoti_fromuser("");
								notif.setNoti_time("");
								db.save(notif);
							} catch (DbException e) {
								e.printStackTrace();
							}
							// Count_AnnMsg is the persistent unread count, for example a stored 4
							// becomes 5. The broadcast and the notice happen only when commit
							// reports success.
							SharedPreferences.Editor edit = baihui_SharedPreferences.edit();
							int temp = baihui_SharedPreferences.getInt("Count_AnnMsg", 0);
							edit.putInt("Count_AnnMsg", temp + 1);
							if (edit.commit())
							{
								// The "getadddata" broadcast carries the message type in the
								// "received" extra, so receivers can tell which kind arrived.
								Intent refreshAdapterIntent = new Intent();
								refreshAdapterIntent.setAction("getadddata");
								refreshAdapterIntent.putExtra("received", "AnnMsg");
								BaseApplication.context.sendBroadcast(refreshAdapterIntent);

								if (isMessage_push) {// 消息推送开关
									// The in-memory BaseApplication count, kept apart from the
									// persisted one, is what the notice receives; it increments
									// the same way as the chat counter.
									if (BaseApplication.AnnMsgCount >= 1) {
										BaseApplication.AnnMsgCount++;
									} else if (BaseApplication.AnnMsgCount == 0) {
										BaseApplication.AnnMsgCount = 1;
									}

									if (SPManager.getString(BaseApplication.context, "PHONE_MODEL", "").startsWith("OPPO")) {
										// Announcement notices have an empty body and use id 1910.
										ResidentNotificationHelper.sendDefaultNotice(BaseApplication.context,
												typeTitle, "",
												1910,
												"AnnMsg", BaseApplication.AnnMsgCount,
												isSound_settings, isVibration_settings);
									}
									else
									{
										ResidentNotificationHelper.sendRongCloudNotice(BaseApplication.context,
												typeTitle, "",
												1910,
												"AnnMsg", BaseApplication.AnnMsgCount,
												isSound_settings, isVibration_settings);
									}
								}
							}
						}

						// Warnings follow the announcement pattern but save title and content to a
						// Pre_Warning row and notify with id 1911; keys absent from the JSON leave
						// empty strings.
						if (type.equals("EwsMsg"))// 预警消息
						{
							if(contentObject.has("typeContent")) {
								typeContent = contentObject.getString("typeContent");
							}
							if(contentObject.has("typeTitle")) {
								typeTitle = contentObject.getString("typeTitle");
							}

							DbUtils db = DbUtils.create(BaseApplication.context);
							Pre_Warning ew = new Pre_Warning();
							try {
								ew.setTitle(typeTitle);
								ew.setContent(typeContent);
								db.save(ew);
							} catch (DbException e) {
								e.printStackTrace();
							}
							// Same read, increment and commit sequence as for announcements; a
							// failed commit skips the broadcast and the notice, while the saved
							// row stays.
							SharedPreferences.Editor edit = baihui_SharedPreferences.edit();
							int temp = baihui_SharedPreferences.getInt("Count_EwsMsg", 0);
							edit.putInt("Count_EwsMsg", temp + 1);
							if (edit.commit())
							{
								Intent refreshAdapterIntent = new Intent();
								refreshAdapterIntent.setAction("getadddata");
								refreshAdapterIntent.putExtra("received", "EwsMsg");
								BaseApplication.context.sendBroadcast(refreshAdapterIntent);

								if (isMessage_push) {// 消息推送开关
									if (BaseApplication.EwsMsgCount >= 1) {
										BaseApplication.EwsMsgCount++;
									} else if (BaseApplication.EwsMsgCount == 0) {
										BaseApplication.EwsMsgCount = 1;
									}

									if (SPManager.getString(BaseApplication.context, "PHONE_MODEL", "").startsWith("OPPO")) {
										ResidentNotificationHelper.sendDefaultNotice(
												BaseApplication.context, typeTitle,
												typeContent,
												1911,
												"EwsMsg", BaseApplication.EwsMsgCount,
												isSound_settings, isVibration_settings);

									}
									else
									{
										ResidentNotificationHelper.sendRongCloudNotice(
												BaseApplication.context, typeTitle,
												typeContent,
												1911,
												"EwsMsg", BaseApplication.EwsMsgCount,
												isSound_settings, isVibration_settings);
									}
								}
							}
						}
						// System messages are saved as the database Message class, written fully
						// qualified because android.os.Message is imported, and notify with id
						// 1912.
						if (type.equals("SysMsg"))// 系统消息
						{
							if(contentObject.has("typeContent")) {
								typeContent = contentObject.getString("typeContent");
							}
							if(contentObject.has("typeTitle")) {
								typeTitle = contentObject.getString("typeTitle");
							}

							DbUtils db = DbUtils.create(BaseApplication.context);
							com.belneza.database.Message msg = new com.belneza.database.Message();
							try {
								msg.setTitle(typeTitle);
								msg.setContent(typeContent);
								db.save(msg);
							} catch (DbException e) {
								e.printStackTrace();
							}
							SharedPreferences.Editor edit = baihui_SharedPreferences.edit();
							int temp = baihui_SharedPreferences.getInt("Count_SysMsg", 0);
							edit.putInt("Count_SysMsg", temp + 1);
							if (edit.commit())
							{
								Intent refreshAdapterIntent = new Intent();
								refreshAdapterIntent.setAction("getadddata");
								refreshAdapterIntent.putExtra("received", "SysMsg");
								BaseApplication.context.sendBroadcast(refreshAdapterIntent);

								if (isMessage_push) {// 消息推送开关
									if (BaseApplication.SysMsgCount >= 1) {
										BaseApplication.SysMsgCount++;
									} else if (BaseApplication.SysMsgCount == 0) {
										BaseApplication.SysMsgCount = 1;
									}

									if (SPManager.getString(BaseApplication.context,
											"PHONE_MODEL", "").startsWith("OPPO")) {
										ResidentNotificationHelper.sendDefaultNotice(
												BaseApplication.context, typeTitle,
												typeContent,
												1912,
												"SysMsg", BaseApplication.SysMsgCount,
												isSound_settings, isVibration_settings);

									}
									else
									{
										ResidentNotificationHelper.sendRongCloudNotice(
												BaseApplication.context, typeTitle,
												typeContent,
												1912,
												"SysMsg", BaseApplication.SysMsgCount,
												isSound_settings, isVibration_settings);
									}
								}
							}
						}
						// Attendance messages skip the database entirely: only the counter,
						// broadcast and notice with id 1913 happen.
						if (type.equals("AttMsg"))// 出席消息
						{
							if(contentObject.has("typeContent")) {
								typeContent = contentObject.getString("typeContent");
							}
							if(contentObject.has("typeTitle")) {
								typeTitle = contentObject.getString("typeTitle");
							}

							SharedPreferences.Editor edit = baihui_SharedPreferences.edit();
							int temp = baihui_SharedPreferences.getInt("Count_AttMsg", 0);
							edit.putInt("Count_AttMsg", temp + 1);
							if (edit.commit()) {
								Intent refreshAdapterIntent = new Intent();
								refreshAdapterIntent.setAction("getadddata");
								refreshAdapterIntent.putExtra("received", "AttMsg");
								BaseApplication.context.sendBroadcast(refreshAdapterIntent);

								if (isMessage_push) {// 消息推送开关
									if (BaseApplication.AttMsgCount >= 1) {
										BaseApplication.AttMsgCount++;
									} else if (BaseApplication.AttMsgCount == 0) {
										BaseApplication.AttMsgCount = 1;
									}

									if (SPManager.getString(BaseApplication.context, "PHONE_MODEL", "").startsWith("OPPO")) {
										ResidentNotificationHelper.sendDefaultNotice(
												BaseApplication.context, typeTitle,
												typeContent,
												1913,
												"AttMsg", BaseApplication.AttMsgCount,
												isSound_settings, isVibration_settings);

									}
									else
									{
										ResidentNotificationHelper.sendRongCloudNotice(
												BaseApplication.context, typeTitle,
												typeContent,
												1913,
												"AttMsg", BaseApplication.AttMsgCount,
												isSound_settings, isVibration_settings);
									}
								}
							}
						}
						// Examination messages save an Examination row and notify with id 1914,
						// otherwise matching the other record types.
						if (type.equals("ExaMsg"))
						{
							if(contentObject.has("typeContent")) {
								typeContent = contentObject.getString("typeContent");
							}
							if(contentObject.has("typeTitle")) {
								typeTitle = contentObject.getString("typeTitle");
							}
							DbUtils db = DbUtils
									.create(BaseApplication.context);
							Examination exam = new Examination();
							try {
								exam.setTitle(typeTitle);
								exam.setContent(typeContent);
								db.save(exam);
							} catch (DbException e) {
								e.printStackTrace();
							}
							SharedPreferences.Editor edit = baihui_SharedPreferences
									.edit();
							int temp = baihui_SharedPreferences.getInt(
									"Count_ExaMsg", 0);
							edit.putInt("Count_ExaMsg", temp + 1);
							if (edit.commit()) {
								Intent refreshAdapterIntent = new Intent();
								refreshAdapterIntent.setAction("getadddata");
								refreshAdapterIntent.putExtra("received",
										"ExaMsg");
								BaseApplication.context
										.sendBroadcast(refreshAdapterIntent);

								if (isMessage_push) {// 消息推送开关
									if (BaseApplication.ExaMsgCount >= 1) {
										BaseApplication.ExaMsgCount++;
									} else if (BaseApplication.ExaMsgCount == 0) {
										BaseApplication.ExaMsgCount = 1;
									}

									if (SPManager.getString(BaseApplication.context, "PHONE_MODEL", "").startsWith("OPPO")) {
										ResidentNotificationHelper
												.sendDefaultNotice(
														BaseApplication.context,
														typeTitle,
														typeContent,
														1914,
														"ExaMsg",
														BaseApplication.ExaMsgCount,
														isSound_settings,
														isVibration_settings);

									}
									else
									{
										ResidentNotificationHelper
												.sendRongCloudNotice(
														BaseApplication.context,
														typeTitle,
														typeContent,
														1914,
														"ExaMsg",
														BaseApplication.ExaMsgCount,
														isSound_settings,
														isVibration_settings);
									}

								}
							}
						}
					}
				} catch (org.json.JSONException e1) {
					// The exception is only printed, and the method still returns true.
					e1.printStackTrace();
				}
			}

			// Custom messages return here whichever type, if any, matched.
			return true;
		} else {
			// Any other content type is only logged.
			Log.d(TAG, "onReceived-其他消息，自己来判断处理");
		}

		return true;
	}

}
