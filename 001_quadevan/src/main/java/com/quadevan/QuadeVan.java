/*
 * Runs the game as a MIDlet, holding the one Display and switching it between menu, settings,
 * level-select, game-over and the four level canvases. Each switch method builds a canvas in
 * full-screen mode and passes this object, so the canvases call back into it. The constructor
 * restores the sound flag from the record store, and startApp restores highestLevel once. The
 * LevelN methods keep currentLevel and highestLevel current for LevelSelectScreen. playSound and
 * stopSound own two Mobile Media API players, one per sound id, which are created on demand and
 * released on stop.
 */
package com.quadevan;

import java.io.DataInputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class QuadeVan extends MIDlet
{
	// Game's Display Handler
	private Display display;
	// All MIDP Canvases
	public LogoCanvas logo;
	public SplashCanvas splash;
	public MenuCanvas menu;
	public SoundScreen sound;
	public InfoCanvas info;
	public AboutCanvas abtus;
	public RecordStoreHelper rms;
	public GameOverScreen gmover;
	public LevelCompleteCanvas levelcm;
	public LevelSelectScreen level;
	public GameScreen levelone;
	public SniperGameCanvas leveltwo;
	public GameCanvas levelthre;
	 public LevelFourScreen levelfour;
	
	 public Player bgPlayer;
	private Player gunPlayer;
	
	/**
	 * Read by playSound, which creates and starts nothing while it is false.
	 */
	public boolean sound1=true;;
	
	// Defining Levels of the Game
	int currentLevel = 0;
	/**
	 * Starts at 1, so only level 1 is open until a higher level is started or a stored value is
	 * read.
	 */
	int highestLevel = 1;
	/**
	 * Index i records whether level i+2 is unlocked; LevelSelectScreen reads only the first three
	 * entries.
	 */
	boolean levelUnlocked[] = new boolean[10];
	
	// Midlet Constructor
	public QuadeVan()
	{
		
			 // reading data from rms
            String val;
            rms = new RecordStoreHelper(this);
    		try{
    			val=rms.readRecord();
    			// When neither branch matches, for example when readRecord fails and returns its
    			// empty default, sound1 keeps its default of true.
    			if(val.equals("1"))
    			{
    				setSound1(true);
    			}
    			if(val.equals("0"))
    			{
    				setSound1(false);
    			}
    		}
    		catch (Exception e1) {
				System.out.println("intttttttttttttttttttttt");
			}
    		display = Display.getDisplay(this);
    		// The logo canvas is built here but shown only by startApp.
    		logo = new LogoCanvas(this);
	}
	
	//These three functions must be present in every Midlet class
	//Since they are the Derieved Abstract functions of Midlet class
	
	
	protected void destroyApp(boolean unconditional) throws MIDletStateChangeException
	{
		notifyDestroyed();
	}
	
	protected void pauseApp() 
	{
		
	}
	
	protected void startApp()
	{
		// currentLevel is 0 only before the first start. A resume after pauseApp keeps the screen
		// and the level in play.
		if(currentLevel != 0) return;
		currentLevel = 1;
		try {
			// Reads the last record of the level store. If the read gives null or text that is not
			// a number, parseInt throws and highestLevel stays 1.
			highestLevel = Integer.parseInt(rms.readLevelRecord());
		} catch (Exception e) {}
		display.setCurrent(logo);
	}
	public void startSplash(){
		// The splash canvas is reused across calls, unlike the other screens, which are rebuilt
		// each time.
		if(splash == null)
	    {
	      splash = new SplashCanvas(this);
	    }
		splash.setFullScreenMode(true);
	    display.setCurrent(splash);
	}
	public void startMenu()
	{
		// A new canvas is built on every call, so the screen starts from its initial state. The
		// replaced canvas receives hideNotify, which these canvases use to stop their threads and
		// drop their images.
		menu = null;
	      menu = new MenuCanvas(this);
	      menu.setFullScreenMode(true);
	      display.setCurrent(menu);
	}
	 public void soundscreen() {
			sound=null;
			sound=new SoundScreen(this);
			sound.setFullScreenMode(true);
		 display.setCurrent(sound);
	 }
	 public void info() {
		  info=null;
		  info=new InfoCanvas(this);
		  info.setFullScreenMode(true);
		  display.setCurrent(info);
		  
		  
	  }
	  public void abtus1() {
		  abtus =null;
		  abtus = new AboutCanvas(this);
		  abtus.setFullScreenMode(true);
		  display.setCurrent(abtus);
		  
	  }
	  public void GameOver() {
		  gmover = null;
		  gmover = new GameOverScreen(this);
		  gmover.setFullScreenMode(true);
		  display.setCurrent(gmover);
		  
	  }
	  public void LevelCom() {
		  levelcm = null;
		  levelcm = new LevelCompleteCanvas(this);
		  levelcm.setFullScreenMode(true);
		  display.setCurrent(levelcm);
		  
	  }
	  public void Level() {
		  level = null;
		  level = new LevelSelectScreen(this);
		  level.setFullScreenMode(true);
		  display.setCurrent(level);
		  
	  }
	  public void Level1() {
		  levelone = null;
		  levelone = new GameScreen(this);
		  currentLevel = 1;
		  // highestLevel only rises. Example: starting level 3 with highestLevel 2 raises it to 3,
		  // while replaying level 1 leaves it unchanged.
		  if(highestLevel < currentLevel) highestLevel = currentLevel;
		  levelone.setFullScreenMode(true);
		  display.setCurrent(levelone);
		  
	  }
	  public void Level2() {
		  leveltwo = null;
		  leveltwo = new SniperGameCanvas(this);
		  currentLevel = 2;
		  if(highestLevel < currentLevel) highestLevel = currentLevel;
		  leveltwo.setFullScreenMode(true);
		  display.setCurrent(leveltwo);
		  
	  }
	  public void Level3() {
		  levelthre = null;
		  levelthre = new GameCanvas(this);
		  currentLevel = 3;
		  if(highestLevel < currentLevel) highestLevel = currentLevel;
		  levelthre.setFullScreenMode(true);
		  display.setCurrent(levelthre);
		  
	  }
	  
	  public void Level4() {
			levelfour = null;
			levelfour = new LevelFourScreen(this);
			currentLevel = 4;
			if(highestLevel < currentLevel) highestLevel = currentLevel;
			levelfour.setFullScreenMode(true);
			display.setCurrent(levelfour);
			
		}
	  public boolean getSound1() {
			return sound1;
		}

		public void setSound1(boolean sound1) {
			this.sound1 = sound1;
		}
 
  public void playSound(int id)
  {
  	try
  	{
  		if(!sound1)
  			return;		
  		switch (id)
  		{
  		case 1:
  			// A non-null bgPlayer means the track is already playing, so a second call does not
  			// restart it. A loop count of -1 repeats the track without end.
  			if(bgPlayer == null)
  			{
  				bgPlayer = Manager.createPlayer(new DataInputStream(getClass().getResourceAsStream("/sound/bg.mp3")),"audio/mpeg");
  				bgPlayer.setLoopCount(-1);
  				bgPlayer.prefetch();
  				// prefetch has already realized the player, so this realize call returns without
  				// work.
  				bgPlayer.realize();
  				bgPlayer.start();
  				
  			}
  			break;
  			
  		case 2:
  			// While gunPlayer is non-null, later calls do nothing until stopSound(2) releases it.
  			if(gunPlayer == null)
  			{
  				gunPlayer = Manager.createPlayer(new DataInputStream(getClass().getResourceAsStream("/sound/gun fire.mp3")),"audio/mpeg");
  				gunPlayer.prefetch();
  				gunPlayer.realize();
  				gunPlayer.start();
  	  		}
  			break;
  		
  			
  		}
  	}
  	catch(Exception e)
  	{
  		// Any failure to load or start a sound is swallowed here, and the field keeps whatever
  		// player was created before the failure.
  		System.out.println("AAAAAAAA");
  	}
  	
  }
  
  public void stopSound(int id)
  {
  	try
  	{
  		switch (id)
  		{
  		case 1:
  			// Stop, deallocate and close release the player's resources. Clearing the field lets
  			// the next playSound call create a new player.
  			if(bgPlayer != null)
  			{
  				bgPlayer.stop();
  				bgPlayer.deallocate();
  				bgPlayer.close();
  				bgPlayer = null;
  				System.gc();
  				
  			}
  			break;		
  			
  		case 2:
  			if(gunPlayer != null)
  			{
  				gunPlayer.stop();
  				gunPlayer.deallocate();
  				gunPlayer.close();
  				gunPlayer = null;
  				System.gc();
			}
  			break;
  		
  			
  		}
  	}
  	catch(Exception e)
  	{
  	}
  }
}
