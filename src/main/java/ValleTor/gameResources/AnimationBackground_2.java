/*
 * Timer task that scrolls the given Background_2 one step on each tick.
 */
package ValleTor.gameResources;

import java.util.TimerTask;

class AnimationBackground_2 extends TimerTask {
	Background_2 background;
	public AnimationBackground_2(Background_2 background) {
		this.background=background;
		
	}
	public void run() {
		background.accelerate();
	}
}
