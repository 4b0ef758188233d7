package com.cyrovio.ui.region;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cyrovio.android.R;
import com.cyrovio.host.Host;
import com.cyrovio.host.SignIn;
import com.cyrovio.ui.base.activity.GeneralActivity;
import com.cyrovio.ui.base.fragment.FragmentFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/**
 * The region picker as the fragment factory hosts it: one tab a picked tier, each opening the
 * children of the region picked before it, and the whole path once a region without children is
 * picked, also when another one of the last tier replaces it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RegionSelectorTest {

    @After
    public void closeScreens() {
        SignIn.closeAll();
    }

    @Test
    public void tiersOpenTheChildrenOfThePickAndALeafEndsThePath() {
        Activity main = SignIn.as("13800000001");
        GeneralActivity.startFragment(main, FragmentFactory.TEMP_FRAGMENT);
        Activity picker = Host.start(Host.nextStarted(3000));
        ViewPager pages = (ViewPager) picker.findViewById(R.id.view_pager);
        TabLayout tiers = (TabLayout) ((View) pages.getParent()).findViewById(R.id.tab);

        pick(pages, "北京市");
        assertEquals(1, pages.getCurrentItem());
        pick(pages, "北京市");
        assertEquals(3, tiers.getTabCount());
        assertEquals("北京市", tiers.getTabAt(1).getText().toString());

        pick(pages, "东城区");
        assertEquals("北京市,北京市,东城区", ShadowToast.getTextOfLatestToast());
        pick(pages, "海淀区");
        assertEquals("北京市,北京市,海淀区", ShadowToast.getTextOfLatestToast());
    }

    /** Taps the region of that name on the page the picker shows. */
    private static void pick(ViewPager pages, String name) {
        long end = System.currentTimeMillis() + 3000;
        View region;
        while ((region = SignIn.withText(shownPage(pages), name)) == null && System.currentTimeMillis() < end) {
            Host.pump(50);
        }
        SignIn.tap(region);
        Host.pump(300);
    }

    private static View shownPage(ViewPager pages) {
        // The adapter hands back the page it already holds for that position.
        return ((Fragment) pages.getAdapter().instantiateItem(pages, pages.getCurrentItem())).getView();
    }
}
