// Stand-in for the China Unicom billing SDK (outside this repository): logs each call under the tag
// "Utils". pay answers unpaid (flag 2, failed) unless a test has called setPaid(true); paid answers flag 1.
package com.unicom.dcLoader;

import android.content.Context;
import android.util.Log;

public class Utils {
    public interface UnipayPayResultListener {
        void PayResult(String code, int flag, int flag1, String error);
    }

    private static final Utils sInstances = new Utils();
    private static boolean sPaid = false;

    public static void setPaid(boolean paid) {
        sPaid = paid;
    }

    public static Utils getInstances() {
        return sInstances;
    }

    public void initSDK(Context context, UnipayPayResultListener listener) {
        Log.i("Utils", "initSDK");
    }

    public void pay(Context context, String code, UnipayPayResultListener listener) {
        Log.i("Utils", "pay " + code);
        if (sPaid) {
            listener.PayResult(code, 1, 0, null);
        } else {
            listener.PayResult(code, 2, 0, "unpaid");
        }
    }
}
