package ValleTor.gameResources;

import MelnoVio.Constants;
import MelnoVio.GameCanvas;

import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Background {

	Sprite[] spriteRoad;
	int MaxBackground = 2;
	Timer AnimationTimer;
	public static int roadSpeed = 10;
	int tunnel_Background_X[], tunnel_Background_Y[];

	private int screenW = Constants.CANVAS_WIDTH;
	private int screenH = Constants.CANVAS_HEIGHT;

	public void createSprite(Image img) {
		spriteRoad = new Sprite[MaxBackground];
		for (int i = 0; i < MaxBackground; i++) {
			spriteRoad[i] = new Sprite(GameCanvas.imgBackground_2, GameCanvas.imgBackground_2.getWidth(), GameCanvas.imgBackground_2.getHeight());
		}

	}

	public void setCoordinates() {
		MaxBackground = 2;
		tunnel_Background_X = new int[MaxBackground];
		tunnel_Background_Y = new int[MaxBackground];
		int temp_back = 0;
		for (int i = 0; i < MaxBackground; i++) {
			tunnel_Background_X[i] = temp_back;
			temp_back += GameCanvas.imgBackground_1.getWidth();
			tunnel_Background_Y[i] = 0;
		}
	}

	public void drawRoad(Graphics g) {
		spriteRoad[0].setFrame(0);
		spriteRoad[0].setPosition(tunnel_Background_X[0], tunnel_Background_Y[0]);
		spriteRoad[0].paint(g);

		spriteRoad[1].setFrame(0);
		spriteRoad[1].setPosition(tunnel_Background_X[1], tunnel_Background_Y[1]);
		spriteRoad[1].paint(g);
	}

	public void startTimer() {
		if (AnimationTimer == null) {

			AnimationTimer = new Timer();
			AnimationTimer.schedule(new AnimationBackground(this), 1, 30);

		}
	}

	void accelerate_1() {
		if (GameCanvas.beginGame) {
			for (int i = 0; i < MaxBackground; i++) {
				tunnel_Background_X[i] = tunnel_Background_X[i] - 5;
			}

			// once the first tile has scrolled off screen, lay the tiles out again from the left edge
			if (tunnel_Background_X[0] <= -screenW) {
				int temp_back = 0;
				for (int j = 0; j < MaxBackground; j++) {
					tunnel_Background_X[j] = temp_back;
					temp_back += GameCanvas.imgBackground_1.getWidth();
					tunnel_Background_Y[j] = 0;
				}
			}
		}
	}

}
