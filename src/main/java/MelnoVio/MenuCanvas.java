package MelnoVio;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MenuCanvas extends Canvas
{
	ApplicationMidlet AppMidlet;
	int screenH = Constants.CANVAS_HEIGHT;
	int screenW = Constants.CANVAS_WIDTH;
	int AdsHeightDisplacement;
	// the banner ads: addImg at the top, addImg1 at the bottom
	public static Image addImg;
	public static Image addImg1;
	public static String addURL = "";
	public static String addURL1 = "";
	int MScreen = 1;
	int AScreen = 2;
	int DScreen = 3;
	int Currentscreen = MScreen;
	String[] MenuItem = {"Play", "About", "Disclaimer", "Exit"};
	int MaxMenuItem = 4;
	// 0 is the top ad, MaxMenuItem + 1 the bottom ad
	int selectedMenu = 1;
	Aboutscreen about;
	DisclamerScreen disclaimer;

	public MenuCanvas(ApplicationMidlet appMidlet)
	{
		setFullScreenMode(true);
		AppMidlet = appMidlet;
		about = new Aboutscreen(this);
		disclaimer = new DisclamerScreen(this);
	}

	protected void showNotify()
	{
		AdsHeightDisplacement = GameCanvas.AdsHeightDisplacement;
	}

	public void paint(Graphics g)
	{
		g.setColor(25, 25, 25);
		g.fillRect(0, 0, screenW, screenH);
		if (addImg != null)
			g.drawImage(addImg, 0, 50 - AdsHeightDisplacement, Graphics.BOTTOM | Graphics.LEFT);
		if (addImg1 != null)
			g.drawImage(addImg1, 0, screenH - 50 + AdsHeightDisplacement, Graphics.TOP | Graphics.LEFT);
		if (Currentscreen == AScreen)
			about.draw(g);
		else if (Currentscreen == DScreen)
			disclaimer.draw(g);
		else
			drawMenu(g);
	}

	void drawMenu(Graphics g)
	{
		g.setFont(GameCanvas.ScreenFont);
		for (int i = 1; i <= MaxMenuItem; i++)
		{
			if (i == selectedMenu)
				g.setColor(246, 234, 46);
			else
				g.setColor(255, 255, 255);
			g.drawString(MenuItem[i - 1], screenW / 2, ItemY(i), Graphics.TOP | Graphics.HCENTER);
		}
		g.setColor(246, 234, 46);
		if (selectedMenu == 0)
			g.fillRect(0, 50 - AdsHeightDisplacement, screenW, 2);
		else if (selectedMenu == MaxMenuItem + 1)
			g.fillRect(0, (screenH - 50 - 2) + AdsHeightDisplacement, screenW, 2);
	}

	int ItemY(int item)
	{
		return 80 + (item - 1) * 40;
	}

	int ItemAt(int my)
	{
		if (my < 50 - AdsHeightDisplacement)
			return 0;
		if (my >= screenH - 50 + AdsHeightDisplacement)
			return MaxMenuItem + 1;
		for (int i = 1; i <= MaxMenuItem; i++)
		{
			if (my >= ItemY(i) - 10 && my < ItemY(i) + 30)
				return i;
		}
		return -1;
	}

	protected void keyPressed(int keyCode)
	{
		if (Currentscreen == AScreen)
			about.keyPressed(keyCode);
		else if (Currentscreen == DScreen)
			disclaimer.keyPressed(keyCode);
		else
		{
			// Raw device key codes: -7/-6 soft keys, -5 select, -2 down, -1 up
			switch (keyCode)
			{
				case -1:
					HandleUp();
					break;
				case -2:
					HandleDown();
					break;
				case -5:
				case -6:
					HandelOKKey();
					break;
				case -7:
					AppMidlet.midpStop();
					break;
				default:
					break;
			}
		}
		repaint();
	}

	private void HandleUp()
	{
		selectedMenu--;
		if (selectedMenu < 0)
			selectedMenu = MaxMenuItem + 1;
	}

	private void HandleDown()
	{
		selectedMenu++;
		if (selectedMenu > MaxMenuItem + 1)
			selectedMenu = 0;
	}

	private void HandelOKKey()
	{
		if (selectedMenu == 0)
			AppMidlet.iOpenUrl(addURL);
		else if (selectedMenu == 1)
			AppMidlet.StartGameScreen();
		else if (selectedMenu == 2)
			Currentscreen = AScreen;
		else if (selectedMenu == 3)
			Currentscreen = DScreen;
		else if (selectedMenu == 4)
			AppMidlet.midpStop();
		else if (selectedMenu == MaxMenuItem + 1)
			AppMidlet.iOpenUrl(addURL1);
	}

	protected void pointerPressed(int mx, int my)
	{
		if (Currentscreen == AScreen)
			about.pointerPressed(mx, my);
		else if (Currentscreen == DScreen)
			disclaimer.pointerPressed(mx, my);
		else if (ItemAt(my) >= 0)
			selectedMenu = ItemAt(my);
		repaint();
	}

	protected void pointerReleased(int mx, int my)
	{
		if (Currentscreen == AScreen)
			about.pointerReleased(mx, my);
		else if (Currentscreen == DScreen)
			disclaimer.pointerReleased(mx, my);
		else if (ItemAt(my) == selectedMenu)
			HandelOKKey();
		repaint();
	}
}
