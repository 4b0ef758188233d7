package com.belneza.RoomService;

import android.Manifest;
import android.app.Activity;
import android.widget.TextView;

import com.belneza.RoomService.activity.ActivityRoomServiceDetails;
import com.belneza.special.ShadowMobclickAgent;
import com.belneza.special.SignedIn;
import com.cyrovio.host.Host;
import com.cyrovio.legacy.R;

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
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowMobclickAgent.class)
public class FieldServiceTest {

    private static Activity open(String name) {
        Activity list = Host.start(SignedIn.listIntent("bh_outdoor", "m_outdoor", "外勤"));
        TextView row = SignedIn.waitForText(list, name, 8000);
        assertNotNull(row);
        SignedIn.rowOf(row).performClick();
        Activity visit = Host.start(Host.nextStarted(5000));
        assertEquals(ActivityRoomServiceDetails.class, visit.getClass());
        SignedIn.waitForText(visit, name, 5000);
        return visit;
    }

    @Test
    public void checkInThenCheckOutOffered() throws Exception {
        SignedIn.login("13800000002");
        // the user lets the app know where the device is
        shadowOf(Host.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity visit = open("星辰科技 上门培训");
        SignedIn.clickText(visit, "开始");
        SignedIn.later(3000);
        Host.dump(visit, "outdoor-started");
        assertEquals("处理中", SignedIn.field(visit, "完成情况").getContent());
        assertEquals("北京市东城区东长安街", SignedIn.field(visit, "签到地点").getContent());
        visit.findViewById(R.id.edit_save).performClick();
        Host.pump(2000);
        visit.finish();

        Activity later = open("星辰科技 上门培训");
        assertEquals("处理中", SignedIn.field(later, "完成情况").getContent());
        assertNotEquals("", SignedIn.field(later, "签到时间").getContent());
        assertNull("checked in: no second start", SignedIn.find(later.getWindow().getDecorView(), TextView.class, "开始"));
        assertNotNull("check-out offered", SignedIn.find(later.getWindow().getDecorView(), TextView.class, "结束"));
    }
}
