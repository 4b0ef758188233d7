package com.belneza.auto_layout;

import android.support.v4.app.Fragment;

/**
 * 首页各分页 Fragment 的基类
 */
public class BaseFragment extends Fragment {
}
