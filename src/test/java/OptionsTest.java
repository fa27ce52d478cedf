/*
 * Changes both options, exits, restarts and checks that the new instance reads the saved values
 * back into its Options lines. On the skill line the left soft key cycles NORMAL, ADVANCED, STAR
 * DANCER and back, so the fourth press leaves ADVANCED, skill 1.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class OptionsTest {

    @Test
    public void skillAndSoundAreSavedOnExitAndReadAtTheNextStart() throws Exception {
        AppMOS app = Phone.startInEnglish();
        app.mainMenu.keyPressed(Phone.DOWN);
        app.mainMenu.keyPressed(Phone.LEFT_SOFT);
        ScrollableTextCanvas options = app.settingsMenu;
        Phone.shows(app, options);
        assertEquals("Skill NORMAL", options.lines[0]);
        assertEquals("Sound ON", options.lines[1]);
        options.keyPressed(Phone.LEFT_SOFT);
        assertEquals("Skill ADVANCED", options.lines[0]);
        options.keyPressed(Phone.LEFT_SOFT);
        assertEquals("Skill STAR DANCER", options.lines[0]);
        options.keyPressed(Phone.LEFT_SOFT);
        assertEquals("Skill NORMAL", options.lines[0]);
        options.keyPressed(Phone.LEFT_SOFT);
        // Down moves to the sound line, where the left soft key turns sound from ON to OFF.
        options.keyPressed(Phone.DOWN);
        options.keyPressed(Phone.LEFT_SOFT);
        assertEquals("Sound OFF", options.lines[1]);

        options.keyPressed(Phone.RIGHT_SOFT);
        Phone.shows(app, app.mainMenu);
        // The restart below reuses the same in-memory record stores, so the values must be saved
        // by this exit.
        app.mainMenu.keyPressed(Phone.RIGHT_SOFT);
        Phone.await("the exit", () -> Phone.exited(app));

        AppMOS next = Phone.english(Phone.restart(app));
        assertEquals(1, next.skill);
        assertEquals("Skill ADVANCED", next.settingsMenu.lines[0]);
        assertEquals("Sound OFF", next.settingsMenu.lines[1]);
    }
}
