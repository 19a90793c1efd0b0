/*
 * Runs the in-game screen: it loads scaled images and sounds, draws the game, result or
 * full-screen-ad screen in paint, and turns keys and touches into changes of game state shared
 * through static fields. The constructor loads everything and builds the sprites, which it hands
 * to Concept and the two backgrounds. SetInitialValue must run before a round, because it resets
 * the flags, reads the stored best score and starts the animation timer that drives play. When an
 * input sets beginGame, music starts and the ship reacts. gameOver stores a new best score. Ad
 * images and links come in through the AddsResponce callbacks and are kept in MenuCanvas static
 * fields.
 */
package MelnoVio;

import ValleTor.gameResources.Background;
import ValleTor.gameResources.Background_2;
import ValleTor.gameResources.Concept;
import ValleTor.gameResources.FullScreenAd;

import java.io.IOException;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

import src.com.moonglabs.adslib.AdsConfiguration;
import src.com.moonglabs.adslib.AddsResponce;

/**
 * Receives ad results through adsReceived and adsReceivedError, and draws the ad strips on every
 * paint.
 */
public class GameCanvas extends Canvas implements AddsResponce {

    public static Font ScreenFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    String str_score = "";
    /**
     * Sizes come from Constants, not from getWidth or getHeight, so every layout value below is
     * fixed when the object is built.
     */
    int screenH = Constants.CANVAS_HEIGHT;
    int screenW = Constants.CANVAS_WIDTH;
    /**
     * Screen ids compared against CurrentScreen in paint, keyPressed and pointerPressed. They are
     * static, so every instance shares one current screen.
     */
    public static int GScreen = 1;
    public static int RScreen = 2;
    public static int FSAScreen = 3;
    public static int CurrentScreen = GScreen;
    int MaxMenuItem = 1;
    int selectedMenu = 1;
    int selectedMenuMinValue = 1;
    int selectedMenuMaxValue;
    /**
     * Index 0 turns on the top ad strip and index 1 the bottom strip, as drawAdd reads them. With
     * {false, true}, only the bottom ad is drawn and selectable.
     */
    public static boolean isAdsOn[] = {false, true};
    public int boolup;
    boolean screen_size = true;
    /**
     * Game-phase flags read by drawGamesection to choose an overlay: boolready shows the
     * instructions, boolGameOver the game-over image, boolLevelCleared the next-level image, and
     * beginGame false with none of these set shows the pause image.
     */
    public static boolean boolready = false;
    public static boolean boolGameOver = false;
    public static boolean boolLevelCleared = false;
    public static boolean beginGame = false;
    Image iFScreen;
    Image imgDefaultAd;
    // Images
    public Image background;
    public static Image imgReady;
    public static Image imginst;
    public static Image imgGameOver;
    public static Image imgresultpage;
    public static Image imgPause;
    public static Image imgShip;
    public static Image imgrock;
    public static Image imgspeedX;
    public static Image imgBackground_1;
    public static Image imgBackground_2;
    public static Image imgBackground_3;
    public static Image imgLevelCleared;
    public static Image imgBackground_4;
    public static Image imgNos;
    Sprite spriteShip;
    Sprite spriterock;
    Sprite SpriteSpeedX;
    public static Image imgWall;
    /**
     * Vertical shift applied to the score text and both ad strips: 15 on screens up to 320 pixels
     * high, 0 otherwise.
     */
    public static int AdsHeightDisplacement = 0;
    /**
     * Kept as a double; drawScore casts it to int for display, and gameOver compares it with
     * MAXscore.
     */
    public static double score = 0;
    public static double MAXscore = 0;
    public int dx1, dx2, dx3, dy1, dy2, dy3;
    Timer AnimationTimer;
    MenuCanvas MC;
    ApplicationMidlet AppMidlet;
    DrawResultPage drawResult;
    Concept con;
    FullScreenAd fsa;
    Player soundMusic, soundGameOver, soundgemcoll;
    Background gameBackground;
    Background_2 gameBackground_2;
    /**
     * Shorter and longer screen side, in that order, set in the constructor and used to size the
     * animated sprite sheets and full-screen ad images.
     */
    int tempScreenW = 0, tempScreenH = 0;
    public static int gameLevel = 2;
    /**
     * Period, in milliseconds, of the animation timer scheduled in startTimer.
     */
    public static int gameTimerSpeed = 2;
    
    public static int level;
    /**
     * Fields initialise in textual order, so screenW is already set here. Example: a width of 240
     * gives 48.
     */
    private int Space = screenW / 5;
public boolean boolscreentouch=false;

    /**
     * Stores whether the canvas still has its design size. paint, keyPressed, keyReleased,
     * pointerPressed and pointerReleased all bail out while this is false.
     */
    protected void sizeChanged(int w, int h) {
        if ((w == Constants.CANVAS_WIDTH && h == Constants.CANVAS_HEIGHT)) {
            screen_size = true;
        } else {
            screen_size = false;
        }
    }

    /**
     * Creates a new instance of GameCanvas
     */
    public GameCanvas(ApplicationMidlet appMidlet) {
        // Example: a 240x320 screen takes the first branch, giving a medium font, a 15-pixel ad
        // shift and a 3 ms timer period. Any taller screen gets a large font, no shift and a 1 ms
        // period.
        setFullScreenMode(true);
        if (screenH <= 320) {
            ScreenFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
            AdsHeightDisplacement = 15;
            gameTimerSpeed=3;
        } else {
            gameTimerSpeed=1;
            ScreenFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
            AdsHeightDisplacement = 0;
        }
        // Puts the shorter side in tempScreenW whatever the orientation. For example, 320x240
        // gives tempScreenW 240 and tempScreenH 320.
        if (screenW < screenH) {

            tempScreenW = screenW;
            tempScreenH = screenH;
        } else {

            tempScreenW = screenH;
            tempScreenH = screenW;

        }
        AppMidlet = appMidlet;
        drawResult = new DrawResultPage(this, appMidlet);
        con = new Concept(this);
        fsa = new FullScreenAd(appMidlet);
        gameBackground = new Background();
        gameBackground_2 = new Background_2(this);

        // Images must be loaded before createSprite, which reads their widths and heights and
        // passes them to Concept and the backgrounds.
        LoadImage();

        createSprite();

        screen_size = true;
        // Derives the range that selectedMenu cycles through, from MaxMenuItem and the bottom-ad
        // switch.
        selectedMenuMinMaxValue();

    }

    /**
     * Resets state for a new round. It reads the saved best score, sets score to 1, starts this
     * canvas's timer, then resets Concept and restarts both background timers.
     */
    void SetInitialValue() {
        beginGame = false;
        level = 1;
        gameLevel = 1;
        CurrentScreen = GScreen;
        boolGameOver = false;
        boolup = 0;
        boolLevelCleared=false;
        boolready = true;
        boolscreentouch=false;
        selectedMenu = 1;
        dx1 = 60;
        dx2 = 50;
        dx3 = 40;
        dy1 = 80;
        dy2 = 70;
        dy3 = 60;
        // The best score is stored as text. An empty string means none has been saved yet and
        // gives 0.
        str_score = AdsConfiguration.Get("MAXscore");
        if (str_score.length() == 0) {
            MAXscore = 0;
        } else {
            // If the stored text does not parse, the exception is swallowed and MAXscore keeps
            // whatever value it already held.
            try {
                MAXscore = Double.parseDouble(str_score);
            } catch (Exception e) {
            }
        }
        score = 1;
        resetItems();
        startTimer();
        con.resetItems();
        gameBackground.setCoordinates();
        gameBackground.startTimer();
        gameBackground_2.setCoordinates();
        gameBackground_2.startTimer();
    }

    void resetItems() {
    }

    /**
     * Clearing beginGame when the canvas is hidden makes drawGamesection show the pause image on
     * return, unless the game is at the ready, game-over or level-cleared stage.
     */
    protected void hideNotify() {
        super.hideNotify();
        beginGame = false;
    }

    /**
     * Each image loads in its own try block, so one missing or unreadable resource leaves only
     * that field null while the others still load. Any draw call that uses a null image will then
     * throw.
     */
    void LoadImage() {
        try {
            imgBackground_1 = LoadingCanvas.scaleImage(
                    Image.createImage("/res/item/background/bg.png"), screenW, screenH);
        } catch (Exception e) {
        }
        try {
            imgBackground_2 = LoadingCanvas.scaleImage(
                    Image.createImage("/res/item/background/bg_1.png"), screenW, screenH);
        } catch (Exception e) {
        }
        try {
            imgBackground_3 = LoadingCanvas.scaleImage(
                    Image.createImage("/res/item/background/bg_2.png"), screenW, screenH);
        } catch (Exception e) {
        }
        try {
            imgBackground_4 = LoadingCanvas.scaleImage(
                    Image.createImage("/res/item/background/bg_3.png"), screenW, screenH);
        } catch (Exception e) {
        }
        try {
            imginst = LoadingCanvas.scaleImage(
                    Image.createImage("/res/item/decorator/initials.png"), screenW, (int)(0.6875*screenH));
        } catch (Exception e) {
        }
        try {
            imgReady = LoadingCanvas.scaleImage(
                    Image.createImage("/res/item/decorator/ready.png"), (int)(0.8333333333333334*screenW), (int)(0.25*screenH));
        } catch (Exception e) {
        }
        try {
            imgGameOver = LoadingCanvas.scaleImage(Image.createImage("/res/item/decorator/gameover.png"), (int)(0.8333333333333334*screenW), (int)(0.25*screenH));
        } catch (Exception e) {
        }
        try {
            imgresultpage = LoadingCanvas.scaleImage(Image.createImage("/res/item/background/score.png"), (int)(0.8333333333333334*screenW), (int)(0.625*screenH));
        } catch (Exception e) {
        }
        try {
            imgLevelCleared = LoadingCanvas.scaleImage(Image.createImage("/res/item/decorator/next_level.png"), (int)(0.8333333333333334*screenW), (int)(0.25*screenH));
        } catch (Exception e) {
        }
        try {
            imgPause = LoadingCanvas.scaleImage(Image.createImage("/res/item/decorator/pause.png"), (int)(0.8333333333333334*screenW), (int)(0.25*screenH));
        } catch (Exception e) {
        }

        try {
            imgDefaultAd = LoadingCanvas.scaleImage(Image.createImage("/res/add.png"), screenW, 50);
        } catch (Exception e) {
        }

        try {
            iFScreen = LoadingCanvas.scaleImage(Image.createImage("/res/background.png"), screenW, screenH);
        } catch (Exception e) {
        }
        try {
            imgrock = LoadingCanvas.scaleImage (
                    Image.createImage("/res/item/gameObjects/brick1sample.png"), (int)(0.25*screenW), (int)(screenH*0.21875));
        } catch (Exception e) {
        }
        // The full-screen ad and the animated sheets use the short and long sides rather than
        // width and height, so their sizes do not change with orientation.
        fsa.LoadImages(tempScreenW, tempScreenH);
        loadShip();
        loadNos();
        loadSpeedX();
        loadSounds();
    }

    /**
     * Each clip is realized and prefetched at load time, so that a later start has its resources
     * ready. Any failure is only printed and leaves that player null or unprepared.
     */
    void loadSounds() {
        try {
            soundMusic = Manager.createPlayer(getClass().getResourceAsStream("/sound/bgMusic_.wav"), "audio/x-wav");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (MediaException e) {
            e.printStackTrace();
        }
        if (soundMusic != null) {
            // A loop count of -1 repeats the background music until stopMusic. The two effect
            // clips below use 1 and play once per start.
            soundMusic.setLoopCount(-1);
            try {
                soundMusic.realize();
            } catch (MediaException e) {
                e.printStackTrace();
            }
            try {
                soundMusic.prefetch();
            } catch (MediaException e) {
                e.printStackTrace();
            }
        }

        try {
            soundgemcoll = Manager.createPlayer(getClass().getResourceAsStream("/sound/gems.wav"), "audio/x-wav");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (MediaException e) {
            e.printStackTrace();
        }
        if (soundgemcoll != null) {
            soundgemcoll.setLoopCount(1);
            try {
                soundgemcoll.realize();
            } catch (MediaException e) {
                e.printStackTrace();
            }
            try {
                soundgemcoll.prefetch();
            } catch (MediaException e) {
                e.printStackTrace();

            }
        }
        try {
            soundGameOver = Manager.createPlayer(getClass().getResourceAsStream("/sound/gameOver.wav"), "audio/x-wav");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (MediaException e) {
            e.printStackTrace();
        }
        if (soundGameOver != null) {
            soundGameOver.setLoopCount(1);
            try {
                soundGameOver.realize();
            } catch (MediaException e) {
                e.printStackTrace();
            }
            try {
                soundGameOver.prefetch();
            } catch (MediaException e) {
                e.printStackTrace();

            }
        }

    }

    /**
     * Each play and stop method skips a null player, so a sound that failed to load is silently
     * ignored. Media errors are printed and not rethrown.
     */
    public void playMusic() {
        try {
            if (soundMusic != null)
                soundMusic.start();
        } catch (MediaException e2) {
            e2.printStackTrace();
        }
    }

    public void stopMusic() {
        try {
            if (soundMusic != null)
                soundMusic.stop();
        } catch (MediaException e2) {
            e2.printStackTrace();
        }
    }

    public void playMusicgemcoll() {
        try {
            if (soundgemcoll != null)
                soundgemcoll.start();
        } catch (MediaException e2) {
            e2.printStackTrace();
        }
    }

    public void stopMusicgemcoll() {
        try {
            if (soundgemcoll != null)
                soundgemcoll.stop();
        } catch (MediaException e2) {
            e2.printStackTrace();
        }
    }

    public void playMusicGameOver() {
        try {
            if (soundGameOver != null)
                soundGameOver.start();
        } catch (MediaException e2) {
            e2.printStackTrace();
        }
    }

    public void stopMusicGameOver() {
        try {
            if (soundGameOver != null)
                soundGameOver.stop();
        } catch (MediaException e2) {
            e2.printStackTrace();
        }
    }
    /**
     * Scales the ship sheet to a 3x2 grid of frames. Each frame is a third of the short side wide
     * and 0.15625 of the long side high.
     */
    void loadShip() {
        try {
            int frameCols = 3;
            int frameRows = 2;
            // Example with a 240x320 screen: a frame is (int)(240*0.3333333) = 79 wide and 50
            // high, so the sheet is 237x100. createSprite then splits it back into 79x50 frames.
            int sheetW = (int) (tempScreenW * 0.3333333);
            int sheetH = (int) (tempScreenH * 0.15625);

            sheetW *= frameCols;
            sheetH *= frameRows;
            // round the sheet size down to whole frames
            if (sheetW % frameCols != 0) {
                sheetW = sheetW - sheetW % frameCols;
            }
            if (sheetH % frameRows != 0) {
                sheetH = sheetH - sheetH % frameRows;
            }

            imgShip = LoadingCanvas.scaleImage(Image.createImage("/res/item/gameObjects/ship.png"),  sheetW,  sheetH);
        } catch (Exception e) {
        }
    }

    /**
     * Same scheme as loadShip, for a 4x2 grid of frames.
     */
    void loadNos() {
        try {
            int frameCols = 4;
            int frameRows = 2;
            int sheetW = (int) (tempScreenW * 0.10416666666666669);
            int sheetH = (int) (tempScreenH * 0.125);

            sheetW *= frameCols;
            sheetH *= frameRows;
            if (sheetW % frameCols != 0) {
                sheetW = sheetW - sheetW % frameCols;
            }
            if (sheetH % frameRows != 0) {
                sheetH = sheetH - sheetH % frameRows;
            }
            imgNos = LoadingCanvas.scaleImage(Image.createImage("/res/item/gameObjects/nos.png"), sheetW, sheetH);
        } catch (Exception e) {
        }


    }
    /**
     * Same scheme as loadShip, for a 6x2 grid of frames.
     */
    void loadSpeedX() {
        try {
            int frameCols = 6;
            int frameRows = 2;
            int sheetW = (int) (tempScreenW * 0.08333333);
            int sheetH = (int) (tempScreenH * 0.15625);

            sheetW *= frameCols;
            sheetH *= frameRows;
            if (sheetW % frameCols != 0) {
                sheetW = sheetW - sheetW % frameCols;
            }
            if (sheetH % frameRows != 0) {
                sheetH = sheetH - sheetH % frameRows;
            }
            imgspeedX = LoadingCanvas.scaleImage(Image.createImage("/res/item/gameObjects/1sd.png"), sheetW,  sheetH);
        } catch (Exception e) {
        }


    }

    /**
     * Requires LoadImage to have produced imgShip and imgrock; if either is null, getWidth throws
     * and construction fails.
     */
    void createSprite() {
        // The frame size divides the sheet into the 3 columns and 2 rows laid out by loadShip. The
        // rock image is a single frame.
        spriteShip = new Sprite(imgShip, (imgShip.getWidth() / 3), (imgShip.getHeight() / 2));
        spriterock = new Sprite(imgrock, (imgrock.getWidth()), (imgrock.getHeight()));
        con.createSprite(spriteShip, spriterock);
        gameBackground.createSprite(imgBackground_1);
        gameBackground_2.createSprite(imgBackground_3);
    }

    /**
     * With MaxMenuItem 1 and the bottom ad on, selectedMenu ranges over 1 and 2. The value 2 means
     * the bottom ad is selected.
     */
    void selectedMenuMinMaxValue() {
        if (!isAdsOn[1]) {
            selectedMenuMinValue = 1;
        }
        if (isAdsOn[1]) {
            selectedMenuMaxValue = MaxMenuItem + 1;
        } else {
            selectedMenuMaxValue = MaxMenuItem;
        }
    }

    /**
     * Drawing order sets the layering: backdrop, then the screen's content, then the ad strips and
     * the back button on top of everything.
     */
    public void paint(Graphics g) {
        // While the canvas is not at its design size, the game is paused and only a warning is
        // drawn.
        if (screen_size) {
        } else {
            beginGame = false;
            showisOrientationChange(g);
            return;
        }

        g.setColor(25, 25, 25);
        g.fillRect(0, 0, screenW, screenH);
        drawBackground(g);
        // The clip is reset to the full screen after the backdrop, so any clip left by earlier
        // drawing does not cut the screen content.
        g.setClip(0, 0, screenW, screenH);
        g.setColor(255, 255, 255);


        if (CurrentScreen == GScreen) {
            drawGamesection(g);
          
        } else if (CurrentScreen == RScreen) {
            drawResult.drawResultPage(g);
        }

        // The full-screen ad is drawn over a still-visible game section, not over a blank screen.
        if (CurrentScreen == FSAScreen) {
            drawGamesection(g);
            fsa.DrawFullScreenAd(g);
        }
        drawAdd(g);

        drawBack(g);

    }

    /**
     * Uses the live getWidth and getHeight, not the stored design size, so the text is centred on
     * the changed screen.
     */
    private void showisOrientationChange(Graphics g) {
        int W = getWidth();
        int H = getHeight();

        g.setColor(25, 25, 25);
        g.fillRect(0, 0, W, H);

        g.setColor(0xffffff);

        g.drawString("screen orientation change", W / 2, 55, Graphics.TOP | Graphics.HCENTER);
        g.drawString("is not supported", W / 2, 75, Graphics.TOP | Graphics.HCENTER);
        g.drawString("Please switch back to", W / 2, 95, Graphics.TOP | Graphics.HCENTER);
        g.drawString("previous screen orientation", W / 2, 115, Graphics.TOP | Graphics.HCENTER);
    }

    /**
     * gameBackground_2 is drawn before gameBackground, so the second layer sits under the first,
     * and Concept's objects are drawn over both.
     */
    void drawGamesection(Graphics g) {
        gameBackground_2.drawRoad(g);
        gameBackground.drawRoad(g);
        con.draw(g);

        drawScore(g);
        // Only one overlay is drawn, checked in this priority order; the pause test excludes
        // game-over and level-cleared, so it wins only when nothing else is active.
        if (boolready) {
             drawinst(g);
        } else if (!boolready && !beginGame && !boolGameOver && !boolLevelCleared) {
            drawPause(g);
        } else if(boolGameOver){
            drawGameOver(g);
        } else if(boolLevelCleared){
            drawImgNextLevel(g);
        }
        g.setColor(255, 255, 255);
    }

    public void drawScore(Graphics g) {
        int gap = 2;
        g.setFont(ScreenFont);
        g.setColor(255, 255, 255);
        // The cast drops the fraction, so a score of 12.7 shows as "SCORE :12". The text sits at
        // the ad shift so it clears the top strip area.
        g.drawString("SCORE :" + (int) score, gap, AdsHeightDisplacement, Graphics.TOP | Graphics.LEFT);
    }

    public void drawinst(Graphics g) {
        // The vertical position uses imgGameOver's height, so this overlay also depends on that
        // image having loaded.
        g.drawImage(imginst, screenW /2, screenH / 2 - imgGameOver.getHeight() / 2, Graphics.VCENTER | Graphics.HCENTER);

    }
    public void drawReady(Graphics g) {
        g.drawImage(imgReady, screenW /2, screenH / 2 - imgGameOver.getHeight() / 2, Graphics.VCENTER | Graphics.HCENTER);

    }
    public void drawPause(Graphics g) {
        g.drawImage(imgPause, screenW /2, screenH / 2 - imgPause.getHeight() / 2, Graphics.VCENTER | Graphics.HCENTER);

    }

    public void drawGameOver(Graphics g) {
        g.drawImage(imgGameOver, screenW /2, screenH / 2 - imgGameOver.getHeight() / 2, Graphics.VCENTER | Graphics.HCENTER);

    }

    private void drawBackground(Graphics g) {
        g.drawImage(iFScreen, screenW / 2, screenH / 2, Graphics.VCENTER | Graphics.HCENTER);
    }
    public void drawImgNextLevel(Graphics g) {
        g.drawImage(imgLevelCleared, screenW /2, screenH / 2 - imgLevelCleared.getHeight() / 2, Graphics.VCENTER | Graphics.HCENTER);

    }
    /**
     * Ends the round: it stops the music and, only when the score beats the best, stores the new
     * best.
     */
    public void gameOver() {

        boolGameOver = true;
        beginGame = false;
        stopMusic();
        
        if (score > MAXscore) {
            MAXscore = score;
            // The double is saved as text, e.g. 150.0 becomes "150.0", which SetInitialValue
            // parses back with Double.parseDouble.
            AdsConfiguration.Set("MAXscore", "" + MAXscore);

        }
    }

    void changeScreen() {
        CurrentScreen = RScreen;
    }   
    /**
     * Draws the shared back image in the bottom-right corner, the same area that
     * calculateSelectionitem and pointerPressed test for a back tap.
     */
    void drawBack(Graphics g){
      g.drawImage(LoadingCanvas.back, screenW-LoadingCanvas.back.getWidth(), screenH-LoadingCanvas.back.getHeight(), Graphics.TOP | Graphics.LEFT);
    }

    public void moveflood() {
    }

    /**
     * serviceRepaints blocks until the queued paint has run, so the screen is updated before the
     * caller continues.
     */
    public void mypaint() {
        repaint();
        serviceRepaints();
    }

    /**
     * Maps device key codes to handlers. Code -1 also sets the ship's speed-up flag, and -5 sets
     * boolup before the OK action.
     */
    public void keyPressedGame(int keyCode) {
        switch (keyCode) {
            case -1:
                con.ship.boolspeedup = true;
                HandleUp();
                break;
            case -2:
                HandleDown();
                break;
            case -3:
                HandleLeft();
                break;
            case -4:
                HandleRight();
                break;
            case -5:
                boolup=1;
                HandelOKKey();
                break;
            case -6:
                HandleLeftSoft();
                break;
            case -7:
                HandleRightSoft();
                break;

            default:
                break;
        }
    }

    /**
     * Routes the key to the current screen's handler. Only the game screen marks the screen as
     * touched. Every accepted key ends with a forced repaint.
     */
    protected void keyPressed(int keyCode) {
        if (screen_size) {
        } else {
            return;
        }
        if (CurrentScreen == GScreen) {
            keyPressedGame(keyCode);
            boolscreentouch=true;
        } else if (CurrentScreen == RScreen) {
            drawResult.keyPressed(keyCode);

        } else if (CurrentScreen == FSAScreen) {
            fsa.keyPressed(keyCode);
        }
        mypaint();
    }

    /**
     * Release handling happens only while a round is running. It clears the ship's speed-up flag
     * and resets its mod and nsp fields before notifying the ship.
     */
    protected void keyReleased(int keyCode) {
        if (screen_size) {
        } else {
            return;
        }
        if (beginGame) {
            con.ship.boolspeedup = false;
            con.ship.mod=10;
            con.ship.nsp=0;
     con.ship.keyReleased();
        }
    }

    private void HandleUp() {
    }

    /**
     * Example with a range of 1 to 2: from 1, selectedMenu becomes 2, which selects the ad and
     * stops the music. From 2, it becomes 3, stops the music and wraps to 1, and beginGame stays
     * false until OK.
     */
    private void HandleDown() {
        selectedMenu++;
        if (selectedMenu != MaxMenuItem) {
             stopMusic();
             beginGame=false;
        }
        if(selectedMenu == MaxMenuItem) {
            playMusic();
            beginGame=true;
         
        }
        if (selectedMenu > selectedMenuMaxValue) {
            selectedMenu = selectedMenuMinValue;
        }
    }

    private void HandleLeft() {

    }

    private void HandleRight() {

    }

    /**
     * Value MaxMenuItem + 1 opens the bottom ad's link and halts play. Value 1 starts play and
     * lifts the ship.
     */
    private void HandelOKKey() {
        if (selectedMenu == MaxMenuItem + 1) {
            
            beginGame=false;
            openTopURl();
            stopMusic();
        }
        if (selectedMenu == 1) {
            beginGame = true;
            playMusic();
            con.ship.HandleUp();
        }
    }

    void HandleLeftSoft() {
    }

    /**
     * Leaves for the menu after stopping the round and its music.
     */
    void HandleRightSoft() {
        beginGame = false;
        stopMusic();
        AppMidlet.StartMenuScreen();
    }

    // Timer

    void startTimer() {
        // Only the first call creates and schedules the timer. AnimationGame starts after 10 ms
        // and then repeats every gameTimerSpeed milliseconds.
        if (AnimationTimer == null) {
            AnimationTimer = new Timer();
            AnimationTimer.schedule(new AnimationGame(this), 10, gameTimerSpeed);
        }

    }

    /**
     * Cancels the timer object but keeps the reference, so a later startTimer sees it as non-null.
     */
    void endTimer() {
        AnimationTimer.cancel();
    }

    /**
     * Sorts a game-screen tap by zone: the back-button corner first, then the bottom ad strip,
     * then the right or left half of the middle band. The middle band only responds once boolready
     * is false.
     */
    void calculateSelectionitem(int x, int y) {
        if(x>screenW-LoadingCanvas.back.getWidth()&& y>screenH-LoadingCanvas.back.getHeight()){
              beginGame=false;
              stopMusic();
            }
        
        else if (y >= screenH - 50 + AdsHeightDisplacement ) {
            // Example on a 320-pixel-high screen with a shift of 15: any tap at y 285 or below the
            // top of the screen selects the ad and opens its link through HandelOKKey.
            System.out.println("Bottum ADS");
            selectedMenu = MaxMenuItem + 1;
            HandelOKKey();
              stopMusic();
        } else if (x >screenW/2 && y > 50 - AdsHeightDisplacement && y < screenH - 50 + AdsHeightDisplacement&&!boolready) {
            // A right-half tap starts the round with the ship in speed-up. With y limits of 35 and
            // 285 on that example screen, a tap exactly at x = screenW/2 matches neither half.
            System.out.println("We are in calculate handle ok");
            beginGame = true;
            playMusic();
            selectedMenu = 1;
            con.ship.boolspeedup     = true;
         
        } else if (x <screenW/2 && y > 50 - AdsHeightDisplacement && y < screenH - 50 + AdsHeightDisplacement&&!boolready) {
            // A left-half tap starts the round and, through HandelOKKey with selectedMenu 1, lifts
            // the ship.
            System.out.println("We are in calculate handle up");
            beginGame = true;
            playMusic();
            selectedMenu = 1;
             boolup=1;
            HandelOKKey();
        }
       
        mypaint();

    }

    /**
     * On the game screen, calculateSelectionitem handles the tap first. The same back-corner test
     * is then repeated here to switch to the menu. Any other screen passes the tap to the
     * full-screen ad's handler.
     */
    protected void pointerPressed(int x, int y) {
        if (screen_size) {
        } else {
            return;
        }

        if (CurrentScreen == GScreen) {

            calculateSelectionitem(x, y);
             if (x>screenW-LoadingCanvas.back.getWidth()&& y>screenH-LoadingCanvas.back.getHeight()){
              beginGame=false;
              stopMusic();
              AppMidlet.StartMenuScreen();

        }else if (y>50-AdsHeightDisplacement&& y <screenH-50+AdsHeightDisplacement){
            // A middle-band tap marks the screen as touched and, during play, also sends the ship
            // its release handling.
            boolscreentouch=true;
            if(beginGame)
              con.ship.keyReleased();  
        }
        } else if (CurrentScreen == RScreen) {

            // Presses on the result screen are passed to its release handler.
            drawResult.pointerReleased(x, y);

        } else {
            fsa.pointerReleased(x, y);
        }
    }

    /**
     * On every screen, a release ends the ship's speed-up the same way keyReleased does, but
     * without checking beginGame.
     */
    protected void pointerReleased(int x, int y) {
        if (screen_size) {
        } else {
            return;
        }
        
             con.ship.boolspeedup     = false;
            con.ship.mod=10;
            con.ship.nsp=0;
        
    }

    protected void pointerDragged(int x, int y) {
    }

    /**
     * Expects the ad image at index 0 and its link at index 1, and copies the same pair into both
     * the top and bottom ad slots.
     */
    public void adsReceived(Vector vector) {
        MenuCanvas.addImg = (Image) vector.elementAt(0);
        MenuCanvas.addURL = (String) vector.elementAt(1);
        MenuCanvas.addImg1 = (Image) vector.elementAt(0);
        MenuCanvas.addURL1 = (String) vector.elementAt(1);
        // A missing image falls back to the bundled default ad and a fixed publisher address.
        if (MenuCanvas.addImg == null) {
            MenuCanvas.addImg = imgDefaultAd;
            MenuCanvas.addURL = "http://www.publisher.example/";
        }
if (MenuCanvas.addImg1 == null) {
            MenuCanvas.addImg1 = imgDefaultAd;
            MenuCanvas.addURL1 = "http://www.publisher.example/";
        }
        mypaint();
    }

    /**
     * On any ad error, both slots get the default image and the fixed publisher address.
     */
    public void adsReceivedError(int i) {
        try {

            // Both slots share the one default image object.
            MenuCanvas.addImg1 =MenuCanvas.addImg = imgDefaultAd;
            MenuCanvas.addURL = "http://www.publisher.example/";
            MenuCanvas.addURL1 = "http://www.publisher.example/";

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The whole body is in a try block, so a null ad image, for example before any ad arrives,
     * skips the rest of the ad drawing silently.
     */
    private void drawAdd(Graphics g) {
        try {
        
        // The highlight rectangle starts 2 pixels above the bottom strip and uses addImg1's size,
        // even though the bottom strip draws addImg.
        if (selectedMenu == MaxMenuItem + 1) {
            // highlight the selected bottom ad
            g.setColor(246, 234, 46);
            g.fillRect(0, screenH - 50 - 2 + AdsHeightDisplacement, MenuCanvas.addImg1.getWidth(), MenuCanvas.addImg1.getHeight());
           
        }
        if (isAdsOn[0]) {
            // The top strip is anchored by its bottom edge at 50 minus the shift, so it ends where
            // the middle touch band begins.
            g.drawImage(MenuCanvas.addImg1, 0, 50 - AdsHeightDisplacement, Graphics.BOTTOM | Graphics.LEFT);
             
        }
         
        if (isAdsOn[1]) {
            g.drawImage(MenuCanvas.addImg, 0, screenH - 50 + AdsHeightDisplacement, Graphics.TOP | Graphics.LEFT);
        }
        
        } catch (Exception e) {
        }
        
    }
     /**
      * Both openers ask the platform to open the stored link and swallow any failure. This one
      * uses addURL1, while openTopURl uses addURL, the link that HandelOKKey opens for the bottom
      * ad.
      */
     void openBottumURl() {
        try {
            AppMidlet.platformRequest(MenuCanvas.addURL1);
        } catch (Exception ee) {
        }

    }
     void openTopURl() {
        try {
            AppMidlet.platformRequest(MenuCanvas.addURL);
        } catch (Exception ee) {
        }

    }
}
