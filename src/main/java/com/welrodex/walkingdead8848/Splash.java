/*
 * Shows the launcher screen using the layout named "splash", which is resolved by name at runtime.
 * After 2000 ms it starts GameActivity and finishes itself. onDestroy removes the pending
 * Runnable, so leaving the splash early does not launch the game afterwards.
 */
package com.welrodex.walkingdead8848;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class Splash extends Activity {
    private Handler mainHandler;
    private Runnable myRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getIdentifier returns 0 when no layout with that name exists, and setContentView(0) then
        // throws Resources.NotFoundException.
        setContentView(getResources().getIdentifier("splash", "layout", getPackageName()));
            // This Handler is bound to the looper of the thread running onCreate, the main thread,
            // so the Runnable can start an activity.
            mainHandler = new Handler();
            myRunnable = new Runnable() { 
                public void run()  
                {
                    Intent intent = new Intent();
                    intent.setClass(Splash.this,GameActivity.class);
                    startActivity(intent);
                    // finish() removes the splash from the back stack, so leaving GameActivity
                    // does not return to it.
                    finish();
                } 
            }; 
            mainHandler.postDelayed(myRunnable, 2000);
    }

    @Override
    protected void onDestroy() {
        // Removing the Runnable stops a destroyed splash from starting GameActivity when the 2000
        // ms delay ends.
        mainHandler.removeCallbacks(myRunnable);
        super.onDestroy();
    }
}
