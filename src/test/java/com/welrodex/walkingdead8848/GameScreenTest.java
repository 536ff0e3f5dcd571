/*
 * Robolectric tests that start GameActivity on a chosen IMSI through TestGame.start and check what
 * reaches the SDK classes and the Native bridge. Each check reads SDK calls back from ShadowLog by
 * tag, so the order of the logged messages is what is tested. TestGame.start clears the log and
 * resets Native's cached carrier, so a second start inside one test sees only its own run.
 */
package com.welrodex.walkingdead8848;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.VideoView;

import java.util.Arrays;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
    @Test
    public void lifecycleReachesUcDataEyeKtPlayAndTelecomEgameAgent() throws Exception {
        // setup() has already run create, start and resume on the TELECOM IMSI, so the chain below
        // continues from a resumed activity.
        ActivityController<GameActivity> game = TestGame.start(TestGame.TELECOM);
        // A restart followed by resume gives a second resume, so each per-resume SDK should log
        // onResume and onPause twice.
        game.newIntent(new Intent()).pause().stop().restart().resume().pause().stop().destroy();
        // UCGameSdk gets init before any lifecycle event, then one event per callback in order;
        // the new intent arrives while the activity is resumed, before the first pause.
        assertEquals(Arrays.asList("init", "lifeCycle LIFE_ON_CREATE", "lifeCycle LIFE_ON_START",
                "lifeCycle LIFE_ON_RESUME", "lifeCycle LIFE_ON_NEW_INTENT", "lifeCycle LIFE_ON_PAUSE",
                "lifeCycle LIFE_ON_STOP", "lifeCycle LIFE_ON_RESTART", "lifeCycle LIFE_ON_START",
                "lifeCycle LIFE_ON_RESUME", "lifeCycle LIFE_ON_PAUSE", "lifeCycle LIFE_ON_STOP",
                "lifeCycle LIFE_ON_DESTROY"), TestGame.logs("UCGameSdk"));
        // Entries 0 and 1 are set-up calls carrying the meta-data ids; entries 2 to 5 are the two
        // resume/pause pairs.
        assertEquals(Arrays.asList("setReportMode 1", "initConfig DE_APPID_PLACEHOLDER DE_CHANNEL_PLACEHOLDER",
                "onResume", "onPause", "onResume", "onPause"), TestGame.logs("DCAgent"));
        // On the TELECOM carrier EgameAgent gets exactly the same four resume/pause calls.
        assertEquals(TestGame.logs("DCAgent").subList(2, 6), TestGame.logs("EgameAgent"));
        // KTPlay logs one entry before its resume/pause pairs, so they sit one place later, at 1
        // to 5.
        assertEquals(TestGame.logs("DCAgent").subList(2, 6), TestGame.logs("KTPlay").subList(1, 5));

        // start cleared the log, so this is a fresh MOBILE run: KTPlay still follows resume and
        // pause, but EgameAgent gets nothing.
        TestGame.start(TestGame.MOBILE).pause();
        assertEquals(Arrays.asList("onResume", "onPause"), TestGame.logs("KTPlay").subList(1, 3));
        assertTrue(TestGame.logs("EgameAgent").isEmpty());
    }

    @Test
    public void missingMetaDataFallsBackToDefaultIds() throws Exception {
        // Drops the application's meta-data bundle before the activity reads it, so every id
        // lookup misses.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.welrodex.walkingdead8848").applicationInfo.metaData = null;
        TestGame.start(TestGame.MOBILE);
        // Index 1 skips setReportMode; with no meta-data the DataEye ids fall back to the defaults
        // shown, and the channel id to an empty string.
        assertEquals("initConfig YOUR_DATAEYE_APP_ID hybrid", TestGame.logs("DCAgent").get(1));
        assertEquals("", Native.czChanelId());
    }

    @Test
    public void volumeKeysChangeMusicVolumeAndOtherKeysReachTheActivity() throws Exception {
        GameActivity game = TestGame.start(TestGame.MOBILE).get();
        AudioManager audio = game.getSystemService(AudioManager.class);
        // Starting at 5 gives each key a known result: up goes 5 to 6, down goes back to 5.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        // onKeyDown consumes the volume keys by returning true and moves STREAM_MUSIC one step per
        // press.
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // Back is left to the default Activity handling, which returns true and starts tracking
        // the event so the key-up can act; the music volume stays at 5.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertTrue((back.getFlags() & KeyEvent.FLAG_START_TRACKING) != 0);
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void carrierFromImsiPrefixAndItsBillingInit() throws Exception {
        // On MOBILE only GameInterface is initialized and EgamePay is never touched; on TELECOM it
        // is the reverse.
        TestGame.start(TestGame.MOBILE);
        assertEquals(Arrays.asList("initializeApp"), TestGame.logs("GameInterface"));
        assertTrue(TestGame.logs("EgamePay").isEmpty());
        TestGame.start(TestGame.TELECOM);
        assertEquals(Arrays.asList("init"), TestGame.logs("EgamePay"));
        assertTrue(TestGame.logs("GameInterface").isEmpty());

        // Each IMSI in turn, with the cached carrier reset by setImsi: an IMSI that is none of the
        // three constants, and no IMSI at all, both give carrier 1 and SDK type 2000, the same as
        // MOBILE.
        String[] imsis = {TestGame.MOBILE, TestGame.UNICOM, TestGame.TELECOM, "310260000000000", null};
        int[] carriers = {1, 2, 3, 1, 1};
        int[] sdkTypes = {2000, 2003, 2002, 2000, 2000};
        for (int i = 0; i < imsis.length; i++) {
            TestGame.setImsi(imsis[i]);
            // The subscriber id comes back unchanged, null included.
            assertEquals(imsis[i], Native.getSubscriberId());
            assertEquals(imsis[i], carriers[i], Native.getCarrier());
            assertEquals(imsis[i], sdkTypes[i], Native.getRuntimeSdkType());
        }
    }

    @Test
    public void deviceAndAppInfo() throws Exception {
        // The activity is started again after each qualifier change so isTablet sees the new
        // screen size: large counts as a tablet, normal does not.
        RuntimeEnvironment.setQualifiers("large");
        GameActivity game = TestGame.start(TestGame.MOBILE).get();
        assertTrue(Native.isTablet());
        RuntimeEnvironment.setQualifiers("normal");
        game = TestGame.start(TestGame.MOBILE).get();
        assertFalse(Native.isTablet());

        // These come from the running app: the release string, the app version, the APK path and
        // the very same AssetManager instance.
        assertEquals(Build.VERSION.RELEASE, Native.getSystemVersion());
        assertEquals("1.0.8", Native.getRunningAppVersion());
        assertEquals(game.getPackageCodePath(), Native.getApkPath());
        assertSame(game.getAssets(), Native.getAssetManager());
        // The device id must be a UUID in canonical form: parsing and printing it again gives the
        // identical string, so case and dashes must already match.
        String deviceId = Native.getDeviceId();
        assertEquals(deviceId, UUID.fromString(deviceId).toString());
        // With meta-data present the channel id is the value it supplies, unlike the empty string
        // in missingMetaDataFallsBackToDefaultIds.
        assertEquals("CZP_CHANEL_PLACEHOLDER", Native.czChanelId());
    }

    @Test
    public void assetFileNamesFilteredByExtension() throws Exception {
        TestGame.start(TestGame.MOBILE);
        // Lists the asset folder and keeps names ending with the suffix: ".json" keeps only
        // level2.json, an empty suffix keeps every file, and a folder that does not exist gives an
        // empty array, not null.
        assertArrayEquals(new String[] {"level2.json"}, Native.getFileNamesInAssets("sample", ".json"));
        assertArrayEquals(new String[] {"level1.txt", "level2.json"}, Native.getFileNamesInAssets("sample", ""));
        assertArrayEquals(new String[0], Native.getFileNamesInAssets("missing", ".json"));
    }

    @Test
    public void smsUrlAndApkOpenTheirComposerBrowserAndInstaller() throws Exception {
        GameActivity game = TestGame.start(TestGame.MOBILE).get();
        // Each Native call starts an activity from the game; getNextStartedActivity takes them off
        // in order, so each intent is read right after its call.
        Native.sendSms("hello");
        Intent sms = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The SMS goes to the fixed number 10000, with the text in the sms_body extra.
        assertEquals("smsto:10000", sms.getDataString());
        assertEquals("hello", sms.getStringExtra("sms_body"));

        Native.openUrl("https://example.com/page");
        Intent url = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, url.getAction());
        assertEquals("https://example.com/page", url.getDataString());

        Native.installApk("/sdcard/update.apk");
        Intent apk = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, apk.getAction());
        // The APK path is turned into a file URI and typed as a package archive so that the
        // installer handles it.
        assertEquals("file:///sdcard/update.apk", apk.getDataString());
        assertEquals("application/vnd.android.package-archive", apk.getType());
    }

    @Test
    public void petNotificationAlarmIsSetAndCancelled() throws Exception {
        GameActivity game = TestGame.start(TestGame.MOBILE).get();
        ShadowAlarmManager alarms = shadowOf(game.getSystemService(AlarmManager.class));
        // Cancelling an id that has no alarm does nothing and throws nothing.
        Native.cancelPetNotification(7);
        assertNull(alarms.peekNextScheduledAlarm());

        // The delay is in seconds: 60 gives a trigger of elapsedRealtime + 60000 ms; the test
        // clock does not move between the call and the check, so the sum is exact.
        Native.schedulePetNotification(7, "Pet", "is hungry", 60);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.ELAPSED_REALTIME, alarm.getType());
        assertEquals(SystemClock.elapsedRealtime() + 60000, alarm.getTriggerAtMs());
        Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
        // The action ends in the id, which keeps one alarm per id: cancelling 8 leaves the id-7
        // alarm, cancelling 7 removes it.
        assertEquals("com.czpandas.ACTION_PET_7", broadcast.getAction());
        assertEquals("Pet", broadcast.getStringExtra("title"));
        assertEquals("is hungry", broadcast.getStringExtra("content"));

        Native.cancelPetNotification(8);
        assertEquals(1, alarms.getScheduledAlarms().size());
        Native.cancelPetNotification(7);
        assertNull(alarms.peekNextScheduledAlarm());
    }

    @Test
    public void playVideoCoversTheGameAndReportsItsEnd() throws Exception {
        GameActivity game = TestGame.start(TestGame.MOBILE).get();
        ViewGroup content = game.findViewById(android.R.id.content);
        // playVideo posts its work to the main thread, so the looper is idled before the view is
        // looked up; the VideoView is added as child 1, on top of the game view at child 0.
        Native.playVideo("/sdcard/intro.mp4");
        shadowOf(Looper.getMainLooper()).idle();
        VideoView video = (VideoView) content.getChildAt(1);
        assertEquals("/sdcard/intro.mp4", shadowOf(video).getVideoPath());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        // Nothing is reported while the video is still playing.
        assertFalse(TestGame.logs("game").contains("videoFinished 0"));

        // Firing the completion listener removes the VideoView, leaving only the game view, and
        // reports videoFinished 0 to the game.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertEquals(1, content.getChildCount());
        assertTrue(TestGame.logs("game").contains("videoFinished 0"));
    }
}
