/*
 * Scrolls a two-tile background horizontally, drawn from GameCanvas.imgBackground_1 and driven by
 * an AnimationBackground_2 task that calls accelerate on each timer tick. setCoordinates places
 * tile 0 at x = 0 and tile 1 one image width to its right. accelerate shifts both tiles left and
 * lays them out again once they have scrolled far enough, and drawRoad paints both. createSprite
 * and setCoordinates must run before drawRoad or accelerate touch the arrays.
 */
package ValleTor.gameResources;

import MelnoVio.Constants;
import MelnoVio.GameCanvas;

import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Background_2 {

	Sprite[] spriteRoad;
	int MaxBackground = 2;
	Timer AnimationTimer;
	public static int roadSpeed = 10;
	int tileX[], tileY[];
	GameCanvas GC;
	private int screenW = Constants.CANVAS_WIDTH;
	private int screenH = Constants.CANVAS_HEIGHT;

	public Background_2(GameCanvas gc) {
		GC = gc;
	}

	public void createSprite(Image img) {
		spriteRoad = new Sprite[MaxBackground];
		for (int i = 0; i < MaxBackground; i++) {
			spriteRoad[i] = new Sprite(GameCanvas.imgBackground_1, GameCanvas.imgBackground_1.getWidth(), GameCanvas.imgBackground_1.getHeight());
		}

	}

	public void setCoordinates() {
		MaxBackground = 2;
		tileX = new int[MaxBackground];
		tileY = new int[MaxBackground];
		int nextX = 0;
		for (int i = 0; i < MaxBackground; i++) {
			tileX[i] = nextX;
			nextX += GameCanvas.imgBackground_1.getWidth();
			tileY[i] = 0;
		}
	}

	public void drawRoad(Graphics g) {
		spriteRoad[0].setFrame(0);
		spriteRoad[0].setPosition(tileX[0], tileY[0]);
		spriteRoad[0].paint(g);

		spriteRoad[1].setFrame(0);
		spriteRoad[1].setPosition(tileX[1], tileY[1]);
		spriteRoad[1].paint(g);
	}

	public void startTimer() {
		if (AnimationTimer == null) {

			AnimationTimer = new Timer();
			// The timer is created only once per instance. With a 200 ms period and 5 px per step,
			// the tiles move 25 px per second while the game runs.
			AnimationTimer.schedule(new AnimationBackground_2(this), 1, 200);
		}
	}

	void accelerate() {
		if (GameCanvas.beginGame) {
			for (int i = 0; i < MaxBackground; i++) {
				// Tile 0 reaches -screenW after screenW / 5 steps, e.g. 64 steps on a 320 px
				// canvas. Both tiles then snap back to x = 0 and one image width.
				tileX[i] = tileX[i] - 5;
			}

			// once the first tile has scrolled off screen, lay the tiles out again from the left edge
			if (tileX[0] <= -screenW) {
				int nextX = 0;
				for (int j = 0; j < MaxBackground; j++) {
					tileX[j] = nextX;
					nextX += GameCanvas.imgBackground_1.getWidth();
					tileY[j] = 0;
				}
			}
		}
	}

}
