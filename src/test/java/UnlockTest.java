/*
 * Passes the first tune at the default skill with every key on Great. It checks that the second
 * tune then shows without the padding of a locked name while the third stays locked. The unlock
 * outlasts an exit and a restart, but switching the skill to ADVANCED shows the second tune locked
 * again, since unlocks are kept per skill.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UnlockTest {

    @Test
    public void passingATuneUnlocksTheNextOneAtThatSkillForGood() throws Exception {
        AppMOS app = Phone.startInEnglish();
        app.mainMenu.keyPressed(Phone.LEFT_SOFT);
        Phone.play(app);
        // Phase 4 for every move presses each key on its Great frame.
        Phone.dance(app, 4);
        Phone.await("the results", () -> Phone.current(app) instanceof ScrollableTextCanvas
            && Phone.current(app) != app.mainMenu);
        ((ScrollableTextCanvas) Phone.current(app)).keyPressed(Phone.LEFT_SOFT);
        Phone.shows(app, app.mainMenu);

        app.mainMenu.keyPressed(Phone.LEFT_SOFT);
        Phone.shows(app, app.songMenu);
        assertEquals("Music Makes", app.songMenu.lines[1]);
        assertEquals(" Like Blackwater ", app.songMenu.lines[2]);
        app.songMenu.keyPressed(Phone.RIGHT_SOFT);
        Phone.shows(app, app.mainMenu);
        app.mainMenu.keyPressed(Phone.RIGHT_SOFT);
        Phone.await("the exit", () -> Phone.exited(app));

        AppMOS next = Phone.english(Phone.restart(app));
        next.mainMenu.keyPressed(Phone.LEFT_SOFT);
        Phone.shows(next, next.songMenu);
        assertEquals("Music Makes", next.songMenu.lines[1]);
        next.songMenu.keyPressed(Phone.RIGHT_SOFT);
        next.mainMenu.keyPressed(Phone.DOWN);
        next.mainMenu.keyPressed(Phone.LEFT_SOFT);
        Phone.shows(next, next.settingsMenu);
        // One press of the left soft key on the skill line moves it from NORMAL to ADVANCED.
        next.settingsMenu.keyPressed(Phone.LEFT_SOFT);
        next.settingsMenu.keyPressed(Phone.RIGHT_SOFT);
        next.mainMenu.keyPressed(Phone.UP);
        next.mainMenu.keyPressed(Phone.LEFT_SOFT);
        Phone.shows(next, next.songMenu);
        assertEquals(" Music Makes ", next.songMenu.lines[1]);
    }
}
