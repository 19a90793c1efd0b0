/*
 * Draws a fixed about page (title lines, a privacy-policy link, a highlight bar and a back image)
 * and maps keys and touches onto a small selection: 0 is the top ad band, 1 the link, MaxItem + 1
 * the bottom ad band. pointerPressed picks SelectedItem from the touch row, then pointerReleased
 * fires the select key, so one tap both selects a target and opens its URL through the midlet's
 * platformRequest. The right soft key, or a tap on the back image, leaves by setting
 * MC.Currentscreen to MC.MScreen. Every vertical position is shifted by MC.AdsHeightDisplacement.
 */
package MelnoVio;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class Aboutscreen
{
    public MenuCanvas MC;

    int screenH = Constants.CANVAS_HEIGHT;
	int screenW = Constants.CANVAS_WIDTH;
	Font Aboutfont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,Font.SIZE_SMALL);
	/**
	 * Selection starts on the privacy-policy link.
	 */
	int SelectedItem = 1;
	int MaxItem = 1;
	int selectedMenuMinValue;
	int selectedMenuMaxValue;
	
	/**
	 * With both flags true and MaxItem 1, the selectable range is 0 to 2, so both ad bands can be
	 * reached.
	 */
	boolean[] isAdsOn = {true, true};

	public Aboutscreen(MenuCanvas menuCanvas)
	{
		MC = menuCanvas;
		selectedMenuMinMaxValue();
	}
	/**
	 * Sets the wrap bounds used by HandleUp and HandleDown: min 0 if the top ad is on (else 1),
	 * max MaxItem + 1 if the bottom ad is on (else MaxItem).
	 */
	void selectedMenuMinMaxValue()
    {
    	if(isAdsOn[0])
    		selectedMenuMinValue = 0;
    	else selectedMenuMinValue = 1;
    	
    	if(isAdsOn[1])
    		selectedMenuMaxValue = MaxItem + 1;
    	else
    		selectedMenuMaxValue = MaxItem;
    }
	void draw(Graphics g)
	{
	    g.setColor(255, 255, 255);
	    g.setFont(Aboutfont);
	    // Rows start at y 55, just below the 50-pixel top band, and each later row is one font
	    // height plus 5 pixels lower.
	    g.drawString("Crash", screenW / 2, 55 - MC.AdsHeightDisplacement, Graphics.TOP | Graphics.HCENTER);
	    g.drawString("Rider", screenW / 2,  55 + Aboutfont.getHeight()+5 - MC.AdsHeightDisplacement, Graphics.TOP | Graphics.HCENTER);
	    g.drawString("Version: 1.0.0", screenW / 2, 55 + (2 * (Aboutfont.getHeight()+5)) - MC.AdsHeightDisplacement, Graphics.TOP | Graphics.HCENTER);
	    g.drawString("Developed By:", screenW / 2, 55 + (3 * (Aboutfont.getHeight()+5)) - MC.AdsHeightDisplacement, Graphics.TOP | Graphics.HCENTER);
	    g.drawString("Bright Pixel Studio", screenW / 2, 55 + (4 * (Aboutfont.getHeight()+5)) - MC.AdsHeightDisplacement, Graphics.TOP | Graphics.HCENTER);
	    
	    drawHyperLink(g);
	    
	    drawBack(g);
        drawAdd(g);
        drawBack(g);
	}
	private void drawHyperLink(Graphics g)
	{
	    g.setColor(255, 255, 255);
	    // The link row sits one row (font height + 5) above the bottom 50-pixel band, the same
	    // band that calculateSelectionitem and pointerReleased test for the link.
	    g.drawString("Read Privacy policy", screenW / 2,  (screenH - 50 - (Aboutfont.getHeight()+5)) + MC.AdsHeightDisplacement, Graphics.TOP | Graphics.HCENTER);
	}
	private void drawAdd(Graphics g)
    {
    	try
    	{
    		// The highlight goes over the top band for item 0, over the bottom band for MaxItem +
    		// 1, each only if that banner image is loaded; in any other case the link text is
    		// underlined.
    		if ((MC.addImg != null && SelectedItem == 0))
    		{
    			g.setColor(246, 234, 46);
    			g.fillRect(0, 50 - MC.AdsHeightDisplacement, screenW, 2);	
    		}
    		else if ((MC.addImg1 != null && SelectedItem == MaxItem + 1))
            {
    			g.setColor(246, 234, 46);
    			g.fillRect(0, (screenH - 50 - 2) + MC.AdsHeightDisplacement, screenW, 2);	
            }
    		else
        	{
    			// The underline uses the colour still set by drawHyperLink (white), is as wide as
    			// the rendered link string and is centred like the text.
    			g.fillRect((screenW/2)-(Aboutfont.stringWidth("Read Privacy policy")/2), (screenH - 50 - 5) + MC.AdsHeightDisplacement, Aboutfont.stringWidth("Read Privacy policy"), 2);
        	} 
    	}
    	catch (Exception e)
    	{
    	}
    }
	void drawBack(Graphics g)
	{
	    // The back image is anchored to the bottom-right corner by subtracting its own size, so
	    // LoadingCanvas.back must be loaded before the first draw.
	    g.drawImage(LoadingCanvas.back,screenW - LoadingCanvas.back.getWidth(),screenH-LoadingCanvas.back.getHeight(),g.TOP | g.LEFT);
	}
	void loadImage()
	{
		
	}
	protected void keyPressed(int keyCode)
    {
       // Raw device key codes: -7/-6 soft keys, -5 select, -2 down, -1 up
       switch (keyCode)
       {
	       case -7:
	           HandleRight();
	           break;
	       case -6:
	           HandleLeft();
	           break;
	       case -5:
	           HandelOKKey();
	           break;
	       case -2:
	           HandleDown();
	           break;
	       case -1:
	           HandleUp();
	           break;
	       default:
	           break;
	     }
    }
	/**
	 * Moves up with wrap-around: with min 0 and max 2, pressing up on 0 gives 2.
	 */
	private void HandleUp()
	{
		SelectedItem = SelectedItem - 1;
		if(SelectedItem < selectedMenuMinValue)
		{
			SelectedItem = selectedMenuMaxValue;
		}
	}
	/**
	 * Moves down with wrap-around: with max 2, pressing down on 2 gives 0.
	 */
	private void HandleDown()
	{
		SelectedItem = SelectedItem + 1;
		if(SelectedItem > selectedMenuMaxValue)
		{
			SelectedItem = selectedMenuMinValue;
		}
	}
	/**
	 * Opens the URL for the current selection; a failed platformRequest is only logged, and the
	 * screen stays as it is.
	 */
	private void HandelOKKey()
	{
		if(SelectedItem == 0)
		{
			try
            {
                 MC.AppMidlet.platformRequest(MC.addURL);
            }
            catch (Exception ee)
            {
                System.out.println("Add");
            }
		}
		else if(SelectedItem == 1)
		{
			try
            {
                 MC.AppMidlet.platformRequest("http://www.brightpixel.example/privacy-policy.html");
            }
            catch (Exception ee)
            {
                System.out.println("Add");
            }
		}
		else if(SelectedItem == MaxItem + 1)
		{
			try
            {
                 MC.AppMidlet.platformRequest(MC.addURL1);
            }
            catch (Exception ee)
            {
                System.out.println("Add");
            }
		}
	}
	private void HandleLeft()
	{
		
	}
	/**
	 * The right soft key returns to the menu by swapping the menu canvas's current screen.
	 */
	private void HandleRight()
	{
		
        MC.Currentscreen = MC.MScreen;
	}
	/**
	 * Hit test on y alone: the top band sets 0, y from screenH - 50 sets the bottom band, and the
	 * link row sets 1; a touch anywhere else keeps the previous selection. With screenH 320 and a
	 * font height of 13, the link row is y 252 to 269.
	 */
	void calculateSelectionitem(int mx, int my)
    {

        if (my < 50 - MC.AdsHeightDisplacement)
            {
                System.out.println("Top ADS");
                SelectedItem = 0;
            }
        else if (my >= (screenH - 50))
            {

                System.out.println("Bottum ADS");
                SelectedItem = MaxItem + 1;

            }
        else if(my >= (screenH - 50 - (Aboutfont.getHeight()+5) )  && my < (screenH - 50))
        {
        	System.out.println("HyperLink");
        	SelectedItem = 1;
        }
    }
	protected void pointerPressed(int mx, int my)
    {
       calculateSelectionitem(mx,my);
    }
	protected void pointerDragged(int mx, int my)
    {

    }
	protected void pointerReleased(int mx, int my)
    {
		// The bottom band away from the back image, the link row, or the top 50 pixels all act as
		// the select key on the item chosen at press time; a tap on the back image instead goes
		// back to the menu.
		if ((mx > 0 && mx < screenW && my > screenH - 50 && my < screenH - LoadingCanvas.back.getHeight())|| (mx > 0 && mx < screenW - LoadingCanvas.back.getWidth() && my > screenH - 50 && my < screenH))
        {
			keyPressed(-5);
        }else if(my >= (screenH - 50 - (Aboutfont.getHeight()+5) )  && my < (screenH - 50)){
        	keyPressed(-5);
        }
		else if (mx > 0 && mx < screenW && my > 0 && my < 50)
        {
            keyPressed(-5);
        }

		else if(mx > screenW -LoadingCanvas.back.getWidth() && my > screenH-LoadingCanvas.back.getHeight())
    	{
    		MC.Currentscreen = MC.MScreen;
    	}
    }
	
	
}
