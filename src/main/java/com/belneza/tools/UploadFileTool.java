/*
 * Uploads a batch of local files one at a time to a file endpoint and collects the server's
 * replies. It then either hands the collected list to a caller or attaches it to a business record
 * through a second request. Callers first call setUpLoadFile to supply the files, record id and
 * module type, then call one of the two preUploadfile overloads. Both overloads check the total
 * size, skip files with an empty or "exe" type, start one upload per remaining file and arm a
 * 60-second timer. The upload handler appends each success to a shared list, and once successes
 * plus skipped files equal the input count it finishes the chosen path and cancels the timer. All
 * state lives in instance fields, so a new batch on the same instance overwrites the previous
 * batch's lists, listeners and counters.
 */
package com.belneza.tools;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.cyrovio.legacy.R;
import com.belneza.DocumentManagement.mvp.bean.DocumentFileType;
import com.belneza.application.BaseApplication;
import com.belneza.common.model.UpLoadFileMoudle;
import com.belneza.multi_image_selector.MultiImageSelectorActivity;
import com.belneza.multi_image_selector.MultiImageSelectorFragment;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.network.XUtilsPostFile;
import com.belneza.uitools.ToastUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadFileTool {

    /**
     * Lazily created shared instance, built with whichever context the first getInstance caller
     * passes.
     */
    private static volatile UploadFileTool sInst = null;
    private String moduleType;
    private String dataId;
    /**
     * Number of files in the current batch skipped for an empty or "exe" type; the completion
     * check and the "n/m" progress text both subtract it from the input size.
     */
    private int removeNum;
    private Context mContext;
    private OnUpFilseSucceedListener mUpFilseSucceedListener;
    private OnBindSucceedListener mBindSucceedListener;
    /**
     * upLoadFileMoudles is the caller's own list stored by setUpLoadFile, so clearing it here also
     * empties the caller's list; upLoadFileMoudlesSuccess gets one entry per confirmed upload, in
     * reply order.
     */
    private ArrayList<UpLoadFileMoudle> upLoadFileMoudlesSuccess, upLoadFileMoudles;

    private boolean isNew;//true: 上传完成后回调文件列表  false: 上传完成后绑定业务

    /**
     * Double-checked locking: the outer test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from each creating one; the context argument
     * of every later call is ignored.
     */
    public static UploadFileTool getInstance(Context context) {
        if (sInst == null) {
            synchronized (UploadFileTool.class) {
                if (sInst == null) {
                    sInst = new UploadFileTool(context);
                }
            }
        }
        return sInst;
    }

    public UploadFileTool(Context context) {
        mContext = context;
        upLoadFileMoudlesSuccess = new ArrayList<>();
    }

    /**
     * Path that returns the uploaded file list to the listener instead of binding it. It returns
     * early when PermissionUtils reports false for request 1, and it casts mContext to Activity,
     * so the context must be an Activity. setUpLoadFile must run first because judgeFileSize reads
     * upLoadFileMoudles and moduleType.
     */
    public void preUploadfile(OnUpFilseSucceedListener mListener) {
        if (!new PermissionUtils((Activity) mContext).needPermission(1))
            return;

        isNew = true;
        removeNum = 0;
        mUpFilseSucceedListener = mListener;
        if (judgeFileSize()) {
            if (upLoadFileMoudlesSuccess == null) upLoadFileMoudlesSuccess = new ArrayList<>();
            upLoadFileMoudlesSuccess.clear();

            for (int i = 0; i < upLoadFileMoudles.size(); i++) {
                UpLoadFileMoudle fileMoudle = upLoadFileMoudles.get(i);
                // Files typed "" or "exe" are counted and skipped. For example, 3 files with one
                // exe give removeNum 1 and 2 uploads.
                if (fileMoudle.getFileType().equals("") || fileMoudle.getFileType().equals("exe")) {
                    removeNum++;
                    ToastUtil.showToast(mContext, "[.exe]和[.无后缀名]文件不允许上传!");
                    continue;
                }
                uploadfile(fileMoudle.getPath());
            }

            // When every file was skipped, no dialog or timer starts. Otherwise the text reads
            // next index over target; with 0 successes, 3 files and 1 skipped it shows "1/2".
            if (upLoadFileMoudles.size() != removeNum) {
                MyProgressDialog.getInstance().creatDialog(mContext, "开始上传附件", false, false);
                MyProgressDialog.getInstance().setLoadingText((upLoadFileMoudlesSuccess.size() + 1) + "/" + (upLoadFileMoudles.size() - removeNum) + "  \n正在上传附件...");
                //开始上传附件计时
                MyTimer.getInstance().doTimeEnd(60 * 1000, new MyTimer.OnTimeEndListener() {
                    @Override
                    public void onTimeEnd() {
                        // After 60 seconds, passes whatever successes have arrived, possibly a
                        // partial list, to the listener and clears the input list.
                        upLoadFileMoudles.clear();

                        mUpFilseSucceedListener.onUpFilseSucceed(upLoadFileMoudlesSuccess);
                    }
                });
            } else
                MyProgressDialog.cancel();
        }
    }

    /**
     * Binding path: it has no permission check, and after the uploads upFileMsg attaches the
     * collected files to dataId.
     */
    public void preUploadfile(OnBindSucceedListener mListener) {
        isNew = false;
        removeNum = 0;
        mBindSucceedListener = mListener;
        if (judgeFileSize()) {
            if (upLoadFileMoudlesSuccess == null) upLoadFileMoudlesSuccess = new ArrayList<>();
            upLoadFileMoudlesSuccess.clear();
            for (int i = 0; i < upLoadFileMoudles.size(); i++) {
                UpLoadFileMoudle fileMoudle = upLoadFileMoudles.get(i);
                if (fileMoudle.getFileType().equals("") || fileMoudle.getFileType().equals("exe")) {
                    removeNum++;
                    ToastUtil.showToast(mContext, "[.exe]和无后缀名文件不允许上传!");
                    continue;
                }
                uploadfile(fileMoudle.getPath());
            }

            if (upLoadFileMoudles.size() != removeNum) {
                MyProgressDialog.getInstance().creatDialog(mContext, "开始上传附件", false, false);
                MyProgressDialog.getInstance().setLoadingText((upLoadFileMoudlesSuccess.size() + 1) + "/" + (upLoadFileMoudles.size() - removeNum) + "  \n正在上传附件...");
                //开始上传附件计时
                MyTimer.getInstance().doTimeEnd(60 * 1000, new MyTimer.OnTimeEndListener() {
                    @Override
                    public void onTimeEnd() {
                        // On timeout, binds whatever uploads succeeded so far.
                        upFileMsg();
                    }
                });
            } else
                MyProgressDialog.cancel();
        }
    }

    /**
     * Sends one file, with the result delivered to getlistresult_uploadfile. Without a stored user
     * id it only shows a toast, so that file never counts as a success and completion is left to
     * the timer.
     */
    private void uploadfile(String path) {
        try {
            SharedPreferences sp = mContext.getSharedPreferences("baihui_tempdata",
                    Context.MODE_PRIVATE);
            String usid = sp.getString("userid", "");
            String usname = sp.getString("name", "");
            if (!usid.equals("")) {
                JSONObject msgJsonObject = new JSONObject();
                msgJsonObject.put("requestcommand", "file_uploadfile");
                BaihuiTimeChange timeTemp = new BaihuiTimeChange();
                String thistime = timeTemp.GetTimeBySP(mContext);
                msgJsonObject.put("requesttime", thistime);
                msgJsonObject.put("userId", usid);

                XUtilsPostFile xUtilsPost = new XUtilsPostFile(
                        mContext.getResources().getString(R.string.interfilelink),
                        msgJsonObject, mContext, getlistresult_uploadfile, path);
            } else {
                ToastUtil.showToast(mContext, "未能上传成功客户信息");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(mContext, "错误信息：" + e.toString());
        }
    }

    /**
     * Handles each single-file reply. Only a non-empty what==1 reply with code 200 is processed;
     * any other reply is dropped without a message, and completion then waits for the timer.
     */
    Handler getlistresult_uploadfile = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (msg != null && !msg.obj.toString().equals("")) {
                    try {
                        JSONObject jobject = new JSONObject(msg.obj.toString());
                        if (jobject.getInt("code") == 200) {
                            // A missing key under data.message throws JSONException, which is
                            // caught below, so that file is not counted.
                            JSONObject jdata = jobject.getJSONObject("data");
                            JSONObject jmessage = jdata.getJSONObject("message");
                            String fileUrl = jmessage.getString("url");// 文件地址
                            String fileSize = jmessage.getString("fileSize");// 文件大小
                            String fileName = jmessage.getString("fileName");// 服务器文件名称
                            String oldFileName = jmessage.getString("oldFileName");// 文件名称

                            UpLoadFileMoudle fileMoudle = new UpLoadFileMoudle(mContext);
                            fileMoudle.setFileUrl(fileUrl);
                            fileMoudle.setFileSize(fileSize);
                            fileMoudle.setFileName(fileName);
                            fileMoudle.setOldFileName(oldFileName);
                            upLoadFileMoudlesSuccess.add(fileMoudle);
                            // Completion test. With 4 inputs and 1 skipped, the third success
                            // gives 3 + 1 == 4 and the batch finishes; before that, only the
                            // progress text advances.
                            if (upLoadFileMoudles.size() == (upLoadFileMoudlesSuccess.size() + removeNum)) {
                                if (isNew) {
                                    mUpFilseSucceedListener.onUpFilseSucceed(upLoadFileMoudlesSuccess);
                                    upLoadFileMoudles.clear();
                                } else
                                    upFileMsg();

                                // Cancelling the timer stops its callback from running a second
                                // completion for the same batch.
                                MyTimer.getInstance().cancel();
                            } else
                                MyProgressDialog.getInstance().setLoadingText((upLoadFileMoudlesSuccess.size() + 1) + "/" + (upLoadFileMoudles.size() - removeNum) + "  \n正在上传附件...");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    /***
     * 将所上传的回复数据保存到服务器
     */
    protected void upFileMsg() {
        // Builds one request listing every successful upload. When moduleType equals
        // bh_document_file1 it sends documents_upload with folderId and document field names;
        // otherwise it sends sys_uploadimgdur with dataId and moduleType. Nothing is sent when
        // there are no successes or no user id.
        JSONObject msgJsonObject = new JSONObject();
        try {
            SharedPreferences sp = mContext.getSharedPreferences("baihui_tempdata",
                    Context.MODE_PRIVATE);
            String usid = sp.getString("userid", "");
            String usname = sp.getString("name", "");
            if (!usid.equals("")) {
                if (upLoadFileMoudlesSuccess.size() != 0) {
                    JSONArray mFileArrays = new JSONArray();
                    for (int i = 0; i < upLoadFileMoudlesSuccess.size(); i++) {
                        JSONObject jobject = new JSONObject();
                        UpLoadFileMoudle mUpLoadFileMoudle = upLoadFileMoudlesSuccess.get(i);

                        jobject.put("fileSize", mUpLoadFileMoudle.getFileSize());
                        jobject.put("fileName", mUpLoadFileMoudle.getFileName());
                        // Document entries use fileType, oldName and fileUrl, while other modules
                        // use oldFileName and url.
                        if (moduleType.equals(mContext.getResources().getString(R.string.bh_document_file1))) {
                            jobject.put("fileType", DocumentFileType.getFileType(mUpLoadFileMoudle.getOldFileName()));
                            jobject.put("oldName", mUpLoadFileMoudle.getOldFileName());
                            jobject.put("fileUrl", mUpLoadFileMoudle.getFileUrl());
                        } else {
                            jobject.put("oldFileName", mUpLoadFileMoudle.getOldFileName());
                            jobject.put("url", mUpLoadFileMoudle.getFileUrl());
                        }

                        mFileArrays.put(jobject);
                    }

                    if (moduleType.equals(mContext.getResources().getString(R.string.bh_document_file1))) {
                        msgJsonObject.put("requestcommand", "documents_upload");
                        msgJsonObject.put("folderId", dataId);
                        msgJsonObject.put("fileParams", mFileArrays);
                    } else {
                        msgJsonObject.put("requestcommand", "sys_uploadimgdur");
                        msgJsonObject.put("dataId", dataId);
                        msgJsonObject.put("moduleType", moduleType);
                        msgJsonObject.put("files", mFileArrays);
                    }

                    BaihuiTimeChange timeTemp = new BaihuiTimeChange();
                    String thistime = timeTemp.GetTimeBySP(mContext);
                    msgJsonObject.put("requesttime", thistime);
                    msgJsonObject.put("userId", usid);
                    XUtilsPost xUtilsPost = new XUtilsPost(
                            mContext.getResources().getString(R.string.apiurllink),
                            msgJsonObject, mContext, getUpFileMsg, "加载数据...");
                }
            } else {
                ToastUtil.showToast(mContext, "未能获取当前用户信息");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(mContext, "错误信息：" + e.toString());
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * Handles the bind reply; only what==2 with code 200 acts.
     */
    Handler getUpFileMsg = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                if (!msg.obj.toString().equals("")) {
                    try {
                        JSONObject jobject = new JSONObject(msg.obj.toString());
                        if (jobject.getInt("code") == 200) {
                            // Failures are counted as input size minus successes, so skipped exe
                            // or typeless files are reported as failures too.
                            ToastUtil.showToast(BaseApplication.context, "成功上传" + upLoadFileMoudlesSuccess.size() + "个文件,失败" + (upLoadFileMoudles.size() - upLoadFileMoudlesSuccess.size()) + "个文件.");
                            upLoadFileMoudles.clear();

                            mBindSucceedListener.onBindSucceed();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    /***
     * 判断是否小于上传最大文件值
     */
    private boolean judgeFileSize() {
        // Clears the image selector's static selection before each size check, whether or not the
        // check passes.
        MultiImageSelectorActivity.resultList.clear();
        MultiImageSelectorFragment.setmImageAdapter(null);

        long fileSzie = 0;
        for (int i = 0; i < upLoadFileMoudles.size(); i++) {
            fileSzie += upLoadFileMoudles.get(i).getFileSizeLong();
        }

        // Compares the summed getFileSizeLong values to a limit chosen by moduleType: the document
        // module uses the constant shown, and other modules use 1024*1024*10 = 10485760 bytes.
        if ((moduleType.equals(mContext.getResources().getString(R.string.bh_document_file1)) ? 50485760L : 1024 * 1024 * 10) < fileSzie) {
            if (moduleType.equals(mContext.getResources().getString(R.string.bh_document_file1)))
                ToastUtil.showToast(mContext, "所上传的文件总量大于 50M 无法上传!");
            else
                ToastUtil.showToast(mContext, "所上传的文件总量大于 10M 无法上传!");

            // Only the binding path empties the input list on rejection, because isNew is already
            // set before this check runs.
            if (!isNew) upLoadFileMoudles.clear();

            MyProgressDialog.cancel();
            MyTimer.getInstance().cancel();
            return false;
        }
        return true;
    }

    //外部调用 初始化数据
    public void setUpLoadFile(ArrayList<UpLoadFileMoudle> upLoadFileMoudles, String dataId, String moduleType) {
        // Stores the caller's list reference, so later clears by this tool are visible to the
        // caller.
        this.upLoadFileMoudles = upLoadFileMoudles;
        this.moduleType = moduleType;
        this.dataId = dataId;
    }

    public interface OnUpFilseSucceedListener {
        void onUpFilseSucceed(ArrayList<UpLoadFileMoudle> mUpLoadFileMoudles);
    }

    public interface OnBindSucceedListener {
        void onBindSucceed();
    }
}
