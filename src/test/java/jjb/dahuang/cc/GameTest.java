/*
 * Tests gameplay through the Game helper. Each test builds a fresh activity, moves the game on by
 * drawing frames onto the 800 by 480 bitmap, and sends taps. It then reads the results back from
 * pixel colours, the dog sprite's position, MainCanvas statics and Robolectric's sound and log
 * shadows. JUMPS holds, for every level, the dog positions at which a tap clears it, replayed in
 * order.
 */
package jjb.dahuang.cc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import dahuang.dh.dahuangTMan;

/** A game started from the menu, played through taps and one draw a frame. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest {
    /**
     * Colours of single pixels in banners, buttons and the pause panel. Each one is built through
     * Game.rgb because the pixel reads drop alpha, so both sides compare as 24-bit values.
     */
    private static final int READY = Game.rgb(250, 160, 20);
    private static final int FAILED = Game.rgb(200, 40, 40);
    private static final int LOST = Game.rgb(60, 60, 60);
    private static final int WON = Game.rgb(230, 180, 0);
    private static final int GREEN = Game.rgb(40, 170, 60);
    private static final int BLUE = Game.rgb(40, 110, 200);
    private static final int GREY = Game.rgb(120, 120, 120);
    private static final int PANEL = Game.rgb(245, 235, 200);

    /** Where the dog stands at each tap that clears a level, levels 1 to 16 (worked out from the jump). */
    private static final int[][] JUMPS = {
            {360}, {260, 445}, {210, 435}, {160, 335, 520}, {80, 265, 480}, {100, 295, 470},
            {110, 345, 570}, {220, 485}, {20, 245, 430, 655}, {140, 365, 550}, {190, 425, 620},
            {90, 305, 500}, {50, 255, 540}, {60, 235, 410, 585}, {50, 225, 410, 585},
            {0, 175, 350, 525, 700}};

    @Test
    public void theStartButtonStartsLevelOneWithTheReadyBannerItsSoundAndThePopup() {
        Game game = new Game();
        game.startLevelOne();
        // Across these tests, 2 is the value after the tap that starts a level, and 1 is the value
        // on the menu.
        assertEquals(2, MainCanvas.drawStatus_);
        assertTrue(game.played(R.raw.readygo));
        // Idling the main looper runs the work posted to it, so the popup's log line is counted
        // only after it has had its chance to run.
        ShadowLooper.idleMainLooper();
        assertEquals(1, ShadowLog.getLogsForTag(dahuangTMan.TAG).size());

        // Eight frames into the level the READY banner covers 250,240, and by twenty frames it has
        // gone.
        game.frames(8);
        assertEquals(READY, game.rgb(250, 240));
        assertEquals(4, game.hearts());
        assertEquals(Game.BOX, game.rgb(426, 354)); // level 1: one box at 404, 332
        game.frames(12);
        assertNotEquals(READY, game.rgb(250, 240));
    }

    @Test
    public void aTapOnTheGroundMakesTheDogJumpAndLandWhileATapInTheAirDoesNothing() {
        Game game = new Game();
        game.startLevelOne();
        game.runTo(100);
        assertEquals(336, game.dog()[1]);
        game.tap(300, 200);
        assertTrue(game.played(R.raw.jump1));

        // Up 40 a frame (11) past the peak 120 px up, hover (108..110), down 45 a frame (111), landed (1).
        int[][] path = {{110, 296}, {120, 256}, {130, 216}, {140, 176}, {165, 176}, {190, 176},
                {215, 221}, {240, 266}, {265, 311}, {275, 336}, {285, 336}};
        for (int i = 0; i < path.length; i++) {
            game.frames(1);
            assertArrayEquals("frame " + i, path[i], game.dog());
            // Taps at frames 1, 4 and 7 land while the dog is rising, hovering and falling. An
            // unchanged path shows that taps in the air are ignored.
            if (i == 1 || i == 4 || i == 7) {
                game.tap(300, 200);
            }
        }
        // Once the dog has landed at 285, a tap jumps again: one frame later it is 10 px on at 295
        // and 40 px up at 296.
        game.tap(300, 200);
        game.frames(1);
        assertArrayEquals(new int[] {295, 296}, game.dog());
    }

    @Test
    public void runningIntoABoxEndsTheRunAndContinueRestartsWithOneHeartLess() {
        Game game = new Game();
        game.startLevelOne();
        // Stops at the first frame with isover_ set, or after 300 frames.
        game.framesUntilOver();
        assertTrue(MainCanvas.isover_);
        game.frames(10);
        assertTrue(game.played(R.raw.die));
        assertEquals(FAILED, game.rgb(250, 230)); // the banner has dropped to y 180
        // Ten frames after the hit the buttons are not yet at rest, so this tap leaves isover_
        // set.
        game.tap(575, 270);
        assertTrue("继续 waits for the banner", MainCanvas.isover_);

        // Twenty-five more frames, 35 after the hit, bring both buttons to rest, which is the wait
        // hitAndContinue uses.
        game.frames(25);
        assertEquals(GREEN, game.rgb(580, 275)); // 继续 at rest at x 540
        assertEquals(BLUE, game.rgb(240, 275)); // 返回 at rest at x 200
        game.tap(575, 270);
        assertFalse(MainCanvas.isover_);
        game.frames(12);
        assertEquals(3, game.hearts());
        // The dog starting again from the left edge, with the box back at 404, shows the level
        // restarts rather than resumes.
        game.runTo(0);
        assertEquals(Game.BOX, game.rgb(426, 354));
    }

    @Test
    public void returnAfterAHitGoesBackToTheMenu() {
        Game game = new Game();
        game.startLevelOne();
        game.framesUntilOver();
        game.frames(35);
        // 235,270 falls inside 返回, at rest from x 200.
        game.tap(235, 270);
        assertEquals(1, MainCanvas.drawStatus_);
        assertFalse(MainCanvas.isover_);
    }

    @Test
    public void withNoHeartsLeftTheGameOverBannerShowsAndTheGameReturnsToTheMenuByItself() {
        Game game = new Game();
        game.startLevelOne();
        // Four continues use up the four hearts, so the hit that follows finds none left.
        for (int continues = 0; continues < 4; continues++) {
            game.hitAndContinue();
        }
        game.frames(12);
        assertEquals(0, game.hearts());

        game.framesUntilOver();
        game.frames(10);
        assertEquals(LOST, game.rgb(210, 240)); // bg/lose, centred, no buttons
        // With no hearts there are no buttons, so the tap changes nothing, and 14 frames later the
        // game returns to the menu by itself.
        game.tap(575, 270);
        assertTrue(MainCanvas.isover_);
        game.frames(14);
        assertEquals(1, MainCanvas.drawStatus_);
        assertFalse(MainCanvas.isover_);
    }

    @Test
    public void clearingALevelShowsTheWinBannerThenTheNextLevelStartsWithFourHearts() {
        Game game = new Game();
        game.startLevelOne();
        game.hitAndContinue();

        // 360 is level 1's entry in JUMPS, the last take-off that still clears its box.
        game.runTo(360);
        game.tap(300, 200);
        boolean banner = false;
        // Waits until a box pixel shows at level 2's first box. Meanwhile each frame checks for
        // the win banner at y 300 or y 200.
        for (int i = 0; i < 200 && game.rgb(330, 354) != Game.BOX; i++) {
            game.frames(1);
            banner |= game.rgb(210, 300) == WON || game.rgb(210, 200) == WON;
        }
        assertTrue(banner);
        assertTrue(game.played(R.raw.combo3));
        // Level 2: boxes at 309 and 506 (two high), none at 404.
        assertEquals(Game.BOX, game.rgb(330, 354));
        assertEquals(Game.BOX, game.rgb(526, 314));
        assertNotEquals(Game.BOX, game.rgb(426, 354));
        // The next level starts with four hearts again, even though one was spent on level 1.
        assertEquals(4, game.hearts());
    }

    @Test
    public void afterLevelSixteenPlayGoesBackToLevelOne() {
        Game game = new Game();
        game.startLevelOne();
        // Every listed x gets exactly one tap, so a single missed jump ends the run and trips the
        // isover_ check below.
        for (int[] level : JUMPS) {
            for (int x : level) {
                game.runTo(x);
                game.tap(300, 200);
            }
            // Cleared once the dog comes in from the left again.
            int[] dog = null;
            // The dog reappearing below x 100 marks the next level as begun; 200 frames is the
            // limit for that.
            for (int i = 0; i < 200 && (dog == null || dog[0] >= 100); i++) {
                game.frames(1);
                assertFalse(MainCanvas.isover_);
                dog = game.dog();
            }
            assertTrue(dog[0] < 100);
        }
        // After level 16, level 1's box stands at 404 again and the hearts are back to four.
        assertEquals(Game.BOX, game.rgb(426, 354));
        assertEquals(Game.rgb(110, 190, 80), game.rgb(112, 340)); // no spikes of level 16 at 92
        assertEquals(4, game.hearts());
    }

    @Test
    public void thePauseBoxStopsTheWorldAndThePanelGoesBackToTheGameOrToTheMenu() {
        Game game = new Game();
        game.startLevelOne();
        game.runTo(100);
        // 760,40 is the pause box. Five frames later the dog is still at 100, so nothing moves
        // while the panel is up.
        game.tap(760, 40);
        game.frames(5);
        assertEquals(PANEL, game.rgb(220, 100)); // quit_m at x 200, y 80
        assertArrayEquals(new int[] {100, 336}, game.dog());

        // 320,270 on the panel resumes the game, and the next frame moves the dog the usual 10 px.
        game.tap(320, 270);
        game.frames(1);
        assertArrayEquals(new int[] {110, 336}, game.dog());
        assertNotEquals(PANEL, game.rgb(220, 100));

        game.tap(760, 40);
        game.frames(1);
        // 480,270 on the same panel leaves for the menu.
        game.tap(480, 270);
        assertEquals(1, MainCanvas.drawStatus_);
    }

    @Test
    public void theSoundButtonTogglesSoundOnTheMenuAndInTheGame() {
        Game game = new Game();
        game.toMenu();
        // 760,460 is the sound button at the bottom right, and it toggles isSound on the menu.
        game.tap(760, 460);
        assertFalse(MainCanvas.isSound);
        game.frames(1);
        assertEquals(GREY, game.rgb(755, 445)); // button_music_off

        // With sound off the level still starts and the jump still works, but neither readygo nor
        // jump1 is played.
        game.tap(400, 285);
        assertEquals(2, MainCanvas.drawStatus_);
        game.runTo(100);
        game.tap(300, 200);
        game.frames(1);
        assertEquals(296, game.dog()[1]);
        assertFalse(game.played(R.raw.readygo));
        assertFalse(game.played(R.raw.jump1));

        // The same corner turns sound back on in a game. The dog at 256 is the second frame of the
        // earlier jump, 40 px above 296.
        game.tap(760, 460);
        assertTrue(MainCanvas.isSound);
        game.frames(1);
        assertEquals(GREEN, game.rgb(755, 445)); // button_music
        assertEquals(256, game.dog()[1]); // that tap was no jump
    }

    @Test
    public void theObstacleHitTestTrimsTheBoxTwoPixelsOnTheLeftAndTenOnTheRight() {
        // Level 1's box spans x 404 to 449; the dog is 45 wide. Each pair: the last clear and the first hit.
        assertTrue(jumpAt(360));
        assertFalse(jumpAt(370)); // 370 + 45 > 404 + 2: hit before take-off
        assertTrue(jumpAt(280));
        assertFalse(jumpAt(270)); // comes down at 435 < 449 - 10
    }

    /** Starts level 1, jumps with the dog at x and tells whether it got past the box. */
    private static boolean jumpAt(int x) {
        // Each call gets a fresh Game, which resets the statics. Twelve frames cover the 11-frame
        // jump and one more, so a hit has set isover_ by the time it is read.
        Game game = new Game();
        game.startLevelOne();
        game.runTo(x);
        game.tap(300, 200);
        game.frames(12);
        return !MainCanvas.isover_;
    }
}
