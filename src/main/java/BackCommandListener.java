/*
 * Routes soft-key commands for a LoadingCanvas: only the shared AppMOS.exitCommand has an effect,
 * setting the owning app's status to 2, and every other command is ignored.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

class BackCommandListener implements CommandListener {
    private final LoadingCanvas owner;

    BackCommandListener(LoadingCanvas canvas) {
        owner = canvas;
    }

    public final void commandAction(Command command, Displayable displayable) {
        if (command == AppMOS.exitCommand) {
            LoadingCanvas.getApp(owner).status = 2;
        }
    }
}
