// Stand-in for the KTPlay community SDK (outside this repository): logs each call under the tag "KTPlay".
package com.ktplay.open;

import android.app.Activity;
import android.util.Log;

public class KTPlay {
    public static void startWithAppKey(Activity activity, String appKey, String appSecret) {
        Log.i("KTPlay", "startWithAppKey " + appKey + " " + appSecret);
    }

    public static void onResume(Activity activity) {
        Log.i("KTPlay", "onResume");
    }

    public static void onPause(Activity activity) {
        Log.i("KTPlay", "onPause");
    }
}
