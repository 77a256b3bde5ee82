/*
 * Shows the about-us picture: showNotify loads /Aboutus.jpg when it is not already held, paint
 * draws it at the top-left if loading worked, hideNotify drops it before a garbage collection
 * request, and any tap returns to the menu through midlet.startMenu.
 */
package com.quadevan;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AboutUs extends Canvas {
	QuadeVan midlet;
	 public AboutUs(Display disp, QuadeVan m) {
		 midlet=m;
			}
	 Image abtus=null;
protected void hideNotify() {
		super.hideNotify();
		abtus=null;
		System.gc();
	}
	protected void showNotify() {
		super.showNotify();
		
		try {
		if (abtus==null)
				abtus=Image.createImage("/Aboutus.jpg");
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		}
	protected void paint(Graphics g) {
		if(abtus!=null)
			g.drawImage(abtus, 0, 0, 0);
	}
	protected void pointerPressed(int x, int y) {
		super.pointerPressed(x, y);
		midlet.startMenu();
	}
}
