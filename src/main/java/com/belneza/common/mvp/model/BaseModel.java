/*
 * Groups model contracts: one scans a picture path, the other sends a JSON payload, each answering
 * through BaseDataBridge callbacks.
 */
package com.belneza.common.mvp.model;

import org.json.JSONObject;

public interface BaseModel<T> {

      interface CameraModel {
        void ScanningNetWork(String picpath, BaseDataBridge.CrameraData crameraData);
      }
      interface ScanningModel {
        void upScanningMsgNetWork(JSONObject param, BaseDataBridge.ScannerDetailData scannerDetailData);
      }

}
