package MelnoVio;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.media.Player;

import ValleTor.gameResources.FullScreenAd;
import maps.Map_2;
import maps.Map_3;
import maps.Map_5;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import src.com.moonglabs.adslib.AdsConfiguration;

import static MelnoVio.Phone.*;
import static org.junit.Assert.*;

/** A level played, game over and the best score, the next level, the full-screen ad. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PlayTest {
    /**
     * The tests share one game and run in name order; each ends on the menu so that the next
     * play() can tap Play.
     */
    static ApplicationMidlet midlet;
    static GameCanvas game;

    @BeforeClass
    public static void startGame() throws Exception {
        midlet = startGameToMenu();
        game = midlet.GC;
    }

    static void play() throws Exception {
        tap(midlet.MC, 120, 85);
        waitFor("the game", () -> current() == game);
        // Play leaves the ready screen up until a key is pressed.
        assertTrue(GameCanvas.boolready);
    }

    static int[][] track() {
        return (int[][]) field(game.con, "track");
    }

    @Test
    public void a_playJumpSpeedUpScrollPickUpAndPause() throws Exception {
        play();
        pause(500);
        assertTrue("the ready screen waits for a key", GameCanvas.boolready);
        press(-5);
        waitFor("the run", () -> !GameCanvas.boolready);
        assertTrue(GameCanvas.beginGame);
        // The fire that starts the run is also the first jump.
        assertEquals(1, game.con.ship.jumpstate);
        // The ground height before the jump; the landing must return to it.
        int top = ValleTor.gameResources.Player.posY;
        press(-5);
        assertEquals("double jump", 2, game.con.ship.jumpstate);
        waitFor("the ship to rise", () -> ValleTor.gameResources.Player.posY < top - 50);

        press(-1);
        // Holding Up lowers mod below 10; releasing must put back 10 and reset nsp to 0.
        waitFor("the speed-up", () -> game.con.ship.mod < 10);
        release(-1);
        assertEquals(10, game.con.ship.mod);
        assertEquals(0, game.con.ship.nsp);

        int scrolled = game.con.scrolledColumns;
        // Both backgrounds' first tileX must change while columns scroll.
        int back1 = ((int[]) field(game.gameBackground, "tileX"))[0];
        int back2 = ((int[]) field(game.gameBackground_2, "tileX"))[0];
        pause(300);
        assertTrue(game.con.scrolledColumns > scrolled);
        assertTrue(GameCanvas.score > 1);
        assertNotEquals(back1, ((int[]) field(game.gameBackground, "tileX"))[0]);
        assertNotEquals(back2, ((int[]) field(game.gameBackground_2, "tileX"))[0]);
        waitFor("the landing", () -> game.con.ship.jumpstate == 0);
        assertEquals(top, ValleTor.gameResources.Player.posY);

        // past the first gap, up to the nos can of column 40
        List<String> sounds = new CopyOnWriteArrayList<>();
        Player gems = game.soundgemcoll;
        // The proxy records each method name and forwards the call, so the pickup's start call on
        // the gem sound can be seen.
        game.soundgemcoll = (Player) Proxy.newProxyInstance(Player.class.getClassLoader(), new Class<?>[]{Player.class},
                (proxy, method, args) -> {
                    sounds.add(method.getName());
                    return method.invoke(gems, args);
                });
        // Jumps the track forward so that column 40 comes up soon; its cell turns 0 once picked
        // up.
        game.con.scrolledColumns = 33;
        waitFor("the nos can", () -> track()[2][40] == 0);
        waitFor("the gem sound", () -> sounds.contains("start"));

        // Called directly, as the phone does when the screen is hidden.
        game.hideNotify();
        scrolled = game.con.scrolledColumns;
        pause(300);
        assertEquals("hidden, the game pauses", scrolled, game.con.scrolledColumns);
        tap(game, 235, 315);
        waitFor("the menu", () -> current() == midlet.MC);
    }

    @Test
    public void b_gameOverKeepsTheBestScore() throws Exception {
        play();
        // Started without a jump, the ship falls into the first gap.
        tap(game, 60, 150);
        waitFor("the fall into the first gap", () -> GameCanvas.boolGameOver);
        waitFor("the result page", () -> GameCanvas.CurrentScreen == GameCanvas.RScreen);
        double best = GameCanvas.score;
        assertEquals(best, GameCanvas.MAXscore, 0);
        // The best score is stored as the text of the double.
        assertEquals("" + best, AdsConfiguration.Get("MAXscore"));

        // a tap restarts, with no top ad loaded too; the best comes back from the record store
        GameCanvas.MAXscore = 0;
        MenuCanvas.addImg = null;
        tap(game, 120, 150);
        assertEquals(GameCanvas.GScreen, GameCanvas.CurrentScreen);
        assertTrue(GameCanvas.boolready);
        assertEquals(best, GameCanvas.MAXscore, 0);

        // a lower score leaves the best as it was
        game.con.scrolledColumns = 55;
        tap(game, 60, 150);
        waitFor("the result page", () -> GameCanvas.CurrentScreen == GameCanvas.RScreen);
        assertTrue(GameCanvas.score < best);
        assertEquals(best, GameCanvas.MAXscore, 0);
        assertEquals("" + best, AdsConfiguration.Get("MAXscore"));

        tap(game, 235, 315);
        waitFor("the menu", () -> current() == midlet.MC);
    }

    @Test
    public void c_nextLevelsAndTheFullScreenAd() throws Exception {
        play();
        tap(game, 60, 150);
        waitFor("the run", () -> GameCanvas.beginGame);
        waitFor("a full-screen ad", () -> FullScreenAd.addImg != null);
        // 585 columns puts the run at the level's end.
        game.con.scrolledColumns = 585;
        waitFor("the level's end", () -> GameCanvas.boolLevelCleared);
        assertEquals(GameCanvas.FSAScreen, GameCanvas.CurrentScreen);
        urls.clear();
        press(-5);
        // Fire on the full-screen ad opens its click URL and returns to the game screen.
        waitForUrl("http://api.adservice.example/Advertisement/1.1/Click?aid=CrashRider");
        assertEquals(GameCanvas.GScreen, GameCanvas.CurrentScreen);
        waitFor("level 2", () -> GameCanvas.level == 2 && !GameCanvas.boolLevelCleared);
        // Level 2 loads Map_2, checked by row 3.
        assertArrayEquals(Map_2.Map[3], track()[3]);

        // an ad polled before level 2 began shows over the "next level" picture: close it
        if (GameCanvas.CurrentScreen == GameCanvas.FSAScreen) tap(game, 10, 10);
        assertEquals(GameCanvas.GScreen, GameCanvas.CurrentScreen);

        // paused with Down while the next ad is polled, on again with a tap; Close goes back to the game
        press(-2);
        assertFalse(GameCanvas.beginGame);
        waitFor("the next full-screen ad", () -> FullScreenAd.addImg != null);
        tap(game, 60, 150);
        assertTrue(GameCanvas.beginGame);
        game.con.scrolledColumns = 585;
        waitFor("the full-screen ad", () -> GameCanvas.CurrentScreen == GameCanvas.FSAScreen);
        tap(game, 10, 10);
        assertEquals(GameCanvas.GScreen, GameCanvas.CurrentScreen);
        waitFor("level 3", () -> GameCanvas.level == 3 && !GameCanvas.boolLevelCleared);
        assertArrayEquals(Map_3.map[3], track()[3]);

        // an ad picture smaller than the screen opens from the lower half of its Click button
        press(-2);
        waitFor("the next full-screen ad", () -> FullScreenAd.addImg != null);
        // The built-in ad picture is smaller than the screen, which moves the Click button.
        FullScreenAd.addImg = game.imgDefaultAd;
        tap(game, 60, 150);
        game.con.scrolledColumns = 585;
        waitFor("the full-screen ad", () -> GameCanvas.CurrentScreen == GameCanvas.FSAScreen);
        urls.clear();
        tap(game, 215, 205);
        waitForUrl("http://api.adservice.example/Advertisement/1.1/Click?aid=CrashRider");

        // 7 and above replay Map_5
        GameCanvas.level = 7;
        // checkLevel reloads the track for the level set here.
        game.con.checkLevel();
        assertTrue(Arrays.deepEquals(Map_5.map, track()));
    }
}
