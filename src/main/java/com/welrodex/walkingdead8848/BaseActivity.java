/*
 * Sets up the Cocos2d-x base activity. It loads the KTPlay native libraries once per process.
 * onCreate starts KTPlay, gives this activity to native code and configures DCAgent from manifest
 * meta-data. onResume and onPause forward to DCAgent, KTPlay and, for carrier code 3 only,
 * EgameAgent. onCreate also caches the AudioManager that onKeyDown uses to step the music volume.
 * Subclasses must call super in their lifecycle overrides so these SDK calls still run.
 */
package com.welrodex.walkingdead8848;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;

import cn.egame.terminal.sdk.log.EgameAgent;

import com.dataeye.DCAgent;
import com.ktplay.open.KTPlay;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class BaseActivity extends Cocos2dxActivity{
        
        private Boolean mIsActive = false;
    private AudioManager mAudioManager;
    private BroadcastReceiver mHuntBroadcastReceiver;

    static {
        // Runs once when the class is initialised, before any instance exists; if a library cannot
        // be found, UnsatisfiedLinkError is thrown here and the class fails to initialise.
        System.loadLibrary("KTPlay");
        System.loadLibrary("KTAccountmanager");
        System.loadLibrary("KTChat");
        System.loadLibrary("KTFriendship");
        System.loadLibrary("KTLeaderboard");
        System.loadLibrary("KTTagging");
    }
    
        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);

        	  KTPlay.startWithAppKey(this,"YOUR_KTPLAY_APP_KEY","YOUR_KTPLAY_APP_SECRET");
                // Called after super.onCreate, so the Cocos2d-x base setup has finished before
                // native code gets a reference to this activity.
                Native.passActivityInstanceToNative(this);
                DCAgent.setReportMode(1);
                String d_appid, d_channId;
                try {
                    // The keys de_appid and de_channel come from the manifest meta-data. A missing
                    // key does not throw: getString returns null and that null goes to initConfig.
                    // Only a package with no meta-data block at all (metaData null) reaches the
                    // NullPointerException fallback with channel "hybrid".
                    ApplicationInfo ai = getPackageManager().getApplicationInfo(
                        getPackageName(), PackageManager.GET_META_DATA);
                    Bundle bundle = ai.metaData;
                    d_appid = bundle.getString("de_appid");
                    d_channId = bundle.getString("de_channel");
                    DCAgent.initConfig(this, d_appid, d_channId);
                } catch (PackageManager.NameNotFoundException e) {
                    DCAgent.initConfig(this, "YOUR_DATAEYE_APP_ID", "hybrid");
                } catch (NullPointerException npe) {
                    DCAgent.initConfig(this, "YOUR_DATAEYE_APP_ID", "hybrid");
                }

                // onKeyDown reads this field on every key press, so it must be set here before any
                // key event arrives.
                mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
    	super.onResume();
    	// True only between onResume and onPause.
    	mIsActive = true;
    	DCAgent.onResume(this);
    	// getCarrier caches its result in a static field, so after the first call this check does
    	// no telephony lookup.
    	if (Native.getCarrier() == 3) EgameAgent.onResume(this);
    	KTPlay.onResume(this);
    }

    @Override
    protected void onPause() {
    	super.onPause();
    	mIsActive = false;
        DCAgent.onPause(this);
    	if (Native.getCarrier() == 3) EgameAgent.onPause(this);
    	KTPlay.onPause(this);
    }
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        // The 5, 6, 5, 0 arguments request 16-bit RGB colour with no alpha channel.
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // 16-bit depth buffer and 8-bit stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
    
        return glSurfaceView;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // The volume is read once and stepped by one for each press. For example, at level 7 the
        // up key asks for 8 and the down key asks for 6, and FLAG_SHOW_UI shows the system volume
        // panel. Both volume keys return true, so the base class never receives them.
        final int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        switch (keyCode) {
        case KeyEvent.KEYCODE_VOLUME_UP:
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume + 1, AudioManager.FLAG_SHOW_UI);
                handled = true;
        	break;
        case KeyEvent.KEYCODE_VOLUME_DOWN:
        	mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume - 1, AudioManager.FLAG_SHOW_UI);
                handled = true;
        	break;
        default:
                // Every other key goes to Cocos2dxActivity, and its answer becomes the return
                // value.
                handled = super.onKeyDown(keyCode, event);
        	break;
        }
        return handled;
    }
}
