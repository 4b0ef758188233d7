/*
 * Callback contracts that models use to report results: a shared error method plus scan-success
 * and upload-success variants.
 */
package com.belneza.common.mvp.model;

import com.belneza.common.mvp.bean.ScannerBean;

public interface BaseDataBridge<T> {
    interface CrameraData extends BaseDataBridge<ScannerBean> {
        void ScanningSuccess(String piPath, String url);
    }

    interface ScannerDetailData extends BaseDataBridge<String> {
        void upSuccess();
    }

    void error(String msg);
}
