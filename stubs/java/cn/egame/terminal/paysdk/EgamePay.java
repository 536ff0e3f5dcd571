// Stand-in for the China Telecom billing SDK (outside this repository): logs each call under the tag
// "EgamePay". pay answers unpaid (payFailed) unless a test has called setPaid(true).
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

public class EgamePay {
    private static boolean sPaid = false;

    public static void setPaid(boolean paid) {
        sPaid = paid;
    }

    public static void init(Activity activity) {
        Log.i("EgamePay", "init");
    }

    public static void pay(Activity activity, Map<String, String> payParams, EgamePayListener listener) {
        Log.i("EgamePay", "pay " + payParams.get("toolsAlias"));
        if (sPaid) {
            listener.paySuccess(payParams);
        } else {
            listener.payFailed(payParams, -1);
        }
    }
}
