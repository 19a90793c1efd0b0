package MelnoVio;

import java.io.BufferedReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;

import static org.junit.Assert.fail;

/** Test helper: the ad stand-in (stubs/AdServer.java) and the real suite, headless, in this JVM. */
public class Phone {
    /**
     * Text the emulator puts before the URL of a platform request; everything after it is the URL.
     */
    static final String URL_MESSAGE = "MIDlet requests that the device handle the following URL: ";
    /** URLs the MIDlet asked the phone to open */
    public static final List<String> urls = Collections.synchronizedList(new ArrayList<String>());
    /** requests the ad stand-in served, a line each */
    public static final List<String> adRequests = Collections.synchronizedList(new ArrayList<String>());
    static Process adServer;

    public static void startAdServer() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        adServer = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Djava.awt.headless=true",
                "stubs/AdServer.java", "" + port).redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(adServer.getInputStream()));
        // The first output line must be the listening banner; a closed stream gives "null" and
        // fails here.
        if (!String.valueOf(out.readLine()).startsWith("ad stand-in listening")) fail("ad stand-in did not start");
        new Thread(() -> {
            try {
                // Every later line is one request, logged for count(); reading it on a thread
                // keeps the process's output pipe from filling.
                for (String line; (line = out.readLine()) != null; ) adRequests.add(line);
            } catch (Exception e) {
            }
        }).start();
        Runtime.getRuntime().addShutdownHook(new Thread(adServer::destroy));
        useProxy(port);
    }

    /** sends every http request of the phone to this port of this machine */
    public static void useProxy(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + port);
    }

    public static void start(String midlet) {
        Message.addListener((level, title, text, throwable) -> {
            // The listener sees every emulator message; only URL requests are kept.
            if (text.startsWith(URL_MESSAGE)) urls.add(text.substring(URL_MESSAGE.length()));
        });
        // Headless.main runs the phone on its own thread; tap coordinates throughout assume the
        // 240x320 screen.
        new Thread(() -> Headless.main(new String[]{"--usesystemclassloader", "--resizableDevice", "240", "320", midlet})).start();
        waitFor("the MIDlet to start", () -> current() != null);
    }

    /** the game started with the ad stand-in, past its start-up ad, on the main menu */
    public static ApplicationMidlet startGameToMenu() throws Exception {
        startAdServer();
        start("MelnoVio.ApplicationMidlet");
        ApplicationMidlet midlet = ApplicationMidlet.instance;
        // Skip is sent only after the ad's first item is there, so the ad is fully shown before it
        // is left.
        waitFor("the start-up ad", () -> midlet.wrapperAd.size() == 1 && midlet.wrapperAd.get(0) != null);
        midlet.wrapperAd.commandAction(command(midlet.wrapperAd, "Skip"), midlet.wrapperAd);
        waitFor("the menu", () -> current() == midlet.MC);
        waitFor("the banner ads", () -> MenuCanvas.addImg != null);
        return midlet;
    }

    /** the screen shown; asks the MIDlet's own display, so that the test makes no second one */
    public static Displayable current() {
        // Null until a MIDlet has started, so waitFor can poll this from the start.
        MIDletAccess midlet = MIDletBridge.getMIDletAccess();
        DisplayAccess display = midlet == null ? null : midlet.getDisplayAccess();
        return display == null ? null : display.getCurrent();
    }

    /** the command of this label that the screen offers, as the phone's soft keys show it */
    public static Command command(Displayable screen, String label) throws Exception {
        Method getCommands = Displayable.class.getDeclaredMethod("getCommands");
        getCommands.setAccessible(true);
        // getCommands is reached by reflection and made accessible; the commands are searched by
        // label.
        for (Object c : (Vector<?>) getCommands.invoke(screen)) {
            if (((Command) c).getLabel().equals(label)) return (Command) c;
        }
        throw new AssertionError("no command " + label);
    }

    /** a field the game keeps to itself */
    public static Object field(Object owner, String name) {
        try {
            // getDeclaredField looks only at the owner's own class, so a field declared in a
            // superclass ends in a RuntimeException.
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** a tap as the phone's window sends it: through the display's event queue, one event at a time with the paints */
    public static void tap(Canvas canvas, int x, int y) {
        // Fails at once rather than letting the tap land on whatever screen is up.
        if (current() != canvas) fail("the tap's screen is not shown");
        display().pointerPressed(x, y);
        display().pointerReleased(x, y);
        handled();
    }

    /** a key pressed, the way the phone sends it */
    public static void press(int key) {
        display().keyPressed(key);
        handled();
    }

    public static void release(int key) {
        display().keyReleased(key);
        handled();
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    /** waits until the phone has handled the events sent before */
    static void handled() {
        CountDownLatch done = new CountDownLatch(1);
        // callSerially runs after the events already queued, so the latch reaching zero means they
        // were handled.
        display().getDisplay().callSerially(done::countDown);
        waitFor("the phone to handle the event", () -> done.getCount() == 0);
    }

    public static void waitFor(String what, BooleanSupplier condition) {
        // Waits up to 20 seconds, polling every 20 ms.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            pause(20);
        }
    }

    public static void waitForUrl(String url) {
        waitFor("a request to open " + url, () -> urls.contains(url));
    }

    public static long count(String request) {
        // Streaming a synchronized list iterates it, so the list's own lock must be held.
        synchronized (adRequests) {
            return adRequests.stream().filter(line -> line.startsWith(request)).count();
        }
    }

    public static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
