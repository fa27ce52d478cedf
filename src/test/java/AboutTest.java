import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

public class AboutTest {

    @Test
    public void showsTheManifestVersionAndOkGoesBackToOptions() throws Exception {
        AppMOS app = Phone.startInEnglish();
        app.mainMenu.keyPressed(Phone.DOWN);
        app.mainMenu.keyPressed(Phone.LEFT_SOFT);
        Phone.shows(app, app.settingsMenu);
        // Two steps down from the first option reach the entry that opens the About form.
        app.settingsMenu.keyPressed(Phone.DOWN);
        app.settingsMenu.keyPressed(Phone.DOWN);
        app.settingsMenu.keyPressed(Phone.LEFT_SOFT);
        Phone.await("a form", () -> Phone.current(app) instanceof Form);
        Form form = (Form) Phone.current(app);
        assertEquals("About", form.getTitle());
        String text = ((StringItem) form.get(0)).getText();
        assertTrue(text, text.startsWith("Hello Kitty(R)\nBoogie Woogie\nVersion 1.0.0\n\u00A91976, 2003\n"));

        // OK on a form is a command rather than a key, so it is handed straight to the form's
        // listener.
        Phone.command(app, AppMOS.leftCommand);
        Phone.shows(app, app.settingsMenu);
        app.settingsMenu.keyPressed(Phone.RIGHT_SOFT);
        Phone.shows(app, app.mainMenu);
    }
}
