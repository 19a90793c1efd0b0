package MelnoVio;

import java.net.ServerSocket;

import org.junit.Test;

import static MelnoVio.Phone.*;
import static org.junit.Assert.*;

/** Start-up when the ad service can't be reached: on to the menu by itself, the built-in banner. */
public class StartUpWithoutAdServiceTest {

    @Test
    public void goesOnToTheMenuWithTheBuiltInBanner() throws Exception {
        // A free port is taken and closed, so nothing listens there and every request through the
        // proxy is refused.
        try (ServerSocket nobody = new ServerSocket(0)) {
            useProxy(nobody.getLocalPort());
        }
        start("MelnoVio.ApplicationMidlet");
        ApplicationMidlet midlet = ApplicationMidlet.instance;
        // No Skip is sent: without the service, start-up goes on to the menu by itself.
        waitFor("the menu", () -> current() == midlet.MC);

        waitFor("the built-in banner", () -> MenuCanvas.addImg != null);
        assertSame(midlet.GC.imgDefaultAd, MenuCanvas.addImg);
        assertSame(midlet.GC.imgDefaultAd, MenuCanvas.addImg1);
        assertEquals("http://www.publisher.example/", MenuCanvas.addURL);
        // (120, 300) is the bottom banner, which opens the built-in banner's URL.
        tap(midlet.MC, 120, 300);
        waitForUrl("http://www.publisher.example/");
    }
}
