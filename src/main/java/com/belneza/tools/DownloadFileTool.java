/*
 * Downloads a batch of attachments one at a time over HTTP. When the batch ends, it either hands
 * the last saved file to a listener or tells the user where the files were saved.
 * downloadAttachments starts the first item, and each success callback calls next, which starts
 * the following item. The list, the running counter and the current target path are shared fields,
 * so starting a second batch before the first ends overwrites them. A progress dialog is opened
 * and updated from the callbacks and closed when the batch ends or a download fails.
 */
package com.belneza.tools;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.cyrovio.legacy.R;
import com.belneza.DocumentManagement.mvp.bean.DocumentFileType;
import com.belneza.DocumentManagement.mvp.bean.ListDataBean;
import com.belneza.FileSelector.util.SDCardScanner;
import com.belneza.application.BaseApplication;
import com.belneza.network.MyProgressDialog;
import com.belneza.uitools.SnackbarTools;

import java.io.File;
import java.util.ArrayList;

public class DownloadFileTool {
    /**
     * Items of the batch in progress, kept so next can fetch the following one by index.
     */
    private ArrayList<ListDataBean> listDataBeen;
    /**
     * Count of items started so far; next compares it with the list size to detect the end of the
     * batch.
     */
    private int donwloadCount = 0;
    /**
     * Target path of the most recently started download; after the last item it is the file handed
     * to the listener.
     */
    private String filePath;
    private OnShowFileListener mListener;

    /**
     * The list must hold at least one item, since get(0) throws on an empty list. With three items
     * the counter reads 1, 2, 3 as items 0, 1, 2 start, and the third success ends the batch.
     */
    public void downloadAttachments(ArrayList<ListDataBean> listDataBeen) {
        this.listDataBeen = listDataBeen;
        donwloadCount = 1;
        download(listDataBeen.get(0));
    }

    private void download(ListDataBean listDataBean) {
        String downLoadFileUrl = listDataBean.getDownLoadFileUrl();
        // Name and type come from the URL: "files/a/report.pdf" gives the name "report.pdf" and
        // the type "pdf". A name with no dot makes the whole name the type, because lastIndexOf
        // returns -1.
        String fileName = downLoadFileUrl.substring(downLoadFileUrl.lastIndexOf("/") + 1, downLoadFileUrl.length());
        String fileType = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
        String tempPath = SDCardScanner.getExtSDCardPaths().get(0) + "/baihuicrm/AttachmentsTemp/" + fileName;
        // The file is saved under the first external storage path, using the item's old name
        // without folders plus the extension taken from the URL.
        filePath = SDCardScanner.getExtSDCardPaths().get(0) + "/baihuicrm/Attachments/" + baseName(listDataBean.getOldName()) + "." + fileType;
        String downLoadfileUrlLink = BaseApplication.context.getResources().getString(R.string.imgurllink) + "/" + downLoadFileUrl;
        downLoadfileUrlLink = replace(downLoadfileUrlLink);
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.download(downLoadfileUrlLink, filePath, true, true,
                new RequestCallBack<File>() {
                    @Override
                    public void onStart() {
                        MyProgressDialog.getInstance().creatDialog(BaseApplication.context, "加载中...", false, false);
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                        if (!MyProgressDialog.loadingDialog.isShowing()) {
                            MyProgressDialog.getInstance().creatDialog(BaseApplication.context, "加载中...", false, false);
                        }
                        // A zero total would make the percentage divide by zero, so that case
                        // shows the error text instead.
                        if (total != 0) {
                            // The percentage is current*100/total, so 512 of 2048 bytes on the
                            // first of three items reads "1/3(25%)".
                            MyProgressDialog.getInstance().setLoadingText(donwloadCount + "/" + listDataBeen.size() + "(" + (int) (current * 100 / total) + "%)\n正在加载内容...");
                        } else {
                            MyProgressDialog.getInstance().creatDialog(BaseApplication.context, "加载文件出错...", false, false);
                        }
                    }

                    @Override
                    public void onSuccess(ResponseInfo<File> responseInfo) {
                        next();
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        MyProgressDialog.cancel();
                        // This message counts as a finished file and the batch continues; any
                        // other failure shows an error and stops the batch, since next is not
                        // called.
                        if ("maybe the file has downloaded completely".equals(s)) {
                            next();
                        } else {
                            SnackbarTools.showErrorMsg("下载发生错误,请稍后再试");
                        }
                    }
                });
    }


    /**
     * String.valueOf turns a null name into "null", and File.getName keeps only the part after the
     * last separator, so "docs/q1" becomes "q1".
     */
    private String baseName(String name) {
        return new File(String.valueOf(name)).getName();
    }

    /**
     * Escapes spaces, double quotes and braces in the link before it is requested, so "a b{1}"
     * becomes "a%20b%7B1%7D".
     */
    private String replace(String source) {
        if (source.contains(" ")) {
            if (source.substring(source.length() - 1) == " ") {
                source = source.substring(0, source.length() - 1);
            } else {
                source = source.replace(" ", "%20");
            }
        }
        if (source.contains("\"")) {
            source = source.replace("\"", "%22");
        }
        if (source.contains("{")) {
            source = source.replace("{", "%7B");
        }
        if (source.contains("}")) {
            source = source.replace("}", "%7D");
        }
        return source;
    }

    /**
     * Runs after each finished download. At the end of the batch it closes the dialog and opens or
     * reports the files. Otherwise it starts the item at index donwloadCount, the first one not
     * yet started, and then raises the counter.
     */
    private void next() {
        if (donwloadCount == listDataBeen.size()) {
            MyProgressDialog.cancel();
            if (mListener != null) {
                openFile(filePath);
            } else {
                SnackbarTools.showLongSuccessMsg("下载至 : 手机存储 > baihuicrm > Attachments");
            }
            return;
        }
        download(listDataBeen.get(donwloadCount));
        donwloadCount++;
    }

    private void openFile(String filePath) {
        try {
            // Type 2 goes to onShowFile and every other type to onIntent; any exception here is
            // printed and swallowed, so the batch still ends quietly.
            int fileTypeValue = DocumentFileType.getFileType(filePath).intValue();
            if (fileTypeValue == 2) {
                mListener.onShowFile(filePath);
            } else {
                mListener.onIntent(filePath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With a listener set, the end of a batch opens the last file instead of showing the
     * save-location message.
     */
    public void setOnShowFileListener(OnShowFileListener listener) {
        this.mListener = listener;
    }

    public interface OnShowFileListener {
        void onShowFile(String path);

        void onIntent(String path);
    }
}
