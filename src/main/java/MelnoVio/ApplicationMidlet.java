/*
 * MIDlet entry point: the constructor reads App-ID, builds the ad wrapper, the loading, menu and
 * game canvases, and starts a banner fetch. The static ScreenNo records the visible screen (0
 * start-up, 1 menu, 2 game), so startApp and startMainApp can bring the same screen back after the
 * app is paused. On a first start, startApp shows the ad form, while startMainApp shows the
 * loading canvas.
 */
package MelnoVio;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import src.com.moonglabs.adslib.GetAddsData;

public class ApplicationMidlet extends MIDlet {
	static String App_ID = "";

	public static int ScreenNo;

	WrapperAd wrapperAd;


	boolean game = false;
	boolean menu = false;
	LoadingCanvas lc;
	MenuCanvas MC;
	GameCanvas GC;
	
	public static ApplicationMidlet instance;

	public ApplicationMidlet() {
		App_ID = getAppProperty("App-ID");
		ScreenNo = 0;
		// Static reference so other classes can reach the running midlet.
		instance = this;
		wrapperAd = new WrapperAd(this);
        lc = new LoadingCanvas(this);
        MC = new MenuCanvas(this);
        GC = new GameCanvas(this);
        // Runs after GC exists because GC is passed to GetAddsData; the requested banner is the
        // canvas width by 50 pixels, matching the 50-pixel bands the screens reserve.
        launchAd();

	}

	protected void destroyApp(boolean unconditional) {
	}
	void StartResultAnimation() {

	}
	public void iOpenUrl(String URL) 
	{
		System.out.println("oepn URL" + URL);
		try {
			platformRequest(URL);
		} catch (Exception e) {
		}
	}

	void midpStop() {
		destroyApp(false);
		notifyDestroyed();
	}

	protected void pauseApp() {

	}

	void StartMenuScreen() {
		ScreenNo = 1;
		Display.getDisplay(this).setCurrent(MC);

	}

	

	void StartGameScreen() {
		ScreenNo = 2;
		// Game state is reset before the canvas is shown; gameResume skips this to keep a game in
		// progress.
		GC.SetInitialValue();
		Display.getDisplay(this).setCurrent(GC);

	}

	void gameResume() {
		Display.getDisplay(this).setCurrent(GC);
	}

	private void launchAd()
    {
		new GetAddsData(this, Constants.MLID, Constants.CANVAS_WIDTH, 50, GC, "other", "false").getAdsBannerInThread();
    }
	
	protected void startMainApp() {
		
		
		if (ScreenNo == 1)
    	{
    		StartMenuScreen();
    	}
    	else if(ScreenNo == 2)
    	{
    		gameResume();
    	}
    	else {
    		Display.getDisplay(this).setCurrent(lc);
    	}		
	}

	public void constructorMainApp()
	{
	}

	/**
	 * Also called when the app resumes from pause, so the branch on ScreenNo restores the screen
	 * that was last shown.
	 */
	public void startApp() {
		if(ScreenNo == 0)
		{
			wrapperAd.AdsForm(true);
			Display.getDisplay(this).setCurrent(wrapperAd);
		}
		else if (ScreenNo == 1)
    	{
    		StartMenuScreen();
    	}
    	else if(ScreenNo == 2)
    	{
    		gameResume();
    	}

	}

	
}
