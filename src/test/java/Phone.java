import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

/** Starts the real MIDlet in MicroEmulator with no window, with the Siemens device profile, and waits on its screens. */
class Phone {
    /**
     * Key codes as the Siemens device profile hands them to keyPressed.
     */
    static final int LEFT_SOFT = -1;
    static final int RIGHT_SOFT = -4;
    static final int UP = -59;
    static final int DOWN = -60;

    /** Starts the MIDlet as the phone does and waits for its language screen. */
    static AppMOS start() throws Exception {
        Headless.main(new String[] {"--propertiesjad", "target/classes/META-INF/MANIFEST.MF", "--appclassloader", "system",
            "--rms", "memory", "--device", "siemens/device.xml", "AppMOS"});
        // With null, any instance with a language screen counts.
        return started(null);
    }

    /** After an exit: Start in MicroEmulator's launcher, which starts the MIDlet again on the same record stores. */
    static AppMOS restart(AppMOS old) {
        ((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
        return started(old);
    }

    private static AppMOS started(AppMOS old) {
        // AppMOS.instance still holds the old MIDlet until the new one starts, so the old one is
        // excluded.
        await("the language screen", () -> AppMOS.instance != old && AppMOS.instance.startScreen != null
            && current(AppMOS.instance) == AppMOS.instance.startScreen);
        return AppMOS.instance;
    }

    /** Starts the MIDlet and takes English on the language screen. */
    static AppMOS startInEnglish() throws Exception {
        return english(start());
    }

    static AppMOS english(AppMOS app) {
        app.startScreen.keyPressed(LEFT_SOFT);
        await("the main menu", () -> app.mainMenu != null && current(app) == app.mainMenu);
        return app;
    }

    /** Waits for the screen that a key or command sets, as MicroEmulator shows it after the key. */
    static void shows(AppMOS app, Displayable screen) {
        await(String.valueOf(screen), () -> current(app) == screen);
    }

    /** Chooses the highlighted tune, waits for "Press any key..." and presses a key on the loading screen. */
    static void play(AppMOS app) {
        shows(app, app.songMenu);
        app.songMenu.keyPressed('5');
        // Compared by identity, so the message must be that very string from the table.
        await("Press any key...", () -> current(app) instanceof LoadingCanvas
            && ((LoadingCanvas) current(app)).message == app.strings.texts[22]);
        ((LoadingCanvas) current(app)).keyPressed('5');
        shows(app, app.gameCanvas);
    }

    /**
     * Dances the level: each move's key is pressed at the given frame of the step before the move
     * (4 is Great, 2 or 6 Good), or a wrong key for -1, the last phase standing for the remaining moves.
     * Returns the labels the game canvas painted for the moves.
     */
    static String dance(AppMOS app, int... phases) {
        GameCanvas game = app.gameCanvas;
        String labels = "";
        int move = 0;
        // Step 0 is skipped; a step spans 8 frames, four dancer bytes per step.
        for (int step = 1; step < game.dancerFrames.length / 4; step++) {
            int cell = game.moves[step];
            if (cell == 0) {
                continue;
            }
            int phase = phases[Math.min(move++, phases.length - 1)];
            // The key falls in the step before the move, e.g. step 3 with phase 4 at frame 20; a
            // wrong key always at phase 4.
            int frame = 8 * (step - 1) + (phase < 0 ? 4 : phase);
            await("frame " + frame, () -> game.frame >= frame);
            int key = phase < 0 ? '5' : game.validKeys[cell - 1];
            game.keyPressed(key);
            game.keyReleased(key);
            // The move is judged by 8 * step + 4, e.g. step 3 by frame 28, before its label is
            // read.
            int judged = 8 * step + 4;
            await("frame " + judged, () -> game.frame >= judged);
            // A negative labelIndex means no label was painted, shown as "-".
            labels += game.labelIndex < 0 ? "-" : app.strings.texts[game.labelIndex].trim();
        }
        return labels;
    }

    static Displayable current(AppMOS app) {
        // display is null until the MIDlet sets it up.
        return app.display == null ? null : app.display.getCurrent();
    }

    static boolean exited(AppMOS app) {
        // Exited once MicroEmulator's current MIDlet is no longer this one.
        return MIDletBridge.getCurrentMIDlet() != app;
    }

    /** A soft key on a form: MicroEmulator hands the command to the form's listener. */
    static void command(AppMOS app, Command command) {
        MIDletBridge.getMIDletAccess(app).getDisplayAccess().commandAction(command, current(app));
    }

    static void await(String what, BooleanSupplier condition) {
        // Gives up after 20 seconds, polling every millisecond.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
