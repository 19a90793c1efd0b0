package ValleTor.gameResources;

import java.util.TimerTask;

/**
 * Each time the timer fires, the background gets one accelerate call.
 */
class AnimationBackground extends TimerTask {
	Background background;
	public AnimationBackground(Background background) {
		this.background=background;
		
	}
	public void run() {
		background.accelerate();
	}
}
