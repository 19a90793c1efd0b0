package MelnoVio;

import javax.microedition.lcdui.ImageItem;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import src.com.moonglabs.adslib.AdsConfiguration;
import src.com.moonglabs.adslib.GetAddsData;

import static MelnoVio.Phone.*;
import static org.junit.Assert.*;

/** The start-up ad, loading, the menu; banner ads and the user agent from the ad service. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartUpTest {
    static final String CLICK = "http://api.adservice.example/Advertisement/1.1/Click?aid=CrashRider";
    static ApplicationMidlet midlet;

    /**
     * The start-up ad is left to test a, so startGameToMenu is not used.
     */
    @BeforeClass
    public static void startGame() throws Exception {
        startAdServer();
        start("MelnoVio.ApplicationMidlet");
        midlet = ApplicationMidlet.instance;
    }

    @Test
    public void a_startUpAdThenLoadingThenMenu() throws Exception {
        WrapperAd ad = midlet.wrapperAd;
        // The start-up ad is the first screen shown.
        assertSame(ad, current());
        waitFor("the start-up ad", () -> ad.size() == 1 && ad.get(0) instanceof ImageItem);
        assertEquals(320, ((ImageItem) ad.get(0)).getImage().getHeight());

        ad.commandAction(command(ad, "Open"), ad);
        waitForUrl(CLICK);
        // Open requests the URL but leaves the ad on screen.
        assertSame(ad, current());

        ad.commandAction(command(ad, "Skip"), ad);
        // a call while loading: the phone starts the MIDlet again, with its start-up ad; Skip shows the loading again
        midlet.startApp();
        ad.commandAction(command(ad, "Skip"), ad);
        waitFor("the loading screen", () -> current() == midlet.lc);
        waitFor("the menu", () -> current() == midlet.MC);
        // loaded once: the game that Play starts stays on
        tap(midlet.MC, 120, 85);
        waitFor("the game", () -> current() == midlet.GC);
        // Gives a second loading run time to switch back to the menu, which must not happen.
        pause(500);
        assertSame(midlet.GC, current());
        press(-7);
        waitFor("the menu", () -> current() == midlet.MC);
    }

    @Test
    public void b_bannerAdsAndUserAgentComeFromTheAdService() throws Exception {
        waitFor("the banner ads", () -> MenuCanvas.addImg != null);
        // Banners are asked for at 240x50.
        assertEquals(50, MenuCanvas.addImg.getHeight());
        assertEquals(240, MenuCanvas.addImg1.getWidth());
        assertEquals(CLICK, MenuCanvas.addURL);
        assertEquals(CLICK, MenuCanvas.addURL1);

        waitFor("the user agent", () -> AdsConfiguration.Get("deviceuseragent").length() > 0);
        assertTrue(AdsConfiguration.Get("deviceuseragent").endsWith("Profile%2FMIDP%2D2.0%20Configuration%2FCLDC%2D1.1"));
        assertEquals(1, count("GET GetUserAgent"));
        // kept in the record store: asking again goes to the store, not to the service
        GetAddsData.UserAgent = "";
        new GetAddsData(midlet, Constants.MLID, 240, 50, midlet.GC, "other", "false").getUserAgentInThread();
        waitFor("the stored user agent", () -> GetAddsData.UserAgent.length() > 0);
        assertEquals(AdsConfiguration.Get("deviceuseragent"), GetAddsData.UserAgent);
        assertEquals(1, count("GET GetUserAgent"));
    }

    @Test
    public void c_adErrorsGiveTheBuiltInBanner() {
        GameCanvas game = midlet.GC;
        // no ad for an empty id
        MenuCanvas.addImg = null;
        new GetAddsData(midlet, "", 240, 50, game, "other", "false").getAdsBannerInThread();
        waitFor("the built-in banner", () -> MenuCanvas.addImg == game.imgDefaultAd);
        assertEquals("http://www.publisher.example/", MenuCanvas.addURL);

        // an ad whose picture can't be had
        MenuCanvas.addImg = null;
        MenuCanvas.addURL1 = "";
        new GetAddsData(midlet, Constants.MLID, 0, 0, game, "other", "false").getAdsBannerInThread();
        waitFor("the built-in banner", () -> MenuCanvas.addImg == game.imgDefaultAd);
        assertEquals("http://www.publisher.example/", MenuCanvas.addURL1);
        // The failed picture is asked for only once.
        assertEquals(1, count("GET Image {width=0, height=0}"));
    }
}
