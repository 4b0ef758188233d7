/*
 * Routes permission results for Activity_MainPage by request code: code 1 calls
 * requestSdcardSuccess when granted and requestSdcardFailed when denied, while any other code is
 * ignored.
 */
package com.belneza.activity;

import com.zhy.m.permission.PermissionProxy;

public class Activity_MainPage$$PermissionProxy implements PermissionProxy<Activity_MainPage> {

  @Override
  public void grant(Activity_MainPage target, int requestCode) {
    switch (requestCode) {
      case 1:
        target.requestSdcardSuccess();
        break;
      default:
        break;
    }
  }

  @Override
  public void denied(Activity_MainPage target, int requestCode) {
    switch (requestCode) {
      case 1:
        target.requestSdcardFailed();
        break;
      default:
        break;
    }
  }

  /**
   * Both branches return false, so no request code ever asks for a rationale.
   */
  @Override
  public boolean needShowRationale(int requestCode) {
    switch (requestCode) {
      case 1:
        return false;
      default:
        return false;
    }
  }

  @Override
  public void rationale(Activity_MainPage target,int requestCode) {
    switch (requestCode) {
      case 1:
        break;
      default:
        break;
    }
  }
}
