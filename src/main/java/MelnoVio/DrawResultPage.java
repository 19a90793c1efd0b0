/*
 * Draws the game's result screen and handles key and touch input on it. drawResultPage paints the
 * centred result image, then the best and current scores in red, then a yellow strip above the
 * bottom ad. Key and pointer handlers either return to the menu through the midlet, open the ad
 * link through platformRequest, or restart play through the GameCanvas. Images, scores and ad
 * links are read from static fields of GameCanvas, MenuCanvas and LoadingCanvas, so the result
 * image must be set before drawResultPage runs.
 */
package MelnoVio;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class DrawResultPage {

    public GameCanvas GC;
    int selectedMenu = 1;
    boolean isAdsOn[] = {false, true};
    ApplicationMidlet AppMidlet;
    //the size of Screen 
    int screenH = Constants.CANVAS_HEIGHT;
    int screenW = Constants.CANVAS_WIDTH;
    private int selectedMenuMinValue;
    private int MaxMenuItem = 0;
    private int selectedMenuMaxValue;
    Font ResultFont;

    public DrawResultPage(GameCanvas GC, ApplicationMidlet AppMidlet) {
        this.GC = GC;
        this.AppMidlet = AppMidlet;
    }

    /*Method to calculate Min Max Selected item Value for traversal*/
    void selectedMenuMinMaxValue() {
        // With the defaults {false, true} and MaxMenuItem 0, the range becomes min 1 and max 1.
        if (isAdsOn[0]) {
            selectedMenuMinValue = 0;
        } else {
            selectedMenuMinValue = 1;
        }
        if (isAdsOn[1]) {
            selectedMenuMaxValue = MaxMenuItem + 1;
        } else {
            selectedMenuMaxValue = MaxMenuItem;
        }
    }

    /*Method to Draw ResultPage Screen*/
    void drawResultPage(Graphics g) {

        drawResultImage(g);
        g.setColor(247, 17, 5);

        // Screens under 320 pixels tall get a plain medium font, and taller ones a bold large
        // font.
        if (screenH < 320) {
            ResultFont = Font.getFont(Font.FACE_MONOSPACE,
                    Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
        } else {
            ResultFont = Font.getFont(Font.FACE_MONOSPACE,
                    Font.STYLE_BOLD, Font.SIZE_LARGE);
        }
        g.setFont(ResultFont);

        // Both scores are left-aligned at the horizontal midline. The best score sits a quarter
        // image-height above centre: for a 320-pixel-tall screen and a 200-pixel image, y = 160 -
        // 100 + 50 = 110.
        g.drawString("" + (int) GameCanvas.MAXscore, (screenW / 2), (screenH / 2) - (GameCanvas.imgresultpage.getHeight() / 2) + (GameCanvas.imgresultpage.getHeight() / 4), Graphics.TOP | Graphics.LEFT);
        g.drawString("" + (int) GameCanvas.score, (screenW / 2), (screenH / 2), Graphics.TOP | Graphics.LEFT);
        drawAdd(g);
    }

    public void drawResultImage(Graphics g) {
        g.drawImage(GameCanvas.imgresultpage, screenW / 2, screenH / 2, Graphics.VCENTER | Graphics.HCENTER);
    }

    private void drawAdd(Graphics g) {
        try {
            if (MenuCanvas.addImg1 != null) {
                g.setColor(246, 234, 46);
                // The 2-pixel strip sits right above addImg1's height from the bottom, shifted by
                // AdsHeightDisplacement; any exception is ignored so painting carries on.
                g.fillRect(0, screenH - MenuCanvas.addImg1.getHeight() - 2 + GameCanvas.AdsHeightDisplacement, screenW, 2);
            }
        } catch (Exception e) {
        }
    }

    protected void keyPressed(int keyCode) {
        // Each listed code goes to its handler; any other code does nothing.
        switch (keyCode) {
            case -1: {
                HandleUp();
                break;
            }
            case -2: {
                HandleDown();
                break;
            }
            case -6: {
                HandleLeft();
                break;
            }
            case -7: {
                HandleRight();
                break;
            }
            case -5: {
                HandelOKKey();
                break;
            }
        }
    }

    private void HandleUp() {
    }

    private void HandleDown() {
    }

    private void HandelOKKey() {
        if (selectedMenu == 0 || selectedMenu == 1) {
        }
        // The link is opened whatever selectedMenu holds, and a failing platformRequest is
        // ignored.
        try {
            GC.AppMidlet.platformRequest(MenuCanvas.addURL1);


        } catch (Exception ee) {
        }
    }

    private void HandleLeft() {
    }

    private void HandleRight() {
        AppMidlet.StartMenuScreen();
    }

    protected void pointerPressed(int x, int y) {
    }

    protected void pointerReleased(int x, int y) {
        // A release inside the bottom-right back-image area returns to the menu and is checked
        // before the other regions.
        if (x > screenW - LoadingCanvas.back.getWidth() && y > screenH - LoadingCanvas.back.getHeight()) {
            AppMidlet.StartMenuScreen();
        } else if ((x > 0 && x < screenW && y > screenH - 50 && y < (screenH - LoadingCanvas.back.getHeight()))
                || (MenuCanvas.addImg != null && x > 0 && x < screenW - LoadingCanvas.back.getWidth() && y > screenH - MenuCanvas.addImg.getHeight() && y < screenH)) {
            // Releases in the band just above the back image, or on the bottom ad row left of it,
            // act as an OK press.
            keyPressed(-5);
        } else if (!(MenuCanvas.addImg != null && x > 0 && x < screenW && y > 0 && y < (MenuCanvas.addImg.getHeight()))
                && y > 50 - GameCanvas.AdsHeightDisplacement && y < (screenH - 50 + GameCanvas.AdsHeightDisplacement)) {
            // a tap outside the top ad area restarts the game
            GC.SetInitialValue();
        }
    }

    protected void pointerDragged(int x, int y) {
    }
}
