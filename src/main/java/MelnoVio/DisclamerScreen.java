/*
 * Draws disclaimer text wrapped to the screen width, plus highlight bars for loaded banners and a
 * back image. The select key, reached by either soft band on touch, always opens MC.addURL1. The
 * right soft key or a tap on the back image returns to the menu. getTextRows is a static greedy
 * word wrapper.
 */
package MelnoVio;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class DisclamerScreen
{
    public MenuCanvas MC;

    int screenH = Constants.CANVAS_HEIGHT;
	int screenW = Constants.CANVAS_WIDTH;
	int Disclaimerj;
	int Disclaimery;
	String DisclaimerText = "This app is for fun and entertainment based on Ride & Jump. " +
					"The results are for entertainment purposes only, and as such, they come with no guarantee of accuracy or usability of the information and advice contained within.";
	String[] Disclaimerarray;
	Font DisclaimerFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,Font.SIZE_SMALL);

	public DisclamerScreen(MenuCanvas menuCanvas)
	{
		MC = menuCanvas;
	}

	void draw(Graphics g)
	{
		g.setColor(255, 255, 255);
		// The text is wrapped again on every frame.
		Disclaimerarray = getTextRows(DisclaimerText,DisclaimerFont,screenW);
		// Rows start 55 pixels down (below the top band), 2 pixels from the left, and advance by
		// one font height; anchor 0 means TOP | LEFT in MIDP.
		Disclaimery = 55 - MC.AdsHeightDisplacement;
		Disclaimerj = 0;
		g.setFont(DisclaimerFont);
		while(Disclaimerj < Disclaimerarray.length){
		g.drawString(Disclaimerarray[Disclaimerj], 2, Disclaimery, 0);
		Disclaimery +=DisclaimerFont.getHeight();
		Disclaimerj++;
		}
        drawAdd(g);
		drawBack(g);
	}
	private void drawAdd(Graphics g)
    {
    	try
    	{ 
    		// Both bars are drawn on their own whenever their images are loaded, since there is no
    		// selection on this screen.
    		if (MC.addImg != null )
    		{
    			g.setColor(246, 234, 46);
    			g.fillRect(0, 50 - MC.AdsHeightDisplacement, screenW, 2);	
    		}
    		if (MC.addImg1 != null )
            {
    			g.setColor(246, 234, 46);
    			g.fillRect(0, (screenH - 50 - 2) + MC.AdsHeightDisplacement, screenW, 2);	
            }
    	}
    	catch (Exception e)
    	{
    	}
    }
	void drawBack(Graphics g)
	{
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
	private void HandleUp()
	{
		
	}
	private void HandleDown()
	{
		
	}
	/**
	 * The same URL is opened whichever band was tapped, including the top one.
	 */
	private void HandelOKKey()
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
	private void HandleLeft()
	{
		
	}
	private void HandleRight()
	{
		
        MC.Currentscreen = MC.MScreen;
	}
	/**
	 * Only logs which band was pressed; the press does not change any state.
	 */
	void calculateSelectionitem(int mx, int my)
    {

        if (my < 50)
            {
                System.out.println("Top ADS");
                
            }
        else if (my >= (screenH - 50))
            {

                System.out.println("Bottum ADS");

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
		// The bottom band away from the back image, or the top 50 pixels, act as the select key; a
		// tap on the back image goes back to the menu.
		if ((mx > 0 && mx < screenW && my > screenH - 50 && my < screenH - LoadingCanvas.back.getHeight())|| (mx > 0 && mx < screenW - LoadingCanvas.back.getWidth() && my > screenH - 50 && my < screenH))
        {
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
	
	/**
	 * Splits txt at spaces and packs tokens greedily into rows no wider than width. Example with
	 * 12-pixel tokens, a 6-pixel space and width 30: "aa bb cc" gives "aa bb" (12 + 6 + 12 = 30,
	 * not over the limit), then "cc" (30 + 6 + 12 = 48 > 30). A "!" right after a space ends the
	 * row after the current token, and that "!" is skipped. An empty txt yields zero rows.
	 */
	public static String[] getTextRows(String txt, Font font, int width) 
	{
		char spaceChar = ' ';
		String nextChar = "";
		String breakMarker = "!";
		Vector rowsVector = new Vector();
		StringBuffer currentRowText = new StringBuffer();

		int prevIndex = 0;
		int currIndex = txt.indexOf(spaceChar);
		// Text with no space is one token.
		if (currIndex == -1)
			currIndex = txt.length();

		int rowWidth = 0;
		int tokenWidth = 0;
		int whitespaceWidth = font.stringWidth(" ");
		String currentToken = null;

		while (currIndex != -1) 
		{
			// Current token 	
			currentToken = txt.substring(prevIndex, currIndex);
			// The lookahead character is updated only when currIndex is more than three characters
			// before the end of the text.
			if (currIndex < txt.length() - 3)
				nextChar = txt.substring(currIndex + 1, currIndex + 2);
			nextChar.trim();
			tokenWidth = font.stringWidth(currentToken);

			// Current rowWidth
			rowWidth += tokenWidth;
			if (currentRowText.length() > 0)
				rowWidth += whitespaceWidth;

			// A token is never split: a token wider than width placed on an empty row stays there
			// whole.
			if ((currentRowText.length() > 0 && rowWidth > width) || breakMarker.equalsIgnoreCase(nextChar)) 
			{
				if (breakMarker.equalsIgnoreCase(nextChar))
					currentRowText.append(currentToken);

				// Row is full or a "!" marker forces a break, so start a new row
				rowsVector.addElement(currentRowText.toString());
				currentRowText.setLength(0);
				if (!breakMarker.equalsIgnoreCase(nextChar))
					currentRowText.append(currentToken);
				rowWidth = tokenWidth;
			} 
			else 
			{
				// Add current string to this row
				if (currentRowText.length() > 0)
					currentRowText.append(spaceChar);
				currentRowText.append(currentToken);
			}

			// currIndex equals the length only for the last token, which ends the loop.
			if (currIndex == txt.length())
				break;

			// Skips the space, plus the "!" marker when there is one.
			if (breakMarker.equalsIgnoreCase(nextChar))
				prevIndex = currIndex + 2;
			else
				prevIndex = currIndex + 1;

			currIndex = txt.indexOf(spaceChar, prevIndex);

			if (currIndex == -1)
				currIndex = txt.length();
		}

		// Flushes the last partial row.
		if (currentRowText.length() > 0)
			rowsVector.addElement(currentRowText.toString());

		String[] rowsArray = new String[rowsVector.size()];
		rowsVector.copyInto(rowsArray);

		return rowsArray;
	}
	
}
