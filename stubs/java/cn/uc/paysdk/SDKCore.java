// Stand-in for the UC pay SDK (outside this repository): logs each call under the tag "SDKCore".
// pay answers unpaid (an error response) unless a test has called setPaid(true); a paid answer is the
// order JSON built from the request's extras.
package cn.uc.paysdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKCore {
    private static boolean sPaid = false;

    public static void setPaid(boolean paid) {
        sPaid = paid;
    }

    public static void pay(Activity activity, Intent data, SDKCallbackListener listener) {
        Log.i("SDKCore", "pay " + data.getExtras());
        if (!sPaid) {
            listener.onErrorResponse(new SDKError("unpaid"));
            return;
        }
        try {
            JSONObject order = new JSONObject();
            order.put("CP_ORDER_ID", "");
            order.put("TRADE_ID", UUID.randomUUID().toString());
            order.put("PAY_MONEY", data.getStringExtra("order_amount"));
            order.put("PAY_TYPE", data.getStringExtra("pay_code"));
            order.put("ORDER_STATUS", "00");
            order.put("ORDER_FINISH_TIME", String.valueOf(System.currentTimeMillis()));
            order.put("PRO_NAME", data.getStringExtra("product_name"));
            order.put("ATTACH_INFO", data.getStringExtra("attach_info"));
            listener.onSuccessful(0, new Response(101, order.toString()));
        } catch (JSONException e) {
            listener.onErrorResponse(new SDKError(e.getMessage()));
        }
    }
}
