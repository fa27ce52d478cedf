/*
 * Checks the tune list on a fresh start: only the first tune is open, locked names are padded with
 * a space on each side, and the right soft key goes back to the main menu.
 */
import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class SongListTest {

    @Test
    public void listsTheTunesIndentingTheLockedOnesAndBackReturns() throws Exception {
        AppMOS app = Phone.startInEnglish();
        app.mainMenu.keyPressed(Phone.LEFT_SOFT);
        Phone.shows(app, app.songMenu);
        assertArrayEquals(new String[] {"She Moves", " Music Makes ", " Like Blackwater ", " Return of Nothing "},
            app.songMenu.lines);
        app.songMenu.keyPressed(Phone.RIGHT_SOFT);
        Phone.shows(app, app.mainMenu);
    }
}
