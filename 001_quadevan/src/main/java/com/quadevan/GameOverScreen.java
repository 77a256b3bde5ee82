/*
 * Shows a game-over picture and, on key code -6 or -5, restarts any level whose shared static
 * state in the level canvases marks it as finished. The picture is loaded in showNotify and
 * dropped in hideNotify, so it takes memory only while the screen is visible.
 */
package com.quadevan;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameOverScreen extends Canvas
{
	private QuadeVan hero;
	private Image backgroundImage = null;
	
	// Constructor
	public GameOverScreen(QuadeVan Hero)
	{
		hero=Hero;
	}
	
	// Called when the Canvas gets Hidden
	protected final void hideNotify()
	{
		super.hideNotify();
		backgroundImage = null;
		System.gc();
	}
	
	// Called when the Canvas gets Shown
	protected final void showNotify()
	{
		super.showNotify();
		
		try
		{
			if(backgroundImage == null)
				backgroundImage = Image.createImage("/loose.jpg");
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
	}
	// Paints the Background Image
	protected final void paint(Graphics g) 
	{
		if(backgroundImage != null)
			g.drawImage(backgroundImage, 0, 0, 0);
	}
	
	
	public final void keyPressed(int keyCode)
	{
		System.out.println("pressed");
		// Each flag is reset to 0 before its level restarts, so a later press does not restart
		// that level again. If several flags are set at once, each matching level is started in
		// turn.
		if(keyCode == -6 || keyCode == -5)
		{
			if(GameScreen.gameEnded == 1)
			{
				GameScreen.gameEnded = 0;
				hero.Level1();
			}
			if(SniperGameCanvas.resultState == 2)
			{
				SniperGameCanvas.resultState = 0;
				hero.Level2();
			}
			if(GameCanvas.gameState == 3)
			{
				GameCanvas.gameState = 0;
				hero.Level3();
			}
			if(LevelFourScreen.gameState == 4)
			{
				LevelFourScreen.gameState = 0;
				hero.Level4();
			}
		}
			
	}
}
