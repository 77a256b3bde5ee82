/*
 * Lets the player scroll through four level previews and start one, with levels after the first
 * locked according to hero.highestLevel. showNotify loads every image and starts a thread that
 * repaints about every 10 ms, and hideNotify stops that loop and drops the images. The previews
 * sit 400 pixels apart vertically. Left and right keys shift scrollY by 400 so the chosen preview
 * lands at y 82, and selectedLevel tracks that choice from 1 to 4.
 */
package com.quadevan;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

// Implemented Runnable Interface
public final class LevelSelectScreen extends Canvas implements Runnable
{
	private QuadeVan hero;
	private Thread thread;
	
	// Boolean to Indicate the screen is running
	private boolean running;
	
	// Initialize Menu Controllers
	private Image bgImage = null;
	private Image rightArrow = null;
	private Image leftArrow = null;
	private Image lockImage = null;
	private Image backImage = null;
	private Image okImage = null;
	private Sprite levelSprite1 = null;
	private Sprite levelSprite2 = null;
	private Sprite levelSprite3  = null;
	private Sprite levelSprite4  = null;
	
	/**
	 * All previews share x 98. scrollY is the y of preview 1, and preview n is drawn at scrollY +
	 * 400*(n-1).
	 */
	private int startX = 98;
	private int scrollY = 82;
	/**
	 * The key handlers only step this inside 1..4, and scrollY always equals 82 -
	 * 400*(selectedLevel-1).
	 */
	private int selectedLevel = 1;
	
	public LevelSelectScreen(QuadeVan Hero)
	{
		hero=Hero;
	}
	
	// Called when the Canvas gets Hidden
	protected final void hideNotify()
	{
		// Clearing running ends the run loop, and dropping the images lets them be collected;
		// showNotify reloads any image that is null.
		super.hideNotify();
		running = false;
		thread = null;
		bgImage = null;
		rightArrow = null;
		leftArrow = null;
		lockImage = null;
		levelSprite1 = null;
		levelSprite2 = null;
		levelSprite3 = null;
		levelSprite4 = null;
		backImage = null;
		okImage = null;
		System.gc();
	}

	// Called when the Canvas gets Shown
	protected final void showNotify()
	{
		super.showNotify();
		running = true;
		
		try
		{
			if(bgImage == null)
				bgImage = Image.createImage("/bg.jpg");
			if(lockImage == null)
				lockImage = Image.createImage("/lock.png");
			if(backImage == null)
				backImage = Image.createImage("/back.png");
			if(leftArrow == null)
				leftArrow = Image.createImage("/l.png");
			if(rightArrow == null)
				rightArrow = Image.createImage("/r.png");
			if(levelSprite1 == null)
				levelSprite1 = new Sprite(Image.createImage("/bg1.png"));
			if(levelSprite2 == null)
				levelSprite2 = new Sprite(Image.createImage("/bg2.png"));
			if(levelSprite3 == null)
				levelSprite3 = new Sprite(Image.createImage("/bg3.png"));
			if(levelSprite4 == null)
				levelSprite4 = new Sprite(Image.createImage("/bg4.png"));
			okImage = Image.createImage("/ok.png");
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
		
		thread = new Thread(this);
		thread.start();
	}
	
	// Paints the Background Image
	protected final void paint(Graphics g) 
	{
		g.drawImage(bgImage, 0, 0, 0);
		g.drawImage(backImage, 273, 198, 0);
		g.drawImage(leftArrow, 15, 100, 0);
		g.drawImage(okImage, 0, 198, 0);
		g.drawImage(rightArrow, 265, 100, 0);
		
		
		levelSprite1.setPosition(startX, scrollY);
		levelSprite1.paint(g);	
		levelSprite2.setPosition(startX, scrollY + 400);
		levelSprite2.paint(g);
		levelSprite2.setVisible(true);
		levelSprite3.setPosition(startX, scrollY + 800);
		levelSprite3.paint(g);
		levelSprite3.setVisible(true);
		levelSprite4.setPosition(startX, scrollY + 1200);
		levelSprite4.paint(g);
		levelSprite4.setVisible(true);
		
		// Sets index i for i from 0 to highestLevel-2, and index 0 gates level 2. Example:
		// highestLevel 3 sets indices 0 and 1, unlocking levels 2 and 3 and leaving level 4
		// locked.
		for(int i = 0; i < hero.highestLevel - 1; i++)
			hero.levelUnlocked[i] = true;
		
		
		// Each lock is drawn over the preview it guards, at the offsets used for previews 2 to 4.
		if(!hero.levelUnlocked[0])
			g.drawImage(lockImage, startX, scrollY+400, 0);
		if(!hero.levelUnlocked[1])
			g.drawImage(lockImage, startX, scrollY+800, 0);
		if(!hero.levelUnlocked[2])
			g.drawImage(lockImage, startX, scrollY+1200, 0);
		
	}
	
	public final void keyPressed(int keyCode)
	{System.out.println("pressed");
		if(keyCode == -7){
			//softkey
			hero.startMenu();
		}
		if((keyCode == -4) || (keyCode == 104))
		{//right
			// Moves to the next preview. Example: from level 2, scrollY goes from -318 to -718,
			// putting preview 3 at -718 + 800 = 82.
			if(selectedLevel <= 3)
			{
				scrollY -= 400;
				selectedLevel ++;
			}
		}
		if((keyCode == -3) || (keyCode == 102))
		{//left
			// Moves back one preview; level 1 is the lower bound, where scrollY is 82.
			if(selectedLevel >= 2)
			{
				scrollY += 400;
				selectedLevel --;
			}		
		}
		// Level 1 always starts. Levels 2 to 4 start only when the matching levelUnlocked entry is
		// set, and otherwise the press does nothing.
		if(keyCode == -6 || keyCode == -5 || keyCode == 109)
		{
			if(selectedLevel==1){
				hero.currentLevel=1;
				hero.Level1();
			}
			if(selectedLevel==2)
				if(hero.levelUnlocked[0]){
					hero.currentLevel=2;
					hero.Level2();
				}		
			if(selectedLevel==3)
				if(hero.levelUnlocked[1]){
					hero.currentLevel=3;
					hero.Level3();
				}
			if(selectedLevel==4)
				if(hero.levelUnlocked[2]){
					hero.currentLevel=4;
					hero.Level4();
				}
		}
			

	}
	


	
	/**
	 * Runs on the thread created in showNotify and ends once hideNotify clears running.
	 */
	public final void run()
	{
		while(running)
		{
			repaint();
			try 
			{
				Thread.sleep(10);
			}
			catch (InterruptedException e) 
			{
				e.printStackTrace();
			}
		}
	}
}
