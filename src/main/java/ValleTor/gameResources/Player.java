/*
 * Moves and animates the player sprite, keeping its position in the static posX/posY and a jump
 * state (0 running, 1 jump, 2 double jump). startTimer schedules AnimationShip, which on each tick
 * calls jumpinair, advances the frame, then runs HandleRun, SpeedUp and fallDown in that order.
 * The ground line is screenH - 50 + AdsHeightDisplacement minus the rock image height. Falling
 * past screenH - 50 calls gameOver. mod, set here, is read by AnimationGame to space out
 * acceleration. createSprite must run before resetItems or draw, since both use the sprites it
 * sets.
 */
package ValleTor.gameResources;

import MelnoVio.Constants;
import MelnoVio.GameCanvas;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class Player
{
  private Concept con;
  private int screenW = Constants.CANVAS_WIDTH;
  private int screenH = Constants.CANVAS_HEIGHT;
  public static int posX;
  public static int posY;
  Timer AnimationTimer;
  public int jumpstate; 
  int tempScreenW = 0;
  int tempScreenH = 0;
  public int counterup;
  public int counterup1;
  public int counterup2;
  int timerPeriod;
  int frameno;
  int[] jumpStates ={1,2};
  public int[] setframesequence_run = {0,1};
  public int[] setframesequence_jumpup = {2};
  public int[] setframesequence_jumpdown = {3};
  public int[] setframesequence_doublejump = {4};
  public static Sprite SpriteShip;
  public static Sprite SpriteSpeedX;
  public boolean boolspeedup;
  public int mod;
  public int speedup;
  public int nsp;


  public Player(Concept C)
  {
		// The temp fields hold the smaller screen dimension as width and the larger as height.
		if(screenW<screenH)
    {
    	tempScreenW = screenW;
    	tempScreenH = screenH;
    }
    else
    {
    	tempScreenW = screenH;
    	tempScreenH = screenW;
    }

    con = C;
  }

  public void resetItems()
  {
	  SpriteShip.setFrameSequence(setframesequence_run);
	  nsp = 0;
	  speedup = 0;
	  // mod 10 makes AnimationGame accelerate every 10th tick; nsp 0 selects the first
	  // speed-indicator frame.
	  mod = 10;
	  frameno = 0;
	  jumpstate = 0; 
	  counterup =0;
	  counterup1 =0;
	  counterup2 =0;
  }
  public void createSprite(Sprite img)
  {
	  SpriteShip = img;
	  if(jumpstate == 0)
	  SpriteShip.setFrameSequence(setframesequence_run);
	  // The speed sheet is cut into 6 columns by 2 rows (frames 0 to 11); SpeedUp caps nsp at 10.
	  SpriteSpeedX = new  Sprite(GameCanvas.imgspeedX, GameCanvas.imgspeedX.getWidth()/6,GameCanvas.imgspeedX.getHeight()/2);
  }
  public void setframes(int fno)
  { 
	  if(fno == 0)
	  {SpriteShip.setFrameSequence(setframesequence_run);}
	  else if(fno ==1) 
	   {SpriteShip.setFrameSequence(setframesequence_jumpup);}
	  else if(fno ==2) 
	  {SpriteShip.setFrameSequence(setframesequence_doublejump);}



  }

  public void setcoordinate(int x, int y)
  {
    posX = x;
    // y is taken as the centre, so the sprite top is placed half the ship image height above it.
    posY = y-GameCanvas.imgShip.getHeight()/2;
    con.shipToPlace = false;
  }
  public void draw(Graphics g)
  {
	  	SpriteSpeedX.setFrame(nsp);
	    SpriteSpeedX.setPosition(screenW - SpriteSpeedX.getWidth(),50 -GameCanvas.AdsHeightDisplacement+ SpriteSpeedX.getHeight()/2);
	    SpriteSpeedX.paint(g);
    if(GameCanvas.beginGame)
    {
    	SpriteShip.setPosition(posX, posY);
    	SpriteShip.paint(g);
    }
  }
  public void HandleRun()
  {
	  // When not jumping and not on a rock (CurrentRock 0), the player sinks 10 pixels per tick
	  // until passing screenH - 50 ends the game.
	  if (GameCanvas.beginGame && jumpstate == 0 && con.CurrentRock == 0)
	  {
		  posY +=10;
	      if (posY > screenH-50)
	      {
	    	  con.GC.gameOver();
	      }
	  }
	  
  }
  public void fallDown()
  {
	  // On rock type 1, once the sprite bottom is below the rock top, the player drops 20 pixels
	  // per tick.
	  if(GameCanvas.beginGame && con.CurrentRock == 1 && posY + SpriteShip.getHeight() > screenH -50 +GameCanvas.AdsHeightDisplacement - GameCanvas.imgrock.getHeight())
	  {
			  posY +=20;
		      if (posY > screenH-50)
		      {
		    	  con.GC.gameOver();
		      }
	  }

  }
  public void SpeedUp()
  {
	  // Each tick with boolspeedup set lowers mod (floor 1) and raises nsp (cap 10); starting from
	  // mod 10, it reaches 1 after 9 ticks, while speedup keeps counting.
	  if(GameCanvas.beginGame && boolspeedup)
	  {
		  speedup++;
		  mod--;
		  nsp++;
		  if(mod<1) mod=1;
		  if(nsp>10) nsp=10;
	  }
  }

  
  public void HandleUp()
  {
	  // A jump starts only while the sprite centre is above the ground line and boolup is 1. The
	  // first press gives state 1, a second press gives state 2, and later presses stay in state
	  // 2.
	  if (GameCanvas.beginGame && posY + SpriteShip.getHeight()/2 < screenH -50 +GameCanvas.AdsHeightDisplacement - GameCanvas.imgrock.getHeight() && con.GC.boolup == 1)
	  {
		if(jumpstate == 0 )
		{
			jumpstate = jumpStates[0];frameno = 1;
		}
		else if(jumpstate == 1)
		{
			jumpstate = jumpStates[1]; frameno = 2;
		}
		if(jumpstate != 1 || jumpstate != 2)
		{ setframes(frameno);}
		if(jumpstate == 2)
		{ setframes(frameno);}
	  }
  }
  public void jumpinair()
  {
  if (GameCanvas.beginGame)
	  {
		  // State 1 raises the player by ship height / 20 per tick for up to 21 ticks; state 2
		  // adds up to 16 more.
		  if(jumpstate == 1 && counterup <= 20 )
		  {
			  SpriteShip.setFrameSequence(setframesequence_jumpup);
			  counterup++;
			  posY = posY - GameCanvas.imgShip.getHeight()/20;
		  }
		  if(jumpstate == 2 && counterup1 <= 15 )
		  {
			  counterup1++;
			  posY = posY - GameCanvas.imgShip.getHeight()/20;
		  }
		  // Descent at 10 pixels per tick begins once either rise counter reaches its limit.
		  if((counterup >= 20 || counterup1 >=15) && posY <screenH)
		  {
				  posY +=10;
			      if(jumpstate == 1) SpriteShip.setFrameSequence(setframesequence_jumpdown);
			      // On reaching the ground line, the player either ends the game (if already past
			      // screenH - 50 + displacement) or is snapped onto the ground with every jump
			      // counter and boolup cleared.
			      if(posY + GameCanvas.imgShip.getHeight()/2 > screenH -50 +GameCanvas.AdsHeightDisplacement - GameCanvas.imgrock.getHeight())
			       {
			    	  if(posY> screenH -50 +GameCanvas.AdsHeightDisplacement)
				      {				     
				    	  con.GC.gameOver();
				      }
				      else {
	                     posY = screenH -50 +GameCanvas.AdsHeightDisplacement - GameCanvas.imgrock.getHeight() - GameCanvas.imgShip.getHeight()/2;
					     SpriteShip.setFrameSequence(setframesequence_run);
					     con.GC.boolup = 0;
					     jumpstate = 0;frameno = 0;counterup =0;counterup1 =0;counterup2 =0; }
			       }

		  }
	  }
  }
  public void keyReleased()
  {

  }

  public void startTimer()
  {
	    // The period is 50 ms on screens larger than 320 by 240 and 60 ms otherwise.
	    if (screenH > 320 && screenW > 240) {
	    	timerPeriod = 50;
	    }
	    else
	    {
	    	timerPeriod = 60;
	    }
	    // Only one timer is ever created, so repeated calls do nothing.
	    if (AnimationTimer == null)
	    {
	      AnimationTimer = new Timer();
	      AnimationTimer.schedule(new AnimationShip(this), 10,timerPeriod);
	    }
  }


  class AnimationShip extends TimerTask
  {
    Player player;
    public AnimationShip(Player player)
    {
      this.player = player;
    }
    public void run()
    {
    	player.jumpinair();
    	// Sprite frames advance only once the game has begun.
    	if(player.con.GC.beginGame)
    	{
    		SpriteShip.nextFrame();
    	}
    	player.HandleRun();
    	player.SpeedUp();
    	player.fallDown();
    }
  }
}
