/*
 * Runs one side-scrolling shooter level on a MIDP Canvas. A game thread repaints, then advances
 * the background, trap, six opponent slots, their bullets and six player bullets under the object
 * lock, and sleeps 10 ms between passes. Key events only flip mode flags and counters that the
 * next tick reads. showNotify loads the images and builds the sprites before it starts or wakes
 * the loop, and hideNotify stops the loop and drops them. Slot positions live in int arrays and
 * are copied into the sprites during paint, so the tick's collision checks use them. The
 * thirteenth hit on the player calls the midlet's GameOver, and the fifteenth tick on which a
 * player bullet strikes an opponent calls LevelCom.
 */
package com.quadevan;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class GameScreen extends Canvas implements Runnable
{
  /**
   * Set only by showNotify and cleared by hideNotify; run() compares it with the current thread on
   * each pass, so its identity decides when the loop ends, not the running flag.
   */
  private Thread gameThread;
  private QuadeVan mainMidlet;
  /**
   * Drives the spawn roll taken every fourth tick; it is the only source of randomness in this
   * class.
   */
  private RandomSource random;
  /**
   * running is set by showNotify and cleared by hideNotify or at game end, and it gates each tick
   * together with isShown(). ScroolBackGround is held while the right key is down. startEnemy and
   * enemyFiring latch true on the first passing spawn roll. reloadPending carries a trap hit into
   * the next tick.
   */
  private boolean running, ScroolBackGround, startEnemy, reloadPending, firing, enemyFiring;
  private boolean hit = false;
  private Image backgroundIm   = null;
  private Image backImage      = null;
  private Image gunImage       = null;
  private Image pCount         = null;
  private Image progressBar    = null;
  private Image bulet          = null;
  private Image lifeMarker     = null;
  private Sprite trapSprite    = null;
  private Sprite runSprite     = null;
  private Sprite playerSprite  = null;
  private Sprite duckSprite    = null;
  private Sprite touch         = null;
  /**
   * Player bullet slot n is fired by the (n+1)th fire press since the last reload; its position is
   * kept in pBulletX and pBulletY at the same index.
   */
  private Sprite[] pBullet     = new Sprite[ 6 ];
  /**
   * Enemy bullet slot n belongs to opponent n: it is placed relative to that opponent and hidden
   * when that opponent is shot.
   */
  private Sprite[] eBullet     = new Sprite[ 6 ];
  private boolean ducking      = false;
  private Image opponent       = null;
  private Image colOpponent    = null;
  private Image deadOpponent   = null;

  /**
   * The three sprites of a slot share one position from countOponentX and countOponentY. Only
   * colOpponents is tested for collisions, while opponents supplies the origin for that slot's
   * enemy bullet.
   */
  private Sprite[] opponents     = new Sprite[ 6 ];
  private Sprite[] colOpponents  = new Sprite[ 6 ];
  private Sprite[] deadOpponents = new Sprite[ 6 ];
  /**
   * Written only as 1 in this class, on game over and on level completion.
   */
  public static int gameEnded;

  /**
   * Offset of the two background copies, kept in -638..0 by the wrap in run(); it steps by -2 on
   * each scrolling tick.
   */
  private int xBack = 0;
  private int bg = 0;
  private int shotCount = 0;
  private int trapFrameTicks = 0;
  /**
   * Trap x in screen pixels; it moves only while scrolling, so it stays fixed against the
   * background.
   */
  private int trapX = 800;
  private int bulletTicks = 0;
  private int enemyFireCount = 0;
  private int deadFrameTicks = 0;
  private int opponentFrameTicks = 0;
  private int spawnRollTicks = 0;
  private int w = 0;
  private int moveTicks = 0;
  private int runTicks = 0;
  private int bulletsFired = 0;

  /**
   * Player position for the run, collision, duck and refill sprites; these fields are only read,
   * so the player stays at (20, 126) while the world scrolls past.
   */
  private int x = 20;
  private int y = 126;
  /**
   * spawnRoll holds the latest roll; spawnCount counts passing rolls and picks which opponent slot
   * is placed.
   */
  private int spawnRoll = 0;
  private int spawnCount = 0;

  /**
   * Counts contacts with opponents and enemy bullets; it is only ever raised, so lost life markers
   * stay lost for the rest of the level.
   */
  private int hitsTaken = 0;
  /**
   * Refill progress, counted from 0 to 5 while fillBullet is set and zeroed when it reaches 5.
   */
  private int progress;

  private int[] pBulletX = new int[ 6 ];
  private int[] pBulletY = new int[ 6 ];

  /**
   * Opponent coordinates by slot; X drops by 2 every other tick for all six slots, visible or not,
   * until the spawn block sets it again.
   */
  private int[] countOponentX  = new int[ 6 ];
  private int[] countOponentY  = new int[ 6 ];
  /**
   * Enemy bullet coordinates; X drops by 4 every other tick, twice the opponents' speed, so a
   * bullet pulls ahead of its shooter.
   */
  private int[] eBuletX        = new int[ 6 ];
  private int[] eBuletY        = new int[ 6 ];

  /**
   * Ticks each slot has spent in its death animation, which lasts 8 ticks.
   */
  private int deathTicks0 = 0;
  private int deathTicks1 = 0;
  private int deathTicks2 = 0;
  private int deathTicks3 = 0;
  private int deathTicks4 = 0;
  private int deathTicks5 = 0;

  /**
   * Reaching 15 completes the level.
   */
  private int enemiesHit = 0;

  /**
   * Set when a player bullet strikes that slot's colOpponents, and cleared after 8 death ticks.
   */
  private boolean dying0 = false;
  private boolean dying1 = false;
  private boolean dying2 = false;
  private boolean dying3 = false;
  private boolean dying4 = false;
  private boolean dying5 = false;

  /**
   * Set by any hit on the player and held until progress reaches 5; while it is set, paint shows
   * the touch sprite in place of the runner.
   */
  private boolean fillBullet = false;
  private boolean hitTaken = false;
  private boolean shotFired = false;

  /**
   * lifeLostN hides the Nth marker from the right: lifeLost1 is drawn at x 132 and lifeLost12 at x
   * 0, 12 px apart.
   */
  private boolean lifeLost1 = false;
  private boolean lifeLost2 = false;
  private boolean lifeLost3 = false;
  private boolean lifeLost4 = false;
  private boolean lifeLost5 = false;
  private boolean lifeLost6 = false;
  private boolean lifeLost7 = false;
  private boolean lifeLost8 = false;
  private boolean lifeLost9 = false;
  private boolean lifeLost10 = false;
  private boolean lifeLost11 = false;
  private boolean lifeLost12 = false;

  /**
   * bulletUsedN hides the Nth bullet icon from the right, at x 235 - 9*(N-1); the trap reload
   * clears all six together.
   */
  private boolean bulletUsed1 = false;
  private boolean bulletUsed2 = false;
  private boolean bulletUsed3 = false;
  private boolean bulletUsed4 = false;
  private boolean bulletUsed5 = false;
  private boolean bulletUsed6 = false;


  public GameScreen( QuadeVan midlet )
  {
    mainMidlet = midlet;
    random = new RandomSource();
  }

  /**
   * Stops the loop, stops sounds 1 and 2 and drops every image and sprite reference. Game counters
   * and positions are kept, so only the assets have to be rebuilt when the screen returns.
   */
  protected final synchronized void hideNotify()
  {
    super.hideNotify();
    running = false;
    // Clearing gameThread ends the loop in run() after the pass's paint or at the end of the pass.
    gameThread = null;
    mainMidlet.stopSound( 1 );
    mainMidlet.stopSound( 2 );
    backgroundIm    = null;
    backImage       = null;
    pCount          = null;
    lifeMarker      = null;
    progressBar     = null;
    bulet           = null;
    gunImage        = null;
    runSprite       = null;
    trapSprite      = null;
    playerSprite    = null;
    duckSprite      = null;
    touch           = null;
    opponent        = null;
    colOpponent     = null;
    deadOpponent    = null;

    // The loop variable w shadows the field of the same name; every slot of all five sprite arrays
    // is cleared.
    for( int w = 0; w <= 5; w++ )
    {
      pBullet[ w ] = null;
      eBullet[ w ] = null;
      opponents[ w ] = null;
      colOpponents[ w ] = null;
      deadOpponents[ w ] = null;
    }
    // Asks the VM to collect the dropped images now.
    System.gc();
  }

  /**
   * Reloads every image and rebuilds every sprite on each show, then starts or wakes the loop. No
   * counter, flag or position is reset here, so coming back to this screen resumes the level with
   * its hits, ammo and coordinates. The trap, run, collision and duck sprites start visible, and
   * the rest start hidden until the tick shows them.
   */
  protected final void showNotify()
  {
    super.showNotify();
    mainMidlet.playSound( 1 );
    try
    {
      backgroundIm    = Image.createImage( "/bg_img.jpg" );
      backImage       = Image.createImage( "/back.png" );
      pCount          = Image.createImage( "/progress.png" );
      progressBar     = Image.createImage( "/p2.jpg" );
      lifeMarker      = Image.createImage( "/p3.png" );
      gunImage        = Image.createImage( "/gunblank.png" );
      bulet           = Image.createImage( "/bulet.png" );
      // The Sprite constructor with a size cuts the image into frames of that size, e.g. 61 by 60
      // px for the trap.
      trapSprite      = new Sprite( Image.createImage( "/goli.png" ), 61, 60 );
      runSprite       = new Sprite( Image.createImage( "/user_run.png" ), 111, 99 );
      playerSprite    = new Sprite( Image.createImage( "/user_collision.png" ), 111, 99 );
      duckSprite      = new Sprite( Image.createImage( "/updown.png" ), 90, 86 );
      touch           = new Sprite( Image.createImage( "/touch.png" ), 82, 86 );
      touch.setVisible( false );
      opponent        = Image.createImage( "/opnent.png" );
      colOpponent     = Image.createImage( "/opt_colli.png" );
      deadOpponent    = Image.createImage( "/opt_dead.png" );
      // The six slots share three images but each gets its own Sprite, so each keeps its own
      // frame, visibility and position.
      for( int i = 0; i <= 5; i++ )
      {
        opponents[ i ] = new Sprite( opponent, 111, 97 );
        opponents[ i ].setVisible( false );
        colOpponents[ i ] = new Sprite( colOpponent, 111, 97 );
        colOpponents[ i ].setVisible( false );
        deadOpponents[ i ] = new Sprite( deadOpponent, 123, 100 );
        deadOpponents[ i ].setVisible( false );
      }

      for( int a1 = 0; a1 <= 5; a1++ )
      {
        // Without a frame size the whole image is a single frame.
        pBullet[ a1 ] = new Sprite( Image.createImage( "/goli_right.png" ) );
        pBullet[ a1 ].setVisible( false );
      }
      for( int ai = 0; ai <= 5; ai++ )
      {
        eBullet[ ai ] = new Sprite( Image.createImage( "/user-bullet.png" ), 21, 5 );
        eBullet[ ai ].setVisible( false );
      }
    }
    catch ( IOException ie )
    {
      ie.printStackTrace();
    }
    // Set before the thread starts, so the first pass runs a tick as soon as isShown() also
    // reports true.
    running = true;
    // A null gameThread means no loop is running, so start one; otherwise the existing thread is
    // waiting and only needs waking.
    if( gameThread == null )
    {
      gameThread = new Thread( this ); // new thread
      gameThread.start(); // run
      return;
    }
    synchronized( this )
    {
      notify();
    }
  }

  /**
   * Draws back to front: background, HUD, trap, player, opponents, corpses, then bullets. It also
   * sets player visibility and copies the slot coordinates into the sprites, and the tick that
   * follows uses exactly these visibilities and positions for its collision checks.
   */
  protected final void paint( Graphics paint )
  {
    // Two copies 640 px apart cover the view while scrolling: with xBack at -100 they sit at -100
    // and 540, and when xBack wraps from -638 to 0 the copy that was at 2 lands at 0.
    paint.drawImage( backgroundIm, xBack, 0, Graphics.TOP | Graphics.LEFT );
    paint.drawImage( backgroundIm, xBack + 640, 0, Graphics.TOP | Graphics.LEFT );
    paint.drawImage( backImage, 273, 198, 0 );
    paint.drawImage( pCount, 0, 5, 0 );
    paint.drawImage( progressBar, 0, 10, 0 );
    // one marker per remaining life, removed from the right
    if( !lifeLost12 )
    {
      paint.drawImage( lifeMarker, 0, 10, 0 );
    }
    if( !lifeLost11 )
    {
      paint.drawImage( lifeMarker, 12, 10, 0 );
    }
    if( !lifeLost10 )
    {
      paint.drawImage( lifeMarker, 24, 10, 0 );
    }
    if( !lifeLost9 )
    {
      paint.drawImage( lifeMarker, 36, 10, 0 );
    }
    if( !lifeLost8 )
    {
      paint.drawImage( lifeMarker, 48, 10, 0 );
    }
    if( !lifeLost7 )
    {
      paint.drawImage( lifeMarker, 60, 10, 0 );
    }
    if( !lifeLost6 )
    {
      paint.drawImage( lifeMarker, 72, 10, 0 );
    }
    if( !lifeLost5 )
    {
      paint.drawImage( lifeMarker, 84, 10, 0 );
    }
    if( !lifeLost4 )
    {
      paint.drawImage( lifeMarker, 96, 10, 0 );
    }
    if( !lifeLost3 )
    {
      paint.drawImage( lifeMarker, 108, 10, 0 );
    }
    if( !lifeLost2 )
    {
      paint.drawImage( lifeMarker, 120, 10, 0 );
    }
    if( !lifeLost1 )
    {
      paint.drawImage( lifeMarker, 132, 10, 0 );
    }
    paint.drawImage( gunImage, 170, 7, 0 );
    // one icon per bullet left in the gun
    if( !bulletUsed6 )
    {
      paint.drawImage( bulet, 190, 14, 0 );
    }
    if( !bulletUsed5 )
    {
      paint.drawImage( bulet, 199, 14, 0 );
    }
    if( !bulletUsed4 )
    {
      paint.drawImage( bulet, 208, 14, 0 );
    }
    if( !bulletUsed3 )
    {
      paint.drawImage( bulet, 217, 14, 0 );
    }
    if( !bulletUsed2 )
    {
      paint.drawImage( bulet, 226, 14, 0 );
    }
    if( !bulletUsed1 )
    {
      paint.drawImage( bulet, 235, 14, 0 );
    }

    // Unlike the opponents and bullets below, the trap is positioned before it is drawn, so it
    // appears where trapX is now.
    trapSprite.setPosition( trapX, 140 );
    trapSprite.paint( paint );
    trapSprite.setVisible( true );
    // trapFrameTicks counts paints, not loop ticks, so the trap animates at the repaint rate.
    if( trapFrameTicks % 7 == 0 )
    {
      trapSprite.nextFrame();
    }
    trapFrameTicks++;
    // Only one of these three branches draws the player; with both ducking and fillBullet set, none
    // of them does.
    if( ducking == false && fillBullet == false )
    {
      duckSprite.setVisible( false );
      touch.setVisible( false );
      runSprite.setPosition( x, y );
      runSprite.setVisible( true );
      runSprite.paint( paint );
      playerSprite.setPosition( x, y );
      playerSprite.setVisible( true );
      playerSprite.paint( paint );
    }
    // While refilling, both run sprites are hidden, and MIDP's collidesWith reports no collision
    // for a hidden sprite, so no trap, opponent or enemy bullet hit can register until fillBullet
    // clears.
    if( fillBullet == true && ducking == false )
    {
      runSprite.setVisible( false );
      playerSprite.setVisible( false );
      duckSprite.setVisible( false );
      touch.setPosition( x + 10, y );
      touch.paint( paint );
      touch.setVisible( true );
    }
    // Ducking also hides runSprite, so the trap and opponents cannot touch the player while
    // ducked; enemy bullets are skipped by an explicit check as well.
    if( ducking == true && fillBullet == false )
    {
      runSprite.setVisible( false );
      playerSprite.setVisible( false );
      touch.setVisible( false );
      duckSprite.setPosition( x, y );
      duckSprite.setFrame( 0 );
      duckSprite.setVisible( true );
      duckSprite.paint( paint );
    }
    // Each sprite is drawn where the previous pass put it and only then moved to the current array
    // values, which the collision checks of this tick use. What is shown therefore lags the arrays
    // by one pass.
    if( startEnemy == true )
    {
      for( int ty = 0; ty <= 5; ty++ )
      {
        opponents[ ty ].paint( paint );
        opponents[ ty ].setPosition( countOponentX[ ty ], countOponentY[ ty ] );
        colOpponents[ ty ].paint( paint );
        colOpponents[ ty ].setPosition( countOponentX[ ty ], countOponentY[ ty ] );
      }

    }
    // Corpses are positioned on every pass, even before the first spawn, and follow their slot's
    // coordinates as those keep moving left.
    for( int ui = 0; ui <= 5; ui++ )
    {
      deadOpponents[ ui ].paint( paint );
      deadOpponents[ ui ].setPosition( countOponentX[ ui ], countOponentY[ ui ] );
    }

    // Bullets use the same draw-then-move order; hidden ones draw nothing but are still
    // positioned.
    for( int i = 0; i <= 5; i++ )
    {
      pBullet[ i ].paint( paint );
      pBullet[ i ].setPosition( pBulletX[ i ], pBulletY[ i ] );
    }
    for( int o = 0; o <= 5; o++ )
    {
      eBullet[ o ].paint( paint );
      eBullet[ o ].setPosition( eBuletX[ o ], eBuletY[ o ] );
    }
  }

  /**
   * Each recognised key picks one action and clears the other two, so a press leaves at most one
   * of scrolling, ducking and firing set. Fire also counts the press in shotCount and shotFired;
   * two presses before one tick make shotCount 2, so slot 1 fires and slot 0 is skipped.
   */
  public final void keyPressed( int keyCode )
  {
    // right
    if( keyCode == -4 )
    {
      ScroolBackGround = true;
      ducking = false;
      firing = false;
    }

    // down
    if( keyCode == -2 )
    {
      ducking = true;
      ScroolBackGround = false;
      firing = false;
    }

    // fire
    if( keyCode == -5 )
    {
      firing = true;
      shotCount++;
      shotFired = true;
      ScroolBackGround = false;
      ducking = false;
    }

    // menu
    if( keyCode == -7 )
    {
      mainMidlet.startMenu();
    }
  }

  /**
   * Releasing right, down or fire clears all three action flags, so after any of these releases
   * the player is idle. Clearing firing also ends the attempts of a press whose slot number
   * matched nothing.
   */
  protected final void keyReleased( final int keyCode )
  {
    super.keyReleased( keyCode );
    if( keyCode == -4 )
    {
      ScroolBackGround = false;
      ducking = false;
      firing = false;
    }

    if( keyCode == -2 )
    {
      ducking = false;
      ScroolBackGround = false;
      firing = false;
    }

    if( keyCode == -5 )
    {
      firing = false;
      ScroolBackGround = false;
      ducking = false;
    }
  }

  /**
   * On each pass where the screen is shown and running is set, the loop paints synchronously and
   * then advances one tick under the lock. Otherwise it waits up to 10 ms for the notify in
   * showNotify.
   */
  public final void run()
  {
    // The loop exits once gameThread no longer names this thread; hideNotify clears gameThread, so
    // a later showNotify has to start a fresh thread.
    while( gameThread == Thread.currentThread() )
    {
      // Until this level is the screen shown, repaint() is ignored and the host's first paint of
      // the screen could run during the checks.
      boolean shown = running == true && isShown();
      if( shown )
      {
        repaint();
        // The paint places the sprites, so it finishes before this tick checks collisions.
        serviceRepaints();
      }
      // hideNotify drops the sprites under the same lock, so it waits for this tick to end.
      if( shown ) synchronized( this )
      {
        if( gameThread != Thread.currentThread() ) break;
        // Run frames step once every 8 scrolling ticks and wrap from 4 back to 0, so frames 0 to 3
        // cycle; whenever the player is not scrolling, both sprites are forced to frame 5.
        if( runTicks % 8 == 0 && ScroolBackGround == true )
        {
          runSprite.nextFrame();
          playerSprite.nextFrame();
        }
        runTicks++;
        // Background and trap move 2 px together on each scrolling tick; a trap that passes -640
        // restarts at 2000, which takes 1320 scrolling ticks from 2000.
        if( ScroolBackGround == true )
        {
          xBack = xBack - 2;
          if( xBack <= -640 )
          {
            xBack = 0;
          }

          trapX = trapX - 2;
          if( trapX <= -640 )
          {
            trapX = 2000;
          }
        }

        if( runSprite.getFrame() == 4 )
        {
          runSprite.setFrame( 0 );
        }
        if( playerSprite.getFrame() == 4 )
        {
          playerSprite.setFrame( 0 );
        }
        if( ScroolBackGround == false )
        {
          runSprite.setFrame( 5 );
          playerSprite.setFrame( 5 );
        }
        // On even moveTicks opponents move 2 px and enemy bullets 4 px, i.e. 1 and 2 px per tick,
        // whether or not the player scrolls.
        if( moveTicks % 2 == 0 )
        {
          for( int f = 0; f <= 5; f++ )
          {
            countOponentX[ f ] = countOponentX[ f ] - 2;
          }
          for( int f = 0; f <= 5; f++ )
          {
            eBuletX[ f ] = eBuletX[ f ] - 4;
          }

        }

        moveTicks++;
        // Opponent frames step every 8 ticks and wrap from 3 to 0, cycling frames 0 to 2.
        if( opponentFrameTicks % 8 == 0 )
        {
          for( int j = 0; j <= 5; j++ )
          {
            opponents[ j ].nextFrame();
            colOpponents[ j ].nextFrame();
            if( opponents[ j ].getFrame() == 3 )
            {
              opponents[ j ].setFrame( 0 );
            }
            if( colOpponents[ j ].getFrame() == 3 )
            {
              colOpponents[ j ].setFrame( 0 );
            }
          }

        }
        opponentFrameTicks++;
        // One roll is taken every fourth tick; a roll that is a multiple of 13, such as 0 or 13,
        // advances both counters by one.
        if( spawnRollTicks % 4 == 0 )
        {
          spawnRoll = random.nextInt( 0, 20 );

          if( spawnRoll % 13 == 0 )
          {
            // Nothing sets startEnemy or enemyFiring back to false, so after the first passing
            // roll the spawn and fire blocks run on every tick.
            startEnemy = true;
            // spawnCount and enemyFireCount always change together, so each enemy fires as soon as
            // it is placed.
            spawnCount = spawnCount + 1;
            enemyFiring = true;
            enemyFireCount = enemyFireCount + 1;
          }
        }

        spawnRollTicks++;

        if( startEnemy == true )
        {
          // This runs every tick while spawnCount holds the value. The opponent is therefore pinned
          // at its spawn point until the counter moves on, and only then starts walking.
          if( spawnCount == 1 )
          {
            // Spawn x grows by slot: 450, 650, 850, then 1250, 1450 and 1650, all on the player's
            // row at y 126. At 1 px per tick, slot 0 reaches x 20 about 430 ticks after it is
            // released.
            countOponentX[ 0 ] = 450;
            countOponentY[ 0 ] = 126;
            opponents[ 0 ].setVisible( true );
            colOpponents[ 0 ].setVisible( true );
          }
          if( spawnCount == 10 )
          {
            countOponentX[ 1 ] = 650;
            countOponentY[ 1 ] = 126;
            opponents[ 1 ].setVisible( true );
            colOpponents[ 1 ].setVisible( true );
          }
          if( spawnCount == 20 )
          {
            countOponentX[ 2 ] = 850;
            countOponentY[ 2 ] = 126;
            opponents[ 2 ].setVisible( true );
            colOpponents[ 2 ].setVisible( true );
          }
          if( spawnCount == 30 )
          {
            countOponentX[ 3 ] = 1250;
            countOponentY[ 3 ] = 126;
            opponents[ 3 ].setVisible( true );
            colOpponents[ 3 ].setVisible( true );
          }
          if( spawnCount == 40 )
          {
            countOponentX[ 4 ] = 1450;
            countOponentY[ 4 ] = 126;
            opponents[ 4 ].setVisible( true );
            colOpponents[ 4 ].setVisible( true );
          }
          if( spawnCount == 50 )
          {
            countOponentX[ 5 ] = 1650;
            countOponentY[ 5 ] = 126;
            opponents[ 5 ].setVisible( true );
            colOpponents[ 5 ].setVisible( true );
          }
        }

        // opponents[n].getX() is the position the last paint applied, so on the first tick at a
        // threshold it still holds the slot's old place, and the bullet moves to 13 px left of the
        // new spot when the next pass places it again.
        if( enemyFiring == true )
        {
          if( enemyFireCount == 1 )
          {
            // The bullet starts 13 px left of and 20 px below its opponent. Like the spawn, it is
            // re-pinned every tick while enemyFireCount holds the value.
            eBuletX[ 0 ] = opponents[ 0 ].getX() - 13;
            eBuletY[ 0 ] = opponents[ 0 ].getY() + 20;
            eBullet[ 0 ].setVisible( true );
          }
          if( enemyFireCount == 10 )
          {
            eBuletX[ 1 ] = opponents[ 1 ].getX() - 13;
            eBuletY[ 1 ] = opponents[ 1 ].getY() + 20;
            eBullet[ 1 ].setVisible( true );
          }
          if( enemyFireCount == 20 )
          {
            eBuletX[ 2 ] = opponents[ 2 ].getX() - 13;
            eBuletY[ 2 ] = opponents[ 2 ].getY() + 20;
            eBullet[ 2 ].setVisible( true );
          }
          if( enemyFireCount == 30 )
          {
            eBuletX[ 3 ] = opponents[ 3 ].getX() - 13;
            eBuletY[ 3 ] = opponents[ 3 ].getY() + 20;
            eBullet[ 3 ].setVisible( true );
          }
          if( enemyFireCount == 40 )
          {
            eBuletX[ 4 ] = opponents[ 4 ].getX() - 13;
            eBuletY[ 4 ] = opponents[ 4 ].getY() + 20;
            eBullet[ 4 ].setVisible( true );
          }
          if( enemyFireCount == 50 )
          {
            eBuletX[ 5 ] = opponents[ 5 ].getX() - 13;
            eBuletY[ 5 ] = opponents[ 5 ].getY() + 20;
            eBullet[ 5 ].setVisible( true );
          }
        }

        // At 50 both counters restart at 0 in the same tick in which slot 5 was placed, so slot 5
        // is pinned for one tick only. The next passing roll puts slot 0 back at 450 and makes it
        // visible again, even if it had been shot.
        if( spawnCount >= 50 )
        {
          spawnCount = 0;
          enemyFireCount = 0;
        }

        // bulletTicks is also advanced in the refill block below. While fillBullet is set it steps
        // by 2 per tick, so this test gives the same answer every tick.
        if( bulletTicks % 2 == 0 )
        {
          // Player bullets move right 4 px every other tick, from where they were fired.
          for( int i = 0; i <= 5; i++ )
          {
            pBulletX[ i ] = pBulletX[ i ] + 4;
          }

        }

        bulletTicks++;

        // bulletsFired is the number of shots taken. Each threshold marks one more bullet icon,
        // emptying the gun from the right.
        if( shotFired == true )
        {
          bulletsFired++;
        }

        // The first matching threshold clears shotFired, so each tick with a pending press adds
        // exactly one to bulletsFired, and it keeps rising past six with all icons hidden.
        if( bulletsFired >= 1 )
        {
          bulletUsed1 = true;
          shotFired = false;
        }

        if( bulletsFired >= 2 )
        {
          bulletUsed2 = true;
          shotFired = false;
        }

        if( bulletsFired >= 3 )
        {
          bulletUsed3 = true;
          shotFired = false;
        }

        if( bulletsFired >= 4 )
        {
          bulletUsed4 = true;
          shotFired = false;
        }

        if( bulletsFired >= 5 )
        {
          bulletUsed5 = true;
          shotFired = false;
        }

        if( bulletsFired >= 6 )
        {
          bulletUsed6 = true;
          shotFired = false;
        }

        if( firing == true )
        {
          // shotCount picks the bullet slot: press n uses slot n-1. From the seventh press on no
          // slot matches, so nothing fires until shotCount is reset.
          if( shotCount == 1 )
          {
            // Stopping sound 2 before playing it restarts the shot sound on each shot. The bullet
            // leaves 81 px right of and 20 px below runSprite at (20, 126), so it starts at (101,
            // 146).
            mainMidlet.stopSound( 2 );
            mainMidlet.playSound( 2 );
            pBulletX[ 0 ] = runSprite.getX() + 81;
            pBulletY[ 0 ] = runSprite.getY() + 20;
            pBullet[ 0 ].setVisible( true );
            firing = false;
          }
          if( shotCount == 2 )
          {
            mainMidlet.stopSound( 2 );
            mainMidlet.playSound( 2 );
            pBulletX[ 1 ] = runSprite.getX() + 81;
            pBulletY[ 1 ] = runSprite.getY() + 20;
            pBullet[ 1 ].setVisible( true );
            firing = false;
          }
          if( shotCount == 3 )
          {
            mainMidlet.stopSound( 2 );
            mainMidlet.playSound( 2 );
            pBulletX[ 2 ] = runSprite.getX() + 81;
            pBulletY[ 2 ] = runSprite.getY() + 20;
            pBullet[ 2 ].setVisible( true );
            firing = false;
          }
          if( shotCount == 4 )
          {
            mainMidlet.stopSound( 2 );
            mainMidlet.playSound( 2 );
            pBulletX[ 3 ] = runSprite.getX() + 81;
            pBulletY[ 3 ] = runSprite.getY() + 20;
            pBullet[ 3 ].setVisible( true );
            firing = false;
          }
          if( shotCount == 5 )
          {
            mainMidlet.stopSound( 2 );
            mainMidlet.playSound( 2 );
            pBulletX[ 4 ] = runSprite.getX() + 81;
            pBulletY[ 4 ] = runSprite.getY() + 20;
            pBullet[ 4 ].setVisible( true );
            firing = false;
          }
          if( shotCount == 6 )
          {
            mainMidlet.stopSound( 2 );
            mainMidlet.playSound( 2 );
            pBulletX[ 5 ] = runSprite.getX() + 81;
            pBulletY[ 5 ] = runSprite.getY() + 20;
            pBullet[ 5 ].setVisible( true );
            firing = false;
          }
        }

        // refill the gun
        if( reloadPending == true )
        {
          // Reset runs the tick after the trap hit, because reloadPending is only set further down.
          shotCount = 0;
          // The reload only resets the counters and icons; bullets already in flight keep moving.
          bulletsFired = 0;
          bulletUsed1 = false;
          bulletUsed2 = false;
          bulletUsed3 = false;
          bulletUsed4 = false;
          bulletUsed5 = false;
          bulletUsed6 = false;
          reloadPending = false;
        }

        // Sending the trap to 2000 keeps it from touching the runner on the next pass; at 2 px per
        // scrolling tick it is back at x 20 after about 990 scrolling ticks.
        if( runSprite.collidesWith( trapSprite, true ) )
        {
          reloadPending = true;
          trapX = 2000;
        }

        for( int ti = 0; ti <= 5; ti++ )
        {
          // Hiding colOpponents means this opponent can't collide again, so one contact counts
          // once.
          if( runSprite.collidesWith( colOpponents[ ti ], true ) )
          {
            colOpponents[ ti ].setVisible( false );
            opponents[ ti ].setVisible( false );
            fillBullet = true;
            hitTaken = true;
            if( hitTaken == true )
            {
              hitsTaken++;
            }
            hitTaken = false;
          }

        }

        if( ducking == false )
        {
          // A hit hides the bullet, but while its opponent's fire counter still holds the
          // threshold, the fire block shows it again at its start point on the next tick.
          for( int ri = 0; ri <= 5; ri++ )
          {
            if( eBullet[ ri ].collidesWith( playerSprite, true ) )
            {
              eBullet[ ri ].setVisible( false );
              fillBullet = true;
              hitTaken = true;
              if( hitTaken == true )
              {
                hitsTaken++;
              }
              hitTaken = false;
            }

          }

        }

        // The first hit removes no marker: at 2 hits lifeLost1's marker goes, each later hit
        // removes one more, and the 13th hit clears the twelfth and ends the game.
        if( hitsTaken >= 2 )
        {
          lifeLost1 = true;
          hitTaken = false;
        }

        if( hitsTaken >= 3 )
        {
          lifeLost2 = true;
          hitTaken = false;
        }

        if( hitsTaken >= 4 )
        {
          lifeLost3 = true;
          hitTaken = false;
        }

        if( hitsTaken >= 5 )
        {
          lifeLost4 = true;
          hitTaken = false;
        }

        if( hitsTaken >= 6 )
        {
          lifeLost5 = true;
          hitTaken = false;
        }

        if( hitsTaken >= 7 )
        {
          lifeLost6 = true;
          hitTaken = false;
        }

        if( hitsTaken >= 8 )
        {
          lifeLost7 = true;
          hitTaken = false;
        }

        if( hitsTaken >= 9 )
        {
          lifeLost8 = true;
          hitTaken = false;
        }

        if( hitsTaken >= 10 )
        {
          lifeLost9 = true;
          hitTaken = false;
        }

        if( hitsTaken >= 11 )
        {
          lifeLost10 = true;
          hitTaken = false;
        }

        if( hitsTaken >= 12 )
        {
          lifeLost11 = true;
          hitTaken = false;
        }

        if( hitsTaken >= 13 )
        {
          lifeLost12 = true;
          hitTaken = false;
          // gameEnded is set to 1 here and also on level completion below.
          gameEnded = 1;
          // Clearing running makes later passes skip paint and tick and just wait, but the thread
          // keeps looping until hideNotify clears gameThread, and the rest of this tick still
          // runs.
          running = false;
          mainMidlet.GameOver();
        }

        if( fillBullet == true )
        {
          // bulletTicks is checked once per tick, stepping by 2. Since 2 and 5 share no factor,
          // progress rises about every 5 ticks and the refill lasts roughly 25 ticks.
          if( bulletTicks % 5 == 0 )
          {
            progress++;
          }
          bulletTicks++;
          System.out.println( "HHHHHHHHHHHHHHHHHHHHHHHH" + progress );
          touch.setVisible( true );
          // The touch sprite is held on frame 1 for the whole refill; paint draws it 10 px right
          // of the player.
          touch.setFrame( 1 );
          // Ending the refill lets the next paint show the run sprites again, and from then on
          // hits can register.
          if( progress >= 5 )
          {
            progress = 0;
            touch.setVisible( false );
            fillBullet = false;
          }
        }

        // Each bullet slot is tested against opponents 0 to 5 in order, and the loop stops at the
        // first hit, so at most one opponent is marked per tick and the remaining bullet slots
        // wait for the next tick.
        for( int si = 0; si <= 5; si++ )
        {
          if( pBullet[ si ].collidesWith( colOpponents[ 0 ], true ) )
          {
            dying0 = true;
            hit = true;
            eBullet[ 0 ].setVisible( false );
            break;
          }
          if( pBullet[ si ].collidesWith( colOpponents[ 1 ], true ) )
          {
            dying1 = true;
            hit = true;
            eBullet[ 1 ].setVisible( false );
            break;
          }
          if( pBullet[ si ].collidesWith( colOpponents[ 2 ], true ) )
          {
            dying2 = true;
            hit = true;
            eBullet[ 2 ].setVisible( false );
            break;
          }
          if( pBullet[ si ].collidesWith( colOpponents[ 3 ], true ) )
          {
            dying3 = true;
            hit = true;
            eBullet[ 3 ].setVisible( false );
            break;
          }
          if( pBullet[ si ].collidesWith( colOpponents[ 4 ], true ) )
          {
            dying4 = true;
            hit = true;
            eBullet[ 4 ].setVisible( false );
            break;
          }
          if( pBullet[ si ].collidesWith( colOpponents[ 5 ], true ) )
          {
            dying5 = true;
            hit = true;
            eBullet[ 5 ].setVisible( false );
            break;
          }
        }

        if( hit == true )
        {
          // enemiesHit counts ticks on which some hit was recorded; 15 completes the level.
          enemiesHit++;
          hit = false;
        }

        // Completion goes through the same path as game over: running is cleared so that later
        // passes idle, and LevelCom is called while the lock is held.
        if( enemiesHit >= 15 )
        {
          gameEnded = 1;
          running = false;
          mainMidlet.LevelCom();
        }

        // For 8 ticks each dying block keeps its opponent hidden and shows the corpse. It also
        // hides every player bullet on each of those ticks, so a bullet fired during that time is
        // hidden in the same tick it was placed and is never drawn.
        if( dying0 == true )
        {
          deathTicks0++;
          opponents[ 0 ].setVisible( false );
          colOpponents[ 0 ].setVisible( false );
          for( int ki = 0; ki <= 5; ki++ )
          {
            pBullet[ ki ].setVisible( false );
          }
          deadOpponents[ 0 ].setVisible( true );
          // Any value % 1 is 0, so the corpse frame steps on every tick; deadFrameTicks is shared
          // by all six slots.
          if( deadFrameTicks % 1 == 0 )
          {
            deadOpponents[ 0 ].nextFrame();
          }
          deadFrameTicks++;
          if( deadOpponents[ 0 ].getFrame() >= 3 )
          {
            deadOpponents[ 0 ].setFrame( 3 );
          }
          // The corpse keeps its last frame when it is hidden, so a later death of the same slot
          // starts its steps from there.
          if( deathTicks0 >= 8 )
          {
            deathTicks0 = 0;
            deadOpponents[ 0 ].setVisible( false );
            dying0 = false;
          }
        }
        // Slots 1 to 5 repeat slot 0's death block, each with its own counter and flag.
        if( dying1 == true )
        {
          deathTicks1++;
          opponents[ 1 ].setVisible( false );
          colOpponents[ 1 ].setVisible( false );
          for( int j = 0; j <= 5; j++ )
          {
            pBullet[ j ].setVisible( false );
          }
          deadOpponents[ 1 ].setVisible( true );
          if( deadFrameTicks % 1 == 0 )
          {
            deadOpponents[ 1 ].nextFrame();
          }
          deadFrameTicks++;
          if( deadOpponents[ 1 ].getFrame() >= 3 )
          {
            deadOpponents[ 1 ].setFrame( 3 );
          }
          if( deathTicks1 >= 8 )
          {
            deathTicks1 = 0;
            deadOpponents[ 1 ].setVisible( false );
            dying1 = false;
          }
        }
        if( dying2 == true )
        {
          deathTicks2++;
          opponents[ 2 ].setVisible( false );
          colOpponents[ 2 ].setVisible( false );
          for( int k = 0; k <= 5; k++ )
          {
            pBullet[ k ].setVisible( false );
          }
          deadOpponents[ 2 ].setVisible( true );
          if( deadFrameTicks % 1 == 0 )
          {
            deadOpponents[ 2 ].nextFrame();
          }
          deadFrameTicks++;
          if( deadOpponents[ 2 ].getFrame() >= 3 )
          {
            deadOpponents[ 2 ].setFrame( 3 );
          }
          if( deathTicks2 >= 8 )
          {
            deathTicks2 = 0;
            deadOpponents[ 2 ].setVisible( false );
            dying2 = false;
          }
        }
        if( dying3 == true )
        {
          deathTicks3++;
          opponents[ 3 ].setVisible( false );
          colOpponents[ 3 ].setVisible( false );
          for( int l = 0; l <= 5; l++ )
          {
            pBullet[ l ].setVisible( false );
          }
          deadOpponents[ 3 ].setVisible( true );
          if( deadFrameTicks % 1 == 0 )
          {
            deadOpponents[ 3 ].nextFrame();
          }
          deadFrameTicks++;
          if( deadOpponents[ 3 ].getFrame() >= 3 )
          {
            deadOpponents[ 3 ].setFrame( 3 );
          }
          if( deathTicks3 >= 8 )
          {
            deathTicks3 = 0;
            deadOpponents[ 3 ].setVisible( false );
            dying3 = false;
          }
        }
        if( dying4 == true )
        {
          deathTicks4++;
          opponents[ 4 ].setVisible( false );
          colOpponents[ 4 ].setVisible( false );
          for( int m = 0; m <= 5; m++ )
          {
            pBullet[ m ].setVisible( false );
          }
          deadOpponents[ 4 ].setVisible( true );
          if( deadFrameTicks % 1 == 0 )
          {
            deadOpponents[ 4 ].nextFrame();
          }
          deadFrameTicks++;
          if( deadOpponents[ 4 ].getFrame() >= 3 )
          {
            deadOpponents[ 4 ].setFrame( 3 );
          }
          if( deathTicks4 >= 8 )
          {
            deathTicks4 = 0;
            deadOpponents[ 4 ].setVisible( false );
            dying4 = false;
          }
        }
        if( dying5 == true )
        {
          deathTicks5++;
          opponents[ 5 ].setVisible( false );
          colOpponents[ 5 ].setVisible( false );
          for( int n = 0; n <= 5; n++ )
          {
            pBullet[ n ].setVisible( false );
          }
          deadOpponents[ 5 ].setVisible( true );
          if( deadFrameTicks % 1 == 0 )
          {
            deadOpponents[ 5 ].nextFrame();
          }
          deadFrameTicks++;
          if( deadOpponents[ 5 ].getFrame() >= 3 )
          {
            deadOpponents[ 5 ].setFrame( 3 );
          }
          if( deathTicks5 >= 8 )
          {
            deathTicks5 = 0;
            deadOpponents[ 5 ].setVisible( false );
            dying5 = false;
          }
        }
      }
      else
      {
        // Waits under the lock for up to 10 ms, or until showNotify calls notify, then falls
        // through to the sleep.
        synchronized( this )
        {
          try
          {
            wait( 10 );
          }
          catch ( InterruptedException ie )
          {
            ie.printStackTrace();
          }
        }
      }
      // delay the thread
      try
      {
        // The sleep runs after every pass, shown or not; with paint and update time added, it sets
        // the tick length. An interrupt is printed and the loop goes on.
        Thread.sleep( 10 );
      }
      // check for InterruptedException
      catch ( InterruptedException ie )
      {
        ie.printStackTrace();
      }
    }
  }
}
