/*
 * Bridges the native game code and Android. The native methods declared here are implemented in
 * native code. The static methods provide device information, asset listing, video playback, alarm
 * scheduling, exit handling and purchases, all through the context returned by
 * BaseActivity.getContext(). pay() stores the product number and posts to the main thread, where
 * isDisableChannelSDK() chooses between the carrier billing SDK picked by getCarrier() and the
 * SDKCore path. Product numbers 1 to 13 are turned into each SDK's pay code, name and price by the
 * lookup switches. Results go back through handlePaymentResult as 0 success, 1 failure or 2
 * cancel.
 */
package com.welrodex.walkingdead8848;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.VideoView;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;
import cn.uc.gamesdk.sa.UCGameSdk;
import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;
import cn.uc.paysdk.SDKCore;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

import com.dataeye.DCAgent;
import com.unicom.dcLoader.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class Native {
    /**
     * Meta-data key read by czChanelId.
     */
    public static final String CZP_CHANEL = "czp_chanel";
    /**
     * The Runnable posted by pay() reads this field when it runs on the main thread, not when
     * pay() is called.
     */
    private static int sPayCode = 0;
    private static String sContentToShare = "";
    private static String sImageToShareString = "";
    /**
     * Zero means not yet resolved. The first getCarrier call replaces it with 1, 2 or 3 and it is
     * never reset.
     */
    private static int sCarrier = 0;

    public native static void passActivityInstanceToNative(Object instance);

    public static String getSubscriberId() {
        TelephonyManager tm = (TelephonyManager)BaseActivity.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // TelephonyManager returns null when no subscriber ID is available, and getCarrier maps
        // that null to code 1.
        return tm.getSubscriberId();
    }

    // 1: China Mobile, 2: China Unicom, 3: China Telecom
    public static int getCarrier() {
        // Every branch assigns 1, 2 or 3, so the result is never 0. A null ID or any prefix
        // outside the listed ones falls back to 1; for example, an ID starting with 46001 gives 2.
        if (sCarrier == 0) {
            String imsi = getSubscriberId();
            if (imsi != null) {
                if (imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46007") || imsi.startsWith("46020")) {
                    sCarrier = 1;
                }
                else if (imsi.startsWith("46001") || imsi.startsWith("46006"))
                    sCarrier = 2;
                else if (imsi.startsWith("46003") || imsi.startsWith("46005") || imsi.startsWith("46011") || imsi.startsWith("20404")) 
                    sCarrier = 3;
                else 
                    sCarrier = 1;
            }
            else sCarrier = 1;
        }
        return sCarrier;
    }

    public static boolean isTablet() {
        // Keeps only the screen-size bits. The size constants grow with screen size, so both LARGE
        // and XLARGE count as a tablet.
        return (BaseActivity.getContext().getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static String getDeviceId() {
        // Returns a new random UUID on each call, so two calls never return the same value.
        return UUID.randomUUID().toString();
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static void installApk(String src) {
        Intent it = new Intent(Intent.ACTION_VIEW);
        // Opens the installer view for the file, so src must be a filesystem path that
        // Uri.fromFile can wrap.
        it.setDataAndType(Uri.fromFile(new File(src)), "application/vnd.android.package-archive");
        BaseActivity.getContext().startActivity(it);
    }

    public static void openUrl(String src) {
        BaseActivity.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(src)));
    }

    public static String getRunningAppVersion() {
        // Returns "1.0.0" if the package lookup throws; otherwise returns the manifest
        // versionName.
        String s = "1.0.0";
        try {
            PackageInfo pi = BaseActivity.getContext().getPackageManager().getPackageInfo(BaseActivity.getContext().getPackageName(), 0);
            s = pi.versionName;                    
        } catch(Exception e) {            
        }
        return s;
    }

    public static String getRunningAppInfo() {
        return "";

    }

    public static String getApkPath() {
        return BaseActivity.getContext().getPackageCodePath();
    }

    public static Object getAssetManager() {
        return BaseActivity.getContext().getAssets();
    }

    public static void finishGameActivity() {
        ((Activity)BaseActivity.getContext()).finish();
    }

    /**
     * Lists the entries directly under path in the assets. A non-empty ext keeps only names that
     * end with it; for example, ".png" keeps "a.png" and drops "a.jpg". An empty ext returns the
     * full listing, and an IOException returns an empty array.
     */
    public static String[] getFileNamesInAssets(String path, String ext) {
        String[] fileList = new String[0];
        try
        {
            fileList = BaseActivity.getContext().getAssets().list(path);
            if (ext.length() > 0) {
                List<String> finalListStrings = new ArrayList<String>();
                for (String filename : fileList) {
                    if (filename.endsWith(ext)) {
                        finalListStrings.add(filename);
                    }
                }
                fileList = finalListStrings.toArray(new String[finalListStrings.size()]);
            }
        }
        catch (IOException e){
        }
        return fileList;
    }

    public static native void videoFinished(int a);

    /**
     * Views may only be created and added on the UI thread, so the work is posted to the main
     * looper. The VideoView is added full-screen over the current content. When playback
     * completes, it removes itself and calls videoFinished(0).
     */
    public static void playVideo(final String path) {
        final Activity activity = (Activity)BaseActivity.getContext();
        new Handler(activity.getMainLooper()).post(new Runnable() {
            public void run() {
                final VideoView videoView = new VideoView(activity);
                activity.addContentView(videoView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        ((ViewGroup)videoView.getParent()).removeView(videoView);
                        Native.videoFinished(0);
                    }
                });
                videoView.setVideoPath(path);
                videoView.start();
            }
        });
    }
    /**
     * result follows the 0 success, 1 failure, 2 cancel mapping used by the pay methods below;
     * order carries an SDK-specific code or 0.
     */
    public static native void handlePaymentResult(int result,int order);
    public static void sendSms(String content) {
        // Opens an SMS composer addressed to the fixed number with the body filled in; the message
        // is not sent until the user sends it.
        Uri uri = Uri.parse("smsto:10000"); 
        Intent it = new Intent(Intent.ACTION_SENDTO, uri); 
        it.putExtra("sms_body", content); 
        BaseActivity.getContext().startActivity(it);
    }

    /**
     * The action string includes id, so each id gets its own PendingIntent, and
     * FLAG_UPDATE_CURRENT replaces the extras of an alarm already set for that id.
     * ELAPSED_REALTIME does not wake the device, so an alarm due during sleep is delivered on the
     * next wake. The delay is computed in int milliseconds, so 60 seconds gives 60,000 ms; seconds
     * must stay below 2,147,484 or the product overflows.
     */
    public static void schedulePetNotification(int id, String title, String content, int seconds) {                                
        Context cxt = BaseActivity.getContext();                                                                   
        Intent it = new Intent("com.czpandas.ACTION_PET_"+id);                                                     
        it.putExtra("title", title);                                                                               
        it.putExtra("content", content);                                                                           
        PendingIntent piIntent = PendingIntent.getBroadcast(cxt, 0, it, PendingIntent.FLAG_UPDATE_CURRENT);         
        AlarmManager am = (AlarmManager)cxt.getSystemService(Context.ALARM_SERVICE);                               
        am.set(AlarmManager.ELAPSED_REALTIME,SystemClock.elapsedRealtime()+seconds*1000,piIntent);                 
    }                                                                                                              

    public static void cancelPetNotification(int id) {
        Context cxt = BaseActivity.getContext();                                                                   
        Intent it = new Intent("com.czpandas.ACTION_PET_"+id);                                                     
        // Intent matching ignores extras, so this bare intent finds an alarm set with title and
        // content. FLAG_NO_CREATE returns null when nothing exists for id, and then there is
        // nothing to cancel.
        PendingIntent piIntent = PendingIntent.getBroadcast(cxt, 0, it, PendingIntent.FLAG_NO_CREATE);         
        if (piIntent != null) {
            AlarmManager am = (AlarmManager)cxt.getSystemService(Context.ALARM_SERVICE);
            am.cancel(piIntent);
        }
    } 
    public static native void showGameExitDialog();
    public static native void exitGame();
    public static native int isDisableChannelSDK();
    /**
     * Shows the UC exit flow on the main thread. Only status 10 records the exit with DCAgent and
     * then calls native exitGame; any other status leaves the game running. A delay of 0 only
     * queues the Runnable behind work already waiting on the main thread.
     */
    public static void preExit() {
        try {
            Handler mainHandler;
            Runnable myRunnable;
            mainHandler = new Handler(BaseActivity.getContext().getMainLooper());

            myRunnable = new Runnable() 
            { 
                public void run()  
                {
                    UCGameSdk.defaultSdk().exit((Activity)BaseActivity.getContext(), new UCCallbackListener<String>() {
                        @Override
                        public void callback(int statuscode, String data) {
                            // 确定退出游戏。
                            if (10 == statuscode) {
                                DCAgent.onKillProcessOrExit();
                                Native.exitGame();
                            }
                        }
                    });
                } 
            }; 
            mainHandler.postDelayed(myRunnable, 0);
        } catch (Exception e) {
        }
    }
    
    static public void onPauseInGaming() {
    }

    static public void onResumeInGaming() {
    }

    private static String cmgcConvertToBillingString(int payType) {
        // Zero-pads to three digits for 0 to 99; for example, 7 gives "007" and 12 gives "012".
        return payType < 10 ? "00" + payType : "0" + payType;
    }

    /**
     * Products 1 to 8 map to TOOL14 to TOOL21, and 11 to 13 are rotated (11 to TOOL12, 12 to
     * TOOL13, 13 to TOOL11). Products 9 and 10, and any other number, fall to the default "TOOL" +
     * payType.
     */
    private static String telecomPayType2payCode(int payType) {
        String toolsAlias;
            switch(payType) {
            default:
                    toolsAlias = "TOOL" + payType;
                    break;
            case 1:
                    toolsAlias = "TOOL14";
                    break;
            case 2:
                    toolsAlias = "TOOL15";
                    break;
            case 3:
                    toolsAlias = "TOOL16";
                    break;
            case 4:
                    toolsAlias = "TOOL17";
                    break;
            case 5:
                    toolsAlias = "TOOL18";
                    break;
            case 6:
                    toolsAlias = "TOOL19";
                    break;
            case 7:
                    toolsAlias = "TOOL20";
                    break;
            case 8:
                    toolsAlias = "TOOL21";
                    break;
            case 9:
                    toolsAlias = "TOOL9";
                    break;
            case 10:
                    toolsAlias = "TOOL10";
                    break;
            case 11:
                    toolsAlias = "TOOL12";
                    break;
            case 12:
                    toolsAlias = "TOOL13";
                    break;
            case 13:
                    toolsAlias = "TOOL11";
                    break;
        }
        return toolsAlias;
    }

    /**
     * Products 1 to 10 give the same codes as cmgcConvertToBillingString, but 11 gives "012" here
     * against "011" there. An unknown number gives null, which is passed unchanged to the pay
     * call.
     */
    private static String unicomPayType2payCode(int payType) {
        String toolsAlias;
            switch(payType) {
            default:
                    toolsAlias = null;
                    break;
            case 1:
                    toolsAlias = "001";
                    break;
            case 2:
                    toolsAlias = "002";
                    break;
            case 3:
                    toolsAlias = "003";
                    break;
            case 4:
                    toolsAlias = "004";
                    break;
            case 5:
                    toolsAlias = "005";
                    break;
            case 6:
                    toolsAlias = "006";
                    break;
            case 7:
                    toolsAlias = "007";
                    break;
            case 8:
                    toolsAlias = "008";
                    break;
            case 9:
                    toolsAlias = "009";
                    break;
            case 10:
                    toolsAlias = "010";
                    break;
            case 11:
                    toolsAlias = "012";
                    break;
            case 12:
                    toolsAlias = "013";
                    break;
            case 13:
                    toolsAlias = "011";
                    break;
        }
        return toolsAlias;
    }

    /**
     * Supplies the product_name sent to SDKCore; an unknown number gives an empty string.
     */
    private static String payType2ProductName(int payType) {
        String productName;
            switch(payType) {
            default:
                    productName = "";
                    break;
            case 1:
                    productName = "4000金币";
                    break;
            case 2:
                    productName = "9900金币";
                    break;
            case 3:
                    productName = "28500金币";
                    break;
            case 4:
                    productName = "58000金币";
                    break;
            case 5:
                    productName = "40钻";
                    break;
            case 6:
                    productName = "99钻";
                    break;
            case 7:
                    productName = "285钻";
                    break;
            case 8:
                    productName = "580钻";
                    break;
            case 9:
                    productName = "手雷20";
                    break;
            case 10:
                    productName = "一键满级";
                    break;
            case 11:
                    productName = "新手礼包";
                    break;
            case 12:
                    productName = "终生VIP礼包";
                    break;
            case 13:
                    productName = "超值复活";
                    break;
        }
        return productName;
    }

    /**
     * Supplies the order_amount sent to SDKCore. An unknown number gives "0", and product 13's
     * "0.1" is the only fractional price.
     */
    private static String ucPayType2payPrice(int payType) {
        String price;
            switch(payType) {
            default:
                    price = "0";
                    break;
            case 1:
                    price = "4";
                    break;
            case 2:
                    price = "9";
                    break;
            case 3:
                    price = "19";
                    break;
            case 4:
                    price = "29";
                    break;
            case 5:
                    price = "4";
                    break;
            case 6:
                    price = "9";
                    break;
            case 7:
                    price = "19";
                    break;
            case 8:
                    price = "29";
                    break;
            case 9:
                    price = "2";
                    break;
            case 10:
                    price = "12";
                    break;
            case 11:
                    price = "2";
                    break;
            case 12:
                    price = "15";
                    break;
            case 13:
                    price = "0.1";
                    break;
        }
        return price;
    }

    private static void doMiguPay(int payCode) {
        try {
            // resultCode 1 or 4 reports 0, 3 reports 2, and any other code reports 1. The raw code
            // is passed as the second argument.
            GameInterface.IPayCallback payCallback = new GameInterface.IPayCallback(){
                @Override
                public void onResult(int resultCode, String billingIndex, Object obj) {
                    int result;
                    if (resultCode == 1 || resultCode == 4) {
                        result = 0;
                    } else if (resultCode == 3) {
                        result = 2;
                    } else {
                        result = 1;
                    }
                    Native.handlePaymentResult(result, resultCode);
                }
            };
            // If doBilling throws, the exception is swallowed and handlePaymentResult is never
            // called for this purchase.
            GameInterface.doBilling(GameActivity.getContext(), true, true, cmgcConvertToBillingString(payCode), null, payCallback);
        } catch (Exception e) {
        }
    }

    private static void doUnicomPay(int payCode) {
        try {
            Utils.UnipayPayResultListener payCallback = new Utils.UnipayPayResultListener() {
                @Override
                public void PayResult(String payCode, int flag, int detail, String failResult) {
                    int result = 1;
                    // flag 1 reports 0, flag 3 reports 2, and any other flag reports 1. The raw
                    // flag is passed as the second argument.
                    switch (flag) {
                        case 1:
                            result = 0;
                            break;
                        case 3:
                            result = 2;
                            break;
                        default:
                            result  = 1;
                            break;
                    }
                    Native.handlePaymentResult(result, flag);
                }
            };
            Utils.getInstances().pay(GameActivity.getContext(), unicomPayType2payCode(payCode), payCallback);
        } catch (Exception e) {
        }
    }
    private static void doTelecomPay(int payCode) {
        try {
            HashMap<String, String> payParams = new HashMap<String, String>();
            payParams.put("toolsAlias", telecomPayType2payCode(payCode));
            EgamePay.pay((Activity)BaseActivity.getContext(), payParams, new EgamePayListener() {
                @Override
                public void paySuccess(Map params) {
                    // Success and cancel pass 0 as the second argument; only failure passes the
                    // SDK's error number.
                    Native.handlePaymentResult(0, 0);
                }
                @Override
                public void payFailed(Map params, int errorInt) {
                    Native.handlePaymentResult(1, errorInt);
                }
                @Override
                public void payCancel(Map params) {
                    Native.handlePaymentResult(2, 0);
                }
            });

        } catch (Exception e) {
        }
    }
  /**
   * Builds the SDKCore order from the price, name and carrier pay code for the product. For
   * example, product 3 sends "19" as the amount and "003" as the code on carrier 1 or 2, or
   * "TOOL16" on carrier 3.
   */
  private static void doUCPay(int payCode, boolean payCarriage) {
      try {
          Intent data = new Intent();
          data.putExtra("app_name", "TF火线狂潮");// 游戏名称
          data.putExtra("order_amount", Native.ucPayType2payPrice(payCode));
          data.putExtra("product_name", Native.payType2ProductName(payCode));
          data.putExtra("attach_info", "");
          String carrierPayCode = "";
          int carrier = getCarrier();
          if (carrier == 1) {
              carrierPayCode = cmgcConvertToBillingString(payCode);
          } else if (carrier == 2) {
              carrierPayCode = unicomPayType2payCode(payCode);
          } else if (carrier == 3) {
              carrierPayCode = telecomPayType2payCode(payCode);
          }

          data.putExtra("pay_code", carrierPayCode);// 通道支付代码
          try {
              SDKCore.pay((Activity)BaseActivity.getContext(), data, new SDKCallbackListener() {
                  @Override
                  public void onSuccessful(int code, Response response) {
                      // Only response type 101 is handled; any other type reports nothing. Empty
                      // data also reports nothing. ORDER_STATUS "00" reports success and any other
                      // status reports failure. getString throws JSONException when a required key
                      // is missing, which reports failure; optString returns "" instead of
                      // throwing.
                      if (response.getType() == 101) {
                          response.setMessage("00");
                          try {
                              if(!TextUtils.isEmpty(response.getData())) {
                                  JSONObject payInfo = new JSONObject(response.getData());
                                  String cpOrderId = payInfo.getString("CP_ORDER_ID");// 合作商订单号
                                  String tradeId = payInfo.getString("TRADE_ID");// UC交易流水号
                                  String payMoney = payInfo.getString("PAY_MONEY");// 实际支付的金额
                                  String payType = payInfo.getString("PAY_TYPE");//支付方式
                                  String orderStatus = payInfo.getString("ORDER_STATUS");
                                  String orderFinishTime = payInfo.getString("ORDER_FINISH_TIME");
                                  String proName = payInfo.getString("PRO_NAME");// 商品名称
                                  String extInfo = payInfo.optString("EXT_INFO");//SDK透传参数内容
                                  String attachInfo = payInfo.optString("ATTACH_INFO");// 支付自定义参数

                                  if("00".equals(orderStatus)) {
                                      // 充值成功
                                      Native.handlePaymentResult(0, 0);
                                  }else{
                                      Native.handlePaymentResult(1, 0);
                                  }
                              }
                          } catch (JSONException e) {
                              e.printStackTrace();
                              Native.handlePaymentResult(1, 0);
                          }
                      }
                  }

                  @Override
                  public void onErrorResponse(SDKError err) {
                     // Any error response is reported as failure with code 0.
                     Native.handlePaymentResult(1, 0);
                  }
              });
          } catch (Exception e) {
              e.printStackTrace();
          }
      } catch (Exception e) {
      }
  }

    /**
     * Entry point for purchases. A non-zero isDisableChannelSDK() routes to the carrier SDK for
     * the current carrier, and zero routes to SDKCore. The decision is made inside the Runnable,
     * on the main thread. Exceptions while creating the Handler are swallowed.
     */
    public static void pay(int payCode) {
        try {
        sPayCode = payCode;
        Handler mainHandler;
        Runnable myRunnable;
        mainHandler = new Handler(BaseActivity.getContext().getMainLooper());
        myRunnable = new Runnable() { 
            public void run()  
            {
                     if (isDisableChannelSDK() != 0) {
                        int carrier = getCarrier();
                        if (carrier == 1) {
                            doMiguPay(sPayCode);
                        } else if (carrier == 2) {
                            doUnicomPay(sPayCode);
                        } else if (carrier == 3) {
                            doTelecomPay(sPayCode);
                        }
                    }else{
                        doUCPay(sPayCode, true);
                    }
            } 
        }; 
        mainHandler.postDelayed(myRunnable, 0);
        } catch (Exception e) {
        }
    }

    /**
     * getCarrier only returns 1 to 3, so the result is 2000, 2003 or 2002 for carrier 1, 2 or 3.
     */
    public static int getRuntimeSdkType() {
        int ret = 2000;
        int carrier = getCarrier();
        if (carrier == 1) {
            ret = 2000;//migu
        } else if (carrier == 2) {
            ret = 2003;//unicom
        } else if (carrier == 3) {
            ret = 2002;//telecom
        }
        return ret;
    }
	/**
	 * Returns "" when the manifest has no meta-data, when the CZP_CHANEL key is absent, or when
	 * the lookup throws.
	 */
	public static String czChanelId() {
		try {
	    Context ctx = BaseActivity.getContext();
	    ApplicationInfo ai = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
		Bundle bundle = ai.metaData;
		String channalId = "";
	    if (bundle != null && bundle.containsKey(CZP_CHANEL)) {
		    channalId = bundle.getString(CZP_CHANEL);
	    }
	    return channalId;
		} catch (Exception e) {
		}
		return "";
	}

}
