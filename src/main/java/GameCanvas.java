/*
 * Draws one screen of a rhythm-matching game on a MIDP Canvas and turns key presses into timed
 * hits. Each paint draws the background, a ring of orbiting dots, a dancer cut from sprite sheets,
 * a ring of eight cells holding upcoming moves, the score, a judgement label, a level icon and
 * status text. The shared counter frame counts eight sub-steps per cell: frame / 8 picks the cell
 * in moves and frame % 8 the sub-step within it. The public arrays, images and counters are never
 * filled here, so they must be set before the first paint or key press. hideNotify, showNotify and
 * the -4 key share the app's waiting, startTime and elapsedTime fields so that time spent hidden
 * or paused is added to startTime.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class GameCanvas extends Canvas {
    /**
     * Layout anchor that most positions below are derived from; with 8 and -10, arcX becomes 8,
     * dancerX -8 and dancerY 0.
     */
    int originX = 0 + 8;
    int originY = 0 - 10;
    public static final int MODE_NONE = 0;
    public static final int MODE_IMAGE = 5;
    public static final int MODE_TEXT = 1;
    public static final int MODE_ARC = 2;
    public static final int MODE_DISPLAY = 3;
    public static final int MODE_FONT = 4;
    /**
     * Number of frame positions in one full orbit of the dot ring; paint wraps frame + 4 into
     * 0..63.
     */
    public int cycleLength = 64;
    public int frameSpan = 7;
    public int spriteCount = 4;
    public int levelCount = 4;
    public int gap = 1 + 3;
    /**
     * Number of cells from the current one onward that paint draws each frame.
     */
    public int visibleCells = 5;
    public int arcX = 0 + originX;
    public int arcY = 1 + originY;
    public int[] tempos = new int[] {135, 130, 135, 135};
    /**
     * Top-left of the cell ring; with originX 8 and originY -10 this gives (18, 2), and
     * highlightX/Y sit 7 pixels up and left at (11, -5).
     */
    public int cellBaseX = 2 + originX + 8;
    public int cellBaseY = 3 + originY + 9;
    public int highlightX = cellBaseX - 7;
    public int highlightY = cellBaseY - 7;
    public int dancerX = -16 + originX;
    public int dancerY = 10 + originY;
    public int labelX = 1 + originX + 4;
    public int labelY = 4;
    public int pivot = 50 + 1;
    public int rowSpan = 30;
    public int charSpacing = 0;
    public int iconX = 0;
    public int iconBaseY = 76;
    public int iconRange = 70;
    public int valueX = 10 + 4;
    public int valueY = 76;
    public int flashMode = 0;
    /**
     * Row p holds eight x offsets for orbit position p within one quarter turn; only rows 0 to 16
     * are filled, and paint never indexes past 16.
     */
    public int[][] offsetXTable = new int[64 / 2 + 1][];
    public int[][] offsetYTable = new int[64 / 2 + 1][];
    /**
     * Rows describe the dots from outermost (index 0) to the centre (index 7, always 0); row 0
     * points straight up and row 16 straight right.
     */
    public int[] xSteps = new int[] {0, 17, 32, 34, 25, 18, 13, 10};
    public int[] ySteps = new int[] {0, 0, 0, 0 + 13, 15, 16, 17, 18};
    /**
     * Dot diameters by index, shrinking toward the centre; paint uses indices 1 to 7 and trims the
     * first one by 2.
     */
    public int[] radii = new int[] {17, 15, 13, 11, 9, 7, 5, 3};
    public Image circleImage;
    /**
     * Selects the centred banner in paint: 1 to 4 and 7 draw text, while 0, 5, 6 and anything
     * outside 1..7 draw nothing.
     */
    public int messageId;
    /**
     * Base y of each banner, indexed by messageId - 1.
     */
    private int[] messageYs = new int[] {30, 30, 30, 40, 40, 40, 40};
    /**
     * One move per cell: 0 means an empty cell, 1 to 4 index validKeys and moveImages after
     * subtracting 1.
     */
    public byte[] moves;
    /**
     * Pixel offsets of the eight cell slots around the ring, clockwise from the top slot at (32,
     * 0); cells reuse slots via index % 8.
     */
    private int[] cellX = new int[] {8 * 4, 53, 62, 53, 8 * 4, 9, 0, 9};
    private int[] cellY = new int[] {0, 2 * 4 + 3, 7 * 4 + 5, 54, 63, 54, 33, 11};
    /**
     * Six ints per dancer pose: source x, source y, width, height, then x and y draw offsets,
     * matching drawClipped's arguments.
     */
    public int[] frameMetrics;
    public byte[] frameData;
    /**
     * Pose number for every two frames, read with frame / 2, so its length times 2 is the number
     * of frames in the song.
     */
    public byte[] dancerFrames;
    /**
     * Key code expected for moves 1 to 4; these are the MIDP number-key codes for 4, 6, 1 and 3.
     */
    public int[] validKeys = new int[] {52, 54, 49, 51};
    /**
     * Raw key code last pressed, or 0 once it is released or the canvas is shown again.
     */
    public int lastKey;
    public int frame;
    /**
     * Only -1 draws the dot ring, the cells, score, label, icon and banners; any other value draws
     * a text line instead and stops after the dancer.
     */
    public int screenMode;
    public Image backgroundImage;
    public Image[] dancerImages;
    public Image[] moveImages;
    public Image cellFrame;
    public Image overlayImage;
    public Image iconImage;
    public Image spareImage;
    public Image cursorImage;
    public Image highlightImage;
    private AppMOS app;
    private Display display;
    /**
     * Judgement flags for the current cell; paint ranks miss above good above great when picking
     * the label.
     */
    boolean great = false;
    boolean good = false;
    boolean miss = false;
    /**
     * Sub-step at which a matching key was pressed; keyPressed only records a hit while this is -1
     * and writes 0 on any other key press.
     */
    public byte hitFrame;
    public int score;
    public int goodCount;
    public int greatCount;
    public int missCount;
    public int normalCount;
    /**
     * Treated as a percentage: paint raises the icon by iconLevel * iconRange / 100 pixels.
     */
    public int iconLevel;
    /**
     * Volatile so a write made on the event thread is seen by other threads.
     */
    volatile boolean keyPressedFlag;
    /**
     * Index into the app's strings for the judgement label, or -1 for no label; recomputed on
     * every paint.
     */
    int labelIndex = -1;

    /**
     * Clearing all three flags makes the next paint draw neither a highlight nor a label.
     */
    public final void clearFlags() {
        this.miss = false;
        this.good = false;
        this.great = false;
    }

    /**
     * Stamps the moment the canvas was hidden and marks the game as waiting.
     */
    public final void hideNotify() {
        this.app.elapsedTime = System.currentTimeMillis();
        this.app.waiting = true;
    }

    /**
     * Moves startTime forward by the time spent hidden, so elapsed time measured from startTime
     * leaves out that gap. lastKey is cleared so a key held before hiding cannot count as a press.
     */
    protected final void showNotify() {
        this.app.waiting = false;
        this.app.startTime += System.currentTimeMillis() - this.app.elapsedTime;
        this.lastKey = 0;
    }

    public GameCanvas(AppMOS app) {
        this.app = app;
        this.display = Display.getDisplay(this.app);
        this.moveImages = new Image[this.spriteCount];
        this.flashMode = 0;
        this.offsetXTable[0] = new int[] {0, 0, 0, 0, 0, 0, 0, 0};
        this.offsetYTable[0] = new int[] {0 - 39, 0 - 33, 0 - 26, 0 - 19, 0 - 13, 0 - 8, 0 - 4, 0};
        this.offsetXTable[1] = new int[] {4, 3, 2, 2, 1, 1, 0, 0};
        this.offsetYTable[1] = new int[] {0 - 39, 0 - 33, 0 - 26, 0 - 19, 0 - 13, 0 - 8, 0 - 4, 0};
        this.offsetXTable[2] = new int[] {8, 7, 5, 4, 3, 2, 1, 0};
        this.offsetYTable[2] = new int[] {0 - 39, 0 - 33, 0 - 26, 0 - 19, 0 - 13, 0 - 8, 0 - 4, 0};
        this.offsetXTable[3] = new int[] {12, 10, 8, 6, 4, 2, 1, 0};
        this.offsetYTable[3] = new int[] {0 - 38, 0 - 31, 0 - 25, 0 - 18, 0 - 12, 0 - 7, 0 - 4, 0};
        this.offsetXTable[4] = new int[] {15, 13, 10, 8, 5, 5 / 2 + 1, 2, 0};
        this.offsetYTable[4] = new int[] {0 - 36, 0 - 30, 0 - 23, 0 - 17, 0 - 11, 0 - 7, 0 - 3, 0};
        this.offsetXTable[5] = new int[] {18, 16, 11 + 1, 9, 6, 4, 2, 0};
        this.offsetYTable[5] = new int[] {0 - 34, 0 - 29, 0 - 22, 0 - 15, 0 - 10, 0 - 6, 0 - 2, 0};
        this.offsetXTable[6] = new int[] {21, 18, 11 + 2, 9, 6, 4, 2, 0};
        this.offsetYTable[6] = new int[] {0 - 32, 0 - 28, 0 - 21, 0 - 14, 0 - 9, 0 - 6, 0 - 3, 0};
        this.offsetXTable[7] = new int[] {28 * 9 / 10, 21, 15 + 1, 13 - 2, 8, 5, 2, 0};
        this.offsetYTable[7] = new int[] {0 - 30, 0 - 26, 0 - 19, 0 - 13, 0 - 9, 0 - 5, 0 - 2, 0};
        this.offsetXTable[8] = new int[] {25 * 19 / 20 + 4, 23, 16 + 1, 8 * 9 / 6, 8, 5, 2, 0};
        this.offsetYTable[8] = new int[] {0 - 28, 0 - 24, 0 - 18, 0 - 12, 0 - 8, 0 - 5, 0 - 2, 0};
        this.offsetXTable[9] = new int[] {30, 26, 19, 4 * 13 / 5 + 3, 9, 5, 2, 0};
        this.offsetYTable[9] = new int[] {0 - 25, 0 - 21, 0 - 16, 0 - 11, 0 - 8, 0 - 5, 0 - 2, 0};
        this.offsetXTable[10] = new int[] {31 + 1, 28, 21, 14, 9, 6, 3, 0};
        this.offsetYTable[10] = new int[] {0 - 21, 0 - 18, 0 - 13, 0 - 9, 0 - 6, 0 - 4, 0 - 2, 0};
        this.offsetXTable[11] = new int[] {17 * 2, 29, 22, 15, 5 * 1 * 2, 6, 2, 0};
        this.offsetYTable[11] = new int[] {0 - 18, 0 - 16, 0 - 12, 0 - 9, 0 - 6, 0 - 4, 0 - 2, 0};
        this.offsetXTable[12] = new int[] {2 * 18, 17 * 2 - 4, 23, 13 + 4, 11, 7, 3, 0};
        this.offsetYTable[12] = new int[] {0 - 15, 0 - 13, 0 - 10, 0 - 8, 0 - 5, 0 - 3, 0 - 2, 0};
        this.offsetXTable[13] = new int[] {38, 25 * 5 / 4, 25, 6 * 3, 12, 7, 4, 0};
        this.offsetYTable[13] = new int[] {0 - 12, 0 - 10, 0 - 8, 0 - 6, 0 - 4, 0 - 2, 0 - 1, 0};
        this.offsetXTable[14] = new int[] {19 * 2 + 1, 33, 13 * 2, 19, 13, 8, 4, 0};
        this.offsetYTable[14] = new int[] {0 - 8, 0 - 7, 0 - 5, 0 - 4, 0 - 3, 0 - 2, 0 - 1, 0};
        this.offsetXTable[15] = new int[] {19 * 2 + 1, 33, 13 * 2, 19, 13, 2 * 4, 2 * 2, 0};
        this.offsetYTable[15] = new int[] {0 - 4, 0 - 3, 0 - 2, 0 - 2, 0 - 1, 0 - 1, 0, 0};
        this.offsetXTable[16] = new int[] {78 / 2, 33, 26, 19, 13, 8, 4, 0};
        this.offsetYTable[16] = new int[] {0, 0, 0, 0, 0, 0, 0, 0};
    }

    /**
     * Clearing lastKey means a key has to be pressed again to match a later cell.
     */
    protected final void keyReleased(int keyCode) {
        this.lastKey = 0;
    }

    /**
     * Keeps the number keys 0 to 9 and the star and pound keys as their raw codes and maps every
     * other key to its game action. Game actions are 1 to 8 and the kept codes 35 to 57, so the
     * two sets cannot collide in the switch below.
     */
    private int normalizeKey(int keyCode) {
        if (keyCode != 48 && keyCode != 49 && keyCode != 50 && keyCode != 51
            && keyCode != 52 && keyCode != 53 && keyCode != 54
            && keyCode != 55 && keyCode != 56 && keyCode != 35
            && keyCode != 42 && keyCode != 57) {
            return getGameAction(keyCode);
        } else {
            return keyCode;
        }
    }

    protected final void keyPressed(int keyCode) {
        System.out.println("Canvas " + keyCode);
        this.keyPressedFlag = true;
        // Key -4 toggles waiting whenever screenMode is not 1; resuming adds the paused span to
        // startTime just as showNotify does.
        if (keyCode == -4 && this.screenMode != 1) {
            if (this.app.waiting) {
                try {
                    // The player restarts only if the app is not paused and sound is on; a failing
                    // start or stop is printed and the toggle still completes.
                    if (!this.app.paused && this.app.soundOn) {
                        this.app.player.start();
                    }
                } catch (Exception e) {
                    System.out.println(e.toString());
                }

                this.app.startTime += System.currentTimeMillis() - this.app.elapsedTime;
                this.app.waiting = false;
            } else {
                try {
                    if (this.app.soundOn) {
                        this.app.player.stop();
                    }
                } catch (Exception e) {
                    System.out.println(e.toString());
                }

                this.app.elapsedTime = System.currentTimeMillis();
                this.app.waiting = true;
            }
        }

        // Checked after the toggle, so this acts only if the game was already waiting before this
        // key.
        if (keyCode == -1 && this.app.waiting) {
            this.app.pauseGame();
            this.app.display.setCurrent(this.app.mainMenu);
        }

        // Up, down and fire plus the digits update lastKey and then fall through to the hit check;
        // left, right, game B, star, pound and unknown keys skip the update, so the check compares
        // the previous lastKey.
        switch(this.normalizeKey(keyCode)) {
        case 1:
        case 6:
        case 8:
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
            this.lastKey = keyCode;
        case 2:
        case 3:
        case 4:
        case 5:
        case 7:
        default:
            // Compares against the move of the cell after the current one; for example at frame
            // 21, cell 2 is current, moves[3] = 2 expects key code 54, and a match while armed
            // stores 21 % 8 = 5 in hitFrame.
            if (this.moves[this.frame / 8 + 1] > 0 && this.lastKey == this.validKeys[this.moves[this.frame / 8 + 1] - 1] && this.hitFrame == -1) {
                this.hitFrame = (byte)(this.frame % 8);
            } else {
                this.hitFrame = 0;
            }

        }
    }

    /**
     * Draws a sub-rectangle of a sprite sheet: the clip is set to the w by h box at (dx, dy) and
     * the whole sheet is drawn shifted by (sx, sy), so only that region shows. The clip is then
     * reset to the full screen for later draws.
     */
    private final void drawClipped(Graphics g, Image src, int dx, int dy, int sx, int sy, int w, int h) {
        g.setClip(dx, dy, w, h);
        g.drawImage(src, dx - sx, dy - sy, 16 | 4);
        g.setClip(0, 0, this.app.screenWidth, this.app.screenHeight);
    }

    protected final void paint(Graphics g) {
        g.drawImage(this.backgroundImage, 0, 0, 16 | 4);
        // The ring runs 4 frames ahead of frame; for example frame 62 gives position 66 % 64 = 2.
        int position = this.frame + 4;
        position %= this.cycleLength;
        if (this.screenMode == -1) {
            g.setClip(0, 0, this.app.screenWidth, this.app.screenHeight);
            g.setColor(16711935);

            // the offset tables cover a quarter turn; the other quarters mirror them
            for(int i = 1; i < 8; ++i) {
                int ddx;
                int ddy;
                // Each quarter of the orbit reuses the table by flipping sign and index. For
                // example position 20 uses row 32 - 20 = 12 with x added and y negated: dot 1
                // lands at 48 + 30 - 7 = 71 and 49 + 13 - 7 = 55.
                if (position > 48) {
                    ddx = this.offsetXTable[64 - position][i];
                    ddy = this.offsetYTable[64 - position][i];
                    ddx = 48 + -ddx - (8 - i);
                    ddy = 49 + ddy - (8 - i);
                } else {
                    if (position > 32) {
                        ddx = this.offsetXTable[position - 32][i];
                        ddy = this.offsetYTable[position - 32][i];
                        ddx = 48 + -ddx - (8 - i);
                        ddy = 49 + -ddy - (8 - i);
                    } else {
                        if (position > 16) {
                            ddx = this.offsetXTable[32 - position][i];
                            ddy = this.offsetYTable[32 - position][i];
                            ddx = 48 + ddx - (8 - i);
                            ddy = 49 + -ddy - (8 - i);
                        } else {
                            ddx = this.offsetXTable[position][i];
                            ddy = this.offsetYTable[position][i];
                            ddx = 48 + ddx - (8 - i);
                            ddy = 49 + ddy - (8 - i);
                        }
                    }
                }

                // The dot's diameter is also its box size; subtracting 8 - i moves each box up and
                // left as the dots grow.
                if (i == 1) {
                    g.fillArc(this.arcX + ddx, this.arcY + ddy, this.radii[i] - 2, this.radii[i] - 2, 0, 360);
                } else {
                    g.fillArc(this.arcX + ddx, this.arcY + ddy, this.radii[i], this.radii[i], 0, 360);
                }
            }
        }

        // position is reused here as the dancer pose, but only when flashMode is 0 or in sub-steps
        // 7; otherwise the orbit position computed above stays in it.
        if (this.flashMode == 0 || this.frame % 8 > 6) {
            position = this.dancerFrames[this.frame / 2];
        }

        int dancerFrame = position % 10;
        // The pose selects a row of six entries in frameMetrics, and the region drawn is 5 pixels
        // narrower than the stored width.
        this.drawClipped(g, this.dancerImages[dancerFrame / 10],
                         this.dancerX + this.frameMetrics[dancerFrame * 6 + 4] + 64,
                         this.dancerY + this.frameMetrics[dancerFrame * 6 + 5] + 96,
                         this.frameMetrics[dancerFrame * 6 + 0],
                         this.frameMetrics[dancerFrame * 6 + 1],
                         this.frameMetrics[dancerFrame * 6 + 2] - 5,
                         this.frameMetrics[dancerFrame * 6 + 3]);
        if (this.screenMode == -1) {
            for(int i = 0; i < 8; ++i) {
                g.drawImage(this.cellFrame,
                            this.cellBaseX + this.cellX[i] + 1,
                            this.cellBaseY + this.cellY[i] + 1,
                            20);
            }
        } else {
            g.setColor(0);
            g.setFont(Font.getFont(0, 1, 8));
            // Drawn with bottom-right anchoring, so (99, 78) is where the text ends.
            g.drawString(this.app.strings.texts[8], 99, 78, 32 | 8);
        }

        if (this.screenMode != -1) {
            return;
        }

        int first = this.frame / 8;

        // The second bound stops at the song's last cell, since dancerFrames covers length * 2
        // frames, or length * 2 / 8 cells.
        for(int i = first; i < first + this.visibleCells && i < this.dancerFrames.length * 2 / 8; ++i) {
            if (this.moves[i] > 0) {
                // The newest visible cell shows the cursor through a 7 by 10 window: sub-steps 0
                // to 3 shift the strip 100 pixels left so nothing shows, 4 and 5 show its first 7
                // pixels, 6 and 7 the next 7.
                if (i == first + this.visibleCells - 1) {
                    g.setClip(this.cellX[i % 8] + this.cellBaseX + 4, this.cellY[i % 8] + this.cellBaseY + 3, 7, 10);
                    g.drawImage(this.cursorImage,
                                this.cellX[i % 8] + this.cellBaseX - (this.frame % 8 < 4 ? 2 * 50 : (this.frame % 8 < 6 ? 0 : 7)) + 4,
                                this.cellY[i % 8] + this.cellBaseY + 3,
                                20);
                    g.setClip(0, 0, this.app.screenWidth, this.app.screenHeight);
                } else if (i == first) {
                    // The highlight clip is 30 wide and 31 high, its top raised to at least 3 and
                    // its height cut so it ends at the screen bottom.
                    g.setClip(this.cellX[i % 8] + this.highlightX,
                              this.cellY[i % 8] + this.highlightY < 3 ? 3 : this.cellY[i % 8] + this.highlightY,
                              30,
                              this.cellY[i % 8] + this.highlightY + 15 * 2 + 1 > this.app.screenHeight
                                      ? this.app.screenHeight - (this.cellY[i % 8] + this.highlightY)
                                      : 15 * 2 + 1);
                    // The highlight strip holds 30-pixel frames: great shows frames 0 then 1 at
                    // sub-steps 2 and 4, good shows frame 0 at sub-step 2, and miss shows frames 2
                    // then 3.
                    if (this.great) {
                        if (this.frame % 8 == 2) {
                            g.drawImage(this.highlightImage,
                                        this.cellX[i % 8] + this.highlightX,
                                        this.cellY[i % 8] + this.highlightY,
                                        20);
                        } else if (this.frame % 8 == 4) {
                            g.drawImage(this.highlightImage,
                                        this.cellX[i % 8] + this.highlightX - 30,
                                        this.cellY[i % 8] + this.highlightY,
                                        20);
                        }
                    } else if (this.good) {
                        if (this.frame % 8 == 2) {
                            g.drawImage(this.highlightImage,
                                        this.cellX[i % 8] + this.highlightX,
                                        this.cellY[i % 8] + this.highlightY,
                                        20);
                        }
                    } else if (this.miss) {
                        if (this.frame % 8 == 2) {
                            g.drawImage(this.highlightImage,
                                        this.cellX[i % 8] + this.highlightX - 60,
                                        this.cellY[i % 8] + this.highlightY,
                                        20);
                        } else if (this.frame % 8 == 4) {
                            g.drawImage(this.highlightImage,
                                        this.cellX[i % 8] + this.highlightX - 90,
                                        this.cellY[i % 8] + this.highlightY,
                                        20);
                        }
                    }

                    g.setClip(0, 0, this.app.screenWidth, this.app.screenHeight);
                } else {
                    // Cells between the first and last show their move's icon, picked by move
                    // value minus 1.
                    g.drawImage(this.moveImages[this.moves[i] - 1],
                                this.cellX[i % 8] + this.cellBaseX + 4,
                                this.cellY[i % 8] + this.cellBaseY + 3,
                                20);
                }
            }
        }

        this.drawScore(this.score, g, this.valueX, this.valueY);
        if (this.miss) {
            // These string indices pick the label text; miss wins if several flags are set.
            this.labelIndex = 30;
        } else if (this.good) {
            this.labelIndex = 28;
        } else if (this.great) {
            this.labelIndex = 27;
        } else {
            this.labelIndex = -1;
        }

        if (this.labelIndex != -1) {
            g.setClip(0, 0, 128, 96);
            g.setColor(0);
            g.setFont(Font.getFont(0, 0, 8));
            // Black copies one pixel left and right, then white on top, give the label a dark
            // edge. The x slides by charSpacing per sub-step; Java's remainder makes (frame - 1) %
            // 8 equal -1 at frame 0.
            g.drawString(this.app.strings.texts[this.labelIndex],
                         this.labelX + (this.frame - 1) % 8 * this.charSpacing - 1,
                         this.labelY,
                         16 | 4);
            g.drawString(this.app.strings.texts[this.labelIndex],
                         this.labelX + (this.frame - 1) % 8 * this.charSpacing + 1,
                         this.labelY,
                         16 | 4);
            g.setColor(16777215);
            g.drawString(this.app.strings.texts[this.labelIndex],
                         this.labelX + (this.frame - 1) % 8 * this.charSpacing,
                         this.labelY,
                         16 | 4);
        }

        g.setClip(0, 0, this.app.screenWidth, this.app.screenHeight);
        // Bottom-left anchored; for example iconLevel 50 puts its bottom at 76 - 50 * 70 / 100 =
        // 41.
        g.drawImage(this.iconImage,
                    this.iconX,
                    this.iconBaseY - this.iconLevel * this.iconRange / 100,
                    32 | 4);
        g.setFont(Font.getFont(0, 1, 8));
        // While waiting, two prompts are drawn in the bottom corners, each as four white copies
        // offset by one pixel followed by a black copy.
        if (this.app.waiting) {
            g.setColor(16777215);
            g.drawString(this.app.strings.texts[26],
                         this.app.screenWidth - 2 - 1,
                         this.app.screenHeight - 2 - 1,
                         32 | 8);
            g.drawString(this.app.strings.texts[26],
                         this.app.screenWidth - 2 - 1,
                         this.app.screenHeight - 2 + 1,
                         32 | 8);
            g.drawString(this.app.strings.texts[26],
                         this.app.screenWidth - 2 + 1,
                         this.app.screenHeight - 2 - 1,
                         32 | 8);
            g.drawString(this.app.strings.texts[26],
                         this.app.screenWidth - 2 + 1,
                         this.app.screenHeight - 2 + 1,
                         32 | 8);
            g.setColor(0);
            g.drawString(this.app.strings.texts[26],
                         this.app.screenWidth - 2,
                         this.app.screenHeight - 2,
                         32 | 8);
            g.setColor(16777215);
            g.drawString(this.app.strings.texts[7],
                         1,
                         this.app.screenHeight - 2 - 1,
                         32 | 4);
            g.drawString(this.app.strings.texts[7],
                         1,
                         this.app.screenHeight - 2 + 1,
                         32 | 4);
            g.drawString(this.app.strings.texts[7],
                         3,
                         this.app.screenHeight - 2 - 1,
                         32 | 4);
            g.drawString(this.app.strings.texts[7],
                         3,
                         this.app.screenHeight - 2 + 1,
                         32 | 4);
            g.setColor(0);
            g.drawString(this.app.strings.texts[7],
                         3,
                         this.app.screenHeight - 2,
                         32 | 4);
        } else {
            g.setColor(0);
            g.drawString(this.app.strings.texts[9], this.app.screenWidth - 2, this.app.screenHeight - 2, 32 | 8);
        }

        String firstLine = "";
        if (this.messageId > 0 && this.messageId < 8) {
            switch(this.messageId) {
            case 1:
                this.drawOutlinedText(g,
                                      this.app.strings.texts[34],
                                      this.app.screenWidth / 2,
                                      this.messageYs[this.messageId - 1] - 8,
                                      16776960,
                                      16711680);
                break;
            case 2:
                this.drawOutlinedText(g,
                                      this.app.strings.texts[35],
                                      this.app.screenWidth / 2,
                                      this.messageYs[this.messageId - 1] - 8,
                                      16776960,
                                      16711680);
                break;
            case 3:
                this.drawOutlinedText(g,
                                      this.app.strings.texts[36],
                                      this.app.screenWidth / 2,
                                      this.messageYs[this.messageId - 1] - 8,
                                      16776960,
                                      16711680);
                break;
            case 4:
                this.drawOutlinedText(g,
                                      this.app.strings.texts[37],
                                      this.app.screenWidth / 2,
                                      this.messageYs[this.messageId - 1] - 32,
                                      16776960,
                                      16711680);
                this.drawOutlinedText(g,
                                      this.app.strings.texts[38],
                                      this.app.screenWidth / 2,
                                      this.messageYs[this.messageId - 1] - 16,
                                      16776960,
                                      16711680);
                this.drawOutlinedText(g,
                                      this.app.strings.texts[39],
                                      this.app.screenWidth / 2,
                                      this.messageYs[this.messageId - 1],
                                      16776960,
                                      16711680);
                this.drawOutlinedText(g,
                                      this.app.strings.texts[40],
                                      this.app.screenWidth / 2,
                                      this.messageYs[this.messageId - 1] + 16,
                                      16776960,
                                      16711680);
                break;
            // Case 7 uses its own colours and two lines at 24 and 40.
            case 7:
                this.drawOutlinedText(g,
                                      this.app.strings.texts[41],
                                      this.app.screenWidth / 2,
                                      this.messageYs[this.messageId - 1] - 16,
                                      15263778,
                                      1669936);
                this.drawOutlinedText(g,
                                      this.app.strings.texts[42],
                                      this.app.screenWidth / 2,
                                      this.messageYs[this.messageId - 1],
                                      15263778,
                                      1669936);
                break;
            default:
                break;
            }
        }
    }

    /**
     * Draws the text four times in the border colour, shifted left, up-left, right and down-right,
     * then once in the fill colour. Anchoring is top and horizontal centre, so cx is the text's
     * middle and cy its top.
     */
    private final void drawOutlinedText(Graphics g, String text, int cx, int cy, int fg, int border) {
        g.setFont(Font.getFont(64, 1, 0));
        g.setColor(border);
        g.drawString(text, cx - 1, cy, 16 | 1);
        g.drawString(text, cx - 1, cy - 1, 16 | 1);
        g.drawString(text, cx + 1, cy, 16 | 1);
        g.drawString(text, cx + 1, cy + 1, 16 | 1);
        g.setColor(fg);
        g.drawString(text, cx, cy, 16 | 1);
    }

    /**
     * Same outline scheme as drawOutlinedText, with a black border and yellow fill, but anchored
     * bottom-left at (cx, cy). The clip is reset first so earlier clipped draws cannot cut the
     * number off.
     */
    private final void drawScore(int scoreRef, Graphics g, int cx, int cy) {
        g.setClip(0, 0, this.app.screenWidth, this.app.screenHeight);
        g.setFont(Font.getFont(64, 0, 8));
        g.setColor(0);
        g.drawString("" + scoreRef, cx - 1, cy, 32 | 4);
        g.drawString("" + scoreRef, cx - 1, cy - 1, 32 | 4);
        g.drawString("" + scoreRef, cx + 1, cy, 32 | 4);
        g.drawString("" + scoreRef, cx + 1, cy + 1, 32 | 4);
        g.setColor(16776960);
        g.drawString("" + scoreRef, cx, cy, 32 | 4);
    }
}
