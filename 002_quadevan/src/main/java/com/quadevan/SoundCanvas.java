/*
 * Shows the sound on/off screen and saves the choice. Taps in three columns set flags: the right
 * column only highlights, the middle one turns sound1 on and stores "1" under "sound", and the
 * left one turns it off and stores "0". The canvas's thread repaints every 20 ms and uses a tick
 * counter to clear secondary marks after a short delay. After an on or off tap, that thread
 * returns to the menu.
 */
package com.quadevan;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SoundCanvas extends Canvas implements Runnable
{
	QuadeVan midlet;
	Thread thread;
	RMSCanvas rms;
	
	Image menu;
	Image soungimg;
	Image onimg;
	Image offimg;
	
	Image selectsound;
	Image selecton;
	Image selectoff;
	
	Image bulletselecton;
	Image bulletselectoff;
	Image bulletselectsound;
	Image gunshootsound;
	
	boolean running;
	/**
	 * soundflag, onflag and offflag choose the highlight drawn at 37,92, and soundflag starts
	 * true. The bulet and gunshoot flags draw extra marks that run clears on a tick count
	 * divisible by 5.
	 */
	boolean soundflag=true;
	boolean onflag;
	boolean offflag;
	
	boolean buletonflag;
	boolean buletsoundflag;
	boolean buletoffflag;

	boolean gunshootsoundflag;
	boolean gunshootonflag;
	boolean gunshootoffflag;
	
	 /**
	  * click2 and click3 record an on or off tap; run uses each once to return to the menu and
	  * then clears it.
	  */
	 boolean click1;
	 boolean click2;
	 boolean click3;
	
	 /**
	  * Never reset, so the timing across shows depends on its value mod 5 and mod 7.
	  */
	 int counter=0;
	 	
	 public SoundCanvas(Display display,QuadeVan midlet)
	 {
		this.midlet=midlet; 
		// Uses its own store made with the no-argument constructor, separate from the midlet's
		// rms.
		rms=new RMSCanvas();
		
	 }
	 
		protected void hideNotify() 
		{
			super.hideNotify();
			running=false;
			thread=null;
			
			menu=null;
			soungimg=null;
			onimg=null;
			offimg=null;
			selectsound=null;
			selecton=null;
			selectoff=null;
			bulletselecton=null;
			bulletselectoff=null;
			bulletselectsound=null;
			
			gunshootsound=null;
			
			
		}
		protected void showNotify() 
		{
			super.showNotify();
			running=true;
			
			try 
			{
				menu=Image.createImage("/sound_bg.jpg");
				selectsound=Image.createImage("/selectnewgame.png");
				selecton=Image.createImage("/selectinfo.png");
				selectoff=Image.createImage("/selectaboutus.png");
				bulletselectsound=Image.createImage("/bulletnewgame.png");
				bulletselecton=Image.createImage("/bulletinfo.png");
				bulletselectoff=Image.createImage("/bulletaboutus.png");
				gunshootsound=Image.createImage("/gunshoot.png");
			    soungimg=Image.createImage("/sound.png");
		  	    onimg=Image.createImage("/on.png");
			    offimg=Image.createImage("/off.png");
				
					
			} 
			catch (IOException e) 
			{
				e.printStackTrace();
			}
			thread=new Thread(this);
			thread.start();
		 }
		protected void paint(Graphics g) 
		{
			g.drawImage(menu, 0, 0, 0);
			
			// Each tap sets exactly one of these three flags and clears the other two, so only one
			// highlight shows.
			if(soundflag==true)
			{
				g.drawImage(selectsound,37,92,0); 
			}
			if(onflag==true)
			{
				g.drawImage(selecton,37,92,0);
			}
			if(offflag==true)
			{
				g.drawImage(selectoff,37,92,0);
			}
			if(buletsoundflag==true)
			{
				g.drawImage(bulletselectsound,130,183,0);
			}
			if(buletonflag==true)
			{
				g.drawImage(bulletselecton,100,185,0);
			}
			if(buletoffflag==true)
			{
				g.drawImage(bulletselectoff,76,185,0);
			}
			
			
			if(gunshootsoundflag==true)
			{
				g.drawImage(gunshootsound,127,214,0);
			}
			if(gunshootonflag==true)
			{
				g.drawImage(gunshootsound,95,214,0);
			}
			if(gunshootoffflag==true)
			{
				g.drawImage(gunshootsound,65,214,0);
			}
			 g.drawImage(soungimg,132,225,0);
			 g.drawImage(onimg,100,237,0);
			 g.drawImage(offimg,68,237,0);
		
		}
		
		protected void pointerPressed(int x, int y)
		{
			super.pointerPressed(x, y);
			System.out.println(x+" , "+y);
			
				// The three columns share y 197 to 310 and do not overlap: x 126 to 162, 90 to 125
				// and 46 to 84.
				if(x >= 126 && x <= (126+36) && y >= 197 && y <= (197+113)) 
				{
					 onflag=false;
					 soundflag=true;
					 offflag=false;
					
					 buletsoundflag=true;	
					 
					 gunshootsoundflag=true; 
					 
				     click1=true;
					 repaint();
			     }
				
			if(x >= 90 && x <= (90+35) && y >= 197 && y <= (197+113)) 
			{
				 System.out.println(midlet.getSound1());
				 // The store is written only when the setting changes, but the flags and click2
				 // are set either way, so tapping the current setting still leads back to the
				 // menu.
				 if(midlet.getSound1()==false)
					{
					   midlet.setSound1(true);
					   rms.setData("sound", "1", 1);
					   System.out.println("Soundon click");
					}
				    	 
					 onflag=true;
					 soundflag=false;
					 offflag=false;
					 buletonflag=true;	
					 
					 gunshootonflag=true; 
					 click2=true;
					 repaint();
				  }
		 if(x >= 46 && x <= (46+38) && y >= 197 && y <= (197+113)) 
			{
				 System.out.println(midlet.getSound1());
					if(midlet.getSound1()==true){
					    midlet.setSound1(false);
					    rms.setData("sound", "0", 1);
					    System.out.println("Soundof click");
					 }
					 onflag=false;
					 soundflag=false;
					 offflag=true;
					 
					 buletoffflag=true;
					
					 gunshootoffflag=true; 
					 click3=true;
					 repaint();
		     }
	}
		
	public void run() 
		{
		
			while(running)
			{
				
				counter++;
				// Secondary marks clear at the next tick divisible by 5, roughly 100 ms at the 20
				// ms sleep.
				if(counter%5==0 && soundflag==true)
				{
					buletsoundflag=false;
					gunshootsoundflag=false;
					
				}
				if(counter%5==0 && onflag==true)
				{
					buletonflag=false;
					gunshootonflag=false;
					
					// Leaving needs a tick divisible by both 5 and 7, that is by 35. That can take
					// up to 35 ticks, about 700 ms, after the tap.
					if(counter%7==0 && click2==true)
					{
				        
					// running is cleared before startMenu so this loop ends after its current
					// repaint and sleep.
					running=false;
					thread=null;
					
					click2=false;
					midlet.startMenu();
					 }
					
				}
				if(counter%5==0 && offflag==true)
				{

					 buletoffflag=false;
					 
					 gunshootoffflag=false;
					 if(counter%7==0 && click3==true)
						{
					running=false;
					thread=null;
					
					click3=false;
					midlet.startMenu();
					}
					
				}
				
				repaint();
				
				try
				{
				   Thread.sleep(20);
				}
				catch (InterruptedException e) 
				{
					e.printStackTrace();
				}
			}
		
		  }
}
