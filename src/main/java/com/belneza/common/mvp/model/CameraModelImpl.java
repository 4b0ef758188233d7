/*
 * Compresses a picture, uploads the compressed file and relays the outcome to a CrameraData
 * callback through a Handler that receives the upload result message.
 */
package com.belneza.common.mvp.model;

import android.os.Handler;
import android.os.Message;

import com.belneza.common.network.XUtilsPostFile;
import com.belneza.network.MyProgressDialog;
import com.belneza.tools.ImageTools;

public class CameraModelImpl implements BaseModel.CameraModel {
    private String picPath;
    private BaseDataBridge.CrameraData crameraData;

    @Override
    public void ScanningNetWork(String piPath, BaseDataBridge.CrameraData crameraData) {
        // Stored before the upload because the handler reads both later; a second call overwrites
        // them for any upload still pending.
        this.crameraData = crameraData;
        this.picPath = piPath;
        try {
            // A null path starts nothing, so no callback ever fires.
            if(piPath!=null){
                String filepath= ImageTools.compressImage(piPath);
                new XUtilsPostFile( filepath,getlistresult_uploadfile);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    Handler getlistresult_uploadfile = new Handler(){
        public void handleMessage(Message msg) {
            // The dialog is closed for every message, including unknown codes.
            MyProgressDialog.cancel();
            switch (msg.what) {
                case 0:
                    crameraData.error("扫描失败!请稍后尝试.");
                    break;
                case 1:
                    // A success reply with an empty body triggers no callback at all.
                    if (!msg.obj.toString().equals("")){
                        crameraData.ScanningSuccess(picPath,msg.obj.toString());

                    }
                    break;
                default:
                    break;
            }
        };
    };



}
