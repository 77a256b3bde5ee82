/*
 * Full-screen help page: the constructor switches to full-screen mode, showNotify loads /Info.jpg
 * if it is not held, paint draws it at the top-left once loaded, hideNotify frees it, and a tap
 * goes back to the menu.
 */
package com.quadevan;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class InfoCanvas extends Canvas {
Image bgimg;
QuadeVan midlet;
 public InfoCanvas(Display disp, QuadeVan m) {
	 midlet=m;
	 this.setFullScreenMode(true);
}
	protected void hideNotify() {
		super.hideNotify();
		bgimg=null;
		System.gc();
	}
	protected void showNotify() {
		super.showNotify();
		
		try {
	        if (bgimg==null)
		bgimg=Image.createImage("/Info.jpg");
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		}
	protected void paint(Graphics g) {
	    if(bgimg!=null)
		g.drawImage(bgimg, 0, 0, 0);
		
	}
	protected void pointerPressed(int x, int y) {
		super.pointerPressed(x, y);
		midlet.startMenu();
	}
}
