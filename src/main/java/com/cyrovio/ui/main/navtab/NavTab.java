/*
 * Fixed set of the four bottom-navigation pages, each pairing a title string resource with a
 * factory for its fragment. Callers map a pager position to a page with of and size the pager with
 * size, so both depend on declaration order.
 */
package com.cyrovio.ui.main.navtab;

import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;

import com.cyrovio.android.R;
import com.cyrovio.ui.crm.CrmFragment;
import com.cyrovio.ui.home.HomeFragment;
import com.cyrovio.ui.message.MessageFragment;
import com.cyrovio.ui.my.MyFragment;

/**
 * 首页底部导航的页面：首页、CRM、消息、我的
 *
 * <p>The ordinal is the pager position and the bottom menu item's order, so the three must stay
 * in the same order.
 */
public enum NavTab {

    HOME(R.string.nav_home) {
        @Override
        public @NonNull
        Fragment newInstance() {
            return HomeFragment.newInstance();
        }
    },

    CRM(R.string.nav_crm) {
        @Override
        public @NonNull
        Fragment newInstance() {
            return CrmFragment.newInstance();
        }
    },

    MESSAGE(R.string.nav_message) {
        @Override
        public @NonNull
        Fragment newInstance() {
            return MessageFragment.newInstance();
        }
    },

    MY(R.string.nav_my) {
        @Override
        public @NonNull
        Fragment newInstance() {
            return MyFragment.newInstance();
        }
    };

    @StringRes
    private final int text;

    NavTab(@StringRes int text) {
        this.text = text;
    }

    /**
     * 页面标题
     */
    @StringRes
    public int text() {
        return text;
    }

    /**
     * Each call creates a new fragment.
     */
    @NonNull
    public abstract Fragment newInstance();

    @NonNull
    public static NavTab of(int position) {
        // A position outside 0 to 3 throws ArrayIndexOutOfBoundsException; for example, of(2) is
        // MESSAGE.
        return values()[position];
    }

    public static int size() {
        // Four, one per constant; values() builds a new array copy on each call.
        return values().length;
    }
}
