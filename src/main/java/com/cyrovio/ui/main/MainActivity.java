/*
 * Runs the app's main screen: a ViewPager of tab pages driven by a bottom navigation bar, with a
 * toolbar whose visibility, divider and status bar colour change with the chosen tab. The pager
 * adapter arrives by field injection and must be in place before onCreate calls setUp. Logout runs
 * as a loop: onLogout clears local login state and asks MainViewModel to log out, and onNavigate
 * turns a LOGOUT action into opening the login screen. Storage and location permissions are
 * requested after the UI is set up.
 */
package com.cyrovio.ui.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.view.View;

import com.open.zy.libwidget.StatusBarUtil;
import com.cyrovio.android.databinding.ActivityMainBinding;
import com.cyrovio.base.navigate.ActionEnum;
import com.cyrovio.base.navigate.Navigate;
import com.cyrovio.legacy.R;
import com.cyrovio.ui.base.activity.DaggerVMActivity;
import com.cyrovio.ui.login.LoginActivity;
import com.cyrovio.ui.main.navtab.NavTab;
import com.cyrovio.ui.main.navtab.NavTabFragmentPagerAdapter;
import com.cyrovio.utils.BottomNavigationViewHelper;
import com.riyol.PermissionHelper;
import com.belneza.PersonalCenter.activity.Fragment_PersonalCenter;
import com.belneza.notification.ResidentNotificationHelper;
import com.belneza.tools.SPManager;

import javax.inject.Inject;

public class MainActivity extends DaggerVMActivity<ActivityMainBinding, MainViewModel> implements Fragment_PersonalCenter.Callback {

  @Inject
  NavTabFragmentPagerAdapter navTabFragmentPagerAdapter;

  /**
   * Finishing the calling activity after starting this one takes it off the back stack, so Back
   * from the main screen does not return to it.
   */
  public static void open(Activity activity) {
    activity.startActivity(new Intent(activity, MainActivity.class));
    activity.finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setUp();
    PermissionHelper.create()
            .needPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .request(this);
  }
  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

  }

  @Override
  protected void onNavigate(Navigate action) {
    // Only LOGOUT is handled here; every other action goes to the base class.
    if (action.getAction() == ActionEnum.LOGOUT) {
      LoginActivity.forceOpen(this);
    } else {
      super.onNavigate(action);
    }
  }

  private void setUp() {
    setSupportActionBar(viewBinding.toolbar);
    ActionBar actionBar = getSupportActionBar();
    //不要加返回键
    actionBar.setDisplayHomeAsUpEnabled(false);
    viewBinding.mainViewPager.setAdapter(navTabFragmentPagerAdapter);
    // Keeps four pages on each side of the current one alive, so tab fragments within that range
    // are not destroyed and rebuilt on each switch.
    viewBinding.mainViewPager.setOffscreenPageLimit(4);
    BottomNavigationViewHelper.removeShiftMode(viewBinding.navigation);
    viewBinding.navigation.setItemIconTintList(null);
    // The listener below fires only when the user selects an item, so the first tab's look (hidden
    // toolbar, no divider, accent status bar) is applied here for the starting page 0.
    if (viewBinding.mainViewPager.getCurrentItem() == 0) {
      actionBar.hide();
      StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorAccent), 51);
      viewBinding.divider.setVisibility(View.GONE);
    }
    viewBinding.navigation.setOnNavigationItemSelectedListener(item -> {
      // The menu item's order is used as the pager index and as the NavTab key, so menu order must
      // match both; e.g. the item with order 2 shows page 2 and takes its title from NavTab.of(2).
      if (item.getOrder() == 0) {
        actionBar.hide();
        viewBinding.divider.setVisibility(View.GONE);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorAccent), 51);
      } else {
        actionBar.show();
        viewBinding.divider.setVisibility(View.VISIBLE);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimaryDark), 0);
      }
      // Passing false jumps straight to the page without a smooth-scroll animation.
      viewBinding.mainViewPager.setCurrentItem(item.getOrder(), false);
      setToolbarTitle(NavTab.of(item.getOrder()).text());
      return true;
    });

  }

  @Override
  public void onLogout() {
    // The login flag and notifications are cleared before the server logout starts, so they are
    // reset even if that call fails.
    SPManager.putBoolean(getApplicationContext(), "hasLogined", false);
    ResidentNotificationHelper.clearAllNotification(getApplicationContext());
    this.getViewModel().logout();
  }
  private void setToolbarTitle(@StringRes int resId) {
    viewBinding.toolbar.setTitle(resId);
  }

  @Override
  protected int layoutRes() {
    return R.layout.activity_main;
  }

}
