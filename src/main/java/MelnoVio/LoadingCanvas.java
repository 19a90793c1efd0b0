package MelnoVio;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Shows a progress bar for about a second each time it appears, then hands over to the menu.
 */
public class LoadingCanvas extends Canvas
{
	public static Image back;
	ApplicationMidlet AppMidlet;
	int screenH = Constants.CANVAS_HEIGHT;
	int screenW = Constants.CANVAS_WIDTH;
	int progress;
	Timer AnimationTimer;

	public LoadingCanvas(ApplicationMidlet appMidlet)
	{
		setFullScreenMode(true);
		AppMidlet = appMidlet;
		try
		{
			back = Image.createImage("/res/back.png");
		}
		catch (Exception e)
		{
		}
	}

	protected void showNotify()
	{
		progress = 0;
		if (AnimationTimer != null)
			AnimationTimer.cancel();
		// showNotify runs on every show, so the old timer is cancelled first; two timers would
		// both add to progress.
		AnimationTimer = new Timer();
		AnimationTimer.schedule(new TimerTask()
		{
			public void run()
			{
				// At 10 per 100 ms tick, 100 is reached on the tenth tick, about a second after
				// showing.
				progress += 10;
				repaint();
				if (progress >= 100)
				{
					AnimationTimer.cancel();
					AppMidlet.StartMenuScreen();
				}
			}
		}, 100, 100);
	}

	public void paint(Graphics g)
	{
		g.setColor(25, 25, 25);
		g.fillRect(0, 0, screenW, screenH);
		g.setColor(255, 255, 255);
		g.setFont(GameCanvas.ScreenFont);
		g.drawString("Loading...", screenW / 2, screenH / 2 - 30, Graphics.TOP | Graphics.HCENTER);
		g.drawRect(20, screenH / 2, screenW - 40, 10);
		g.setColor(246, 234, 46);
		// Fills inside the 1-pixel border: with screenW 240 and progress 50 the bar is 199 * 50 /
		// 100 = 99 pixels wide.
		g.fillRect(21, screenH / 2 + 1, (screenW - 41) * progress / 100, 9);
	}

	// the whole picture resized to w x h, nearest pixel
	public static Image scaleImage(Image src, int w, int h)
	{
		int srcW = src.getWidth();
		int srcH = src.getHeight();
		int[] srcRGB = new int[srcW * srcH];
		src.getRGB(srcRGB, 0, srcW, 0, 0, srcW, srcH);
		int[] rgb = new int[w * h];
		for (int y = 0; y < h; y++)
		{
			for (int x = 0; x < w; x++)
			{
				// Integer division picks the nearest-lower source pixel: with srcW 480 and w 240,
				// x = 10 reads source column 20.
				rgb[y * w + x] = srcRGB[(y * srcH / h) * srcW + (x * srcW / w)];
			}
		}
		return Image.createRGBImage(rgb, w, h, true);
	}
}
