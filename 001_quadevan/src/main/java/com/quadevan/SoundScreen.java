/*
 * Draws a two-row on/off chooser and saves the chosen sound setting when the player confirms it.
 * Up and down keys move selectedOption, whose parity picks on (even) or off (odd), and toggle four
 * sprites so that each column shows one of its two images. showNotify loads the images and starts
 * a repaint thread, and hideNotify stops that thread and drops everything. Confirming updates
 * hero's flag and the store only when the choice differs from the current setting, then returns to
 * the menu.
 */
package com.quadevan;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Chooses sound on or off and saves "1" or "0", which QuadeVan reads at startup.
 */
public final class SoundScreen extends Canvas implements Runnable
{
	private Thread thread;
	private QuadeVan hero;
	private RecordStoreHelper recordHelper;
	private Image menuBackground = null;
	private Image titleImage = null;
	private Image soundImage = null;
	private Image okImage = null;
	private Image backImage = null;
	private Sprite[] leftOptions = new Sprite[2];
	private Sprite[] rightOptions = new Sprite[2];
	/**
	 * Only the parity of this value is used: even means on and odd means off.
	 */
	private int selectedOption = 0;
	private boolean running;
	
	public SoundScreen(QuadeVan Hero)
	{
		hero=Hero;
		// Uses the same store name as QuadeVan's helper, so what is written here is read back
		// there.
		recordHelper = new RecordStoreHelper();
	}

	protected final void hideNotify()
	{
		super.hideNotify();
		// Stopping the loop and nulling the sprites means a later showNotify rebuilds the sprites
		// in their starting visibility.
		running = false;
		thread = null;
		menuBackground = null;
		titleImage = null;
		soundImage = null;
		okImage = null;
		backImage = null;
		for(int i=0;i<=1;i++)
		{
			 leftOptions[i] = null;
			 rightOptions[i] = null;
		}
		System.gc();
	}

	protected final void showNotify()
	{
		super.showNotify();
		running = true;	
		
		try
		{
			menuBackground = Image.createImage("/menu_bg.jpg");
			soundImage= Image.createImage("/sound.png");
			okImage= Image.createImage("/ok.png");
			backImage= Image.createImage("/back.png");
			titleImage= Image.createImage("/1.png");
			// The starting visibility is the state the key formulas give for selectedOption 0:
			// left column shows index 1, right column shows index 0.
			if(leftOptions[0] == null)
			{
				leftOptions[0] = new Sprite(Image.createImage("/on.png"));
				leftOptions[0].setPosition(80, 118);
				leftOptions[0].setVisible(false);
			}
			if(leftOptions[1] == null)
			{
				leftOptions[1] = new Sprite(Image.createImage("/off.png"));
				leftOptions[1].setPosition(80, 147);
				leftOptions[1].setVisible(true);
			}
			
			if(rightOptions[0] == null)
			{
				rightOptions[0] = new Sprite(Image.createImage("/on.png"));
				rightOptions[0].setPosition(110, 118);
				rightOptions[0].setVisible(true);
			}
			if(rightOptions[1] == null)
			{
				rightOptions[1] = new Sprite(Image.createImage("/off.png"));
				rightOptions[1].setPosition(110, 147);
				rightOptions[1].setVisible(false);
			}
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
		
		thread = new Thread(this);
		thread.start();

	}


	protected final void paint(Graphics g) 
	{
		g.drawImage(menuBackground, 0, 0, 0);
		g.drawImage(okImage, 0, 198, 0);
		g.drawImage(backImage, 273, 198, 0);
		g.drawImage(soundImage, 80, 89, 0);
		// Paints Sprites
		for(int i=0;i<=1;i++)
			leftOptions[i].paint(g);
		for(int i=0;i<=1;i++)
			rightOptions[i].paint(g);
		g.drawImage(titleImage, 20, 60, 0);

	}

	// Implemented Method in Runnable Interface 
	// Repaints the screen until it is hidden.
	public final void run()
	{
		while(running)
		{
			// An interrupt only prints its stack trace, and the loop continues while running is
			// true.
			try 
			{
				repaint();
				Thread.sleep(8);
				
			} 
			catch (InterruptedException e) 
			{
				e.printStackTrace();
			}
		}
	}

	// Indicates that a Key has been pressed	
	public final void keyPressed(int keyCode)
	{
		if (keyCode == -7){
			//softkey
			hero.startMenu();
		}
		if(keyCode == -2 || keyCode == 98)
		{
			// down key
			selectedOption++;

				// After the step, the right column shows the sprite at selectedOption % 2 and the
				// left column shows the other one. Example: going from 0 to 1 hides right[0] (on,
				// y 118) and shows right[1] (off, y 147).
				leftOptions[(selectedOption - 1) % 2].setVisible(true);
				leftOptions[selectedOption % 2].setVisible(false);
				rightOptions[(selectedOption - 1) % 2].setVisible(false);
				rightOptions[selectedOption % 2].setVisible(true);
				repaint();
		}
		if(keyCode == -1 || keyCode == 116)
		{
			// up key
			selectedOption--;
			// Wrapping -1 to 2 keeps the value non-negative, so % 2 always gives a valid index.
			// Because 2 is even like 0, pressing up at 0 keeps the on choice.
			if(selectedOption == -1)
				selectedOption = 2;
		
				leftOptions[(selectedOption + 1) % 2].setVisible(true);
				leftOptions[selectedOption % 2].setVisible(false);
				rightOptions[(selectedOption + 1) % 2].setVisible(false);
				rightOptions[selectedOption % 2].setVisible(true);
				repaint();
		}
		if(keyCode == -6 || keyCode == -5 || keyCode == 109)
		{
			// Saves "1" only when sound was off, so confirming the current setting writes nothing,
			// and the menu is shown either way.
			if (selectedOption % 2 == 0)
			{
				if (hero.getSound1() == false) {
					hero.setSound1(true);
				recordHelper.writeRecord("1");
				System.out.println("Soundon click");
				}
				hero.startMenu();
			}
			if(selectedOption % 2 == 1)
			{
				if (hero.getSound1() == true) {
					hero.setSound1(false);
				recordHelper.writeRecord("0");
				System.out.println("Soundof click");
				}
				hero.startMenu();
			}
			
		}
	}

}
