/*
 * Plays the first tune and checks that the right soft key pauses the dance and then resumes it.
 * Pausing and then pressing the left soft key leaves for the main menu with the app suspended, and
 * a new game started from there runs fresh.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PauseTest {

    @Test
    public void rightSoftKeyPausesAndResumesLeftSoftKeyLeavesForTheMainMenu() throws Exception {
        AppMOS app = Phone.startInEnglish();
        app.mainMenu.keyPressed(Phone.LEFT_SOFT);
        Phone.play(app);
        GameCanvas game = app.gameCanvas;
        Phone.await("the dance", () -> game.frame > 20);

        game.keyPressed(Phone.RIGHT_SOFT);
        assertTrue(app.waiting);
        int frame = game.frame;
        // Half a second with no change in frame shows the game loop holds while paused.
        Thread.sleep(500);
        assertEquals(frame, game.frame);
        game.keyPressed(Phone.RIGHT_SOFT);
        Phone.await("the dance again", () -> game.frame > frame + 4);

        game.keyPressed(Phone.RIGHT_SOFT);
        game.keyPressed(Phone.LEFT_SOFT);
        Phone.shows(app, app.mainMenu);
        Thread.sleep(300);
        assertTrue(app.suspended);

        app.mainMenu.keyPressed(Phone.LEFT_SOFT);
        Phone.play(app);
        // A frame past 8 with waiting cleared shows the new game runs from its start rather than
        // staying paused.
        Phone.await("the new dance", () -> game.frame > 8 && !app.waiting);
    }
}
