/*
 * Acts as the MIDlet that holds the game's shared state and moves between its full-screen
 * canvases. The first startApp fills a table of string settings and passes it, with this MIDlet,
 * to a new manager through showAtStart. Once that manager's startMainApp flag is set, startApp
 * goes to startMainApp, which shows the logo canvas. constructorMainApp must have run by then,
 * since it creates the RMSCanvas, the Display and the logo canvas. The Level methods also record
 * levelno and hightlevelno, which SelectLevel reads, and sound1 gates three audio players that are
 * created lazily.
 */
package com.quadevan;

import java.io.DataInputStream;
import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class QuadeVan extends MIDlet
{
/****************************Vserv*************************/
	
	static Hashtable configHashTable;
	static MIDlet vservMidlet;
	/**
	 * Guards startApp so that the start table and manager are made at most once per class load,
	 * even if startApp runs again before the manager sets its flag.
	 */
	static boolean isStartInstanceRunning;
	/**
	 * Works the same way for destroyApp, so a repeated destroyApp returns without building a
	 * second table or manager.
	 */
	static boolean isEndInstanceRunning;
	Display display;
	
	public MappsLogoCanvas logo;
	public SplashCanvas splash;
	public MenuCanvas menu;
	public SoundCanvas sound;
	public InfoCanvas info;
	public AboutUs abtus;
	public RMSCanvas rms;
	public GameOver gmover;
	public LevelComplete levelcm;
	public SelectLevel level;
	public LevelOne levelone;
	public LevelTwo leveltwo;	
	public LevelThre levelthre;
	public LevelFour levelfour;
	
	private Player MenuPlayer;
	public Player bgPlayer;
	private Player gunPlayer;
	public boolean sound1;
	
	/**
	 * levelno is the level in play and stays 0 until startMainApp first runs; hightlevelno is the
	 * highest level reached, starting at 1.
	 */
	int levelno, hightlevelno;
	/**
	 * Entry i is true once level i+1 counts as completed. SelectLevel fills it from hightlevelno
	 * and reads only entries 0 to 2 to unlock levels 2 to 4.
	 */
	boolean[] playcompletelevel;

	    protected void destroyApp(boolean unconditional) throws MIDletStateChangeException 
	    {
	    	vservMidlet=this;
	    	if(isEndInstanceRunning) return;
	    	isEndInstanceRunning = true;
	    	// The static table is rebuilt on each call, so it holds only the latest settings. They
	    	// match startApp's except for the template, and showAtEnd is called in place of
	    	// showAtStart.
	    	configHashTable = new Hashtable();
	    	configHashTable.put("staticAdOnlyOnFailure", "false");
	    	configHashTable.put("zoneId", "1aed4d7a");
	    	configHashTable.put("viewMandatory", "true");
	    	configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
	    	configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
	    	configHashTable.put("staticAdPosition", "0");
	    	configHashTable.put("staticAdTemplate", "staticAd_end.txt");
	    	configHashTable.put("showAds", "true");
	    	new VservManager(vservMidlet, configHashTable).showAtEnd();
	    	
	    }
	    /**
	     * Reached from pauseApp only once the manager's flag is set, and it does nothing, so the
	     * current canvas and any playing players are left as they are.
	     */
	    protected void pauseMainApp()
	    {
	    	
	    }
	    protected void startMainApp()throws MIDletStateChangeException
	    {
	        // levelno is 0 only before the first start. A resume after pauseApp keeps the screen
	        // and the level in play.
	        if(levelno != 0) return;
	        levelno=1;
	        
	        try
	        {
	        	// Any exception here leaves hightlevelno unchanged, whether rms is unset or the
	        	// level store holds no number.
	        	hightlevelno=Integer.parseInt(rms.getData());
	        }
	        catch (Exception e)
	        {
	        }
	        // display and logo are set by constructorMainApp; if it has not run, display is still
	        // null here.
	        display.setCurrent(logo);
	     }
	    
	/****************************Vserv*************************/
	    
	   protected void pauseApp() 
	   {
		   

		/****************************Vserv*************************/
		   if(!VservManager.startMainApp)
		   {
			   return;
		   }
		   pauseMainApp();
	   }
	
	  /**
	   * levelno starts at 0 so that the first startMainApp does its one-time setup.
	   */
	  public void constructorMainApp() 
	  {
		  
		sound1=true;
		levelno=0;
		hightlevelno=1;
		playcompletelevel = new boolean[10];
		
		rms = new RMSCanvas(this);
		
		try
		{
		   // A stored "1" turns sound on and "0" turns it off. Any other value keeps the default
		   // true, as does a null value, whose equals call throws into the catch.
		   String value= rms.getSoundSetting();
		   if(value.equals("1"))
		   {
			   setSound1(true);
		    }
		   if(value.equals("0"))
		   {
			   setSound1(false);
		   } 
		}
		catch(Exception ex)
		{
			System.out.println("intttttttttttttttttttttt");
		}
		
		  display = Display.getDisplay(this);
	      logo=new MappsLogoCanvas(display,this);
	}
	  	 

/**
 * After the manager's flag is set, every start or resume runs startMainApp. Only the first sets
 * levelno to 1, loads hightlevelno and shows the logo.
 */
protected void startApp() throws MIDletStateChangeException
	 {
		 /****************************Vserv*************************/
		 if(VservManager.startMainApp)
		 {
			 startMainApp();
			 return;
		 }
		 // Until the flag is set, only the first call builds the table and manager; later calls
		 // return at once.
		 if(isStartInstanceRunning) return;
		 isStartInstanceRunning = true;
		 configHashTable = new Hashtable(); 
		 configHashTable.put("staticAdOnlyOnFailure", "false"); 
		 configHashTable.put("staticAdTemplate", "staticAd_start.txt"); 
		 configHashTable.put("zoneId", "1aed4d7a"); 
		 configHashTable.put("viewMandatory", "true"); 
		 configHashTable.put("staticAdPosition", "0"); 
		 configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
		 configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
		 configHashTable.put("showAds", "true"); 
		 new VservManager(this, configHashTable).showAtStart(); 
		
	 }
	 
	 public void startSplash() 
		{
		// The splash canvas is reused across calls, while every other screen method drops its old
		// canvas and builds a new one that starts from its field defaults.
		if(splash==null)
		{
			splash=new SplashCanvas(display,this);
		}
		splash.setFullScreenMode(true);
		display.setCurrent(splash);
		}
	      
	 public void startMenu() 
	 {
	    menu=null;
		menu=new MenuCanvas(display,this);
		menu.setFullScreenMode(true);
		display.setCurrent(menu);
		// If the menu music is already playing, playSound(1) leaves it running rather than
		// starting it again.
		playSound(1);
	 }
	 public void soundscreen()
	 {
		 sound=null;
		 sound=new SoundCanvas(display,this);
		 sound.setFullScreenMode(true);
		 display.setCurrent(sound);
		 
	 }
	 public void info()
	 {
		 
	    info=null;
		info=new InfoCanvas(display,this);
		info.setFullScreenMode(true);
		display.setCurrent(info);
		
	 }
	 public void abtus1()
	 {
		 
		abtus=null;
		abtus=new AboutUs(display,this);
		abtus.setFullScreenMode(true);
		display.setCurrent(abtus);
		
	 }
	 public void GameOver()
	 {
		 
		gmover=null;
		gmover=new GameOver(display,this);
		gmover.setFullScreenMode(true);
		display.setCurrent(gmover);
		
	 }
	 public void LevelCom()
	 {
		levelcm=null;
		levelcm=new LevelComplete(display,this);
		levelcm.setFullScreenMode(true);
		display.setCurrent(levelcm);
	 }
	 public void Level()
	 {
		level=null;
		level= new SelectLevel(display,this);
		level.setFullScreenMode(true);
		display.setCurrent(level);
	 }
	 public void Level1() 
	 {
		levelone = null;
		levelone = new LevelOne(display, this);
		// levelno changes after the constructor runs, so any read of it inside LevelOne's
		// constructor gets the old value.
		levelno=1;
		// hightlevelno only rises. Starting level 3 with hightlevelno 2 sets it to 3, while
		// replaying level 1 leaves it at 2.
		if (hightlevelno < levelno)
		{
			hightlevelno = levelno;
		}
			levelone.setFullScreenMode(true);
			display.setCurrent(levelone);
	 }
	 public void Level2() 
	 {
					// Reaching level 2 raises hightlevelno to at least 2, which lets the next
					// SelectLevel paint mark entry 0 complete.
					leveltwo = null;
					leveltwo = new LevelTwo(display, this);
					levelno=2;
					if (hightlevelno < levelno)
					{
						hightlevelno = levelno;
					}
						leveltwo.setFullScreenMode(true);
						display.setCurrent(leveltwo);
	 }
	 public void Level3() 
	 {
					levelthre = null;
					levelthre = new LevelThre(display, this);
					levelno=3;
					if (hightlevelno < levelno)
					{
						hightlevelno = levelno;
					}
						levelthre.setFullScreenMode(true);
						display.setCurrent(levelthre);
	 }
	 public void Level4() 
	    {
						levelfour = null;
						levelfour = new LevelFour(display, this);
						// Reaching level 4 sets hightlevelno to 4, so SelectLevel then marks
						// entries 0 to 2 and unlocks every tile.
						levelno=4;
						if (hightlevelno < levelno)
						{
							hightlevelno = levelno;
						}
						levelfour.setFullScreenMode(true);	
						display.setCurrent(levelfour);
	    }
	
	 public boolean getSound1() 
	 {
			return sound1;
	 }

	 public void setSound1(boolean sound1) 
	 {
			this.sound1 = sound1;
	 }
	
	   
     /**
      * id picks the track: 1 is the menu music, 2 the background loop, 3 a single gun shot.
      * Nothing plays while sound1 is false. Errors are only printed.
      */
     public void playSound(int id) 
  {
		try 
		{
			// A level's background takes over from the menu music, and sound off stops it.
			if (id == 2 || !sound1) stopSound(1);
			// Cases 1 and 2 loop without end (loop count -1), while case 3 plays once.
			if (sound1)
			{
				switch (id) 
				{
				case 1:
					// A later startMenu reuses the kept player; only one not already STARTED is
					// set up and started again.
					if(MenuPlayer==null)
					{
						MenuPlayer = Manager.createPlayer(new DataInputStream(getClass().getResourceAsStream("/sound/Menu Bg sound.mp3")),"audio/mpeg");
					}
					if(MenuPlayer.getState() !=  Player.STARTED) //  to avoid multiple player
					{
						MenuPlayer.setLoopCount(-1);
						MenuPlayer.prefetch();
				    	MenuPlayer.realize();
				    	MenuPlayer.start();
			    	}
			    	break; 
			    case 2: 
			    	// bgPlayer starts only when it is created, so further playSound(2) calls do
			    	// nothing until stopSound(2) clears the field.
			    	if(bgPlayer==null)
			    	{
			    		bgPlayer = Manager.createPlayer(new DataInputStream(getClass().getResourceAsStream("/sound/bg.mp3")),"audio/mpeg");
			    		bgPlayer.setLoopCount(-1);
						bgPlayer.prefetch();
						bgPlayer.realize();
						bgPlayer.start();
			    	}
			    	break;
			    case 3: 
			    	// gunPlayer also starts only at creation and stays set after the shot ends, so
			    	// each further shot sounds only after stopSound(3) has nulled it.
			    	if(gunPlayer==null)
			    	{
			    		gunPlayer = Manager.createPlayer(new DataInputStream(getClass().getResourceAsStream("/sound/gun fire.mp3")),"audio/mpeg");
			    		gunPlayer.prefetch();
			    		gunPlayer.realize();
			    		gunPlayer.start();
		    	        }
			    		break;
				     }
	            }
			    }
		 catch (Exception ex) 
 	     {
				System.out.println("AAAAAAAA");
	       }
	    }
	  
		/**
		 * Stops, frees and closes the chosen player, then nulls its field so that the next
		 * playSound for that id loads it again from the resource. Unknown ids and null players do
		 * nothing, and errors are swallowed.
		 */
		public void stopSound(int id) 
		{
			try 
			{
				switch (id) 
				{
				case 1:
						if(MenuPlayer!=null)
						{
							MenuPlayer.stop();
							MenuPlayer.deallocate();
							MenuPlayer.close();
							MenuPlayer=null;
							System.gc();
						}
 	    	 			break; 
				case 2:
						if(bgPlayer!=null)
						{
							bgPlayer.stop();
							bgPlayer.deallocate();
							bgPlayer.close();
							bgPlayer = null;
		 	    			System.gc();
						}
	 	    			break; 
				 
				case 3:
						if(gunPlayer!=null)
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
         catch (Exception ex) 
            {
	                
    	    }
	  }
		
}
