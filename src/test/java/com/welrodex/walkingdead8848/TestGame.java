package com.welrodex.walkingdead8848;

import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

final class TestGame {
    static final String MOBILE = "460001234567890";
    static final String UNICOM = "460011234567890";
    static final String TELECOM = "460031234567890";

    /** Sets the SIM's IMSI and forgets the carrier that Native cached from an earlier test. */
    static void setImsi(String imsi) throws Exception {
        Field carrier = Native.class.getDeclaredField("sCarrier");
        carrier.setAccessible(true);
        carrier.setInt(null, 0);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setSubscriberId(imsi);
    }

    /** Starts GameActivity as the app does, on the carrier of the given IMSI, with the log cleared. */
    static ActivityController<GameActivity> start(String imsi) throws Exception {
        setImsi(imsi);
        ShadowLog.clear();
        return Robolectric.buildActivity(GameActivity.class).setup();
    }

    /** The messages logged under the tag, oldest first. */
    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
