/*
 * Loading screen with a progress bar and a percentage. reset sets the goal and the localized
 * message, each tick advances progress by one and paints at once, and any key press sets finished.
 * Paint shows a full-screen logo when one is set, otherwise the loading image above the message,
 * and then draws the bar underneath.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class LoadingCanvas extends Canvas
{
	// Link the loading Canvas with the main application
	private final AppMOS app;

	public Image logo;
	public Image loadingImage;
	public long progress;
	public long total;
	private long stepSize;
	private long defaultTotal;
	public String message;
	public boolean finished;

	public final void tick()
	{
		if (progress < total) progress += 1;
		// serviceRepaints waits for the pending paint, so the bar updates even while the calling
		// thread stays busy loading.
		repaint();
		serviceRepaints();
	}

	/**
	 * Static accessors let other classes read the private step size and app.
	 */
	static long getStepSize(LoadingCanvas canvas)
	{
		return canvas.stepSize;
	}

	static AppMOS getApp(LoadingCanvas canvas)
	{
		return canvas.app;
	}

	protected final void keyPressed(int key)
	{
		finished = true;
	}

	public final void reset(long total)
	{
		// A zero or negative total falls back to 21, which also keeps paint from dividing by zero.
		if (total > 0) this.total = total;
		else this.total = defaultTotal;

		progress = 0;
		// index 0 holds the loading text
		message = app.strings.texts[0];
		finished = false;
	}

	public LoadingCanvas(AppMOS app)
	{
		this.app = app;
		logo = null;
		loadingImage = null;
		stepSize = 4;
		defaultTotal = 21;
		System.out.println(getWidth());
		System.out.println(getHeight());
		// app has to be assigned before this call, because reset reads the loading text from
		// app.strings.
		reset(defaultTotal);
		setCommandListener(new BackCommandListener(this));
	}

	protected final void paint(Graphics g)
	{
		int graphHeight = 60;
		int graphY = graphHeight + 1;
		// Restores the full clip, because the second text pass below leaves it narrowed to the
		// filled part of the bar.
		g.setClip(0, 0, app.screenWidth, app.screenHeight);
		if (logo != null)
		{
			g.setColor(0xffffff);
			g.fillRect(0, 0, app.screenWidth, app.screenHeight);
			g.drawImage(logo, app.screenWidth / 2, 0, Graphics.HCENTER | Graphics.TOP);
		}
		else
		{
			g.setColor(0xffffff);
			g.fillRect(0, 0, app.screenWidth, graphHeight + 1 - 1);
			g.setColor(0xffffff);
			g.fillRect(0, graphHeight + 1 - 1, app.screenWidth, 20);
			g.setColor(0x0000ff);
			g.drawImage(loadingImage, app.screenWidth / 2, 0, Graphics.HCENTER | Graphics.TOP);
			g.drawString(message, app.screenWidth / 2, 52, Graphics.HCENTER | Graphics.BOTTOM);
		}
		// Setting progress to -1 keeps the background but hides the bar and the percentage.
		if (progress == -1)
		{
			return;
		}
		g.setColor(0x00228F);
		g.drawRect(0, graphY, app.screenWidth - 1, 16 + 1);
		// Multiplying in long before dividing keeps precision: width 128, progress 7 and total 21
		// give w = 896 / 21 = 42 and a label of 700 / 21 = 33 %.
		int w = (int) (app.screenWidth * progress / total);
		String progressStr = String.valueOf((progress * 100) / total) + " %";
		g.fillRect(0, graphY, w, 16 + 1);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
		// Pass 0 draws the percentage in the bar colour, and pass 1 redraws it in white clipped to
		// the filled width, so the text turns white where it overlaps the fill.
		for (int pass = 0; pass < 2; pass++)
		{
			if (pass == 1)
			{
				g.setColor(0xFFFFFF);
				g.setClip(0, graphY, w, 14);
			}
			// Anchor 0x14 is TOP | LEFT, so x is worked out by hand to centre the text, then
			// shifted 3 pixels right.
			g.drawString(progressStr, ((app.screenWidth - Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM).stringWidth(progressStr))) / 2 + 3, 1 + graphY + 2, 0x14);
		}
	}
}
