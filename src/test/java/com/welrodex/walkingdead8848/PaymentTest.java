/*
 * Checks that Native.pay reaches the billing class of the carrier picked from the IMSI, with that
 * carrier's pay code, and that the result comes back to the game log as handlePaymentResult. The
 * billing classes used here answer failure until their static setPaid(true) is called, so each
 * test pays once unpaid and once paid. With disableChannelSDK set, payment goes to the carrier
 * SDK; without it, it goes through SDKCore, which still receives the carrier's pay code. The last
 * test checks the exit prompt.
 */
package com.welrodex.walkingdead8848;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;
import cn.uc.paysdk.SDKCore;

import com.unicom.dcLoader.Utils;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    /**
     * The setPaid flags are static and the system property is JVM-wide, so without this a paid
     * state or a disabled channel SDK would carry into the next test.
     */
    @After
    public void unpaidAndChannelSdkOn() {
        System.clearProperty("disableChannelSDK");
        GameInterface.setPaid(false);
        Utils.setPaid(false);
        EgamePay.setPaid(false);
        SDKCore.setPaid(false);
    }

    /** Pays as the game does, and gives what the native side then received. */
    private static List<String> pay(int payCode) {
        // Clearing first leaves only this payment's entries for the caller to read, for the game
        // tag and for the billing tags.
        ShadowLog.clear();
        Native.pay(payCode);
        // Nothing has reached the game right after Native.pay; the result is delivered only when
        // the main looper runs.
        assertTrue("pay runs on the main thread", TestGame.logs("game").isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        return TestGame.logs("game");
    }

    @Test
    public void chinaMobileBillsThroughGameInterface() throws Exception {
        System.setProperty("disableChannelSDK", "1");
        TestGame.start(TestGame.MOBILE);
        // Pay code 3 becomes billing index 003 and 12 becomes 012; unpaid, GameInterface answers 2
        // and the game gets failure 1 with that 2; paid, it answers 1 and the game gets 0 1.
        assertEquals("[handlePaymentResult 1 2]", pay(3).toString());
        assertEquals("[doBilling 003]", TestGame.logs("GameInterface").toString());
        GameInterface.setPaid(true);
        assertEquals("[handlePaymentResult 0 1]", pay(12).toString());
        assertEquals("[doBilling 012]", TestGame.logs("GameInterface").toString());
    }

    @Test
    public void chinaUnicomBillsThroughUtilsWithItsCodeTable() throws Exception {
        System.setProperty("disableChannelSDK", "1");
        TestGame.start(TestGame.UNICOM);
        // The code goes through a table rather than plain padding: 11 gives 012, 12 gives 013, 13
        // gives 011; the flag that Utils answers (2, then 1) becomes the second number.
        assertEquals("[handlePaymentResult 1 2]", pay(11).toString());
        assertEquals("[pay 012]", TestGame.logs("Utils").toString());
        Utils.setPaid(true);
        assertEquals("[handlePaymentResult 0 1]", pay(12).toString());
        assertEquals("[pay 013]", TestGame.logs("Utils").toString());
        pay(13);
        assertEquals("[pay 011]", TestGame.logs("Utils").toString());
    }

    @Test
    public void chinaTelecomBillsThroughEgamePayWithToolsAlias() throws Exception {
        System.setProperty("disableChannelSDK", "1");
        TestGame.start(TestGame.TELECOM);
        // Telecom gets a TOOL alias from a table: 1 gives TOOL14, 13 gives TOOL11; payFailed's
        // error -1 becomes the second number, and success gives 0 0.
        assertEquals("[handlePaymentResult 1 -1]", pay(1).toString());
        assertEquals("[pay TOOL14]", TestGame.logs("EgamePay").toString());
        EgamePay.setPaid(true);
        assertEquals("[handlePaymentResult 0 0]", pay(13).toString());
        assertEquals("[pay TOOL11]", TestGame.logs("EgamePay").toString());
    }

    @Test
    public void ucPayGetsTheOrderAndTheCarriersPayCode() throws Exception {
        TestGame.start(TestGame.MOBILE);
        // Without disableChannelSDK the order goes to SDKCore and not to GameInterface; the extras
        // carry amount, product name, attach info, app name and the carrier's pay code, here 005
        // for code 5 on MOBILE. The error answer reports 1 0.
        assertEquals("[handlePaymentResult 1 0]", pay(5).toString());
        String request = TestGame.logs("SDKCore").get(0);
        assertTrue(request, request.contains("order_amount=4") && request.contains("product_name=40钻")
                && request.contains("attach_info=") && request.contains("app_name=") && request.contains("pay_code=005"));
        assertTrue(TestGame.logs("GameInterface").isEmpty());

        SDKCore.setPaid(true);
        assertEquals("[handlePaymentResult 0 0]", pay(5).toString());
        // The same code 11 reaches SDKCore as the Unicom table's 012 and as the Telecom alias
        // TOOL12.
        TestGame.start(TestGame.UNICOM);
        pay(11);
        assertTrue(TestGame.logs("SDKCore").get(0).contains("pay_code=012"));
        TestGame.start(TestGame.TELECOM);
        pay(11);
        assertTrue(TestGame.logs("SDKCore").get(0).contains("pay_code=TOOL12"));
    }

    @Test
    public void preExitEndsTheGameOnlyOnConfirm() throws Exception {
        GameActivity game = TestGame.start(TestGame.MOBILE).get();
        // The prompt is shown from a posted task, hence the idle before the latest dialog is read.
        Native.preExit();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        // Cancel leaves the activity running and sends nothing to the game.
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(game.isFinishing());
        assertFalse(TestGame.logs("game").contains("exitGame"));

        Native.preExit();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirm makes DCAgent log onKillProcessOrExit, reports exitGame to the game and finishes
        // the activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(TestGame.logs("DCAgent").contains("onKillProcessOrExit"));
        assertTrue(TestGame.logs("game").contains("exitGame"));
        assertTrue(game.isFinishing());
    }
}
