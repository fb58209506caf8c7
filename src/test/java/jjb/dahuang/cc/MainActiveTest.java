/*
 * Tests what the activity does when Android calls it: back and volume keys, the exit dialog, ad
 * and popup calls, instance-state save and restore, pause, package identity and the connectivity
 * check. Game does the setup. The ad SDK and the popup service only write log lines, so logs()
 * counts lines by tag and message prefix to see which calls were made.
 */
package jjb.dahuang.cc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.baidu.ops.appunion.sdk.AppUnionSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import dahuang.dh.dahuangTMan;

import java.util.Arrays;

/** What the activity itself does, from where Android calls it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActiveTest {

    /**
     * A single ACTION_DOWN with no ACTION_UP is enough for each back handler checked here.
     */
    private static void back(Game game) {
        game.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /**
     * Matches on a prefix because the popup line carries its app id and channel after "popup
     * shown".
     */
    private static int logs(String tag, String message) {
        return (int) ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.startsWith(message)).count();
    }

    @Test
    public void backOnTheMenuAsksBeforeExiting() {
        Game game = new Game();
        game.toMenu();
        // false means the activity did not consume the key.
        assertFalse("volume goes on to the system", game.activity.dispatchKeyEvent(
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        back(game);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("进击吧大黄", Shadows.shadowOf(dialog).getTitle().toString());
        assertEquals("你确定要退出吗?", Shadows.shadowOf(dialog).getMessage().toString());
        assertEquals(R.drawable.icon, Shadows.shadowOf(dialog).getIconId());
        assertFalse(Shadows.shadowOf(dialog).isCancelable());
        // isdianfanhui stays set while the exit dialog is up, and either button clears it.
        assertTrue(MainCanvas.isdianfanhui);

        // The dismissal is posted, so the looper is idled before checking the dialog.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 取消
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(MainCanvas.isdianfanhui);
        assertFalse(game.activity.isFinishing());
        game.frames(1);
        assertEquals(1, MainCanvas.drawStatus_);

        back(game);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 确定
        ShadowLooper.idleMainLooper();
        assertFalse(MainCanvas.isdianfanhui);
        assertTrue(game.activity.isFinishing());
    }

    @Test
    public void backInAGameShowsTheAppListFirstThenThePopupAndNeitherOffline() {
        Game game = new Game();
        game.startLevelOne();
        ShadowLooper.idleMainLooper();
        ShadowLog.clear();

        // The first back in a game shows the app list, the second shows the popup with app id and
        // channel, and neither raises a dialog.
        back(game);
        assertEquals(1, logs(AppUnionSDK.TAG, "app list shown"));
        assertEquals(0, logs(dahuangTMan.TAG, "popup shown"));
        back(game);
        assertEquals(1, logs(AppUnionSDK.TAG, "app list shown"));
        assertEquals(1, logs(dahuangTMan.TAG, "popup shown: YOUR_APP_ID 360"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // With no active network a third back shows neither of them, and the game stays in play.
        game.network(null);
        back(game);
        assertEquals(1, logs(AppUnionSDK.TAG, "app list shown"));
        assertEquals(1, logs(dahuangTMan.TAG, "popup shown"));
        assertEquals(2, MainCanvas.drawStatus_);
    }

    @Test
    public void adsStartWithTheActivityAndTheGamesPopupNeedsThemOnAndAConnection() {
        Game game = new Game();
        assertEquals(5, MainActive.howday); // more than 6 days since 2015-12-25
        assertEquals(1, logs(AppUnionSDK.TAG, "initSdk"));
        // Only loadInterstitialAd sets the ready flag, so it being ready right after start shows
        // the activity loaded an interstitial.
        assertTrue(AppUnionSDK.getInstance(game.activity).isInterstitialAdReady());

        // Without a network, starting the level shows no popup.
        game.network(null);
        game.startLevelOne();
        ShadowLooper.idleMainLooper();
        assertEquals(0, logs(dahuangTMan.TAG, "popup shown"));

        Game adsOff = new Game();
        // howday is set only after this activity is built, so only the level start reads the value
        // 1, and the popup then stays away.
        MainActive.howday = 1;
        adsOff.startLevelOne();
        ShadowLooper.idleMainLooper();
        assertEquals(0, logs(dahuangTMan.TAG, "popup shown"));
    }

    @Test
    public void anInterruptionFreezesTheGameUntilATapOrEightFramesOrARestore() {
        Game game = new Game();
        game.startLevelOne();
        game.frames(20);
        // Saving state sets isLaidai. Row 200 stays the same over the next 8 frames, and the ninth
        // frame clears the flag.
        Bundle state = new Bundle();
        game.controller.saveInstanceState(state);
        assertTrue(MainCanvas.isLaidai);
        game.frames(1);
        int[] skyline = new int[800];
        game.screen.getPixels(skyline, 0, 800, 0, 200, 800, 1);
        game.frames(7);
        int[] later = new int[800];
        game.screen.getPixels(later, 0, 800, 0, 200, 800, 1);
        assertTrue("the city does not scroll", Arrays.equals(skyline, later));
        assertTrue(MainCanvas.isLaidai);
        game.frames(1);
        assertFalse(MainCanvas.isLaidai);

        // After another save, a tap clears the flag at once but is not taken as a jump: the dog
        // moves 10 px and stays on the ground at 336.
        game.controller.saveInstanceState(state);
        int[] dog = game.dog();
        game.tap(300, 200);
        assertFalse(MainCanvas.isLaidai);
        game.frames(1);
        assertArrayEquals("no jump", new int[] {dog[0] + 10, 336}, game.dog());

        // Restoring right after a save clears the flag as well, and so does recreating the
        // activity.
        game.controller.saveInstanceState(state);
        game.controller.restoreInstanceState(state);
        assertFalse(MainCanvas.isLaidai);

        game.controller.recreate();
        assertTrue("a recreated activity shows the game", ((ViewGroup) game.controller.get()
                .findViewById(android.R.id.content)).getChildAt(0) instanceof MainCanvas);
        assertFalse(MainCanvas.isLaidai);
    }

    @Test
    public void pausingPausesAPlayingMediaPlayer() throws Exception {
        Game game = new Game();
        DataSource music = DataSource.toDataSource("back_");
        // ShadowMediaPlayer needs media info for the data source before prepare: a duration of
        // 1000 ms and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(music, new ShadowMediaPlayer.MediaInfo(1000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource("back_");
        player.prepare();
        player.start();
        MainCanvas.mMediaPlayer = player;
        game.controller.pause();
        assertFalse(player.isPlaying());
        // Clears the static so the player does not stay referenced after this test.
        MainCanvas.mMediaPlayer = null;
    }

    @Test
    public void theIdentityComesFromThePackageManager() {
        new Game();
        // These values match the app's manifest as the package manager reports it.
        assertEquals("进击吧大黄", MainActive.pname);
        assertEquals("jjb.dahuang.cc", MainActive.packageNames);
        assertEquals("1.0", MainActive.versionName);
        assertEquals(1, MainActive.versionCode);
    }

    @Test
    public void isHaveInternetNeedsAnActiveConnectedNetwork() {
        Game game = new Game();
        // A connected network gives true, while a disconnected one or none at all gives false.
        game.network(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(MainActive.IsHaveInternet(game.activity));
        game.network(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(MainActive.IsHaveInternet(game.activity));
        game.network(null);
        assertFalse(MainActive.IsHaveInternet(game.activity));
    }
}
