package src.com.moonglabs;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.StringItem;

import MelnoVio.Phone;

import org.junit.Test;
import org.microemu.MIDletBridge;

import src.com.moonglabs.adslib.GetAddsData;

import static org.junit.Assert.*;

/** Job 10: the ads library's test MIDlet. Its exit ends the JVM, so it runs in a JVM of its own. */
public class AdsTestMidletTest {
    static final String DONE = "ad shown with the user agent, and opened";

    @Test
    public void getNewAdsShowsTheAdClickOpensItExitLeaves() throws Exception {
        File log = new File("target/ads-test-midlet.log");
        Process midlet = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Djava.awt.headless=true",
                "-cp", System.getProperty("java.class.path"), AdsTestMidletTest.class.getName())
                .redirectErrorStream(true).redirectOutput(log).start();
        assertTrue("the MIDlet did not leave", midlet.waitFor(60, TimeUnit.SECONDS));
        assertTrue(new String(Files.readAllBytes(log.toPath())).contains(DONE));
        assertEquals("exit leaves through System.exit(1)", 1, midlet.exitValue());
    }

    public static void main(String[] args) {
        try {
            Phone.startAdServer();
            Phone.start("src.com.moonglabs.MoonglabsAdsTest");
            MoonglabsAdsTest midlet = (MoonglabsAdsTest) MIDletBridge.getCurrentMIDlet();
            Form form = midlet.form;
            Phone.waitFor("the user agent", () -> GetAddsData.UserAgent.contains("MIDP"));
            midlet.commandAction(Phone.command(form, "Get New Ads"), form);
            Phone.waitFor("the ad", () -> form.size() == 3);
            assertEquals(320, ((ImageItem) form.get(0)).getImage().getHeight());
            assertEquals(GetAddsData.UserAgent, ((StringItem) form.get(1)).getText());

            midlet.commandAction(Phone.command(form, "Click"), form);
            Phone.waitForUrl("http://api.adservice.example/Advertisement/1.1/Click?aid=YOUR_AD_ID");
            System.out.println(DONE);
            midlet.commandAction(Phone.command(form, "exit"), form);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        System.exit(2);
    }
}
