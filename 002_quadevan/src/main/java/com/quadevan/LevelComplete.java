/*
 * Shows the level-complete picture /levelcom.jpg between levels and, on a tap, records progress
 * and starts the next level; the image is loaded in showNotify and freed in hideNotify.
 */
package com.quadevan;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LevelComplete extends Canvas{
QuadeVan midlet;

RMSCanvas rms;
Image levelcom=null;

	 public LevelComplete(Display disp, QuadeVan m) {
		 midlet=m;
		 // The no-argument RMSCanvas leaves its midlet unset; only the level store methods getData
		 // and setData(String) are used here.
		 rms=new RMSCanvas();
		}
	 
	protected void hideNotify() {
		super.hideNotify();
		levelcom=null;
		System.gc();
	}
	protected void showNotify() {
		super.showNotify();
		
		try {
	        if (levelcom==null)
	        	levelcom=Image.createImage("/levelcom.jpg");
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	protected void paint(Graphics g) {
	    if(levelcom!=null)
		g.drawImage(levelcom, 0, 0, 0);
		
	}
	/**
	 * A tap advances to the next level. hightlevelno only ever rises, and setData stores it.
	 */
	protected void pointerPressed(int x, int y) {
		super.pointerPressed(x, y);
		
		
		// After level one, a hightlevelno of 1 becomes 2 and "2" is written; if it was already 3
		// it stays 3 and "3" is written again, then getData reads the stored value back for
		// printing.
		if(LevelOne.levelNo==1){
			if(midlet.hightlevelno<2)
				midlet.hightlevelno=2;
			   rms.setData(""+midlet.hightlevelno);
			   System.out.println(rms.getData());
			
			
			LevelOne.levelNo=0;
			midlet.Level2();  
		}
		if(LevelTwo.levelNo==2){
			if(midlet.hightlevelno<3)
				midlet.hightlevelno=3;
			   rms.setData(""+midlet.hightlevelno);
			   System.out.println(rms.getData());
			LevelTwo.levelNo=0;
			midlet.Level3();
		}
		if(LevelThre.levelNo==3){
			if(midlet.hightlevelno<4)
				midlet.hightlevelno=4;
			  rms.setData(""+midlet.hightlevelno);
			  System.out.println(rms.getData());
			LevelThre.levelNo=0;
			midlet.Level4();
		}
		// The last level stores nothing and returns to the menu.
		if(LevelFour.levelNo==4){
		
			LevelFour.levelNo=0;
			midlet.startMenu();
		}

	}
}
