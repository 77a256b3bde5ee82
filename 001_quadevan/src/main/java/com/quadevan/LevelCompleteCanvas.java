/*
 * Shows a level-complete picture between levels. On key code -6 or -5 it reads static result flags
 * left by the level screens, raises and saves the highest reached level, clears that flag and
 * starts the next level. After the fourth level it returns to the menu instead. The background
 * loads on show and is released on hide.
 */
package com.quadevan;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class LevelCompleteCanvas extends Canvas implements Runnable {

    private QuadeVan midlet;
    private boolean running;
    /**
     * Stores highestLevel as a text record and reads it back.
     */
    private RecordStoreHelper levelProgress;

    private Image backgroundImage = null;

    public LevelCompleteCanvas(QuadeVan midlet) {
        this.midlet = midlet;
        levelProgress = new RecordStoreHelper();
    }

    protected final void hideNotify() {
        super.hideNotify();
        running = false;

        backgroundImage = null;

        System.gc();
    }

    protected final void showNotify() {
        super.showNotify();
        try {
            if (backgroundImage == null) {
                backgroundImage = Image.createImage("/levelcom.jpg");
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    protected final void paint(Graphics g) {
        if (backgroundImage != null) {
            g.drawImage(backgroundImage, 0, 0, 0);
        }
    }

    public final void keyPressed(int keyCode) {
        System.out.println("pressed");
        if (keyCode == -6 || keyCode == -5) {
            // The four checks are separate ifs tested in turn. Each clears its own flag before
            // switching screens, so a finished level triggers its transition only once.
            if (GameScreen.gameEnded == 1) {
                // highestLevel only rises here. For example, if it is already 3, finishing the
                // first level leaves it at 3, and 3 is written again.
                if (midlet.highestLevel < 2) {
                    midlet.highestLevel = 2;
                }
                // The level store keeps highestLevel as text.
                levelProgress.writeLevelRecord("" + midlet.highestLevel);
                // The record is read straight back after writing, so the console shows the value
                // that was actually stored.
                System.out.println(levelProgress.readLevelRecord());
                GameScreen.gameEnded = 0;
                midlet.Level2();
            }
            if (SniperGameCanvas.resultState == 2) {
                if (midlet.highestLevel < 3) {
                    midlet.highestLevel = 3;
                }
                levelProgress.writeLevelRecord("" + midlet.highestLevel);
                System.out.println(levelProgress.readLevelRecord());
                SniperGameCanvas.resultState = 0;
                midlet.Level3();
            }
            if (GameCanvas.gameState == 3) {
                if (midlet.highestLevel < 4) {
                    midlet.highestLevel = 4;
                }
                levelProgress.writeLevelRecord("" + midlet.highestLevel);
                System.out.println(levelProgress.readLevelRecord());
                GameCanvas.gameState = 0;
                midlet.Level4();
            }
            // The fourth level's result saves no level and goes back to the menu.
            if (LevelFourScreen.gameState == 4) {
                LevelFourScreen.gameState = 0;
                midlet.startMenu();

            }
        }
    }

    public final void run() {
    }
}
