/*
 * Language picker screen: five language names stacked in a list with one highlighted, and soft-key
 * labels drawn in the highlighted language. keyPressed moves the selection or raises flags, paint
 * redraws everything from selectedIndex, and run only requests a repaint so another thread or a
 * serial call can refresh the screen. The flags are set here and never cleared, so the choice is
 * left for outside code to read.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class LanguageMenuCanvas extends Canvas implements Runnable
{
	/**
	 * Order matches selectCommands and exitCommands, so one index gives a language name and its
	 * localized soft-key labels.
	 */
	final String[] languageNames =
	{ "English", "Français", "L'italiano", "Deutsch", "El español" };
	int selectedIndex = 0;
	/**
	 * Last valid index into the five-entry arrays; keyPressed keeps selectedIndex between 0 and
	 * this value.
	 */
	int maxIndex = 4;
	boolean selectFlag = false;
	Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	/**
	 * Only the labels of these commands are read, by paint.
	 */
	Command[] selectCommands = new Command[5];
	Command[] exitCommands = new Command[5];
	boolean exitPressed = false;
	boolean selectPressed = false;
	int lineHeight;

	public final void run()
	{
		repaint();
	}

	public LanguageMenuCanvas()
	{
		selectCommands[0] = new Command("Select", Command.OK, 1);
		selectCommands[1] = new Command("Select", Command.OK, 1);
		selectCommands[2] = new Command("Selez.", Command.OK, 1);
		selectCommands[3] = new Command("Auswa.", Command.OK, 1);
		selectCommands[4] = new Command("Selec.", Command.OK, 1);
		exitCommands[0] = new Command("Exit", Command.EXIT, 1);
		exitCommands[1] = new Command("Quitt.", Command.EXIT, 1);
		exitCommands[2] = new Command("Uscire", Command.EXIT, 1);
		exitCommands[3] = new Command("Verla.", Command.EXIT, 1);
		exitCommands[4] = new Command("Salir", Command.EXIT, 1);
		lineHeight = font.getHeight();
	}

	public final void paint(Graphics g)
	{
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(0x000000);
		int yMargin = 2;
		g.setFont(font);
		// Soft-key labels sit at fixed coordinates (x 1 and x 100, bottom edge at y 79) rather
		// than following the screen size, and change language as the selection moves.
		g.drawString(this.selectCommands[selectedIndex].getLabel(), 1, 79, Graphics.LEFT | Graphics.BOTTOM);
		g.drawString(this.exitCommands[selectedIndex].getLabel(), 100, 79, Graphics.RIGHT | Graphics.BOTTOM);
		for (int i = 0; i < 5; i++)
		{
			// Row top is yMargin + (i + 2) + lineHeight * i, so each row gets one extra pixel of
			// gap; with lineHeight 13, row 2 starts at 2 + 4 + 26 = 32.
			g.drawString(languageNames[i], this.getWidth() / 2, yMargin + (i + 2) + lineHeight * i, Graphics.TOP | Graphics.HCENTER);
		}
		// The bar is painted after the whole list so it covers the selected row, and the selected
		// name is then redrawn in white on top of it.
		g.setColor(0x0000FF);
		// Starts one pixel above the row top and is lineHeight + 1 tall, so it fully covers the
		// name.
		g.fillRect(0, yMargin + 1 * (selectedIndex + 2) + lineHeight * selectedIndex - 1, getWidth(), lineHeight + 1);
		g.setColor(0xffffff);
		// Two short white dashes, five pixels long, placed one fifth in from each edge at the
		// vertical middle of the selected row.
		g.drawLine(getWidth() / 5, yMargin + (selectedIndex + 2) + lineHeight * selectedIndex + (lineHeight / 2), getWidth() / 5 + 5, yMargin
				+ (selectedIndex + 2) + lineHeight * selectedIndex + (lineHeight / 2));
		g.drawLine(getWidth() - getWidth() / 5 - 5, yMargin + (selectedIndex + 2) + lineHeight * selectedIndex + (lineHeight / 2), getWidth()
				- getWidth() / 5, yMargin + (selectedIndex + 2) + lineHeight * selectedIndex + (lineHeight / 2));
		g.drawString(languageNames[selectedIndex], this.getWidth() / 2, yMargin + (selectedIndex + 2) + lineHeight * selectedIndex, Graphics.TOP | Graphics.HCENTER);
	}

	public final void keyReleased(int keyCode)
	{
	}

	public final void keyPressed(int keyCode)
	{
		System.out.println(keyCode);
		switch (keyCode)
		{
		// Moves the highlight one row down, stopping at the last language.
		case -60:
			if (selectedIndex < maxIndex)
			{
				selectedIndex++;
				repaint();
			}
			break;
		// Moves the highlight one row up, stopping at the first language.
		case -59:
			if (selectedIndex > 0)
			{
				selectedIndex--;
				repaint();
			}
			break;
		// Sets both the exit flag and selectFlag, while the select key below sets only
		// selectPressed.
		case -4:
			exitPressed = true;
			selectFlag = true;
			break;
		case -1:
			selectPressed = true;
			break;
		}
	}
}
