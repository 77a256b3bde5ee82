/*
 * Runs one level of a side-scrolling shooter on a MIDP Canvas. showNotify loads the images, builds
 * the sprites and starts or wakes the game thread, and hideNotify stops that thread and drops the
 * images. Each pass of run repaints synchronously, so paint first draws the scene and places the
 * sprites from the shared coordinate and flag fields. Then, holding the canvas lock, the tick
 * advances scrolling, spawns opponents and shots, moves them and tests collisions. keyPressed and
 * keyReleased only set the facing, pose and fire flags that the tick and paint read. Hits on the
 * player fill hitsTaken until 24 end the game through game.GameOver, while twelve ticks of player
 * hits on opponents bring in the boss, whose defeat after twelve hits ends the level through
 * game.LevelCom.
 */
package com.quadevan;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Every field is shared between the game thread, which runs the tick in run, and the UI thread,
 * which calls paint, the key handlers and the show and hide callbacks. Only hideNotify and the
 * tick body take the canvas lock; paint and the key handlers read and write the same fields
 * without it.
 */
public final class SniperGameCanvas extends Canvas implements Runnable {
    /**
     * Intermediate images built in showNotify: each Raw image is turned 180 degrees into its
     * Rot180 copy and then mirrored into its FlipH copy, which backs the matching mirrored sprite.
     * hideNotify drops them all.
     */
    private Image playerRunRot180 = null;
    private Image playerRunFlipH = null;
    private Image playerRunRaw = null;
    private Image playerCollisionRot180 = null;
    private Image playerCollisionFlipH = null;
    private Image playerCollisionRaw = null;
    private Image updownRot180 = null;
    private Image updownFlipH = null;
    private Image updownRaw = null;
    private Image touchRot180 = null;
    private Image touchFlipH = null;
    private Image touchRaw = null;
    private Image backgroundImage = null;
    private Image backImage;
    private Image bulletImage = null;
    private Image gunBlankImage = null;
    private Image progressImage = null;
    private Image progressBarImage = null;
    private Image segmentImage = null;
    private Image progressRedImage = null;
    private Image progressRedBarImage = null;
    /**
     * Sprites are created in showNotify and nulled in hideNotify, so paint and the tick need a
     * completed showNotify. Their visibility matters twice: MIDP's Sprite.paint draws nothing for
     * a hidden sprite, and collidesWith reports no contact while either sprite is hidden, so the
     * setVisible calls in paint and the tick decide what can be hit as well as what is drawn.
     */
    private Sprite playerRunSprite = null;
    private Sprite goliSprite = null;
    private Sprite playerCollisionSprite = null;
    private Sprite updownSprite = null;
    private Sprite touchSprite = null;
    private Sprite playerRunMirroredSprite = null;
    private Sprite playerCollisionMirroredSprite = null;
    private Sprite updownMirroredSprite = null;
    private Sprite touchMirroredSprite = null;
    private Sprite dragoenSprite = null;
    private Sprite dragoenCollisionSprite = null;
    private Sprite dragoenDeathSprite = null;
    private Image opponentImage = null;
    private Image opponentCollisionImage = null;
    private Image opponentDeadImage = null;
    /**
     * Opponents that enter from the right and walk left, in six reusable slots. Slot i here lines
     * up with index i of opponentX and opponentY, of the collision and dead-pose arrays, and of
     * userBulletSprites, which holds the shot that opponent fires.
     */
    private Sprite[] opponentSprites = new Sprite[6];
    private Sprite[] opponentCollisionSprites = new Sprite[6];
    private Sprite[] opponentDeadSprites = new Sprite[6];
    private Image opponentLeftImage = null;
    private Image opponentLeftCollisionImage = null;
    private Image opponentLeftDeadImage = null;
    /**
     * Opponents that enter from the left and walk right. Slot i pairs with opponentLeftX and
     * opponentLeftY at i and with userBulletLeftSprites at i.
     */
    private Sprite[] opponentLeftSprites = new Sprite[6];
    private Sprite[] opponentLeftCollisionSprites = new Sprite[6];
    private Sprite[] opponentLeftDeadSprites = new Sprite[6];
    private Image goliRightImage = null;
    private Image goliLeftImage = null;
    private Image userBulletImage = null;
    private Image userBulletLeftImage = null;
    private Image dragGunImage = null;
    /**
     * goliRightSprites and goliLeftSprites hold the player's own shots, launched by the fire key.
     * userBulletSprites and userBulletLeftSprites hold the shots launched from right-side and
     * left-side opponents. dragGunSprites hold the boss's shots. Each array has six slots whose
     * coordinates live in the int arrays below.
     */
    private Sprite[] goliRightSprites = new Sprite[6];
    private Sprite[] goliLeftSprites = new Sprite[6];
    private Sprite[] userBulletSprites = new Sprite[6];
    private Sprite[] dragGunSprites = new Sprite[6];
    private Sprite[] userBulletLeftSprites = new Sprite[6];
    /**
     * Host the canvas reports to: it plays and stops sounds 1 and 2, opens the menu on the -7 key,
     * and receives GameOver or LevelCom when the level ends.
     */
    private QuadeVan game;
    private RandomSource randomSource;
    /**
     * The only value this class writes is 2, on both the losing and the winning path. It is
     * static, so it outlives this canvas.
     */
    public static int resultState = 0;
    /**
     * Left edge of the first background copy. It steps by -2 while scrolling and wraps from -640
     * back to 0, so it stays in the range -638 to 0.
     */
    private int backgroundScrollX = 0;
    private Thread gameThread;
    private boolean running;
    private int idleTicks = 0;
    /**
     * Top-left corner used by every player pose in paint. It stays at 100,100 until the boss
     * phase, when it slides left one pixel a tick and stops at 20.
     */
    private int playerX = 100;
    private int playerY = 100;
    private int spawnRollRight = 0;
    private int rightSpawnCount = 0;
    /**
     * X of the single goliSprite, drawn at height 140. It scrolls with the background and is moved
     * to 2000 when it passes -640 or when the player touches it.
     */
    private int goliX = 800;
    private int leftSpawnCount = 0;
    /**
     * Fire presses since the last reset. The tick launches a shot only when this is 1 to 6, into
     * slot shotCount - 1.
     */
    private int shotCount = 0;
    private int rightHitCount = 0;
    private int leftHitCount = 0;
    /**
     * Boss top-left corner. x starts at 450 and drops one pixel a tick during the boss approach
     * until it stops at 200, 250 ticks later.
     */
    private int dragoenY = 90;
    private int dragoenX = 450;
    /**
     * Left end of the boss's red health segments in paint. Segment k sits at this value plus 12
     * times (k - 1), so segment 1 is at 150 and segment 12 at 282.
     */
    private int progressRedOffset = 150;
    /**
     * Ticks spent in the boss death sequence; reaching 8 ends the level.
     */
    private int dragoenDeathTicks = 0;
    private int goliFrameTicks = 0;
    /**
     * Per-slot tick counters for the death pose of the right-side opponents; each pose lasts 8
     * ticks.
     */
    private int deathTicks0 = 0;
    private int deathTicks1 = 0;
    private int deathTicks2 = 0;
    private int deathTicks3 = 0;
    private int deathTicks4 = 0;
    private int deathTicks5 = 0;
    /**
     * One tick count paces both the player's shot movement and the two hit-reaction timers, and
     * each running reaction also adds to it.
     */
    private int animTicks = 0;
    private int runTicks = 0;
    /**
     * One counter is shared by every opponent death animation and the boss death. Each running
     * animation adds one per tick and steps its frame when the counter is a multiple of 3, so
     * deaths running at the same time change each other's frame timing.
     */
    private int effectTicks = 0;
    private int leftMoveTicks = 0;
    private int opponentFrameTicks = 0;
    private int rightSpawnTicks = 0;
    private int spareTicks = 0;
    /**
     * Hits the player has taken. Every two hide one segment of the left bar, and 24 end the game
     * through game.GameOver. Nothing in this class lowers it.
     */
    private int hitsTaken = 0;
    /**
     * Ticks in which a fire press was pending. Each count hides one more ammo icon, up to six, and
     * the goliSprite reload clears it.
     */
    private int milestoneCount = 0;
    private int bossHitCount = 0;
    /**
     * Counts the boss's 7-tick fire steps. The values 1, 25, 50, 75, 100 and 125 launch slots 0 to
     * 5, and the count returns to 0 after 125.
     */
    private int goliCycle = 0;
    /**
     * Player shots that have struck the boss. Each hides one red segment, and 12 start the boss
     * death.
     */
    private int leftKillCount = 0;
    private int spawnRollLeft = 0;
    /**
     * Per-slot tick counters for the death pose of the left-side opponents, ended at 8 like the
     * deathTicks counters.
     */
    private int laneKills0 = 0;
    private int laneKills1 = 0;
    private int laneKills2 = 0;
    private int laneKills3 = 0;
    private int laneKills4 = 0;
    private int laneKills5 = 0;
    /**
     * Boss-phase tick counters: runFrameCount paces boss frames during its approach, rightCycle
     * paces its fire steps, leftCycle paces its frames once it stops, and moveCycle paces boss
     * shot movement.
     */
    private int runFrameCount = 0;
    private int rightCycle = 0;
    private int leftCycle = 0;
    private int moveCycle = 0;
    /**
     * Steps of the two hit reactions. Each reaction ends when its count reaches 5.
     */
    private int upHitTicks = 0;
    private int downHitTicks = 0;
    /**
     * Shot coordinates are written by the tick and copied into the sprites by paint. bulletLeftX
     * and bulletLeftY belong to userBulletSprites and move left; bulletRightX and bulletRightY
     * belong to userBulletLeftSprites and move right.
     */
    private int[] goliRightX = new int[6];
    private int[] goliRightY = new int[6];
    private int[] goliLeftX = new int[6];
    private int[] goliLeftY = new int[6];
    private int[] bulletLeftX = new int[6];
    private int[] bulletLeftY = new int[6];
    private int[] bulletRightX = new int[6];
    private int[] bulletRightY = new int[6];
    /**
     * Opponent coordinates all start at 0. The tick moves every slot whether shown or not, so an
     * unplaced slot drifts off screen until its spawn count places it.
     */
    private int[] opponentX = new int[6];
    private int[] opponentY = new int[6];
    private int[] dragGunX = new int[6];
    private int[] dragGunY = new int[6];
    private int[] opponentLeftX = new int[6];
    private int[] opponentLeftY = new int[6];
    /**
     * Set while the -4 key is held and cleared by every other action. It drives the background
     * scroll, goliSprite's scroll and the run animation.
     */
    private boolean scrolling;
    /**
     * Latches true on the first successful right-side spawn roll and is not cleared here. Paint
     * then draws the right-side opponents, and the tick keeps running their placement checks.
     */
    private boolean leftSpawnActive;
    /**
     * Reload request. Touching goliSprite sets it, and the next tick consumes it.
     */
    private boolean playerHitReset;
    /**
     * Pose flags from the -2 key: duckingDown while facing right and aimingUp while facing left.
     * Each one exempts the player from one direction's opponent shot checks.
     */
    private boolean duckingDown;
    private boolean aimingUp;
    /**
     * Boss-phase flag, which nothing in this class clears. While it is set, paint hides every
     * opponent sprite and draws the boss, the spawn rolls stop, and the tick forces the player to
     * face right.
     */
    private boolean gameOverPhase = false;
    /**
     * Death-pose flags for right-side opponent slots 0 to 5. A player shot sets them, and they
     * clear after 8 ticks.
     */
    private boolean dying0;
    private boolean dying1;
    private boolean dying2;
    private boolean dying3;
    private boolean dying4;
    private boolean dying5;
    /**
     * rightSpawnActive and rightSpawnPending latch like leftSpawnActive. The first is set by the
     * left-side roll and enables left-side opponent shots; the second is set by the right-side
     * roll and enables right-side opponent shots.
     */
    private boolean rightSpawnActive;
    /**
     * A fire press not yet counted toward the ammo icons; the tick consumes it.
     */
    private boolean shotPending;
    private boolean leftKillPending;
    /**
     * Set by firing while facing right, it launches a goliRight shot; shootRightPending below is
     * the left-facing counterpart. Each flag stays set until a shot is launched or the -2 key
     * clears it.
     */
    private boolean shootLeftPending;
    private boolean rightSpawnPending;
    private boolean hitPending;
    /**
     * Facing flags from the -3 and -4 keys. Paint picks the run pose from them, and the fire key
     * uses them to choose the shot direction.
     */
    private boolean facingLeft;
    private boolean facingRight;
    private boolean shootRightPending;
    /**
     * Latched by the boss's first fire step. The launch checks then run every tick, so each boss
     * shot is put back at the boss for the 7 ticks that goliCycle holds its launching value, and
     * only then starts to move.
     */
    private boolean dragGunActive;
    /**
     * These flags hide the left bar segments one per two hits: milestone2 hides the segment at x
     * 132, and each later one hides the next segment 12 px to the left, down to milestone22 at x
     * 12.
     */
    private boolean milestone2;
    private boolean milestone4;
    private boolean milestone6;
    private boolean milestone8;
    private boolean milestone10;
    private boolean milestone12;
    private boolean milestone14;
    private boolean milestone16;
    private boolean milestone18;
    private boolean milestone20;
    private boolean milestone22;
    private boolean hudSegment1Hidden;
    /**
     * Hidden ammo icons. Slot 1 at x 235 goes first and slot 6 at x 190 last, and all six return
     * on reload.
     */
    private boolean bulletSlot1Hidden;
    private boolean bulletSlot2Hidden;
    private boolean bulletSlot3Hidden;
    private boolean bulletSlot4Hidden;
    private boolean bulletSlot5Hidden;
    private boolean bulletSlot6Hidden;
    /**
     * Latches on the first successful left-side spawn roll. Paint then draws the left-side
     * opponents.
     */
    private boolean leftSpawnFlag;
    /**
     * Hidden boss health segments, hidden in order 1 to 12 as leftKillCount grows, so the red bar
     * empties from its left end at x 150.
     */
    private boolean hudSegmentRight1Hidden;
    private boolean hudSegmentRight2Hidden;
    private boolean hudSegmentRight3Hidden;
    private boolean hudSegmentRight4Hidden;
    private boolean hudSegmentRight5Hidden;
    private boolean hudSegmentRight6Hidden;
    private boolean hudSegmentRight7Hidden;
    private boolean hudSegmentRight8Hidden;
    private boolean hudSegmentRight9Hidden;
    private boolean hudSegmentRight10Hidden;
    private boolean hudSegmentRight11Hidden;
    private boolean hudSegmentRight12Hidden;
    /**
     * Death-pose flags for left-side opponent slots 0 to 5, the counterparts of dying0 to dying5.
     */
    private boolean laneHit0;
    private boolean laneHit1;
    private boolean laneHit2;
    private boolean laneHit3;
    private boolean laneHit4;
    private boolean laneHit5;
    /**
     * Set when any player shot hits an opponent in this tick. It is counted once into bossHitCount
     * and then cleared, so a tick with several hits still adds one.
     */
    private boolean anyHit;
    /**
     * Set when the boss stops at x 200. It swaps the ammo display for the red health bar and lets
     * shotCount wrap.
     */
    private boolean bossPhase;
    /**
     * The boss death sequence is in progress; paint swaps in the death sprite.
     */
    private boolean dragoenDying;
    /**
     * Hit reactions. hitAbove is set by hits on the right-facing sprites and shows touchSprite;
     * hitBelow is set by hits on the mirrored sprites and shows the mirrored copy. Each lasts
     * until its step count reaches 5.
     */
    private boolean hitAbove;
    private boolean hitBelow;

    /**
     * Only stores the host and creates the random source. Images, sprites and the game thread wait
     * for showNotify.
     */
    public SniperGameCanvas(QuadeVan quadeVan) {
        game = quadeVan;
        randomSource = new RandomSource();
    }

    /**
     * Runs when the canvas leaves the screen. Clearing gameThread ends the run loop, which checks
     * that the current thread is still gameThread, and because this method holds the canvas lock
     * it cannot cut into a tick. Images and sprites are dropped and garbage collection requested,
     * so a later showNotify must rebuild them. Counters, flags and coordinates are kept, so the
     * level resumes from the same state with freshly built sprites at frame 0.
     */
    protected final synchronized void hideNotify() {
        super.hideNotify();
        running = false;
        // A null gameThread also makes the next showNotify start a new thread instead of notifying
        // this one.
        gameThread = null;
        game.stopSound(1);
        game.stopSound(2);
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
        backgroundImage = null;
        backImage = null;
        bulletImage = null;
        gunBlankImage = null;
        progressImage = null;
        progressBarImage = null;
        segmentImage = null;
        progressRedImage = null;
        progressRedBarImage = null;
        playerRunSprite = null;
        goliSprite = null;
        playerCollisionSprite = null;
        updownSprite = null;
        touchSprite = null;
        playerRunMirroredSprite = null;
        playerCollisionMirroredSprite = null;
        updownMirroredSprite = null;
        touchMirroredSprite = null;
        dragoenSprite = null;
        dragoenCollisionSprite = null;
        dragoenDeathSprite = null;
        opponentImage = null;
        opponentCollisionImage = null;
        opponentDeadImage = null;
        opponentLeftImage = null;
        opponentLeftCollisionImage = null;
        opponentLeftDeadImage = null;
        goliRightImage = null;
        goliLeftImage = null;
        userBulletImage = null;
        userBulletLeftImage = null;
        dragGunImage = null;
        for (int i = 0; i <= 5; i++) {
            opponentSprites[i] = null;
            opponentCollisionSprites[i] = null;
            opponentDeadSprites[i] = null;
            opponentLeftSprites[i] = null;
            opponentLeftCollisionSprites[i] = null;
            opponentLeftDeadSprites[i] = null;
            goliRightSprites[i] = null;
            goliLeftSprites[i] = null;
            userBulletSprites[i] = null;
            dragGunSprites[i] = null;
            userBulletLeftSprites[i] = null;
        }
        System.gc();
    }

    /**
     * Loads every image for the level, builds the sprites, and then starts the game thread or
     * wakes it. Sprite(image, w, h) cuts the image into w-by-h frames, so each image's size must
     * be a whole multiple of the frame size given here. If a load throws, the exception is printed
     * and every field assigned after that call stays null.
     */
    protected final void showNotify() {
        super.showNotify();
        game.playSound(1);
        try {
            backgroundImage = Image.createImage("/bg_img1.jpg");
            backImage = Image.createImage("/back.png");
            progressRedBarImage = Image.createImage("/progreedr.png");
            progressRedImage = Image.createImage("/p2dr.png");
            progressImage = Image.createImage("/progress.png");
            progressBarImage = Image.createImage("/p2.jpg");
            segmentImage = Image.createImage("/p3.png");
            gunBlankImage = Image.createImage("/gunblank.png");
            bulletImage = Image.createImage("/bulet.png");
            // goliSprite stays visible the whole time; touching it reloads the player's ammo.
            goliSprite = new Sprite(Image.createImage("/goli.png"), 61, 60);
            // playerRunSprite and playerCollisionSprite use the same 111-by-99 frames and are
            // always placed, shown and animated together. The first is tested for body contact
            // with opponents and goliSprite, the second for shots.
            playerRunSprite = new Sprite(Image.createImage("/user_run.png"), 111, 99);
            playerCollisionSprite = new Sprite(Image.createImage("/user_collision.png"), 111, 99);
            // The duck and aim poses share one sheet: paint shows frame 0 of updownSprite for
            // ducking and frame 1 of the mirrored copy for aiming.
            updownSprite = new Sprite(Image.createImage("/updown.png"), 90, 86);
            // Hit-reaction pose; the tick shows frame 1 while a reaction runs.
            touchSprite = new Sprite(Image.createImage("/touch.png"), 82, 86);
            touchSprite.setVisible(false);
            dragoenSprite = new Sprite(Image.createImage("/dragoen.png"), 215, 97);
            dragoenCollisionSprite = new Sprite(Image.createImage("/dragoen_colli.png"), 212, 96);
            dragoenDeathSprite = new Sprite(Image.createImage("/dragoen_death.png"), 148, 99);
            // The death sprite stays hidden until the boss dies, and the boss's collision sprite
            // until paint shows the boss, so that no shot meets it unseen at 0,0 before.
            dragoenDeathSprite.setVisible(false);
            dragoenCollisionSprite.setVisible(false);
            // rotating 180 and then mirroring with a 180 rotation yields a horizontally mirrored copy
            playerRunRaw = Image.createImage("/user_run.png");
            playerRunRot180 = Image.createImage(playerRunRaw, 0, 0, playerRunRaw.getWidth(), playerRunRaw.getHeight(), Sprite.TRANS_ROT180);
            playerRunFlipH = Image.createImage(playerRunRot180, 0, 0, playerRunRot180.getWidth(), playerRunRot180.getHeight(), Sprite.TRANS_MIRROR_ROT180);
            // Mirroring the whole sheet reverses the order of frames laid side by side in one row,
            // so on a single-row sheet the mirrored sprites count frame indices from the other
            // end.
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
            // One image per pose is shared by all six opponent slots. Each slot gets its own
            // Sprite, so its position, frame and visibility are separate.
            opponentImage = Image.createImage("/opnent.png");
            opponentCollisionImage = Image.createImage("/opt_colli.png");
            opponentDeadImage = Image.createImage("/opt_dead.png");
            for (int i = 0; i <= 5; i++) {
                opponentSprites[i] = new Sprite(opponentImage, 111, 97);
                opponentSprites[i].setVisible(false);
                opponentCollisionSprites[i] = new Sprite(opponentCollisionImage, 111, 97);
                opponentCollisionSprites[i].setVisible(false);
                // The dead pose uses larger 123-by-100 frames, drawn from the same top-left corner
                // as the walking pose.
                opponentDeadSprites[i] = new Sprite(opponentDeadImage, 123, 100);
                opponentDeadSprites[i].setVisible(false);
            }
            opponentLeftImage = Image.createImage("/opponent_left.png");
            opponentLeftCollisionImage = Image.createImage("/opt_colli_left.png");
            opponentLeftDeadImage = Image.createImage("/opt_dead_left.png");
            for (int i = 0; i <= 5; i++) {
                opponentLeftSprites[i] = new Sprite(opponentLeftImage, 111, 97);
                opponentLeftSprites[i].setVisible(false);
                opponentLeftCollisionSprites[i] = new Sprite(opponentLeftCollisionImage, 111, 97);
                opponentLeftCollisionSprites[i].setVisible(false);
                opponentLeftDeadSprites[i] = new Sprite(opponentLeftDeadImage, 123, 100);
                opponentLeftDeadSprites[i].setVisible(false);
            }
            goliRightImage = Image.createImage("/goli_right.png");
            goliLeftImage = Image.createImage("/goli_left.png");
            userBulletImage = Image.createImage("/user-bullet.png");
            userBulletLeftImage = Image.createImage("/user-bullet_left.png");
            dragGunImage = Image.createImage("/drag_gun.png");
            for (int i = 0; i <= 5; i++) {
                // The shot sprites use the one-frame constructor, so the whole image is the only
                // frame.
                goliRightSprites[i] = new Sprite(goliRightImage);
                goliRightSprites[i].setVisible(false);
            }
            for (int i = 0; i <= 5; i++) {
                goliLeftSprites[i] = new Sprite(goliLeftImage);
                goliLeftSprites[i].setVisible(false);
            }
            for (int i = 0; i <= 5; i++) {
                // Opponent shots come from a sheet of 21-by-5 frames; only frame 0 is shown, since
                // nothing here advances them.
                userBulletSprites[i] = new Sprite(userBulletImage, 21, 5);
                userBulletSprites[i].setVisible(false);
            }
            for (int i = 0; i <= 5; i++) {
                userBulletLeftSprites[i] = new Sprite(userBulletLeftImage, 21, 5);
                userBulletLeftSprites[i].setVisible(false);
            }
            for (int i = 0; i <= 5; i++) {
                dragGunSprites[i] = new Sprite(dragGunImage);
                dragGunSprites[i].setVisible(false);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The tick loop runs only while this flag and isShown are both true.
        running = true;
        // gameThread is null on first show and after hideNotify. Otherwise the existing thread may
        // be inside wait(10), and notify wakes it at once.
        if (gameThread == null) {
            gameThread = new Thread(this);
            gameThread.start();
        } else {
            synchronized (this) {
                notify();
            }
        }
        // Set after the thread starts, so the player faces right each time the canvas is shown.
        facingRight = true;
    }

    /**
     * Draws one frame from the shared fields and also sets the sprite positions and visibility
     * that the tick's collision checks read afterwards; run calls it through repaint and
     * serviceRepaints at the start of each tick. The pose blocks decide which player sprites are
     * visible, and so which player sprite can be hit until the next paint.
     */
    protected final void paint(Graphics graphics) {
        System.out.println("hhhhhhhhhhhhhhhhhhhhhhhhhhhhhh");
        // Two copies 640 px apart; run wraps backgroundScrollX at -640. The 0 anchors used below
        // are treated as top-left by MIDP.
        graphics.drawImage(backgroundImage, backgroundScrollX, 0, Graphics.TOP | Graphics.LEFT);
        graphics.drawImage(backgroundImage, backgroundScrollX + 640, 0, Graphics.TOP | Graphics.LEFT);
        graphics.drawImage(backImage, 273, 198, 0);
        // Left health bar: the frame and the background at the top left, then up to 13 segment
        // images drawn on top of them.
        graphics.drawImage(progressImage, 0, 5, 0);
        graphics.drawImage(progressBarImage, 0, 10, 0);
        // The left HUD bar has 13 segments 12 px apart. hitsTaken milestones hide them from the
        // right end, and hudSegment1Hidden hides the last one at x 0.
        if (!hudSegment1Hidden) {
            graphics.drawImage(segmentImage, 0, 10, 0);
        }
        if (!milestone22) {
            graphics.drawImage(segmentImage, 12, 10, 0);
        }
        if (!milestone20) {
            graphics.drawImage(segmentImage, 24, 10, 0);
        }
        if (!milestone18) {
            graphics.drawImage(segmentImage, 36, 10, 0);
        }
        if (!milestone16) {
            graphics.drawImage(segmentImage, 48, 10, 0);
        }
        if (!milestone14) {
            graphics.drawImage(segmentImage, 60, 10, 0);
        }
        if (!milestone12) {
            graphics.drawImage(segmentImage, 72, 10, 0);
        }
        if (!milestone10) {
            graphics.drawImage(segmentImage, 84, 10, 0);
        }
        if (!milestone8) {
            graphics.drawImage(segmentImage, 96, 10, 0);
        }
        if (!milestone6) {
            graphics.drawImage(segmentImage, 108, 10, 0);
        }
        if (!milestone4) {
            graphics.drawImage(segmentImage, 120, 10, 0);
        }
        if (!milestone2) {
            graphics.drawImage(segmentImage, 132, 10, 0);
        }
        // Outside the boss phase the ammo display shows six bullet icons 9 px apart, from x 190 to
        // 235, each hidden once milestoneCount passes its number.
        if (!bossPhase) {
            graphics.drawImage(gunBlankImage, 170, 7, 0);
            if (!bulletSlot6Hidden) {
                graphics.drawImage(bulletImage, 190, 14, 0);
            }
            if (!bulletSlot5Hidden) {
                graphics.drawImage(bulletImage, 199, 14, 0);
            }
            if (!bulletSlot4Hidden) {
                graphics.drawImage(bulletImage, 208, 14, 0);
            }
            if (!bulletSlot3Hidden) {
                graphics.drawImage(bulletImage, 217, 14, 0);
            }
            if (!bulletSlot2Hidden) {
                graphics.drawImage(bulletImage, 226, 14, 0);
            }
            if (!bulletSlot1Hidden) {
                graphics.drawImage(bulletImage, 235, 14, 0);
            }
        }
        // During the boss phase a second bar at x 150 shows the boss's 12 red segments in place of
        // the ammo display.
        if (bossPhase) {
            graphics.drawImage(progressRedBarImage, 150, 5, 0);
            graphics.drawImage(progressBarImage, 150, 10, 0);
            if (!hudSegmentRight12Hidden) {
                graphics.drawImage(progressRedImage, progressRedOffset + 132, 10, 0);
            }
            if (!hudSegmentRight11Hidden) {
                graphics.drawImage(progressRedImage, progressRedOffset + 120, 10, 0);
            }
            if (!hudSegmentRight10Hidden) {
                graphics.drawImage(progressRedImage, progressRedOffset + 108, 10, 0);
            }
            if (!hudSegmentRight9Hidden) {
                graphics.drawImage(progressRedImage, progressRedOffset + 96, 10, 0);
            }
            if (!hudSegmentRight8Hidden) {
                graphics.drawImage(progressRedImage, progressRedOffset + 84, 10, 0);
            }
            if (!hudSegmentRight7Hidden) {
                graphics.drawImage(progressRedImage, progressRedOffset + 72, 10, 0);
            }
            if (!hudSegmentRight6Hidden) {
                graphics.drawImage(progressRedImage, progressRedOffset + 60, 10, 0);
            }
            if (!hudSegmentRight5Hidden) {
                graphics.drawImage(progressRedImage, progressRedOffset + 48, 10, 0);
            }
            if (!hudSegmentRight4Hidden) {
                graphics.drawImage(progressRedImage, progressRedOffset + 36, 10, 0);
            }
            if (!hudSegmentRight3Hidden) {
                graphics.drawImage(progressRedImage, progressRedOffset + 24, 10, 0);
            }
            if (!hudSegmentRight2Hidden) {
                graphics.drawImage(progressRedImage, progressRedOffset + 12, 10, 0);
            }
            if (!hudSegmentRight1Hidden) {
                graphics.drawImage(progressRedImage, progressRedOffset, 10, 0);
            }
        }
        // Right-facing run pose. Within paint it is the only block that makes playerRunSprite and
        // playerCollisionSprite visible, and every other pose hides them. Contact with opponents
        // and goliSprite, opponent shots and boss shots can therefore only register on these two
        // sprites while this pose is the one drawn.
        if (!duckingDown && !facingLeft && facingRight && !hitAbove && !hitBelow) {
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
        // Hit-reaction pose, drawn 10 px right of the player. It hides both run sprite pairs, so
        // from the next tick on no contact or shot registers on the player while the reaction is
        // shown.
        if (hitAbove && !duckingDown && !hitBelow) {
            playerRunSprite.setVisible(false);
            playerCollisionSprite.setVisible(false);
            playerRunMirroredSprite.setVisible(false);
            playerCollisionMirroredSprite.setVisible(false);
            updownSprite.setVisible(false);
            updownMirroredSprite.setVisible(false);
            touchMirroredSprite.setVisible(false);
            touchSprite.setPosition(playerX + 10, playerY);
            // touchSprite is painted before it is set visible. The first frame of the pose shows
            // only because run sets it visible in the same tick it sets hitAbove.
            touchSprite.paint(graphics);
            touchSprite.setVisible(true);
        }
        // Left-facing run pose; only here are the mirrored run sprites made visible, so hits on
        // them register only while this pose is drawn. The tick changes no frames on the mirrored
        // pair.
        if (facingLeft && !aimingUp && !facingRight && !hitAbove && !hitBelow) {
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
        // Mirrored hit reaction. As with touchSprite, it shows on its first frame only because the
        // tick sets it visible in the same tick that sets hitBelow.
        if (!hitAbove && !aimingUp && hitBelow) {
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
        // Ducking pose, frame 0 of the updown sheet. It hides all four run sprites, so neither
        // body contact nor shots register on the player while ducking.
        if (duckingDown && !hitAbove && !hitBelow) {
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
        // Aiming pose, frame 1 of the mirrored updown sheet. Like ducking, it hides all four run
        // sprites.
        if (aimingUp && !hitAbove && !hitBelow) {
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
        // goliSprite is animated from paint, so its frame rate follows the number of paints rather
        // than ticks: one frame step every 7 paints.
        goliSprite.setPosition(goliX, 140);
        goliSprite.paint(graphics);
        if (goliFrameTicks % 7 == 0) {
            goliSprite.nextFrame();
        }
        goliFrameTicks++;
        // Right-side opponents are positioned here rather than in the tick. The tick's collision
        // tests and its opponentSprites getX reads therefore see the coordinates from the latest
        // paint.
        if (leftSpawnActive) {
            for (int i = 0; i <= 5; i++) {
                opponentSprites[i].setPosition(opponentX[i], opponentY[i]);
                opponentSprites[i].paint(graphics);
                opponentCollisionSprites[i].setPosition(opponentX[i], opponentY[i]);
                opponentCollisionSprites[i].paint(graphics);
            }
        }
        if (leftSpawnFlag) {
            for (int i = 0; i <= 5; i++) {
                opponentLeftSprites[i].setPosition(opponentLeftX[i], opponentLeftY[i]);
                opponentLeftSprites[i].paint(graphics);
                opponentLeftCollisionSprites[i].setPosition(opponentLeftX[i], opponentLeftY[i]);
                opponentLeftCollisionSprites[i].paint(graphics);
            }
        }
        // The death sprites of all twelve slots are positioned and drawn every frame; their
        // visibility, set by the death sequences, decides whether anything shows.
        for (int i = 0; i <= 5; i++) {
            opponentDeadSprites[i].setPosition(opponentX[i], opponentY[i]);
            opponentDeadSprites[i].paint(graphics);
            opponentLeftDeadSprites[i].setPosition(opponentLeftX[i], opponentLeftY[i]);
            opponentLeftDeadSprites[i].paint(graphics);
        }
        // Shots are drawn before they are moved to their new coordinates. Each is drawn where the
        // previous paint put it, while the tick's collision test uses the position set here, one
        // move step ahead.
        for (int i = 0; i <= 5; i++) {
            goliRightSprites[i].paint(graphics);
            goliRightSprites[i].setPosition(goliRightX[i], goliRightY[i]);
        }
        for (int i = 0; i <= 5; i++) {
            goliLeftSprites[i].paint(graphics);
            goliLeftSprites[i].setPosition(goliLeftX[i], goliLeftY[i]);
        }
        for (int i = 0; i <= 5; i++) {
            userBulletSprites[i].paint(graphics);
            userBulletSprites[i].setPosition(bulletLeftX[i], bulletLeftY[i]);
        }
        for (int i = 0; i <= 5; i++) {
            userBulletLeftSprites[i].paint(graphics);
            userBulletLeftSprites[i].setPosition(bulletRightX[i], bulletRightY[i]);
        }
        // In the boss phase every opponent sprite is hidden on each paint, which also keeps
        // opponents out of every collision check.
        if (gameOverPhase) {
            for (int i = 0; i <= 5; i++) {
                opponentSprites[i].setVisible(false);
                opponentLeftSprites[i].setVisible(false);
                opponentCollisionSprites[i].setVisible(false);
                opponentLeftCollisionSprites[i].setVisible(false);
                opponentDeadSprites[i].setVisible(false);
                opponentLeftDeadSprites[i].setVisible(false);
            }
            // The boss is drawn at dragoenX, dragoenY. The tick's boss-shot launch reads this
            // position back through dragoenSprite getX and getY.
            if (!dragoenDying) {
                dragoenDeathSprite.setVisible(false);
                dragoenSprite.setPosition(dragoenX, dragoenY);
                dragoenSprite.setVisible(true);
                dragoenSprite.paint(graphics);
                dragoenCollisionSprite.setPosition(dragoenX, dragoenY);
                dragoenCollisionSprite.setVisible(true);
                dragoenCollisionSprite.paint(graphics);
            }
            // During the death sequence the death sprite takes the boss's place, and both boss
            // sprites are hidden so shots no longer meet them.
            if (dragoenDying) {
                dragoenSprite.setVisible(false);
                dragoenCollisionSprite.setVisible(false);
                dragoenDeathSprite.setPosition(dragoenX, dragoenY);
                dragoenDeathSprite.paint(graphics);
                dragoenDeathSprite.setVisible(true);
            }
        }
        // Boss shots use the same draw-then-move order as the other shots.
        for (int i = 0; i <= 5; i++) {
            dragGunSprites[i].paint(graphics);
            dragGunSprites[i].setPosition(dragGunX[i], dragGunY[i]);
        }
    }

    /**
     * Turns key codes into the facing, pose and fire flags that paint and the tick read; the only
     * counter changed here is shotCount. Code -3 sets facingLeft, -4 sets facingRight and
     * scrolling, -2 ducks or aims depending on facing, -5 fires, and -7 opens the menu. The checks
     * run in order, so a later check sees flags changed by an earlier one.
     */
    public final void keyPressed(int keyCode) {
        if (keyCode == -3) {
            facingLeft = true;
            facingRight = false;
            scrolling = false;
            duckingDown = false;
            aimingUp = false;
        }
        if (keyCode == -4) {
            facingRight = true;
            if (facingRight) {
                scrolling = true;
            }
            facingLeft = false;
            duckingDown = false;
            aimingUp = false;
        }
        // Only one of the two -2 branches runs: the first clears facingRight, so the second test
        // then fails. With neither facing flag set, -2 does nothing.
        if (keyCode == -2 && facingLeft) {
            aimingUp = true;
            scrolling = false;
            shootRightPending = false;
            shootLeftPending = false;
            facingRight = false;
        }
        if (keyCode == -2 && facingRight) {
            duckingDown = true;
            scrolling = false;
            shootRightPending = false;
            shootLeftPending = false;
            facingLeft = false;
        }
        // Fire while facing left launches a goliLeft shot in run. shotCount keeps rising past
        // 6, so later presses launch nothing until it is reset.
        if (keyCode == -5 && facingLeft) {
            shootRightPending = true;
            // Two presses before a single tick add 2, so only the later slot launches. For
            // example, from 0 two quick presses make shotCount 2, slot 1 fires, and slot 0 is
            // skipped.
            shotCount++;
            shotPending = true;
            scrolling = false;
            duckingDown = false;
            aimingUp = false;
        }
        // Fire while facing right launches a goliRight shot in run.
        if (keyCode == -5 && facingRight) {
            shootLeftPending = true;
            shotCount++;
            shotPending = true;
            scrolling = false;
            duckingDown = false;
            aimingUp = false;
        }
        // Opens the menu through the host without changing any game state.
        if (keyCode == -7) {
            game.startMenu();
        }
    }

    /**
     * Undoes the held poses: releasing -2 ends ducking or aiming, and releasing -4 stops
     * scrolling. Releasing -3 changes nothing, so the player keeps facing left.
     */
    protected final void keyReleased(int keyCode) {
        super.keyReleased(keyCode);
        if (keyCode == -2 && facingLeft) {
            aimingUp = false;
            scrolling = false;
            shootRightPending = false;
            shootLeftPending = false;
            facingRight = false;
        }
        if (keyCode == -2 && facingRight) {
            duckingDown = false;
            scrolling = false;
            shootRightPending = false;
            shootLeftPending = false;
            facingLeft = false;
        }
        if (keyCode == -4) {
            if (facingRight) {
                scrolling = false;
            }
            facingLeft = false;
            duckingDown = false;
            aimingUp = false;
        }
    }

    /**
     * Game loop with one tick per pass: repaint and wait for paint, then update every moving thing
     * and test collisions in a fixed order under the canvas lock. The order matters, because later
     * steps read flags set earlier in the same tick, and paint reads them at the start of the
     * next. The loop ends when hideNotify replaces gameThread. While the canvas is hidden or
     * running is false, it waits in 10 ms slices instead.
     */
    public final void run() {
        while (Thread.currentThread() == gameThread) {
            // Until this level is the screen shown, repaint() is ignored and the host's first
            // paint of the screen could run during the checks.
            boolean shown = running && isShown();
            if (shown) {
                repaint();
                // The paint places the sprites, so it finishes before this tick checks collisions.
                serviceRepaints();
            }
            // hideNotify drops the sprites under the same lock, so it waits for this tick to end.
            if (shown) synchronized (this) {
                // After getting the lock, the thread checks that hideNotify has not replaced it in
                // the meantime, because the sprites it is about to use would have been dropped.
                if (Thread.currentThread() != gameThread) break;
                // Run frames step every 8 ticks while scrolling. A step to frame 4 is reset to 0
                // below, so the cycle is frames 0 to 3.
                if (runTicks % 8 == 0 && scrolling) {
                    playerRunSprite.nextFrame();
                    playerCollisionSprite.nextFrame();
                }
                runTicks++;
                if (scrolling) {
                    // Two pixels a tick. At -640 the second copy sits at 0, so resetting to 0
                    // shows the same picture.
                    backgroundScrollX -= 2;
                    if (backgroundScrollX <= -640) {
                        backgroundScrollX = 0;
                    }
                    // goliX moves with the background, so goliSprite stays fixed to the scenery.
                    // After it leaves the screen to the left, it comes back at 2000.
                    goliX -= 2;
                    if (goliX <= -640) {
                        goliX = 2000;
                    }
                }
                if (playerRunSprite.getFrame() == 4) {
                    playerRunSprite.setFrame(0);
                }
                if (playerCollisionSprite.getFrame() == 4) {
                    playerCollisionSprite.setFrame(0);
                }
                // Standing still shows frame 5 on both right-facing sprites.
                if (!scrolling) {
                    playerRunSprite.setFrame(5);
                    playerCollisionSprite.setFrame(5);
                }
                // Boss approach: each tick the player slides 1 px left and stops at x 20, 80 ticks
                // from x 100, and the boss slides 1 px left and stops at x 200.
                if (gameOverPhase) {
                    playerX--;
                    dragoenX--;
                    // Boss frames advance every 9 ticks while it approaches. Once it is clamped,
                    // the 11-tick step below also runs, so both apply.
                    if (runFrameCount % 9 == 0) {
                        dragoenSprite.nextFrame();
                        dragoenCollisionSprite.nextFrame();
                    }
                    runFrameCount++;
                    if (playerX <= 20) {
                        playerX = 20;
                    }
                    // Once the boss stops, bossPhase is set again every tick, and every 7th tick
                    // is a fire step that raises goliCycle.
                    if (dragoenX <= 200) {
                        dragoenX = 200;
                        bossPhase = true;
                        if (rightCycle % 7 == 0) {
                            dragGunActive = true;
                            goliCycle++;
                        }
                        rightCycle++;
                        if (leftCycle % 11 == 0) {
                            dragoenSprite.nextFrame();
                            dragoenCollisionSprite.nextFrame();
                        }
                        leftCycle++;
                    }
                }
                // Boss shots move 3 px left every 4 ticks, about 0.75 px per tick. Slots that have
                // not been launched drift too, but they stay hidden.
                if (moveCycle % 4 == 0) {
                    for (int i = 0; i <= 5; i++) {
                        dragGunX[i] = dragGunX[i] - 3;
                    }
                }
                moveCycle++;
                if (dragGunActive) {
                    // Launch points are 40 px left of and 20 px below the boss's top-left corner.
                    if (goliCycle == 1) {
                        dragGunX[0] = dragoenSprite.getX() - 40;
                        dragGunY[0] = dragoenSprite.getY() + 20;
                        dragGunSprites[0].setVisible(true);
                    }
                    if (goliCycle == 25) {
                        dragGunX[1] = dragoenSprite.getX() - 40;
                        dragGunY[1] = dragoenSprite.getY() + 20;
                        dragGunSprites[1].setVisible(true);
                    }
                    if (goliCycle == 50) {
                        dragGunX[2] = dragoenSprite.getX() - 40;
                        dragGunY[2] = dragoenSprite.getY() + 20;
                        dragGunSprites[2].setVisible(true);
                    }
                    if (goliCycle == 75) {
                        dragGunX[3] = dragoenSprite.getX() - 40;
                        dragGunY[3] = dragoenSprite.getY() + 20;
                        dragGunSprites[3].setVisible(true);
                    }
                    if (goliCycle == 100) {
                        dragGunX[4] = dragoenSprite.getX() - 40;
                        dragGunY[4] = dragoenSprite.getY() + 20;
                        dragGunSprites[4].setVisible(true);
                    }
                    if (goliCycle == 125) {
                        dragGunX[5] = dragoenSprite.getX() - 40;
                        dragGunY[5] = dragoenSprite.getY() + 20;
                        dragGunSprites[5].setVisible(true);
                    }
                }
                // Resetting after 125 makes the pattern repeat: 125 fire steps of 7 ticks, so 875
                // ticks pass from one slot-0 launch to the next.
                if (goliCycle >= 125) {
                    goliCycle = 0;
                }
                // leftMoveTicks is also incremented by the left spawn roll below while the
                // game-over phase is off. It therefore gains 2 per tick and is always even here, so
                // opponents and enemy shots step every tick (2 px and 4 px). During the game-over
                // phase only the increment after this step bumps it, so they step every other tick.
                if (leftMoveTicks % 2 == 0) {
                    for (int i = 0; i <= 5; i++) {
                        opponentX[i] = opponentX[i] - 2;
                    }
                    for (int i = 0; i <= 5; i++) {
                        opponentLeftX[i] = opponentLeftX[i] + 2;
                    }
                    for (int i = 0; i <= 5; i++) {
                        bulletLeftX[i] = bulletLeftX[i] - 4;
                    }
                    for (int i = 0; i <= 5; i++) {
                        bulletRightX[i] = bulletRightX[i] + 4;
                    }
                }
                leftMoveTicks++;
                // Opponent walk frames step every 8 ticks and wrap from 3 to 0, so frames 0 to 2
                // cycle.
                if (opponentFrameTicks % 8 == 0) {
                    for (int i = 0; i <= 5; i++) {
                        opponentSprites[i].nextFrame();
                        opponentCollisionSprites[i].nextFrame();
                        if (opponentSprites[i].getFrame() == 3) {
                            opponentSprites[i].setFrame(0);
                        }
                        if (opponentCollisionSprites[i].getFrame() == 3) {
                            opponentCollisionSprites[i].setFrame(0);
                        }
                        opponentLeftSprites[i].nextFrame();
                        opponentLeftCollisionSprites[i].nextFrame();
                        if (opponentLeftSprites[i].getFrame() == 3) {
                            opponentLeftSprites[i].setFrame(0);
                        }
                        if (opponentLeftCollisionSprites[i].getFrame() == 3) {
                            opponentLeftCollisionSprites[i].setFrame(0);
                        }
                    }
                }
                opponentFrameTicks++;
                // Right-side spawn roll every 6 ticks outside the boss phase. On success
                // rightSpawnCount and rightHitCount both rise by one, and they are also reset
                // together, so they always hold the same value.
                if (!gameOverPhase) {
                    if (rightSpawnTicks % 6 == 0) {
                        spawnRollRight = randomSource.nextInt(0, 10);
                        if (spawnRollRight % 10 == 0) {
                            leftSpawnActive = true;
                            rightSpawnCount++;
                            rightSpawnPending = true;
                            rightHitCount++;
                        }
                    }
                    rightSpawnTicks++;
                }
                // Each slot is placed when the success count reaches 1, 10, 20, 30, 40 or 50. The
                // count keeps that value until the next success, so the slot is put back at its
                // start x every tick and starts walking only when the count moves on, at least 6
                // ticks later. Slot 5 is placed just once, because the count is reset to 0 in the
                // same tick.
                if (leftSpawnActive) {
                    if (rightSpawnCount == 1) {
                        opponentX[0] = 450;
                        opponentY[0] = 100;
                        opponentSprites[0].setVisible(true);
                        opponentCollisionSprites[0].setVisible(true);
                    }
                    if (rightSpawnCount == 10) {
                        opponentX[1] = 650;
                        opponentY[1] = 100;
                        opponentSprites[1].setVisible(true);
                        opponentCollisionSprites[1].setVisible(true);
                    }
                    if (rightSpawnCount == 20) {
                        opponentX[2] = 850;
                        opponentY[2] = 100;
                        opponentSprites[2].setVisible(true);
                        opponentCollisionSprites[2].setVisible(true);
                    }
                    if (rightSpawnCount == 30) {
                        opponentX[3] = 1250;
                        opponentY[3] = 100;
                        opponentSprites[3].setVisible(true);
                        opponentCollisionSprites[3].setVisible(true);
                    }
                    if (rightSpawnCount == 40) {
                        opponentX[4] = 1450;
                        opponentY[4] = 100;
                        opponentSprites[4].setVisible(true);
                        opponentCollisionSprites[4].setVisible(true);
                    }
                    if (rightSpawnCount == 50) {
                        opponentX[5] = 1650;
                        opponentY[5] = 100;
                        opponentSprites[5].setVisible(true);
                        opponentCollisionSprites[5].setVisible(true);
                    }
                }
                // Each opponent's shot starts 13 px left of and 20 px below the sprite's top-left
                // corner, read from the position paint set. While the count holds, the shot is
                // pinned with its opponent, and both set off together.
                if (rightSpawnPending) {
                    if (rightHitCount == 1) {
                        bulletLeftX[0] = opponentSprites[0].getX() - 13;
                        bulletLeftY[0] = opponentSprites[0].getY() + 20;
                        userBulletSprites[0].setVisible(true);
                    }
                    if (rightHitCount == 10) {
                        bulletLeftX[1] = opponentSprites[1].getX() - 13;
                        bulletLeftY[1] = opponentSprites[1].getY() + 20;
                        userBulletSprites[1].setVisible(true);
                    }
                    if (rightHitCount == 20) {
                        bulletLeftX[2] = opponentSprites[2].getX() - 13;
                        bulletLeftY[2] = opponentSprites[2].getY() + 20;
                        userBulletSprites[2].setVisible(true);
                    }
                    if (rightHitCount == 30) {
                        bulletLeftX[3] = opponentSprites[3].getX() - 13;
                        bulletLeftY[3] = opponentSprites[3].getY() + 20;
                        userBulletSprites[3].setVisible(true);
                    }
                    if (rightHitCount == 40) {
                        bulletLeftX[4] = opponentSprites[4].getX() - 13;
                        bulletLeftY[4] = opponentSprites[4].getY() + 20;
                        userBulletSprites[4].setVisible(true);
                    }
                    if (rightHitCount == 50) {
                        bulletLeftX[5] = opponentSprites[5].getX() - 13;
                        bulletLeftY[5] = opponentSprites[5].getY() + 20;
                        userBulletSprites[5].setVisible(true);
                    }
                }
                if (!gameOverPhase) {
                    // Because of the increment after the move step, the value tested here on tick n
                    // is 2n+1. It is a multiple of 7 once every 7 ticks (7, 21, 35 ...), so a left
                    // spawn roll happens every 7 ticks.
                    if (leftMoveTicks % 7 == 0) {
                        spawnRollLeft = randomSource.nextInt(0, 10);
                        if (spawnRollLeft % 10 == 0) {
                            leftSpawnFlag = true;
                            leftSpawnCount++;
                            rightSpawnActive = true;
                            leftHitCount++;
                        }
                    }
                    leftMoveTicks++;
                }
                // Left-side slots mirror the right-side ones. They are placed off screen to the
                // left, from -50 to -600, when leftSpawnCount reaches 1, 10, 20, 30, 40 or 50, and
                // held there while the count stays.
                if (leftSpawnFlag) {
                    if (leftSpawnCount == 1) {
                        opponentLeftX[0] = -50;
                        opponentLeftY[0] = 100;
                        opponentLeftSprites[0].setVisible(true);
                        opponentLeftCollisionSprites[0].setVisible(true);
                    }
                    if (leftSpawnCount == 10) {
                        opponentLeftX[1] = -100;
                        opponentLeftY[1] = 100;
                        opponentLeftSprites[1].setVisible(true);
                        opponentLeftCollisionSprites[1].setVisible(true);
                    }
                    if (leftSpawnCount == 20) {
                        opponentLeftX[2] = -200;
                        opponentLeftY[2] = 100;
                        opponentLeftSprites[2].setVisible(true);
                        opponentLeftCollisionSprites[2].setVisible(true);
                    }
                    if (leftSpawnCount == 30) {
                        opponentLeftX[3] = -300;
                        opponentLeftY[3] = 100;
                        opponentLeftSprites[3].setVisible(true);
                        opponentLeftCollisionSprites[3].setVisible(true);
                    }
                    if (leftSpawnCount == 40) {
                        opponentLeftX[4] = -500;
                        opponentLeftY[4] = 100;
                        opponentLeftSprites[4].setVisible(true);
                        opponentLeftCollisionSprites[4].setVisible(true);
                    }
                    if (leftSpawnCount == 50) {
                        opponentLeftX[5] = -600;
                        opponentLeftY[5] = 100;
                        opponentLeftSprites[5].setVisible(true);
                        opponentLeftCollisionSprites[5].setVisible(true);
                    }
                }
                // Left-side opponent shots start 15 px right of their opponent's sprite and move
                // right.
                if (rightSpawnActive) {
                    if (leftHitCount == 1) {
                        bulletRightX[0] = opponentLeftSprites[0].getX() + 15;
                        bulletRightY[0] = opponentLeftSprites[0].getY() + 20;
                        userBulletLeftSprites[0].setVisible(true);
                    }
                    if (leftHitCount == 10) {
                        bulletRightX[1] = opponentLeftSprites[1].getX() + 15;
                        bulletRightY[1] = opponentLeftSprites[1].getY() + 20;
                        userBulletLeftSprites[1].setVisible(true);
                    }
                    if (leftHitCount == 20) {
                        bulletRightX[2] = opponentLeftSprites[2].getX() + 15;
                        bulletRightY[2] = opponentLeftSprites[2].getY() + 20;
                        userBulletLeftSprites[2].setVisible(true);
                    }
                    if (leftHitCount == 30) {
                        bulletRightX[3] = opponentLeftSprites[3].getX() + 15;
                        bulletRightY[3] = opponentLeftSprites[3].getY() + 20;
                        userBulletLeftSprites[3].setVisible(true);
                    }
                    if (leftHitCount == 40) {
                        bulletRightX[4] = opponentLeftSprites[4].getX() + 15;
                        bulletRightY[4] = opponentLeftSprites[4].getY() + 20;
                        userBulletLeftSprites[4].setVisible(true);
                    }
                    if (leftHitCount == 50) {
                        bulletRightX[5] = opponentLeftSprites[5].getX() + 15;
                        bulletRightY[5] = opponentLeftSprites[5].getY() + 20;
                        userBulletLeftSprites[5].setVisible(true);
                    }
                }
                // Both count pairs wrap after the 50th success, so the next success reuses slot 0.
                if (rightSpawnCount >= 50) {
                    rightSpawnCount = 0;
                    rightHitCount = 0;
                }
                if (leftSpawnCount >= 50) {
                    leftSpawnCount = 0;
                    leftHitCount = 0;
                }
                // animTicks is also incremented by the hit reactions below while one runs. During
                // that time it can gain 2 or 3 per tick, so this every-other-tick shot step may
                // run every tick, never, or alternately.
                if (animTicks % 2 == 0) {
                    for (int i = 0; i <= 5; i++) {
                        goliRightX[i] = goliRightX[i] + 4;
                    }
                    for (int i = 0; i <= 5; i++) {
                        goliLeftX[i] = goliLeftX[i] - 4;
                    }
                }
                animTicks++;
                // Any number of fire presses between two ticks counts once here, because the
                // thresholds below clear shotPending in the same tick.
                if (shotPending) {
                    milestoneCount++;
                }
                // Each threshold hides one more ammo icon. milestoneCount has no cap, so past 6
                // all icons stay hidden until reload.
                if (milestoneCount >= 1) {
                    bulletSlot1Hidden = true;
                    shotPending = false;
                }
                if (milestoneCount >= 2) {
                    bulletSlot2Hidden = true;
                    shotPending = false;
                }
                if (milestoneCount >= 3) {
                    bulletSlot3Hidden = true;
                    shotPending = false;
                }
                if (milestoneCount >= 4) {
                    bulletSlot4Hidden = true;
                    shotPending = false;
                }
                if (milestoneCount >= 5) {
                    bulletSlot5Hidden = true;
                    shotPending = false;
                }
                if (milestoneCount >= 6) {
                    bulletSlot6Hidden = true;
                    shotPending = false;
                }
                // A right-facing shot leaves 81 px right of and 20 px below the run sprite's
                // top-left corner, into slot shotCount - 1; stopping sound 2 first restarts it for
                // each shot. With shotCount above 6 no branch matches, and the pending flag stays
                // set until a later press brings the count back into range.
                if (shootLeftPending) {
                    if (shotCount == 1) {
                        game.stopSound(2);
                        game.playSound(2);
                        goliRightX[0] = playerRunSprite.getX() + 81;
                        goliRightY[0] = playerRunSprite.getY() + 20;
                        goliRightSprites[0].setVisible(true);
                        shootLeftPending = false;
                    }
                    if (shotCount == 2) {
                        game.stopSound(2);
                        game.playSound(2);
                        goliRightX[1] = playerRunSprite.getX() + 81;
                        goliRightY[1] = playerRunSprite.getY() + 20;
                        goliRightSprites[1].setVisible(true);
                        shootLeftPending = false;
                    }
                    if (shotCount == 3) {
                        game.stopSound(2);
                        game.playSound(2);
                        goliRightX[2] = playerRunSprite.getX() + 81;
                        goliRightY[2] = playerRunSprite.getY() + 20;
                        goliRightSprites[2].setVisible(true);
                        shootLeftPending = false;
                    }
                    if (shotCount == 4) {
                        game.stopSound(2);
                        game.playSound(2);
                        goliRightX[3] = playerRunSprite.getX() + 81;
                        goliRightY[3] = playerRunSprite.getY() + 20;
                        goliRightSprites[3].setVisible(true);
                        shootLeftPending = false;
                    }
                    if (shotCount == 5) {
                        game.stopSound(2);
                        game.playSound(2);
                        goliRightX[4] = playerRunSprite.getX() + 81;
                        goliRightY[4] = playerRunSprite.getY() + 20;
                        goliRightSprites[4].setVisible(true);
                        shootLeftPending = false;
                    }
                    if (shotCount == 6) {
                        game.stopSound(2);
                        game.playSound(2);
                        goliRightX[5] = playerRunSprite.getX() + 81;
                        goliRightY[5] = playerRunSprite.getY() + 20;
                        goliRightSprites[5].setVisible(true);
                        shootLeftPending = false;
                    }
                }
                // Left-facing shots leave from the run sprite's own x, 20 px down, and fly left.
                // The run sprite's position is the one paint's right-facing pose last gave it from
                // playerX and playerY.
                if (shootRightPending) {
                    if (shotCount == 1) {
                        game.stopSound(2);
                        game.playSound(2);
                        goliLeftX[0] = playerRunSprite.getX();
                        goliLeftY[0] = playerRunSprite.getY() + 20;
                        goliLeftSprites[0].setVisible(true);
                        shootRightPending = false;
                    }
                    if (shotCount == 2) {
                        game.stopSound(2);
                        game.playSound(2);
                        goliLeftX[1] = playerRunSprite.getX();
                        goliLeftY[1] = playerRunSprite.getY() + 20;
                        goliLeftSprites[1].setVisible(true);
                        shootRightPending = false;
                    }
                    if (shotCount == 3) {
                        game.stopSound(2);
                        game.playSound(2);
                        goliLeftX[2] = playerRunSprite.getX();
                        goliLeftY[2] = playerRunSprite.getY() + 20;
                        goliLeftSprites[2].setVisible(true);
                        shootRightPending = false;
                    }
                    if (shotCount == 4) {
                        game.stopSound(2);
                        game.playSound(2);
                        goliLeftX[3] = playerRunSprite.getX();
                        goliLeftY[3] = playerRunSprite.getY() + 20;
                        goliLeftSprites[3].setVisible(true);
                        shootRightPending = false;
                    }
                    if (shotCount == 5) {
                        game.stopSound(2);
                        game.playSound(2);
                        goliLeftX[4] = playerRunSprite.getX();
                        goliLeftY[4] = playerRunSprite.getY() + 20;
                        goliLeftSprites[4].setVisible(true);
                        shootRightPending = false;
                    }
                    if (shotCount == 6) {
                        game.stopSound(2);
                        game.playSound(2);
                        goliLeftX[5] = playerRunSprite.getX();
                        goliLeftY[5] = playerRunSprite.getY() + 20;
                        goliLeftSprites[5].setVisible(true);
                        shootRightPending = false;
                    }
                }
                // In the boss phase the count wraps after slot 5, so presses keep launching: a
                // count of 6 fires slot 5 and resets to 0, and the next press fires slot 0. The
                // ammo icons are not drawn in this phase.
                if (bossPhase && shotCount >= 6) {
                    shotCount = 0;
                }
                // The reload flag is set by the goliSprite contact below and takes effect on the
                // next tick. It refills all six ammo icons.
                if (playerHitReset) {
                    shotCount = 0;
                    milestoneCount = 0;
                    bulletSlot1Hidden = false;
                    bulletSlot2Hidden = false;
                    bulletSlot3Hidden = false;
                    bulletSlot4Hidden = false;
                    bulletSlot5Hidden = false;
                    bulletSlot6Hidden = false;
                    playerHitReset = false;
                }
                // Pixel-level collidesWith compares the opaque pixels of the current frames.
                // Touching goliSprite needs the right-facing run pose, since only then is
                // playerRunSprite visible; the touch sends goliSprite away and asks for a reload
                // on the next tick.
                if (playerRunSprite.collidesWith(goliSprite, true)) {
                    playerHitReset = true;
                    goliX = 2000;
                }
                // Body contact with an opponent removes that opponent and its shot and counts one
                // hit. These loops test the right-facing sprite, which sets hitAbove, and the
                // mirrored one, which sets hitBelow, against both opponent sides.
                for (int i = 0; i <= 5; i++) {
                    if (playerRunSprite.collidesWith(opponentCollisionSprites[i], true)) {
                        opponentCollisionSprites[i].setVisible(false);
                        opponentSprites[i].setVisible(false);
                        userBulletSprites[i].setVisible(false);
                        hitAbove = true;
                        hitPending = true;
                        // Setting and then testing hitPending means each contact adds exactly one
                        // to hitsTaken.
                        if (hitPending) {
                            hitsTaken++;
                        }
                        hitPending = false;
                    }
                }
                for (int i = 0; i <= 5; i++) {
                    if (playerRunSprite.collidesWith(opponentLeftCollisionSprites[i], true)) {
                        System.out.println("222222222222222222222222");
                        opponentLeftCollisionSprites[i].setVisible(false);
                        opponentLeftSprites[i].setVisible(false);
                        userBulletLeftSprites[i].setVisible(false);
                        hitAbove = true;
                        hitPending = true;
                        if (hitPending) {
                            hitsTaken++;
                        }
                        hitPending = false;
                    }
                }
                for (int i = 0; i <= 5; i++) {
                    if (playerRunMirroredSprite.collidesWith(opponentCollisionSprites[i], true)) {
                        System.out.println("33333333333333333333333");
                        opponentCollisionSprites[i].setVisible(false);
                        opponentSprites[i].setVisible(false);
                        userBulletSprites[i].setVisible(false);
                        hitBelow = true;
                        hitPending = true;
                        if (hitPending) {
                            hitsTaken++;
                        }
                        hitPending = false;
                    }
                }
                for (int i = 0; i <= 5; i++) {
                    if (playerRunMirroredSprite.collidesWith(opponentLeftCollisionSprites[i], true)) {
                        System.out.println("444444444444444444444444444444444");
                        opponentLeftCollisionSprites[i].setVisible(false);
                        opponentLeftSprites[i].setVisible(false);
                        userBulletLeftSprites[i].setVisible(false);
                        hitBelow = true;
                        hitPending = true;
                        if (hitPending) {
                            hitsTaken++;
                        }
                        hitPending = false;
                    }
                }
                // Opponent shots hit the player's collision sprite unless the player ducks. The
                // mirrored sprite below is spared in the same way while aiming up.
                if (!duckingDown) {
                    for (int i = 0; i <= 5; i++) {
                        if (userBulletSprites[i].collidesWith(playerCollisionSprite, true)) {
                            System.out.println("555555555555555555555555");
                            userBulletSprites[i].setVisible(false);
                            hitAbove = true;
                            hitPending = true;
                            if (hitPending) {
                                hitsTaken++;
                            }
                            hitPending = false;
                        }
                    }
                }
                if (!duckingDown) {
                    for (int i = 0; i <= 5; i++) {
                        if (userBulletLeftSprites[i].collidesWith(playerCollisionSprite, true)) {
                            System.out.println("66666666666666666666666");
                            userBulletLeftSprites[i].setVisible(false);
                            hitAbove = true;
                            hitPending = true;
                            if (hitPending) {
                                hitsTaken++;
                            }
                            hitPending = false;
                        }
                    }
                }
                if (!aimingUp) {
                    for (int i = 0; i <= 5; i++) {
                        if (userBulletSprites[i].collidesWith(playerCollisionMirroredSprite, true)) {
                            System.out.println("77777777777777777777777777");
                            userBulletSprites[i].setVisible(false);
                            hitBelow = true;
                            hitPending = true;
                            if (hitPending) {
                                hitsTaken++;
                            }
                            hitPending = false;
                        }
                    }
                }
                if (!aimingUp) {
                    for (int i = 0; i <= 5; i++) {
                        if (userBulletLeftSprites[i].collidesWith(playerCollisionMirroredSprite, true)) {
                            System.out.println("888888888888888888888888888888888");
                            userBulletLeftSprites[i].setVisible(false);
                            hitBelow = true;
                            hitPending = true;
                            if (hitPending) {
                                hitsTaken++;
                            }
                            hitPending = false;
                        }
                    }
                }
                // Thresholds run from 2 to 22 in steps of 2, one segment each; at 24 hits the last
                // segment goes and the game ends. Every check runs again each tick, so these flags
                // only ever go from false to true.
                if (hitsTaken >= 2) {
                    milestone2 = true;
                    hitPending = false;
                }
                if (hitsTaken >= 4) {
                    milestone4 = true;
                    hitPending = false;
                }
                if (hitsTaken >= 6) {
                    milestone6 = true;
                    hitPending = false;
                }
                if (hitsTaken >= 8) {
                    milestone8 = true;
                    hitPending = false;
                }
                if (hitsTaken >= 10) {
                    milestone10 = true;
                    hitPending = false;
                }
                if (hitsTaken >= 12) {
                    milestone12 = true;
                    hitPending = false;
                }
                if (hitsTaken >= 14) {
                    milestone14 = true;
                    hitPending = false;
                }
                if (hitsTaken >= 16) {
                    milestone16 = true;
                    hitPending = false;
                }
                if (hitsTaken >= 18) {
                    milestone18 = true;
                    hitPending = false;
                }
                if (hitsTaken >= 20) {
                    milestone20 = true;
                    hitPending = false;
                }
                if (hitsTaken >= 22) {
                    milestone22 = true;
                    hitPending = false;
                }
                // Ending the game clears running, so the next pass of the loop waits instead of
                // ticking, but the rest of this tick still runs.
                if (hitsTaken >= 24) {
                    hudSegment1Hidden = true;
                    hitPending = false;
                    resultState = 2;
                    running = false;
                    game.GameOver();
                }
                // The step count rises only when animTicks is a multiple of 5. With one reaction
                // running, animTicks gains 2 per tick, which meets every remainder mod 5 once in 5
                // ticks, so the 5 steps take 21 to 25 ticks.
                if (hitAbove) {
                    if (animTicks % 5 == 0) {
                        upHitTicks++;
                    }
                    animTicks++;
                    System.out.println("HHHHHHHHHHHHHHHHHHHHHHHH" + upHitTicks);
                    touchSprite.setVisible(true);
                    touchSprite.setFrame(1);
                    if (upHitTicks >= 5) {
                        upHitTicks = 0;
                        touchSprite.setVisible(false);
                        hitAbove = false;
                    }
                }
                // The mirrored reaction runs the same timer with its own count. If both reactions
                // run, animTicks gains 3 per tick, which still gives each reaction one step every
                // 5 ticks.
                if (hitBelow) {
                    if (animTicks % 5 == 0) {
                        downHitTicks++;
                    }
                    animTicks++;
                    System.out.println("HHHHHHHHHHHHHHHHHHHHHHHH" + downHitTicks);
                    touchMirroredSprite.setVisible(true);
                    touchMirroredSprite.setFrame(1);
                    if (downHitTicks >= 5) {
                        downHitTicks = 0;
                        touchMirroredSprite.setVisible(false);
                        hitBelow = false;
                    }
                }
                // A left-flying player shot that touches a left-side opponent marks that slot for
                // its death pose and removes the opponent's shot. The break leaves the whole loop,
                // so at most one slot is marked here per tick, even when several shots hit.
                for (int i = 0; i <= 5; i++) {
                    if (goliLeftSprites[i].collidesWith(opponentLeftCollisionSprites[0], true)) {
                        laneHit0 = true;
                        anyHit = true;
                        userBulletLeftSprites[0].setVisible(false);
                        break;
                    } else if (goliLeftSprites[i].collidesWith(opponentLeftCollisionSprites[1], true)) {
                        laneHit1 = true;
                        anyHit = true;
                        userBulletLeftSprites[1].setVisible(false);
                        break;
                    } else if (goliLeftSprites[i].collidesWith(opponentLeftCollisionSprites[2], true)) {
                        laneHit2 = true;
                        anyHit = true;
                        userBulletLeftSprites[2].setVisible(false);
                        break;
                    } else if (goliLeftSprites[i].collidesWith(opponentLeftCollisionSprites[3], true)) {
                        laneHit3 = true;
                        anyHit = true;
                        userBulletLeftSprites[3].setVisible(false);
                        break;
                    } else if (goliLeftSprites[i].collidesWith(opponentLeftCollisionSprites[4], true)) {
                        laneHit4 = true;
                        anyHit = true;
                        userBulletLeftSprites[4].setVisible(false);
                        break;
                    } else if (goliLeftSprites[i].collidesWith(opponentLeftCollisionSprites[5], true)) {
                        laneHit5 = true;
                        anyHit = true;
                        userBulletLeftSprites[5].setVisible(false);
                        break;
                    }
                }
                // Death pose for left slot 0, repeated for each slot below. For 8 ticks it hides
                // the opponent and every left-flying player shot, shows the dead sprite, and steps
                // it on every third value of the shared effectTicks.
                if (laneHit0) {
                    laneKills0++;
                    opponentLeftSprites[0].setVisible(false);
                    opponentLeftCollisionSprites[0].setVisible(false);
                    for (int i = 0; i <= 5; i++) {
                        goliLeftSprites[i].setVisible(false);
                    }
                    opponentLeftDeadSprites[0].setVisible(true);
                    if (effectTicks % 3 == 0) {
                        opponentLeftDeadSprites[0].nextFrame();
                    }
                    effectTicks++;
                    // Clamping keeps frame 3 on screen for the rest of the 8 ticks.
                    if (opponentLeftDeadSprites[0].getFrame() >= 3) {
                        opponentLeftDeadSprites[0].setFrame(3);
                    }
                    if (laneKills0 >= 8) {
                        laneKills0 = 0;
                        opponentLeftDeadSprites[0].setVisible(false);
                        laneHit0 = false;
                    }
                }
                // Each slot keeps its own tick counter, but all slots share effectTicks, so when
                // several die at once their frame steps fall on different ticks.
                if (laneHit1) {
                    laneKills1++;
                    opponentLeftSprites[1].setVisible(false);
                    opponentLeftCollisionSprites[1].setVisible(false);
                    for (int i = 0; i <= 5; i++) {
                        goliLeftSprites[i].setVisible(false);
                    }
                    opponentLeftDeadSprites[1].setVisible(true);
                    if (effectTicks % 3 == 0) {
                        opponentLeftDeadSprites[1].nextFrame();
                    }
                    effectTicks++;
                    if (opponentLeftDeadSprites[1].getFrame() >= 3) {
                        opponentLeftDeadSprites[1].setFrame(3);
                    }
                    if (laneKills1 >= 8) {
                        laneKills1 = 0;
                        opponentLeftDeadSprites[1].setVisible(false);
                        laneHit1 = false;
                    }
                }
                if (laneHit2) {
                    laneKills2++;
                    opponentLeftSprites[2].setVisible(false);
                    opponentLeftCollisionSprites[2].setVisible(false);
                    for (int i = 0; i <= 5; i++) {
                        goliLeftSprites[i].setVisible(false);
                    }
                    opponentLeftDeadSprites[2].setVisible(true);
                    if (effectTicks % 3 == 0) {
                        opponentLeftDeadSprites[2].nextFrame();
                    }
                    effectTicks++;
                    if (opponentLeftDeadSprites[2].getFrame() >= 3) {
                        opponentLeftDeadSprites[2].setFrame(3);
                    }
                    if (laneKills2 >= 8) {
                        laneKills2 = 0;
                        opponentLeftDeadSprites[2].setVisible(false);
                        laneHit2 = false;
                    }
                }
                if (laneHit3) {
                    laneKills3++;
                    opponentLeftSprites[3].setVisible(false);
                    opponentLeftCollisionSprites[3].setVisible(false);
                    for (int i = 0; i <= 5; i++) {
                        goliLeftSprites[i].setVisible(false);
                    }
                    opponentLeftDeadSprites[3].setVisible(true);
                    if (effectTicks % 3 == 0) {
                        opponentLeftDeadSprites[3].nextFrame();
                    }
                    effectTicks++;
                    if (opponentLeftDeadSprites[3].getFrame() >= 3) {
                        opponentLeftDeadSprites[3].setFrame(3);
                    }
                    if (laneKills3 >= 8) {
                        laneKills3 = 0;
                        opponentLeftDeadSprites[3].setVisible(false);
                        laneHit3 = false;
                    }
                }
                if (laneHit4) {
                    laneKills4++;
                    opponentLeftSprites[4].setVisible(false);
                    opponentLeftCollisionSprites[4].setVisible(false);
                    for (int i = 0; i <= 5; i++) {
                        goliLeftSprites[i].setVisible(false);
                    }
                    opponentLeftDeadSprites[4].setVisible(true);
                    if (effectTicks % 3 == 0) {
                        opponentLeftDeadSprites[4].nextFrame();
                    }
                    effectTicks++;
                    if (opponentLeftDeadSprites[4].getFrame() >= 3) {
                        opponentLeftDeadSprites[4].setFrame(3);
                    }
                    if (laneKills4 >= 8) {
                        laneKills4 = 0;
                        opponentLeftDeadSprites[4].setVisible(false);
                        laneHit4 = false;
                    }
                }
                if (laneHit5) {
                    laneKills5++;
                    opponentLeftSprites[5].setVisible(false);
                    opponentLeftCollisionSprites[5].setVisible(false);
                    for (int i = 0; i <= 5; i++) {
                        goliLeftSprites[i].setVisible(false);
                    }
                    opponentLeftDeadSprites[5].setVisible(true);
                    if (effectTicks % 3 == 0) {
                        opponentLeftDeadSprites[5].nextFrame();
                    }
                    effectTicks++;
                    if (opponentLeftDeadSprites[5].getFrame() >= 3) {
                        opponentLeftDeadSprites[5].setFrame(3);
                    }
                    if (laneKills5 >= 8) {
                        laneKills5 = 0;
                        opponentLeftDeadSprites[5].setVisible(false);
                        laneHit5 = false;
                    }
                }
                // Counterpart of the left-side check for right-flying player shots against
                // right-side opponents, with the same single-hit break.
                for (int i = 0; i <= 5; i++) {
                    if (goliRightSprites[i].collidesWith(opponentCollisionSprites[0], true)) {
                        dying0 = true;
                        anyHit = true;
                        userBulletSprites[0].setVisible(false);
                        break;
                    } else if (goliRightSprites[i].collidesWith(opponentCollisionSprites[1], true)) {
                        dying1 = true;
                        anyHit = true;
                        userBulletSprites[1].setVisible(false);
                        break;
                    } else if (goliRightSprites[i].collidesWith(opponentCollisionSprites[2], true)) {
                        dying2 = true;
                        anyHit = true;
                        userBulletSprites[2].setVisible(false);
                        break;
                    } else if (goliRightSprites[i].collidesWith(opponentCollisionSprites[3], true)) {
                        dying3 = true;
                        anyHit = true;
                        userBulletSprites[3].setVisible(false);
                        break;
                    } else if (goliRightSprites[i].collidesWith(opponentCollisionSprites[4], true)) {
                        dying4 = true;
                        anyHit = true;
                        userBulletSprites[4].setVisible(false);
                        break;
                    } else if (goliRightSprites[i].collidesWith(opponentCollisionSprites[5], true)) {
                        dying5 = true;
                        anyHit = true;
                        userBulletSprites[5].setVisible(false);
                        break;
                    }
                }
                // bossHitCount counts ticks in which a player shot hit an opponent. Twelve such
                // ticks start the game-over phase, which stops both spawn rolls and
                // brings the boss in.
                if (anyHit) {
                    bossHitCount++;
                    anyHit = false;
                }
                // This check runs every tick, so once the boss phase starts, facingRight is forced
                // back on and facingLeft and aimingUp off at each tick, overriding -3 and -2
                // presses. duckingDown is left as it is.
                if (bossHitCount >= 12) {
                    gameOverPhase = true;
                    facingRight = true;
                    aimingUp = false;
                    facingLeft = false;
                }
                // Death pose for right slot 0, repeated for slots 1 to 5. It matches the left-side
                // sequence, counting with deathTicks and hiding every right-flying player shot.
                if (dying0) {
                    deathTicks0++;
                    opponentSprites[0].setVisible(false);
                    opponentCollisionSprites[0].setVisible(false);
                    for (int i = 0; i <= 5; i++) {
                        goliRightSprites[i].setVisible(false);
                    }
                    opponentDeadSprites[0].setVisible(true);
                    if (effectTicks % 3 == 0) {
                        opponentDeadSprites[0].nextFrame();
                    }
                    effectTicks++;
                    if (opponentDeadSprites[0].getFrame() >= 3) {
                        opponentDeadSprites[0].setFrame(3);
                    }
                    if (deathTicks0 >= 8) {
                        deathTicks0 = 0;
                        opponentDeadSprites[0].setVisible(false);
                        dying0 = false;
                    }
                }
                if (dying1) {
                    deathTicks1++;
                    opponentSprites[1].setVisible(false);
                    opponentCollisionSprites[1].setVisible(false);
                    for (int i = 0; i <= 5; i++) {
                        goliRightSprites[i].setVisible(false);
                    }
                    opponentDeadSprites[1].setVisible(true);
                    if (effectTicks % 3 == 0) {
                        opponentDeadSprites[1].nextFrame();
                    }
                    effectTicks++;
                    if (opponentDeadSprites[1].getFrame() >= 3) {
                        opponentDeadSprites[1].setFrame(3);
                    }
                    if (deathTicks1 >= 8) {
                        deathTicks1 = 0;
                        opponentDeadSprites[1].setVisible(false);
                        dying1 = false;
                    }
                }
                if (dying2) {
                    deathTicks2++;
                    opponentSprites[2].setVisible(false);
                    opponentCollisionSprites[2].setVisible(false);
                    for (int i = 0; i <= 5; i++) {
                        goliRightSprites[i].setVisible(false);
                    }
                    opponentDeadSprites[2].setVisible(true);
                    if (effectTicks % 3 == 0) {
                        opponentDeadSprites[2].nextFrame();
                    }
                    effectTicks++;
                    if (opponentDeadSprites[2].getFrame() >= 3) {
                        opponentDeadSprites[2].setFrame(3);
                    }
                    if (deathTicks2 >= 8) {
                        deathTicks2 = 0;
                        opponentDeadSprites[2].setVisible(false);
                        dying2 = false;
                    }
                }
                if (dying3) {
                    deathTicks3++;
                    opponentSprites[3].setVisible(false);
                    opponentCollisionSprites[3].setVisible(false);
                    for (int i = 0; i <= 5; i++) {
                        goliRightSprites[i].setVisible(false);
                    }
                    opponentDeadSprites[3].setVisible(true);
                    if (effectTicks % 3 == 0) {
                        opponentDeadSprites[3].nextFrame();
                    }
                    effectTicks++;
                    if (opponentDeadSprites[3].getFrame() >= 3) {
                        opponentDeadSprites[3].setFrame(3);
                    }
                    if (deathTicks3 >= 8) {
                        deathTicks3 = 0;
                        opponentDeadSprites[3].setVisible(false);
                        dying3 = false;
                    }
                }
                if (dying4) {
                    deathTicks4++;
                    opponentSprites[4].setVisible(false);
                    opponentCollisionSprites[4].setVisible(false);
                    for (int i = 0; i <= 5; i++) {
                        goliRightSprites[i].setVisible(false);
                    }
                    opponentDeadSprites[4].setVisible(true);
                    if (effectTicks % 3 == 0) {
                        opponentDeadSprites[4].nextFrame();
                    }
                    effectTicks++;
                    if (opponentDeadSprites[4].getFrame() >= 3) {
                        opponentDeadSprites[4].setFrame(3);
                    }
                    if (deathTicks4 >= 8) {
                        deathTicks4 = 0;
                        opponentDeadSprites[4].setVisible(false);
                        dying4 = false;
                    }
                }
                if (dying5) {
                    deathTicks5++;
                    opponentSprites[5].setVisible(false);
                    opponentCollisionSprites[5].setVisible(false);
                    for (int i = 0; i <= 5; i++) {
                        goliRightSprites[i].setVisible(false);
                    }
                    opponentDeadSprites[5].setVisible(true);
                    if (effectTicks % 3 == 0) {
                        opponentDeadSprites[5].nextFrame();
                    }
                    effectTicks++;
                    if (opponentDeadSprites[5].getFrame() >= 3) {
                        opponentDeadSprites[5].setFrame(3);
                    }
                    if (deathTicks5 >= 8) {
                        deathTicks5 = 0;
                        opponentDeadSprites[5].setVisible(false);
                        dying5 = false;
                    }
                }
                // Each right-flying player shot that touches the boss's collision sprite is
                // removed and counted, and the set-then-test of leftKillPending adds exactly one
                // per contact. Left-flying shots are not tested against the boss.
                for (int i = 0; i <= 5; i++) {
                    if (goliRightSprites[i].collidesWith(dragoenCollisionSprite, true)) {
                        goliRightSprites[i].setVisible(false);
                        leftKillPending = true;
                        if (leftKillPending) {
                            leftKillCount++;
                        }
                        leftKillPending = false;
                    }
                }
                // Each boss hit hides one red segment, starting at x 150, and the twelfth hit
                // starts the boss death.
                if (leftKillCount >= 1) {
                    hudSegmentRight1Hidden = true;
                    leftKillPending = false;
                }
                if (leftKillCount >= 2) {
                    hudSegmentRight2Hidden = true;
                    leftKillPending = false;
                }
                if (leftKillCount >= 3) {
                    hudSegmentRight3Hidden = true;
                    leftKillPending = false;
                }
                if (leftKillCount >= 4) {
                    hudSegmentRight4Hidden = true;
                    leftKillPending = false;
                }
                if (leftKillCount >= 5) {
                    hudSegmentRight5Hidden = true;
                    leftKillPending = false;
                }
                if (leftKillCount >= 6) {
                    hudSegmentRight6Hidden = true;
                    leftKillPending = false;
                }
                if (leftKillCount >= 7) {
                    hudSegmentRight7Hidden = true;
                    leftKillPending = false;
                }
                if (leftKillCount >= 8) {
                    hudSegmentRight8Hidden = true;
                    leftKillPending = false;
                }
                if (leftKillCount >= 9) {
                    hudSegmentRight9Hidden = true;
                    leftKillPending = false;
                }
                if (leftKillCount >= 10) {
                    hudSegmentRight10Hidden = true;
                    leftKillPending = false;
                }
                if (leftKillCount >= 11) {
                    hudSegmentRight11Hidden = true;
                    leftKillPending = false;
                }
                if (leftKillCount >= 12) {
                    hudSegmentRight12Hidden = true;
                    dragoenDying = true;
                    leftKillPending = false;
                }
                // Boss death lasts 8 ticks, keeping the boss and right-flying shots hidden. It
                // then reports the win through game.LevelCom and stops the ticking by clearing
                // running.
                if (dragoenDying) {
                    dragoenDeathTicks++;
                    dragoenSprite.setVisible(false);
                    dragoenCollisionSprite.setVisible(false);
                    for (int i = 0; i <= 5; i++) {
                        goliRightSprites[i].setVisible(false);
                    }
                    dragoenDeathSprite.setVisible(true);
                    dragoenDeathSprite.nextFrame();
                    effectTicks++;
                    // Any frame past 0 is replaced by 5, so after the first step the death sprite
                    // holds frame 5.
                    if (dragoenDeathSprite.getFrame() >= 1) {
                        dragoenDeathSprite.setFrame(5);
                    }
                    if (dragoenDeathTicks >= 8) {
                        dragoenDeathTicks = 0;
                        dragoenDeathSprite.setVisible(false);
                        dragoenDying = false;
                        // resultState is set to 2 both here and on game over.
                        resultState = 2;
                        running = false;
                        game.LevelCom();
                    }
                }
                // Boss shots that reach the player count toward hitsTaken like any other hit.
                for (int i = 0; i <= 5; i++) {
                    // Only playerCollisionSprite is tested, so boss shots can land only while the
                    // right-facing run pose is drawn.
                    if (playerCollisionSprite.collidesWith(dragGunSprites[i], true)) {
                        dragGunSprites[i].setVisible(false);
                        hitAbove = true;
                        hitPending = true;
                        if (hitPending) {
                            hitsTaken++;
                        }
                        hitPending = false;
                    }
                }
            } else {
                // While the canvas is hidden or stopped, the thread waits up to 10 ms on the
                // canvas lock; the notify in showNotify ends the wait early.
                synchronized (this) {
                    try {
                        wait(10L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Every speed in the tick is per tick, and each pass sleeps 10 ms, so there are at
            // most about 100 ticks a second, for example at most about 200 px of scroll.
            try {
                Thread.sleep(10L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

}
