/*
 * Plays the first tune at the default skill to the end and checks the label given to each move,
 * the counters kept after the dance, the end messages and the results screen. During play the
 * canvas's messageId runs 1, 2, then 0; after the dance it is 3, then 4. screenMode 1 is the
 * replay, which a key cuts short so the results list opens.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DanceTest {

    @Test
    public void judgesEachMoveThenShowsTheEndAndTheResults() throws Exception {
        AppMOS app = Phone.startInEnglish();
        app.mainMenu.keyPressed(Phone.LEFT_SOFT);
        Phone.play(app);
        GameCanvas game = app.gameCanvas;
        Phone.await("READY?", () -> game.messageId == 1);
        Phone.await("HERE WE GO!!!", () -> game.messageId == 2);
        Phone.await("the dance", () -> game.messageId == 0 && game.frame > 2);

        // NORMAL has seven moves in the first tune: Great, Good, a wrong key (a miss), then four Great
        assertEquals("Great:Good:Miss:Great:Great:Great:Great:", Phone.dance(app, 4, 6, -1, 4));
        Phone.await("COMPLETED", () -> game.messageId == 3);
        assertEquals(5, game.greatCount);
        assertEquals(1, game.goodCount);
        assertEquals(0, game.normalCount);
        assertEquals(1, game.missCount);
        assertEquals(4 * 2, game.score);
        assertTrue(game.iconLevel > 0);

        Phone.await("the grade", () -> game.messageId == 4);
        // Waiting past frame 8 lets the replay run a few frames before the key is pressed.
        Phone.await("the replay", () -> game.screenMode == 1 && game.frame > 8);
        game.keyPressed('5');
        Phone.await("the results", () -> Phone.current(app) instanceof ScrollableTextCanvas
            && Phone.current(app) != app.mainMenu);
        // Staying below frame 64 shows that the key, not the end of the replay, opened the
        // results.
        assertTrue("a key ends the replay", game.frame < 64);
        ScrollableTextCanvas results = (ScrollableTextCanvas) Phone.current(app);
        // The results list holds only the total and the target; for this run of moves they are
        // 5500 against 1400.
        assertArrayEquals(new String[] {"TOTAL: 5500", "Target: 1400"}, results.lines);
        results.keyPressed(Phone.RIGHT_SOFT); // the results screen has no right command
        results.keyPressed(Phone.LEFT_SOFT);
        Phone.shows(app, app.mainMenu);
    }
}
