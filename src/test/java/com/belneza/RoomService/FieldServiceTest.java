/*
 * Checks in on a planned field service visit and confirms the check-in survives a reopen. open()
 * starts the 外勤 list for m_outdoor, taps the row with the given name, and waits for
 * ActivityRoomServiceDetails to show that name. The test calls open() twice: once to check in and
 * save, and once to read back what was kept. Location permissions are granted before the first
 * open, ahead of the 开始 tap that fills the place.
 */
package com.belneza.RoomService;

import android.Manifest;
import android.app.Activity;
import android.widget.TextView;

import com.belneza.RoomService.activity.ActivityRoomServiceDetails;
import com.cyrovio.host.Host;
import com.cyrovio.host.SignIn;
import com.cyrovio.legacy.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Field service: checking in on a planned visit fills its time, place and state, and offers checking out. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FieldServiceTest {

    @After
    public void closeScreens() {
        SignIn.closeAll();
    }

    private static Activity open(String name) {
        Activity list = Host.start(SignIn.listIntent("bh_outdoor", "m_outdoor", "外勤"));
        TextView row = SignIn.waitForText(list, name, 8000);
        assertNotNull(row);
        SignIn.rowOf(row).performClick();
        Activity visit = Host.start(Host.nextStarted(5000));
        assertEquals(ActivityRoomServiceDetails.class, visit.getClass());
        SignIn.waitForText(visit, name, 5000);
        return visit;
    }

    @Test
    public void checkInThenCheckOutOffered() throws Exception {
        SignIn.as("13800000002");
        // the user lets the app know where the device is
        shadowOf(Host.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity visit = open("星辰科技 上门培训");
        // Tapping 开始 is expected to fill 完成情况 and 签到地点. later(3000) comes before either field is
        // read.
        SignIn.clickText(visit, "开始");
        SignIn.later(3000);
        assertEquals("处理中", SignIn.field(visit, "完成情况").getContent());
        assertEquals("北京市东城区东长安街", SignIn.field(visit, "签到地点").getContent());
        // edit_save is tapped and pumped for 2000 before the screen is finished. The reopened
        // visit is read only after that.
        visit.findViewById(R.id.edit_save).performClick();
        Host.pump(2000);
        visit.finish();

        Activity later = open("星辰科技 上门培训");
        assertEquals("处理中", SignIn.field(later, "完成情况").getContent());
        // The check-in time is not a fixed value, so only a non-empty time is required.
        assertNotEquals("", SignIn.field(later, "签到时间").getContent());
        // 开始 gone and 结束 present together show the visit has moved on from check-in to check-out.
        assertNull("checked in: no second start", SignIn.withText(later.getWindow().getDecorView(), "开始"));
        assertNotNull("check-out offered", SignIn.withText(later.getWindow().getDecorView(), "结束"));
    }
}
