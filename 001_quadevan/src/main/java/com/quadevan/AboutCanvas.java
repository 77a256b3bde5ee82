/*
 * Shows a fixed about picture with an OK icon at y 198, and returns to the menu on key code -6.
 * Images load when the canvas becomes visible and are dropped when it is hidden, so they hold
 * memory only while on screen.
 */
package com.quadevan;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AboutCanvas extends Canvas {

    private QuadeVan midlet;
    private Image aboutImage = null;
    private Image okIcon = null;

    public AboutCanvas(QuadeVan midlet) {
        this.midlet = midlet;
    }

    protected final void hideNotify() {
        // Dropping both images and requesting garbage collection frees their memory; showNotify
        // reloads them on the next show.
        super.hideNotify();
        aboutImage = null;
        okIcon = null;
        System.gc();
    }

    protected final void showNotify() {
        super.showNotify();
        try {
            // If loading fails, the exception is only printed and the field stays null, which
            // paint checks before drawing the picture.
            if (aboutImage == null) {
                aboutImage = Image.createImage("/Aboutus.jpg");
            }
            if (okIcon == null) {
                okIcon = Image.createImage("/ok.png");
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    protected final void paint(Graphics g) {
        if (aboutImage != null) {
            g.drawImage(aboutImage, 0, 0, 0);

        }
        g.drawImage(okIcon, 0, 198, 0);
    }

    public final void keyPressed(int keyCode) {
          System.out.println("pressed");
        if (keyCode == -6) {
            midlet.startMenu();
        }
    }
}
