/*
 * Keeps a rows-by-columns tile map for the current level and scrolls it left one column at a time.
 * It paints rock cells (1) and animated pickup cells (2) and tests each against the player's
 * sprite. resetItems starts a level: it resets the player, starts the pickup-animation timer,
 * computes the drawing origin and then loads the map through checkLevel. draw renders the visible
 * window from scrolledColumns and startX and ends the level near the last column. accelerate
 * advances those two values, and accnos, run by the timer, cycles the pickup frame.
 */
package ValleTor.gameResources;

import MelnoVio.Constants;
import MelnoVio.GameCanvas;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import maps.Map_1;
import maps.Map_2;
import maps.Map_3;
import maps.Map_4;
import maps.Map_5;
import maps.Map_6;

public class Concept {
    public Sprite spriteShip;
    public Sprite spriteRock;
    public Sprite spritenos;
    public Player ship;
    public GameCanvas GC;
    private int screenW = Constants.CANVAS_WIDTH;
    private int screenH = Constants.CANVAS_HEIGHT;
    int tempScreenW = 0;
    int tempScreenH = 0;
    int screenBallDx1, screenBallDx2, screenBallDy1;
    int[][] track;
    public int firstColumn;
    public int visibleColumns;
    /**
     * Both arrays are indexed by MapNumber, which starts at 0, giving 4 rows and 600 columns.
     */
    public int[] MaxCol = {600, 600, 600, 600, 600, 600, 600};
    public int[] MaxRow = {4, 4, 4, 4, 4, 4, 4};
    public int MapNumber;
    int tempX, tempY;
    Timer AnimationTimer;
    public int scrolledColumns = 0;
    public int startX;
    public int startY;
    int decaDy;
    int timerPeriod;
    public boolean BikeRun;
    public boolean shipToPlace;
    int levelLength;
    int gameArea;
    public int CurrentRock;
    private int nosFrame;

    public Concept(GameCanvas GC) {
        this.GC = GC;
        // tempScreenW takes the shorter side, so the origin math centres a strip of that width
        // even on a landscape canvas.
        if (screenW < screenH) {
            tempScreenW = screenW;
            tempScreenH = screenH;
        } else {
            tempScreenW = screenH;
            tempScreenH = screenW;
        }
        MapNumber = 0;
        ship = new Player(this);
    }

    /**
     * Order matters here: startX and startY must be set before checkLevel reads them to place the
     * ship, and shipToPlace must be true for that placement to happen.
     */
    public void resetItems() {
        ship.resetItems();
        ship.startTimer();
        BikeRun = false;
        shipToPlace = true;
        scrolledColumns = 0;
        nosFrame = 0;
        decaDy = 1;
        // On 320 x 240 the origin is 160 - 120 = 40 px minus one rock width, e.g. 0 for a 40 px
        // rock. Portrait screens give 0.
        if (screenW == 320 && screenH == 240)
            startX = screenW / 2 - tempScreenW / 2 - GameCanvas.imgrock.getWidth();
        else startX = screenW / 2 - tempScreenW / 2;
        startY = screenH - 50 + GameCanvas.AdsHeightDisplacement - GameCanvas.imgrock.getHeight();
        startTimer();
        checkLevel();
    }

    /**
     * Copies MaxRow x MaxCol cells into a fresh array, so the map must be at least that large or
     * the copy throws ArrayIndexOutOfBoundsException. Clearing cells in track leaves the source
     * map unchanged.
     */
    void fillTrack(int[][] map) {
        track = new int[MaxRow[MapNumber]][MaxCol[MapNumber]];
        for (int i = 0; i < MaxCol[MapNumber]; i++) {
            for (int j = 0; j < MaxRow[MapNumber]; j++) {
                track[j][i] = map[j][i];
            }
        }
    }

    /**
     * For a level below 1 no map is loaded, so track keeps its earlier contents; on a first call
     * it is still null and track.length throws.
     */
    public void checkLevel() {
        if (GameCanvas.level == 1) {
            fillTrack(Map_1.Map);
        } else if (GameCanvas.level == 2) {
            fillTrack(Map_2.Map);
        } else if (GameCanvas.level == 3) {
            fillTrack(Map_3.map);
        } else if (GameCanvas.level == 4) {
            fillTrack(Map_4.map);
        } else if (GameCanvas.level == 5) {
            fillTrack(Map_5.map);
        } else if (GameCanvas.level == 6) {
            fillTrack(Map_6.map);
        } else if (GameCanvas.level >= 7) {
            fillTrack(Map_5.map);
            if (screenH > 320 && screenW > 240) timerPeriod = 17;
            else timerPeriod = 10;
        }
        // This is the index of the bottom row, 3 for four rows. Each column scan starts there at
        // startY and moves up one rock height per row.
        levelLength = track.length - 1;
        tempX = startX;
        tempY = startY;
        firstColumn = scrolledColumns;
        // Counts the columns that cover the screen plus one partly visible column, e.g. (240 + 40)
        // / 40 = 7.
        visibleColumns = (screenW + GameCanvas.imgrock.getWidth()) / GameCanvas.imgrock.getWidth();
        for (int i = firstColumn; i < (firstColumn + visibleColumns) && (firstColumn + visibleColumns) < MaxCol[MapNumber]; i++) {
            for (int j = levelLength; j >= 0; j--) {
                // Each rock found overwrites the ship position, so the ship ends one rock width
                // right of the topmost rock in the rightmost visible column that has one.
                if (track[j][i] == 1 && shipToPlace) {
                    ship.setcoordinate(tempX + GameCanvas.imgrock.getWidth(), tempY);
                }
                tempY -= GameCanvas.imgrock.getHeight();
            }
            tempX += GameCanvas.imgrock.getWidth();
            tempY = startY;
        }
    }

    public void createSprite(Sprite spriteShip, Sprite spriterock) {
        this.spriteShip = spriteShip;
        this.spriteRock = spriterock;
        ship.createSprite(spriteShip);
        spritenos = new Sprite(GameCanvas.imgNos, GameCanvas.imgNos.getWidth() / 4, GameCanvas.imgNos.getHeight() / 2);

    }

    /**
     * The ship is painted first, so tiles painted later cover it where they overlap.
     */
    public void draw(Graphics g) {
        this.ship.draw(g);
        tempX = startX;
        tempY = startY;
        firstColumn = scrolledColumns;
        visibleColumns = (screenW + GameCanvas.imgrock.getWidth()) / GameCanvas.imgrock.getWidth();
        for (int i = firstColumn; i < (firstColumn + visibleColumns) && (firstColumn + visibleColumns) < MaxCol[MapNumber]; i++) {
            for (int j = levelLength; j >= 0; j--) {
                // CurrentRock ends as the bottom-row value of the second visible column; the fixed
                // row 3 relies on MaxRow being 4.
                if (i == firstColumn + 1) {
                    CurrentRock = track[3][i];
                }
                if (track[j][i] == 1) {
                    spriteRock.setFrame(0);
                    spriteRock.setPosition(tempX, tempY);
                    spriteRock.paint(g);
                    // This is a pixel-level test. Each rock overwrites BikeRun, so after the loop
                    // BikeRun holds the result for the last rock drawn in scan order.
                    if (Player.SpriteShip.collidesWith(spriteRock, true)) {
                        BikeRun = true;
                    } else BikeRun = false;
                }
                if (track[j][i] == 2) {
                    spritenos.setFrame(nosFrame);
                    spritenos.setPosition(tempX, tempY);
                    spritenos.paint(g);
                    if (Player.SpriteShip.collidesWith(spritenos, true)) {
                        GC.playMusicgemcoll();
                        // Zeroing the cell means the sound plays once and the pickup is not drawn
                        // again.
                        track[j][i] = 0;
                    }
                }
                tempY -= GameCanvas.imgrock.getHeight();
            }
            tempX += GameCanvas.imgrock.getWidth();
            tempY = startY;
            // the last screen of the map has been reached
            if (i >= (MaxCol[MapNumber] - visibleColumns)) {
                // A waiting ad image switches to the ad screen. Either way, play stops and the
                // level is flagged cleared for each remaining column of this pass.
                if (FullScreenAd.addImg != null) {
                    GameCanvas.beginGame = false;
                    GameCanvas.CurrentScreen = GameCanvas.FSAScreen;
                }

                GameCanvas.beginGame = false;
                GameCanvas.boolLevelCleared = true;
                System.out.println("LEVEL XLEARED/.......................");
            }
        }

    }

    static class AnimationConcept extends TimerTask {
        Concept concept;

        public AnimationConcept(Concept concept) {
            this.concept = concept;
        }

        public void run() {
            concept.accnos();
        }
    }

    /**
     * timerPeriod is reassigned on every call, but only the first call creates the timer, so later
     * calls keep the first period.
     */
    public void startTimer() {
        if (screenH > 320 && screenW > 240)
            timerPeriod = 30;
        else timerPeriod = 35;
        if (AnimationTimer == null) {

            AnimationTimer = new Timer();
            AnimationTimer.schedule(new AnimationConcept(this), 10, timerPeriod);
        }
    }

    public void accelerate() {
        if (GameCanvas.beginGame && scrolledColumns <= MaxCol[MapNumber]) {
            // With a 40 px rock in portrait, startX goes 0, -10, -20, -30, -40. At -40 the map
            // advances one column, startX resets to 0 and score rises by 1, so each column takes
            // four calls.
            startX -= GameCanvas.imgrock.getWidth() / 4;
            if (screenW == 320 && screenH == 240) {
                if (startX <= -GameCanvas.imgrock.getWidth()) {
                    scrolledColumns++;
                    startX = screenW / 2 - tempScreenW / 2 - GameCanvas.imgrock.getWidth();
                    GameCanvas.score += 1.0;
                }
            } else {
                if (startX <= -GameCanvas.imgrock.getWidth()) {
                    scrolledColumns++;
                    startX = screenW / 2 - tempScreenW / 2;
                    GameCanvas.score += 1.0;
                }
            }
        }
    }

    /**
     * Cycles 0 to 5, so six of the eight frames cut from imgNos (4 across, 2 down) are shown.
     */
    public void accnos() {
        nosFrame++;
        if (nosFrame > 5) nosFrame = 0;

    }

}
