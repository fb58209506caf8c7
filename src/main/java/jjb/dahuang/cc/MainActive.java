/*
 * Hosts the game as a full-screen activity whose only view is a MainCanvas built with this
 * activity and its Handler. On creation it computes howday from the days elapsed since a fixed
 * timestamp. A howday above 1 gates every ad call here: the AppUnionSDK interstitial preload in
 * onCreate, the Handler's message codes and the back-key ad path. State is shared through statics.
 * Screen size and sound are pushed into MainCanvas before the canvas is built, and MainCanvas
 * flags are set around pausing, state saving and the exit dialog.
 */
package jjb.dahuang.cc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.baidu.ops.appunion.sdk.AppUnionSDK;
import com.baidu.ops.appunion.sdk.InterstitialAdListener;

import dahuang.dh.dahuangTMan;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MainActive extends Activity {

    public final static String APP_KEY = "YOUR_APP_KEY";

    public static String packageNames;
    public static int versionCode;
    public static String versionName;
    public static String pname;
    public static String pagename;
    /**
     * Key looked up in the saved-state Bundle in onCreate; when no bundle is stored under it,
     * MainCanvas.isLaidai is cleared.
     */
    private static String JOKE_KEY = "wukong-view";
    /**
     * Set by DateCompare to 1, 3 or 5; it stays 0 if the date parse throws, which also keeps every
     * ad path off, since each requires a value above 1.
     */
    public static int howday = 0;


    /**
     * Hour of day, 0 to 23, captured by DateCompare from the current time.
     */
    public static int hours;
    private dahuangTMan dhcp;
    LinearLayout adviewLayout;
    private int viewN;
    /**
     * Incremented on every back press, whichever branch follows; onKeyDown uses viewT < 2 so the
     * app list shows only while it is 1.
     */
    private int viewT;

    /**
     * Bound to the looper of the thread that builds the activity and passed to MainCanvas, which
     * can send it these codes: 2 shows the dahuangTMan popup, 3 shows an interstitial and 4 shows
     * the app list. Each needs howday above 1 and a connected network; other codes do nothing.
     */
    private Handler hd = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    if (IsHaveInternet(MainActive.this)) {
                        if (howday > 1) {
                            dhcp = dahuangTMan.getInstance(MainActive.this, "YOUR_APP_ID", "360", 1);
                            dhcp.show(MainActive.this);
                        }
                    }
                    break;
                case 3:
                    if (howday > 1) {
                        if (IsHaveInternet(MainActive.this)) {
                            // An interstitial that is already loaded is shown at once; otherwise a
                            // load starts and its listener shows the ad when ready, so it may
                            // appear some time after the message.
                            if (AppUnionSDK.getInstance(MainActive.this).isInterstitialAdReady()) {
                                AppUnionSDK.getInstance(MainActive.this).showInterstitialAd();
                            } else {
                                AppUnionSDK.getInstance(MainActive.this).loadInterstitialAd(MainActive.this, new InterstitialAdListener() {
                                    @Override
                                    public void onAdReady() {
                                        // 插播广告加载完成后立即展示
                                        AppUnionSDK.getInstance(MainActive.this).showInterstitialAd();
                                    }

                                    @Override
                                    public void onAdPresent() {

                                    }

                                    @Override
                                    public void onAdFailed(String arg0) {

                                    }

                                    @Override
                                    public void onAdDismissed() {

                                    }

                                }, false);

                            }
                        }

                    }
                    break;
                case 4:
                    if (howday > 1) {
                        if (IsHaveInternet(MainActive.this)) {
                            AppUnionSDK.getInstance(MainActive.this).showAppList();
                        }
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };
    private String text = "";

    /**
     * Records the current hour and buckets the whole days between now and a fixed parsed start
     * time: under 3 gives howday 1, 3 to 5 gives 3, and 6 or more gives 5. Division truncates, so
     * 2 days 23 hours counts as 2 and gives 1.
     */
    private void DateCompare() {
        try {
            Time t = new Time();

            t.setToNow();
            hours = t.hour;
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date nowDate = Calendar.getInstance().getTime();
            Date staredate = df.parse("2015-12-25 19:05:18");
            long StartTime = staredate.getTime();//获取开始时间
            long CurTime = nowDate.getTime();
            // Math.abs makes a start time in the future count the same as one in the past; 4.5
            // days either way becomes 4 and sets howday to 3.
            long curdays = Math.abs((CurTime - StartTime) / (24 * 60 * 60 * 1000));
            if (curdays < 3) {

                howday = 1;
            }
            if (curdays >= 3 && curdays < 6) {

                howday = 3;
            }
            if (curdays >= 6) {
                howday = 5;
            }


        } catch (Exception e) {

        }
    }

    //判断是否有网络。
    public static boolean IsHaveInternet(final Context context) {
        // Any exception from the lookup, such as one from a null context, yields false instead of
        // propagating; a network that is present but not connected also gives false.
        try {
            ConnectivityManager manger = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo info = manger.getActiveNetworkInfo();
            return (info != null && info.isConnected());
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first, because howday decides whether the SDK is initialised and an
        // interstitial preloaded below.
        DateCompare();
        if (howday > 1) {
            AppUnionSDK.getInstance(this).initSdk();
            // Preloads an interstitial with a listener that ignores every callback, so the
            // Handler's code 3 can later find it ready.
            AppUnionSDK.getInstance(this).loadInterstitialAd(this, new InterstitialAdListener() {
                @Override
                public void onAdReady() {

                }

                @Override
                public void onAdPresent() {

                }

                @Override
                public void onAdFailed(String arg0) {

                }

                @Override
                public void onAdDismissed() {

                }

            }, false);
        }
        // Window features must be requested before setContentView, which is why these calls
        // precede creating the canvas.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Screen size and sound are placed in MainCanvas statics before the canvas is constructed
        // with this activity and the Handler.
        MainCanvas.aDisplayWidth = dm.widthPixels;
        MainCanvas.aDisplayHeight = dm.heightPixels;
        MainCanvas.initSound(this);
        pname = getApplicationName();
        getN();

        // A fresh start and a recreation from saved state both get a new canvas.
        setContentView(new MainCanvas(this, hd));
        // Only on recreation: if the saved state holds no bundle under JOKE_KEY, the isLaidai flag
        // set by onSaveInstanceState is cleared.
        if (savedInstanceState != null) {
            Bundle map = savedInstanceState.getBundle(JOKE_KEY);
            if (map == null) {
                MainCanvas.isLaidai = false;
                Log.v("暂停去了-----", "暂停已过，返回游戏。。。。");
            }
        }

    }

    /**
     * 获取程序的名称。
     */
    public String getApplicationName() {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = getApplicationContext().getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            applicationInfo = null;
        }
        // The label comes back as a CharSequence and is cast to String; onCreate stores the result
        // in pname.
        String applicationName =
                (String) packageManager.getApplicationLabel(applicationInfo);
        return applicationName;
    }

    /**
     * Copies this package's version name, version code and package name into statics; if the
     * lookup fails, the stack trace is printed and the fields keep their earlier values.
     */
    public void getN() {
        PackageInfo packageInfo;
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
            versionCode = packageInfo.versionCode;
            packageNames = packageInfo.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void addAdView() {
    }


    private void addbayiBannerView() {
    }



    private void addbaitongAdView() {
    }

    private void addBaiLingView() {
    }

    // Bundle对象用于存放临时的数据。它可以用来保存当前对象的状态  
    @Override  
    protected void onSaveInstanceState(Bundle outState) {  
        // Marks MainCanvas.isLaidai before the system may destroy the activity;
        // onRestoreInstanceState or the check in onCreate clears it again.
        super.onSaveInstanceState(outState);   
        MainCanvas.isLaidai = true;
        Log.v("第一，Ring++++-----", "首先来到这Ring。。。。");

    }  
  
    @Override  
    protected void onRestoreInstanceState(Bundle savedInstanceState) { 
       	// Cleared before the superclass restores view state.
       	MainCanvas.isLaidai = false;
     
        super.onRestoreInstanceState(savedInstanceState);   
        Log.v("第三-----返回", "结束Ring。。。。");

    }  
    
    @Override  
    protected void onPause() {  
        // The player is a shared static that may not exist yet, so it is null-checked and paused
        // only while playing; nothing in this class resumes it.
        if(MainCanvas.mMediaPlayer!=null){
     	   if(MainCanvas.mMediaPlayer.isPlaying())
     	   MainCanvas.mMediaPlayer.pause();
        }
        super.onPause();
        Log.v("第二isRing-----", "Ring来电了。。。。");

    }

    @Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            viewT++;
            if (howday > 1) {
                // With ads on and drawStatus_ equal to 2, back shows ads instead of the exit
                // dialog when a network is available, and does nothing otherwise. This check uses
                // isAvailable, unlike IsHaveInternet's isConnected.
                if (MainCanvas.drawStatus_ == 2) {
                    ConnectivityManager cwjManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo info = cwjManager.getActiveNetworkInfo();
                    if (info != null && info.isAvailable()) {
                        // viewT is 1 only on the first counted press, so the app list shows once
                        // and later presses show the dahuangTMan popup.
                        if (viewT < 2) {
                            AppUnionSDK.getInstance(this).showAppList();
                        } else {
                            dahuangTMan.getInstance(MainActive.this, "YOUR_APP_ID", "360", 1).show(this);
                        }
                    }
                }
                else{
                    // isdianfanhui stays true while the non-cancelable confirm dialog is open;
                    // both buttons reset it before finishing or closing.
                    MainCanvas.isdianfanhui = true;
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setIcon(R.drawable.icon).setTitle("进击吧大黄").setMessage("你确定要退出吗?").setCancelable(false)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    MainCanvas.isdianfanhui = false;
                                    finish();

                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            MainCanvas.isdianfanhui = false;
                            dialog.cancel();
                        }
                    }).show();

                }

            } else {
                // Same exit confirmation for when ads are off, that is howday 1 or 0.
                MainCanvas.isdianfanhui = true;
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setIcon(R.drawable.icon).setTitle("进击吧大黄").setMessage("你确定要退出吗?").setCancelable(false)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                MainCanvas.isdianfanhui = false;
                                finish();

                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        MainCanvas.isdianfanhui = false;
                        dialog.cancel();
                    }
                }).show();
            }
        }
        // The back key is consumed, so the default back action never finishes the activity; only
        // the dialog's positive button does. Other keys, such as volume, go on to the system.
        return (keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        // Only logs the new orientation; any exception from the superclass call or the lookup is
        // swallowed.
        try {
            super.onConfigurationChanged(newConfig);
            if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            {
                Log.v("Himi","onConfigurationChanged_ORIENTATION_LANDSCAPE");
            }
            else if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
            {
                Log.v("Himi","onConfigurationChanged_ORIENTATION_PORTRAIT");
            }
        }catch (Exception ex){

        }

    }

    private void addbannerView() {

    }
}
