import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

/** Starts the real MIDlet in MicroEmulator with no window, with the Siemens device profile, and waits on its screens. */
class Phone {
    static final int LEFT_SOFT = -1;
    static final int RIGHT_SOFT = -4;
    static final int UP = -59;
    static final int DOWN = -60;

    /** Starts the MIDlet as the phone does and waits for its language screen. */
    static AppMOS start() throws Exception {
        Headless.main(new String[] {"--propertiesjad", "target/classes/META-INF/MANIFEST.MF", "--appclassloader", "system",
            "--rms", "memory", "--device", "siemens/device.xml", "AppMOS"});
        return started(null);
    }

    /** After an exit: Start in MicroEmulator's launcher, which starts the MIDlet again on the same record stores. */
    static AppMOS restart(AppMOS old) {
        ((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
        return started(old);
    }

    private static AppMOS started(AppMOS old) {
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

    static Displayable current(AppMOS app) {
        return app.display == null ? null : app.display.getCurrent();
    }

    static boolean exited(AppMOS app) {
        return MIDletBridge.getCurrentMIDlet() != app;
    }

    /** A soft key on a form: MicroEmulator hands the command to the form's listener. */
    static void command(AppMOS app, Command command) {
        MIDletBridge.getMIDletAccess(app).getDisplayAccess().commandAction(command, current(app));
    }

    static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
