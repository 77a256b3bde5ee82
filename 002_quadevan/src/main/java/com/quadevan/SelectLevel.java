/*
 * Shows the level-select screen: a background, four level tiles, left and right images and a back
 * button, repainted by its own thread about every 10 ms while shown. Each paint marks the levels
 * below the midlet's hightlevelno as completed and draws a lock over any tile whose previous level
 * is not completed. A tap on an unlocked tile calls the matching Level method on the midlet.
 */
package com.quadevan;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class SelectLevel extends Canvas implements Runnable
{
   Image bg=null;
   Image left=null,right=null;
   Image lock=null;
   Image back=null;
   QuadeVan midlet;
   /**
    * running drives the repaint loop; hideNotify clears it, so the thread started in showNotify
    * ends after its next sleep.
    */
   Thread th;
   boolean running;
   
   Sprite bg1 =null; 
   Sprite bg2 =null;
   Sprite bg3 =null;
   Sprite bg4=null;
   
    int speed=0;
    int pX=82;
    int pY=138;
    int rcount=1;
    
	
	public SelectLevel(Display display,QuadeVan midlet) 
	{this.midlet=midlet;
	}
	protected void hideNotify()
	{
    	
    	super.hideNotify();
    	running=false;
    	th=null;
        
        bg=null;
        left=null;
        right=null;
        lock=null;
        
        bg1=null;
        bg2=null; 
        bg3=null;
        back=null;

        System.gc();
        
	}
	protected void showNotify()
	{
		super.showNotify();
		running=true;
		try 
		{
				
			// Each image loads only if null. A reshow reloads the images hideNotify cleared and
			// keeps bg4, which hideNotify leaves set. The first IOException skips every later load
			// in the block.
			if(bg==null)
			{
				 bg=Image.createImage("/bg.jpg");
			}
			if(lock==null)
			{
				lock=Image.createImage("/lock.png");
				
			}
			if(back==null)
			{
				back = Image.createImage("/back.png");
			}
			if(left==null)
			{
				left = Image.createImage("/l.png");
			}
			if(right==null)
			{
				right = Image.createImage("/r.png");
			}
			
			if(bg1 == null)
			{
				bg1 = new Sprite(Image.createImage("/bg1.png"));
			}
			
			if(bg2 == null)
			{
				bg2 = new Sprite(Image.createImage("/bg2.png"));
			}
			
			if(bg3 == null)
			{
				bg3 = new Sprite(Image.createImage("/bg3.png"));
			}
			if(bg4 == null)
			{
				bg4 = new Sprite(Image.createImage("/bg4.png"));
			}
		
				
			
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		
		 // Each show starts a new thread; hideNotify has already told the previous one to stop.
		 th =new Thread(this);
		th.start();
	}
	
	protected void paint(Graphics g) 
	{
		
		g.drawImage(bg, 0,0, 0);
		 g.drawImage(back, 194, 358, 0);
		g.drawImage(left, 100, 30, 0);
		g.drawImage(right, 100, 330, 0);
		
		// Levels 1 to 3 stack at x 105 with y 7, 137 and 267, and level 4 sits at 15,134.
		bg1.setPosition(105, 7);
		bg1.paint(g);
		
		
		bg2.setPosition(105, 137);
		bg2.paint(g);
		bg2.setVisible(true);
		
		
		bg3.setPosition(105, 267);
		bg3.paint(g);
		bg3.setVisible(true);
		
	
		bg4.setPosition(15,134);
		bg4.paint(g);
		
		bg4.setVisible(true);
		
		// every level below the highest reached one counts as completed
		for(int i=0;i<(midlet.hightlevelno-1);i++)
	       {
             // With hightlevelno 3, the loop runs for i 0 and 1, unlocking levels 2 and 3 while
             // level 4 stays locked. Entries are only ever set true here.
             midlet.playcompletelevel[i]=true;
	        }
		
	   // Tile 2's lock follows entry 0, tile 3's follows entry 1 and tile 4's follows entry 2;
	   // level 1 never gets a lock.
	   if(midlet.playcompletelevel[0] == false)
	   {
		   g.drawImage(lock, 105, 137, 0);
	   }
	   
	   if(midlet.playcompletelevel[1] == false)
	   {
		   g.drawImage(lock, 105, 267, 0);
	   }
	   if(midlet.playcompletelevel[2] == false)
	   {
		   g.drawImage(lock, 15, 134, 0);
	   }
	     }
	
	protected void pointerPressed(int x, int y) 
	{
		super.pointerPressed(x, y);
		
		// The hit boxes are tested one after another, not as else-if branches. A tap on back goes
		// no further, where it overlaps the level 3 tile.
		if (x >= 190 && x <= (190+50) && y >= 350 && y <= (350+50))
		{
				midlet.startMenu();
				return;
		}

		
		// Level 1 is always open. Its box, x 90 to 200 and y 0 to 130, ends above the level 2 box,
		// which starts at y 135.
		if (x >= 90 && x <= (90+110) && y >= 0 && y <= (0+130))
		{
				midlet.levelno=1;
				midlet.Level1();
		}
		
		
		// A tap on a locked tile does nothing.
		if (x >= 100 && x <= (100+100) && y >= 135 && y <= (135+125))
		{ 
			if(midlet.playcompletelevel[0])
		   {
			System.out.println("fffffffffffffffffff");
			midlet.levelno=2;
			midlet.Level2();
		   }
		}	
		if (x >= 100 && x <= (100+100) && y >= 265 && y <= (265+135))
		{
		if(midlet.playcompletelevel[1])
		{
			System.out.println("llllllllllllllllllll");
			midlet.levelno=3;
			midlet.Level3();
		   }
		}
		// The level 4 box spans x 10 to 90, left of the level 2 box at x 100.
		if (x >= 10 && x <= (20+70) && y >= 135 && y <= (135+125))
		{
		if(midlet.playcompletelevel[2])
		{
			System.out.println("mmmmmmmmmmmmmmmmmmmmmmmmmm");
			midlet.levelno=4;
			midlet.Level4();
			}
		  }
	    }
	
		public void run() 
		{
		
			// An interrupt is printed and the loop carries on.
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
