package src.com.moonglabs;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import src.com.moonglabs.adslib.AddsResponce;
import src.com.moonglabs.adslib.GetAddsData;

public class MoonglabsAdsTest extends MIDlet implements CommandListener,AddsResponce {
	private Display display;
	public Form form;

	private Command getNewAdsCommand;
	private Command clickCommand;
	private Command exitCommand;
	private GetAddsData adsData=null;

	private String clickUrl=null;

	public MoonglabsAdsTest() {

		adsData = new GetAddsData(this, "YOUR_AD_ID", 240, 320,this,"Other","false");

		form = new Form("Get Ads");
		getNewAdsCommand = new Command("Get New Ads", Command.OK, 2);
		clickCommand = new Command("Click", Command.ITEM, 2);
		exitCommand = new Command("exit", Command.EXIT, 2);

	}

	public void startApp() {
		display = Display.getDisplay(this);

		form.append(GetAddsData.UserAgent);


		form.append("Example Labs");


		form.addCommand(getNewAdsCommand);
		form.addCommand(clickCommand);
		form.addCommand(exitCommand);
		form.setCommandListener(this);
		display.setCurrent(form);
	}

	public void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
		notifyDestroyed();
	}

	public void commandAction(Command c, Displayable s) {
		if (c == getNewAdsCommand) {

			form.deleteAll();
			adsData.getAdsBannerInThread();


	    }else if(c==clickCommand){

	          adsData.openAds(clickUrl);

		}else if(c==exitCommand){

	        destroyApp(true);

		}
	}

	@Override
	public void adsReceived(Vector addsData) {

		try{

			Image imgAd = (Image) addsData.elementAt(0);
			String ClickUrl= (String) addsData.elementAt(1);
			String adText= (String) addsData.elementAt(3);

			form.deleteAll();

	        if (imgAd != null){
	    	   form.append(imgAd);
			}else{
				form.append(adText);
			}

			//Click url is stored to handle click event.
			clickUrl=ClickUrl;

            form.append(GetAddsData.UserAgent);
            form.append("image size "+imgAd.getHeight());

			display.setCurrent(form);


		}catch(Exception e){

		}

	}

	@Override
	public void adsReceivedError(int errorCode) {
	}

}
