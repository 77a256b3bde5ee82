/*
 * Runs one level of a side-scrolling MIDP shooter on a full-screen Canvas. showNotify loads the
 * images and sprites and starts or wakes a game thread, and hideNotify stops that thread and drops
 * them again. On each loop pass, run forces a paint, which draws the scene and also sets the
 * sprite positions. Then, under the canvas lock, one tick moves the plane, rocket, hole,
 * background and player, and calls updateEnemies, updateShots and checkCollisions in that order.
 * Key handlers only set flags that the next tick reads. The level ends through GameOver when the
 * player falls into the hole or takes thirteen hits, and through LevelCom at fifteen kills; each
 * of these sets gameState to 3 and running to false.
 */
package com.quadevan;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class GameCanvas extends Canvas implements Runnable {
   /**
    * Supplies the plane's start and restart positions and the enemy spawn rolls; only its
    * nextInt(low, high) is called here.
    */
   private RandomSource random;
   /**
    * The loop in run continues only while the thread running it is this one. hideNotify ends the
    * loop by setting this to null, and showNotify starts a fresh thread when it finds null.
    */
   private Thread gameThread;
   /**
    * Gate for ticks: run paints and updates only while this is true and the canvas is shown.
    * showNotify sets it; hideNotify and the three end-of-level paths clear it.
    */
   private boolean running;
   private QuadeVan game;
   private Sprite planeSprite;
   private Sprite stripSprite;
   private Sprite rocketSprite;
   private Sprite holeSprite;
   private Sprite holeCollisionSprite;
   private Sprite[] explosionSprites = new Sprite[1];
   /**
    * Plane x, advanced one pixel every third tick; the rocket is drawn 50 px to its right, and a
    * pass ends at 420.
    */
   private int planeX;
   private int planeStartX;
   private int explosionTimer = 0;
   private boolean rocketActive;
   private boolean holeVisible;
   /**
    * Top-left of the hole image. paint puts the hole's mask 47 px right of and 15 px below it, and
    * holeX scrolls left 2 px per tick with the ground.
    */
   private int holeX = 152;
   private int holeY = 177;
   private int tick = 0;
   /**
    * Rocket top. It grows by one each tick while the rocket flies and goes back to 60 after the
    * rocket strikes the strip.
    */
   private int rocketY = 60;
   private Image backgroundImage = null;
   private Image backImage = null;
   private Image progressImage = null;
   private Image ammoIconImage = null;
   private Image topBarImage = null;
   private Image bulletImage = null;
   private Image gunImage = null;
   private Sprite playerRunSprite = null;
   private Sprite enemyBulletSprite = null;
   private Sprite playerCollisionSprite = null;
   private Sprite updownSprite = null;
   private Sprite touchSprite = null;
   private Sprite[] playerBulletSprites = new Sprite[6];
   private Sprite[] enemyBulletSprites = new Sprite[6];
   private Image enemyImage = null;
   private Image enemyCollisionImage = null;
   private Image enemyDeadImage = null;
   private Sprite[] enemySprites = new Sprite[6];
   private Sprite[] enemyCollisionSprites = new Sprite[6];
   private Sprite[] enemyDeadSprites = new Sprite[6];
   /**
    * Static, so it is shared by every instance; this class only ever writes 3 to it, when the
    * level ends.
    */
   public static int gameState = 0;
   /**
    * Left edge of the first background copy. It takes even values from 0 down to -638, because any
    * step that reaches -640 wraps it to 0.
    */
   private int bgOffset = 0;
   private int unusedCounter = 0;
   private int playerX = 20;
   private int playerY = 126;
   private int enemyRoll = 0;
   private int enemySpawnCount = 0;
   /**
    * x of the pickup sprite drawn at y 140. It scrolls with the ground and jumps to 2000 once it
    * passes -640 or is touched.
    */
   private int bulletX = 800;
   /**
    * Fire presses since the last refill. A press fires a bullet only while this is 1 to 6, using
    * slot shotCount - 1.
    */
   private int shotCount = 0;
   private int enemyFireCount = 0;
   /**
    * Ticks spent in each enemy's death animation; at 8 the dead sprite is hidden and that enemy's
    * hit flag is cleared.
    */
   private int enemy0DeadFrames = 0;
   private int enemy1DeadFrames = 0;
   private int enemy2DeadFrames = 0;
   private int enemy3DeadFrames = 0;
   private int enemy4DeadFrames = 0;
   private int enemy5DeadFrames = 0;
   /**
    * Tick counter for updateShots, which moves player bullets on even values; checkCollisions also
    * adds one per tick while touchActive, to pace touchTimer.
    */
   private int shotTimer = 0;
   private int frameTimer = 0;
   private int deadAnimFrame = 0;
   private int enemyTimer = 0;
   private int enemyAnimTimer = 0;
   private int enemyFireTimer = 0;
   private int unusedTimer = 0;
   /**
    * Enemy bodies and enemy bullets that reached the player. It only increases, and 13 ends the
    * game.
    */
   private int hitsTaken = 0;
   private int bulletsFired = 0;
   /**
    * Rises by at most one per tick, since the bullet check stops at its first hit; 15 completes
    * the level.
    */
   private int totalKills = 0;
   /**
    * Counts up to 5 while touchActive and then ends the touch pose; checkCollisions sets the pace.
    */
   private int touchTimer;

   private int animCounter = 0;
   /**
    * Slot k of each coordinate array belongs to sprite k of the matching sprite array; paint
    * copies these values into the sprites.
    */
   private int[] playerBulletX = new int[6];
   private int[] playerBulletY = new int[6];
   private int[] enemyBulletX = new int[6];
   private int[] enemyBulletY = new int[6];
   private int[] enemyX = new int[6];
   private int[] enemyY = new int[6];
   private boolean scrollingRight;
   private boolean enemyActive;
   private boolean resetRequested;
   /**
    * Set while key -2 is held. paint then draws the updown pose and hides the run and collision
    * sprites, which also keeps them out of every collision test.
    */
   private boolean verticalMode;
   private boolean enemy0Hit;
   private boolean enemy1Hit;
   private boolean enemy2Hit;
   private boolean enemy3Hit;
   private boolean enemy4Hit;
   private boolean enemy5Hit;
   private boolean bulletHit;
   /**
    * Set by key -1 and cleared by the tick itself: playerY decreases by one per tick from 126 to
    * 50, and then recovering brings it back to 126.
    */
   private boolean ducking;
   private boolean firing;
   private boolean enemyFiring;
   private boolean hitTaken;
   private boolean shotFlag;
   /**
    * HUD icon flags set by checkCollisions from hitsTaken and read by paint.
    */
   private boolean killIcon2Hidden;
   private boolean killIcon3Hidden;
   private boolean killIcon4Hidden;
   private boolean killIcon5Hidden;
   private boolean killIcon6Hidden;
   private boolean killIcon7Hidden;
   private boolean killIcon8Hidden;
   private boolean killIcon9Hidden;
   private boolean killIcon10Hidden;
   private boolean killIcon11Hidden;
   private boolean killIcon12Hidden;
   private boolean killIcon13Hidden;
   /**
    * HUD bullet flags set from bulletsFired in updateShots; all six are cleared together when a
    * refill is applied.
    */
   private boolean bulletIcon1Hidden;
   private boolean bulletIcon2Hidden;
   private boolean bulletIcon3Hidden;
   private boolean bulletIcon4Hidden;
   private boolean bulletIcon5Hidden;
   private boolean bulletIcon6Hidden;
   private boolean recovering;
   /**
    * Set by any hit on the player. Unless verticalMode, ducking or recovering holds, paint then
    * draws the touch pose in place of the run and collision sprites.
    */
   private boolean touchActive;

   /**
    * Only picks the plane's start position; the images and sprites stay null until showNotify
    * loads them.
    */
   public GameCanvas(QuadeVan game) {
      this.game = game;
      this.random = new RandomSource();
      this.planeStartX = this.random.nextInt(0, 20);
      this.planeX = this.planeStartX;
   }

   /**
    * Synchronized with the tick block in run, so the references are dropped only between ticks.
    * Clearing gameThread makes the loop leave at its next check, and the next showNotify then
    * starts a new thread. Sounds 1 and 2 are stopped and every image and sprite field is set to
    * null before System.gc() is requested, so showNotify has to load all of them again before
    * paint can draw.
    */
   protected final synchronized void hideNotify() {
      super.hideNotify();
      this.running = false;
      this.gameThread = null;
      this.game.stopSound(1);
      this.game.stopSound(2);
      this.planeSprite = null;
      this.stripSprite = null;
      this.rocketSprite = null;
      this.holeSprite = null;
      this.holeCollisionSprite = null;
      this.explosionSprites[0] = null;
      this.backgroundImage = null;
      this.backImage = null;
      this.progressImage = null;
      this.ammoIconImage = null;
      this.topBarImage = null;
      this.bulletImage = null;
      this.gunImage = null;
      this.playerRunSprite = null;
      this.enemyBulletSprite = null;
      this.playerCollisionSprite = null;
      this.updownSprite = null;
      this.touchSprite = null;
      this.enemyImage = null;
      this.enemyCollisionImage = null;
      this.enemyDeadImage = null;

      for(int i = 0; i <= 5; ++i) {
         this.playerBulletSprites[i] = null;
         this.enemyBulletSprites[i] = null;
         this.enemySprites[i] = null;
         this.enemyCollisionSprites[i] = null;
         this.enemyDeadSprites[i] = null;
      }

      System.gc();
   }

   /**
    * Starts sound 1, then builds every image and sprite before setting running, so the first tick
    * finds them in place. An IOException is printed and skips the loads after the failing one; the
    * loop starts either way.
    */
   protected final void showNotify() {
      super.showNotify();
      this.game.playSound(1);

      try {
         this.backgroundImage = Image.createImage("/bg_img2.jpg");
         this.backImage = Image.createImage("/back.png");
         this.progressImage = Image.createImage("/progress.png");
         this.topBarImage = Image.createImage("/p2.jpg");
         this.ammoIconImage = Image.createImage("/p3.png");
         this.gunImage = Image.createImage("/gunblank.png");
         this.bulletImage = Image.createImage("/bulet.png");
         // For each framed Sprite, the image's width and height must be whole multiples of the
         // frame size given. Otherwise the constructor throws IllegalArgumentException, which the
         // catch below does not handle.
         this.enemyBulletSprite = new Sprite(Image.createImage("/goli.png"), 61, 60);
         this.playerRunSprite = new Sprite(Image.createImage("/user_run.png"), 111, 99);
         this.playerCollisionSprite = new Sprite(Image.createImage("/user_collision.png"), 111, 99);
         this.updownSprite = new Sprite(Image.createImage("/updown.png"), 90, 86);
         this.touchSprite = new Sprite(Image.createImage("/touch.png"), 82, 86);
         this.touchSprite.setVisible(false);
         this.enemyImage = Image.createImage("/opnent.png");
         this.enemyCollisionImage = Image.createImage("/opt_colli.png");
         this.enemyDeadImage = Image.createImage("/opt_dead.png");

         int i;
         // The six enemies share one image per state, while each Sprite keeps its own position,
         // frame and visibility. All start hidden until updateEnemies places them.
         for(i = 0; i <= 5; ++i) {
            this.enemySprites[i] = new Sprite(this.enemyImage, 111, 97);
            this.enemySprites[i].setVisible(false);
            this.enemyCollisionSprites[i] = new Sprite(this.enemyCollisionImage, 111, 97);
            this.enemyCollisionSprites[i].setVisible(false);
            this.enemyDeadSprites[i] = new Sprite(this.enemyDeadImage, 123, 100);
            this.enemyDeadSprites[i].setVisible(false);
         }

         // Player bullet slot k serves the k-th of the six shots allowed between refills; all
         // slots start hidden.
         for(i = 0; i <= 5; ++i) {
            this.playerBulletSprites[i] = new Sprite(Image.createImage("/goli_right.png"));
            this.playerBulletSprites[i].setVisible(false);
         }

         for(i = 0; i <= 5; ++i) {
            this.enemyBulletSprites[i] = new Sprite(Image.createImage("/user-bullet.png"), 21, 5);
            this.enemyBulletSprites[i].setVisible(false);
         }

         this.planeSprite = new Sprite(Image.createImage("/aeroplane.png"));
         // The y of 27 holds only until a tick with planeX from -200 to 420 moves the plane to y
         // 7.
         this.planeSprite.setPosition(this.planeX, 27);
         this.planeSprite.setVisible(true);
         this.rocketSprite = new Sprite(Image.createImage("/rocket.png"));
         // The rocket and the hole's mask wait off the strip and away from the player, since
         // paint places them only once the rocket flies or the hole opens; at 0,0 a tick would
         // find a strike or a hole under the player.
         this.rocketSprite.setPosition(600, 150);
         // Its position is set in paint, to 0,210 on every frame.
         this.stripSprite = new Sprite(Image.createImage("/collision.jpg"));
         this.explosionSprites[0] = new Sprite(Image.createImage("/explosion.png"));
         this.explosionSprites[0].setVisible(false);
         this.holeSprite = new Sprite(Image.createImage("/hole.png"));
         this.holeCollisionSprite = new Sprite(Image.createImage("/holecollision.png"));
         this.holeCollisionSprite.setPosition(500, 500);
      } catch (IOException e) {
         e.printStackTrace();
      }

      this.running = true;
      // A thread that still exists is woken from the 10 ms wait in run, so no second loop is
      // started.
      if (this.gameThread == null) {
         this.gameThread = new Thread(this);
         this.gameThread.start();
      } else {
         synchronized(this) {
            this.notify();
         }
      }

   }

   /**
    * Draws the scene back to front and also sets the position and visibility of the sprites that
    * the next tick tests. The player pose chosen here therefore decides which player sprite can
    * collide.
    */
   protected final void paint(Graphics graphics) {
      // MIDP treats the anchor 0 used below as TOP | LEFT too.
      graphics.drawImage(this.backgroundImage, this.bgOffset, 0, Graphics.TOP | Graphics.LEFT);
      // Two copies 640 px apart scroll together; for example, at bgOffset -100 they are drawn at x
      // -100 and 540.
      graphics.drawImage(this.backgroundImage, this.bgOffset + 640, 0, Graphics.TOP | Graphics.LEFT);
      this.stripSprite.setPosition(0, 210);
      this.stripSprite.paint(graphics);
      graphics.drawImage(this.backImage, 273, 198, 0);
      graphics.drawImage(this.progressImage, 0, 5, 0);
      graphics.drawImage(this.topBarImage, 0, 10, 0);
      // These twelve icons, at x 0 to 132, go out one at a time from the right end as hitsTaken
      // grows.
      if (!this.killIcon13Hidden) {
         graphics.drawImage(this.ammoIconImage, 0, 10, 0);
      }

      if (!this.killIcon12Hidden) {
         graphics.drawImage(this.ammoIconImage, 12, 10, 0);
      }

      if (!this.killIcon11Hidden) {
         graphics.drawImage(this.ammoIconImage, 24, 10, 0);
      }

      if (!this.killIcon10Hidden) {
         graphics.drawImage(this.ammoIconImage, 36, 10, 0);
      }

      if (!this.killIcon9Hidden) {
         graphics.drawImage(this.ammoIconImage, 48, 10, 0);
      }

      if (!this.killIcon8Hidden) {
         graphics.drawImage(this.ammoIconImage, 60, 10, 0);
      }

      if (!this.killIcon7Hidden) {
         graphics.drawImage(this.ammoIconImage, 72, 10, 0);
      }

      if (!this.killIcon6Hidden) {
         graphics.drawImage(this.ammoIconImage, 84, 10, 0);
      }

      if (!this.killIcon5Hidden) {
         graphics.drawImage(this.ammoIconImage, 96, 10, 0);
      }

      if (!this.killIcon4Hidden) {
         graphics.drawImage(this.ammoIconImage, 108, 10, 0);
      }

      if (!this.killIcon3Hidden) {
         graphics.drawImage(this.ammoIconImage, 120, 10, 0);
      }

      if (!this.killIcon2Hidden) {
         graphics.drawImage(this.ammoIconImage, 132, 10, 0);
      }

      graphics.drawImage(this.gunImage, 170, 7, 0);
      // Bullet icons sit at x 190 to 235; icon 1, at the right end, goes first as shots are used.
      if (!this.bulletIcon6Hidden) {
         graphics.drawImage(this.bulletImage, 190, 14, 0);
      }

      if (!this.bulletIcon5Hidden) {
         graphics.drawImage(this.bulletImage, 199, 14, 0);
      }

      if (!this.bulletIcon4Hidden) {
         graphics.drawImage(this.bulletImage, 208, 14, 0);
      }

      if (!this.bulletIcon3Hidden) {
         graphics.drawImage(this.bulletImage, 217, 14, 0);
      }

      if (!this.bulletIcon2Hidden) {
         graphics.drawImage(this.bulletImage, 226, 14, 0);
      }

      if (!this.bulletIcon1Hidden) {
         graphics.drawImage(this.bulletImage, 235, 14, 0);
      }

      // Touching this sprite refills the six shots: checkCollisions requests the refill and moves
      // the sprite to x 2000. Its frame advances on every seventh paint, as counted by
      // animCounter.
      this.enemyBulletSprite.setPosition(this.bulletX, 140);
      this.enemyBulletSprite.paint(graphics);
      this.enemyBulletSprite.setVisible(true);
      if (this.animCounter % 7 == 0) {
         this.enemyBulletSprite.nextFrame();
      }

      ++this.animCounter;
      // The run pose is drawn when neither verticalMode nor touchActive holds, the touch pose when
      // only touchActive holds, and the updown pose when only verticalMode holds. The touch and
      // updown branches are skipped while ducking or recovering, so if either flag is set during
      // that arc, no branch draws the player.
      if (!this.verticalMode && !this.touchActive) {
         this.updownSprite.setVisible(false);
         this.touchSprite.setVisible(false);
         this.playerRunSprite.setPosition(this.playerX, this.playerY);
         this.playerRunSprite.setVisible(true);
         this.playerRunSprite.paint(graphics);
         this.playerCollisionSprite.setPosition(this.playerX, this.playerY);
         this.playerCollisionSprite.setVisible(true);
         this.playerCollisionSprite.paint(graphics);
      }

      if (this.touchActive && !this.verticalMode && !this.ducking && !this.recovering) {
         // Hidden sprites take no part in collidesWith, so the hole, pickup, enemies and enemy
         // bullets cannot reach the player while the touch pose shows.
         this.playerRunSprite.setVisible(false);
         this.playerCollisionSprite.setVisible(false);
         this.updownSprite.setVisible(false);
         this.touchSprite.setPosition(this.playerX + 10, this.playerY);
         this.touchSprite.paint(graphics);
         this.touchSprite.setVisible(true);
      }

      if (this.verticalMode && !this.touchActive && !this.ducking && !this.recovering) {
         this.playerRunSprite.setVisible(false);
         this.playerCollisionSprite.setVisible(false);
         this.touchSprite.setVisible(false);
         this.updownSprite.setPosition(this.playerX, this.playerY);
         // Frame 0 is set on every paint, so the updown pose does not animate.
         this.updownSprite.setFrame(0);
         this.updownSprite.setVisible(true);
         this.updownSprite.paint(graphics);
      }

      int i;
      // Once a spawn roll succeeds, enemyActive stays true. Hidden enemies are still positioned
      // but draw nothing.
      if (this.enemyActive) {
         for(i = 0; i <= 5; ++i) {
            this.enemySprites[i].setPosition(this.enemyX[i], this.enemyY[i]);
            this.enemySprites[i].paint(graphics);
            this.enemyCollisionSprites[i].setPosition(this.enemyX[i], this.enemyY[i]);
            this.enemyCollisionSprites[i].paint(graphics);
         }
      }

      // Dead sprites follow enemyX, which keeps decreasing after a kill, so the death animation
      // drifts left at the enemy's pace.
      for(i = 0; i <= 5; ++i) {
         this.enemyDeadSprites[i].setPosition(this.enemyX[i], this.enemyY[i]);
         this.enemyDeadSprites[i].paint(graphics);
      }

      // Each bullet is drawn first and moved afterwards. The drawn position therefore lags one
      // tick behind the position the collision checks use.
      for(i = 0; i <= 5; ++i) {
         this.playerBulletSprites[i].paint(graphics);
         this.playerBulletSprites[i].setPosition(this.playerBulletX[i], this.playerBulletY[i]);
      }

      for(i = 0; i <= 5; ++i) {
         this.enemyBulletSprites[i].paint(graphics);
         this.enemyBulletSprites[i].setPosition(this.enemyBulletX[i], this.enemyBulletY[i]);
      }

      // After holeVisible clears, the mask keeps the last position set here: holeX of -158 plus
      // 47, which gives x -111.
      if (this.holeVisible) {
         this.holeSprite.setPosition(this.holeX, this.holeY);
         this.holeSprite.paint(graphics);
         this.holeCollisionSprite.setPosition(this.holeX + 47, this.holeY + 15);
         this.holeCollisionSprite.paint(graphics);
      }

      if (this.rocketActive) {
         // x follows the plane on every paint, so the rocket drifts sideways with the plane while
         // rocketY grows by one per tick.
         this.rocketSprite.setPosition(this.planeX + 50, this.rocketY);
         this.rocketSprite.setVisible(true);
         this.rocketSprite.paint(graphics);
      }

      this.planeSprite.paint(graphics);
      // Drawn last, over the plane; Sprite.paint draws nothing while it is hidden.
      this.explosionSprites[0].paint(graphics);
   }

   /**
    * Runs on the UI event thread and only sets flags for the next tick. Each movement or fire key
    * clears the other movement flags, so the last key pressed wins. Key -1 starts the ducking arc,
    * which has no matching release, and key -7 calls startMenu immediately instead of setting a
    * flag.
    */
   public final void keyPressed(int keyCode) {
      if (keyCode == -4) {
         this.scrollingRight = true;
         this.verticalMode = false;
         this.firing = false;
      }

      if (keyCode == -1) {
         this.ducking = true;
         this.verticalMode = false;
         this.scrollingRight = false;
         this.firing = false;
      }

      if (keyCode == -2) {
         this.verticalMode = true;
         this.scrollingRight = false;
         this.firing = false;
      }

      // Each press raises shotCount, even when no slot is left. Two presses before one tick fire
      // only the slot matching the final count and add only one to bulletsFired, since shotFlag is
      // a single flag.
      if (keyCode == -5) {
         this.firing = true;
         ++this.shotCount;
         this.shotFlag = true;
         this.scrollingRight = false;
         this.verticalMode = false;
      }

      if (keyCode == -7) {
         this.game.startMenu();
      }

   }

   /**
    * Releasing -4, -2 or -5 clears all three of scrollingRight, verticalMode and firing, so
    * letting go of one key cancels a movement still held on another. A fire press released before
    * the next tick fires no bullet, yet shotCount has risen and the tick still hides a bullet
    * icon.
    */
   protected final void keyReleased(int keyCode) {
      super.keyReleased(keyCode);
      if (keyCode == -4) {
         this.scrollingRight = false;
         this.verticalMode = false;
         this.firing = false;
      }

      if (keyCode == -2) {
         this.verticalMode = false;
         this.scrollingRight = false;
         this.firing = false;
      }

      if (keyCode == -5) {
         this.firing = false;
         this.scrollingRight = false;
         this.verticalMode = false;
      }

   }

   /**
    * Shows the single explosion from frame 0, placed 82 px left of and 10 px above the given
    * sprite. A call while the explosion is still visible changes nothing, and the run loop hides
    * it again on its 11-tick timer.
    */
   private void showExplosion(Sprite sprite) {
      for(int i = 0; i < 1; ++i) {
         if (!this.explosionSprites[0].isVisible()) {
            this.explosionSprites[0].setFrame(0);
            this.explosionSprites[0].setPosition(sprite.getX() - 82, sprite.getY() - 10);
            this.explosionSprites[0].setVisible(true);
            return;
         }
      }

   }

   /**
    * Loops while this thread is the registered gameThread and sleeps 10 ms after every pass, so a
    * tick comes about every 10 ms plus the paint time. When the canvas is not running or not
    * shown, it waits up to 10 ms on the canvas instead, and showNotify's notify can cut that wait
    * short.
    */
   public final void run() {
      while(Thread.currentThread() == this.gameThread) {
         int i;
         // Until this level is the screen shown, repaint() is ignored and the host's first
         // paint of the screen could run during the checks.
         boolean shown = this.running && this.isShown();
         if (shown) {
            this.repaint();
            // The paint places the sprites, so it finishes before this tick checks collisions.
            this.serviceRepaints();
         }
         // hideNotify drops the sprites under the same lock, so it waits for this tick to end.
         if (shown) synchronized(this) {
            // hideNotify may have run while this thread waited for the lock; leaving here avoids a
            // tick on the null sprites it left behind.
            if (Thread.currentThread() != this.gameThread) break;
            ++this.tick;
            if (this.tick % 3 == 0) {
               ++this.planeX;
            }

            // The rocket falls one pixel per tick, three times the plane's pace, while paint keeps
            // its x at planeX + 50.
            if (this.rocketActive) {
               ++this.rocketY;
            }

            if (this.planeX >= -200 && this.planeX <= 420) {
               this.planeSprite.setPosition(this.planeX, 7);
               // The rocket is armed on every tick with planeX from 135 to 145, which is 11
               // positions at three ticks each.
               if (this.planeX >= 135 && this.planeX <= 145) {
                  this.rocketActive = true;
               }
            }

            if (this.rocketY <= 30) {
               this.rocketY = 165;
               this.rocketActive = false;
            }

            // A pass ends at 420 and restarts near the left edge at random.nextInt(0, 10).
            if (this.planeX >= 420) {
               this.planeX = this.random.nextInt(0, 10);
            }

            ++this.explosionTimer;

            // explosionTimer counts every tick, and each time it reaches 11 it hides the explosion
            // and starts over. An explosion therefore stays up for at most 11 ticks, depending on
            // where in that cycle showExplosion was called.
            for(i = 0; i < 1; ++i) {
               if (this.explosionSprites[0].isVisible()) {
                  if (this.explosionSprites[0].getFrame() < 1) {
                     this.explosionSprites[0].nextFrame();
                  } else {
                     this.explosionSprites[0].setVisible(false);
                  }
               }

               if (this.explosionTimer % 11 == 0) {
                  this.explosionSprites[0].setVisible(false);
                  this.explosionTimer = 0;
               }
            }

            // A rocket touching the strip shows an explosion and opens the hole at 152,177. The
            // rocket is moved to 600,150, off the strip, and its flight ends, so the next plane
            // pass drops a new one from y 60.
            if (this.rocketSprite.collidesWith(this.stripSprite, true)) {
               System.out.println(this.rocketSprite.getX() + ",,,,,,,,,rocket img,,,,,,,,,,,,," + this.rocketSprite.getY());
               System.out.println(this.stripSprite.getX() + ",,,,,,,,,strip img,,,,,,,,,,,,," + this.stripSprite.getY());
               this.showExplosion(this.rocketSprite);
               this.rocketSprite.setPosition(600, 150);
               this.rocketActive = false;
               this.rocketY = 60;
               this.holeVisible = true;
               this.holeX = 152;
               this.holeY = 177;
            }

            // Only the hole's mask counts, tested against the run sprite, so the player cannot
            // fall in while the touch or updown pose hides that sprite. The rest of this tick
            // still runs after GameOver is called.
            if (this.playerRunSprite.collidesWith(this.holeCollisionSprite, true)) {
               this.playerRunSprite.setVisible(false);
               this.playerCollisionSprite.setVisible(false);
               this.updownSprite.setVisible(false);
               gameState = 3;
               this.running = false;
               this.game.GameOver();
            }

            // The walk cycle advances one frame every 8 ticks, and only while scrolling. Frame 4
            // is reset to 0 below before any paint, so only frames 0 to 3 are shown.
            if (this.frameTimer % 8 == 0 && this.scrollingRight) {
               this.playerRunSprite.nextFrame();
               this.playerCollisionSprite.nextFrame();
            }

            ++this.frameTimer;
            // The world scrolls 2 px per tick only while key -4 is held. The player stays at x 20
            // and the pickup and hole move with the ground, while enemies and their bullets keep
            // their own speeds.
            if (this.scrollingRight) {
               this.bgOffset -= 2;
               if (this.bgOffset <= -640) {
                  this.bgOffset = 0;
               }

               // A full pickup cycle from 2000 to -640 takes (2000 + 640) / 2 = 1320 scrolling
               // ticks.
               this.bulletX -= 2;
               if (this.bulletX <= -640) {
                  this.bulletX = 2000;
               }

               this.holeX -= 2;
               if (this.holeX <= -160) {
                  this.holeVisible = false;
               }
            }

            if (this.playerRunSprite.getFrame() == 4) {
               this.playerRunSprite.setFrame(0);
            }

            if (this.playerCollisionSprite.getFrame() == 4) {
               this.playerCollisionSprite.setFrame(0);
            }

            // Frame 5 is the standing pose, and the ducking and recovering blocks below override
            // it with frame 2, so their order matters. Both player images need at least six
            // frames, or setFrame throws IndexOutOfBoundsException.
            if (!this.scrollingRight) {
               this.playerRunSprite.setFrame(5);
               this.playerCollisionSprite.setFrame(5);
            }

            // The ducking arc also scrolls the ground 2 px per tick, so with key -4 held at the
            // same time the ground moves 4 px per tick. playerY goes from 126 to 50 over 76 ticks.
            if (this.ducking) {
               this.playerRunSprite.setFrame(2);
               this.playerCollisionSprite.setFrame(2);
               --this.playerY;
               this.bgOffset -= 2;
               if (this.bgOffset <= -640) {
                  this.bgOffset = 0;
               }

               this.holeX -= 2;
               if (this.holeX <= -160) {
                  this.holeVisible = false;
               }

               // At 50 the rise ends and recovering starts in the same tick, which takes playerY
               // straight to 51.
               if (this.playerY <= 50) {
                  this.ducking = false;
                  this.recovering = true;
               }
            }

            // ducking and scrollingRight are cleared on every tick of the descent, so a key -1 or
            // -4 pressed meanwhile lasts no longer than one tick, and the ground keeps scrolling
            // at 2 px per tick.
            if (this.recovering) {
               this.playerRunSprite.setFrame(2);
               this.playerCollisionSprite.setFrame(2);
               ++this.playerY;
               this.bgOffset -= 2;
               if (this.bgOffset <= -640) {
                  this.bgOffset = 0;
               }

               this.holeX -= 2;
               if (this.holeX <= -160) {
                  this.holeVisible = false;
               }

               if (this.playerY >= 126) {
                  this.recovering = false;
                  System.out.println("e777777777777777");
               }

               this.ducking = false;
               this.scrollingRight = false;
            }

            // updateShots runs before checkCollisions, so a refill requested by touching the
            // pickup takes effect on the next tick.
            this.updateEnemies();
            this.updateShots();
            this.checkCollisions();
         } else {
            synchronized(this) {
               try {
                  this.wait(10L);
               } catch (InterruptedException e) {
                  e.printStackTrace();
               }
            }
         }

         try {
            Thread.sleep(10L);
         } catch (InterruptedException e) {
            e.printStackTrace();
         }
      }

   }

   /**
    * Moves the player bullets, updates the bullet icons, fires the slot chosen by shotCount and
    * applies a pending refill. Bullets move 4 px on ticks where shotTimer is even, in every slot
    * whether shown or not, so a slot keeps flying after it is hidden.
    */
   private void updateShots() {
      int i;
      if (this.shotTimer % 2 == 0) {
         for(i = 0; i <= 5; ++i) {
            this.playerBulletX[i] += 4;
         }
      }

      ++this.shotTimer;
      // bulletsFired rises once per fire press, because shotFlag is cleared below. Bullet icon k is
      // hidden once bulletsFired reaches k. Icon 1 is at x 235 and each higher icon sits 9 px
      // further left.
      if (this.shotFlag) {
         ++this.bulletsFired;
      }

      if (this.bulletsFired >= 1) {
         this.bulletIcon1Hidden = true;
         this.shotFlag = false;
      }

      if (this.bulletsFired >= 2) {
         this.bulletIcon2Hidden = true;
         this.shotFlag = false;
      }

      if (this.bulletsFired >= 3) {
         this.bulletIcon3Hidden = true;
         this.shotFlag = false;
      }

      if (this.bulletsFired >= 4) {
         this.bulletIcon4Hidden = true;
         this.shotFlag = false;
      }

      if (this.bulletsFired >= 5) {
         this.bulletIcon5Hidden = true;
         this.shotFlag = false;
      }

      if (this.bulletsFired >= 6) {
         this.bulletIcon6Hidden = true;
         this.shotFlag = false;
      }

      // Only the slot equal to shotCount fires, 81 px right of and 20 px below the run sprite's
      // painted position. Once shotCount passes 6, nothing fires and firing stays set until a key
      // clears it.
      if (this.firing) {
         if (this.shotCount == 1) {
            this.game.stopSound(2);
            this.game.playSound(2);
            this.playerBulletX[0] = this.playerRunSprite.getX() + 81;
            this.playerBulletY[0] = this.playerRunSprite.getY() + 20;
            this.playerBulletSprites[0].setVisible(true);
            this.firing = false;
         }

         if (this.shotCount == 2) {
            this.game.stopSound(2);
            this.game.playSound(2);
            this.playerBulletX[1] = this.playerRunSprite.getX() + 81;
            this.playerBulletY[1] = this.playerRunSprite.getY() + 20;
            this.playerBulletSprites[1].setVisible(true);
            this.firing = false;
         }

         if (this.shotCount == 3) {
            this.game.stopSound(2);
            this.game.playSound(2);
            this.playerBulletX[2] = this.playerRunSprite.getX() + 81;
            this.playerBulletY[2] = this.playerRunSprite.getY() + 20;
            this.playerBulletSprites[2].setVisible(true);
            this.firing = false;
         }

         if (this.shotCount == 4) {
            this.game.stopSound(2);
            this.game.playSound(2);
            this.playerBulletX[3] = this.playerRunSprite.getX() + 81;
            this.playerBulletY[3] = this.playerRunSprite.getY() + 20;
            this.playerBulletSprites[3].setVisible(true);
            this.firing = false;
         }

         if (this.shotCount == 5) {
            this.game.stopSound(2);
            this.game.playSound(2);
            this.playerBulletX[4] = this.playerRunSprite.getX() + 81;
            this.playerBulletY[4] = this.playerRunSprite.getY() + 20;
            this.playerBulletSprites[4].setVisible(true);
            this.firing = false;
         }

         if (this.shotCount == 6) {
            this.game.stopSound(2);
            this.game.playSound(2);
            this.playerBulletX[5] = this.playerRunSprite.getX() + 81;
            this.playerBulletY[5] = this.playerRunSprite.getY() + 20;
            this.playerBulletSprites[5].setVisible(true);
            this.firing = false;
         }
      }

      // A refill brings back all six icons and slots but leaves bullets already in flight where
      // they are.
      if (this.resetRequested) {
         this.shotCount = 0;
         this.bulletsFired = 0;
         this.bulletIcon1Hidden = false;
         this.bulletIcon2Hidden = false;
         this.bulletIcon3Hidden = false;
         this.bulletIcon4Hidden = false;
         this.bulletIcon5Hidden = false;
         this.bulletIcon6Hidden = false;
         this.resetRequested = false;
      }

   }

   /**
    * Moves enemies 2 px and enemy bullets 4 px on every other tick, animates the enemies, rolls
    * for spawns, and places enemies and their shots according to the spawn count.
    */
   private void updateEnemies() {
      int i;
      if (this.enemyTimer % 2 == 0) {
         for(i = 0; i <= 5; ++i) {
            this.enemyX[i] -= 2;
         }

         for(i = 0; i <= 5; ++i) {
            this.enemyBulletX[i] -= 4;
         }
      }

      ++this.enemyTimer;
      // Frames 0 to 2 cycle, one step every 8 ticks, because frame 3 is reset to 0 before it is
      // painted.
      if (this.enemyAnimTimer % 8 == 0) {
         for(i = 0; i <= 5; ++i) {
            this.enemySprites[i].nextFrame();
            this.enemyCollisionSprites[i].nextFrame();
            if (this.enemySprites[i].getFrame() == 3) {
               this.enemySprites[i].setFrame(0);
            }

            if (this.enemyCollisionSprites[i].getFrame() == 3) {
               this.enemyCollisionSprites[i].setFrame(0);
            }
         }
      }

      ++this.enemyAnimTimer;
      // Every fourth tick, a roll that is a multiple of 13 raises both counts together, so
      // enemySpawnCount and enemyFireCount stay equal until both reset at 50.
      if (this.enemyFireTimer % 4 == 0) {
         this.enemyRoll = this.random.nextInt(0, 20);
         if (this.enemyRoll % 13 == 0) {
            this.enemyActive = true;
            ++this.enemySpawnCount;
            this.enemyFiring = true;
            ++this.enemyFireCount;
         }
      }

      ++this.enemyFireTimer;
      // Placement runs on every tick while the count holds its value. For example, enemy 0 stays
      // pinned at x 450 and visible until the next successful roll moves the count from 1 to 2,
      // and only then does it start moving. Enemies 1 to 5 are placed at counts 10, 20, 30, 40 and
      // 50, each farther to the right.
      if (this.enemyActive) {
         if (this.enemySpawnCount == 1) {
            this.enemyX[0] = 450;
            this.enemyY[0] = 126;
            this.enemySprites[0].setVisible(true);
            this.enemyCollisionSprites[0].setVisible(true);
         }

         if (this.enemySpawnCount == 10) {
            this.enemyX[1] = 650;
            this.enemyY[1] = 126;
            this.enemySprites[1].setVisible(true);
            this.enemyCollisionSprites[1].setVisible(true);
         }

         if (this.enemySpawnCount == 20) {
            this.enemyX[2] = 850;
            this.enemyY[2] = 126;
            this.enemySprites[2].setVisible(true);
            this.enemyCollisionSprites[2].setVisible(true);
         }

         if (this.enemySpawnCount == 30) {
            this.enemyX[3] = 1250;
            this.enemyY[3] = 126;
            this.enemySprites[3].setVisible(true);
            this.enemyCollisionSprites[3].setVisible(true);
         }

         if (this.enemySpawnCount == 40) {
            this.enemyX[4] = 1450;
            this.enemyY[4] = 126;
            this.enemySprites[4].setVisible(true);
            this.enemyCollisionSprites[4].setVisible(true);
         }

         if (this.enemySpawnCount == 50) {
            this.enemyX[5] = 1650;
            this.enemyY[5] = 126;
            this.enemySprites[5].setVisible(true);
            this.enemyCollisionSprites[5].setVisible(true);
         }
      }

      // Each enemy's shot starts 13 px left of and 20 px below that enemy's painted sprite, and it
      // too is placed again on every tick until the count moves on.
      if (this.enemyFiring) {
         if (this.enemyFireCount == 1) {
            this.enemyBulletX[0] = this.enemySprites[0].getX() - 13;
            this.enemyBulletY[0] = this.enemySprites[0].getY() + 20;
            this.enemyBulletSprites[0].setVisible(true);
         }

         if (this.enemyFireCount == 10) {
            this.enemyBulletX[1] = this.enemySprites[1].getX() - 13;
            this.enemyBulletY[1] = this.enemySprites[1].getY() + 20;
            this.enemyBulletSprites[1].setVisible(true);
         }

         if (this.enemyFireCount == 20) {
            this.enemyBulletX[2] = this.enemySprites[2].getX() - 13;
            this.enemyBulletY[2] = this.enemySprites[2].getY() + 20;
            this.enemyBulletSprites[2].setVisible(true);
         }

         if (this.enemyFireCount == 30) {
            this.enemyBulletX[3] = this.enemySprites[3].getX() - 13;
            this.enemyBulletY[3] = this.enemySprites[3].getY() + 20;
            this.enemyBulletSprites[3].setVisible(true);
         }

         if (this.enemyFireCount == 40) {
            this.enemyBulletX[4] = this.enemySprites[4].getX() - 13;
            this.enemyBulletY[4] = this.enemySprites[4].getY() + 20;
            this.enemyBulletSprites[4].setVisible(true);
         }

         if (this.enemyFireCount == 50) {
            this.enemyBulletX[5] = this.enemySprites[5].getX() - 13;
            this.enemyBulletY[5] = this.enemySprites[5].getY() + 20;
            this.enemyBulletSprites[5].setVisible(true);
         }
      }

      // At 50, enemy 5 and its shot are placed once before the reset, so they start moving at
      // once; the next success sets the count to 1 and puts enemy 0 back at x 450.
      if (this.enemySpawnCount >= 50) {
         this.enemySpawnCount = 0;
         this.enemyFireCount = 0;
      }

   }

   /**
    * Tests the pickup, enemy bodies, enemy bullets and player bullets in that order, then updates
    * the hit and kill counters and HUD flags. It ends the level when a limit is reached and steps
    * the touch pose and the death animations.
    */
   private void checkCollisions() {
      int i;
      // Touching the pickup only requests the refill, which updateShots applies on the next tick;
      // moving the pickup to 2000 keeps it from being touched again right away.
      if (this.playerRunSprite.collidesWith(this.enemyBulletSprite, true)) {
         this.resetRequested = true;
         this.bulletX = 2000;
      }

      for(i = 0; i <= 5; ++i) {
         // Hiding the enemy on contact makes collidesWith return false for it afterwards, because
         // MIDP Sprite reports no collision when either sprite is invisible. Each enemy therefore
         // adds only one to hitsTaken.
         if (this.playerRunSprite.collidesWith(this.enemyCollisionSprites[i], true)) {
            this.enemyCollisionSprites[i].setVisible(false);
            this.enemySprites[i].setVisible(false);
            this.touchActive = true;
            this.hitTaken = true;
            if (this.hitTaken) {
               ++this.hitsTaken;
            }

            this.hitTaken = false;
         }
      }

      // Enemy bullets are tested only outside verticalMode and against the collision sprite;
      // hiding a bullet that hit makes it count only once.
      if (!this.verticalMode) {
         for(i = 0; i <= 5; ++i) {
            if (this.enemyBulletSprites[i].collidesWith(this.playerCollisionSprite, true)) {
               this.enemyBulletSprites[i].setVisible(false);
               this.touchActive = true;
               this.hitTaken = true;
               if (this.hitTaken) {
                  ++this.hitsTaken;
               }

               this.hitTaken = false;
            }
         }
      }

      // Icon k is hidden once hitsTaken reaches k, for k from 2 to 13. A single hit hides none.
      // Icon k is drawn at x = 12 * (13 - k), so icon 13 is at 0 and icon 2 at 132. Reaching 13
      // ends the game.
      if (this.hitsTaken >= 2) {
         this.killIcon2Hidden = true;
         this.hitTaken = false;
      }

      if (this.hitsTaken >= 3) {
         this.killIcon3Hidden = true;
         this.hitTaken = false;
      }

      if (this.hitsTaken >= 4) {
         this.killIcon4Hidden = true;
         this.hitTaken = false;
      }

      if (this.hitsTaken >= 5) {
         this.killIcon5Hidden = true;
         this.hitTaken = false;
      }

      if (this.hitsTaken >= 6) {
         this.killIcon6Hidden = true;
         this.hitTaken = false;
      }

      if (this.hitsTaken >= 7) {
         this.killIcon7Hidden = true;
         this.hitTaken = false;
      }

      if (this.hitsTaken >= 8) {
         this.killIcon8Hidden = true;
         this.hitTaken = false;
      }

      if (this.hitsTaken >= 9) {
         this.killIcon9Hidden = true;
         this.hitTaken = false;
      }

      if (this.hitsTaken >= 10) {
         this.killIcon10Hidden = true;
         this.hitTaken = false;
      }

      if (this.hitsTaken >= 11) {
         this.killIcon11Hidden = true;
         this.hitTaken = false;
      }

      if (this.hitsTaken >= 12) {
         this.killIcon12Hidden = true;
         this.hitTaken = false;
      }

      if (this.hitsTaken >= 13) {
         this.killIcon13Hidden = true;
         this.hitTaken = false;
         gameState = 3;
         this.running = false;
         this.game.GameOver();
      }

      // While touchActive, shotTimer rises twice per tick, once in updateShots and once here. The
      // values tested here therefore step by 2 and meet a multiple of 5 once in every five ticks,
      // so touchTimer reaches 5 and the pose ends after 21 to 25 ticks. Further hits during that
      // time do not restart the count.
      if (this.touchActive) {
         if (this.shotTimer % 5 == 0) {
            ++this.touchTimer;
         }

         ++this.shotTimer;
         System.out.println("HHHHHHHHHHHHHHHHHHHHHHHH" + this.touchTimer);
         this.touchSprite.setVisible(true);
         this.touchSprite.setFrame(1);
         if (this.touchTimer >= 5) {
            this.touchTimer = 0;
            this.touchSprite.setVisible(false);
            this.touchActive = false;
         }
      }

      // The break leaves the whole loop at the first contact between a bullet and an enemy, so at
      // most one kill counts per tick. A kill also hides that enemy's shot, while the bullets
      // themselves are hidden in the death blocks below.
      for(i = 0; i <= 5; ++i) {
         if (this.playerBulletSprites[i].collidesWith(this.enemyCollisionSprites[0], true)) {
            this.enemy0Hit = true;
            this.bulletHit = true;
            this.enemyBulletSprites[0].setVisible(false);
            break;
         }

         if (this.playerBulletSprites[i].collidesWith(this.enemyCollisionSprites[1], true)) {
            this.enemy1Hit = true;
            this.bulletHit = true;
            this.enemyBulletSprites[1].setVisible(false);
            break;
         }

         if (this.playerBulletSprites[i].collidesWith(this.enemyCollisionSprites[2], true)) {
            this.enemy2Hit = true;
            this.bulletHit = true;
            this.enemyBulletSprites[2].setVisible(false);
            break;
         }

         if (this.playerBulletSprites[i].collidesWith(this.enemyCollisionSprites[3], true)) {
            this.enemy3Hit = true;
            this.bulletHit = true;
            this.enemyBulletSprites[3].setVisible(false);
            break;
         }

         if (this.playerBulletSprites[i].collidesWith(this.enemyCollisionSprites[4], true)) {
            this.enemy4Hit = true;
            this.bulletHit = true;
            this.enemyBulletSprites[4].setVisible(false);
            break;
         }

         if (this.playerBulletSprites[i].collidesWith(this.enemyCollisionSprites[5], true)) {
            this.enemy5Hit = true;
            this.bulletHit = true;
            this.enemyBulletSprites[5].setVisible(false);
            break;
         }
      }

      if (this.bulletHit) {
         ++this.totalKills;
         this.bulletHit = false;
      }

      // At 15 kills the level is won; clearing running stops any tick after this one.
      if (this.totalKills >= 15) {
         gameState = 3;
         this.running = false;
         this.game.LevelCom();
      }

      // Each of the six blocks below plays one death. The enemy is hidden, every player bullet is
      // hidden so that one kill clears all shots in flight, and the dead sprite steps one frame
      // per tick up to frame 3, which it holds until the eighth tick hides it. The dead image
      // needs at least four 123x100 frames for setFrame(3).
      if (this.enemy0Hit) {
         ++this.enemy0DeadFrames;
         // updateEnemies runs earlier in each tick and shows the enemy again while the spawn count
         // still holds its placing value. These hides therefore repeat on every death tick, and
         // the enemy comes back after the eighth tick if that count has not moved on.
         this.enemySprites[0].setVisible(false);
         this.enemyCollisionSprites[0].setVisible(false);

         for(i = 0; i <= 5; ++i) {
            this.playerBulletSprites[i].setVisible(false);
         }

         this.enemyDeadSprites[0].setVisible(true);
         this.enemyDeadSprites[0].nextFrame();
         ++this.deadAnimFrame;
         if (this.enemyDeadSprites[0].getFrame() >= 3) {
            this.enemyDeadSprites[0].setFrame(3);
         }

         if (this.enemy0DeadFrames >= 8) {
            this.enemy0DeadFrames = 0;
            this.enemyDeadSprites[0].setVisible(false);
            this.enemy0Hit = false;
         }
      }

      if (this.enemy1Hit) {
         ++this.enemy1DeadFrames;
         this.enemySprites[1].setVisible(false);
         this.enemyCollisionSprites[1].setVisible(false);

         for(i = 0; i <= 5; ++i) {
            this.playerBulletSprites[i].setVisible(false);
         }

         this.enemyDeadSprites[1].setVisible(true);
         this.enemyDeadSprites[1].nextFrame();
         ++this.deadAnimFrame;
         if (this.enemyDeadSprites[1].getFrame() >= 3) {
            this.enemyDeadSprites[1].setFrame(3);
         }

         if (this.enemy1DeadFrames >= 8) {
            this.enemy1DeadFrames = 0;
            this.enemyDeadSprites[1].setVisible(false);
            this.enemy1Hit = false;
         }
      }

      if (this.enemy2Hit) {
         ++this.enemy2DeadFrames;
         this.enemySprites[2].setVisible(false);
         this.enemyCollisionSprites[2].setVisible(false);

         for(i = 0; i <= 5; ++i) {
            this.playerBulletSprites[i].setVisible(false);
         }

         this.enemyDeadSprites[2].setVisible(true);
         this.enemyDeadSprites[2].nextFrame();
         ++this.deadAnimFrame;
         if (this.enemyDeadSprites[2].getFrame() >= 3) {
            this.enemyDeadSprites[2].setFrame(3);
         }

         if (this.enemy2DeadFrames >= 8) {
            this.enemy2DeadFrames = 0;
            this.enemyDeadSprites[2].setVisible(false);
            this.enemy2Hit = false;
         }
      }

      if (this.enemy3Hit) {
         ++this.enemy3DeadFrames;
         this.enemySprites[3].setVisible(false);
         this.enemyCollisionSprites[3].setVisible(false);

         for(i = 0; i <= 5; ++i) {
            this.playerBulletSprites[i].setVisible(false);
         }

         this.enemyDeadSprites[3].setVisible(true);
         this.enemyDeadSprites[3].nextFrame();
         ++this.deadAnimFrame;
         if (this.enemyDeadSprites[3].getFrame() >= 3) {
            this.enemyDeadSprites[3].setFrame(3);
         }

         if (this.enemy3DeadFrames >= 8) {
            this.enemy3DeadFrames = 0;
            this.enemyDeadSprites[3].setVisible(false);
            this.enemy3Hit = false;
         }
      }

      if (this.enemy4Hit) {
         ++this.enemy4DeadFrames;
         this.enemySprites[4].setVisible(false);
         this.enemyCollisionSprites[4].setVisible(false);

         for(i = 0; i <= 5; ++i) {
            this.playerBulletSprites[i].setVisible(false);
         }

         this.enemyDeadSprites[4].setVisible(true);
         this.enemyDeadSprites[4].nextFrame();
         ++this.deadAnimFrame;
         if (this.enemyDeadSprites[4].getFrame() >= 3) {
            this.enemyDeadSprites[4].setFrame(3);
         }

         if (this.enemy4DeadFrames >= 8) {
            this.enemy4DeadFrames = 0;
            this.enemyDeadSprites[4].setVisible(false);
            this.enemy4Hit = false;
         }
      }

      if (this.enemy5Hit) {
         ++this.enemy5DeadFrames;
         this.enemySprites[5].setVisible(false);
         this.enemyCollisionSprites[5].setVisible(false);

         for(i = 0; i <= 5; ++i) {
            this.playerBulletSprites[i].setVisible(false);
         }

         this.enemyDeadSprites[5].setVisible(true);
         this.enemyDeadSprites[5].nextFrame();
         ++this.deadAnimFrame;
         if (this.enemyDeadSprites[5].getFrame() >= 3) {
            this.enemyDeadSprites[5].setFrame(3);
         }

         if (this.enemy5DeadFrames >= 8) {
            this.enemy5DeadFrames = 0;
            this.enemyDeadSprites[5].setVisible(false);
            this.enemy5Hit = false;
         }
      }

   }
}
