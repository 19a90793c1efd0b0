package src.com.moonglabs;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.StringItem;

import MelnoVio.Phone;

import org.junit.Test;
import org.microemu.MIDletBridge;

import src.com.moonglabs.adslib.GetAddsData;

import static org.junit.Assert.*;

/** The ads library's test MIDlet. */
public class AdsTestMidletTest {

    @Test
    public void getNewAdsShowsTheAdClickOpensItExitLeaves() throws Exception {
        Phone.startAdServer();
        Phone.start("src.com.moonglabs.MoonglabsAdsTest");
        MoonglabsAdsTest midlet = (MoonglabsAdsTest) MIDletBridge.getCurrentMIDlet();
        Form form = midlet.form;
        // Ads are asked for only once the user agent is known; item 1 of the form shows it.
        Phone.waitFor("the user agent", () -> GetAddsData.UserAgent.contains("MIDP"));
        midlet.commandAction(Phone.command(form, "Get New Ads"), form);
        // The ad is there once the form holds three items; item 0 is its full-height picture.
        Phone.waitFor("the ad", () -> form.size() == 3);
        assertEquals(320, ((ImageItem) form.get(0)).getImage().getHeight());
        assertEquals(GetAddsData.UserAgent, ((StringItem) form.get(1)).getText());

        midlet.commandAction(Phone.command(form, "Click"), form);
        Phone.waitForUrl("http://api.adservice.example/Advertisement/1.1/Click?aid=YOUR_AD_ID");
        // exit ends the MIDlet, not the phone
        midlet.commandAction(Phone.command(form, "exit"), form);
        // The phone keeps running; only the current MIDlet changes.
        Phone.waitFor("the MIDlet to leave", () -> MIDletBridge.getCurrentMIDlet() != midlet);
    }
}
