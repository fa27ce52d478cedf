
import org.junit.Test;

public class MainMenuTest {

    @Test
    public void movesWrapsSelectsAndExits() throws Exception {
        AppMOS app = Phone.startInEnglish();
        ScrollableTextCanvas menu = app.mainMenu;
        // 0 New Game, 1 Options, 2 Help, 3 Exit; up from the top wraps to the bottom and down from the bottom to the top
        menu.keyPressed(Phone.UP);
        menu.keyPressed(Phone.UP);
        // '8' moves down and '2' up, like the arrows; the path ends on Options.
        menu.keyPressed('8');
        menu.keyPressed('8');
        menu.keyPressed('2');
        menu.keyPressed(Phone.DOWN);
        menu.keyPressed(Phone.DOWN);
        menu.keyPressed('5');
        Phone.shows(app, app.settingsMenu);

        app.settingsMenu.keyPressed(Phone.RIGHT_SOFT);
        Phone.shows(app, menu);
        // Back from Options the selection stays on row 1, so UP reaches New Game.
        menu.keyPressed(Phone.UP);
        menu.keyPressed(Phone.LEFT_SOFT);
        Phone.shows(app, app.songMenu);

        app.songMenu.keyPressed(Phone.RIGHT_SOFT);
        Phone.shows(app, menu);
        menu.keyPressed(Phone.RIGHT_SOFT);
        Phone.await("the exit", () -> Phone.exited(app));
    }
}
