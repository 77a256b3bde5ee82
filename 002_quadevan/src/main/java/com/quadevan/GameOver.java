/*
 * Shows the game-over picture /loose.jpg, loaded in showNotify and dropped in hideNotify, and on a
 * tap restarts the level whose class has its static levelNo set to that level's own number.
 */
package com.quadevan;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameOver extends Canvas {
	QuadeVan midlet;
	 public GameOver(Display disp, QuadeVan m) {
		 midlet=m;
			}
	 Image gameovr=null;
	protected void hideNotify() {
		super.hideNotify();
		gameovr=null;
		System.gc();
	}
	protected void showNotify() {
		super.showNotify();
		
		try {
	        if (gameovr==null)
	        	gameovr=Image.createImage("/loose.jpg");
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	protected void paint(Graphics g) {
	    if(gameovr!=null)
		g.drawImage(gameovr, 0, 0, 0);
		
	}
	protected void pointerPressed(int x, int y) {
		super.pointerPressed(x, y);
		
		// Each check clears its own level's flag before starting that level again; the checks are
		// separate ifs, so if two flags were set, both levels would be started one after the
		// other.
		if(LevelOne.levelNo==1){
			LevelOne.levelNo=0;
			midlet.Level1();  
		}
		if(LevelTwo.levelNo==2){
			LevelTwo.levelNo=0;
			midlet.Level2();
		}
		if(LevelThre.levelNo==3){
			LevelThre.levelNo=0;
			midlet.Level3();
		}
		if(LevelFour.levelNo==4){
			LevelFour.levelNo=0;
			midlet.Level4();
		}

	}
	
	

}
