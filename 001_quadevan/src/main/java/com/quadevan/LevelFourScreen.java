/*
 * Runs one level of a side-scrolling shooter on a MIDP canvas. The world scrolls while the player
 * runs right, opponents enter from both edges and fire, and a plane drops a rocket that leaves a
 * deadly hole. Enough kills bring a boss that walks in, fires and jumps. showNotify loads the
 * images and starts or wakes the game thread. Each pass of run requests a paint, waits for it,
 * then updates the game state under the object's lock and may end the level through the MIDlet.
 * Key handlers set flags that the next pass reads, and hideNotify stops the loop and drops the
 * sprites and images.
 */
package com.quadevan;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Acts as both the canvas and the Runnable of its own game thread. The instance's monitor is the
 * one lock shared by run's update block, run's idle wait, hideNotify and showNotify's notify.
 */
public final class LevelFourScreen
        extends Canvas
        implements Runnable {

    /**
     * Receives sound start and stop requests by channel number and the startMenu, LevelCom and
     * GameOver callbacks. Channel 1 starts on show, and channel 2 is restarted by every player
     * shot.
     */
    private QuadeVan midlet;

    /**
     * The loop keeps going only while this names the current thread. hideNotify nulls it to end
     * the loop, and showNotify creates a new thread only when it is null; otherwise it wakes the
     * idle one.
     */
    private Thread gameThread;

    /**
     * Static, so all instances share it. The code here assigns it only 4, on level completion, on
     * the player's death and on a fall into the hole.
     */
    public static int gameState = 0;

    /**
     * A pass updates the game only while this is true and the canvas is shown. Clearing it at the
     * end of the level idles the loop, which keeps polling every few milliseconds until gameThread
     * changes.
     */
    private boolean running;
    /**
     * Supplies the plane's start and restart x and the spawn rolls. The bounds rules of nextInt
     * belong to RandomSource.
     */
    private RandomSource randomSource;

    /**
     * The right-facing body and its collision mask share position and frame: frames 0 to 3 run,
     * frame 2 is the jump and frame 5 stands. The body is tested against opponents, the ammo
     * pickup and the hole, and the mask against enemy and boss bullets.
     */
    private Sprite playerRunSprite;
    private Sprite playerCollisionSprite;

    /**
     * Down-key pose sheet with 90 x 86 frames. paint shows frame 0 of it for the right-facing pose
     * and frame 1 of the mirrored copy for the left-facing pose.
     */
    private Sprite updownSprite;
    /**
     * Hit pose, drawn 10 px right of the player while a hit animation runs; the flash block in run
     * keeps it on frame 1.
     */
    private Sprite touchSprite;
    /**
     * The mirrored sprites are built in showNotify from images flipped left to right, with the
     * same frame sizes as the right-facing sheets they come from.
     */
    private Sprite updownMirroredSprite;
    private Sprite touchMirroredSprite;
    private Sprite playerRunMirroredSprite;
    private Sprite playerCollisionMirroredSprite;
    /**
     * Ammo pickup, drawn at goliX and y 140. Touching it with the running body refills the bullet
     * HUD and sends it back to x 2000.
     */
    private Sprite goliSprite;
    /**
     * Placed by the loop only while planeX lies between -200 and 420, at y 7, so outside that
     * range it keeps its last place.
     */
    private Sprite planeSprite;
    /**
     * Drawn at planeX + 50 and rocketY only while rocketActive. A pixel hit on the strip turns it
     * into an explosion and opens the hole.
     */
    private Sprite rocketSprite;
    /**
     * Ground strip, placed at 0, 210 on every paint; its only use in the logic is as the rocket's
     * target.
     */
    private Sprite stripSprite;
    /**
     * A single slot, so showExplosion drops a new request while the slot is still visible.
     */
    private Sprite[] explosionSprites = new Sprite[1];
    /**
     * Counts checkCollisions calls. Whenever it reaches a multiple of 11 the explosion is hidden
     * and the count restarts, so an explosion lasts at most 11 passes.
     */
    private int explosionTimer = 0;

    /**
     * Hole image and its smaller kill mask. While the hole shows, paint puts the mask 47 px right
     * of and 15 px below the hole; before that the mask waits at 500, 500, where showNotify put
     * it.
     */
    private Sprite holeSprite;
    private Sprite holeCollisionSprite;

    /**
     * A rocket strike always opens the hole here, whatever x the rocket hit at. The hole then
     * scrolls left with the background.
     */
    private int holeX = 152;
    private int holeY = 177;
    /**
     * Raised by a rocket strike. It gates both drawing the hole and moving its mask, and is
     * cleared once holeX reaches -160.
     */
    private boolean holeVisible;

    // Plane and rocket
    private int planeX;
    /**
     * planeX, above, starts at this random value in the constructor. When the plane passes 420,
     * planeX restarts from a fresh roll, not from this value.
     */
    private int planeStartX;
    /**
     * Counts loop passes to pace the plane, which moves one pixel on every third pass.
     */
    private int tick = 0;
    /**
     * Grows by one per pass while the rocket flies, including passes on which the screen is
     * hidden. A strike on the strip sets it back to 60 for the next drop.
     */
    private int rocketY = 60;
    /**
     * Set on every pass that finds planeX between 135 and 145 while no boss is active, so the
     * rocket leaves when the plane is in that stretch of its run.
     */
    private boolean rocketActive;

    /**
     * Runs from 0 down to -640 and then wraps to 0. paint draws the background at this x and at x
     * + 640, so at -200 the two copies sit at -200 and 440.
     */
    private int backgroundScrollX = 0;
    /**
     * Set by pressing right. It is cleared by releasing right, by left, jump, down and fire, and
     * by every falling pass. While it is set, the background, the pickup and the hole move 2 px
     * left per pass and the run frames advance.
     */
    private boolean scrolling;

    // User (player) position
    private int playerX = 100;
    /**
     * playerX changes only while the boss walks in. playerY is 110 on the ground and 50 at the top
     * of a jump.
     */
    private int playerY = 110;

    // Down-key poses
    private boolean ducking;
    /**
     * While set, run skips the two enemy-bullet tests against the left-facing mask, just as
     * ducking skips them for the right-facing mask.
     */
    private boolean aimingUp; // down-key pose when facing left

    /**
     * jumpingUp lifts the player 1 px per pass up to y 50 and then hands over to jumpingDown. Both
     * halves also scroll the world 2 px per pass.
     */
    private boolean jumpingUp;
    private boolean jumpingDown;

    // Facing direction
    private boolean facingLeft;
    /**
     * The key handlers keep at most one of facingLeft and facingRight set. Both start false and
     * showNotify sets facingRight only at its end, so until then the fire and down keys do
     * nothing.
     */
    private boolean facingRight;

    // Fire requests
    private boolean shootLeftPending;
    /**
     * Raised by the fire key for the current facing and cleared once the loop launches a bullet.
     * The jump key, the down key and a down release also cancel a pending shot.
     */
    private boolean shootRightPending;

    // Back and progress UI
    private Image backgroundImage;
    private Image backImage;
    private Image progressRedBarImage;
    private Image progressRedImage;
    private Image gunBlankImage;
    private Image bulletIconImage;
    private Image progressImage;
    private Image progressBgImage;
    /**
     * One health-bar cell, drawn once for each segment that is still shown.
     */
    private Image segmentImage;

    // Bullet HUD segments (6 icons). Set hidden when consumed.
    private boolean bulletIcon1Hidden;
    /**
     * Icon 1 is drawn rightmost, at x 235, and icon 6 leftmost, at 190. The HUD hides them in
     * count order, so the row empties from the right.
     */
    private boolean bulletIcon2Hidden;
    private boolean bulletIcon3Hidden;
    private boolean bulletIcon4Hidden;
    private boolean bulletIcon5Hidden;
    private boolean bulletIcon6Hidden;

    // Shots fired since the last refill; drives the bullet icons
    private int bulletHudCount;
    /**
     * Raised by each fire press. The next pass adds one to bulletHudCount and the threshold lines
     * clear the flag, so several presses between two passes count once.
     */
    private boolean fireHudPending;

    // HUD segment hide flags (1..12). Set true when damaged.
    private boolean hudSegment12Hidden;
    /**
     * Each two player hits hide one segment, starting with segment 12 at x 132, so the bar shrinks
     * toward x 0. The 24th hit hides segment 1 and ends the game.
     */
    private boolean hudSegment11Hidden;
    private boolean hudSegment10Hidden;
    private boolean hudSegment9Hidden;
    private boolean hudSegment8Hidden;
    private boolean hudSegment7Hidden;
    private boolean hudSegment6Hidden;
    private boolean hudSegment5Hidden;
    private boolean hudSegment4Hidden;
    private boolean hudSegment3Hidden;
    private boolean hudSegment2Hidden;
    private boolean hudSegment1Hidden;

    // Counters
    private int fireCount = 0;
    /**
     * Paces player bullets and the hit animations. Besides its one step per pass after the bullet
     * move, each running hit animation adds another step, which changes when the even test for
     * bullet movement passes.
     */
    private int animTicks = 0;
    private int randomRoll = 0;
    /**
     * Paces the run cycle, one frame per eight passes while scrolling.
     */
    private int runTicks = 0;
    /**
     * Shared by all twelve death animations, and each animation that is running adds one per pass.
     * Two deaths at once therefore step it twice per pass.
     */
    private int frameTicks = 0;
    /**
     * Pickup animation counter. paint advances it, so the pickup's animation follows the paint
     * rate.
     */
    private int goliTicks = 0;
    private int opponentFrameTicks = 0;
    /**
     * A right-side spawn roll is made whenever this is a multiple of 6.
     */
    private int spawnTicks = 0;
    private int moveTicks = 0; // general movement ticker for scrolls

    /**
     * The pickup starts 800 px to the right and reaches the player only through scrolling.
     */
    private int goliX = 800;

    // Player sprites (facing right) and their mirrored images
    private Image playerRunRaw = null;
    /**
     * The raw sheets and their rotated and mirrored copies are kept in fields so hideNotify can
     * release them. Only the final mirrored images feed sprites.
     */
    private Image playerRunRot180 = null;
    private Image playerRunFlipH = null;

    private Image playerCollisionRaw = null;
    private Image playerCollisionRot180 = null;
    private Image playerCollisionFlipH = null;

    private Image updownRaw = null;
    private Image updownRot180 = null;
    private Image updownFlipH = null;

    private Image touchRaw = null;
    private Image touchRot180 = null;
    private Image touchFlipH = null;

    // Enemies (Right side)
    private Sprite[] opponentSprites = new Sprite[6];
    /**
     * Six slots per side. Slot i's live, mask and dead sprites all take opponentX[i] and
     * opponentY[i]. Live sprite and mask are drawn together, and the bullet and body tests use the
     * mask.
     */
    private Sprite[] opponentCollisionSprites = new Sprite[6];
    private Sprite[] opponentDeadSprites = new Sprite[6];

    private Image opponentImage = null;
    private Image opponentCollisionImage = null;
    private Image opponentDeadImage = null;

    // Enemies (Left side)
    private Sprite[] opponentLeftSprites = new Sprite[6];
    /**
     * The left-side slots work like the right-side ones but walk right, entering from off the left
     * edge.
     */
    private Sprite[] opponentLeftCollisionSprites = new Sprite[6];
    private Sprite[] opponentLeftDeadSprites = new Sprite[6];

    private Image opponentLeftImage = null;
    private Image opponentLeftCollisionImage = null;
    private Image opponentLeftDeadImage = null;

    /**
     * Set by the first right-side roll hit outside the boss phase, and nothing in this class
     * clears it. paint draws the live opponents of both sides only while it is set.
     */
    private boolean rightOpponentsActive;
    /**
     * Gates placement of left-side slots. It is set by the first left-side roll hit outside the
     * boss phase.
     */
    private boolean leftSpawnActive;

    /**
     * Spawn counts run from 1 up to 50 in each cycle, and slots appear at counts 1, 10, 20, 30, 40
     * and 50.
     */
    private int rightSpawnCount = 0;
    private int leftSpawnCount = 0;

    private int[] opponentX = new int[6]; private int[] opponentY = new int[6];
    private int[] opponentLeftX = new int[6]; private int[] opponentLeftY = new int[6];

    /**
     * Once a roll hit sets these, they stay set, so the shot checks run on every later pass. A
     * shot fires whenever the shot count sits at a slot value.
     */
    private boolean leftSpawnPending;
    private boolean rightSpawnPending;

    /**
     * Shot counts advance on the same roll hits as the spawn counts, so the two match until the
     * boss appears.
     */
    private int rightShotCount = 0;
    private int leftShotCount = 0;

    /**
     * Latest left-side roll; as on the right, a multiple of 10 counts as a hit.
     */
    private int leftRoll = 0;

    // Bullets (user shoots right/left)
    private Sprite[] goliRightSprites = new Sprite[6];
    /**
     * Player bullets, six per direction. A slot is reused when fireCount comes back to its number.
     */
    private Sprite[] goliLeftSprites = new Sprite[6];

    private Image goliRightImage = null;
    private Image goliLeftImage = null;
    private Image userBulletImage = null;
    private Image userBulletLeftImage = null;

    /**
     * These arrays hold the moving positions, and paint copies them into the sprites after
     * drawing.
     */
    private int[] goliRightX = new int[6]; private int[] goliRightY = new int[6];
    private int[] goliLeftX = new int[6]; private int[] goliLeftY = new int[6];

    /**
     * Raised by touching the ammo pickup and consumed by the reset block on the next pass.
     */
    private boolean resetRequested;

    // Enemy bullets (right/left)
    private Sprite[] enemyBulletRightSprites = new Sprite[6];
    /**
     * Enemy bullets, one per opponent slot. Bullet i is fired from opponent i and hidden when that
     * opponent is shot or run into.
     */
    private Sprite[] enemyBulletLeftSprites = new Sprite[6];

    private int[] enemyBulletRightX = new int[6]; private int[] enemyBulletRightY = new int[6];
    private int[] enemyBulletLeftX = new int[6]; private int[] enemyBulletLeftY = new int[6];

    // Collisions and flags
    private boolean hitStandFlash; // standing hit marker
    /**
     * hitStandFlash is raised by hits on the right-facing sprites and hitDuckFlash by hits on the
     * left-facing ones. Each runs a hit animation of about 21 to 25 passes.
     */
    private boolean hitDuckFlash;  // mirrored hit marker
    /**
     * Set and cleared around each increment of rightHitCount, so the count alone carries the
     * result.
     */
    private boolean rightHitPending;
    /**
     * Raised by any bullet kill in a pass and folded into bossHitCount once, after the kill
     * checks.
     */
    private boolean enemyHitThisFrame;
    /**
     * Steps of the two hit animations; each animation ends when its counter reaches 5.
     */
    private int touchTicks = 0;
    private int mirrorTouchTicks = 0;
    /**
     * Hits taken from every source and with either facing; 24 of them end the game.
     */
    private int rightHitCount = 0;

    // Left-side opponent death flags
    private boolean leftEnemy0Hit;
    /**
     * Per-slot death flags, with their pass counters below. A flag lasts 8 passes, during which
     * the slot plays its dead sprite.
     */
    private boolean leftEnemy1Hit;
    private boolean leftEnemy2Hit;
    private boolean leftEnemy3Hit;
    private boolean leftEnemy4Hit;
    private boolean leftEnemy5Hit;
    private int enemy0DeadTicks = 0;
    private int enemy1DeadTicks = 0;
    private int enemy2DeadTicks = 0;
    private int enemy3DeadTicks = 0;
    private int enemy4DeadTicks = 0;
    private int enemy5DeadTicks = 0;

    // Right-side opponent death flags
    private boolean opponent0Dying;
    /**
     * Right-side counterparts of the left death flags, with the same 8-pass rule.
     */
    private boolean opponent1Dying;
    private boolean opponent2Dying;
    private boolean opponent3Dying;
    private boolean opponent4Dying;
    private boolean opponent5Dying;
    private int dying0Ticks = 0;
    private int dying1Ticks = 0;
    private int dying2Ticks = 0;
    private int dying3Ticks = 0;
    private int dying4Ticks = 0;
    private int dying5Ticks = 0;

    // Number of opponents killed; the boss appears at 12
    private int bossHitCount = 0;

    // Boss gun sprites (array like other bullets)
    private Sprite[] dragGunSprites = new Sprite[6];
    /**
     * Boss bullets: six slots fired from the walking sprite's last painted position that fly left.
     * Of the player's sprites, only the right-facing mask is tested against them.
     */
    private int[] dragGunX = new int[6]; private int[] dragGunY = new int[6];
    /**
     * Set at arrival and cleared nowhere in this class. A spawn also needs the spawn count, which
     * only the fire phase advances.
     */
    private boolean dragGunActive;
    private int dragGunSpawnCount = 0;

    // Dedicated drag gun image
    private Image dragGunImage = null;
    /**
     * The walking boss, with 85 x 104 frames; boss bullets spawn relative to its position.
     */
    private Sprite dragGunSprite = null;

    // Boss state
    private boolean bossActive;

    // Boss walks in from the right
    private boolean gunDescending = false;

    // Dedicated boss gun/collision sprites
    private Sprite dragFireSprite = null;
    /**
     * The fire-phase boss image and its collision copy, each a single frame. Player bullets are
     * tested against the first one.
     */
    private Sprite dragFireCollisionSprite = null;

    /**
     * The boss walks in from x 450 to 200 at y 90, then jumps between y 90 and 50.
     */
    private int dragX = 450;
    private int dragY = 90;

    // Jump sprite for dragJump sequence
    private Sprite jumpSprite = null;

    /**
     * x of boss bar segment 1; segment k sits 12 × (k − 1) px to its right.
     */
    private int progressRedOffset = 150;
    /**
     * Counts fire-phase passes; every sixth one feeds the spawn count and the cycle count.
     */
    private int progressTicks = 0;

    /**
     * Counts fire-phase steps. At 7 the boss jumps and the count restarts from 0.
     */
    private int dragCycles = 0;
    // Boss-phase flags
    private boolean dragRising;
    /**
     * dragRising and dragFalling mark the two halves of the jump. They are never set together,
     * since each branch clears the other.
     */
    private boolean dragFalling;
    // 0 while the boss walks in, 1 once it has arrived
    private int dragPhase = 0;

    // Boss fire phase and boss health bar
    private boolean progressRedActive;
    /**
     * goliHitFlag only brackets each increment of goliHitCount. goliHitCount counts player bullets
     * that reached the boss's fire sprite, and 12 of them complete the level.
     */
    private boolean goliHitFlag;
    private int goliHitCount = 0;

    /**
     * ascentTicks paces the walk and dragFrameTicks its frames; jumpTicks and landTicks pace the
     * jump frame, and gunMoveTicks paces the boss bullets.
     */
    private int ascentTicks = 0;
    private int dragFrameTicks = 0;
    private int jumpTicks = 0;
    private int gunMoveTicks = 0;
    private int landTicks = 0;

    // HUD progress segment hide flags
    private boolean progressSeg1Hidden;
    /**
     * The boss bar's segments hide in number order as goliHitCount rises. Segment 1 sits at the
     * bar's left end, so this bar shrinks from the left, unlike the player's.
     */
    private boolean progressSeg2Hidden;
    private boolean progressSeg3Hidden;
    private boolean progressSeg4Hidden;
    private boolean progressSeg5Hidden;
    private boolean progressSeg6Hidden;
    private boolean progressSeg7Hidden;
    private boolean progressSeg8Hidden;
    private boolean progressSeg9Hidden;
    private boolean progressSeg10Hidden;
    private boolean progressSeg11Hidden;
    private boolean progressSeg12Hidden;

    // LevelFourScreen constructor
    public LevelFourScreen(QuadeVan midlet) {
        // Store reference to the main MIDlet instance for app-level callbacks
        this.midlet = midlet;

        // Initialize a source for pseudo-random values used by gameplay
        this.randomSource = new RandomSource();

        // randomize the plane start X
        this.planeStartX = this.randomSource.nextInt(0, 20);
        // The first plane run begins at this random x and moves right one pixel on every third
        // loop pass.
        this.planeX = this.planeStartX;
    }

    /**
     * Synchronized on the same monitor as run's update block, so a pass in progress finishes
     * before the sprites are cleared. The loop re-checks gameThread under that lock and leaves
     * once it finds it null. showNotify rebuilds each field nulled here.
     */
    protected final synchronized void hideNotify() {
        super.hideNotify();

        // stop game loop and audio
        running = false;
        // Once this is null, the loop exits at its next check, either under the lock or at the
        // while test.
        gameThread = null;
        // Stops both channels: 1 is started in showNotify and 2 is restarted by each player shot.
        midlet.stopSound(1);
        midlet.stopSound(2);

        // clear primary sprites
        planeSprite = null;
        stripSprite = null;
        rocketSprite = null;
        holeSprite = null;
        holeCollisionSprite = null;
        explosionSprites[0] = null;

        // clear images associated with sprites
        playerRunRot180 = null;
        playerRunFlipH = null;
        playerRunRaw = null;
        playerCollisionRot180 = null;
        playerCollisionFlipH = null;
        playerCollisionRaw = null;
        updownRot180 = null;
        updownFlipH = null;
        updownRaw = null;
        touchRot180 = null;
        touchFlipH = null;
        touchRaw = null;

        // clear background and UI images
        backgroundImage = null;
        backImage = null;
        bulletIconImage = null;
        gunBlankImage = null;
        progressImage = null;
        progressBgImage = null;
        segmentImage = null;
        progressRedBarImage = null;
        progressRedImage = null;

        // clear player sprites
        playerRunSprite = null;
        goliSprite = null;
        playerCollisionSprite = null;
        updownSprite = null;
        touchSprite = null;
        playerRunMirroredSprite = null;
        playerCollisionMirroredSprite = null;
        updownMirroredSprite = null;
        touchMirroredSprite = null;
        dragGunSprite = null;
        dragFireCollisionSprite = null;
        dragFireSprite = null;
        jumpSprite = null;

        // clear right-side opponent images
        opponentImage = null;
        opponentCollisionImage = null;
        opponentDeadImage = null;

        // clear left-side opponent images
        opponentLeftImage = null;
        opponentLeftCollisionImage = null;
        opponentLeftDeadImage = null;

        // clear sprite arrays
        for (int i = 0; i <= 5; i++) {
            opponentSprites[i] = null;
            opponentCollisionSprites[i] = null;
            opponentDeadSprites[i] = null;
            opponentLeftCollisionSprites[i] = null;
            opponentLeftDeadSprites[i] = null;
            goliRightSprites[i] = null;
            goliLeftSprites[i] = null;
            enemyBulletRightSprites[i] = null;
            dragGunSprites[i] = null;
            enemyBulletLeftSprites[i] = null;
        }

        // clear bullet images
        goliRightImage = null;
        goliLeftImage = null;
        userBulletImage = null;
        userBulletLeftImage = null;
        dragGunImage = null;

        // suggest GC run
        System.gc();
    }

    /**
     * Draws the frame purely from fields. run calls repaint and serviceRepaints before each
     * update, so this method also places most sprites for the collision tests that follow. The
     * setVisible calls here decide which player sprites can collide, because Sprite.collidesWith
     * reports no collision when either sprite is hidden.
     */
    protected final void paint(Graphics graphics) {
        // Background drawn twice so the scroll wraps seamlessly
        graphics.drawImage(backgroundImage, backgroundScrollX, 0, Graphics.TOP | Graphics.LEFT);
        graphics.drawImage(backgroundImage, backgroundScrollX + 640, 0, Graphics.TOP | Graphics.LEFT);
        stripSprite.setPosition(0, 210);
        stripSprite.paint(graphics);
        // MIDP treats an anchor of 0 as TOP | LEFT, as in the other zero-anchor draws here.
        graphics.drawImage(backImage, 273, 198, 0);

        // Player health bar
        graphics.drawImage(progressImage, 0, 5, 0);
        // The empty bar is drawn first at y 10, and the twelve cells, 12 px apart, go over it, so
        // a hidden cell lets the empty bar show through.
        graphics.drawImage(progressBgImage, 0, 10, 0);
        if (!hudSegment1Hidden) {
            graphics.drawImage(segmentImage, 0, 10, 0);
        }
        if (!hudSegment2Hidden) {
            graphics.drawImage(segmentImage, 12, 10, 0);
        }
        if (!hudSegment3Hidden) {
            graphics.drawImage(segmentImage, 24, 10, 0);
        }
        if (!hudSegment4Hidden) {
            graphics.drawImage(segmentImage, 36, 10, 0);
        }
        if (!hudSegment5Hidden) {
            graphics.drawImage(segmentImage, 48, 10, 0);
        }
        if (!hudSegment6Hidden) {
            graphics.drawImage(segmentImage, 60, 10, 0);
        }
        if (!hudSegment7Hidden) {
            graphics.drawImage(segmentImage, 72, 10, 0);
        }
        if (!hudSegment8Hidden) {
            graphics.drawImage(segmentImage, 84, 10, 0);
        }
        if (!hudSegment9Hidden) {
            graphics.drawImage(segmentImage, 96, 10, 0);
        }
        if (!hudSegment10Hidden) {
            graphics.drawImage(segmentImage, 108, 10, 0);
        }
        if (!hudSegment11Hidden) {
            graphics.drawImage(segmentImage, 120, 10, 0);
        }
        if (!hudSegment12Hidden) {
            graphics.drawImage(segmentImage, 132, 10, 0);
        }

        // Bullet icons, replaced by the boss health bar while the boss fires
        if (!progressRedActive) {
            // The gun frame sits behind the ammo row, whose icons are 9 px apart from x 190 to
            // 235.
            graphics.drawImage(gunBlankImage, 170, 7, 0);
            if (!bulletIcon6Hidden) {
                graphics.drawImage(bulletIconImage, 190, 14, 0);
            }
            if (!bulletIcon5Hidden) {
                graphics.drawImage(bulletIconImage, 199, 14, 0);
            }
            if (!bulletIcon4Hidden) {
                graphics.drawImage(bulletIconImage, 208, 14, 0);
            }
            if (!bulletIcon3Hidden) {
                graphics.drawImage(bulletIconImage, 217, 14, 0);
            }
            if (!bulletIcon2Hidden) {
                graphics.drawImage(bulletIconImage, 226, 14, 0);
            }
            if (!bulletIcon1Hidden) {
                graphics.drawImage(bulletIconImage, 235, 14, 0);
            }
        }
        if (progressRedActive) {
            // The boss bar reuses the empty-bar image at x 150. Its cells sit at progressRedOffset
            // plus 12 px per segment, so segment 1 is at 150 and segment 12 at 282.
            graphics.drawImage(progressRedBarImage, 150, 5, 0);
            graphics.drawImage(progressBgImage, 150, 10, 0);
            if (!progressSeg12Hidden) {
                graphics.drawImage(progressRedImage, progressRedOffset + 132, 10, 0);
            }
            if (!progressSeg11Hidden) {
                graphics.drawImage(progressRedImage, progressRedOffset + 120, 10, 0);
            }
            if (!progressSeg10Hidden) {
                graphics.drawImage(progressRedImage, progressRedOffset + 108, 10, 0);
            }
            if (!progressSeg9Hidden) {
                graphics.drawImage(progressRedImage, progressRedOffset + 96, 10, 0);
            }
            if (!progressSeg8Hidden) {
                graphics.drawImage(progressRedImage, progressRedOffset + 84, 10, 0);
            }
            if (!progressSeg7Hidden) {
                graphics.drawImage(progressRedImage, progressRedOffset + 72, 10, 0);
            }
            if (!progressSeg6Hidden) {
                graphics.drawImage(progressRedImage, progressRedOffset + 60, 10, 0);
            }
            if (!progressSeg5Hidden) {
                graphics.drawImage(progressRedImage, progressRedOffset + 48, 10, 0);
            }
            if (!progressSeg4Hidden) {
                graphics.drawImage(progressRedImage, progressRedOffset + 36, 10, 0);
            }
            if (!progressSeg3Hidden) {
                graphics.drawImage(progressRedImage, progressRedOffset + 24, 10, 0);
            }
            if (!progressSeg2Hidden) {
                graphics.drawImage(progressRedImage, progressRedOffset + 12, 10, 0);
            }
            if (!progressSeg1Hidden) {
                graphics.drawImage(progressRedImage, progressRedOffset, 10, 0);
            }
        }

        // Player facing right
        if (!ducking && !facingLeft && facingRight && !hitStandFlash && !hitDuckFlash) {
            // Right-facing run pose. The other six player sprites are hidden, which also keeps
            // them out of the collision tests of the next pass.
            playerRunMirroredSprite.setVisible(false);
            playerCollisionMirroredSprite.setVisible(false);
            updownSprite.setVisible(false);
            updownMirroredSprite.setVisible(false);
            touchSprite.setVisible(false);
            touchMirroredSprite.setVisible(false);
            playerRunSprite.setPosition(playerX, playerY);
            playerRunSprite.setVisible(true);
            playerRunSprite.paint(graphics);
            playerCollisionSprite.setPosition(playerX, playerY);
            playerCollisionSprite.setVisible(true);
            playerCollisionSprite.paint(graphics);
        }
        // Player hit while facing right
        if (hitStandFlash && !ducking && !hitDuckFlash) {
            // The right-facing hit pose replaces all four run and mask sprites with touchSprite,
            // so while it shows, neither facing's body or mask can register another hit.
            playerRunSprite.setVisible(false);
            playerCollisionSprite.setVisible(false);
            playerRunMirroredSprite.setVisible(false);
            playerCollisionMirroredSprite.setVisible(false);
            updownSprite.setVisible(false);
            updownMirroredSprite.setVisible(false);
            touchMirroredSprite.setVisible(false);
            touchSprite.setPosition(playerX + 10, playerY);
            touchSprite.paint(graphics);
            touchSprite.setVisible(true);
        }
        // Player facing left
        if (facingLeft && !aimingUp && !facingRight && !hitStandFlash && !hitDuckFlash) {
            // Left-facing run pose: the mirrored body and mask show, and the right-facing ones are
            // hidden, so only the mirrored tests in run can hit.
            playerRunSprite.setVisible(false);
            playerCollisionSprite.setVisible(false);
            updownSprite.setVisible(false);
            updownMirroredSprite.setVisible(false);
            touchSprite.setVisible(false);
            touchMirroredSprite.setVisible(false);
            playerRunMirroredSprite.setPosition(playerX, playerY);
            playerRunMirroredSprite.setVisible(true);
            playerRunMirroredSprite.paint(graphics);
            playerCollisionMirroredSprite.setPosition(playerX, playerY);
            playerCollisionMirroredSprite.setVisible(true);
            playerCollisionMirroredSprite.paint(graphics);
        }
        // Player hit while facing left
        if (!hitStandFlash && !aimingUp && hitDuckFlash) {
            // The left-facing hit pose hides all four run and mask sprites the same way, using the
            // mirrored touch sprite.
            playerRunSprite.setVisible(false);
            playerCollisionSprite.setVisible(false);
            playerRunMirroredSprite.setVisible(false);
            playerCollisionMirroredSprite.setVisible(false);
            updownSprite.setVisible(false);
            updownMirroredSprite.setVisible(false);
            touchSprite.setVisible(false);
            touchMirroredSprite.setPosition(playerX + 10, playerY);
            touchMirroredSprite.paint(graphics);
            touchMirroredSprite.setVisible(true);
        }
        // Down pose facing right
        if (ducking && !hitStandFlash && !hitDuckFlash) {
            // Down pose facing right. With the run body and mask hidden, opponents, the hole and
            // the pickup pass without effect, and boss bullets cannot hit the hidden mask.
            playerRunSprite.setVisible(false);
            playerCollisionSprite.setVisible(false);
            playerRunMirroredSprite.setVisible(false);
            playerCollisionMirroredSprite.setVisible(false);
            updownMirroredSprite.setVisible(false);
            touchSprite.setVisible(false);
            touchMirroredSprite.setVisible(false);
            updownSprite.setPosition(playerX, playerY);
            updownSprite.setFrame(0);
            updownSprite.setVisible(true);
            updownSprite.paint(graphics);
        }
        // Down pose facing left
        if (aimingUp && !hitStandFlash && !hitDuckFlash) {
            // Down pose facing left, using frame 1 of the mirrored down sheet; all four run and
            // mask sprites are hidden here too.
            playerRunSprite.setVisible(false);
            playerCollisionSprite.setVisible(false);
            playerRunMirroredSprite.setVisible(false);
            playerCollisionMirroredSprite.setVisible(false);
            updownSprite.setVisible(false);
            touchSprite.setVisible(false);
            touchMirroredSprite.setVisible(false);
            updownMirroredSprite.setPosition(playerX, playerY);
            updownMirroredSprite.setFrame(1);
            updownMirroredSprite.setVisible(true);
            updownMirroredSprite.paint(graphics);
        }

        // Ammo pickup
        goliSprite.setPosition(goliX, 140);
        goliSprite.paint(graphics);
        // goliTicks advances once per paint, so the pickup changes frame on every seventh paint.
        if (goliTicks % 7 == 0) {
            goliSprite.nextFrame();
        }
        goliTicks++;

        // Boss
        if (bossActive) {
            // While the boss walks in, every opponent sprite, whether live, mask or dead, is
            // hidden on each paint. The hidden masks also drop out of the bullet and body tests.
            if (!progressRedActive && !dragRising && !dragFalling) {
                for (int i = 0; i <= 5; i++) {
                    opponentSprites[i].setVisible(false);
                    opponentLeftSprites[i].setVisible(false);
                    opponentCollisionSprites[i].setVisible(false);
                    opponentLeftCollisionSprites[i].setVisible(false);
                    opponentDeadSprites[i].setVisible(false);
                    opponentLeftDeadSprites[i].setVisible(false);
                }
                // Only this branch moves the walking sprite. Once firing starts it stays where the
                // walk ended, and updateBoss spawns the boss bullets relative to that spot.
                dragGunSprite.setPosition(dragX, dragY);
                dragGunSprite.setVisible(true);
                dragGunSprite.paint(graphics);
            }
            if (progressRedActive && !dragRising && !dragFalling) {
                dragGunSprite.setVisible(false);
                // In the fire phase, the fire sprite is the target for player bullets in run, and
                // its collision copy is drawn at the same place.
                dragFireSprite.setPosition(dragX, dragY);
                dragFireSprite.paint(graphics);
                dragFireSprite.setVisible(true);
                dragFireCollisionSprite.setPosition(dragX, dragY);
                dragFireCollisionSprite.setVisible(true);
                dragFireCollisionSprite.paint(graphics);
            }
            // Both halves of the jump draw the same jump sprite at the boss's current position;
            // updateBoss sets its frame.
            if (!progressRedActive && dragRising) {
                jumpSprite.setPosition(dragX, dragY);
                jumpSprite.setVisible(true);
                jumpSprite.paint(graphics);
            }
            if (!progressRedActive && dragFalling) {
                jumpSprite.setPosition(dragX, dragY);
                jumpSprite.setVisible(true);
                jumpSprite.paint(graphics);
            }
        }

        // Opponents
        if (rightOpponentsActive) {
            // Left-side opponents are also drawn under the right-side flag. Their sprite
            // positions, which the tests in run use, are updated only here.
            for (int i = 0; i <= 5; i++) {
                opponentSprites[i].setPosition(opponentX[i], opponentY[i]);
                opponentSprites[i].paint(graphics);
                opponentCollisionSprites[i].setPosition(opponentX[i], opponentY[i]);
                opponentCollisionSprites[i].paint(graphics);
            }
            for (int i = 0; i <= 5; i++) {
                opponentLeftSprites[i].setPosition(opponentLeftX[i], opponentLeftY[i]);
                opponentLeftSprites[i].paint(graphics);
                opponentLeftCollisionSprites[i].setPosition(opponentLeftX[i], opponentLeftY[i]);
                opponentLeftCollisionSprites[i].paint(graphics);
            }
        }
        // Dead sprites are placed and painted every time, but only those that a death animation
        // made visible appear. They take the live opponent's x, which keeps moving, so the dead
        // body drifts with it.
        for (int i = 0; i <= 5; i++) {
            opponentDeadSprites[i].setPosition(opponentX[i], opponentY[i]);
            opponentDeadSprites[i].paint(graphics);
            opponentLeftDeadSprites[i].setPosition(opponentLeftX[i], opponentLeftY[i]);
            opponentLeftDeadSprites[i].paint(graphics);
        }

        // Bullets
        for (int i = 0; i <= 5; i++) {
            // Each sprite is painted before it is moved, so the bullet on screen lags one pass
            // behind its array position, while the tests in run use the new position.
            goliRightSprites[i].paint(graphics);
            goliRightSprites[i].setPosition(goliRightX[i], goliRightY[i]);
        }
        for (int i = 0; i <= 5; i++) {
            goliLeftSprites[i].paint(graphics);
            goliLeftSprites[i].setPosition(goliLeftX[i], goliLeftY[i]);
        }
        for (int i = 0; i <= 5; i++) {
            enemyBulletRightSprites[i].paint(graphics);
            enemyBulletRightSprites[i].setPosition(enemyBulletRightX[i], enemyBulletRightY[i]);
        }
        for (int i = 0; i <= 5; i++) {
            dragGunSprites[i].paint(graphics);
            dragGunSprites[i].setPosition(dragGunX[i], dragGunY[i]);
        }
        for (int i = 0; i <= 5; i++) {
            enemyBulletLeftSprites[i].paint(graphics);
            enemyBulletLeftSprites[i].setPosition(enemyBulletLeftX[i], enemyBulletLeftY[i]);
        }

        // Hole left by the rocket
        if (holeVisible) {
            // The kill mask follows the hole only while the hole shows; after that it stays at its
            // last place.
            holeSprite.setPosition(holeX, holeY);
            holeSprite.paint(graphics);
            holeCollisionSprite.setPosition(holeX + 47, holeY + 15);
            holeCollisionSprite.paint(graphics);
        }
        if (rocketActive) {
            // The rocket keeps the plane's x + 50 while it falls, so it drifts right with the
            // plane.
            rocketSprite.setPosition(planeX + 50, rocketY);
            rocketSprite.setVisible(true);
            rocketSprite.paint(graphics);
        }
        // The plane and the explosion are painted last, over everything else; the loop sets the
        // plane's position.
        planeSprite.paint(graphics);
        explosionSprites[0].paint(graphics);
    }

    // Implements Runnable
    public void run() {
        // The loop ends once hideNotify clears gameThread or it points to another thread. The test
        // is made here and again right after the pass's paint.
        while (Thread.currentThread() == gameThread) {
            // The plane and a flying rocket advance on every pass, even when the update block is
            // skipped. At one pixel per three passes, a plane going from about 0 to 420 takes
            // about 1260 passes.
            tick++;
            if (tick % 3 == 0) {
                planeX++;
            }
            if (rocketActive) rocketY++;
            // Until this level is the screen shown, repaint() is ignored and the host's first
            // paint of the screen could run during the checks.
            boolean shown = running && isShown();
            if (shown) {
                // repaint only requests a paint, which runs on the UI thread; the paint places the
                // sprites, so it finishes before this pass checks collisions.
                repaint();
                serviceRepaints();
            }
            // hideNotify drops the sprites under the same lock, so it waits for this tick to end.
            if (shown) synchronized (this) {
                // Re-checked under the lock. If hideNotify ran while this pass waited for the
                // paint, gameThread is already null and the pass leaves before touching the
                // cleared sprites.
                if (Thread.currentThread() != gameThread) break;

                // Update player running animation
                if (runTicks % 8 == 0 && scrolling) {
                    // Run frames advance every eighth pass, and only while scrolling. A frame that
                    // reaches 4 is sent back to 0 below, so frames 0 to 3 cycle.
                    playerRunSprite.nextFrame();
                    playerCollisionSprite.nextFrame();
                }
                runTicks++;

                // Background scrolling
                if (scrolling) {
                    // Scrolling moves the world 2 px per pass. The pickup wraps from -640 to 2000
                    // and comes back later, while the hole is simply switched off past -160.
                    backgroundScrollX -= 2;
                    if (backgroundScrollX <= -640) {
                        backgroundScrollX = 0;
                    }
                    goliX -= 2;
                    if (goliX <= -640) {
                        goliX = 2000;
                    }
                    holeX -= 2;
                    if (holeX <= -160) {
                        holeVisible = false;
                    }
                }

                if (playerRunSprite.getFrame() == 4) playerRunSprite.setFrame(0);
                if (playerCollisionSprite.getFrame() == 4) playerCollisionSprite.setFrame(0);

                // Set stand sprite frame
                if (!scrolling) {
                    // Standing uses frame 5. The jump blocks below run later and replace it with
                    // frame 2.
                    playerRunSprite.setFrame(5);
                    playerCollisionSprite.setFrame(5);
                }

                // Update jump state
                if (jumpingUp) {
                    // Use jump frame (frame 2)
                    playerRunSprite.setFrame(2);
                    playerCollisionSprite.setFrame(2);

                    // Move player up
                    playerY--;
                    // A jump carries the world forward 2 px per pass on its own. If right is
                    // pressed during the rise, the scroll block adds another 2 px, giving 4 px per
                    // pass.
                    backgroundScrollX -= 2;
                    if (backgroundScrollX <= -640) {
                        backgroundScrollX = 0;
                    }
                    holeX -= 2;
                    if (holeX <= -160) {
                        holeVisible = false;
                    }

                    // The rise from 110 to 50 takes 60 passes.
                    if (playerY <= 50) {
                        jumpingUp = false;
                        jumpingDown = true;
                    }
                }
                if (jumpingDown) {
                    // Use jump frame (frame 2)
                    playerRunSprite.setFrame(2);
                    playerCollisionSprite.setFrame(2);

                    // Move player down
                    playerY++;
                    backgroundScrollX -= 2;
                    if (backgroundScrollX <= -640) {
                        backgroundScrollX = 0;
                    }
                    holeX -= 2;
                    if (holeX <= -160) {
                        holeVisible = false;
                    }

                    // The fall runs 1 px per pass until playerY is back at its start, 110, which
                    // takes 60 passes from 50. scrolling is cleared on every falling pass, so
                    // holding right does not scroll during the fall.
                    if (playerY >= 110) {
                        jumpingDown = false;
                        System.out.println("e777777777777777");
                    }
                    // Clearing jumpingUp here makes a jump press during the fall harmless: on that
                    // pass the rise step is undone by the fall step, and the rise is then dropped.
                    jumpingUp = false;
                    scrolling = false;
                }

                // Move opponents and enemy bullets every other tick
                if (moveTicks % 2 == 0) {
                    // moveTicks also rises after the left spawn roll below, so it gains two per
                    // pass and is even here on every pass. Opponents thus move 2 px and enemy
                    // bullets 4 px on every pass.
                    for (int opponentIndex = 0; opponentIndex <= 5; opponentIndex++) {
                        opponentX[opponentIndex] -= 2;
                    }
                    for (int opponentIndex = 0; opponentIndex <= 5; opponentIndex++) {
                        opponentLeftX[opponentIndex] += 2;
                    }
                    for (int bulletIndex = 0; bulletIndex <= 5; bulletIndex++) {
                        enemyBulletRightX[bulletIndex] -= 4;
                    }
                    for (int bulletIndex = 0; bulletIndex <= 5; bulletIndex++) {
                        enemyBulletLeftX[bulletIndex] += 4;
                    }
                }
                moveTicks++;

                // Update enemies sprite frames
                if (opponentFrameTicks % 8 == 0) {
                    final int enemyFrameCount = 3; // 0..2
                    // All twelve live and mask sprites step together every eighth pass, hidden
                    // ones included, so each mask stays on the same frame as its live sprite.
                    for (int opponentIndex = 0; opponentIndex <= 5; opponentIndex++) {
                        opponentSprites[opponentIndex].nextFrame();
                        opponentCollisionSprites[opponentIndex].nextFrame();
                        if (opponentSprites[opponentIndex].getFrame() == enemyFrameCount) {
                            opponentSprites[opponentIndex].setFrame(0);
                        }
                        if (opponentCollisionSprites[opponentIndex].getFrame() == enemyFrameCount) {
                            opponentCollisionSprites[opponentIndex].setFrame(0);
                        }

                        // Update left-side enemies
                        opponentLeftSprites[opponentIndex].nextFrame();
                        opponentLeftCollisionSprites[opponentIndex].nextFrame();
                        if (opponentLeftSprites[opponentIndex].getFrame() == enemyFrameCount) {
                            opponentLeftSprites[opponentIndex].setFrame(0);
                        }
                        if (opponentLeftCollisionSprites[opponentIndex].getFrame() == enemyFrameCount) {
                            opponentLeftCollisionSprites[opponentIndex].setFrame(0);
                        }
                    }
                }
                opponentFrameTicks++;

                // Spawn enemies and enemy bullets at intervals
                if (spawnTicks % 6 == 0) {
                    // One roll is made every sixth pass, and a multiple of 10 counts as a hit. A
                    // hit always raises the shot count, but it raises the spawn count and the draw
                    // flag only while no boss is active.
                    randomRoll = randomSource.nextInt(0, 10);
                    if (randomRoll % 10 == 0) {
                        if (!bossActive) {
                            rightOpponentsActive = true;
                            rightSpawnCount++;
                        }
                        rightSpawnPending = true;
                        rightShotCount++;
                    }
                }
                spawnTicks++;

                // Show right-side opponents and their collision sprites at specific spawn counts
                if (rightOpponentsActive) {
                    // A slot is placed while the count equals its value, and the count changes
                    // only on a hit, so the slot is re-placed on every pass until the next hit.
                    // Opponent 0 thus returns to x 450 after each 2 px step until the count
                    // reaches 2. Later slots start further right, from 650 to 1650.
                    if (rightSpawnCount == 1) {
                        opponentX[0] = 450; opponentY[0] = 110;
                        opponentSprites[0].setVisible(true);
                        opponentCollisionSprites[0].setVisible(true);
                    }
                    if (rightSpawnCount == 10) {
                        opponentX[1] = 650; opponentY[1] = 110;
                        opponentSprites[1].setVisible(true);
                        opponentCollisionSprites[1].setVisible(true);
                    }
                    if (rightSpawnCount == 20) {
                        opponentX[2] = 850; opponentY[2] = 110;
                        opponentSprites[2].setVisible(true);
                        opponentCollisionSprites[2].setVisible(true);
                    }
                    if (rightSpawnCount == 30) {
                        opponentX[3] = 1250; opponentY[3] = 110;
                        opponentSprites[3].setVisible(true);
                        opponentCollisionSprites[3].setVisible(true);
                    }
                    if (rightSpawnCount == 40) {
                        opponentX[4] = 1450; opponentY[4] = 110;
                        opponentSprites[4].setVisible(true);
                        opponentCollisionSprites[4].setVisible(true);
                    }
                    if (rightSpawnCount == 50) {
                        opponentX[5] = 1650; opponentY[5] = 110;
                        opponentSprites[5].setVisible(true);
                        opponentCollisionSprites[5].setVisible(true);
                    }
                }

                // Shoot enemy bullets (right side) at specific shot counts
                if (rightSpawnPending) {
                    if (rightShotCount == 1) {
                        // Shots copy the opponent sprite's painted position. With opponent 0 at
                        // 450, 110 the bullet starts at 437, 130, and like the opponent it is
                        // pinned there while the count stays at 1.
                        enemyBulletRightX[0] = opponentSprites[0].getX() - 13;
                        enemyBulletRightY[0] = opponentSprites[0].getY() + 20;
                        enemyBulletRightSprites[0].setVisible(true);
                    }
                    if (rightShotCount == 10) {
                        enemyBulletRightX[1] = opponentSprites[1].getX() - 13;
                        enemyBulletRightY[1] = opponentSprites[1].getY() + 20;
                        enemyBulletRightSprites[1].setVisible(true);
                    }
                    if (rightShotCount == 20) {
                        enemyBulletRightX[2] = opponentSprites[2].getX() - 13;
                        enemyBulletRightY[2] = opponentSprites[2].getY() + 20;
                        enemyBulletRightSprites[2].setVisible(true);
                    }
                    if (rightShotCount == 30) {
                        enemyBulletRightX[3] = opponentSprites[3].getX() - 13;
                        enemyBulletRightY[3] = opponentSprites[3].getY() + 20;
                        enemyBulletRightSprites[3].setVisible(true);
                    }
                    if (rightShotCount == 40) {
                        enemyBulletRightX[4] = opponentSprites[4].getX() - 13;
                        enemyBulletRightY[4] = opponentSprites[4].getY() + 20;
                        enemyBulletRightSprites[4].setVisible(true);
                    }
                    if (rightShotCount == 50) {
                        enemyBulletRightX[5] = opponentSprites[5].getX() - 13;
                        enemyBulletRightY[5] = opponentSprites[5].getY() + 20;
                        enemyBulletRightSprites[5].setVisible(true);
                    }
                }

                // Spawn left-side opponents
                if (moveTicks % 7 == 0) {
                    // moveTicks is odd at this point, so a multiple of 7 comes up once every seven
                    // passes, and that is when the left roll is made.
                    leftRoll = randomSource.nextInt(0, 10);
                    if (leftRoll % 10 == 0) {
                        if (!bossActive) {
                            leftSpawnActive = true;
                            leftSpawnCount++;
                        }
                        leftSpawnPending = true;
                        leftShotCount++;
                    }
                }
                moveTicks++;

                // Show left-side opponents at specific spawn counts
                if (leftSpawnActive) {
                    if (leftSpawnCount == 1) {
                        // Left slots start off the left edge, from -50 out to -600, and walk right
                        // 2 px per pass. As on the right, a slot is re-placed on every pass while
                        // its count value holds.
                        opponentLeftX[0] = -50; opponentLeftY[0] = 110;
                        opponentLeftSprites[0].setVisible(true);
                        opponentLeftCollisionSprites[0].setVisible(true);
                    }
                    if (leftSpawnCount == 10) {
                        opponentLeftX[1] = -100; opponentLeftY[1] = 110;
                        opponentLeftSprites[1].setVisible(true);
                        opponentLeftCollisionSprites[1].setVisible(true);
                    }
                    if (leftSpawnCount == 20) {
                        opponentLeftX[2] = -200; opponentLeftY[2] = 110;
                        opponentLeftSprites[2].setVisible(true);
                        opponentLeftCollisionSprites[2].setVisible(true);
                    }
                    if (leftSpawnCount == 30) {
                        opponentLeftX[3] = -300; opponentLeftY[3] = 110;
                        opponentLeftSprites[3].setVisible(true);
                        opponentLeftCollisionSprites[3].setVisible(true);
                    }
                    if (leftSpawnCount == 40) {
                        opponentLeftX[4] = -500; opponentLeftY[4] = 110;
                        opponentLeftSprites[4].setVisible(true);
                        opponentLeftCollisionSprites[4].setVisible(true);
                    }
                    if (leftSpawnCount == 50) {
                        opponentLeftX[5] = -600; opponentLeftY[5] = 110;
                        opponentLeftSprites[5].setVisible(true);
                        opponentLeftCollisionSprites[5].setVisible(true);
                    }
                }

                // Shoot enemy bullets (left side) at specific shot counts
                if (leftSpawnPending) {
                    if (leftShotCount == 1) {
                        // Left shots start 15 px right of and 20 px below the opponent's painted
                        // position and fly right 4 px per pass.
                        enemyBulletLeftX[0] = opponentLeftSprites[0].getX() + 15;
                        enemyBulletLeftY[0] = opponentLeftSprites[0].getY() + 20;
                        enemyBulletLeftSprites[0].setVisible(true);
                    }
                    if (leftShotCount == 10) {
                        enemyBulletLeftX[1] = opponentLeftSprites[1].getX() + 15;
                        enemyBulletLeftY[1] = opponentLeftSprites[1].getY() + 20;
                        enemyBulletLeftSprites[1].setVisible(true);
                    }
                    if (leftShotCount == 20) {
                        enemyBulletLeftX[2] = opponentLeftSprites[2].getX() + 15;
                        enemyBulletLeftY[2] = opponentLeftSprites[2].getY() + 20;
                        enemyBulletLeftSprites[2].setVisible(true);
                    }
                    if (leftShotCount == 30) {
                        enemyBulletLeftX[3] = opponentLeftSprites[3].getX() + 15;
                        enemyBulletLeftY[3] = opponentLeftSprites[3].getY() + 20;
                        enemyBulletLeftSprites[3].setVisible(true);
                    }
                    if (leftShotCount == 40) {
                        enemyBulletLeftX[4] = opponentLeftSprites[4].getX() + 15;
                        enemyBulletLeftY[4] = opponentLeftSprites[4].getY() + 20;
                        enemyBulletLeftSprites[4].setVisible(true);
                    }
                    if (leftShotCount == 50) {
                        enemyBulletLeftX[5] = opponentLeftSprites[5].getX() + 15;
                        enemyBulletLeftY[5] = opponentLeftSprites[5].getY() + 20;
                        enemyBulletLeftSprites[5].setVisible(true);
                    }
                }

                // Restart the right-side spawn cycle
                if (rightSpawnCount >= 50) {
                    // The count that placed slot 5 is reset on the same pass, so slot 5 is placed
                    // once, and the next hit re-places slot 0 at 450. During the boss the spawn
                    // count stays put, so this reset does not run and the shot count can pass 50,
                    // after which no shot slot matches.
                    rightSpawnCount = 0;
                    rightShotCount = 0;
                }

                // Restart the left-side spawn cycle
                if (leftSpawnCount >= 50) {
                    leftSpawnCount = 0;
                    leftShotCount = 0;
                }

                // Move player bullets every other tick
                if (animTicks % 2 == 0) {
                    // Without a hit animation, animTicks gains one per pass, so bullets move 4 px
                    // every other pass. While one hit animation runs it gains two per pass, so
                    // this even test gives the same answer on every pass: the bullets either move
                    // on each pass or hold still until the animation ends.
                    for (int goliIndex = 0; goliIndex <= 5; goliIndex++) {
                        goliRightX[goliIndex] += 4;
                    }
                    for (int goliIndex = 0; goliIndex <= 5; goliIndex++) {
                        goliLeftX[goliIndex] -= 4;
                    }
                }
                animTicks++;

                // Bullet HUD: each fire consumes one icon.
                if (fireHudPending) {
                    // Only one pending flag exists, so two fire presses between passes add only
                    // one here, and bulletHudCount can fall behind fireCount.
                    bulletHudCount++;
                }
                // These are thresholds, not exact matches, so each icon stays hidden as the count
                // grows. At 6 the row is empty, and counts above 6 change nothing.
                if (bulletHudCount >= 1) { bulletIcon1Hidden = true; fireHudPending = false; }
                if (bulletHudCount >= 2) { bulletIcon2Hidden = true; fireHudPending = false; }
                if (bulletHudCount >= 3) { bulletIcon3Hidden = true; fireHudPending = false; }
                if (bulletHudCount >= 4) { bulletIcon4Hidden = true; fireHudPending = false; }
                if (bulletHudCount >= 5) { bulletIcon5Hidden = true; fireHudPending = false; }
                if (bulletHudCount >= 6) { bulletIcon6Hidden = true; fireHudPending = false; }

                // Shoot user bullets (right side)
                if (shootRightPending) {
                    // fireCount counts fire presses, and the Nth press launches slot N−1, 81 px
                    // right of and 20 px below the run sprite's painted position. Channel 2 is
                    // stopped first so each shot restarts its sound. A count above 6 matches no
                    // slot, so the request stays pending until an ammo pickup resets the count.
                    if (fireCount == 1) {
                        midlet.stopSound(2);
                        midlet.playSound(2);
                        goliRightX[0] = playerRunSprite.getX() + 81;
                        goliRightY[0] = playerRunSprite.getY() + 20;
                        goliRightSprites[0].setVisible(true);
                        shootRightPending = false;
                    }
                    if (fireCount == 2) {
                        midlet.stopSound(2);
                        midlet.playSound(2);
                        goliRightX[1] = playerRunSprite.getX() + 81;
                        goliRightY[1] = playerRunSprite.getY() + 20;
                        goliRightSprites[1].setVisible(true);
                        shootRightPending = false;
                    }
                    if (fireCount == 3) {
                        midlet.stopSound(2);
                        midlet.playSound(2);
                        goliRightX[2] = playerRunSprite.getX() + 81;
                        goliRightY[2] = playerRunSprite.getY() + 20;
                        goliRightSprites[2].setVisible(true);
                        shootRightPending = false;
                    }
                    if (fireCount == 4) {
                        midlet.stopSound(2);
                        midlet.playSound(2);
                        goliRightX[3] = playerRunSprite.getX() + 81;
                        goliRightY[3] = playerRunSprite.getY() + 20;
                        goliRightSprites[3].setVisible(true);
                        shootRightPending = false;
                    }
                    if (fireCount == 5) {
                        midlet.stopSound(2);
                        midlet.playSound(2);
                        goliRightX[4] = playerRunSprite.getX() + 81;
                        goliRightY[4] = playerRunSprite.getY() + 20;
                        goliRightSprites[4].setVisible(true);
                        shootRightPending = false;
                    }
                    if (fireCount == 6) {
                        midlet.stopSound(2);
                        midlet.playSound(2);
                        goliRightX[5] = playerRunSprite.getX() + 81;
                        goliRightY[5] = playerRunSprite.getY() + 20;
                        goliRightSprites[5].setVisible(true);
                        shootRightPending = false;
                    }
                }

                // Shoot user bullets (left side)
                if (shootLeftPending) {
                    if (fireCount == 1) {
                        midlet.stopSound(2);
                        midlet.playSound(2);
                        // Left shots also start from playerRunSprite, whose position paint updates
                        // only in the right-facing pose. They fly left 4 px per bullet step.
                        goliLeftX[0] = playerRunSprite.getX();
                        goliLeftY[0] = playerRunSprite.getY() + 20;
                        goliLeftSprites[0].setVisible(true);
                        shootLeftPending = false;
                    }
                    if (fireCount == 2) {
                        midlet.stopSound(2);
                        midlet.playSound(2);
                        goliLeftX[1] = playerRunSprite.getX();
                        goliLeftY[1] = playerRunSprite.getY() + 20;
                        goliLeftSprites[1].setVisible(true);
                        shootLeftPending = false;
                    }
                    if (fireCount == 3) {
                        midlet.stopSound(2);
                        midlet.playSound(2);
                        goliLeftX[2] = playerRunSprite.getX();
                        goliLeftY[2] = playerRunSprite.getY() + 20;
                        goliLeftSprites[2].setVisible(true);
                        shootLeftPending = false;
                    }
                    if (fireCount == 4) {
                        midlet.stopSound(2);
                        midlet.playSound(2);
                        goliLeftX[3] = playerRunSprite.getX();
                        goliLeftY[3] = playerRunSprite.getY() + 20;
                        goliLeftSprites[3].setVisible(true);
                        shootLeftPending = false;
                    }
                    if (fireCount == 5) {
                        midlet.stopSound(2);
                        midlet.playSound(2);
                        goliLeftX[4] = playerRunSprite.getX();
                        goliLeftY[4] = playerRunSprite.getY() + 20;
                        goliLeftSprites[4].setVisible(true);
                        shootLeftPending = false;
                    }
                    if (fireCount == 6) {
                        midlet.stopSound(2);
                        midlet.playSound(2);
                        goliLeftX[5] = playerRunSprite.getX();
                        goliLeftY[5] = playerRunSprite.getY() + 20;
                        goliLeftSprites[5].setVisible(true);
                        shootLeftPending = false;
                    }
                }
                // While the boss fires, ammo cycles: after the sixth shot the count restarts at 0,
                // so the seventh press launches slot 0 again. The ammo icons are not drawn in this
                // phase.
                if (progressRedActive && fireCount >= 6) {
                    fireCount = 0;
                }

                // Reset bullet HUD when requested
                if (resetRequested) {
                    // The reset runs on the pass after the pickup, because the pickup test comes
                    // after this block.
                    fireCount = 0;
                    bulletHudCount = 0;
                    bulletIcon1Hidden = false;
                    bulletIcon2Hidden = false;
                    bulletIcon3Hidden = false;
                    bulletIcon4Hidden = false;
                    bulletIcon5Hidden = false;
                    bulletIcon6Hidden = false;
                    resetRequested = false;
                }

                // Ammo pickup: refill bullets and move the pickup away
                if (playerRunSprite.collidesWith(goliSprite, true)) {
                    // The pickup jumps to x 2000, so 2000 px of scrolling pass before it comes
                    // back. Ducking or facing left hides the run sprite, which makes this test
                    // fail.
                    resetRequested = true;
                    goliX = 2000;
                }

                // Dragon fire collisions with user bullets (right)
                if (progressRedActive) {
                    for (int goliIndex = 0; goliIndex <= 5; goliIndex++) {
                        // Each bullet that overlaps the fire sprite is hidden, so it counts only
                        // once. goliHitFlag is set and cleared within this step, so goliHitCount
                        // alone carries the count.
                        if (goliRightSprites[goliIndex].collidesWith(dragFireSprite, true)) {
                            goliRightSprites[goliIndex].setVisible(false);
                            goliHitFlag = true;
                            if (goliHitFlag) {
                                goliHitCount++;
                            }
                            goliHitFlag = false;
                        }
                    }
                }

                // N boss hits hide boss segments 1 to N, and the flags stay set because the
                // thresholds are re-checked on every pass.
                if (goliHitCount >= 1) { progressSeg1Hidden = true; goliHitFlag = false; }
                if (goliHitCount >= 2) { progressSeg2Hidden = true; goliHitFlag = false; }
                if (goliHitCount >= 3) { progressSeg3Hidden = true; goliHitFlag = false; }
                if (goliHitCount >= 4) { progressSeg4Hidden = true; goliHitFlag = false; }
                if (goliHitCount >= 5) { progressSeg5Hidden = true; goliHitFlag = false; }
                if (goliHitCount >= 6) { progressSeg6Hidden = true; goliHitFlag = false; }
                if (goliHitCount >= 7) { progressSeg7Hidden = true; goliHitFlag = false; }
                if (goliHitCount >= 8) { progressSeg8Hidden = true; goliHitFlag = false; }
                if (goliHitCount >= 9) { progressSeg9Hidden = true; goliHitFlag = false; }
                if (goliHitCount >= 10) { progressSeg10Hidden = true; goliHitFlag = false; }
                if (goliHitCount >= 11) {
                    progressSeg11Hidden = true; goliHitFlag = false;
                }
                if (goliHitCount >= 12) {
                    progressSeg12Hidden = true; goliHitFlag = false;
                    // boss destroyed
                    gameState = 4;
                    // With running false, the loop idles from the next pass, so LevelCom is called
                    // once; the rest of this pass still runs.
                    running = false;
                    midlet.LevelCom();
                }

                // Boss bullets hitting the player
                for (int dragGunCollisionIndex = 0; dragGunCollisionIndex <= 5; dragGunCollisionIndex++) {
                    // Each boss bullet that hits the right-facing mask is hidden and adds one to
                    // rightHitCount, which counts hits from every source.
                    if (dragGunSprites[dragGunCollisionIndex].collidesWith(playerCollisionSprite, true)) {
                        // hit indicator
                        dragGunSprites[dragGunCollisionIndex].setVisible(false);
                        hitStandFlash = true;
                        rightHitPending = true;
                        if (rightHitPending) { rightHitCount++; }
                        // reset pending
                        rightHitPending = false;
                    }
                }

                // Player facing right runs into right-side opponents
                for (int opponentIndex = 0; opponentIndex <= 5; opponentIndex++) {
                    // Running into an opponent removes it and its bullet and costs one hit. It is
                    // not counted as a kill, because enemyHitThisFrame is set only by bullet hits.
                    if (playerRunSprite.collidesWith(opponentCollisionSprites[opponentIndex], true)) {
                        opponentCollisionSprites[opponentIndex].setVisible(false);
                        opponentSprites[opponentIndex].setVisible(false);
                        enemyBulletRightSprites[opponentIndex].setVisible(false);
                        // hit indicator
                        hitStandFlash = true;
                        rightHitPending = true;
                        if (rightHitPending) { rightHitCount++; }
                        // reset pending
                        rightHitPending = false;
                    }
                }

                // Player facing right runs into left-side opponents
                for (int opponentIndex = 0; opponentIndex <= 5; opponentIndex++) {
                    if (playerRunSprite.collidesWith(opponentLeftCollisionSprites[opponentIndex], true)) {
                        System.out.println("222222222222222222222222");
                        opponentLeftCollisionSprites[opponentIndex].setVisible(false);
                        opponentLeftSprites[opponentIndex].setVisible(false);
                        enemyBulletLeftSprites[opponentIndex].setVisible(false);
                        // hit indicator
                        hitStandFlash = true;
                        rightHitPending = true;
                        if (rightHitPending) { rightHitCount++; }
                        // reset pending
                        rightHitPending = false;
                    }
                }

                // Player facing left runs into right-side opponents
                for (int opponentIndex = 0; opponentIndex <= 5; opponentIndex++) {
                    // The mirrored body is visible only in the left-facing pose, so these two
                    // loops act only then, and their hits start the mirrored hit animation
                    // instead.
                    if (playerRunMirroredSprite.collidesWith(opponentCollisionSprites[opponentIndex], true)) {
                        System.out.println("33333333333333333333333");
                        opponentCollisionSprites[opponentIndex].setVisible(false);
                        opponentSprites[opponentIndex].setVisible(false);
                        enemyBulletRightSprites[opponentIndex].setVisible(false);
                        // hit indicator
                        hitDuckFlash = true;
                        rightHitPending = true;
                        if (rightHitPending) { rightHitCount++; }
                        // reset pending
                        rightHitPending = false;
                    }
                }

                // Player facing left runs into left-side opponents
                for (int opponentIndex = 0; opponentIndex <= 5; opponentIndex++) {
                    if (playerRunMirroredSprite.collidesWith(opponentLeftCollisionSprites[opponentIndex], true)) {
                        System.out.println("444444444444444444444444444444444");
                        opponentLeftCollisionSprites[opponentIndex].setVisible(false);
                        opponentLeftSprites[opponentIndex].setVisible(false);
                        enemyBulletLeftSprites[opponentIndex].setVisible(false);
                        // hit indicator
                        hitDuckFlash = true;
                        rightHitPending = true;
                        if (rightHitPending) { rightHitCount++; }
                        // reset pending
                        rightHitPending = false;
                    }
                }

                // Check collisions between right enemy bullets and player facing right
                if (!ducking) {
                    // Ducking skips the tests against the right-facing mask, and in the down pose
                    // paint also hides that mask.
                    for (int bulletIndex = 0; bulletIndex <= 5; bulletIndex++) {
                        if (enemyBulletRightSprites[bulletIndex].collidesWith(playerCollisionSprite, true)) {
                            System.out.println("555555555555555555555555");
                            enemyBulletRightSprites[bulletIndex].setVisible(false);

                            // hit indicator
                            hitStandFlash = true;
                            rightHitPending = true;
                            if (rightHitPending) { rightHitCount++; }
                            // reset pending
                            rightHitPending = false;
                        }
                    }
                }

                // Check collisions between left enemy bullets and player facing right
                if (!ducking) {
                    for (int bulletIndex = 0; bulletIndex <= 5; bulletIndex++) {
                        if (enemyBulletLeftSprites[bulletIndex].collidesWith(playerCollisionSprite, true)) {
                            System.out.println("66666666666666666666666");
                            enemyBulletLeftSprites[bulletIndex].setVisible(false);

                            // hit indicator
                            hitStandFlash = true;
                            rightHitPending = true;
                            if (rightHitPending) { rightHitCount++; }
                            // reset pending
                            rightHitPending = false;
                        }
                    }
                }

                // Check collisions between right enemy bullets and player facing left
                if (!aimingUp) {
                    // aimingUp does the same for the left-facing mask.
                    for (int bulletIndex = 0; bulletIndex <= 5; bulletIndex++) {
                        if (enemyBulletRightSprites[bulletIndex].collidesWith(playerCollisionMirroredSprite, true)) {
                            System.out.println("77777777777777777777777777");
                            enemyBulletRightSprites[bulletIndex].setVisible(false);

                            // hit indicator
                            hitDuckFlash = true;
                            rightHitPending = true;
                            if (rightHitPending) { rightHitCount++; }
                            // reset pending
                            rightHitPending = false;
                        }
                    }
                }

                // Check collisions between left enemy bullets and player facing left
                if (!aimingUp) {
                    for (int bulletIndex = 0; bulletIndex <= 5; bulletIndex++) {
                        if (enemyBulletLeftSprites[bulletIndex].collidesWith(playerCollisionMirroredSprite, true)) {
                            System.out.println("888888888888888888888888888888888");
                            enemyBulletLeftSprites[bulletIndex].setVisible(false);

                            // hit indicator
                            hitDuckFlash = true;
                            rightHitPending = true;
                            if (rightHitPending) { rightHitCount++; }
                            // reset pending
                            rightHitPending = false;
                        }
                    }
                }

                // Update player HUD segments based on hits
                if (rightHitCount >= 2) { hudSegment12Hidden = true; rightHitPending = false; }
                // Two hits per segment: at rightHitCount 7, segments 12, 11 and 10 are hidden. The
                // checks repeat on every pass, so the flags stay set.
                if (rightHitCount >= 4) { hudSegment11Hidden = true; rightHitPending = false; }
                if (rightHitCount >= 6) { hudSegment10Hidden = true; rightHitPending = false; }
                if (rightHitCount >= 8) { hudSegment9Hidden = true; rightHitPending = false; }
                if (rightHitCount >= 10) { hudSegment8Hidden = true; rightHitPending = false; }
                if (rightHitCount >= 12) { hudSegment7Hidden = true; rightHitPending = false; }
                if (rightHitCount >= 14) { hudSegment6Hidden = true; rightHitPending = false; }
                if (rightHitCount >= 16) { hudSegment5Hidden = true; rightHitPending = false; }
                if (rightHitCount >= 18) { hudSegment4Hidden = true; rightHitPending = false; }
                if (rightHitCount >= 20) { hudSegment3Hidden = true; rightHitPending = false; }
                if (rightHitCount >= 22) { hudSegment2Hidden = true; rightHitPending = false; }
                if (rightHitCount >= 24) {
                    hudSegment1Hidden = true; rightHitPending = false;
                    // Player dies
                    gameState = 4;
                    // As at the end of the level, clearing running makes this call happen once and
                    // idles the loop.
                    running = false;
                    midlet.GameOver();
                }

                // Handle standing hit flash animation
                if (hitStandFlash) {
                    // touchTicks rises when animTicks reaches a multiple of 5. While one hit
                    // animation runs, animTicks gains two per pass, so touchTicks rises once every
                    // five passes and the animation lasts about 21 to 25 passes.
                    if (animTicks % 5 == 0) {
                        touchTicks++;
                    }
                    animTicks++;
                    System.out.println("HHHHHHHHHHHHHHHHHHHHHHHH" + touchTicks);
                    // Both this block and paint set the touch sprite's visibility; paint draws it
                    // at the player's x + 10.
                    touchSprite.setVisible(true);
                    touchSprite.setFrame(1);
                    if (touchTicks >= 5) {
                        touchTicks = 0;
                        touchSprite.setVisible(false);
                        hitStandFlash = false;
                    }
                }

                // Handle mirrored hit flash animation
                if (hitDuckFlash) {
                    if (animTicks % 5 == 0) {
                        mirrorTouchTicks++;
                    }
                    animTicks++;
                    System.out.println("HHHHHHHHHHHHHHHHHHHHHHHH" + mirrorTouchTicks);
                    touchMirroredSprite.setVisible(true);
                    touchMirroredSprite.setFrame(1);
                    if (mirrorTouchTicks >= 5) {
                        mirrorTouchTicks = 0;
                        touchMirroredSprite.setVisible(false);
                        hitDuckFlash = false;
                    }
                }

                // Left-flying player bullets hitting left-side opponents
                for (int goliIndex = 0; goliIndex <= 5; goliIndex++) {
                    // The break leaves the whole bullet loop at the first hit, so at most one left
                    // opponent is marked per pass. Marked opponents drop out of later tests
                    // because their masks are hidden below.
                    if (goliLeftSprites[goliIndex].collidesWith(opponentLeftCollisionSprites[0], true)) {
                        leftEnemy0Hit = true; enemyHitThisFrame = true;
                        enemyBulletLeftSprites[0].setVisible(false);
                        break;
                    }
                    if (goliLeftSprites[goliIndex].collidesWith(opponentLeftCollisionSprites[1], true)) {
                        leftEnemy1Hit = true; enemyHitThisFrame = true;
                        enemyBulletLeftSprites[1].setVisible(false);
                        break;
                    }
                    if (goliLeftSprites[goliIndex].collidesWith(opponentLeftCollisionSprites[2], true)) {
                        leftEnemy2Hit = true; enemyHitThisFrame = true;
                        enemyBulletLeftSprites[2].setVisible(false);
                        break;
                    }
                    if (goliLeftSprites[goliIndex].collidesWith(opponentLeftCollisionSprites[3], true)) {
                        leftEnemy3Hit = true; enemyHitThisFrame = true;
                        enemyBulletLeftSprites[3].setVisible(false);
                        break;
                    }
                    if (goliLeftSprites[goliIndex].collidesWith(opponentLeftCollisionSprites[4], true)) {
                        leftEnemy4Hit = true; enemyHitThisFrame = true;
                        enemyBulletLeftSprites[4].setVisible(false);
                        break;
                    }
                    if (goliLeftSprites[goliIndex].collidesWith(opponentLeftCollisionSprites[5], true)) {
                        leftEnemy5Hit = true; enemyHitThisFrame = true;
                        enemyBulletLeftSprites[5].setVisible(false);
                        break;
                    }
                }

                // enemy death logic
                if (leftEnemy0Hit) {
                    // A death takes 8 passes. The live sprite and mask are hidden, every
                    // left-flying player bullet disappears, and the dead sprite steps a frame when
                    // the shared frameTicks is a multiple of 3, capped at frame 3.
                    enemy0DeadTicks++;
                    opponentLeftSprites[0].setVisible(false);
                    opponentLeftCollisionSprites[0].setVisible(false);
                    for (int bulletIndex = 0; bulletIndex <= 5; bulletIndex++) {
                        goliLeftSprites[bulletIndex].setVisible(false);
                    }
                    opponentLeftDeadSprites[0].setVisible(true);
                    if (frameTicks % 3 == 0) opponentLeftDeadSprites[0].nextFrame();
                    frameTicks++;
                    if (opponentLeftDeadSprites[0].getFrame() >= 3) opponentLeftDeadSprites[0].setFrame(3);
                    // After 8 passes the dead sprite hides. The slot shows again when its spawn
                    // placement next runs, which happens at once if the count still sits at its
                    // value.
                    if (enemy0DeadTicks >= 8) {
                        enemy0DeadTicks = 0;
                        opponentLeftDeadSprites[0].setVisible(false);
                        leftEnemy0Hit = false;
                    }
                }
                if (leftEnemy1Hit) {
                    enemy1DeadTicks++;
                    opponentLeftSprites[1].setVisible(false);
                    opponentLeftCollisionSprites[1].setVisible(false);
                    // hide all left-flying player bullets
                    for (int bulletIndex = 0; bulletIndex <= 5; bulletIndex++) {
                        goliLeftSprites[bulletIndex].setVisible(false);
                    }
                    opponentLeftDeadSprites[1].setVisible(true);
                    if (frameTicks % 3 == 0) opponentLeftDeadSprites[1].nextFrame();
                    frameTicks++;
                    if (opponentLeftDeadSprites[1].getFrame() >= 3) opponentLeftDeadSprites[1].setFrame(3);
                    if (enemy1DeadTicks >= 8) { // death animation lasts 8 ticks
                        enemy1DeadTicks = 0;
                        opponentLeftDeadSprites[1].setVisible(false);
                        leftEnemy1Hit = false;
                    }
                }
                if (leftEnemy2Hit) {
                    enemy2DeadTicks++;
                    opponentLeftSprites[2].setVisible(false);
                    opponentLeftCollisionSprites[2].setVisible(false);
                    // hide all left-flying player bullets
                    for (int bulletIndex = 0; bulletIndex <= 5; bulletIndex++) {
                        goliLeftSprites[bulletIndex].setVisible(false);
                    }
                    opponentLeftDeadSprites[2].setVisible(true);
                    if (frameTicks % 3 == 0) opponentLeftDeadSprites[2].nextFrame();
                    frameTicks++;
                    if (opponentLeftDeadSprites[2].getFrame() >= 3) opponentLeftDeadSprites[2].setFrame(3);
                    if (enemy2DeadTicks >= 8) { // death animation lasts 8 ticks
                        enemy2DeadTicks = 0;
                        opponentLeftDeadSprites[2].setVisible(false);
                        leftEnemy2Hit = false;
                    }
                }
                if (leftEnemy3Hit) {
                    enemy3DeadTicks++;
                    opponentLeftSprites[3].setVisible(false);
                    opponentLeftCollisionSprites[3].setVisible(false);
                    // hide all left-flying player bullets
                    for (int bulletIndex = 0; bulletIndex <= 5; bulletIndex++) {
                        goliLeftSprites[bulletIndex].setVisible(false);
                    }
                    opponentLeftDeadSprites[3].setVisible(true);
                    if (frameTicks % 3 == 0) opponentLeftDeadSprites[3].nextFrame();
                    frameTicks++;
                    if (opponentLeftDeadSprites[3].getFrame() >= 3) opponentLeftDeadSprites[3].setFrame(3);
                    if (enemy3DeadTicks >= 8) { // death animation lasts 8 ticks
                        enemy3DeadTicks = 0;
                        opponentLeftDeadSprites[3].setVisible(false);
                        leftEnemy3Hit = false;
                    }
                }
                if (leftEnemy4Hit) {
                    enemy4DeadTicks++;
                    opponentLeftSprites[4].setVisible(false);
                    opponentLeftCollisionSprites[4].setVisible(false);
                    // hide all left-flying player bullets
                    for (int bulletIndex = 0; bulletIndex <= 5; bulletIndex++) {
                        goliLeftSprites[bulletIndex].setVisible(false);
                    }
                    opponentLeftDeadSprites[4].setVisible(true);
                    if (frameTicks % 3 == 0) opponentLeftDeadSprites[4].nextFrame();
                    frameTicks++;
                    if (opponentLeftDeadSprites[4].getFrame() >= 3) opponentLeftDeadSprites[4].setFrame(3);
                    if (enemy4DeadTicks >= 8) { // death animation lasts 8 ticks
                        enemy4DeadTicks = 0;
                        opponentLeftDeadSprites[4].setVisible(false);
                        leftEnemy4Hit = false;
                    }
                }
                if (leftEnemy5Hit) {
                    enemy5DeadTicks++;
                    opponentLeftSprites[5].setVisible(false);
                    opponentLeftCollisionSprites[5].setVisible(false);
                    // hide all left-flying player bullets
                    for (int bulletIndex = 0; bulletIndex <= 5; bulletIndex++) {
                        goliLeftSprites[bulletIndex].setVisible(false);
                    }
                    opponentLeftDeadSprites[5].setVisible(true);
                    if (frameTicks % 3 == 0) opponentLeftDeadSprites[5].nextFrame();
                    frameTicks++;
                    if (opponentLeftDeadSprites[5].getFrame() >= 3) opponentLeftDeadSprites[5].setFrame(3);
                    if (enemy5DeadTicks >= 8) { // death animation lasts 8 ticks
                        enemy5DeadTicks = 0;
                        opponentLeftDeadSprites[5].setVisible(false);
                        leftEnemy5Hit = false;
                    }
                }

                // Right-flying player bullets hitting right-side opponents
                for (int goliIndex = 0; goliIndex <= 5; goliIndex++) {
                    // The same one-hit-per-pass rule applies here, so the two sides can each mark
                    // one opponent on the same pass.
                    if (goliRightSprites[goliIndex].collidesWith(opponentCollisionSprites[0], true)) {
                        opponent0Dying = true; enemyHitThisFrame = true;
                        enemyBulletRightSprites[0].setVisible(false);
                        break;
                    }
                    if (goliRightSprites[goliIndex].collidesWith(opponentCollisionSprites[1], true)) {
                        opponent1Dying = true; enemyHitThisFrame = true;
                        enemyBulletRightSprites[1].setVisible(false);
                        break;
                    }
                    if (goliRightSprites[goliIndex].collidesWith(opponentCollisionSprites[2], true)) {
                        opponent2Dying = true; enemyHitThisFrame = true;
                        enemyBulletRightSprites[2].setVisible(false);
                        break;
                    }
                    if (goliRightSprites[goliIndex].collidesWith(opponentCollisionSprites[3], true)) {
                        opponent3Dying = true; enemyHitThisFrame = true;
                        enemyBulletRightSprites[3].setVisible(false);
                        break;
                    }
                    if (goliRightSprites[goliIndex].collidesWith(opponentCollisionSprites[4], true)) {
                        opponent4Dying = true; enemyHitThisFrame = true;
                        enemyBulletRightSprites[4].setVisible(false);
                        break;
                    }
                    if (goliRightSprites[goliIndex].collidesWith(opponentCollisionSprites[5], true)) {
                        opponent5Dying = true; enemyHitThisFrame = true;
                        enemyBulletRightSprites[5].setVisible(false);
                        break;
                    }
                }

                // count enemy hits
                if (enemyHitThisFrame) {
                    // bossHitCount gains one for each pass with any bullet kill, so a left and a
                    // right kill on the same pass count once. Body collisions never add to it.
                    bossHitCount++;
                    enemyHitThisFrame = false;
                }

                // Boss triggers after 12 opponent kills
                if (bossHitCount >= 12) {
                    // bossHitCount is never lowered, so these assignments repeat on every pass
                    // once it reaches 12. The boss flag comes back even after updateBoss clears it
                    // at arrival, and the player is set back to facing right on each pass.
                    // dragPhase keeps the walk from running again.
                    bossActive = true;
                    gunDescending = true;
                    // reset facing to right
                    facingRight = true;
                    aimingUp = false;
                    facingLeft = false;
                }

                // Right-side opponent death animations
                if (opponent0Dying) {
                    // The same 8-pass death as on the left, but this one hides every right-flying
                    // player bullet.
                    dying0Ticks++;
                    opponentSprites[0].setVisible(false);
                    opponentCollisionSprites[0].setVisible(false);
                    // hide all right-flying player bullets
                    for (int goliIndex = 0; goliIndex <= 5; goliIndex++) {
                        goliRightSprites[goliIndex].setVisible(false);
                    }
                    opponentDeadSprites[0].setVisible(true);
                    if (frameTicks % 3 == 0) opponentDeadSprites[0].nextFrame();
                    frameTicks++;
                    if (opponentDeadSprites[0].getFrame() >= 3) opponentDeadSprites[0].setFrame(3);
                    if (dying0Ticks >= 8) { // death animation lasts 8 ticks
                        dying0Ticks = 0;
                        opponentDeadSprites[0].setVisible(false);
                        opponent0Dying = false;
                    }
                }

                if (opponent1Dying) {
                    dying1Ticks++;
                    opponentSprites[1].setVisible(false);
                    opponentCollisionSprites[1].setVisible(false);
                    // hide all right-flying player bullets
                    for (int goliIndex = 0; goliIndex <= 5; goliIndex++) {
                        goliRightSprites[goliIndex].setVisible(false);
                    }
                    opponentDeadSprites[1].setVisible(true);
                    if (frameTicks % 3 == 0) opponentDeadSprites[1].nextFrame();
                    frameTicks++;
                    if (opponentDeadSprites[1].getFrame() >= 3) opponentDeadSprites[1].setFrame(3);
                    if (dying1Ticks >= 8) { // death animation lasts 8 ticks
                        dying1Ticks = 0;
                        opponentDeadSprites[1].setVisible(false);
                        opponent1Dying = false;
                    }
                }

                if (opponent2Dying) {
                    dying2Ticks++;
                    opponentSprites[2].setVisible(false);
                    opponentCollisionSprites[2].setVisible(false);
                    // hide all right-flying player bullets
                    for (int goliIndex = 0; goliIndex <= 5; goliIndex++) {
                        goliRightSprites[goliIndex].setVisible(false);
                    }
                    opponentDeadSprites[2].setVisible(true);
                    if (frameTicks % 3 == 0) opponentDeadSprites[2].nextFrame();
                    frameTicks++;
                    if (opponentDeadSprites[2].getFrame() >= 3) opponentDeadSprites[2].setFrame(3);
                    if (dying2Ticks >= 8) { // death animation lasts 8 ticks
                        dying2Ticks = 0;
                        opponentDeadSprites[2].setVisible(false);
                        opponent2Dying = false;
                    }
                }

                if (opponent3Dying) {
                    dying3Ticks++;
                    opponentSprites[3].setVisible(false);
                    opponentCollisionSprites[3].setVisible(false);
                    // hide all right-flying player bullets
                    for (int goliIndex = 0; goliIndex <= 5; goliIndex++) {
                        goliRightSprites[goliIndex].setVisible(false);
                    }
                    opponentDeadSprites[3].setVisible(true);
                    if (frameTicks % 3 == 0) opponentDeadSprites[3].nextFrame();
                    frameTicks++;
                    if (opponentDeadSprites[3].getFrame() >= 3) opponentDeadSprites[3].setFrame(3);
                    if (dying3Ticks >= 8) { // death animation lasts 8 ticks
                        dying3Ticks = 0;
                        opponentDeadSprites[3].setVisible(false);
                        opponent3Dying = false;
                    }
                }

                if (opponent4Dying) {
                    dying4Ticks++;
                    opponentSprites[4].setVisible(false);
                    opponentCollisionSprites[4].setVisible(false);
                    // hide all right-flying player bullets
                    for (int goliIndex = 0; goliIndex <= 5; goliIndex++) {
                        goliRightSprites[goliIndex].setVisible(false);
                    }
                    opponentDeadSprites[4].setVisible(true);
                    if (frameTicks % 3 == 0) opponentDeadSprites[4].nextFrame();
                    frameTicks++;
                    if (opponentDeadSprites[4].getFrame() >= 3) opponentDeadSprites[4].setFrame(3);
                    if (dying4Ticks >= 8) { // death animation lasts 8 ticks
                        dying4Ticks = 0;
                        opponentDeadSprites[4].setVisible(false);
                        opponent4Dying = false;
                    }
                }

                if (opponent5Dying) {
                    dying5Ticks++;
                    opponentSprites[5].setVisible(false);
                    opponentCollisionSprites[5].setVisible(false);
                    // hide all right-flying player bullets
                    for (int goliIndex = 0; goliIndex <= 5; goliIndex++) {
                        goliRightSprites[goliIndex].setVisible(false);
                    }
                    opponentDeadSprites[5].setVisible(true);
                    if (frameTicks % 3 == 0) opponentDeadSprites[5].nextFrame();
                    frameTicks++;
                    if (opponentDeadSprites[5].getFrame() >= 3) opponentDeadSprites[5].setFrame(3);
                    if (dying5Ticks >= 8) { // death animation lasts 8 ticks
                        dying5Ticks = 0;
                        opponentDeadSprites[5].setVisible(false);
                        opponent5Dying = false;
                    }
                }

                // The boss update runs after the kill count, so the boss starts walking on the
                // same pass that reaches 12.
                updateBoss();

                // Plane and rocket run only while there is no boss
                if (!bossActive) {
                    // The plane is placed only while its x is between -200 and 420. Between 135
                    // and 145 the rocket is armed on each pass, and at one pixel per three passes
                    // that stretch spans about 33 passes.
                    if (planeX >= -200 && planeX <= 420) {
                        planeSprite.setPosition(planeX, 7);
                        if (planeX >= 135 && planeX <= 145) {
                            rocketActive = true;
                        }
                    }
                    if (rocketY <= 30) { rocketY = 165; rocketActive = false; }
                    if (planeX >= 420) {
                        // A plane past 420 restarts near the left edge at a new random x.
                        planeX = randomSource.nextInt(0, 10);
                    }
                }
                // The rocket, explosion and hole checks run last, still under the lock.
                checkCollisions();
            } else {
                synchronized (this) {
                    try {
                        // wait releases the lock while the loop idles, and showNotify's notify
                        // wakes it early when the screen returns.
                        wait(10L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            try {
                // Every pass sleeps 10 ms after its work, so a shown pass takes at least 10 ms and
                // an idle one about 20 ms.
                Thread.sleep(10L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called at the end of each updating pass, under the lock. It steps or ends the explosion,
     * turns a rocket strike on the strip into an explosion and a hole, and ends the game when the
     * running body touches the hole's mask.
     */
    private void checkCollisions() {
        // Explosion animation management
        explosionTimer++;
        for (int i = 0; i < 1; i++) {
            // The explosion is built from one image without a frame size, so it has a single frame
            // and nextFrame keeps it at frame 0. The 11-call timer below is what hides it, after
            // at most 11 passes.
            if (explosionSprites[i].isVisible()) {
                if (explosionSprites[i].getFrame() < 1) {
                    explosionSprites[i].nextFrame();
                } else {
                    explosionSprites[i].setVisible(false);
                }
            }
            if (explosionTimer % 11 == 0) {
                explosionSprites[i].setVisible(false);
                explosionTimer = 0;
            }
        }
        // Rocket / strip / hole collisions
        if (rocketSprite.collidesWith(stripSprite, true)) {
            System.out.println(rocketSprite.getX() + ",,,,,,,,,rocket img,,,,,,,,,,,,," + rocketSprite.getY());
            System.out.println(stripSprite.getX() + ",,,,,,,,,strip img,,,,,,,,,,,,," + stripSprite.getY());
            // showExplosion reads the rocket's position before the rocket is parked at 600, 150;
            // in the other order the explosion would appear at the parking spot.
            showExplosion(rocketSprite);
            rocketSprite.setPosition(600, 150);
            // The flight ends here, so the next plane pass drops a new rocket from y 60.
            rocketActive = false; rocketY = 60;

            holeVisible = true; holeX = 152; holeY = 177;
        }

        // Only the right-facing running body is tested. Ducking, facing left or a hit pose hides
        // that body, so the player then crosses the hole unharmed.
        if (playerRunSprite.collidesWith(holeCollisionSprite, true)) {
            System.out.println("ccccccccccccccccccccccccccccccc");
            playerRunSprite.setVisible(false);
            playerCollisionSprite.setVisible(false);
            updownSprite.setVisible(false);
            // The same end as the player's death: gameState becomes 4, the loop idles and GameOver
            // is called once.
            gameState = 4;
            running = false;
            midlet.GameOver();
        }
    }

    /**
     * Places the one explosion at frame 0, 82 px left of and 10 px above the given sprite. If the
     * explosion is still visible, the request is dropped.
     */
    private void showExplosion(Sprite rocketSprite) {
        for (int i = 0; i < 1; i++) {
            if (!explosionSprites[i].isVisible()) {
                explosionSprites[i].setFrame(0);
                explosionSprites[i].setPosition(rocketSprite.getX() - 82, rocketSprite.getY() - 10);
                explosionSprites[i].setVisible(true);
                return;
            }
        }
    }

    /**
     * Called once per updating pass, after the kill checks. It walks the boss in, then alternates
     * a fire phase, with bullets spawned from the stopped walking sprite, and a jump from y 90 to
     * 50 and back. dragPhase picks the walk, progressRedActive the fire phase, and dragRising and
     * dragFalling the jump.
     */
    private void updateBoss() {
        if (!bossActive) return;
        if (dragPhase == 0 && gunDescending) {
            // boss walks in from the right, pushing the player left
            if (ascentTicks % 5 == 0) {
                // The boss and the player move 1 px left every fifth pass. From 450 the boss needs
                // 250 steps, about 1250 passes, to reach 200, while the player, starting at 100,
                // stops at x 20 after 80 steps.
                playerX--;
                dragX--;
            }
            ascentTicks++;
            // Walking frames advance every ninth pass.
            if (dragFrameTicks % 9 == 0) dragGunSprite.nextFrame();
            dragFrameTicks++;
            if (playerX <= 20) {
                playerX = 20;
            }
            if (dragX <= 200) {
                // Arrival switches to the fire phase: the boss bar appears and bullets may spawn.
                // bossActive is cleared here, but the kill check sets it again on the next pass.
                dragX = 200; progressRedActive = true; dragGunActive = true; gunDescending = false; bossActive = false; dragPhase = 1;
            }
        }

        if (progressRedActive) {
            // The arrival call is the first fire-phase pass, and it gives count 1 at progressTicks
            // 0. The seventh count comes at progressTicks 36, so the first fire phase lasts 37
            // passes before the jump.
            if (progressTicks % 6 == 0) {
                dragGunSpawnCount++;
                dragCycles++;
            }
            progressTicks++;
        }

        // The jump interrupts firing. With progressRedActive false, the boss bar also hides and
        // the ammo icons show again.
        if (dragCycles >= 7) { dragCycles = 0; dragRising = true; progressRedActive = false; }

        if (gunMoveTicks % 3 == 0) {
            for (int i = 0; i <= 5; i++) {
                // Boss bullets fly left 4 px every third pass, in every phase.
                dragGunX[i] -= 4;
            }
        }
        gunMoveTicks++;

        if (dragGunActive) {
            // As with opponent shots, each slot is pinned 40 px left of and 20 px below the
            // walking sprite's last painted spot while the count holds its value. The count grows
            // only in fire phases and carries over jumps, so slot 0 fires in the first phase, slot
            // 1 at count 10 in the second and slot 2 at 20 in the third.
            if (dragGunSpawnCount == 1) { dragGunX[0] = dragGunSprite.getX() - 40; dragGunY[0] = dragGunSprite.getY() + 20; dragGunSprites[0].setVisible(true); }
            if (dragGunSpawnCount == 10) { dragGunX[1] = dragGunSprite.getX() - 40; dragGunY[1] = dragGunSprite.getY() + 20; dragGunSprites[1].setVisible(true); }
            if (dragGunSpawnCount == 20) { dragGunX[2] = dragGunSprite.getX() - 40; dragGunY[2] = dragGunSprite.getY() + 20; dragGunSprites[2].setVisible(true); }
            if (dragGunSpawnCount == 30) { dragGunX[3] = dragGunSprite.getX() - 40; dragGunY[3] = dragGunSprite.getY() + 20; dragGunSprites[3].setVisible(true); }
            if (dragGunSpawnCount == 40) { dragGunX[4] = dragGunSprite.getX() - 40; dragGunY[4] = dragGunSprite.getY() + 20; dragGunSprites[4].setVisible(true); }
            if (dragGunSpawnCount == 50) { dragGunX[5] = dragGunSprite.getX() - 40; dragGunY[5] = dragGunSprite.getY() + 20; dragGunSprites[5].setVisible(true); }
        }
        // Count 50 places slot 5, and the reset on the same call means slot 5 is placed once
        // before counting starts over.
        if (dragGunSpawnCount >= 50) dragGunSpawnCount = 0;

        if (dragRising) {
            if (jumpTicks % 13 == 0) jumpSprite.setFrame(1);
            jumpTicks++;
            // Rising 5 px per pass takes the boss from 90 to 50 in 8 passes.
            dragY -= 5;
            System.out.println("jjjjjjjjjj" + dragX);
            // When the top is reached, the fall block below runs in the same call, so the boss
            // turns at 50 and is already back at 55 after this pass.
            if (dragY <= 50) { System.out.println("kkkkkkkkkkkkkkkkkkkkkkkkkkkkk" + dragX); dragFalling = true; dragRising = false; }
        }
        if (dragFalling) {
            if (landTicks % 13 == 0) jumpSprite.setFrame(1);
            landTicks++;
            dragY += 5;
            System.out.println("jjllllllllllllllll" + dragX);
            // Back at 90 the fire phase resumes; the fall from 55 takes 7 more passes.
            if (dragY >= 90) { progressRedActive = true; dragFalling = false; }
            dragRising = false;
        }
    }

    /**
     * Compares raw key codes, not game actions. The blocks are checked in order, so flags changed
     * by an earlier block decide whether a later one runs, for example the down blocks that test
     * facing. Apart from the back key, the effects show on the next loop pass.
     */
    public final void keyPressed(int keyCode) {
        // Left movement
        if (keyCode == -3) {
            // Left only turns the player; nothing here moves the player or scrolls the world
            // leftward.
            facingLeft = true;
            facingRight = false;
            scrolling = false;
            ducking = false;
            aimingUp = false;
        }

        // Right movement
        if (keyCode == -4) {
            facingRight = true;
            // Right leaves playerX unchanged and starts the world scrolling.
            if (facingRight) scrolling = true;
            facingLeft = false;
            ducking = false;
            aimingUp = false;
        }

        // Jump
        if (keyCode == -1) {
            // A press during the rise changes nothing, and a press during the fall is cancelled by
            // the loop.
            jumpingUp = true;
            ducking = false;
            aimingUp = false;
            scrolling = false;
            shootLeftPending = false;
            shootRightPending = false;
            facingLeft = false;
            // The jump frames are the right-facing sprite's, so a jump faces right.
            facingRight = true;
        }

        // Down key while facing left
        if (keyCode == -2 && facingLeft) {
            aimingUp = true;
            scrolling = false;
            shootLeftPending = false;
            shootRightPending = false;
            facingRight = false;
        }

        // Down key while facing right
        if (keyCode == -2 && facingRight) {
            // Facing right, down makes the player duck and cancels any pending shot.
            ducking = true;
            scrolling = false;
            shootLeftPending = false;
            shootRightPending = false;
            facingLeft = false;
        }

        // Fire (left)
        if (keyCode == -5 && facingLeft) {
            // Each press counts in fireCount even when no bullet slot matches. Firing also stops
            // scrolling, so the player halts to shoot.
            shootLeftPending = true;
            fireCount++;
            fireHudPending = true;
            scrolling = false;
            ducking = false;
            aimingUp = false;
        }

        // Fire (right)
        if (keyCode == -5 && facingRight) {
            shootRightPending = true;
            fireCount++;
            fireHudPending = true;
            scrolling = false;
            ducking = false;
            aimingUp = false;
        }

        // Back
        if (keyCode == -7) {
            midlet.startMenu();
        }
    }

    /**
     * Only down and right releases matter. Releasing down clears the matching pose and any pending
     * shot, and releasing right stops the scroll.
     */
    protected final void keyReleased(final int keyCode) {
        super.keyReleased(keyCode);

        // Down key released while facing left
        if (keyCode == -2 && facingLeft) {
            aimingUp = false;
            scrolling = false;
            shootLeftPending = false;
            shootRightPending = false;
            facingRight = false;
        }

        // Down key released while facing right
        if (keyCode == -2 && facingRight) {
            ducking = false;
            scrolling = false;
            shootLeftPending = false;
            shootRightPending = false;
            facingLeft = false;
        }
        // Stop scrolling when right key released
        if (keyCode == -4) {
            if (facingRight) scrolling = false;
            facingLeft = false;
            ducking = false;
            aimingUp = false;
        }
    }

    /**
     * Loads every image and rebuilds the sprites each time the screen is shown, undoing
     * hideNotify's nulling. Positions and counters are left as they were, so a level continues
     * from its last state. It then starts the game thread or wakes the idle one.
     */
    protected final void showNotify() {
        super.showNotify();
        // Channel 1 starts first, and hideNotify stops it again.
        midlet.playSound(1);
        // Initialize sprites and arrays
        try {
            // An IOException abandons the rest of the loading, leaving the later fields as they
            // were, and the thread is still started below.
            backgroundImage = Image.createImage("/bg_img3.jpg");
            backImage = Image.createImage("/back.png");
            progressRedBarImage = Image.createImage("/progreedr.png");
            progressRedImage = Image.createImage("/p2dr.png");
            progressImage = Image.createImage("/progress.png");
            progressBgImage = Image.createImage("/p2.jpg");
            segmentImage = Image.createImage("/p3.png");

            gunBlankImage = Image.createImage("/gunblank.png");
            bulletIconImage = Image.createImage("/bulet.png");

            // Frame sizes divide each sheet into frames: 111 x 99 for the player, 61 x 60 for the
            // pickup, 85 x 104 for the walking boss and 115 x 173 for the jump. A sprite built
            // from an image without a size has a single frame.
            goliSprite = new Sprite(Image.createImage("/goli.png"), 61, 60);
            playerRunSprite = new Sprite(Image.createImage("/user_run.png"), 111, 99);
            playerCollisionSprite = new Sprite(Image.createImage("/user_collision.png"), 111, 99);
            updownSprite = new Sprite(Image.createImage("/updown.png"), 90, 86);
            touchSprite = new Sprite(Image.createImage("/touch.png"), 82, 86); touchSprite.setVisible(false);
            dragGunSprite = new Sprite(Image.createImage("/drag2.png"), 85, 104);
            dragFireSprite = new Sprite(Image.createImage("/drag_fire.png")); dragFireSprite.setVisible(false);
            dragFireCollisionSprite = new Sprite(Image.createImage("/drag_fire_colli.png")); dragFireCollisionSprite.setVisible(false);
            jumpSprite = new Sprite(Image.createImage("/jumpfinal.png"), 115, 173); jumpSprite.setVisible(false);

            // Raw and rotated/mirrored sprite images
            playerRunRaw = Image.createImage("/user_run.png");
            // TRANS_ROT180 and then TRANS_MIRROR_ROT180 give a left-right mirror. Both keep width
            // and height, so the same 111 x 99 frame size still divides the sheet. If the frames
            // lie in one row, their order reverses: frame k shows source frame n-1-k mirrored.
            playerRunRot180 = Image.createImage(playerRunRaw, 0, 0, playerRunRaw.getWidth(), playerRunRaw.getHeight(), Sprite.TRANS_ROT180);
            playerRunFlipH = Image.createImage(playerRunRot180, 0, 0, playerRunRot180.getWidth(), playerRunRot180.getHeight(), Sprite.TRANS_MIRROR_ROT180);
            playerRunMirroredSprite = new Sprite(playerRunFlipH, 111, 99);

            playerCollisionRaw = Image.createImage("/user_collision.png");
            playerCollisionRot180 = Image.createImage(playerCollisionRaw, 0, 0, playerCollisionRaw.getWidth(), playerCollisionRaw.getHeight(), Sprite.TRANS_ROT180);
            playerCollisionFlipH = Image.createImage(playerCollisionRot180, 0, 0, playerCollisionRot180.getWidth(), playerCollisionRot180.getHeight(), Sprite.TRANS_MIRROR_ROT180);
            playerCollisionMirroredSprite = new Sprite(playerCollisionFlipH, 111, 99);

            updownRaw = Image.createImage("/updown.png");
            updownRot180 = Image.createImage(updownRaw, 0, 0, updownRaw.getWidth(), updownRaw.getHeight(), Sprite.TRANS_ROT180);
            updownFlipH = Image.createImage(updownRot180, 0, 0, updownRot180.getWidth(), updownRot180.getHeight(), Sprite.TRANS_MIRROR_ROT180);
            updownMirroredSprite = new Sprite(updownFlipH, 90, 86);

            touchRaw = Image.createImage("/touch.png");
            touchRot180 = Image.createImage(touchRaw, 0, 0, touchRaw.getWidth(), touchRaw.getHeight(), Sprite.TRANS_ROT180);
            touchFlipH = Image.createImage(touchRot180, 0, 0, touchRot180.getWidth(), touchRot180.getHeight(), Sprite.TRANS_MIRROR_ROT180);
            touchMirroredSprite = new Sprite(touchFlipH, 82, 86);

            // Right side opponents
            opponentImage = Image.createImage("/opnent.png");
            // For each slot, the live, mask and dead sprites share one image apiece and start
            // hidden; the spawn code shows them.
            opponentCollisionImage = Image.createImage("/opt_colli.png");
            opponentDeadImage = Image.createImage("/opt_dead.png");
            for (int opponentIndex = 0; opponentIndex <= 5; opponentIndex++) {
                opponentSprites[opponentIndex] = new Sprite(opponentImage, 111, 97); opponentSprites[opponentIndex].setVisible(false);
                opponentCollisionSprites[opponentIndex] = new Sprite(opponentCollisionImage, 111, 97); opponentCollisionSprites[opponentIndex].setVisible(false);
                opponentDeadSprites[opponentIndex] = new Sprite(opponentDeadImage, 123, 100); opponentDeadSprites[opponentIndex].setVisible(false);
            }

            // Left side opponents
            opponentLeftImage = Image.createImage("/opponent_left.png");
            opponentLeftCollisionImage = Image.createImage("/opt_colli_left.png");
            opponentLeftDeadImage = Image.createImage("/opt_dead_left.png");
            for (int i = 0; i <= 5; i++) {
                opponentLeftSprites[i] = new Sprite(opponentLeftImage, 111, 97); opponentLeftSprites[i].setVisible(false);
                opponentLeftCollisionSprites[i] = new Sprite(opponentLeftCollisionImage, 111, 97); opponentLeftCollisionSprites[i].setVisible(false);
                opponentLeftDeadSprites[i] = new Sprite(opponentLeftDeadImage, 123, 100); opponentLeftDeadSprites[i].setVisible(false);
            }

            // Bullets
            goliRightImage = Image.createImage("/goli_right.png");
            goliLeftImage = Image.createImage("/goli_left.png");
            // The user-bullet images, cut into 21 x 5 frames, are drawn for the opponents' shots,
            // while the goli_right and goli_left images are the player's bullets.
            userBulletImage = Image.createImage("/user-bullet.png");
            userBulletLeftImage = Image.createImage("/user-bullet_left.png");
            dragGunImage = Image.createImage("/drag_gun.png");

            for (int i = 0; i <= 5; i++) {
                goliRightSprites[i] = new Sprite(goliRightImage); goliRightSprites[i].setVisible(false);
            }
            for (int i = 0; i <= 5; i++) {
                goliLeftSprites[i] = new Sprite(goliLeftImage); goliLeftSprites[i].setVisible(false);
            }
            for (int i = 0; i <= 5; i++) {
                enemyBulletRightSprites[i] = new Sprite(userBulletImage, 21, 5);
                enemyBulletRightSprites[i].setVisible(false);
            }
            for (int i = 0; i <= 5; i++) {
                enemyBulletLeftSprites[i] = new Sprite(userBulletLeftImage, 21, 5);
                enemyBulletLeftSprites[i].setVisible(false);
            }
            for (int i = 0; i <= 5; i++) {
                dragGunSprites[i] = new Sprite(dragGunImage);
                dragGunSprites[i].setVisible(false);
            }
            planeSprite = new Sprite(Image.createImage("/aeroplane.png"));
            // The plane gets y 27 here, but the loop places it at y 7 once planeX is in range.
            planeSprite.setPosition(planeX, 27);
            planeSprite.setVisible(true);
            rocketSprite = new Sprite(Image.createImage("/rocket.png"));
            // The rocket and the hole's mask wait off the strip and away from the player, since
            // paint places them only once the rocket flies or the hole opens; at 0,0 a tick would
            // find a strike or a hole under the player.
            rocketSprite.setPosition(600, 150);
            stripSprite = new Sprite(Image.createImage("/collision.jpg"));
            // The explosion starts hidden so that showExplosion can claim it.
            explosionSprites[0] = new Sprite(Image.createImage("/explosion.png"));
            explosionSprites[0].setVisible(false);
            holeSprite = new Sprite(Image.createImage("/hole.png"));
            holeCollisionSprite = new Sprite(Image.createImage("/holecollision.png"));
            holeCollisionSprite.setPosition(500, 500);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // start the game thread
        running = true;
        // A first show, or a show after hideNotify, creates a thread. Otherwise the existing loop
        // is idling in wait, and notify wakes it under the lock it waits on.
        if (gameThread == null) {
            gameThread = new Thread(this);
            gameThread.start();
        } else {
            synchronized (this) {
                notify();
            }
        }

        // Initialize player facing direction
        facingRight = true;
    }
}
