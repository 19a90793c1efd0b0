/*
 * Fetches full-screen ad images in the background, draws the current one with an open and a close
 * icon, and routes key and touch input to opening or dismissing it. The constructor starts an
 * endless thread that asks the ads library for a banner every 10 s while either image slot is
 * empty. adsReceived fills addImg1 and promotes it to addImg, the image shown. Concept switches to
 * the ad screen when addImg is set, and OpenAd or CancelAd clear it and return to the game screen,
 * which lets polling fetch another.
 */
package ValleTor.gameResources;

import MelnoVio.ApplicationMidlet;
import MelnoVio.Constants;
import MelnoVio.GameCanvas;
import MelnoVio.LoadingCanvas;

import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import src.com.moonglabs.adslib.AddsResponce;
import src.com.moonglabs.adslib.GetAddsData;

public class FullScreenAd implements AddsResponce {
	GetAddsData getAds;
	public static Image addImg = null;
	public static Image addImg1 = null;
	public static Image click;
	public static Image close;
	public static Image click1;
	public static Image close1;

	String addURL1 = "";
	String addURL = "";
	ApplicationMidlet aMidlet;
	int SelectedMenu = 1;
	int MaxMenuItem = 2;
	
	int ScreenW = Constants.CANVAS_WIDTH;
	int ScreenH = Constants.CANVAS_HEIGHT;

	public FullScreenAd(ApplicationMidlet midlet) {
		aMidlet = midlet;
		getAds = new GetAddsData(aMidlet, Constants.MLID,ScreenW, ScreenH, this,"other","true");
		pollAds();
	}

	public void pollAds() {
		new Thread(new Runnable() {
			public void run() {
				while (true) {
					try {
						getAd();
						// Every exception is swallowed; one thrown by getAd skips the sleep, so
						// the loop retries at once.
						Thread.sleep(10 *1000);
					} catch (Exception ee) {
					}
				}
			}
		}).start();
	}

	public void getAd() {
		// Requests only while a slot is free; with both filled, the poll does nothing.
		if (addImg == null || addImg1 == null) {
			getAds.getAdsBannerInThread();
			System.out.println("IN GETAD");
		}
	}

	public void LoadImages(int w,int h) {
		ScreenH = h;
		ScreenW = w;
		try {

			// If any load fails, the message is printed and that icon and the ones after it keep
			// their earlier values.
			click = LoadingCanvas.scaleImage(Image.createImage("/res/FullAdIcon/click.png"), 50, 50);
			close = LoadingCanvas.scaleImage(Image.createImage("/res/FullAdIcon/close.png"), 50, 50);
			click1 = LoadingCanvas.scaleImage(Image.createImage("/res/FullAdIcon/click1.png"), 50, 50);
			close1 = LoadingCanvas.scaleImage(Image.createImage("/res/FullAdIcon/close1.png"), 50, 50);

			
		} catch (Exception ee) {
			System.out.println("Full Screen Ad Image Load Error");
		}
	}

	public void DrawFullScreenAd(Graphics g) {
		System.out.println("IN AD DRAW");
		
		// Needs addImg and the icons loaded. With a 320 px high screen, a 200 px ad and 50 px
		// icons, the click icon spans y 235-285, across the ad's bottom edge, and the close icon y
		// 35-85, across its top edge.
		GameCanvas.beginGame =false;
		g.drawImage(addImg, ScreenW / 2, ScreenH / 2, (Graphics.HCENTER |Graphics.VCENTER ));
		// Selection 1 pairs click with close1, and selection 2 pairs click1 with close, so the
		// variants shown mark the selected item.
		if (SelectedMenu == 1) {
	
			g.drawImage(click, ScreenW, (ScreenH + addImg.getHeight() - click.getHeight()) / 2, (Graphics.RIGHT | Graphics.TOP));
			g.drawImage(close1, 0, (ScreenH - addImg.getHeight() + click.getHeight()) / 2, (Graphics.LEFT | Graphics.BOTTOM));

		} else {
		
			g.drawImage(click1, ScreenW, (ScreenH + addImg.getHeight() - click.getHeight()) / 2, (Graphics.RIGHT | Graphics.TOP));
			g.drawImage(close, 0, (ScreenH - addImg.getHeight() + click.getHeight()) / 2, (Graphics.LEFT | Graphics.BOTTOM));
		}

	}

	public void keyPressed(int keyCode) {
		// raw device key codes
		switch (keyCode) {
		case -6:
			HandleLeft();
			break;
		case -7:
			HandleRight();
			break;
		case -1:
			HandleUp();
			break;
		case -2:
			HandleDown();
			break;
		case -5:
			HandelOKKey();
			break;
		default:
			break;
		}

	}

	public void HandleUp() {
		
		// With two items, up and down both just toggle between 1 and 2.
		if (SelectedMenu == 1) {
			SelectedMenu = 2;
		} else {
			SelectedMenu = 1;
		}
	}

	public void HandleDown() {
		if (SelectedMenu == 1) {
			SelectedMenu = 2;
		} else {
			SelectedMenu = 1;
		}
	}

	public void HandelOKKey() {
		if (SelectedMenu == 1) {
			OpenAd();
		} else {
			CancelAd();
		}
	}

	public void HandleLeft() {
	
	}

	public void HandleRight() {
	
	}

	public void pointerReleased(int x, int y) {
		// This hit box matches the drawn click icon: the rightmost icon width of the screen, y
		// 235-285 in the example above.
		if (x < ScreenW && x > ScreenW - click.getWidth() && y >  (ScreenH + addImg.getHeight() - click.getHeight()) / 2 && y < (ScreenH + addImg.getHeight() + click.getHeight()) / 2) {
			OpenAd();
		}
		// The close hit box runs from half an icon above the ad top to one icon below it, e.g.
		// 35-110, taller than the drawn 35-85.
		if (x < close1.getWidth() && x > 0 && y > (ScreenH - addImg.getHeight() - click.getHeight()) / 2 && y < (ScreenH - addImg.getHeight()) / 2 + click.getHeight()) {
			CancelAd();
		}
	}

	public void OpenAd() {

		try {
			// Clearing addImg frees the shown slot so the next ad can be promoted; a
			// ConnectionNotFoundException is only printed.
			addImg = null;
			GameCanvas.CurrentScreen=GameCanvas.GScreen;
			 GameCanvas.beginGame=false;
			aMidlet.platformRequest(addURL);
		} catch (ConnectionNotFoundException ex) {
			ex.printStackTrace();
		}
	}

	public void CancelAd() {
		addImg = null;
		GameCanvas.CurrentScreen=GameCanvas.GScreen; 
		 GameCanvas.beginGame=false;
	}

	public void adsReceived(Vector vector) {
		// Element 0 is the image and element 1 its URL. An incoming ad is dropped while addImg1
		// still holds one.
		if (addImg1 == null) {
			addImg1 = ((Image) vector.elementAt(0));
			addURL1 = ((String) vector.elementAt(1));
			
			
		}
		// Moves the pending ad into the shown slot when it is free, leaving addImg1 empty for the
		// next fetch.
		if (addImg1 != null && addImg == null) {
			addImg = addImg1;
			addURL = addURL1;
			addImg1 = null;
			addURL1 = "";

		}

		System.out.println("addImg :" + addImg);
		System.out.println("addImg1 :" + addImg1);
	}

	public void adsReceivedError(int i) {
		
		
	}

}
