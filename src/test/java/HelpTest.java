/*
 * Opens Help, the third main-menu entry, with the select key and checks that the form shows help
 * text 14. OK returns to the main menu with the cursor still on Help, so one step up selects
 * Options.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

public class HelpTest {

    @Test
    public void showsTheHelpTextAndOkGoesBackToTheMainMenu() throws Exception {
        AppMOS app = Phone.startInEnglish();
        app.mainMenu.keyPressed(Phone.DOWN);
        app.mainMenu.keyPressed(Phone.DOWN);
        app.mainMenu.keyPressed('5');
        Phone.await("a form", () -> Phone.current(app) instanceof Form);
        Form form = (Form) Phone.current(app);
        assertEquals("Help", form.getTitle());
        assertEquals(app.strings.texts[14], ((StringItem) form.get(0)).getText());

        Phone.command(app, AppMOS.leftCommand);
        Phone.shows(app, app.mainMenu);
        app.mainMenu.keyPressed(Phone.UP);
        app.mainMenu.keyPressed(Phone.LEFT_SOFT);
        Phone.shows(app, app.settingsMenu);
    }
}
