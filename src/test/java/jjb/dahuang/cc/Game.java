package jjb.dahuang.cc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** Drives the game as its host does: MainActive started by Robolectric, one draw a frame, taps. */
final class Game {
    static final int DOG = rgb(235, 185, 40);
    static final int HEART = rgb(230, 30, 50);
    static final int BOX = rgb(130, 70, 25);

    final ActivityController<MainActive> controller;
    final MainActive activity;
    final MainCanvas view;
    /**
     * Same size as the w800dp-h480dp mdpi screen the tests configure; dog() reads the pixels as
     * rows 800 wide.
     */
    final Bitmap screen = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
    private final Canvas canvas = new Canvas(screen);

    Game() {
        // A new process starts with these statics at their initial values.
        MainCanvas.isSound = true;
        MainCanvas.isLaidai = false;
        MainCanvas.isdianfanhui = false;
        controller = Robolectric.buildActivity(MainActive.class).setup();
        activity = controller.get();
        // Expects the MainCanvas to be the content view's first child; any other view there fails
        // the cast.
        view = (MainCanvas) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    void frames(int n) {
        for (int i = 0; i < n; i++) {
            // Draws straight onto the bitmap; each call is one game frame.
            view.draw(canvas);
        }
    }

    /** The splash's 17 frames, then the frame that switches to the main menu. */
    void toMenu() {
        frames(18);
    }

    void startLevelOne() {
        toMenu();
        tap(400, 285);
    }

    void tap(int x, int y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    /** The colour at x, y of the last frame, without alpha. */
    int rgb(int x, int y) {
        return screen.getPixel(x, y) & 0xFFFFFF;
    }

    /** The dog's position (its sprite's top left) on the last frame, or null where it isn't seen. */
    int[] dog() {
        int[] pixels = new int[800 * 480];
        screen.getPixels(pixels, 0, 800, 0, 0, 800, 480);
        int left = Integer.MAX_VALUE, top = Integer.MAX_VALUE;
        for (int i = 0; i < pixels.length; i++) {
            // Min x and min y are taken separately, giving the top left of the box round every DOG
            // pixel. For example, index 272102 is x 102, y 340.
            if ((pixels[i] & 0xFFFFFF) == DOG) {
                left = Math.min(left, i % 800);
                top = Math.min(top, i / 800);
            }
        }
        // Both dog pictures (hex1 on the ground, k88 in the air) start 2 px in and 6 px down.
        return left == Integer.MAX_VALUE ? null : new int[] {left - 2, top - 6};
    }

    /** Draws frames until the dog stands at x. */
    void runTo(int x) {
        for (int i = 0; i < 300; i++) {
            int[] dog = dog();
            // Exact match: on the ground the dog moves 10 px a frame, so an x it steps over is
            // never hit and the run fails after 300 frames.
            if (dog != null && dog[0] == x) {
                return;
            }
            frames(1);
        }
        throw new AssertionError("the dog never reached x " + x);
    }

    void framesUntilOver() {
        // Returns after 300 frames even if isover_ never sets, so callers check it themselves.
        for (int i = 0; i < 300 && !MainCanvas.isover_; i++) {
            frames(1);
        }
    }

    /** Runs into the next obstacle, waits for the buttons and taps 继续. */
    void hitAndContinue() {
        framesUntilOver();
        // 10 frames for the banner and 25 for the buttons to come to rest; 继续 ignores taps before
        // that.
        frames(35);
        tap(575, 270);
    }

    /** The hearts drawn in the row of lives, every 30 px from x 10 at y 80. */
    int hearts() {
        int n = 0;
        // The third heart (n 2) is sampled at x 82; counting stops at the first missing heart, or
        // at 10.
        while (n < 10 && rgb(n * 30 + 22, 92) == HEART) {
            n++;
        }
        return n;
    }

    boolean played(int sound) {
        return Shadows.shadowOf(MainCanvas.soundPlay).wasResourcePlayed(sound);
    }

    /** The active network as the connectivity service reports it; null for none. */
    void network(NetworkInfo info) {
        Shadows.shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(info);
    }

    static int rgb(int r, int g, int b) {
        return Color.rgb(r, g, b) & 0xFFFFFF;
    }
}
