// Stand-in for the UC game SDK (outside this repository): logs each call under the tag "UCGameSdk".
// init reports success to the listener set for 1; exit shows a plain dialog and answers 10 on confirm,
// -1 on cancel.
package cn.uc.gamesdk.sa;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import cn.uc.gamesdk.sa.iface.open.ActivityLifeCycle;
import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;

import java.util.HashMap;
import java.util.Map;

public class UCGameSdk {
    private static final UCGameSdk sDefaultSdk = new UCGameSdk();
    private final Map<Integer, Object> mCallbacks = new HashMap<Integer, Object>();

    public static UCGameSdk defaultSdk() {
        return sDefaultSdk;
    }

    public void setCallback(int type, Object listener) {
        mCallbacks.put(type, listener);
    }

    public void init(Activity activity, Bundle data) {
        Log.i("UCGameSdk", "init");
        Object listener = mCallbacks.get(1);
        if (listener instanceof SDKCallbackListener) {
            ((SDKCallbackListener) listener).onSuccessful(0, new Response(0, ""));
        }
    }

    public void lifeCycle(Activity activity, ActivityLifeCycle event) {
        Log.i("UCGameSdk", "lifeCycle " + event);
    }

    public void exit(Activity activity, final UCCallbackListener<String> listener) {
        Log.i("UCGameSdk", "exit");
        new AlertDialog.Builder(activity).setMessage("Exit the game?")
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.callback(10, "exit");
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.callback(-1, "cancel");
                    }
                }).show();
    }
}
