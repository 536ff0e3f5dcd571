// Stand-in for the China Telecom Egame log SDK (outside this repository): logs each call under the tag "EgameAgent".
package cn.egame.terminal.sdk.log;

import android.content.Context;
import android.util.Log;

public class EgameAgent {
    public static void onResume(Context context) {
        Log.i("EgameAgent", "onResume");
    }

    public static void onPause(Context context) {
        Log.i("EgameAgent", "onPause");
    }
}
