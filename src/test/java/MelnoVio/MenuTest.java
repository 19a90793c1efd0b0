package MelnoVio;

import javax.microedition.lcdui.Font;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import static MelnoVio.Phone.*;
import static org.junit.Assert.*;

/** The main menu, the About and the Disclaimer screens. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuTest {
    /**
     * Key codes as the phone sends them: -1 up, -2 down, -5 fire, -7 right soft key.
     */
    static final String CLICK = "http://api.adservice.example/Advertisement/1.1/Click?aid=CrashRider";
    static ApplicationMidlet midlet;
    static MenuCanvas menu;

    /**
     * All tests share one running MIDlet and run in name order; d_ ends the MIDlet, so it must
     * stay last.
     */
    @BeforeClass
    public static void startGame() throws Exception {
        midlet = startGameToMenu();
        menu = midlet.MC;
    }

    @Test
    public void a_menuByKeysAndTouch() throws Exception {
        assertEquals(1, menu.selectedMenu);
        // From Play (item 1), one Down selects About.
        press(-2);
        press(-5);
        assertEquals(menu.AScreen, menu.Currentscreen);
        press(-7);
        assertEquals(menu.MScreen, menu.Currentscreen);

        // Taps assume the 240x320 screen; (235, 315) is the bottom-right corner, which goes back.
        tap(menu, 120, 165);
        assertEquals(menu.DScreen, menu.Currentscreen);
        tap(menu, 235, 315);
        assertEquals(menu.MScreen, menu.Currentscreen);

        // up from Play is the top ad, down from Exit the bottom one
        assertEquals(3, menu.selectedMenu);
        // From item 3, three Ups reach item 0, the top ad.
        for (int i = 0; i < 3; i++) press(-1);
        assertEquals(0, menu.selectedMenu);
        press(-5);
        waitForUrl(CLICK);
        // The first click left this URL in the list, so it is cleared for the tap to prove a
        // second request.
        urls.clear();
        tap(menu, 120, 300);
        waitForUrl(CLICK);

        tap(menu, 120, 85);
        waitFor("the game", () -> current() == midlet.GC);
        press(-7);
        waitFor("the menu", () -> current() == menu);
    }

    @Test
    public void b_aboutOpensThePrivacyPolicy() throws Exception {
        tap(menu, 120, 125);
        assertEquals(menu.AScreen, menu.Currentscreen);
        tap(menu, 120, 262);
        waitForUrl("http://www.brightpixel.example/privacy-policy.html");
        tap(menu, 235, 315);
        assertEquals(menu.MScreen, menu.Currentscreen);
    }

    @Test
    public void c_disclaimerIsWrappedAndItsAdOpens() throws Exception {
        // Set directly, since the keys would pass over the ad items on the way.
        menu.selectedMenu = 3;
        press(-5);
        assertEquals(menu.DScreen, menu.Currentscreen);
        Font font = menu.disclaimer.DisclaimerFont;
        String[] rows = DisclamerScreen.getTextRows(menu.disclaimer.DisclaimerText, font, 240);
        assertTrue(rows.length > 3);
        for (String row : rows) assertTrue(row, font.stringWidth(row) <= 240);
        // Joining with single spaces gives the text back, so wrapping splits only at spaces and
        // loses no word.
        assertEquals(menu.disclaimer.DisclaimerText, String.join(" ", rows));

        urls.clear();
        press(-5);
        waitForUrl(MenuCanvas.addURL1);
        press(-7);
        assertEquals(menu.MScreen, menu.Currentscreen);
    }

    @Test
    public void d_exitEndsTheGame() {
        // Item 4 is Exit.
        menu.selectedMenu = 4;
        // the phone stops handling events once the MIDlet has ended
        display().keyPressed(-5);
        // press() is not used: its callSerially would never run once the MIDlet has ended.
        waitFor("the MIDlet to end", () -> current() != menu);
        assertFalse(current() instanceof MenuCanvas);
    }
}
