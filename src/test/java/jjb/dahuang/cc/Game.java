package jjb.dahuang.cc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Drives the game as its host does: MainActive started by Robolectric, one draw a frame, taps. */
final class Game {
    final ActivityController<MainActive> controller;
    final MainActive activity;
    final MainCanvas view;
    final Bitmap screen = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
    private final Canvas canvas = new Canvas(screen);

    Game() {
        controller = Robolectric.buildActivity(MainActive.class).setup();
        activity = controller.get();
        view = (MainCanvas) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    void frames(int n) {
        for (int i = 0; i < n; i++) {
            view.draw(canvas);
        }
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

    static int rgb(int r, int g, int b) {
        return Color.rgb(r, g, b) & 0xFFFFFF;
    }
}
