/*
 * Stand-in for the popup ad service (the real one is not available here): no network and no UI,
 * show() only logs the popup with its app id and channel.
 */
package dahuang.dh;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class dahuangTMan {
    public static final String TAG = "dahuangTMan";
    private static dahuangTMan instance;
    private final String appId;
    private final String channel;

    private dahuangTMan(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public static synchronized dahuangTMan getInstance(Context context, String appId, String channel, int mode) {
        if (instance == null) {
            instance = new dahuangTMan(appId, channel);
        }
        return instance;
    }

    public void show(Activity activity) {
        Log.i(TAG, "popup shown: " + appId + " " + channel);
    }
}
