/*
 * Shows a centred splash image, then after one second moves to the menu through a Timer task that
 * calls dismiss. showNotify loads the image and schedules the task. hideNotify cancels the timer
 * and drops the image, so hiding the screen before the second is up stops the switch.
 */
package com.quadevan;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SplashCanvas extends Canvas 
{
	Image bg=null;
	QuadeVan midlet;
	Timer timer;
	boolean paintrun;
	
	public SplashCanvas(Display display,QuadeVan midlet)
	{
		this.midlet=midlet;
		setFullScreenMode(true);
	}
	
	protected void hideNotify() 
	{
		super.hideNotify();
		paintrun=false;
		// The next showNotify makes a new timer.
		timer.cancel();
		
		bg=null;
		System.gc();
	}
	
	protected void showNotify() 
	{
		super.showNotify();
		paintrun=true;
		
		try
		{
			if(bg==null)
			{
				bg=Image.createImage("/splash.jpg");	
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
    	timer=new Timer();
		// The task runs on the timer's own thread, so dismiss and startMenu are called from there.
		timer.schedule(new CountDown(this),1000);
	}
	protected void paint(Graphics g) 
	{
		if(!paintrun)
		{
			return;
		}	
		
		if(bg!=null)
		{
			// Anchor 3 is HCENTER combined with VCENTER, so the image's centre sits at the
			// screen's middle.
			g.drawImage(bg,getWidth()/2,getHeight()/2,3);
		}
		
	}
	
	  private static class CountDown extends TimerTask
	    {
	     final SplashCanvas owner;
	    
	     private CountDown(SplashCanvas owner)
	           {
	    	          this.owner=owner;    	   
	           }
	    
	      public void run()
	            {
	    	         owner.dismiss();       
	            }
	    }

	
	protected void dismiss()
	{
		timer.cancel();
    	midlet.startMenu();
	}

}
