/*
 * Sets up the application before any activity is created. It initialises the carrier 2 pay SDK
 * with a result listener that ignores every result. It then loads the megjb native library and
 * only prints a message to stderr if loading fails.
 */
package com.welrodex.walkingdead8848;

import android.app.Application;

import com.unicom.dcLoader.Utils;

public class GameApplication extends Application{
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		//联通接口
		Utils.getInstances().initSDK(this, new Utils.UnipayPayResultListener() {
			@Override
			public void PayResult(String code, int flag, int detail, String error) {
			}
		});
		
         try {
            // UnsatisfiedLinkError is an Error, not an Exception, so the multi-catch has to name
            // it separately to keep a failed load from crashing the process.
            System.loadLibrary("megjb");
         } catch (Exception | UnsatisfiedLinkError e) {
            System.err.println("can't load system library");
         }
	}
	
}
