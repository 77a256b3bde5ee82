/*
 * Logo screen: showNotify loads the logo and starts a new Timer whose one-shot CountDown calls
 * dismiss after 1000 ms, which cancels the timer and moves on to midlet.startSplash; hideNotify
 * cancels the timer if the screen leaves first.
 */
package com.quadevan;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MappsLogoCanvas extends Canvas {
Image bg=null;
Timer timer;
QuadeVan midlet;
public MappsLogoCanvas(Display disp, QuadeVan m) {
	midlet=m;
	this.setFullScreenMode(true);
}
protected void hideNotify() {
	super.hideNotify();
	// The next showNotify makes a new timer.
	timer.cancel();
	bg=null;
	System.gc();
}

protected void showNotify() {
	super.showNotify();

	try {
        if (bg==null)
		bg=Image.createImage("/mapps_lab_logo.png");
	} catch (Exception e) {
		e.printStackTrace();
	}
	timer= new Timer();
	timer.schedule(new CountDown(this), 1000);
}
protected void paint(Graphics g) {
	// The HCENTER | VCENTER anchor places the logo's centre at the canvas centre whatever the
	// image size.
	if(bg!=null)
		g.drawImage(bg, getWidth()/2, getHeight()/2, Graphics.HCENTER | Graphics.VCENTER);
	}


protected void dismiss(){
	// Runs on the timer thread from CountDown.run; cancelling from inside the running task makes
	// it the timer's last task, so the timer thread can end.
	timer.cancel();
	midlet.startSplash();
}
public static class CountDown extends TimerTask {  
	final MappsLogoCanvas owner;  
	public CountDown(MappsLogoCanvas canvas){  
	owner = canvas;  
	}  
	public void run() {   
	owner.dismiss();  
	}  
	}
}
