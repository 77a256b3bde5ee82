/*
 * Main menu of five items stacked vertically. Each item has a pair of sprites: a copy at x 80 and
 * a copy at x 110. Exactly one copy of each pair is visible, and the selected item shows its x 110
 * copy. Key presses move selectedIndex and swap visibility. A confirm key calls the midlet method
 * for that item, and key code -7 destroys the app. showNotify loads the images and starts a thread
 * that repaints every 15 ms until hideNotify stops it.
 */
package com.quadevan;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.midlet.MIDletStateChangeException;

public final class MenuCanvas extends Canvas implements Runnable {

    /**
     * The current repaint thread; run compares itself with this field so that an older thread
     * stops.
     */
    private Thread menuThread;

    private QuadeVan midlet;

    private boolean running;

    private Image backgroundImage = null;

    private Image titleImage = null;

    private Image okIcon = null;

    private Image backIcon = null;

    /**
     * Copies at x 80, visible for every item that is not selected.
     */
    private Sprite[] leftItems = new Sprite[5];

    /**
     * Copies at x 110, visible only for the selected item.
     */
    private Sprite[] rightItems = new Sprite[5];

    /**
     * Down presses can push this past 4. Every use reduces it modulo 5, so only the remainder
     * picks the item.
     */
    private int selectedIndex = 0;

    public MenuCanvas(QuadeVan midlet) {
        this.midlet = midlet;
    }

    protected final void hideNotify() {
        super.hideNotify();

        running = false;
        // Setting running to false and clearing the thread reference both end the loop in run.
        menuThread = null;

        backgroundImage = null;
        titleImage = null;
        okIcon = null;
        backIcon = null;
        // Clearing the sprites makes the next showNotify rebuild them in their initial state, with
        // item 0 highlighted, so the selection goes back to item 0 too.
        for (int z = 0; z <= 4; z++) {
            leftItems[z] = null;
            rightItems[z] = null;
        }
        selectedIndex = 0;
        System.gc();
    }

    protected final void showNotify() {
        super.showNotify();
        running = true;
        try {
            // These images are reloaded on every show, because hideNotify nulls them. Only the
            // sprites are guarded by null checks.
            backgroundImage = Image.createImage("/menu_bg.jpg");
            titleImage = Image.createImage("/1.png");
            okIcon = Image.createImage("/ok.png");
            backIcon = Image.createImage("/back.png");
           
            // Items sit 29 pixels apart, from y 60 to y 176. At the start, item 0 shows its x 110
            // copy and items 1 to 4 show their x 80 copies.
            if (leftItems[0] == null) {
                leftItems[0] = new Sprite(Image.createImage("/ng.png"));
                leftItems[0].setPosition(80, 60);
                leftItems[0].setVisible(false);
            }
            if (leftItems[1] == null) {
                leftItems[1] = new Sprite(Image.createImage("/sound.png"));
                leftItems[1].setPosition(80, 89);
                leftItems[1].setVisible(true);
            }

            if (leftItems[2] == null) {
                leftItems[2] = new Sprite(Image.createImage("/level.png"));
                leftItems[2].setPosition(80, 118);
                leftItems[2].setVisible(true);
            }
            if (leftItems[3] == null) {
                leftItems[3] = new Sprite(Image.createImage("/info.png"));
                leftItems[3].setPosition(80, 147);
                leftItems[3].setVisible(true);
            }
            if (leftItems[4] == null) {
                leftItems[4] = new Sprite(Image.createImage("/about.png"));
                leftItems[4].setPosition(80, 176);
                leftItems[4].setVisible(true);
            }

            if (rightItems[0] == null) {
                rightItems[0] = new Sprite(Image.createImage("/ng.png"));
                rightItems[0].setPosition(110, 60);
                rightItems[0].setVisible(true);
            }
            if (rightItems[1] == null) {
                rightItems[1] = new Sprite(Image.createImage("/sound.png"));
                rightItems[1].setPosition(110, 89);
                rightItems[1].setVisible(false);
            }

            if (rightItems[2] == null) {
                rightItems[2] = new Sprite(Image.createImage("/level.png"));
                rightItems[2].setPosition(110, 118);
                rightItems[2].setVisible(false);
            }
            if (rightItems[3] == null) {
                rightItems[3] = new Sprite(Image.createImage("/info.png"));
                rightItems[3].setPosition(110, 147);
                rightItems[3].setVisible(false);
            }
            if (rightItems[4] == null) {
                rightItems[4] = new Sprite(Image.createImage("/about.png"));
                rightItems[4].setPosition(110, 176);
                rightItems[4].setVisible(false);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        // A fresh thread starts on each show. Any earlier thread has already been stopped by
        // hideNotify through running and the cleared reference.
        menuThread = new Thread(this);
        menuThread.start();
    }

    protected final void paint(Graphics g) {
        // Drawing order is background, icons, then sprites, with the title last at (20, 60), so
        // the title lies over anything drawn beneath it.
        g.drawImage(backgroundImage, 0, 0, 0);
        g.drawImage(okIcon, 0, 198, 0);
        g.drawImage(backIcon, 273, 198, 0);

        for (int x = 0; x < 5; x++) {
            leftItems[x].paint(g);

        }
        for (int x = 0; x < 5; x++) {
            rightItems[x].paint(g);

        }
        g.drawImage(titleImage, 20, 60, 0);

    }

    public final void keyPressed(int keyCode) {

        System.out.println("pressed");
        if (keyCode == -2 || keyCode == 98) {

            // Example: from 4 the index becomes 5. Then (5-1)%5=4 restores item 4's x 80 copy and
            // 5%5=0 shows item 0's x 110 copy, so the selection wraps from the last item to the
            // first.
            selectedIndex++;

            leftItems[(selectedIndex - 1) % 5].setVisible(true);
            leftItems[selectedIndex % 5].setVisible(false);
            rightItems[(selectedIndex - 1) % 5].setVisible(false);
            rightItems[selectedIndex % 5].setVisible(true);
            this.repaint();

        }

        if (keyCode == -1 || keyCode == 116) {
            selectedIndex--;
            // Example: from 0, up gives -1, which is reset to 4. Then (4+1)%5=0 restores item 0
            // and item 4 is selected. Without the reset, -1 % 5 is -1 in Java, which is not a
            // valid array index.
            if (selectedIndex == -1) {
                selectedIndex = 4;
            }
            leftItems[(selectedIndex + 1) % 5].setVisible(true);
            leftItems[selectedIndex % 5].setVisible(false);
            rightItems[(selectedIndex + 1) % 5].setVisible(false);
            rightItems[selectedIndex % 5].setVisible(true);
            this.repaint();
        }

        if (keyCode == -6 || keyCode == -5 || keyCode == 109) {

            // The remainder chooses the call: 0 Level1, 1 soundscreen, 2 Level, 3 info, 4 abtus1.
            if (selectedIndex % 5 == 0) {
                midlet.Level1();
            }
            if (selectedIndex % 5 == 1) {
                midlet.soundscreen();
            }
            if (selectedIndex % 5 == 2) {
                midlet.Level();
            }
            if (selectedIndex % 5 == 3) {
                midlet.info();
            }
            if (selectedIndex % 5 == 4) {
                midlet.abtus1();
            }
        }
        this.repaint();
        // Key code -7 calls destroyApp(true). A MIDletStateChangeException is only printed.
        if (keyCode == -7) {
            try {
                midlet.destroyApp(true);
            } catch (MIDletStateChangeException ex) {
                ex.printStackTrace();
            }

        }
    }

    public final void run() {

        // A thread that a later showNotify replaced ends too.
        while (this.running && this.menuThread == Thread.currentThread()) {
            try {

                this.repaint();
                Thread.sleep(15);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
    }
}
