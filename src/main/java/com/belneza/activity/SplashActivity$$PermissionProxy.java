/*
 * Routes runtime-permission results for SplashActivity by request code. Code 1 is the only code
 * handled: a grant goes to requestSdcardSuccess and a denial to requestSdcardFailed. Every other
 * code is ignored, and no rationale is ever requested.
 */
package com.belneza.activity;

import com.zhy.m.permission.PermissionProxy;

public class SplashActivity$$PermissionProxy implements PermissionProxy<SplashActivity> {
    @Override
    public void grant(SplashActivity target, int requestCode) {
        switch (requestCode) {
            case 1:
                target.requestSdcardSuccess();
                break;
            default:
                break;
        }
    }

    @Override
    public void denied(SplashActivity target, int requestCode) {
        switch (requestCode) {
            case 1:
                target.requestSdcardFailed();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }

    @Override
    public void rationale(SplashActivity target, int requestCode) {
    }
}
