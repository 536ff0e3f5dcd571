/*
 * Starts the game activity on top of BaseActivity's setup. onCreate registers the UC SDK callbacks
 * and runs its init, then initialises the billing SDK that matches Native.getCarrier() for codes 1
 * and 3. Every lifecycle override calls super first and then reports the matching
 * ActivityLifeCycle event to UCGameSdk. The UC SDK therefore sees each event after BaseActivity
 * has forwarded it to the other SDKs.
 */
package com.welrodex.walkingdead8848;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;
import cn.uc.gamesdk.sa.UCGameSdk;
import cn.uc.gamesdk.sa.iface.open.ActivityLifeCycle;
import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

public class GameActivity extends BaseActivity {
      private static Activity mActivity = null;

	  /**
	   * Registered under callback type 1 in UCSDKInit. Both methods are empty, so the outcome of
	   * init is never acted on.
	   */
	  private SDKCallbackListener mInitSdkCallbackListener = new SDKCallbackListener() {

          @Override
          public void onErrorResponse(SDKError error) {
          }

          @Override
          public void onSuccessful(int code, Response response) {
          }
      };

      @Override
      protected void onCreate(Bundle savedInstanceState) {
              super.onCreate(savedInstanceState);
              // The static field holds the most recently created instance.
              mActivity = this;

              // UC callbacks and init come before the carrier billing init and before
              // LIFE_ON_CREATE is reported.
              UCSDKInit();
              int carrier = Native.getCarrier();
              // Carrier code 2 gets no init here; its SDK is initialised in
              // GameApplication.onCreate.
              if (carrier == 1) {
                  GameInterface.initializeApp(this);
              }
              else if(carrier == 3) {
                  EgamePay.init(this);
              }
              UCGameSdk.defaultSdk().lifeCycle(GameActivity.this,ActivityLifeCycle.LIFE_ON_CREATE);

      }
      private void UCSDKInit() {
          // 初始化结果回调
          UCGameSdk.defaultSdk().setCallback(1, mInitSdkCallbackListener);
          // The listener registered under type 0 ignores both its status code and its data.
          UCGameSdk.defaultSdk().setCallback(
          		0,
                  new UCCallbackListener<String>() {

                      @Override
                      public void callback(int statuscode, String data) {
                      }
                  });

          // 尝试最大努力，对SDK进行崩溃捕获
          try {
              // The init options bundle is empty. Any exception from init is swallowed, so an SDK
              // failure does not stop the activity from being created.
              Bundle payInitData = new Bundle();
              UCGameSdk.defaultSdk().init(GameActivity.this, payInitData);
          } catch (Exception e) {
          }
      }
      @Override
      protected void onStart() {
          super.onStart();
          UCGameSdk.defaultSdk().lifeCycle(this, ActivityLifeCycle.LIFE_ON_START);
      }

    @Override
    protected void onRestart() {
        super.onRestart();
        UCGameSdk.defaultSdk().lifeCycle(this, ActivityLifeCycle.LIFE_ON_RESTART);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UCGameSdk.defaultSdk().lifeCycle(this, ActivityLifeCycle.LIFE_ON_RESUME);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UCGameSdk.defaultSdk().lifeCycle(this, ActivityLifeCycle.LIFE_ON_PAUSE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        UCGameSdk.defaultSdk().lifeCycle(this, ActivityLifeCycle.LIFE_ON_STOP);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UCGameSdk.defaultSdk().lifeCycle(this, ActivityLifeCycle.LIFE_ON_DESTROY);
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        UCGameSdk.defaultSdk().lifeCycle(this, ActivityLifeCycle.LIFE_ON_NEW_INTENT);
    }
}
