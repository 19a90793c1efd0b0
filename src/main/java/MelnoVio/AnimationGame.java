package MelnoVio;

import java.util.TimerTask;

class AnimationGame extends TimerTask
{
	int count = 0;
	int counter ;
	int readyTime;
	int gameOverTime;
	int nextLevel;
	GameCanvas lc;
	public AnimationGame(GameCanvas lcc)
	{
		lc = lcc;
		counter = 1;
        readyTime = 100;
        gameOverTime = 66;
        nextLevel = 83;
	}

	public void run()
	  {
		lc.mypaint();
		if(GameCanvas.boolready)
    	{
        	count++;
        	if(count >= readyTime && lc.boolscreentouch)
        	{
        		count = 0;
        		GameCanvas.boolready = false;
        		lc.selectedMenu =1;
        		GameCanvas.beginGame = true;
    			lc.playMusic();
        	}
    	}
		if(GameCanvas.boolGameOver)
    	{
        	count++;
        	if(count == gameOverTime)
        	{
        		lc.changeScreen();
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
	    		lc.con.resetItems();
	    		GameCanvas.boolLevelCleared = false;
		    	lc.selectedMenu =1;
	    		GameCanvas.beginGame =true;
    		}
    	}
    	
    	
	    if(counter%lc.con.ship.mod == 0){
	    	lc.con.accelerate();
	    	counter = 1;
	    }
	    else
	    	counter++;
	    
	  }
}
