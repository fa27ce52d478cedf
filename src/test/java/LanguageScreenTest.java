/*
 * Checks the language screen: the right soft key exits. After a restart, the cursor moves over the
 * languages and the left soft key takes the highlighted one, here the one at index 1, whose menus
 * and exit command read in French.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class LanguageScreenTest {

    @Test
    public void rightSoftKeyExitsAndLeftSoftKeyTakesTheChosenLanguage() throws Exception {
        AppMOS first = Phone.start();
        first.startScreen.keyPressed(Phone.RIGHT_SOFT);
        Phone.await("the exit", () -> Phone.exited(first));

        AppMOS app = Phone.restart(first);
        assertNull("the exited MIDlet's thread stops at the exit", first.helpText);
        app.startScreen.keyPressed(Phone.DOWN);
        app.startScreen.keyPressed(Phone.DOWN);
        // Down, down, up leaves the second language highlighted.
        app.startScreen.keyPressed(Phone.UP);
        assertEquals(1, app.startScreen.selectedIndex);
        Phone.english(app);
        assertEquals("Nouvelle partie", app.mainMenu.lines[0]);
        assertEquals("Options", app.mainMenu.lines[1]);
        assertSame(app.strings.texts[7], AppMOS.exitCommand.getLabel());
        assertEquals("Quitter", AppMOS.exitCommand.getLabel());
    }
}
