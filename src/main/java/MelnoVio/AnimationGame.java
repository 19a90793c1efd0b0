/*
 * Repeating timer task that drives the game loop: each tick repaints, then advances one shared
 * counter through the ready, game-over and level-cleared phases, which are signalled by static
 * GameCanvas flags. It also calls accelerate once every ship.mod ticks.
 */
package MelnoVio;

import java.util.TimerTask;

class AnimationGame extends TimerTask
{
	int count = 0;
	int counter ;
	int readyTime;
	int gameOverTime;
	int nextLevel;
	GameCanvas game;
	public AnimationGame(GameCanvas gameCanvas)
	{
		game = gameCanvas;
		counter = 1;
        readyTime = 100;
        gameOverTime = 66;
        nextLevel = 83;
	}

	public void run()
	  {
		game.mypaint();
		// The ready phase ends only when at least readyTime ticks have passed and the screen has
		// been touched; count keeps growing until both are true.
		if(GameCanvas.boolready)
    	{
        	count++;
        	if(count >= readyTime && game.boolscreentouch)
        	{
        		count = 0;
        		GameCanvas.boolready = false;
        		game.selectedMenu =1;
        		GameCanvas.beginGame = true;
    			game.playMusic();
        	}
    	}
		if(GameCanvas.boolGameOver)
    	{
        	count++;
        	// Uses == against the count that all three phases share, so the screen change fires
        	// exactly on tick 66 of the game-over phase.
        	if(count == gameOverTime)
        	{
        		game.changeScreen();
	    		count = 0;
        	}
    	}
		if(GameCanvas.boolLevelCleared)
    	{
    		count++;
    		if(count == nextLevel)
    		{
	    		count = 0;
    			GameCanvas.level++;
	    		game.con.resetItems();
	    		GameCanvas.boolLevelCleared = false;
		    	game.selectedMenu =1;
	    		GameCanvas.beginGame =true;
    		}
    	}
    	
    	
	    // With mod 10, accelerate runs every 10th tick; once SpeedUp has lowered mod to 1, it runs
	    // on every tick.
	    if(counter%game.con.ship.mod == 0){
	    	game.con.accelerate();
	    	counter = 1;
	    }
	    else
	    	counter++;
	    
	  }
}
