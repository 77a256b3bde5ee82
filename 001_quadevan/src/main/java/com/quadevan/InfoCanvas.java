/*
 * Shows a fixed info picture with an OK icon at y 198, and returns to the menu on key code -6.
 * Images load in showNotify and are released in hideNotify, so they stay in memory only while this
 * screen is displayed.
 */
package com.quadevan;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class InfoCanvas extends Canvas {

    private QuadeVan midlet;

    private Image infoImage = null;

    private Image okIcon = null;

    public InfoCanvas(QuadeVan midlet) {
        this.midlet = midlet;
        // Full-screen mode hides the title and command areas, so the canvas gets as much of the
        // display as the device allows.
        this.setFullScreenMode(true);
    }

    protected final void hideNotify() {
        // Nulling the images and calling the collector frees their memory until the next
        // showNotify reloads them.
        super.hideNotify();
        infoImage = null;
        okIcon = null;
        System.gc();
    }

    protected final void showNotify() {
        super.showNotify();
        try {
            // A failed load is only printed; infoImage then stays null, and paint skips it.
            if (infoImage == null) {
                infoImage = Image.createImage("/Info.jpg");
            }
            if (okIcon == null) {
                okIcon = Image.createImage("/ok.png");
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    protected final void paint(Graphics g) {
        if (infoImage != null) {
            g.drawImage(infoImage, 0, 0, 0);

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
