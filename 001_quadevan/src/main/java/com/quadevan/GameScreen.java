package com.quadevan;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Game canvas whose own thread runs the loop; each tick requests a repaint, advances the state and
 * then sleeps about 10 ms.
 */
public final class GameScreen extends Canvas implements Runnable
{
  private Thread t;
  private QuadeVan mainMidlet;
  private com.quadevan.RandomSource random;
  private boolean running, ScroolBackGround, startEnemy, playerKiled, DuckShoot, enemy0Die;
  private boolean hit = false;
  private Image backgroundIm   = null;
  private Image backImage      = null;
  private Image gunCraim       = null;
  private Image pCount         = null;
  private Image progressCar    = null;
  private Image bulet          = null;
  private Image player         = null;
  private Sprite trapSprite    = null;
  private Sprite squBox        = null;
  private Sprite playerSprite  = null;
  private Sprite crash         = null;
  private Sprite touch         = null;
  private Sprite[] pBullet     = new Sprite[ 6 ];
  private Sprite[] eBullet     = new Sprite[ 6 ];
  private boolean ducSqu       = false;
  private Image opponent       = null;
  private Image colOpponent    = null;
  private Image deadOpponent   = null;

  private Sprite[] opp0        = new Sprite[ 6 ];
  private Sprite[] opp1        = new Sprite[ 6 ];
  private Sprite[] thisTime    = new Sprite[ 6 ];
  public static int gameEnded;

  private int xBack = 0;
  private int bg = 0;
  private int glotta = 0;
  private int amuntiraia = 0;
  private int ms1 = 800;
  private int bms = 0;
  private int ems = 0;
  private int v11 = 0;
  private int v33 = 0;
  private int v44 = 0;
  private int w = 0;
  private int movec = 0;
  private int counter = 0;
  private int kill = 0;

  private int x = 20;
  private int y = 126;
  private int nextvalue = 0;
  private int oposition = 0;

  private int test = 0;
  private int progress;

  private int[] counterPBullet = new int[ 6 ];
  private int[] counterEBullet = new int[ 6 ];

  private int[] countOponentX  = new int[ 6 ];
  private int[] countOponentY  = new int[ 6 ];
  private int[] eBuletX        = new int[ 6 ];
  private int[] eBuletY        = new int[ 6 ];

  private int first = 0;
  private int ena = 0;
  private int enb = 0;
  private int enc = 0;
  private int end = 0;
  private int ene = 0;

  private int e = 0;

  private boolean e0 = false;
  private boolean e1 = false;
  private boolean e2 = false;
  private boolean e3 = false;
  private boolean e4 = false;
  private boolean e5 = false;

  private boolean fillBullet = false;
  private boolean fc = false;
  private boolean shotFired = false;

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

  private boolean bulletUsed1 = false;
  private boolean bulletUsed2 = false;
  private boolean bulletUsed3 = false;
  private boolean bulletUsed4 = false;
  private boolean bulletUsed5 = false;
  private boolean bulletUsed6 = false;


  public GameScreen( QuadeVan hello )
  {
    mainMidlet = hello;
    random = new com.quadevan.RandomSource();
    new RecordStoreHelper();
  }

  protected final synchronized void hideNotify()
  {
    super.hideNotify();
    running = false;
    // Clearing t ends the loop in run() after the pass's paint or at the end of the pass.
    t = null;
    mainMidlet.stopSound( 1 );
    mainMidlet.stopSound( 2 );
    backgroundIm    = null;
    backImage       = null;
    pCount          = null;
    player          = null;
    progressCar     = null;
    bulet           = null;
    gunCraim        = null;
    squBox          = null;
    trapSprite      = null;
    playerSprite    = null;
    crash           = null;
    touch           = null;
    opponent        = null;
    colOpponent     = null;
    deadOpponent    = null;

    for( int w = 0; w <= 5; w++ )
    {
      pBullet[ w ] = null;
      eBullet[ w ] = null;
      opp0[ w ] = null;
      opp1[ w ] = null;
      thisTime[ w ] = null;
    }
    System.gc();
  }

  protected final void showNotify()
  {
    super.showNotify();
    mainMidlet.playSound( 1 );
    try
    {
      // Every image is reloaded each time the canvas is shown, because hideNotify drops them all.
      backgroundIm    = Image.createImage( "/bg_img.jpg" );
      backImage       = Image.createImage( "/back.png" );
      pCount          = Image.createImage( "/progress.png" );
      progressCar     = Image.createImage( "/p2.jpg" );
      player          = Image.createImage( "/p3.png" );
      gunCraim        = Image.createImage( "/gunblank.png" );
      bulet           = Image.createImage( "/bulet.png" );
      trapSprite      = new Sprite( Image.createImage( "/goli.png" ), 61, 60 );
      // Sprite requires the image width and height to be whole multiples of the frame size, here
      // 111 by 99.
      squBox          = new Sprite( Image.createImage( "/user_run.png" ), 111, 99 );
      playerSprite    = new Sprite( Image.createImage( "/user_collision.png" ), 111, 99 );
      crash           = new Sprite( Image.createImage( "/updown.png" ), 90, 86 );
      touch           = new Sprite( Image.createImage( "/touch.png" ), 82, 86 );
      touch.setVisible( false );
      opponent        = Image.createImage( "/opnent.png" );
      colOpponent     = Image.createImage( "/opt_colli.png" );
      deadOpponent    = Image.createImage( "/opt_dead.png" );
      for( int i = 0; i <= 5; i++ )
      {
        opp0[ i ] = new Sprite( opponent, 111, 97 );
        opp0[ i ].setVisible( false );
        opp1[ i ] = new Sprite( colOpponent, 111, 97 );
        opp1[ i ].setVisible( false );
        thisTime[ i ] = new Sprite( deadOpponent, 123, 100 );
        thisTime[ i ].setVisible( false );
      }

      for( int a1 = 0; a1 <= 5; a1++ )
      {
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
    running = true;
    // A null t means no loop is running, so start one; otherwise the existing thread is waiting
    // and only needs waking.
    if( t == null )
    {
      t = new Thread( this ); // new thread
      t.start(); // run
      return;
    }
    synchronized( this )
    {
      notify();
    }
  }

  protected final void paint( Graphics paint )
  {
    paint.drawImage( backgroundIm, xBack, 0, Graphics.TOP | Graphics.LEFT );
    // Two copies 640 px apart tile the scroll; run() wraps xBack from -640 back to 0, so the
    // second copy covers the gap.
    paint.drawImage( backgroundIm, xBack + 640, 0, Graphics.TOP | Graphics.LEFT );
    paint.drawImage( backImage, 273, 198, 0 );
    paint.drawImage( pCount, 0, 5, 0 );
    paint.drawImage( progressCar, 0, 10, 0 );
    // one marker per remaining life, removed from the right
    if( !lifeLost12 )
    {
      paint.drawImage( player, 0, 10, 0 );
    }
    if( !lifeLost11 )
    {
      paint.drawImage( player, 12, 10, 0 );
    }
    if( !lifeLost10 )
    {
      paint.drawImage( player, 24, 10, 0 );
    }
    if( !lifeLost9 )
    {
      paint.drawImage( player, 36, 10, 0 );
    }
    if( !lifeLost8 )
    {
      paint.drawImage( player, 48, 10, 0 );
    }
    if( !lifeLost7 )
    {
      paint.drawImage( player, 60, 10, 0 );
    }
    if( !lifeLost6 )
    {
      paint.drawImage( player, 72, 10, 0 );
    }
    if( !lifeLost5 )
    {
      paint.drawImage( player, 84, 10, 0 );
    }
    if( !lifeLost4 )
    {
      paint.drawImage( player, 96, 10, 0 );
    }
    if( !lifeLost3 )
    {
      paint.drawImage( player, 108, 10, 0 );
    }
    if( !lifeLost2 )
    {
      paint.drawImage( player, 120, 10, 0 );
    }
    if( !lifeLost1 )
    {
      paint.drawImage( player, 132, 10, 0 );
    }
    paint.drawImage( gunCraim, 170, 7, 0 );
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

    trapSprite.setPosition( ms1, 140 );
    trapSprite.paint( paint );
    trapSprite.setVisible( true );
    // amuntiraia counts paints, not loop ticks, so the trap animates at the repaint rate.
    if( amuntiraia % 7 == 0 )
    {
      trapSprite.nextFrame();
    }
    amuntiraia++;
    // Only one of these three branches draws the player; with both ducSqu and fillBullet set, none
    // of them does.
    if( ducSqu == false && fillBullet == false )
    {
      // These visibility changes also control collisions, since collidesWith reports nothing for a
      // hidden sprite. Ducking or refilling therefore hides the player from hits, one repaint
      // late.
      crash.setVisible( false );
      touch.setVisible( false );
      squBox.setPosition( x, y );
      squBox.setVisible( true );
      squBox.paint( paint );
      playerSprite.setPosition( x, y );
      playerSprite.setVisible( true );
      playerSprite.paint( paint );
    }
    if( fillBullet == true && ducSqu == false )
    {
      squBox.setVisible( false );
      playerSprite.setVisible( false );
      crash.setVisible( false );
      touch.setPosition( x + 10, y );
      touch.paint( paint );
      touch.setVisible( true );
    }
    if( ducSqu == true && fillBullet == false )
    {
      squBox.setVisible( false );
      playerSprite.setVisible( false );
      touch.setVisible( false );
      crash.setPosition( x, y );
      crash.setFrame( 0 );
      crash.setVisible( true );
      crash.paint( paint );
    }
    if( startEnemy == true )
    {
      for( int ty = 0; ty <= 5; ty++ )
      {
        // The position is applied after drawing, so each sprite shows where it was at the previous
        // repaint.
        opp0[ ty ].paint( paint );
        opp0[ ty ].setPosition( countOponentX[ ty ], countOponentY[ ty ] );
        opp1[ ty ].paint( paint );
        opp1[ ty ].setPosition( countOponentX[ ty ], countOponentY[ ty ] );
      }

    }
    for( int ui = 0; ui <= 5; ui++ )
    {
      thisTime[ ui ].paint( paint );
      thisTime[ ui ].setPosition( countOponentX[ ui ], countOponentY[ ui ] );
    }

    for( int i = 0; i <= 5; i++ )
    {
      pBullet[ i ].paint( paint );
      // counterPBullet holds the x and counterEBullet the y of the player's bullets.
      pBullet[ i ].setPosition( counterPBullet[ i ], counterEBullet[ i ] );
    }
    for( int o = 0; o <= 5; o++ )
    {
      eBullet[ o ].paint( paint );
      eBullet[ o ].setPosition( eBuletX[ o ], eBuletY[ o ] );
    }
  }

  public final void keyPressed( int keyCode )
  {
    // right
    if( keyCode == -4 )
    {
      ScroolBackGround = true;
      ducSqu = false;
      DuckShoot = false;
    }

    // down
    if( keyCode == -2 )
    {
      ducSqu = true;
      ScroolBackGround = false;
      DuckShoot = false;
    }

    // fire
    if( keyCode == -5 )
    {
      DuckShoot = true;
      glotta++;
      shotFired = true;
      ScroolBackGround = false;
      ducSqu = false;
    }

    // menu
    if( keyCode == -7 )
    {
      mainMidlet.startMenu();
    }
  }

  protected final void keyReleased( final int p1 )
  {
    super.keyReleased( p1 );
    // Releasing any of these keys clears all three movement states, even if another key is still
    // held.
    if( p1 == -4 )
    {
      ScroolBackGround = false;
      ducSqu = false;
      DuckShoot = false;
    }

    if( p1 == -2 )
    {
      ducSqu = false;
      ScroolBackGround = false;
      DuckShoot = false;
    }

    if( p1 == -5 )
    {
      DuckShoot = false;
      ScroolBackGround = false;
      ducSqu = false;
    }
  }

  public final void run()
  {
    // The loop exits once t no longer names this thread; hideNotify clears t, so a later
    // showNotify has to start a fresh thread.
    while( t == Thread.currentThread() )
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
        if( t != Thread.currentThread() ) break;
        if( counter % 8 == 0 && ScroolBackGround == true )
        {
          squBox.nextFrame();
          playerSprite.nextFrame();
        }
        counter++;
        if( ScroolBackGround == true )
        {
          xBack = xBack - 2;
          if( xBack <= -640 )
          {
            xBack = 0;
          }

          ms1 = ms1 - 2;
          if( ms1 <= -640 )
          {
            ms1 = 2000;
          }
        }

        // Running uses frames 0 to 3; frame 4 wraps to 0. Frame 5 is the standing pose, so the
        // sheet needs at least six frames.
        if( squBox.getFrame() == 4 )
        {
          squBox.setFrame( 0 );
        }
        if( playerSprite.getFrame() == 4 )
        {
          playerSprite.setFrame( 0 );
        }
        if( ScroolBackGround == false )
        {
          squBox.setFrame( 5 );
          playerSprite.setFrame( 5 );
        }
        // Opponents move 2 px and enemy bullets 4 px every other tick, about 1 and 2 px per tick.
        if( movec % 2 == 0 )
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

        movec++;
        if( v33 % 8 == 0 )
        {
          // Opponent walk cycle uses frames 0 to 2, advanced every 8 ticks.
          for( int j = 0; j <= 5; j++ )
          {
            opp0[ j ].nextFrame();
            opp1[ j ].nextFrame();
            if( opp0[ j ].getFrame() == 3 )
            {
              opp0[ j ].setFrame( 0 );
            }
            if( opp1[ j ].getFrame() == 3 )
            {
              opp1[ j ].setFrame( 0 );
            }
          }

        }
        v33++;
        if( v44 % 4 == 0 )
        {
          // Sampled every 4th tick; only a value divisible by 13 advances the spawn counters.
          nextvalue = random.nextInt( 0, 20 );

          if( nextvalue % 13 == 0 )
          {
            startEnemy = true;
            // oposition and ems always change together, so each enemy fires as soon as it is
            // placed.
            oposition = oposition + 1;
            enemy0Die = true;
            ems = ems + 1;
          }
        }

        v44++;

        if( startEnemy == true )
        {
          // This runs every tick while oposition holds the value. The opponent is therefore pinned
          // at its spawn point until the counter moves on, and only then starts walking.
          if( oposition == 1 )
          {
            // Spawn x values of 450, 650, 850, 1250, 1450 and 1650 put later opponents further to
            // the right.
            countOponentX[ 0 ] = 450;
            countOponentY[ 0 ] = 126;
            opp0[ 0 ].setVisible( true );
            opp1[ 0 ].setVisible( true );
          }
          if( oposition == 10 )
          {
            countOponentX[ 1 ] = 650;
            countOponentY[ 1 ] = 126;
            opp0[ 1 ].setVisible( true );
            opp1[ 1 ].setVisible( true );
          }
          if( oposition == 20 )
          {
            countOponentX[ 2 ] = 850;
            countOponentY[ 2 ] = 126;
            opp0[ 2 ].setVisible( true );
            opp1[ 2 ].setVisible( true );
          }
          if( oposition == 30 )
          {
            countOponentX[ 3 ] = 1250;
            countOponentY[ 3 ] = 126;
            opp0[ 3 ].setVisible( true );
            opp1[ 3 ].setVisible( true );
          }
          if( oposition == 40 )
          {
            countOponentX[ 4 ] = 1450;
            countOponentY[ 4 ] = 126;
            opp0[ 4 ].setVisible( true );
            opp1[ 4 ].setVisible( true );
          }
          if( oposition == 50 )
          {
            countOponentX[ 5 ] = 1650;
            countOponentY[ 5 ] = 126;
            opp0[ 5 ].setVisible( true );
            opp1[ 5 ].setVisible( true );
          }
        }

        if( enemy0Die == true )
        {
          if( ems == 1 )
          {
            // The bullet starts 13 px left of and 20 px below its opponent. Like the spawn, it is
            // re-pinned every tick while ems holds the value.
            eBuletX[ 0 ] = opp0[ 0 ].getX() - 13;
            eBuletY[ 0 ] = opp0[ 0 ].getY() + 20;
            eBullet[ 0 ].setVisible( true );
          }
          if( ems == 10 )
          {
            eBuletX[ 1 ] = opp0[ 1 ].getX() - 13;
            eBuletY[ 1 ] = opp0[ 1 ].getY() + 20;
            eBullet[ 1 ].setVisible( true );
          }
          if( ems == 20 )
          {
            eBuletX[ 2 ] = opp0[ 2 ].getX() - 13;
            eBuletY[ 2 ] = opp0[ 2 ].getY() + 20;
            eBullet[ 2 ].setVisible( true );
          }
          if( ems == 30 )
          {
            eBuletX[ 3 ] = opp0[ 3 ].getX() - 13;
            eBuletY[ 3 ] = opp0[ 3 ].getY() + 20;
            eBullet[ 3 ].setVisible( true );
          }
          if( ems == 40 )
          {
            eBuletX[ 4 ] = opp0[ 4 ].getX() - 13;
            eBuletY[ 4 ] = opp0[ 4 ].getY() + 20;
            eBullet[ 4 ].setVisible( true );
          }
          if( ems == 50 )
          {
            eBuletX[ 5 ] = opp0[ 5 ].getX() - 13;
            eBuletY[ 5 ] = opp0[ 5 ].getY() + 20;
            eBullet[ 5 ].setVisible( true );
          }
        }

        // This check comes after placement, so slot 5 is placed and fires at 50 before both
        // counters return to 0.
        if( oposition >= 50 )
        {
          oposition = 0;
          ems = 0;
        }

        // bms is also advanced in the refill block below. While fillBullet is set it steps by 2
        // per tick, so this test gives the same answer every tick.
        if( bms % 2 == 0 )
        {
          for( int i = 0; i <= 5; i++ )
          {
            counterPBullet[ i ] = counterPBullet[ i ] + 4;
          }

        }

        bms++;

        // kill is the number of shots taken. Each threshold marks one more bullet icon, emptying
        // the gun from the right.
        if( shotFired == true )
        {
          kill++;
        }

        if( kill >= 1 )
        {
          bulletUsed1 = true;
          shotFired = false;
        }

        if( kill >= 2 )
        {
          bulletUsed2 = true;
          shotFired = false;
        }

        if( kill >= 3 )
        {
          bulletUsed3 = true;
          shotFired = false;
        }

        if( kill >= 4 )
        {
          bulletUsed4 = true;
          shotFired = false;
        }

        if( kill >= 5 )
        {
          bulletUsed5 = true;
          shotFired = false;
        }

        if( kill >= 6 )
        {
          bulletUsed6 = true;
          shotFired = false;
        }

        if( DuckShoot == true )
        {
          // glotta picks the bullet slot: press n uses slot n-1. From the seventh press on no slot
          // matches, so nothing fires until glotta is reset.
          if( glotta == 1 )
          {
            mainMidlet.stopSound( 2 );
            mainMidlet.playSound( 2 );
            // The bullet leaves 81 px right of and 20 px below the player's position.
            counterPBullet[ 0 ] = squBox.getX() + 81;
            counterEBullet[ 0 ] = squBox.getY() + 20;
            pBullet[ 0 ].setVisible( true );
            DuckShoot = false;
          }
          if( glotta == 2 )
          {
            mainMidlet.stopSound( 2 );
            mainMidlet.playSound( 2 );
            counterPBullet[ 1 ] = squBox.getX() + 81;
            counterEBullet[ 1 ] = squBox.getY() + 20;
            pBullet[ 1 ].setVisible( true );
            DuckShoot = false;
          }
          if( glotta == 3 )
          {
            mainMidlet.stopSound( 2 );
            mainMidlet.playSound( 2 );
            counterPBullet[ 2 ] = squBox.getX() + 81;
            counterEBullet[ 2 ] = squBox.getY() + 20;
            pBullet[ 2 ].setVisible( true );
            DuckShoot = false;
          }
          if( glotta == 4 )
          {
            mainMidlet.stopSound( 2 );
            mainMidlet.playSound( 2 );
            counterPBullet[ 3 ] = squBox.getX() + 81;
            counterEBullet[ 3 ] = squBox.getY() + 20;
            pBullet[ 3 ].setVisible( true );
            DuckShoot = false;
          }
          if( glotta == 5 )
          {
            mainMidlet.stopSound( 2 );
            mainMidlet.playSound( 2 );
            counterPBullet[ 4 ] = squBox.getX() + 81;
            counterEBullet[ 4 ] = squBox.getY() + 20;
            pBullet[ 4 ].setVisible( true );
            DuckShoot = false;
          }
          if( glotta == 6 )
          {
            mainMidlet.stopSound( 2 );
            mainMidlet.playSound( 2 );
            counterPBullet[ 5 ] = squBox.getX() + 81;
            counterEBullet[ 5 ] = squBox.getY() + 20;
            pBullet[ 5 ].setVisible( true );
            DuckShoot = false;
          }
        }

        // refill the gun
        if( playerKiled == true )
        {
          // Reset runs the tick after the trap hit, because playerKiled is only set further down.
          glotta = 0;
          kill = 0;
          bulletUsed1 = false;
          bulletUsed2 = false;
          bulletUsed3 = false;
          bulletUsed4 = false;
          bulletUsed5 = false;
          bulletUsed6 = false;
          playerKiled = false;
        }

        if( squBox.collidesWith( trapSprite, true ) )
        {
          playerKiled = true;
          // Moving the trap to 2000 keeps the same contact from counting again on the next tick.
          ms1 = 2000;
        }

        for( int ti = 0; ti <= 5; ti++ )
        {
          // Hiding opp1 means this opponent can't collide again, so one contact counts once.
          if( squBox.collidesWith( opp1[ ti ], true ) )
          {
            opp1[ ti ].setVisible( false );
            opp0[ ti ].setVisible( false );
            fillBullet = true;
            fc = true;
            if( fc == true )
            {
              test++;
            }
            fc = false;
          }

        }

        // Enemy bullets are ignored while ducking.
        if( ducSqu == false )
        {
          for( int ri = 0; ri <= 5; ri++ )
          {
            if( eBullet[ ri ].collidesWith( playerSprite, true ) )
            {
              // Hiding the bullet keeps a single hit from counting on later ticks.
              eBullet[ ri ].setVisible( false );
              fillBullet = true;
              fc = true;
              if( fc == true )
              {
                test++;
              }
              fc = false;
            }

          }

        }

        // The first hit removes no marker; hits 2 to 13 remove the 12 markers, and the 13th also
        // ends the game.
        if( test >= 2 )
        {
          lifeLost1 = true;
          fc = false;
        }

        if( test >= 3 )
        {
          lifeLost2 = true;
          fc = false;
        }

        if( test >= 4 )
        {
          lifeLost3 = true;
          fc = false;
        }

        if( test >= 5 )
        {
          lifeLost4 = true;
          fc = false;
        }

        if( test >= 6 )
        {
          lifeLost5 = true;
          fc = false;
        }

        if( test >= 7 )
        {
          lifeLost6 = true;
          fc = false;
        }

        if( test >= 8 )
        {
          lifeLost7 = true;
          fc = false;
        }

        if( test >= 9 )
        {
          lifeLost8 = true;
          fc = false;
        }

        if( test >= 10 )
        {
          lifeLost9 = true;
          fc = false;
        }

        if( test >= 11 )
        {
          lifeLost10 = true;
          fc = false;
        }

        if( test >= 12 )
        {
          lifeLost11 = true;
          fc = false;
        }

        if( test >= 13 )
        {
          lifeLost12 = true;
          fc = false;
          // gameEnded is set to 1 here and also on level completion below.
          gameEnded = 1;
          running = false;
          mainMidlet.GameOver();
        }

        if( fillBullet == true )
        {
          // bms is checked once per tick, stepping by 2. Since 2 and 5 share no factor, progress
          // rises about every 5 ticks and the refill lasts roughly 25 ticks.
          if( bms % 5 == 0 )
          {
            progress++;
          }
          bms++;
          System.out.println( "HHHHHHHHHHHHHHHHHHHHHHHH" + progress );
          touch.setVisible( true );
          touch.setFrame( 1 );
          if( progress >= 5 )
          {
            progress = 0;
            touch.setVisible( false );
            fillBullet = false;
          }
        }

        // break leaves the whole scan, so at most one enemy hit is recorded per tick. Opponents
        // are tested in order 0 to 5.
        for( int si = 0; si <= 5; si++ )
        {
          if( pBullet[ si ].collidesWith( opp1[ 0 ], true ) )
          {
            e0 = true;
            hit = true;
            // The enemy's own bullet is removed when it is hit.
            eBullet[ 0 ].setVisible( false );
            break;
          }
          if( pBullet[ si ].collidesWith( opp1[ 1 ], true ) )
          {
            e1 = true;
            hit = true;
            eBullet[ 1 ].setVisible( false );
            break;
          }
          if( pBullet[ si ].collidesWith( opp1[ 2 ], true ) )
          {
            e2 = true;
            hit = true;
            eBullet[ 2 ].setVisible( false );
            break;
          }
          if( pBullet[ si ].collidesWith( opp1[ 3 ], true ) )
          {
            e3 = true;
            hit = true;
            eBullet[ 3 ].setVisible( false );
            break;
          }
          if( pBullet[ si ].collidesWith( opp1[ 4 ], true ) )
          {
            e4 = true;
            hit = true;
            eBullet[ 4 ].setVisible( false );
            break;
          }
          if( pBullet[ si ].collidesWith( opp1[ 5 ], true ) )
          {
            e5 = true;
            hit = true;
            eBullet[ 5 ].setVisible( false );
            break;
          }
        }

        if( hit == true )
        {
          // e counts ticks on which some hit was recorded; 15 completes the level.
          e++;
          hit = false;
        }

        if( e >= 15 )
        {
          gameEnded = 1;
          running = false;
          mainMidlet.LevelCom();
        }

        // Death sequence for opponent 0, which lasts 8 ticks. It hides every player bullet, so
        // none can register again while it runs.
        if( e0 == true )
        {
          first++;
          opp0[ 0 ].setVisible( false );
          opp1[ 0 ].setVisible( false );
          for( int ki = 0; ki <= 5; ki++ )
          {
            pBullet[ ki ].setVisible( false );
          }
          thisTime[ 0 ].setVisible( true );
          // Any value mod 1 is 0, so this advances every tick.
          if( v11 % 1 == 0 )
          {
            thisTime[ 0 ].nextFrame();
          }
          v11++;
          // The death sprite stops on frame 3, so its image needs at least four frames.
          if( thisTime[ 0 ].getFrame() >= 3 )
          {
            thisTime[ 0 ].setFrame( 3 );
          }
          if( first >= 8 )
          {
            first = 0;
            thisTime[ 0 ].setVisible( false );
            e0 = false;
          }
        }
        if( e1 == true )
        {
          ena++;
          opp0[ 1 ].setVisible( false );
          opp1[ 1 ].setVisible( false );
          for( int j = 0; j <= 5; j++ )
          {
            pBullet[ j ].setVisible( false );
          }
          thisTime[ 1 ].setVisible( true );
          if( v11 % 1 == 0 )
          {
            thisTime[ 1 ].nextFrame();
          }
          v11++;
          if( thisTime[ 1 ].getFrame() >= 3 )
          {
            thisTime[ 1 ].setFrame( 3 );
          }
          if( ena >= 8 )
          {
            ena = 0;
            thisTime[ 1 ].setVisible( false );
            e1 = false;
          }
        }
        if( e2 == true )
        {
          enb++;
          opp0[ 2 ].setVisible( false );
          opp1[ 2 ].setVisible( false );
          for( int k = 0; k <= 5; k++ )
          {
            pBullet[ k ].setVisible( false );
          }
          thisTime[ 2 ].setVisible( true );
          if( v11 % 1 == 0 )
          {
            thisTime[ 2 ].nextFrame();
          }
          v11++;
          if( thisTime[ 2 ].getFrame() >= 3 )
          {
            thisTime[ 2 ].setFrame( 3 );
          }
          if( enb >= 8 )
          {
            enb = 0;
            thisTime[ 2 ].setVisible( false );
            e2 = false;
          }
        }
        if( e3 == true )
        {
          enc++;
          opp0[ 3 ].setVisible( false );
          opp1[ 3 ].setVisible( false );
          for( int l = 0; l <= 5; l++ )
          {
            pBullet[ l ].setVisible( false );
          }
          thisTime[ 3 ].setVisible( true );
          if( v11 % 1 == 0 )
          {
            thisTime[ 3 ].nextFrame();
          }
          v11++;
          if( thisTime[ 3 ].getFrame() >= 3 )
          {
            thisTime[ 3 ].setFrame( 3 );
          }
          if( enc >= 8 )
          {
            enc = 0;
            thisTime[ 3 ].setVisible( false );
            e3 = false;
          }
        }
        if( e4 == true )
        {
          end++;
          opp0[ 4 ].setVisible( false );
          opp1[ 4 ].setVisible( false );
          for( int m = 0; m <= 5; m++ )
          {
            pBullet[ m ].setVisible( false );
          }
          thisTime[ 4 ].setVisible( true );
          if( v11 % 1 == 0 )
          {
            thisTime[ 4 ].nextFrame();
          }
          v11++;
          if( thisTime[ 4 ].getFrame() >= 3 )
          {
            thisTime[ 4 ].setFrame( 3 );
          }
          if( end >= 8 )
          {
            end = 0;
            thisTime[ 4 ].setVisible( false );
            e4 = false;
          }
        }
        if( e5 == true )
        {
          ene++;
          opp0[ 5 ].setVisible( false );
          opp1[ 5 ].setVisible( false );
          for( int n = 0; n <= 5; n++ )
          {
            pBullet[ n ].setVisible( false );
          }
          thisTime[ 5 ].setVisible( true );
          if( v11 % 1 == 0 )
          {
            thisTime[ 5 ].nextFrame();
          }
          v11++;
          if( thisTime[ 5 ].getFrame() >= 3 )
          {
            thisTime[ 5 ].setFrame( 3 );
          }
          if( ene >= 8 )
          {
            ene = 0;
            thisTime[ 5 ].setVisible( false );
            e5 = false;
          }
        }
      }
      else
      {
        synchronized( this )
        {
          try
          {
            // While paused the thread polls every 10 ms; showNotify's notify wakes it early.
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
