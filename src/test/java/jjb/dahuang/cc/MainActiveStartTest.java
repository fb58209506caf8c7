/*
 * Checks the start sequence. A fresh activity shows a white splash with drawStatus_ at -2 for 17
 * frames, and the 18th frame switches to the menu with status 1. The menu background, the sound-on
 * button and the pulsing play button are then found by pixel colour in the frames that follow.
 */
package jjb.dahuang.cc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActiveStartTest {

    @Test
    public void startShowsTheSplashForSeventeenFramesThenTheMainMenu() {
        Game game = new Game();
        assertTrue(game.view instanceof MainCanvas);
        assertEquals(-2, MainCanvas.drawStatus_);

        game.frames(1);
        assertEquals(Game.rgb(255, 255, 255), game.rgb(10, 10));
        assertEquals(Game.rgb(240, 120, 30), game.rgb(220, 240)); // flash_11, centred
        game.frames(16);
        assertEquals(-2, MainCanvas.drawStatus_);

        // The 18th frame is the one that switches, which is the count Game.toMenu relies on.
        game.frames(1);
        assertEquals(1, MainCanvas.drawStatus_);
        game.frames(1);
        assertEquals(Game.rgb(130, 200, 245), game.rgb(10, 10)); // bg/jmenu
        assertEquals(Game.rgb(40, 170, 60), game.rgb(755, 445)); // button_music: sound on
        game.frames(7);
        assertEquals(Game.rgb(40, 170, 60), game.rgb(355, 240)); // g_play, pulsed to 120 px
    }
}
