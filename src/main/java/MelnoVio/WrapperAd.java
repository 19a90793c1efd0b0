package MelnoVio;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;

import src.com.moonglabs.adslib.AddsResponce;
import src.com.moonglabs.adslib.GetAddsData;

// the start-up ("wrapper") ad, shown before the game
public class WrapperAd extends Form implements CommandListener, AddsResponce
{
	ApplicationMidlet AppMidlet;
	GetAddsData adsData;
	Command openCommand;
	Command skipCommand;
	String clickUrl;

	public WrapperAd(ApplicationMidlet appMidlet)
	{
		super("Crash Rider");
		AppMidlet = appMidlet;
		openCommand = new Command("Open", Command.OK, 1);
		skipCommand = new Command("Skip", Command.EXIT, 2);
		addCommand(skipCommand);
		setCommandListener(this);
	}

	public void AdsForm(boolean wrapper)
	{
		deleteAll();
		append("Loading ad...");
		adsData = new GetAddsData(AppMidlet, Constants.MLID, Constants.CANVAS_WIDTH, Constants.CANVAS_HEIGHT, this, "other", "" + wrapper);
		adsData.getAdsBannerInThread();
	}

	public void commandAction(Command c, Displayable d)
	{
		if (c == openCommand)
			adsData.openAds(clickUrl);
		else
			AppMidlet.startMainApp();
	}

	public void adsReceived(Vector addsData)
	{
		Image imgAd = (Image) addsData.elementAt(0);
		clickUrl = (String) addsData.elementAt(1);
		deleteAll();
		if (imgAd != null)
			append(imgAd);
		else
			append((String) addsData.elementAt(3));
		addCommand(openCommand);
	}

	public void adsReceivedError(int errorCode)
	{
		AppMidlet.startMainApp();
	}
}
