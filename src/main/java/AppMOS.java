/*
 * A rhythm dance game: one worker thread, started from startApp, lets the player choose a language
 * and builds the menus. It loads shared art, then loops, loading each level's MIDI music and
 * packed data, running a countdown and stepping a frame counter in time with the music while
 * judging key timing. UI callbacks never block; commandAction, destroyApp and the canvases talk to
 * that thread only through shared fields (status, commandResult, pendingCommand, waiting,
 * suspended, keyReady), which the thread polls between short sleeps. initialize must run before
 * loadAssets, and loadResources before any takeResource call.
 */
import com.siemens.mp.media.Manager;
import com.siemens.mp.media.Player;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

public class AppMOS
  extends MIDlet
  implements CommandListener, Runnable
{
	int screenWidth = 101;
	int screenHeight = 80;
	LanguageMenuCanvas startScreen;
	LanguageTable strings = new LanguageTable();
	Displayable currentScreen;
	public String helpText;
	String versionText = "";
	static String selectLabel = null;
	public Display display;
	public GameCanvas gameCanvas;
	private LoadingCanvas loadingCanvas;
	public ScrollableTextCanvas mainMenu;
	public ScrollableTextCanvas pauseMenu;
	public ScrollableTextCanvas songMenu;
	public ScrollableTextCanvas settingsMenu;
	Player player;
	public int skill;
	public boolean soundOn = true;
	public SettingsStore settings;
	/**
	 * Set by the constructor to the running MIDlet so other classes can reach it statically.
	 */
	static AppMOS instance;
	public boolean started = false;
	public boolean exitRequested = false;
	public boolean paused;
	public int tempo;
	public boolean waiting;
	/**
	 * Filled once at construction, before run() installs the chosen language. These entries keep
	 * the String references read then, whatever setTexts later does.
	 */
	public String[] menuLabels = { strings.texts[1], strings.texts[2], strings.texts[3], strings.texts[4] };
	public int result;
	public int score;
	public long startTime;
	public long elapsedTime;
	/**
	 * Added to the start time, so a value of -100 makes elapsed time read 100 ms larger and beats
	 * come due 100 ms earlier than the music start.
	 */
	public static int latency = -100;
	public int threshold;
	int greatScore;
	int goodScore;
	int normalScore;
	public static Command leftCommand;
	public static Command rightCommand;
	public static Command backCommand;
	public static Command selectCommand;
	public static Command exitCommand;
	public static Command okCommand;
	public static Command pauseCommand;
	/**
	 * 1 or 2 after the left or right dialog command, -1 after destroyApp, 0 while nothing has been
	 * chosen; any nonzero value ends waitForKey and showDialog waits.
	 */
	public int commandResult;
	/**
	 * 0 means no event, 1 means select or OK was pressed, 2 means an image failed to load, and -1
	 * means destroyApp ran; it also receives the result screen's return value.
	 */
	public int status;
	/**
	 * 6 marks a pause request from commandAction; handleInput consumes it and resets it to 0.
	 */
	public int pendingCommand;
	public int phase = 0;
	/**
	 * While true, the main loop loads and starts the current level on its next pass instead of
	 * stepping the game.
	 */
	public boolean suspended;
	/**
	 * Table of named byte blocks from the last loaded pack; takeResource hands each block out only
	 * once.
	 */
	public LoadedResource[] resources;
	public int currentLevel = 0;
	String[] labels = null;
	/**
	 * The main loop waits for this to become true before loading a level, then clears it.
	 */
	boolean keyReady = false;




/**
 * Steps the dance by one frame, where eight frames make one step and moves[frame / 8] holds that
 * step's move. Frame 8k clears the feedback flags and frame 8k+1 judges hitFrame, so the flags
 * always describe the step just judged.
 */
public final void advanceBeat()
  {
    gameCanvas.frame += 1;
    if (gameCanvas.frame % 8 == 0)
    {
      gameCanvas.clearFlags();
    }
    else
    {
      if (gameCanvas.frame % 8 == 1) {
        gameCanvas.flashMode = 0;
      }
      // the player's input is judged once per step that has a move
      if ((gameCanvas.frame % 8 == 1) && (gameCanvas.frame > 0) && (gameCanvas.frame < 2 * gameCanvas.dancerFrames.length) &&
        (gameCanvas.moves[(gameCanvas.frame / 8)] > 0))
      {
        // hitFrame 3 to 5 is great, 2 or 6 good, 1 or 7 normal, and 0 or -1 a miss; -1 is the
        // value left when no key was registered for the step.
        if ((gameCanvas.hitFrame == 4) || (gameCanvas.hitFrame == 3) || (gameCanvas.hitFrame == 5))
        {
          gameCanvas.greatCount += 1;
          gameCanvas.great = true;
        }
        else if ((gameCanvas.hitFrame == 0) || (gameCanvas.hitFrame == -1))
        {
          gameCanvas.missCount += 1;
          gameCanvas.miss = true;
          gameCanvas.flashMode = 1;
        }
        else if ((gameCanvas.hitFrame == 7) || (gameCanvas.hitFrame == 1))
        {
          gameCanvas.normalCount += 1;
        }
        else if ((gameCanvas.hitFrame == 2) || (gameCanvas.hitFrame == 6))
        {
          gameCanvas.goodCount += 1;
          gameCanvas.good = true;
        }
        int total = gameCanvas.greatCount + gameCanvas.missCount + gameCanvas.goodCount + gameCanvas.normalCount;
        // Weighted accuracy scaled down by misses, for example 2 great, 1 good and 1 miss give
        // 13*100/101 = 12, then 12*100/4 = 300, then 300/5 = 60.
        gameCanvas.iconLevel = ((5 * gameCanvas.greatCount + 3 * gameCanvas.goodCount) * 100 / (100 + gameCanvas.missCount) * 100 / total) / 5;
        // great and good stay set until the next frame 8k, so the bonus matches this step; a
        // normal hit adds nothing and a miss wipes the running score.
        gameCanvas.score += (gameCanvas.great ? 2 : gameCanvas.good ? 1 : 0);
        if (gameCanvas.miss) {
          gameCanvas.score = 0;
        }
        // Resetting to -1 means the next step counts as a miss unless a key press sets hitFrame
        // again.
        gameCanvas.hitFrame = -1;
      }
    }
  }

  public final void pauseApp() {}

  public AppMOS()
  {
    instance = this;
  }

  /**
   * Tries the JAR path first, then the bytes of the same name in the loaded resource table, which
   * that lookup consumes. If both fail, including a null block whose length access throws, it sets
   * status to 2, which every caller checks after the load.
   */
  public final Image loadImage(String path)
  {
		Image i = null;
		try
		{
			i = Image.createImage(path);
		}
		catch (Exception e) {}
		if (i == null) {
			try
			{
				byte[] arr = takeResource(path);
				i = Image.createImage(arr, 0, arr.length);
			}
			catch (Exception e) {}
		}
		if (i == null) {
			status = 2;
		}
		System.gc();
		return i;
	}

  /**
   * The first call starts the worker thread; later calls, on resume, clear waiting so the main
   * loop stops idling.
   */
  public final void startApp()
  {
    if (!started)
    {
      new Thread(this).start();
      started = true;
    }
    else
    {
      waiting = false;
    }
  }

  /**
   * Setting both status and commandResult to -1 is the exit signal the main loop tests, and it
   * also ends any pending waitForKey or showDialog loop. Settings are saved with errors ignored,
   * then the method pauses 200 ms.
   */
  public final void destroyApp(boolean unconditional)
  {
    waiting = false;
    status = -1;
    commandResult = -1;
    try
    {
      settings.setSkill(skill);
      settings.setSoundOn(soundOn);
      settings.save();
    }
    catch (Exception e) {}
    try
    {
      Thread.sleep(200L);
    }
    catch (InterruptedException e) {}
  }

  public final void commandAction(Command command, Displayable displayable)
  {
    if (command == leftCommand)
    {
      // Restores the screen recorded before the dialog, since showDialog itself never switches
      // back.
      display.setCurrent(currentScreen);
      commandResult = 1;
    }
    else if (command == rightCommand)
    {
      commandResult = 2;
    } else if ((command == List.SELECT_COMMAND) || (command == okCommand))
    {
      // A nonzero status ends waitForKey early, which is how OK or list select skips a wait.
      status = 1;
    }
    else if (command == pauseCommand)
    {
      pendingCommand = 6;
    }
  }

  /**
   * Example: 10 great, 4 good, 2 normal and 4 miss give total 20 and score 12400. At skill 1 the
   * threshold is 20*250 = 5000, so the level passes. Result 0 means passed on the last level or
   * already recorded, 1 a first pass (the progress digit is stored), 2 above three quarters of the
   * threshold, and 3 below it.
   */
  public final void computeScore()
  {
    int total = gameCanvas.greatCount + gameCanvas.missCount + gameCanvas.goodCount + gameCanvas.normalCount;
    greatScore = (gameCanvas.greatCount * 1000);
    goodScore = (gameCanvas.goodCount * 500);
    normalScore = (gameCanvas.normalCount * 200);
    score = (greatScore + goodScore + normalScore);
    threshold = (total * (200 + 50 * skill));
    if (score >= threshold)
    {
      if (currentLevel == gameCanvas.levelCount)
      {
        result = 0;
      }
      else if (!settings.meetsThreshold(currentLevel, skill))
      {
        result = 1;
        settings.setProgressDigit(currentLevel, skill);
      }
      else
      {
        result = 0;
      }
    }
    else if (score > threshold / 4 * 3)
    {
      result = 2;
    }
    else
    {
      result = 3;
    }
    phase = 1;
    saveSettings();
  }

  /**
   * Pads song entries 1 to 3 with spaces when that song's threshold is not yet met at the current
   * skill; entry 0 always keeps its plain title. It reads the labels field, which must hold the
   * song titles that loadAssets puts there.
   */
  public final void formatSongTitles()
  {
    for (int i = 1; i < 4; i++) {
      if (!settings.meetsThreshold(i, skill))
        songMenu.lines[i] = " " + labels[i] + " ";
      else
        songMenu.lines[i] = labels[i];
    }
  }

  public final void buildSettingLabels()
  {
    // Skill 0 and 1 get their own names; any other value shows the third name.
    if (skill == 0)
      settingsMenu.lines[0] = (strings.texts[15] + strings.texts[16]);
    else if (skill == 1)
      settingsMenu.lines[0] = (strings.texts[15] + strings.texts[17]);
    else
      settingsMenu.lines[0] = (strings.texts[15] + strings.texts[18]);
    if (soundOn)
      settingsMenu.lines[1] = (strings.texts[19] + strings.texts[20]);
    else
      settingsMenu.lines[1] = (strings.texts[19] + strings.texts[21]);
  }

  /**
   * Sets suspended so the main loop reloads currentLevel on its next pass, restarts the frame
   * counter at 2, zeroes every judgement count and stops the music if a player exists.
   */
  public final void resetGame()
  {
    paused = false;
    waiting = false;
    suspended = true;
    gameCanvas.frame = 2;
    gameCanvas.score = 0;
    gameCanvas.iconLevel = 0;
    gameCanvas.clearFlags();
    gameCanvas.hitFrame = -1;
    gameCanvas.missCount = 0;
    gameCanvas.normalCount = 0;
    gameCanvas.greatCount = 0;
    gameCanvas.goodCount = 0;
    gameCanvas.screenMode = -1;
    gameCanvas.flashMode = 0;
    try
    {
      if (player != null)
      {
        player.stop();
      }
    } catch (Exception e) {
    }
  }

  /**
   * paused stops the main loop calling advanceBeat, and clearing lastKey drops a stale key press.
   */
  public final void pauseGame() {
    paused = true;
    waiting = false;
    suspended = true;
    gameCanvas.lastKey = 0;
  }

  /**
   * Shows message messageId and repaints every 100 ms until a key, command, status change, pause
   * request or the timeout ends the wait. It returns false only when interrupted. Only lastKey is
   * cleared here, so callers reset commandResult, status and pendingCommand themselves.
   */
  public final boolean waitForKey(int timeoutMillis, int messageId, boolean clearMessage)
  {
    long start = System.currentTimeMillis();
    gameCanvas.messageId = messageId;
    while ((gameCanvas.lastKey == 0) && (commandResult == 0) && (status == 0) && (pendingCommand == 0) &&
      (System.currentTimeMillis() - start <= timeoutMillis)) {
      try
      {
        Thread.sleep(100L);
        gameCanvas.repaint();
      }
      catch (Exception e)
      {
        return false;
      }
    }
    gameCanvas.lastKey = 0;
    if (clearMessage)
    {
      gameCanvas.messageId = 0;
      gameCanvas.repaint();
    }
    return true;
  }

  /**
   * Blocks the worker thread on a modal form until commandAction or destroyApp sets commandResult,
   * returning 1 for left, 2 for right and -1 after destroy, or 0 if interrupted. An empty label
   * adds no command for that side.
   */
  public final int showDialog(String title, String text, String rightLabel, String leftLabel)
  {
    commandResult = 0;
    Form form = new Form(title);
    form.append(text);
    if (leftLabel.length() > 0)
    {
      // Held in the static field because commandAction recognises the command by identity.
      leftCommand = new Command(leftLabel, Command.SCREEN, 1);
      form.addCommand(leftCommand);
    }
    if (rightLabel.length() > 0)
    {
      rightCommand = new Command(rightLabel, Command.BACK, 2);
      form.addCommand(rightCommand);
    }
    form.setCommandListener(this);
    display.setCurrent(form);
    while (commandResult == 0)
    {
      try
      {
        Thread.sleep(100L);
      }
      catch (InterruptedException e)
      {
        break;
      }
    }
    if (leftLabel.length() > 0)
      form.removeCommand(leftCommand);
    if (rightLabel.length() > 0)
      form.removeCommand(rightCommand);
    form = null;
    System.gc();
    return commandResult;
  }

  public final void saveSettings()
  {
    settings.setSkill(skill);
    settings.setSoundOn(soundOn);
    try
    {
      settings.save();
    } catch (Exception e) {
    }
  }
  /**
   * Drops the previous level's move, dancer and logo data and the resource table before a new
   * level loads.
   */
  public final void releaseImages() {
    gameCanvas.moves = null;
    gameCanvas.dancerFrames = null;
    loadingCanvas.logo = null;
    resources = null;
    System.gc();
  }

  /**
   * Finds the entry whose label equals name exactly, leading slash included, and returns its
   * bytes. It clears the stored reference, so a second request for the same name returns null. No
   * table, or an empty first slot, also gives null.
   */
  public final byte[] takeResource(String name)
  {
    byte[] data = null;
    if ((resources == null) || (resources[0] == null))
    {
      return null;
    }
    for (int i = 0; i < resources.length; i++) {
      if (name.compareTo(resources[i].label) == 0)
      {
        data = resources[i].data;
        resources[i].data = null;
        break;
      }
    }
    return data;
  }

  /**
   * The pack holds a one-byte count, then for each entry a ten-char name and an int length, then
   * all data blocks in header order. A count byte above 127 reads as negative, the allocation
   * throws, and the method returns false.
   */
  public final boolean loadResources(String path)
  {
    try
    {
      InputStream input = getClass().getResourceAsStream(path);
      DataInputStream dataInput = new DataInputStream(input);
      resources = new LoadedResource[dataInput.readByte()];
      char[] nameChars = new char[10];
      for (int j = 0; j < resources.length; j++) {
        int nameLength = 0;
				boolean ended = false;
				// names are stored in 10 chars, padded with zeros
				for (int k = 0; k < 10; k++)
				{
					nameChars[k] = dataInput.readChar();
					if ((ended) || (nameChars[k] == 0)) {
						ended = true;
					} else {
						nameLength++;
					}
				}
				resources[j] = new LoadedResource();
				// Labels get a leading slash so they match the JAR-style paths callers pass to
				// takeResource.
				resources[j].label = "/" + new String(nameChars, 0, nameLength);
				resources[j].length = dataInput.readInt();
				resources[j].data = new byte[resources[j].length];
			}
      for (int j = 0; j < resources.length; j++)
      {
        // Zero-length entries have nothing in the data section, so reading is skipped to stay
        // aligned with the next block.
        if (resources[j].length <= 0) continue;
        dataInput.readFully(resources[j].data, 0, resources[j].length);
      }

      dataInput.close();
      input = null;
      dataInput = null;
      System.gc();
    }
    catch (Exception e)
    {
      return false;
    }
    return true;
  }

	/**
	 * The level number indexes tempos at level - 1 and is spliced into the music and pack file
	 * names. Steps run in order: open the MIDI player, load the level pack, take the moves for the
	 * current skill and the dancer frames, then read the frame metrics. It ends by waiting for the
	 * loading canvas to report finished, and any failure returns false.
	 */
	public final boolean loadLevel(int level)
	{
		status = 0;
		loadingCanvas.tick();
		tempo = gameCanvas.tempos[(level - 1)];
		try
		{
			System.out.println("Here");
			if (player != null) {
				// The previous level's player is closed before a new one replaces it.
				player.close();
			}
			player = Manager.createPlayer(getClass().getResourceAsStream("/dance" + level + ".mid"), "audio/x-mid");
			System.out.println("Here end");
		}
		catch (Exception e)
		{
			System.out.println("Error " + e.toString());
			return false;
		}
		loadingCanvas.tick();
		if (status == 2) {
			return false;
		}
		System.out.println(1);
		if (!loadResources("/res1" + level + ".dat")) {
			return false;
		}
		loadingCanvas.tick();
		if (status == 2) {
			return false;
		}
		System.out.println(2);
		try
		{
			gameCanvas.moves = takeResource("/ns" + skill + ".num");
			System.out.println(3);
			gameCanvas.dancerFrames = takeResource("/ds.num");
			System.out.println(4);
			byte[] data = readResource("/mas.num");
			System.out.println("4.5");
			ByteArrayInputStream byteInput = new ByteArrayInputStream(data);
			System.out.println(5);
			DataInputStream dataInput = new DataInputStream(byteInput);
			System.out.println(6);
			// Metrics are big-endian ints, so trailing bytes beyond a multiple of four are
			// ignored.
			gameCanvas.frameMetrics = new int[data.length / 4];
			for (int i = 0; i < data.length / 4; i++)
			{
				gameCanvas.frameMetrics[i] = dataInput.readInt();
				System.out.print(".");
			}
			loadingCanvas.tick();
			System.out.println(7);
			if (status == 2) {
				return false;
			}
		}
		catch (Exception e) {
			return false;
		}
		loadingCanvas.message = strings.texts[22];
		loadingCanvas.finished = false;
		loadingCanvas.repaint();
		// Blocks until the loading canvas sets finished, or a load failure sets status to 2.
		while ((!loadingCanvas.finished) && (status != 2))
		{
			try
			{
				Thread.sleep(50L);
			}
			catch (Exception e) {
				return false;
			}
		}
		return status != 2;
	}

  /**
   * Reads the stream twice: once in 4000-byte chunks only to count its length, then again from a
   * fresh stream into an array of exactly that size. Any failure, including a missing resource,
   * returns null.
   */
  public final byte[] readResource(String path) {
    try {
      System.out.println("getArray");
      byte[] buffer = new byte[4000];
      System.out.println("getArray 1");
      InputStream input = getClass().getResourceAsStream(path);
      int count = 0;
      for (int n = input.read(buffer); n > 0; n = input.read(buffer)) {
        count += n;
      }
      input.close();
      System.out.println("getArray 2");
      byte[] data = new byte[count];
      System.out.println("getArray 3");
      DataInputStream dataInput = new DataInputStream(getClass().getResourceAsStream(path));
      dataInput.readFully(data);
      dataInput.close();
      System.out.println("getArray 4");
      return data;
    }
    catch (Exception e)
    {
    }
    return null;
  }

  /**
   * Loads the shared art once at startup. Each image is followed by a progress tick and a status
   * check, so one failed load stops the sequence with false.
   */
  public final boolean loadAssets()
  {
    status = 0;
    display.setCurrent(loadingCanvas);
    loadingCanvas.tick();
    System.out.println(1);
    labels = new String[4];
    labels[0] = "She Moves";
    labels[1] = "Music Makes";
    labels[2] = "Like Blackwater";
    labels[3] = "Return of Nothing";
    // Replaces labels with the four song titles, which formatSongTitles later reads.
    songMenu = new ScrollableTextCanvas(this, strings.texts[23], labels, selectCommand, backCommand, false);
    try {
      // Header images are optional; a failure here leaves the menus without headers and does not
      // stop loading.
      songMenu.headerImage = Image.createImage("/t2.png");
      pauseMenu.headerImage = Image.createImage("/t0.png");
      mainMenu.headerImage = pauseMenu.headerImage;
      settingsMenu.headerImage = Image.createImage("/t1.png");
    } catch (Exception e) {
    }
    if (status == 2) {
      return false;
    }
    System.out.println(2);
    loadingCanvas.loadingImage = loadImage("/m.png");
    loadingCanvas.tick();
    if (status == 2)
      return false;
    System.out.println(3);
    ScrollableTextCanvas.backgroundImage = loadImage("/tile.png");
    loadingCanvas.tick();
    if (status == 2)
      return false;
    System.out.println(4);
    gameCanvas.backgroundImage = loadImage("/room.png");
    loadingCanvas.tick();
    if (status == 2)
      return false;
    System.out.println(5);
    gameCanvas.iconImage = loadImage("/p.png");
    loadingCanvas.tick();
    if (status == 2)
      return false;
    System.out.println(6);
    gameCanvas.circleImage = loadImage("/cir.png");
    loadingCanvas.tick();
    if (status == 2)
      return false;
    System.out.println(7);
    gameCanvas.cursorImage = loadImage("/ap.png");
    loadingCanvas.tick();
    if (status == 2)
      return false;
    System.out.println(8);
    gameCanvas.highlightImage = loadImage("/e.png");
    loadingCanvas.tick();
    if (status == 2)
      return false;
    System.out.println(9);
    gameCanvas.spareImage = loadImage("/ns.png");
    loadingCanvas.tick();
    if (status == 2)
      return false;
    System.out.println(10);
    gameCanvas.frameData = readResource("/wm.num");
    gameCanvas.dancerImages = new Image[1];
    System.out.println(11);
    gameCanvas.dancerImages[0] = loadImage("/d0.png");
    loadingCanvas.tick();
    if (status == 2)
      return false;
    // Three ticks with no load, which move the progress bar on.
    for (int i= 0; i < 3; i++) {
      loadingCanvas.tick();
      if (status == 2)
        return false;
    }
    System.out.println(12);
    // moveImages must already have at least spriteCount slots.
    for (int i= 0; i < gameCanvas.spriteCount; i++) {
      gameCanvas.moveImages[i] = loadImage("/" + i + ".png");
      loadingCanvas.tick();
      if (status == 2)
        return false;
    }
    System.out.println(13);
    gameCanvas.cellFrame = loadImage("/c.png");
    loadingCanvas.tick();
    if (status == 2)
      return false;
    System.out.println(14);
    gameCanvas.overlayImage = loadImage("/ms.png");
    loadingCanvas.tick();
    if (status == 2)
      return false;
    // Resets the loading canvas so the first level load starts with fresh progress, and drops any
    // resource table.
    loadingCanvas.finished = false;
    loadingCanvas.progress = -1L;
    resources = null;
    System.gc();
    Thread.yield();
    return true;
  }

  /**
   * Shows message 1, 0, 1, 0 and then 2 for 400 ms each, with the last for 500 ms, about 2.1 s in
   * total; a key or command cuts a wait short. After each wait a pause request is handled, and a
   * nonzero result is returned at once. -1 means interrupted.
   */
  public final int runCountdown()
  {
    commandResult = 0;
    status = 0;
    pendingCommand = 0;
    suspended = false;
    gameCanvas.setCommandListener(this);
    display.setCurrent(gameCanvas);
    if (!waitForKey(400, 1, false))
      return -1;
    int action = handleInput();
    if (action != 0)
      return action;
    if (!waitForKey(400, 0, false))
      return -1;
    action = handleInput();
    if (action != 0)
      return action;
    if (!waitForKey(400, 1, false))
      return -1;
    action = handleInput();
    if (action != 0)
      return action;
    if (!waitForKey(400, 0, false))
      return -1;
    action = handleInput();
    if (action != 0)
      return action;
    if (!waitForKey(500, 2, true))
      return -1;
    return handleInput();
  }

  /**
   * Returns 0 when no pause was requested or play resumes, 1 when the caller should restart its
   * loop (restart or exit chosen), and -1 when the menu reports a negative choice. While
   * suspended, any positive choice just returns to the game.
   */
  public final int handleInput()
  {
    if (pendingCommand != 6) {
      return 0;
    }
    pendingCommand = 0;
    while (true) {
      boolean restarted = false;
      int choice = pauseMenu.show(display);
      if (choice == 0)
      {
        display.setCurrent(gameCanvas);
        return 0;
      }
      if (choice < 0)
        return -1;
      if ((suspended) || (choice <= 0))
        break;
      switch (choice)
      {
      case 2:
        phase = 1;
        // falls through
      case 4:
        pauseGame();
        resetGame();
        restarted = true;
        break;
      case 3:
        // The help dialog has only a left command, which returns 1 and shows the menu again; 0 or
        // less comes only from destroy or interruption, which ends the game.
        if (showDialog(strings.texts[11], helpText, "", strings.texts[8]) <= 0)
        {
          currentScreen = display.getCurrent();
          exitRequested = true;
          saveSettings();
          pauseGame();
          return 1;
        }
        continue;
      default:
        break;
      }
      if ((exitRequested) || (restarted))
        return 1;
      break;
    }
    display.setCurrent(gameCanvas);
    return 0;
  }

  public final boolean initialize()
  {
    // Under 5000 bytes free, the game refuses to start.
    if (Runtime.getRuntime().freeMemory() < 5000L) {
      showDialog("Hello Kitty(R)", "LOW MEMORY.\nUnable to access data.", "", "OK");
      return false;
    }
    display = Display.getDisplay(this);
    try {
      settings = new SettingsStore();
    } catch (Exception e) {
      return false;
    }
    skill = settings.getSkill();
    soundOn = settings.isSoundOn();
    gameCanvas = new GameCanvas(this);
    loadingCanvas = new LoadingCanvas(this);
    labels = new String[4];
    labels[0] = strings.texts[24];
    labels[1] = strings.texts[25];
    labels[2] = strings.texts[11];
    labels[3] = strings.texts[7];
    // labels is reassigned before each menu is built, so every menu gets its own array.
    mainMenu = new ScrollableTextCanvas(this, "Main", labels, selectCommand, exitCommand, false);
    labels = new String[4];
    labels[0] = strings.texts[28];
    labels[1] = strings.texts[24];
    labels[2] = strings.texts[11];
    labels[3] = strings.texts[7];
    pauseMenu = new ScrollableTextCanvas(this, "Hello Kitty(R)", labels, selectCommand, backCommand, false);
    labels = new String[3];
    labels[0] = strings.texts[15];
    labels[1] = strings.texts[19];
    labels[2] = strings.texts[10];
    settingsMenu = new ScrollableTextCanvas(this, strings.texts[25], labels, selectCommand, backCommand, false);
    buildSettingLabels();
    loadingCanvas.logo = loadImage("/splash.png");
    System.gc();
    // Success depends only on the splash image loading.
    return loadingCanvas.logo != null;
  }

  public final void run()
  {
    System.out.println();
    startScreen = new LanguageMenuCanvas();
    display = Display.getDisplay(this);
    startScreen.setCommandListener(this);
    display.setCurrent(startScreen);
		
    // Polls the language screen every 50 ms; a select press sets selectFlag, which ends the loop
    // on the next pass.
    while (!startScreen.selectFlag){
    	if(startScreen.selectPressed)
    		startScreen.selectFlag = true;
    	try {
			Thread.sleep(50);
		} catch (Exception e) {
		}
    }
    // Indexes 0 to 4 install one of five language tables; any other index keeps the table's
    // initial texts.
    switch(startScreen.selectedIndex) {
    case 0:
    	EnglishTexts et = new EnglishTexts();
    	strings.setTexts(et.texts);
    	break;
    case 1:
    	FrenchStrings fs = new FrenchStrings();
    	strings.setTexts(fs.strings);
    	break;
    case 2:
    	ItalianTexts it = new ItalianTexts();
    	strings.setTexts(it.texts);
    	break;
    case 3:
    	GermanTexts gt = new GermanTexts();
    	strings.setTexts(gt.texts);
    	break;
    case 4:
    	SpanishStrings ss = new SpanishStrings();
    	strings.setTexts(ss.strings);
    	break;
    default:
    }
    if(startScreen.exitPressed) {
    	notifyDestroyed();
    	return;
    }

  
    // Commands are created after the language is set so their labels are translated.
    backCommand = new Command(strings.texts[5], Command.BACK, 6);
    selectCommand = new Command(strings.texts[6], Command.OK, 2);
    exitCommand = new Command(strings.texts[7], Command.EXIT, 6);
    okCommand = new Command(strings.texts[8], Command.SCREEN, 2);
    pauseCommand = new Command(strings.texts[9], Command.SCREEN, 2);
    versionText = strings.texts[12] + 
      getAppProperty("MIDlet-Version");
    versionText += strings.texts[13];
    helpText = strings.texts[14];
    if ((initialize()) && (loadAssets())) {
      exitRequested = false;
      resetGame();
      display.setCurrent(mainMenu);
      while (!exitRequested) {
        if (waiting)
        {
          try
          {
            Thread.sleep(100L);
          }
          catch (InterruptedException e)
          {
            notifyDestroyed();
            return;
          }
        }
        else {
          if (suspended)
          {
            // Level loading begins only after keyReady is signalled.
            while (!keyReady) {
              try {
                Thread.sleep(100L);
              } catch (Exception e) {
              }
            }
            keyReady = false;
            loadingCanvas.reset(LoadingCanvas.getStepSize(loadingCanvas));
            display.setCurrent(loadingCanvas);
            releaseImages();
            System.out.println("Here 1");
            // On a failed load the loop resets and stays suspended, so it will wait and try again.
            if (!loadLevel(currentLevel)) {
              phase = 1;
              System.out.println("Here 2");
              pauseGame();
              resetGame();
            }
            else
            {
              System.out.println("Here 3");
              int action = runCountdown();
              System.out.println("Here 4");
              if ((soundOn) && (action == 0)) {
                try
                {
                  player.start();
                } catch (Exception e) {
                }
              }
              System.out.println("Here 5");
              // startTime marks the music start, shifted by latency, and all beat timing below is
              // measured from it.
              startTime = (System.currentTimeMillis() + latency);
              if (action == -1) {
                notifyDestroyed();
                return;
              }
              System.out.println("Here 6");
            }
          }
          else {
            System.out.println("Here 7");
            // This pair of values is left only by destroyApp.
            if ((status == -1) && (commandResult == -1))
            {
              exitRequested = true;
              saveSettings();
              pauseGame();
            }
            else {
              System.out.println("Here 8");
              // Pause requests are only checked on even frames.
              if (gameCanvas.frame % 2 == 0) {
                int action = handleInput();
                if (action == 1)
                  continue;
                if (action == -1)
                {
                  notifyDestroyed();
                  return;
                }
              }
              System.out.println("Here 9");
              if ((!paused) && (!waiting)) {
                Thread.yield();
                advanceBeat();
                System.out.println("Here 10");
                if (gameCanvas.frame % 2 == 0)
                {
                  // busy-wait until the music reaches the current beat
                  while ((System.currentTimeMillis() - startTime) * 2L < gameCanvas.frame * 15000 / tempo);
                }
                // The song ends when frame reaches twice the dancer frame count. It is stepped
                // back to an even frame, so 200 becomes 198 for a count of 100.
                if (gameCanvas.frame == 2 * gameCanvas.dancerFrames.length) {
                  gameCanvas.frame -= 1;
                  gameCanvas.frame -= gameCanvas.frame % 2;
                  try {
                    player.stop();
                  } catch (Exception e) {
                  }
                  try {
                    Thread.sleep(2000L);
                  } catch (Exception e) {
                  }
                  if (!waitForKey(100, 3, false)) {
                    notifyDestroyed();
                    return;
                  }
                  System.out.println("Here 11");
                  int action = handleInput();
                  if (action == -1)
                  {
                    notifyDestroyed();
                    return; }
                  if (action == 1) {
                    continue;
                  }
                  pauseGame();
                  commandResult = 0;
                  status = 0;
                  pendingCommand = 0;
                  computeScore();
                  // result 0 or 1 gives grade 0, 2 gives 1 and 3 gives 2; only grade 2 picks
                  // message 7 instead of 4.
                  int grade = result - 1;
                  if (grade < 0) {
                    grade++;
                  }
                  try
                  {
                    if (!waitForKey(2000, 4 + (grade > 1 ? 3 : 0), true)) {
                      notifyDestroyed();
                      return;
                    }
                    gameCanvas.lastKey = 0;
                    status = 0;
                    if (grade == 0) {
                      // replay the dance for a passed level
                      gameCanvas.frame = 2;
                      gameCanvas.screenMode = 1;
                      if (soundOn) {
                        player.start();
                      }
                      startTime = (System.currentTimeMillis() + latency);
                      gameCanvas.flashMode = 0;
                      gameCanvas.frame = 2;
                      // The replay runs until key 8, a status change, any key press or the end of
                      // the frames, with keyPressedFlag cleared each frame so only new presses
                      // stop it.
                      while ((gameCanvas.lastKey != 8) && (status == 0) &&
                        (gameCanvas.frame < 2 * gameCanvas.dancerFrames.length)) {
                        gameCanvas.keyPressedFlag = false;
                        Thread.yield();
                        gameCanvas.repaint();
                        gameCanvas.serviceRepaints();
                        while ((!gameCanvas.keyPressedFlag) && ((System.currentTimeMillis() - startTime) * 2L < gameCanvas.frame * 15000 / tempo));
                        if (gameCanvas.keyPressedFlag)
                          break;
                        gameCanvas.frame += 1;
                      }
                      try {
                        gameCanvas.keyPressedFlag = false;
                        player.stop();
                      } catch (Exception e) {
                      }
                    }
                  } catch (Exception e) {
                  }
                  String[] resultLines = new String[2];
                  // Results 0 and 1 (passed) use one score caption, and 2 and 3 use the other.
                  resultLines[0] = ((result < 2 ? strings.texts[31] : strings.texts[32]) + score);
                  resultLines[1] = (strings.texts[33] + threshold);
                  status = new ScrollableTextCanvas(this, strings.texts[36], resultLines, okCommand, null, true).show(display);
					gameCanvas.screenMode = -1;
					resultLines = null;
					System.gc();
					if (status == -1) {
						exitRequested = true;
						continue;
					}
					// Resetting sets suspended, so the next pass loads the level again.
					resetGame();
                }
                else if (gameCanvas.frame % 2 == 0) {
                  gameCanvas.repaint();
                  gameCanvas.serviceRepaints();
                }
              }
            }
          }
        }
      }
      // Saves settings through destroyApp before ending; a failed initialize or loadAssets skips
      // that and only ends the MIDlet.
      destroyApp(true);
      notifyDestroyed();
      return;
    }
    notifyDestroyed();
  }
}
