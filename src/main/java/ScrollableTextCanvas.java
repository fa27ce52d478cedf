/*
 * Draws a titled, vertically centred list of text lines on a fixed 101 by 80 area, and turns key
 * presses into either selection movement or direct menu actions on the AppMOS instance. showAt
 * puts the canvas on screen and polls every 50 ms, repainting, until keyPressed replaces the
 * sentinel result with a choice. paint and keyPressed share selectedIndex, firstVisible and
 * lastLine to agree on what is visible and highlighted. The action a select key triggers is picked
 * by comparing the title, by reference, with a literal or with entries of app.strings.texts, and
 * showForm swaps in a Form for long help or about text.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class ScrollableTextCanvas extends Canvas {
    /**
     * The drawing area is fixed at 101 by 80 pixels rather than read from getWidth or getHeight,
     * and the soft-key labels drawn at y 79 and x 100 rely on it.
     */
    int width = 101;
    int height = 80;
    /**
     * At most visibleLines rows are drawn at once, each lineHeight pixels apart, and a line longer
     * than 23 characters takes two rows.
     */
    int visibleLines = 6;
    Font headerFont;
    Font bodyFont;
    /**
     * Font parameters use the MIDP constants: face 0 is FACE_SYSTEM, style 1 is STYLE_BOLD, size 0
     * is SIZE_MEDIUM and size 8 is SIZE_SMALL.
     */
    int headerFontFace = 0;
    int headerFontSize = 0;
    int headerFontStyle = 1;
    int bodyFontFace = 0;
    int bodyFontSize = 8;
    int bodyFontStyle = 1;
    /**
     * Colours are packed 24-bit RGB ints passed straight to Graphics.setColor.
     */
    int headerColor = 13668368;
    int headerLineColor = 16316664;
    int headerTextColor = 0;
    int bodyTextColor = 1513546;
    int indentColor = 4210752;
    int highlightColor = 16711680;
    int backgroundColor = 0;
    int lineHeight = 12;
    String[] lines;
    /**
     * selectedIndex is the index into lines of the highlighted entry, firstVisible is the index of
     * the top drawn line, and lastLine is the final valid index.
     */
    private int selectedIndex;
    private int previousIndex;
    private int firstVisible;
    private int lastLine;
    private Command leftCommand;
    private Command rightCommand;
    /**
     * Holds 10000 while showAt waits; keyPressed sets it to the 1-based selection, and a failed
     * sleep sets it to -1.
     */
    private int result;
    /**
     * Shared by all instances; when set, it is tiled behind the list instead of filling the area
     * with backgroundColor.
     */
    public static Image backgroundImage;
    /**
     * A non-null headerImage suppresses the drawn title bar, and the constructor always clears it.
     */
    public Image headerImage;
    private String title;
    /**
     * When true, no highlight is drawn, and the up or down keys scroll the window instead of
     * moving a selection.
     */
    boolean hideHighlight;
    AppMOS app;

    ScrollableTextCanvas(AppMOS _app, String _title, String[] _lines, Command _leftCommand, Command _rightCommand, boolean _hideHighlight) {
        app = _app;
        // Each entry is copied into a new array, so later changes to the caller's array do not
        // affect this list.
        lines = new String[_lines.length];

        for(int i = 0; i < _lines.length; ++i) {
            lines[i] = new String(_lines[i]);
        }

        selectedIndex = 0;
        title = _title;
        leftCommand = _leftCommand;
        rightCommand = _rightCommand;
        hideHighlight = _hideHighlight;
        headerImage = null;
        headerFont = Font.getFont(headerFontFace, headerFontStyle, headerFontSize);
        bodyFont = Font.getFont(bodyFontFace, bodyFontStyle, bodyFontSize);
        // An empty array gives lastLine -1, so paint draws no lines.
        lastLine = lines.length - 1;
    }

    /**
     * Digit keys 48 to 57 (KEY_NUM0 to KEY_NUM9) pass through as raw codes, while other keys
     * become game actions such as UP 1, DOWN 6 and FIRE 8; raw digits stay above 47, so the two
     * ranges never collide.
     */
    private int toGameAction(int key) {
        switch(key) {
            case 48:
            case 49:
            case 50:
            case 51:
            case 52:
            case 53:
            case 54:
            case 55:
            case 56:
            case 57:
                return key;
            default:
                return this.getGameAction(key);
        }
    }

    /**
     * Shows the list with the first line selected and returns the same result as showAt.
     */
    public final int show(Display display) {
        return this.showAt(display, 0);
    }

    /**
     * Resets scrolling to the top, selects line ptr, and then blocks the calling thread until
     * keyPressed, delivered by the event system, sets result.
     */
    public final int showAt(Display display, int ptr) {
        result = 10000;
        previousIndex = 0;
        firstVisible = 0;
        selectedIndex = ptr;
        // Switches displays only when needed, so no redundant setCurrent is made while the canvas
        // is already shown.
        if(display.getCurrent() != this) {
            display.setCurrent(this);
        }

        // Blocks until a key press replaces the sentinel result.
        while(result == 10000) {
            try {
                Thread.sleep(50L);
            } catch (Exception e) {
                // An interrupted sleep ends the wait with -1 instead of a selection.
                result = -1;
            }

            this.repaint();
        }

        return result;
    }

    public final void paint(Graphics g) {
        // Tiles the image from the top-left with one extra column and row so that a partial tile
        // covers the remainder; for example, a 32-pixel tile gives 101/32+1 = 4 columns, or 128
        // pixels. Anchor 20 is TOP|LEFT.
        if(backgroundImage != null) {
            g.setClip(0, 0, this.width, this.height);

            for(int w = 0; w < this.width / backgroundImage.getWidth() + 1; ++w) {
                for(int h = 0; h < this.height / backgroundImage.getHeight() + 1; ++h) {
                    g.drawImage(backgroundImage, w * backgroundImage.getWidth(), h * backgroundImage.getHeight(), 20);
                }
            }
        } else {
            g.setColor(backgroundColor);
            g.fillRect(0, 0, width, height);
        }

        // Without a header image, draws a bar of font height plus 2 pixels with headerLineColor on
        // every odd row, giving a striped band behind the title.
        if(headerImage == null) {
            g.setFont(headerFont);
            g.setColor(headerColor);
            g.fillRect(0, 0, width, headerFont.getHeight() + 2);
            g.setColor(headerLineColor);

            for(int i = 0; i < headerFont.getHeight() + 2; ++i) {
                if(i % 2 != 0) {
                    g.drawLine(0, i, width, i);
                }
            }

            g.setColor(headerTextColor);
            // Anchor 16 is Graphics.TOP, so the centred title hangs 2 pixels below the top edge.
            g.drawString(title, width / 2, 2, 16 | Graphics.HCENTER);
        }

        g.setFont(bodyFont);
        // Rows to lay out are the lines left from firstVisible, capped at visibleLines; for
        // example, 10 lines scrolled to 7 give min(6, 3) = 3.
        int j = lastLine - firstVisible + 1 > visibleLines ? visibleLines : lastLine - firstVisible + 1;
        // Centres that many rows vertically below an offset of one font height; with a font 12
        // pixels high and 3 rows, (80-12)/2+12-36/2 = 28.
        int yStart = (height - bodyFont.getHeight()) / 2 + bodyFont.getHeight() - j * lineHeight / 2;

        // Lines longer than 23 characters are split at a space and take two rows.
        for(int i = 0; i <= lastLine; ++i) {
            if(lines[i].length() > 23) {
                yStart -= lineHeight / 2;
            }
        }

        // i counts screen rows and j counts lines, and the two diverge once a long line uses two
        // rows.
        int i = firstVisible;

        for(j = firstVisible; i < firstVisible + visibleLines && j <= lastLine; ++j) {
            String s = lines[j];
            // The highlight copy is drawn first, one pixel right and down, and the normal text is
            // drawn over it, so the selection shows as a coloured shadow.
            if(selectedIndex == j && !hideHighlight) {
                g.setColor(highlightColor);
                if(s.length() > 23) {
                    // Splits at the first space at or after the middle character, and the second
                    // half starts just after that space.
                    String s1 = s.substring(0, s.indexOf(' ', s.length() / 2));
                    String s2 = s.substring(s.indexOf(' ', s.length() / 2) + 1);
                    g.drawString(s1, (width - bodyFont.stringWidth(s1)) / 2 + 1, yStart + (i - firstVisible) * lineHeight + 2 + 1 - 5, 16 | Graphics.LEFT);
                    // The second highlighted half is skipped when it would fall below the last
                    // visible row.
                    if(i + 1 < firstVisible + visibleLines) {
                        g.drawString(s2, (width - bodyFont.stringWidth(s2)) / 2 + 1, yStart + (i - firstVisible + 1) * lineHeight - 2 + 1 - 5, 16 | Graphics.LEFT);
                    }
                } else {
                    g.drawString(s, (width - bodyFont.stringWidth(s)) / 2 + 1, yStart + (i - firstVisible) * lineHeight + 1 - 5, 16 | Graphics.LEFT);
                }
            }

            // Lines starting with a space character (code 32) are drawn in indentColor.
            if(s.toCharArray()[0] == 32) {
                g.setColor(indentColor);
            } else {
                g.setColor(bodyTextColor);
            }

            if(s.length() > 23) {
                String s1 = s.substring(0, s.indexOf(' ', s.length() / 2));
                String s2 = s.substring(s.indexOf(' ', s.length() / 2) + 1);
                g.drawString(s1, (width - bodyFont.stringWidth(s1)) / 2, yStart + (i - firstVisible) * lineHeight + 2 - 5, 16 | Graphics.LEFT);
                // The second half occupies the next row; if that row is outside the window,
                // painting stops here, which also skips the soft-key labels.
                ++i;
                if(i >= firstVisible + visibleLines) {
                    return;
                }

                g.drawString(s2, (width - bodyFont.stringWidth(s2)) / 2, yStart + (i - firstVisible) * lineHeight - 2 - 5, 16 | Graphics.LEFT);
                // Second halves sit 2 pixels higher than their row, and every later row shifts up
                // by those same 2 pixels.
                yStart -= 2;
            } else {
                g.drawString(s, (width - bodyFont.stringWidth(s)) / 2, yStart + (i - firstVisible) * lineHeight - 5, 16 | Graphics.LEFT);
            }

            ++i;
        }

        // Soft-key labels are drawn in black with anchor 32 (BOTTOM) at y 79, with the left label
        // at x 1 and the right label right-aligned at x 100.
        g.setColor(0);
        if(this.leftCommand != null) {
            g.drawString(leftCommand.getLabel(), 1, 79, 32 | Graphics.LEFT);
        }

        if(this.rightCommand != null) {
            g.drawString(rightCommand.getLabel(), 100, 79, 32 | Graphics.RIGHT);
        }

    }

    public final void keyPressed(int keyCode) {
        System.out.println("Muppet" + keyCode);
        // Key code -4 acts on the right soft command; labels and titles are compared with ==
        // against app.strings.texts entries, so only those same String objects match, not equal
        // copies.
        if(keyCode == -4 && rightCommand != null) {
            // Label texts[7] quits the app, and label texts[5] returns to the main menu when the
            // title is texts[23] or texts[25].
            if(rightCommand.getLabel() == app.strings.texts[7]) {
                app.destroyApp(true);
                app.notifyDestroyed();
            } else if(rightCommand.getLabel() == app.strings.texts[5]) {
                System.out.println(title);
                if(title == app.strings.texts[23]) {
                    System.out.println("Here");
                    app.display.setCurrent(app.mainMenu);
                } else if(title == app.strings.texts[25]) {
                    app.display.setCurrent(app.mainMenu);
                }
            }
        } else if(keyCode == -1 || keyCode == 53) {
            System.out.println(title);
            // Matches only a title passed as the literal "Main", which works because identical
            // string literals are interned.
            if(title == "Main") {
                // Main menu rows: row 0 resets and opens song selection, row 1 opens settings, row
                // 2 saves the current screen and shows help in a Form, and row 3 quits.
                switch(selectedIndex) {
                    case 0:
                        app.pauseGame();
                        app.resetGame();
                        app.formatSongTitles();
                        app.display.setCurrent(app.songMenu);
                        break;
                    case 1:
                        app.display.setCurrent(app.settingsMenu);
                        break;
                    case 2:
                        app.currentScreen = app.display.getCurrent();
                        this.showForm(app.strings.texts[11], app.helpText, "", app.strings.texts[8]);
                        break;
                    case 3:
                        app.destroyApp(true);
                        app.notifyDestroyed();
                }
            } else if(title == app.strings.texts[25]) {
                if(selectedIndex == 0) {
                    // Settings row 0 cycles skill through 0, 1, 2 and back to 0, and row 1 toggles
                    // sound; each rebuilds the setting labels before repainting, while row 2 shows
                    // the about text.
                    app.skill = (app.skill + 1) % 3;
                    app.buildSettingLabels();
                    System.out.println(app.skill);
                    repaint();
                } else if(selectedIndex == 1) {
                    app.soundOn = !app.soundOn;
                    app.buildSettingLabels();
                    System.out.println(app.soundOn);
                    repaint();
                } else if(selectedIndex == 2) {
                    app.currentScreen = app.display.getCurrent();
                    this.showForm(app.strings.texts[10], app.versionText, "", app.strings.texts[8]);
                }
            } else if(title == app.strings.texts[23]) {
                System.out.println("Here " + (selectedIndex + 1));
                // Song rows map to 1-based levels, so row 0 sets currentLevel 1, and keyReady is
                // set to true.
                app.currentLevel = selectedIndex + 1;
                app.keyReady = true;
            } else if(title == app.strings.texts[36]) {
                app.display.setCurrent(app.mainMenu);
            }
        }

        // The navigation below runs for every key, including after a select action above, and
        // previousIndex keeps the selection from before the move.
        previousIndex = selectedIndex;
        int action = this.toGameAction(keyCode);
        // On UP or key 2, the selection moves up within the window, else the window scrolls up,
        // else it wraps to the last line with the window at the bottom; for example, lastLine 9
        // gives firstVisible 9-6+1 = 4, and short lists clamp this to 0. With hideHighlight, only
        // the scroll branch applies.
        if(action == 1 || action == 50) {
            if(selectedIndex != firstVisible && !hideHighlight) {
                --selectedIndex;
            } else if(firstVisible > 0) {
                --firstVisible;
                --selectedIndex;
            } else if(!hideHighlight) {
                selectedIndex = lastLine;
                firstVisible = selectedIndex - visibleLines + 1;
                if(firstVisible < 0) {
                    firstVisible = 0;
                }
            }

            app.formatSongTitles();
            this.repaint();
        } else if(action == 6 || action == 56) {
            // On DOWN or key 8 at the window's bottom row, the selection either wraps to the top
            // from the last line or scrolls by one; elsewhere it wraps from the last line or steps
            // down.
            if(!hideHighlight) {
                if(selectedIndex == firstVisible + visibleLines - 1) {
                    if(selectedIndex == lastLine) {
                        firstVisible = 0;
                        selectedIndex = 0;
                    } else {
                        ++selectedIndex;
                        ++firstVisible;
                    }
                } else if(selectedIndex == lastLine) {
                    selectedIndex = 0;
                    firstVisible = 0;
                } else {
                    ++selectedIndex;
                }
            } else {
                // Without a highlight, the window scrolls until the last line sits on its bottom
                // row, while selectedIndex still advances.
                if(firstVisible + visibleLines - 1 < lastLine) {
                    ++firstVisible;
                }

                ++selectedIndex;
            }

            app.formatSongTitles();
            this.repaint();
        } else if(action != 8 && action != 53 && keyCode != -1) {
            this.repaint();
        } else {
            result = selectedIndex + 1;
        }
    }

    /**
     * Replaces the screen with a Form holding message; a non-empty r adds an OK command and a
     * non-empty l adds a BACK command, both stored in AppMOS static fields, and the app receives
     * their actions.
     */
    public final void showForm(String title, String message, String l, String r) {
        Form form = new Form(title);
        form.append(message);
        if(r.length() > 0) {
            AppMOS.leftCommand = new Command(r, Command.OK, 1);
            form.addCommand(AppMOS.leftCommand);
        }

        if(l.length() > 0) {
            AppMOS.rightCommand = new Command(l, Command.BACK, 2);
            form.addCommand(AppMOS.rightCommand);
        }

        form.setCommandListener(app);
        app.display.setCurrent(form);
        if(l.length() > 0) {
            form.removeCommand(AppMOS.leftCommand);
        }

        if(r.length() > 0 && AppMOS.rightCommand != null) {
            form.removeCommand(AppMOS.rightCommand);
        }

        form = null;
        // Drops the local reference and asks for garbage collection, while the Form stays alive as
        // the display's current screen.
        System.gc();
    }
}
