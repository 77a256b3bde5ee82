/*
 * Runs one level of a scrolling shooter on a touch canvas. A worker thread started in showNotify
 * loops with a 10 ms sleep per pass, painting first and then, under the canvas lock, running the
 * character, opponent, bullet, collision and dragon logic, the aeroplane step and update. These
 * steps share state through the int, boolean and array fields and through the sprite positions and
 * visibility that paint sets, so paint must finish before each tick's collision checks. Touches
 * set movement, fire, crouch and jump flags that the logic consumes. Enough hits on the player
 * call midlet.GameOver, twelve hits on the dragon call midlet.LevelCom, and hideNotify stops the
 * thread and drops every image.
 */
package com.quadevan;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * The system calls paint, showNotify, hideNotify and the pointer handlers, while run executes on
 * its own thread. Only hideNotify and the body of each tick lock on this.
 */
public class LevelFour extends Canvas implements Runnable {

  /**
   * Owner screen manager: it plays and stops sound ids 2 and 3 and receives the startMenu,
   * GameOver and LevelCom calls.
   */
  QuadeVan midlet;
  /**
   * The loop in run continues only while the running thread is this one. Setting it to null in
   * hideNotify stops the loop, and showNotify starts a new thread whenever it finds it null.
   */
  Thread myThread;
  /**
   * Its next(0, 10) result decides opponent spawns in OponentLogic, which acts only when the
   * result is a multiple of 10.
   */
  RandomNum rand_num;
  Random random;

  /**
   * run adds 1 to aeroplane_y every third loop pass, so the plane drifts toward larger y.
   */
  int aeroplane_y, startY;
  /**
   * Counts update calls. Each time it reaches a multiple of 11 the explosion is forced hidden and
   * the count goes back to 0.
   */
  int counter = 0;
  int aerocounter = 0;
  /**
   * The rocket starts at x 165 and returns there after each flight. It loses 1 per loop pass while
   * controlrocket is set, and its y is tied to the aeroplane in paint.
   */
  int rocket_x = 165;
  int rocket_y = 130;
  /**
   * update sets the hole to (0, 215) when the rocket strikes. Scrolling then lowers hole_y by 2
   * per tick until holeflag clears at -160.
   */
  int hole_x = -20;
  int hole_y = 152;
  Sprite aeroplane;
  Sprite strip;
  Sprite rocket;
  Sprite hole;
  /**
   * Stays at (500, 500), far from the character, until the hole is drawn. paint then places it at
   * (hole_x + 35, hole_y + 47), and update ends the game when charctr overlaps it.
   */
  Sprite holecollision;
  boolean holeflag;
  /**
   * A one-slot pool. addExplosion uses slot 0 only while it is hidden, so a second explosion
   * during the first is ignored.
   */
  Sprite[] explosion = new Sprite[1];
  boolean side1 = true;
  /**
   * drawAeroplaneAndRocket sets this while the plane is low enough. It is cleared when the rocket
   * hits the strip or reaches x 30, and while it is set, run moves the rocket and paint draws it.
   */
  boolean controlrocket;
  /**
   * rotcharctr1, rotcolli1, rotch_down1 and rotch_brin1 are each their original turned 180 degrees
   * and then mirrored, which together flip the image top to bottom. The left-facing character
   * sprites are built from them, because facing in this level runs along the y axis.
   */
  Image rotcharctr = null;
  Image rotcharctr1 = null;

  Image orgnlcharctr = null;

  Image rotcolli = null;
  Image rotcolli1 = null;

  Image orgnlcolli = null;

  Image rotch_down = null;
  Image rotch_down1 = null;

  Image orgnl_down = null;

  Image rotch_brin = null;
  Image rotch_brin1 = null;

  Image orgnl_brin = null;
  Image bg = null;
  Image fire_btn = null;
  Image leftfire_btn = null;
  Image jumpbtn;
  Image rightfire_btn = null;
  Image down_btn = null;
  Image back_btn, goli_bar1 = null, gun_bar = null, progress = null, progress_bar = null, progress_bar1 = null;
  Image progress_dr = null, progressdr_bar1 = null;
  /**
   * Each character pose has a right-facing and a left-facing sprite. paint shows one pose per
   * frame and hides the rest, and this matters because collidesWith ignores hidden sprites.
   * chrctr_collision and chrctr_colli_left follow their pose's position and are the targets for
   * enemy shots.
   */
  Sprite charctr = null, goli = null, chrctr_collision = null, chrctr_down = null, chrctr_brinling = null,
      charctr_left = null, chrctr_colli_left = null, chrctr_down_left = null, chrctr_brinleft = null;
  /**
   * The dragon uses dragoen while it approaches, dragoen_fire and dragoen_colli while it stands
   * and shoots, and dragoen_jump while it hops along x.
   */
  Sprite dragoen = null, dragoen_colli = null, dragoen_fire = null, dragoen_jump = null;
  Image oponent_run = null, oponent_colli = null, oponent_dead = null;
  /**
   * There are six slots per side. Slot i of oponent, opt_collision and opt_dead is drawn at
   * (optx[i], opty[i]), and the _left arrays use (optx[i], opty1[i]), so both sides share x.
   */
  Sprite[] oponent = new Sprite[6];
  Sprite[] opt_collision = new Sprite[6];
  Sprite[] opt_dead = new Sprite[6];
  Image oponent_run_left = null, oponent_colli_left = null, oponent_dead_left = null;
  Sprite[] oponent_left = new Sprite[6];
  Sprite[] opt_coll_left = new Sprite[6];
  Sprite[] opt_dead_left = new Sprite[6];
  Image bulet_r = null, bulet_l = null, bulet1 = null, bulet1_l = null, bullet_drag = null;
  /**
   * Player shots: bullet_right slot i is drawn at (p[i], q[i]) and bullet_left slot i at (p[i],
   * ql[i]), so the two directions share one x per slot.
   */
  Sprite[] bullet_right = new Sprite[6];
  Sprite[] bullet_left = new Sprite[6];
  /**
   * Opponent shots: bullet1 uses (p1[i], q1[i]) and bullet1_left uses (p1[i], ql1[i]). bullet_dr
   * holds the dragon's shots at (drgx[i], drgy[i]).
   */
  Sprite[] bullet1 = new Sprite[6];
  Sprite[] bullet_dr = new Sprite[6];
  Sprite[] bullet1_left = new Sprite[6];
  /**
   * Set to 4 just before each GameOver or LevelCom call. It is static, so it can be read beyond
   * this instance.
   */
  public static int levelNo = 0;
  /**
   * x and y offset the background, and charx and chary place the player. goliY is the ammo
   * pickup's y, and drX and drY place the dragon. bary and bary1 are the tops of the health bar
   * and the dragon's bar. collision and collision_dr count hits taken and hits dealt to the
   * dragon. count picks the next shot slot, and Enemyno counts ticks with a kill. The speed fields
   * are tick counters tested with % to slow animations and movement.
   */
  int x = 0,
      y = 0, charx = 35, chary = 150, opt_creat = 0, opt_value = 0, goliY = 800, opt_valuel = 0, count = 0, count1 = 0,
      count_left = 0, drY = 450, drX = 35, bary1 = 220, dead_dr = 0, dead_opt = 0, dead_opt1 = 0, dead_opt2 = 0,
      dead_opt3 = 0, dead_opt4 = 0, dead_opt5 = 0, speed = 0, speed1 = 0, speed2 = 0, speed3 = 0, speed4 = 0, speed5 = 0, bary = 4,
      count_bar = 35, collision = 0, bullet_fire = 0, Enemyno = 0, count_dr = 0, collision_dr = 0, opt_creatl = 0,
      dead_optl = 0, dead_opt1l = 0, dead_opt2l = 0, dead_opt3l = 0, dead_opt4l = 0, dead_opt5l = 0, speed_dr = 0, speed_dr1 = 0,
      speed_dr2 = 0, speed_dr3 = 0, speed_dr4 = 0, speed_dr5 = 0, speed_dr6 = 0, value = 0, dragjump = 0, chrctr_brick = 0,
      chrctr_brickleft = 0;
  public int[] p = new int[6];
  public int[] q = new int[6];
  public int[] ql = new int[6];
  public int[] p1 = new int[6];
  public int[] q1 = new int[6];
  public int[] ql1 = new int[6];
  public int[] optx = new int[6];
  public int[] opty = new int[6];
  public int[] drgx = new int[6];
  public int[] drgy = new int[6];
  public int[] opty1 = new int[6];
  /**
   * one through twoelve hide the player's health segments, fired1 through fired6 hide ammo icons,
   * and onedr through twoelvedr hide the dragon's segments. dead and dead1 to dead5, and their _l
   * forms, run each opponent's death animation. dragoen1 switches paint and the logic into the
   * dragon phase.
   */
  boolean threadFlag, move_bg, oponent_made, goli_value, down, down1, dragoen_come = false, dead, dead1, dead2, dead3, dead4, dead5, fire1_left,
      bullet_fired, drag_coli, fire_right, fire1, crctr_col1, left_chr, right_chr, fire_left,
      fire_dragoen, one, two, thre, four, five, six, seven, eight, nine, ten, eleven, twoelve,
      chrctr_colision, chrctr_colision_left, fired1, fired2, fired3, fired4, fired5, fired6,
      oponent_made_left, dragoen_set, onedr, twodr, thredr, fourdr, fivedr, sixdr, sevendr,
      eightdr, ninedr, tendr, elevendr, twoelvedr, dead_l, dead1_l, dead2_l, dead3_l, dead4_l, dead5_l, enemy, jump, jumpdown,
      drag_jump, drag_jump1, dragoen1;

  /**
   * Only picks the aeroplane's start height. All images and sprites are created in showNotify, not
   * here.
   */
  public LevelFour(Display disp, QuadeVan midlet) {

    this.midlet = midlet;
    rand_num = new RandomNum();
    random = new Random();
    // nextInt(600) gives 0 to 599, so the plane starts 0 to 599 pixels above the top edge.
    startY = -1 * random.nextInt(600);
    aeroplane_y = startY;

  }

  /**
   * Synchronized on the same lock as each tick in run, so it waits for a running tick to finish
   * before dropping the sprites that tick uses. Clearing myThread ends the loop. The int and
   * boolean state is kept, so a later showNotify resumes with the same positions and hit counts
   * but with freshly made sprites.
   */
  protected synchronized void hideNotify() {
    super.hideNotify();
    midlet.stopSound(2);
    midlet.stopSound(3);
    threadFlag = false;
    myThread = null;
    aeroplane = null;
    strip = null;
    rocket = null;
    hole = null;
    holecollision = null;
    explosion[0] = null;
    rotcharctr = null;
    rotcharctr1 = null;
    orgnlcharctr = null;
    rotcolli = null;
    rotcolli1 = null;
    orgnlcolli = null;
    rotch_down = null;
    rotch_down1 = null;
    orgnl_down = null;
    rotch_brin = null;
    rotch_brin1 = null;
    orgnl_brin = null;
    bg = null;
    fire_btn = null;
    leftfire_btn = null;
    jumpbtn = null;
    rightfire_btn = null;
    down_btn = null;
    back_btn = null;
    goli_bar1 = null;
    gun_bar = null;
    progress = null;
    progress_bar = null;
    progress_bar1 = null;
    progress_dr = null;
    progressdr_bar1 = null;
    charctr = null;
    goli = null;
    chrctr_collision = null;
    chrctr_down = null;
    chrctr_brinling = null;
    charctr_left = null;
    chrctr_colli_left = null;
    chrctr_down_left = null;
    chrctr_brinleft = null;
    dragoen = null;
    dragoen_colli = null;
    dragoen_fire = null;
    dragoen_jump = null;
    oponent_run = null;
    oponent_colli = null;
    oponent_dead = null;
    oponent_run_left = null;
    oponent_colli_left = null;
    oponent_dead_left = null;
    for (int i = 0; i <= 5; i++) {
      oponent[i] = null;
      opt_collision[i] = null;
      opt_dead[i] = null;
      opt_coll_left[i] = null;
      opt_dead_left[i] = null;
      bullet_right[i] = null;
      bullet_left[i] = null;
      bullet1[i] = null;
      bullet_dr[i] = null;
      bullet1_left[i] = null;
    }

    bulet_r = null;
    bulet_l = null;
    bulet1 = null;
    bulet1_l = null;
    bullet_drag = null;
    // Only asks the VM to reclaim the dropped images.
    System.gc();
  }

  /**
   * Loads every image and builds every sprite anew, then starts or wakes the worker. If any load
   * throws IOException, the trace is printed and every image after the failing one stays null.
   */
  protected void showNotify() {
    super.showNotify();
    threadFlag = true;

    midlet.playSound(2);
    try {
      bg = Image.createImage("/bg_img3.jpg");
      leftfire_btn = Image.createImage("/left_btn.png");
      rightfire_btn = Image.createImage("/right_button.png");
      fire_btn = Image.createImage("/shoot_btn.png");
      down_btn = Image.createImage("/down_btn.png");
      jumpbtn = Image.createImage("/jumpbtn.png");
      back_btn = Image.createImage("/back.png");
      progress_dr = Image.createImage("/progreedr.png");
      progressdr_bar1 = Image.createImage("/p2dr.png");
      progress = Image.createImage("/progress.png");
      progress_bar = Image.createImage("/p2.jpg");
      progress_bar1 = Image.createImage("/p3.png");
      gun_bar = Image.createImage("/gunblank.png");
      goli_bar1 = Image.createImage("/bulet.png");
      // The two numbers after an image are its frame width and height. Sprite requires the image
      // size to be a whole multiple of them, and getFrame and setFrame index those frames.
      goli = new Sprite(Image.createImage("/goli.png"), 60, 61);
      charctr = new Sprite(Image.createImage("/user_run.png"), 99, 111);
      chrctr_collision = new Sprite(Image.createImage("/user_collision.png"), 99, 111);
      chrctr_down = new Sprite(Image.createImage("/updown.png"), 86, 90);
      chrctr_brinling = new Sprite(Image.createImage("/touch.png"), 86, 82);
      chrctr_brinling.setVisible(false);
      dragoen = new Sprite(Image.createImage("/drag2.png"), 104, 85);
      dragoen_fire = new Sprite(Image.createImage("/drag_fire.png"));
      // dragoen_fire starts hidden, so the dragon-hit test in Collision cannot pass until paint
      // shows the shooting pose.
      dragoen_fire.setVisible(false);
      dragoen_colli = new Sprite(Image.createImage("/drag_fire_colli.png"));
      dragoen_colli.setVisible(false);
      dragoen_jump = new Sprite(Image.createImage("/jumpfinal.png"), 173, 115);
      dragoen_jump.setVisible(false);

      orgnlcharctr = Image.createImage("/user_run.png");
      // createImage with a transform builds a new immutable image. A 180-degree turn keeps the
      // size, so charctr_left can cut the same 99 x 111 frames as charctr.
      rotcharctr = Image.createImage(orgnlcharctr, 0, 0, orgnlcharctr.getWidth(), orgnlcharctr.getHeight(), Sprite.TRANS_ROT180);
      rotcharctr1 = Image.createImage(rotcharctr, 0, 0, rotcharctr.getWidth(), rotcharctr.getHeight(), Sprite.TRANS_MIRROR);
      charctr_left = new Sprite(rotcharctr1, 99, 111);

      orgnlcolli = Image.createImage("/user_collision.png");
      rotcolli = Image.createImage(orgnlcolli, 0, 0, orgnlcolli.getWidth(), orgnlcolli.getHeight(), Sprite.TRANS_ROT180);
      rotcolli1 = Image.createImage(rotcolli, 0, 0, rotcolli.getWidth(), rotcolli.getHeight(), Sprite.TRANS_MIRROR);
      chrctr_colli_left = new Sprite(rotcolli1, 99, 111);

      orgnl_down = Image.createImage("/updown.png");
      rotch_down = Image.createImage(orgnl_down, 0, 0, orgnl_down.getWidth(), orgnl_down.getHeight(), Sprite.TRANS_ROT180);
      rotch_down1 = Image.createImage(rotch_down, 0, 0, rotch_down.getWidth(), rotch_down.getHeight(), Sprite.TRANS_MIRROR);
      chrctr_down_left = new Sprite(rotch_down1, 86, 90);

      orgnl_brin = Image.createImage("/touch.png");
      rotch_brin = Image.createImage(orgnl_brin, 0, 0, orgnl_brin.getWidth(), orgnl_brin.getHeight(), Sprite.TRANS_ROT180);
      rotch_brin1 = Image.createImage(rotch_brin, 0, 0, rotch_brin.getWidth(), rotch_brin.getHeight(), Sprite.TRANS_MIRROR);
      chrctr_brinleft = new Sprite(rotch_brin1, 86, 82);

      oponent_run = Image.createImage("/opnent.png");
      oponent_colli = Image.createImage("/opt_colli.png");
      oponent_dead = Image.createImage("/opt_dead.png");
      for (int i = 0; i <= 5; i++) {
        // The six sprites of each kind share one Image, so loading does not grow with the slot
        // count. Each starts hidden until OponentLogic places it.
        oponent[i] = new Sprite(oponent_run, 97, 111);
        oponent[i].setVisible(false);
        opt_collision[i] = new Sprite(oponent_colli, 97, 111);
        opt_collision[i].setVisible(false);
        opt_dead[i] = new Sprite(oponent_dead, 100, 123);
        opt_dead[i].setVisible(false);
      }
      oponent_run_left = Image.createImage("/opponent_left.png");
      oponent_colli_left = Image.createImage("/opt_colli_left.png");
      oponent_dead_left = Image.createImage("/opt_dead_left.png");
      for (int i = 0; i <= 5; i++) {
        oponent_left[i] = new Sprite(oponent_run_left, 97, 111);
        oponent_left[i].setVisible(false);
        opt_coll_left[i] = new Sprite(oponent_colli_left, 97, 111);
        opt_coll_left[i].setVisible(false);
        opt_dead_left[i] = new Sprite(oponent_dead_left, 100, 123);
        opt_dead_left[i].setVisible(false);
      }
      bulet_r = Image.createImage("/goli_right.png");
      bulet_l = Image.createImage("/goli_left.png");
      bulet1 = Image.createImage("/user-bullet.png");
      bulet1_l = Image.createImage("/user-bullet_left.png");
      bullet_drag = Image.createImage("/drag_gun.png");
      // Shot sprites start hidden. BulletLogic, OponentLogic or DragonLogic shows one when it
      // fires, and Collision hides it on a hit.
      for (int i = 0; i <= 5; i++) {
        bullet_right[i] = new Sprite(bulet_r);
        bullet_right[i].setVisible(false);
      }
      for (int i = 0; i <= 5; i++) {
        bullet_left[i] = new Sprite(bulet_l);
        bullet_left[i].setVisible(false);
      }

      for (int i = 0; i <= 5; i++) {
        bullet1[i] = new Sprite(bulet1, 5, 21);
        bullet1[i].setVisible(false);
      }

      for (int i = 0; i <= 5; i++) {
        bullet1_left[i] = new Sprite(bulet1_l, 5, 21);
        bullet1_left[i].setVisible(false);
      }
      for (int i = 0; i <= 5; i++) {
        bullet_dr[i] = new Sprite(bullet_drag);
        bullet_dr[i].setVisible(false);
      }

      // The aeroplane is placed only here and in drawAeroplaneAndRocket, which moves it only while
      // aeroplane_y is between -200 and 420.
      aeroplane = new Sprite(Image.createImage("/aeroplane.png"));
      aeroplane.setPosition(180, aeroplane_y);
      aeroplane.setVisible(true);
      rocket = new Sprite(Image.createImage("/rocket.png"));
      rocket.setPosition(100, 150);
      // strip is redrawn at (30, 0) on every paint, and update explodes the rocket when the two
      // overlap.
      strip = new Sprite(Image.createImage("/collision.jpg"));
      explosion[0] = new Sprite(Image.createImage("/explosion.png"));
      explosion[0].setVisible(false);
      hole = new Sprite(Image.createImage("/hole.png"));
      holecollision = new Sprite(Image.createImage("/holecollision.png"));
      holecollision.setPosition(500, 500);

    } catch (IOException ex) {
      ex.printStackTrace();
    }
    // hideNotify always nulls myThread, so after a hide a fresh thread is started. The notify
    // wakes a thread that is still waiting in run's wait(10).
    if (myThread == null) {
      myThread = new Thread(this);
      myThread.start();
    } else {
      // resume the thread
      synchronized (this) {
        this.notify();
      }
    }
    // The player re-enters facing right, which selects the charctr branch in paint.
    right_chr = true;
  }

  /**
   * Draws in layers from the background up to the explosion. It also sets the position and
   * visibility of most sprites, which is why run calls serviceRepaints before the collision
   * checks. The visibility chosen here decides which poses can collide in the tick that follows.
   */
  protected void paint(Graphics g) {
    g.drawImage(bg, x, y, g.LEFT | g.TOP);

    // y runs from 0 down to -798 before CharactrLogic resets it. A second copy 800 pixels lower
    // covers what the first leaves bare as it scrolls up.
    g.drawImage(bg, x, y + 800, g.LEFT | g.TOP);
    strip.setPosition(30, 0);
    strip.paint(g);
    g.drawImage(back_btn, 194, 358, 0);
    g.drawImage(leftfire_btn, -5, 10, 0);
    g.drawImage(fire_btn, -5, 90, 0);
    g.drawImage(down_btn, -5, 260, 0);
    g.drawImage(rightfire_btn, -5, 330, 0);
    g.drawImage(jumpbtn, 60, 350, 0);
    g.drawImage(progress, 205, 5, 0);
    g.drawImage(progress_bar, 215, 5, 0);
    // There are twelve health segments, 12 pixels apart from bary. Collision sets one at 2 hits,
    // two at 4 and so on, so segments vanish from the bottom (bary + 132) upward. For example, 5
    // hits set one and two, which hides the segments at y 136 and 124.
    if (twoelve == false) {
      g.drawImage(progress_bar1, 215, bary, 0);
    }
    if (eleven == false) {
      g.drawImage(progress_bar1, 215, bary + 12, 0);
    }
    if (ten == false) {
      g.drawImage(progress_bar1, 215, bary + 24, 0);
    }
    if (nine == false) {
      g.drawImage(progress_bar1, 215, bary + 36, 0);
    }
    if (eight == false) {
      g.drawImage(progress_bar1, 215, bary + 48, 0);
    }
    if (seven == false) {
      g.drawImage(progress_bar1, 215, bary + 60, 0);
    }

    if (six == false) {
      g.drawImage(progress_bar1, 215, bary + 72, 0);
    }
    if (five == false) {
      g.drawImage(progress_bar1, 215, bary + 84, 0);
    }
    if (four == false) {
      g.drawImage(progress_bar1, 215, bary + 96, 0);
    }
    if (thre == false) {
      g.drawImage(progress_bar1, 215, bary + 108, 0);
    }
    if (two == false) {
      g.drawImage(progress_bar1, 215, bary + 120, 0);
    }
    if (one == false) {
      g.drawImage(progress_bar1, 215, bary + 132, 0);
    }
    // Outside the dragon phase the ammo column is shown as six icons 9 pixels apart from y 270.
    // They are hidden from the bottom up as shots are counted, starting with y 315 for fired1.
    if (dragoen1 == false) {
      g.drawImage(gun_bar, 178, 250, 0);
      if (fired6 == false) {
        g.drawImage(goli_bar1, 211, 270, 0);
      }
      if (fired5 == false) {
        g.drawImage(goli_bar1, 211, 270 + 9, 0);
      }
      if (fired4 == false) {
        g.drawImage(goli_bar1, 211, 270 + 18, 0);
      }
      if (fired3 == false) {
        g.drawImage(goli_bar1, 211, 270 + 27, 0);
      }
      if (fired2 == false) {
        g.drawImage(goli_bar1, 211, 270 + 36, 0);
      }
      if (fired1 == false) {
        g.drawImage(goli_bar1, 211, 270 + 45, 0);
      }

    }
    // The dragon's bar empties from the other end. onedr, set by its first hit, hides the top
    // segment at bary1, and twoelvedr hides the bottom one at bary1 + 132.
    if (dragoen1 == true) {
      g.drawImage(progress_dr, 205, 220, 0);
      g.drawImage(progress_bar, 215, 220, 0);

      if (twoelvedr == false) {
        g.drawImage(progressdr_bar1, 215, bary1 + 132, 0);
      }
      if (elevendr == false) {
        g.drawImage(progressdr_bar1, 215, bary1 + 120, 0);
      }
      if (tendr == false) {
        g.drawImage(progressdr_bar1, 215, bary1 + 108, 0);
      }
      if (ninedr == false) {
        g.drawImage(progressdr_bar1, 215, bary1 + 96, 0);
      }

      if (eightdr == false) {
        g.drawImage(progressdr_bar1, 215, bary1 + 84, 0);
      }
      if (sevendr == false) {
        g.drawImage(progressdr_bar1, 215, bary1 + 72, 0);
      }
      if (sixdr == false) {
        g.drawImage(progressdr_bar1, 215, bary1 + 60, 0);
      }
      if (fivedr == false) {
        g.drawImage(progressdr_bar1, 215, bary1 + 48, 0);
      }
      if (fourdr == false) {
        g.drawImage(progressdr_bar1, 215, bary1 + 36, 0);
      }
      if (thredr == false) {
        g.drawImage(progressdr_bar1, 215, bary1 + 24, 0);
      }

      if (twodr == false) {
        g.drawImage(progressdr_bar1, 215, bary1 + 12, 0);
      }
      if (onedr == false) {
        g.drawImage(progressdr_bar1, 215, bary1, 0);
      }
    }

    // This run pose is used only when facing right, not crouching and not stunned. charctr and
    // chrctr_collision are both drawn at (charx, chary) so the collision copy tracks the visible
    // one.
    if (down == false && left_chr == false && right_chr == true && chrctr_colision == false && chrctr_colision_left == false) {
      charctr_left.setVisible(false);
      chrctr_colli_left.setVisible(false);
      chrctr_down.setVisible(false);
      chrctr_down_left.setVisible(false);
      chrctr_brinling.setVisible(false);
      chrctr_brinleft.setVisible(false);
      charctr.setPosition(charx, chary);
      charctr.setVisible(true);

      charctr.paint(g);

      chrctr_collision.setPosition(charx, chary);
      chrctr_collision.setVisible(true);

      chrctr_collision.paint(g);
    }

    // The stun pose after a hit on the right-facing character is drawn offset by 10 pixels.
    // Because it hides every pose that Collision tests, no hit on the character can register while
    // it is shown.
    if (chrctr_colision == true && down == false && chrctr_colision_left == false) {
      charctr.setVisible(false);
      chrctr_collision.setVisible(false);
      charctr_left.setVisible(false);
      chrctr_colli_left.setVisible(false);
      chrctr_down.setVisible(false);
      chrctr_down_left.setVisible(false);
      chrctr_brinleft.setVisible(false);
      chrctr_brinling.setPosition(charx + 10, chary + 10);

      chrctr_brinling.paint(g);
      chrctr_brinling.setVisible(true);
    }

    // The left-facing run pose uses the flipped images, and down1 plays the part that down plays
    // for the right side.
    if (left_chr == true && down1 == false && right_chr == false && chrctr_colision == false && chrctr_colision_left == false) {
      charctr.setVisible(false);
      chrctr_collision.setVisible(false);
      chrctr_down.setVisible(false);
      chrctr_down_left.setVisible(false);
      chrctr_brinling.setVisible(false);
      chrctr_brinleft.setVisible(false);
      charctr_left.setPosition(charx, chary);
      charctr_left.setVisible(true);
      charctr_left.paint(g);

      chrctr_colli_left.setPosition(charx, chary);
      chrctr_colli_left.setVisible(true);

      chrctr_colli_left.paint(g);
    }
    if (chrctr_colision == false && down1 == false && chrctr_colision_left == true) {
      charctr.setVisible(false);
      chrctr_collision.setVisible(false);
      charctr_left.setVisible(false);
      chrctr_colli_left.setVisible(false);
      chrctr_down.setVisible(false);
      chrctr_down_left.setVisible(false);
      chrctr_brinling.setVisible(false);
      chrctr_brinleft.setPosition(charx + 10, chary + 10);

      chrctr_brinleft.paint(g);
      chrctr_brinleft.setVisible(true);
    }
    // Crouch poses override facing. The right crouch uses frame 0 of the updown strip and the left
    // one uses frame 1 of its flipped copy. chrctr_collision is hidden while crouching, so enemy
    // shots cannot register on it.
    if (down == true && chrctr_colision == false && chrctr_colision_left == false) {
      charctr.setVisible(false);
      chrctr_collision.setVisible(false);
      charctr_left.setVisible(false);
      chrctr_colli_left.setVisible(false);
      chrctr_down_left.setVisible(false);
      chrctr_brinling.setVisible(false);
      chrctr_brinleft.setVisible(false);
      chrctr_down.setPosition(charx, chary);
      chrctr_down.setFrame(0);
      chrctr_down.setVisible(true);
      chrctr_down.paint(g);
    }
    if (down1 == true && chrctr_colision == false && chrctr_colision_left == false) {
      charctr.setVisible(false);
      chrctr_collision.setVisible(false);
      charctr_left.setVisible(false);
      chrctr_colli_left.setVisible(false);
      chrctr_down.setVisible(false);
      chrctr_brinling.setVisible(false);
      chrctr_brinleft.setVisible(false);
      chrctr_down_left.setPosition(charx, chary);
      chrctr_down_left.setFrame(1);
      chrctr_down_left.setVisible(true);
      chrctr_down_left.paint(g);
    }

    // The ammo pickup sits at x 75 and moves only through goliY, which scrolls with the background
    // and is sent to 2000 when the pickup is collected.
    goli.setPosition(75, goliY);

    goli.paint(g);
    // The hole and its smaller collision sprite are drawn only while holeflag is set.
    if (holeflag) {
      hole.setPosition(hole_x, hole_y);
      hole.paint(g);
      holecollision.setPosition(hole_x + 35, hole_y + 47);
      holecollision.paint(g);
    }
    // During the dragon phase one dragon pose is drawn per frame, chosen by dragoen_set, drag_jump
    // and drag_jump1. The approach pose also hides every opponent sprite, so none of them can
    // collide any more.
    if (dragoen1) {
      if (dragoen_set == false && drag_jump == false && drag_jump1 == false) {
        for (int i = 0; i <= 5; i++) {

          oponent[i].setVisible(false);
          oponent_left[i].setVisible(false);
          opt_collision[i].setVisible(false);
          opt_coll_left[i].setVisible(false);
          opt_dead[i].setVisible(false);
          opt_dead_left[i].setVisible(false);
        }
        dragoen.setPosition(drX, drY);
        dragoen.setVisible(true);
        dragoen.paint(g);
      }
      // dragoen is left where the approach last drew it, and DragonLogic reads its position when
      // placing the dragon's shots.
      if (dragoen_set == true && drag_jump == false && drag_jump1 == false) {
        dragoen.setVisible(false);
        dragoen_fire.setPosition(drX, drY);
        dragoen_fire.paint(g);
        dragoen_fire.setVisible(true);
        dragoen_colli.setPosition(drX, drY);
        dragoen_colli.setVisible(true);
        dragoen_colli.paint(g);
      }
      if (dragoen_set == false && drag_jump == true) {
        dragoen_jump.setPosition(drX, drY);
        dragoen_jump.setVisible(true);
        dragoen_jump.paint(g);
      }
      if (dragoen_set == false && drag_jump1 == true) {
        dragoen_jump.setPosition(drX, drY);
        dragoen_jump.setVisible(true);
        dragoen_jump.paint(g);
      }
    }
    // Opponents are repositioned each frame from optx, opty and opty1, so the logic only changes
    // those arrays and the visibility. Hidden slots are positioned but not drawn.
    if (oponent_made == true) {
      for (int i = 0; i <= 5; i++) {

        oponent[i].setPosition(optx[i], opty[i]);
        oponent[i].paint(g);
        opt_collision[i].setPosition(optx[i], opty[i]);

        opt_collision[i].paint(g);
      }
      for (int i = 0; i <= 5; i++) {
        oponent_left[i].setPosition(optx[i], opty1[i]);
        oponent_left[i].paint(g);
        opt_coll_left[i].setPosition(optx[i], opty1[i]);
        opt_coll_left[i].paint(g);
      }
    }
    // Death sprites follow the slot positions whether or not a death is running. Only their
    // visibility decides what appears.
    for (int i = 0; i <= 5; i++) {

      opt_dead[i].setPosition(optx[i], opty[i]);
      opt_dead[i].paint(g);
      opt_dead_left[i].setPosition(optx[i], opty1[i]);
      opt_dead_left[i].paint(g);
    }
    // Each shot is painted before setPosition, so it appears where the previous frame put it,
    // while this tick's collision checks see the new position.
    for (int i = 0; i <= 5; i++) {
      bullet_right[i].paint(g);
      bullet_right[i].setPosition(p[i], q[i]);

    }
    for (int i = 0; i <= 5; i++) {
      bullet_left[i].paint(g);
      bullet_left[i].setPosition(p[i], ql[i]);
    }

    for (int i = 0; i <= 5; i++) {
      bullet1[i].paint(g);
      bullet1[i].setPosition(p1[i], q1[i]);

    }
    for (int i = 0; i <= 5; i++) {
      bullet_dr[i].paint(g);
      bullet_dr[i].setPosition(drgx[i], drgy[i]);
    }

    for (int i = 0; i <= 5; i++) {
      bullet1_left[i].paint(g);
      bullet1_left[i].setPosition(p1[i], ql1[i]);
    }
    // The rocket's y follows the aeroplane at +50 on each frame, and only its x advances on its
    // own.
    if (controlrocket == true) {
      rocket.setPosition(rocket_x, aeroplane_y + 50);
      rocket.setVisible(true);
      rocket.paint(g);
    }
    // The aeroplane and the explosion are drawn last so they stay on top. Both keep the position
    // the logic last gave them.
    aeroplane.paint(g);
    explosion[0].paint(g);
  }

  /**
   * The touch regions are fixed pixel rectangles around the buttons that paint draws, and each
   * check runs in turn on every press.
   */
  protected void pointerPressed(int x, int y) {
    super.pointerPressed(x, y);
    // The back button opens the menu. The method does not return here, but no other region
    // overlaps this one.
    if (x >= 190 && x <= 240 && y >= 350 && y <= 400) {
      midlet.startMenu();
    }

    // Turning left also stops scrolling and ends any crouch.
    if (x >= 0 && x <= 70 && y >= 0 && y <= 70) {
      left_chr = true;
      right_chr = false;
      move_bg = false;
      down = false;
      down1 = false;
    }
    // A fire press counts only while facing a side. count chooses the shot slot in BulletLogic,
    // and bullet_fired lets BulletLogic advance the ammo display.
    if (x >= 0 && x <= 70 && y >= 80 & y <= 150 && left_chr == true) {

      fire_left = true;

      count = count + 1;
      bullet_fired = true;
      move_bg = false;
      down = false;
      down1 = false;
    }
    if (x >= 0 && x <= 70 && y >= 80 & y <= 150 && right_chr == true) {
      fire_right = true;
      count = count + 1;
      bullet_fired = true;
      move_bg = false;
      down = false;
      down1 = false;
    }
    // Holding the crouch button keeps down or down1 set until pointerReleased clears it. The other
    // side's facing flag is cleared so paint picks the matching crouch pose.
    if (x >= 0 && x <= 70 && y >= 250 & y <= 310 && left_chr == true) {
      down1 = true;
      move_bg = false;
      fire_left = false;
      fire_right = false;
      right_chr = false;
    }
    if (x >= 0 && x <= 70 && y >= 250 & y <= 310 && right_chr == true) {
      down = true;
      move_bg = false;
      fire_left = false;
      fire_right = false;
      left_chr = false;
    }

    // The world moves only while this button is held. move_bg lets CharactrLogic scroll
    // everything, and pointerReleased clears it.
    if (x >= 0 && x <= 60 && y >= 320 && y <= 400) {
      right_chr = true;
      if (right_chr == true) {
        move_bg = true;

      }

      left_chr = false;
      down = false;
      down1 = false;

    }
    // A jump can start only when not crouching on the right. It forces the right-facing pose and
    // stops scrolling, and CharactrLogic then carries out the jump.
    if (down == false && x >= 65 && x <= 140 && y >= 340 & y <= 400) {

      jump = true;
      down = false;
      down1 = false;
      move_bg = false;
      fire_left = false;
      fire_right = false;
      left_chr = false;
      // The jump frames are charctr's, so a jump faces right.
      right_chr = true;

    }

  }

  /**
   * Releases are matched by region. Lifting the finger outside a region leaves move_bg or the
   * crouch flag set until a later release inside that region.
   */
  protected void pointerReleased(int x, int y) {
    super.pointerReleased(x, y);
    if (x >= 0 && x <= 60 && y >= 320 && y <= 400) {
      if (right_chr == true) {
        move_bg = false;
      }

    }
    if (x >= 0 && x <= 70 && y >= 250 & y <= 310 && left_chr == true) {
      down1 = false;
    }
    if (x >= 0 && x <= 70 && y >= 250 & y <= 310 && right_chr == true) {
      down = false;
    }

  }

  /**
   * Places the single explosion 10 pixels left of and 82 pixels above the given sprite. If the
   * explosion is already showing, the call does nothing.
   */
  public void addExplosion(Sprite obj) {
    for (int i = 0; i < 1; i++) {
      if (!explosion[i].isVisible()) {
        System.out.println("hii is in");
        explosion[i].setFrame(0);
        explosion[i].setPosition(obj.getX() - 10, obj.getY() - 82);
        explosion[i].setVisible(true);

        break;
      }
    }
  }

  public void update() {
    counter++;

    for (int i = 0; i < 1; i++) {
      if (explosion[i].isVisible()) {
        // The explosion sprite was built from a whole image and so has a single frame. getFrame
        // stays 0 and nextFrame leaves it there, so it is the counter % 11 check that hides it,
        // after at most 11 updates.
        if (explosion[i].getFrame() < 1) {
          explosion[i].nextFrame();
        } else {
          explosion[i].setVisible(false);
        }
      }
      if (counter % 11 == 0) {
        explosion[0].setVisible(false);
        counter = 0;
      }
    }

    // When the rocket reaches the strip it explodes, is parked off-screen at (500, 600) and ends
    // its flight. It leaves a hole at (0, 215), which then scrolls with the world.
    if (rocket.collidesWith(strip, true)) {
      System.out.println("" + rocket.getX() + ",,,,,,,,,rocket img,,,,,,,,,,,,," + rocket.getY());
      System.out.println("" + strip.getX() + ",,,,,,,,,strip img,,,,,,,,,,,,," + strip.getY());
      addExplosion(rocket);
      rocket.setPosition(500, 600);
      controlrocket = false;
      rocket_x = 165;

      holeflag = true;
      hole_x = 0;
      hole_y = 249 - 34;
    }
    // Touching the hole's collision sprite ends the game even when no health has been lost.
    // GameOver is called on each tick the overlap is found.
    if (charctr.collidesWith(holecollision, true)) {
      System.out.println("ccccccccccccccccccccccccccccccc");
      charctr.setVisible(false);
      chrctr_collision.setVisible(false);
      chrctr_down.setVisible(false);
      levelNo = 4;
      midlet.GameOver();
    }
  }

  /**
   * Each pass advances the aeroplane and the rocket, then either waits or paints and runs one
   * tick, then sleeps 10 ms. A tick therefore takes at least 10 ms plus the paint and logic time.
   */
  public void run() {

    while (Thread.currentThread() == myThread) {
      // These steps run on every pass, including passes where the tick is skipped because the
      // canvas is not shown.
      aerocounter++;
      if (aerocounter % 3 == 0) {
        aeroplane_y += 1;
      }
      if (controlrocket) {
        rocket_x -= 1;

      }

      // While the canvas is hidden, the loop only waits. A notify from showNotify ends the wait
      // early.
      // Until this level is the screen shown, repaint() is ignored and the host's first paint of
      // the screen could run during the checks.
      if (!threadFlag || !isShown()) {
        synchronized (this) {
          try {
            this.wait(10);
          } catch (InterruptedException ex) {
            ex.printStackTrace();
          }
        }
      } else {
        repaint();
        // The paint places the sprites, so it finishes before this tick checks collisions.
        serviceRepaints();
        // hideNotify drops the sprites under the same lock, so it waits for this tick to end.
        synchronized (this) {
          // hideNotify may have cleared myThread while this thread waited for the lock. Leaving
          // here keeps the tick from running against the sprites it set to null.
          if (Thread.currentThread() != myThread) break;

          // The order matters. BulletLogic and OponentLogic move shots before Collision tests
          // them, and DragonLogic may clear dragoen1, which then decides whether the aeroplane
          // step runs in this same tick.
          CharactrLogic();
          OponentLogic();
          BulletLogic();
          Collision();
          DragonLogic();
          if (!dragoen1) {
            drawAeroplaneAndRocket();
          }

          update();
        }

      }
      try {
        Thread.sleep(10);
      } catch (InterruptedException ex) {
        ex.printStackTrace();
      }
    }
  }

  /**
   * Moves the aeroplane sprite and arms the rocket. run calls it only outside the dragon phase.
   */
  public void drawAeroplaneAndRocket() {

    // Outside -200 to 420 the sprite keeps its last position, so a plane whose start lies below
    // -200 stays drawn at that start until aeroplane_y enters the range.
    if (aeroplane_y >= -200 && aeroplane_y <= 420) {

      aeroplane.setPosition(180, aeroplane_y);
      // aeroplane_y rises by 1 every third pass, so it spends about 18 passes in 195 to 200 and
      // controlrocket is set again on each of them.
      if (aeroplane_y >= 195 && aeroplane_y <= 200) {
        controlrocket = true;

      }
    }
    // The rocket flies 1 px per iteration from x 165 until it strikes the strip. One that reached
    // x 30 would also reset and wait for the plane's next pass.
    if (rocket_x <= 30) {
      rocket_x = 165;
      controlrocket = false;
    }
    // Once past 420 the plane restarts 0 to 499 pixels above the top, ready to launch another
    // rocket.
    if (aeroplane_y >= 420) {
      System.out.println("5555555555555555555555555");
      aeroplane_y = -1 * random.nextInt(500);
    }

  }

  /**
   * Moves player shots, advances the ammo display and launches a shot into the slot chosen by
   * count.
   */
  private void BulletLogic() {
    // Shots move 4 pixels on every second tick: right shots toward larger y and left shots toward
    // smaller y. speed is also advanced by the stun timers in Collision, which shifts which ticks
    // pass this test.
    if (speed % 2 == 0) {
      for (int i = 0; i <= 5; i++) {
        q[i] += 4;
      }
      for (int i = 0; i <= 5; i++) {
        ql[i] -= 4;
      }
    }
    speed++;

    // bullet_fire counts presses, and each value from 1 to 6 hides one more ammo icon and clears
    // bullet_fired, so each of the first six presses counts once. Past six nothing clears
    // bullet_fired, and bullet_fire keeps growing without changing the display.
    if (bullet_fired) {
      bullet_fire++;
    }
    if (bullet_fire == 1) {
      fired1 = true;
      bullet_fired = false;
    }
    if (bullet_fire == 2) {
      fired2 = true;
      bullet_fired = false;
    }
    if (bullet_fire == 3) {
      fired3 = true;
      bullet_fired = false;
    }
    if (bullet_fire == 4) {
      fired4 = true;
      bullet_fired = false;
    }
    if (bullet_fire == 5) {
      fired5 = true;
      bullet_fired = false;
    }
    if (bullet_fire == 6) {
      fired6 = true;
      bullet_fired = false;
    }

    // Shot N of a clip goes into slot N - 1 at the character's position plus (78, 85). The sound
    // is stopped before it is played again so each shot restarts it. When count is above 6 no slot
    // matches, so fire_right stays set and no shot leaves until the pickup resets count.
    if (fire_right == true) {

      if (count == 1) {
        midlet.stopSound(3);
        midlet.playSound(3);
        p[0] = charctr.getX() + 78;
        q[0] = charctr.getY() + 85;
        bullet_right[0].setVisible(true);
        fire_right = false;

      }
      if (count == 2) {
        midlet.stopSound(3);
        midlet.playSound(3);
        p[1] = charctr.getX() + 78;
        q[1] = charctr.getY() + 85;
        bullet_right[1].setVisible(true);
        fire_right = false;
      }
      if (count == 3) {
        midlet.stopSound(3);
        midlet.playSound(3);
        p[2] = charctr.getX() + 78;
        q[2] = charctr.getY() + 85;
        bullet_right[2].setVisible(true);
        fire_right = false;
      }
      if (count == 4) {
        midlet.stopSound(3);
        midlet.playSound(3);
        p[3] = charctr.getX() + 78;
        q[3] = charctr.getY() + 85;
        bullet_right[3].setVisible(true);
        fire_right = false;
      }
      if (count == 5) {
        midlet.stopSound(3);
        midlet.playSound(3);
        p[4] = charctr.getX() + 78;
        q[4] = charctr.getY() + 85;
        bullet_right[4].setVisible(true);
        fire_right = false;
      }
      if (count == 6) {
        midlet.stopSound(3);
        midlet.playSound(3);
        p[5] = charctr.getX() + 78;
        q[5] = charctr.getY() + 85;
        bullet_right[5].setVisible(true);
        fire_right = false;
      }
    }
    // Left shots use the same slots and x offset but start at the character's own y. They share
    // p[i] with the right shot in the same slot.
    if (fire_left == true) {

      if (count == 1) {
        midlet.stopSound(3);
        midlet.playSound(3);
        p[0] = charctr.getX() + 78;
        ql[0] = charctr.getY();
        bullet_left[0].setVisible(true);
        fire_left = false;
      }
      if (count == 2) {
        midlet.stopSound(3);
        midlet.playSound(3);
        p[1] = charctr.getX() + 78;
        ql[1] = charctr.getY();
        bullet_left[1].setVisible(true);
        fire_left = false;
      }
      if (count == 3) {
        midlet.stopSound(3);
        midlet.playSound(3);
        p[2] = charctr.getX() + 78;
        ql[2] = charctr.getY();
        bullet_left[2].setVisible(true);
        fire_left = false;
      }
      if (count == 4) {
        midlet.stopSound(3);
        midlet.playSound(3);
        p[3] = charctr.getX() + 78;
        ql[3] = charctr.getY();
        bullet_left[3].setVisible(true);
        fire_left = false;
      }
      if (count == 5) {
        midlet.stopSound(3);
        midlet.playSound(3);
        p[4] = charctr.getX() + 78;
        ql[4] = charctr.getY();
        bullet_left[4].setVisible(true);
        fire_left = false;
      }
      if (count == 6) {
        midlet.stopSound(3);
        midlet.playSound(3);
        p[5] = charctr.getX() + 78;
        ql[5] = charctr.getY();
        bullet_left[5].setVisible(true);
        fire_left = false;
      }
    }
    // In the dragon phase the clip wraps after six shots, so firing never runs out there.
    if (dragoen1 && count >= 6) {
      count = 0;
    }
    // Collecting the pickup refills the clip: count and bullet_fire return to 0 and every ammo
    // icon shows again.
    if (goli_value == true) {
      count = 0;
      bullet_fire = 0;
      fired1 = false;
      fired2 = false;
      fired3 = false;
      fired4 = false;
      fired5 = false;
      fired6 = false;
      goli_value = false;
    }

  }

  /**
   * Scrolls the world while moving, animates the run cycle and drives the jump.
   */
  private void CharactrLogic() {
    // Run frames advance once per 8 ticks while moving, and frame 4 wraps to 0, so frames 0 to 3
    // loop. Standing shows frame 5 and a jump shows frame 2, which is set later in this method and
    // so overrides the standing frame.
    if ((speed1 % 8 == 0) && move_bg == true) {
      charctr.nextFrame();
      chrctr_collision.nextFrame();
    }
    speed1++;
    // Moving scrolls everything 2 pixels per tick toward smaller y. The background wraps at -800,
    // the hole disappears once hole_y reaches -160, and the pickup wraps from -800 to 2000.
    if (move_bg) {
      y -= 2;
      if (y <= -800) {
        y = 0;
      }

      hole_y -= 2;
      if (hole_y <= -160) {
        holeflag = false;
      }
      goliY -= 2;
      if (goliY <= -800) {
        goliY = 2000;
      }
    }
    if (charctr.getFrame() == 4) {
      charctr.setFrame(0);
    }
    if (chrctr_collision.getFrame() == 4) {
      chrctr_collision.setFrame(0);
    }

    if (move_bg == false) {
      charctr.setFrame(5);
      chrctr_collision.setFrame(5);
    }

    //******Jump*******
    if (jump == true) {
      // The jump is a trip along x. From the rest value 35, charx rises 1 per tick to 90, which
      // takes 55 ticks while the world scrolls by 2 per tick, and then jumpdown brings it back to
      // 35.
      charctr.setFrame(2);
      chrctr_collision.setFrame(2);
      charx += 1;
      y -= 2;
      if (y <= -800) {
        y = 0;
      }

      hole_y -= 2;
      if (hole_y <= -160) {
        holeflag = false;
      }

      if (charx >= 90) {
        jump = false;
        jumpdown = true;
      }
    }

    if (jumpdown == true) {
      charctr.setFrame(2);
      chrctr_collision.setFrame(2);
      charx -= 1;
      y -= 2;
      if (y <= -800) {
        y = 0;

      }

      hole_y -= 2;
      if (hole_y <= -160) {
        holeflag = false;
      }
      if (charx <= 35) {
        jumpdown = false;
        System.out.println("e777777777777777");
      }
      // move_bg is cleared on every descent tick, so a move button held during the jump stays
      // cancelled until it is pressed again.
      jump = false;
      move_bg = false;
    }

  }

  /**
   * Does nothing unless dragoen1 is set. The dragon approaches, then alternates between standing
   * to shoot and a short hop along x.
   */
  private void DragonLogic() {
    if (dragoen1) {

      // Approach: every fifth tick both the player's y and the dragon's y drop by 1, with the
      // player stopping at 30. From drY 450 the dragon needs 200 steps, about 1000 ticks, to reach
      // 250.
      if (value == 0 && dragoen_come == true) {
        if (speed_dr % 5 == 0) {
          chary -= 1;
          drY -= 1;
        }
        speed_dr++;
        if (speed_dr1 % 9 == 0) {
          dragoen.nextFrame();
        }
        speed_dr1++;
        if (chary <= 30) {
          chary = 30;
        }
        // Arrival starts the shooting phase. value = 1 keeps the approach from running again even
        // though Collision keeps setting dragoen_come. dragoen1 is cleared here, and Collision
        // sets it again on the next tick while Enemyno stays at 12 or more.
        if (drY <= 250) {
          drY = 250;
          dragoen_set = true;
          fire_dragoen = true;
          dragoen_come = false;
          dragoen1 = false;
          value = 1;
        }

      }
      // While the dragon stands, count_dr and dragjump rise once per 6 ticks, and after 7 steps,
      // 42 ticks, it hops. The hop does not reset count_dr, so each new stand continues the shot
      // schedule.
      if (dragoen_set == true) {
        if (speed_dr6 % 6 == 0) {
          count_dr += 1;
          dragjump++;
        }
        speed_dr6++;

      }
      if (dragjump >= 7) {
        dragjump = 0;
        drag_jump = true;
        dragoen_set = false;
      }
      // Dragon shots move 4 pixels toward smaller y on every third tick.
      if (speed_dr3 % 3 == 0) {
        for (int i = 0; i <= 5; i++) {
          drgy[i] -= 4;
        }
      }
      speed_dr3++;
      // Shots go into slots 0 to 5 when count_dr is 1, 10, 15, 25, 30 and 40, placed at the dragon
      // sprite plus (35, -40). count_dr holds each value for at least six ticks and the shot is
      // re-placed on each of them, so it starts to travel only once the count moves on. dragoen is
      // not moved after the approach, so shots start from where the approach last drew it, not
      // from drX.
      if (fire_dragoen == true) {
        if (count_dr == 1) {

          drgx[0] = dragoen.getX() + 35;
          drgy[0] = dragoen.getY() - 40;
          bullet_dr[0].setVisible(true);
        }
        if (count_dr == 10) {

          drgx[1] = dragoen.getX() + 35;
          drgy[1] = dragoen.getY() - 40;
          bullet_dr[1].setVisible(true);
        }
        if (count_dr == 15) {

          drgx[2] = dragoen.getX() + 35;
          drgy[2] = dragoen.getY() - 40;
          bullet_dr[2].setVisible(true);
        }
        if (count_dr == 25) {

          drgx[3] = dragoen.getX() + 35;
          drgy[3] = dragoen.getY() - 40;
          bullet_dr[3].setVisible(true);
        }
        if (count_dr == 30) {

          drgx[4] = dragoen.getX() + 35;
          drgy[4] = dragoen.getY() - 40;
          bullet_dr[4].setVisible(true);
        }
        if (count_dr == 40) {

          drgx[5] = dragoen.getX() + 35;
          drgy[5] = dragoen.getY() - 40;
          bullet_dr[5].setVisible(true);
        }
      }
      // count_dr restarts at 50, so the shot pattern repeats every 50 steps.
      if (count_dr >= 50) {
        count_dr = 0;
      }
      // Hop out: drX gains 5 per tick from 35 to 90, 11 ticks, then the return leg subtracts 5
      // until 35 and returns to the standing phase. Hits register only while the dragon stands,
      // because Collision checks dragoen_set.
      if (drag_jump == true) {
        if (speed_dr2 % 13 == 0) {
          dragoen_jump.setFrame(1);
        }
        speed_dr2++;
        drX += 5;
        System.out.println("jjjjjjjjjj" + drX);
        if (drX >= 90) {
          System.out.println("kkkkkkkkkkkkkkkkkkkkkkkkkkkkk" + drX);
          drag_jump1 = true;
          drag_jump = false;
        }
      }
      if (drag_jump1 == true) {
        if (speed_dr4 % 13 == 0) {
          dragoen_jump.setFrame(1);
        }
        speed_dr4++;
        drX -= 5;
        System.out.println("jjllllllllllllllll" + drX);
        if (drX <= 35) {
          dragoen_set = true;
          drag_jump1 = false;
        }
        drag_jump = false;
      }
    }
  }

  /**
   * Moves opponents and their shots, rolls for spawns, places opponents into slots and launches
   * their shots.
   */
  private void OponentLogic() {
    // speed3 is raised twice per call, so this test passes on every call. Right opponents move 1
    // toward smaller y and left ones move 1 toward larger y, and their shots move 4 pixels the
    // same ways.
    if (speed3 % 2 == 0) {
      for (int i = 0; i <= 5; i++) {
        opty[i] -= 1;

      }

      for (int i = 0; i <= 5; i++) {
        opty1[i] += 1;
      }

      for (int i = 0; i <= 5; i++) {
        q1[i] -= 4;
      }
      for (int i = 0; i <= 5; i++) {
        ql1[i] += 4;
      }

    }
    speed3++;
    // Opponent run frames advance every 8 ticks and wrap at 3, so frames 0 to 2 loop.
    if (speed4 % 8 == 0) {
      for (int i = 0; i <= 5; i++) {
        oponent[i].nextFrame();
        opt_collision[i].nextFrame();
        if (oponent[i].getFrame() == 3) {
          oponent[i].setFrame(0);
        }
        if (opt_collision[i].getFrame() == 3) {
          opt_collision[i].setFrame(0);
        }

        oponent_left[i].nextFrame();

        opt_coll_left[i].nextFrame();
        if (oponent_left[i].getFrame() == 3) {
          oponent_left[i].setFrame(0);
        }
        if (opt_coll_left[i].getFrame() == 3) {
          opt_coll_left[i].setFrame(0);
        }
      }
    }

    speed4++;

    // This test sees only odd speed3 values, so it passes once every 7 calls, and each pass that
    // rolls a multiple of 10 counts as one left spawn. The right-side roll below is tried every 6
    // calls.
    if (speed3 % 7 == 0) {
      opt_creatl = rand_num.next(0, 10);
      if (opt_creatl % 10 == 0) {
        oponent_made_left = true;
        opt_valuel++;
        fire1_left = true;
        count_left++;
      }
    }
    speed3++;
    if (speed5 % 6 == 0) {
      opt_creat = rand_num.next(0, 10);

      if (opt_creat % 10 == 0) {
        oponent_made = true;
        opt_value++;
        fire1 = true;
        count1++;
      }
    }
    speed5++;
    //Oponent from right
    if (dragoen1 == false&& oponent_made == true) {
      if (opt_value == 1) {
        optx[0] = 45;
        opty[0] = 450;
        oponent[0].setVisible(true);
        opt_collision[0].setVisible(true);
      }
      if (opt_value == 10) {
        optx[1] = 45;
        opty[1] = 650;
        oponent[1].setVisible(true);
        opt_collision[1].setVisible(true);
      }
      if (opt_value == 20) {
        optx[2] = 45;
        opty[2] = 850;
        oponent[2].setVisible(true);
        opt_collision[2].setVisible(true);
      }
      if (opt_value == 30) {
        optx[3] = 45;
        opty[3] = 1250;
        oponent[3].setVisible(true);
        opt_collision[3].setVisible(true);
      }
      if (opt_value == 40) {
        optx[4] = 45;
        opty[4] = 1450;
        oponent[4].setVisible(true);
        opt_collision[4].setVisible(true);
      }
      if (opt_value == 50) {
        optx[5] = 45;
        opty[5] = 1650;
        oponent[5].setVisible(true);
        opt_collision[5].setVisible(true);
      }
    }
    // Each slot fires when count1 reaches its value, from the opponent sprite plus (73, -15). As
    // with placement, the shot is re-placed each tick until count1 changes.
    if (fire1) {
      if (count1 == 1) {
        p1[0] = oponent[0].getX() + 73;
        q1[0] = oponent[0].getY() - 15;
        bullet1[0].setVisible(true);
      }
      if (count1 == 10) {
        p1[1] = oponent[1].getX() + 73;
        q1[1] = oponent[1].getY() - 15;
        bullet1[1].setVisible(true);
      }
      if (count1 == 20) {
        p1[2] = oponent[2].getX() + 73;
        q1[2] = oponent[2].getY() - 15;
        bullet1[2].setVisible(true);
      }

      if (count1 == 30) {
        p1[3] = oponent[3].getX() + 73;
        q1[3] = oponent[3].getY() - 15;
        bullet1[3].setVisible(true);
      }
      if (count1 == 40) {
        p1[4] = oponent[4].getX() + 73;
        q1[4] = oponent[4].getY() - 15;
        bullet1[4].setVisible(true);
      }
      if (count1 == 50) {
        p1[5] = oponent[5].getX() + 73;
        q1[5] = oponent[5].getY() - 15;
        bullet1[5].setVisible(true);
      }

    }
    //  Oponent from left  
    if (dragoen1 == false&& true == oponent_made_left) {
      if (opt_valuel == 1) {
        optx[0] = 45;
        opty1[0] = -50;
        oponent_left[0].setVisible(true);
        opt_coll_left[0].setVisible(true);
      }
      if (opt_valuel == 10) {
        optx[1] = 45;
        opty1[1] = -100;
        oponent_left[1].setVisible(true);
        opt_coll_left[1].setVisible(true);
      }
      if (opt_valuel == 20) {
        optx[2] = 45;
        opty1[2] = -80;
        oponent_left[2].setVisible(true);
        opt_coll_left[2].setVisible(true);
      }
      if (opt_valuel == 30) {
        optx[3] = 45;
        opty1[3] = -130;
        oponent_left[3].setVisible(true);
        opt_coll_left[3].setVisible(true);
      }
      if (opt_valuel == 40) {
        optx[4] = 45;
        opty1[4] = -100;
        oponent_left[4].setVisible(true);
        opt_coll_left[4].setVisible(true);
      }
      if (opt_valuel == 50) {
        optx[5] = 45;
        opty1[5] = -50;
        oponent_left[5].setVisible(true);
        opt_coll_left[5].setVisible(true);
      }
    }
    if (fire1_left) {
      if (count_left == 1) {
        p1[0] = oponent_left[0].getX() + 73;
        ql1[0] = oponent_left[0].getY() + 15;
        bullet1_left[0].setVisible(true);
      }
      if (count_left == 10) {
        p1[1] = oponent_left[1].getX() + 73;
        ql1[1] = oponent_left[1].getY() + 15;
        bullet1_left[1].setVisible(true);
      }
      if (count_left == 20) {
        p1[2] = oponent_left[2].getX() + 73;
        ql1[2] = oponent_left[2].getY() + 15;
        bullet1_left[2].setVisible(true);
      }

      if (count_left == 30) {
        p1[3] = oponent_left[3].getX() + 73;
        ql1[3] = oponent_left[3].getY() + 15;
        bullet1_left[3].setVisible(true);
      }
      if (count_left == 40) {
        p1[4] = oponent_left[4].getX() + 73;
        ql1[4] = oponent_left[4].getY() + 15;
        bullet1_left[4].setVisible(true);
      }
      if (count_left == 50) {
        p1[5] = oponent_left[5].getX() + 73;
        ql1[5] = oponent_left[5].getY() + 15;
        bullet1_left[5].setVisible(true);
      }

    }

    // After the sixth slot is placed both counters restart, so the next successful roll refills
    // slot 0.
    if (opt_value >= 50) {
      opt_value = 0;
      count1 = 0;
    }
    if (opt_valuel >= 50) {
      opt_valuel = 0;
      count_left = 0;

    }
  }
  //Collision

  private void Collision() {
    // Resolves every contact for the tick, relying on paint having positioned the sprites and
    // chosen the visible poses. Touching the pickup flags a refill, which BulletLogic applies on
    // the next tick, and moves the pickup to y 2000.
    if (charctr.collidesWith(goli, true)) {
      goli_value = true;
      goliY = 2000;
    }
    // Dragon hits count only while it stands. A hitting shot is hidden so it counts once, and
    // collision_dr rises by exactly one per hit.
    if (dragoen_set == true) {
      for (int i = 0; i <= 5; i++) {
        if (bullet_right[i].collidesWith(dragoen_fire, true)) {
          bullet_right[i].setVisible(false);
          drag_coli = true;
          if (drag_coli) {
            collision_dr += 1;
          }
          drag_coli = false;
        }
      }
    }
    // collision_dr from 1 to 12 hides the dragon's segments one by one. At 12 LevelCom is called,
    // and again on each later tick while the count stays there.
    if (collision_dr >= 1) {
      onedr = true;
      drag_coli = false;
    }
    if (collision_dr >= 2) {
      twodr = true;
      drag_coli = false;
    }
    if (collision_dr >= 3) {
      thredr = true;
      drag_coli = false;
    }
    if (collision_dr >= 4) {
      fourdr = true;
      drag_coli = false;
    }
    if (collision_dr >= 5) {
      fivedr = true;
      drag_coli = false;
    }
    if (collision_dr >= 6) {
      sixdr = true;
      drag_coli = false;
    }
    if (collision_dr >= 7) {
      sevendr = true;
      drag_coli = false;
    }
    if (collision_dr >= 8) {
      eightdr = true;
      drag_coli = false;
    }
    if (collision_dr >= 9) {
      ninedr = true;
      drag_coli = false;
    }

    if (collision_dr >= 10) {
      tendr = true;
      drag_coli = false;
    }
    if (collision_dr >= 11) {
      elevendr = true;
      drag_coli = false;
    }
    if (collision_dr >= 12) {
      twoelvedr = true;
      levelNo = 4;
      midlet.LevelCom();
      drag_coli = false;
    }
    // Each hit on the player adds 1 to collision: a dragon shot on chrctr_collision, body contact
    // with an opponent, or an opponent shot. Contact also hides that opponent and its shot. Each
    // loop targets one facing's sprites, so only hits on the pose that paint left visible can
    // count.
    for (int i = 0; i <= 5; i++) {
      if (bullet_dr[i].collidesWith(chrctr_collision, true)) {
        bullet_dr[i].setVisible(false);
        chrctr_colision = true;
        crctr_col1 = true;
        if (crctr_col1) {
          collision += 1;
        }
        crctr_col1 = false;
      }
    }
    for (int i = 0; i <= 5; i++) {

      if (charctr.collidesWith(opt_collision[i], true)) {
        opt_collision[i].setVisible(false);
        oponent[i].setVisible(false);
        bullet1[i].setVisible(false);
        chrctr_colision = true;
        crctr_col1 = true;
        if (crctr_col1) {
          collision += 1;
        }
        crctr_col1 = false;
      }
    }
    for (int i = 0; i <= 5; i++) {
      if (charctr.collidesWith(opt_coll_left[i], true)) {
        System.out.println("222222222222222222222222");
        opt_coll_left[i].setVisible(false);
        oponent_left[i].setVisible(false);
        bullet1_left[i].setVisible(false);
        chrctr_colision = true;
        crctr_col1 = true;
        if (crctr_col1) {
          collision += 1;
        }
        crctr_col1 = false;
      }
    }
    
    // collisions with the left-facing character
    
        for (int i = 0; i <= 5; i++) {
      if (charctr_left.collidesWith(opt_collision[i], true)) {
        System.out.println("33333333333333333333333");
        opt_collision[i].setVisible(false);
        oponent[i].setVisible(false);
        bullet1[i].setVisible(false);
        chrctr_colision_left = true;
        crctr_col1 = true;
        if (crctr_col1) {
          collision += 1;
        }
        crctr_col1 = false;
      }
    }
          for (int i = 0; i <= 5; i++) {
        if (charctr_left.collidesWith(opt_coll_left[i], true)) {
        System.out.println("444444444444444444444444444444444");
        opt_coll_left[i].setVisible(false);
        oponent_left[i].setVisible(false);
        bullet1_left[i].setVisible(false);
        chrctr_colision_left = true;
        crctr_col1 = true;
        if (crctr_col1) {
          collision += 1;
        }
        crctr_col1 = false;
      }
    }
    // Opponent shots are skipped while crouching on the matching side, and paint also hides the
    // collision sprite then.
    if (down == false) {
      for (int i = 0; i <= 5; i++) {
        if (bullet1[i].collidesWith(chrctr_collision, true)) {
          System.out.println("555555555555555555555555");
          bullet1[i].setVisible(false);
          chrctr_colision = true;
          crctr_col1 = true;
          if (crctr_col1) {
            collision += 1;
          }
          crctr_col1 = false;
        }
      }
    }
    if (down == false) {
      for (int i = 0; i <= 5; i++) {
        if (bullet1_left[i].collidesWith(chrctr_collision, true)) {
          System.out.println("66666666666666666666666");
          bullet1_left[i].setVisible(false);
          chrctr_colision = true;
          crctr_col1 = true;
          if (crctr_col1) {
            collision += 1;
          }
          crctr_col1 = false;
        }
      }
    }

    if (down1 == false) {
      for (int i = 0; i <= 5; i++) {
        if (bullet1[i].collidesWith(chrctr_colli_left, true)) {
          System.out.println("77777777777777777777777777");
          bullet1[i].setVisible(false);

          chrctr_colision_left = true;
          crctr_col1 = true;
          if (crctr_col1) {
            collision += 1;
          }
          crctr_col1 = false;
        }
      }
    }
    if (down1 == false) {
      for (int i = 0; i <= 5; i++) {
        if (bullet1_left[i].collidesWith(chrctr_colli_left, true)) {
          System.out.println("888888888888888888888888888888888");
          bullet1_left[i].setVisible(false);

          chrctr_colision_left = true;
          crctr_col1 = true;
          if (crctr_col1) {
            collision += 1;
          }
          crctr_col1 = false;
        }
      }
    }
    // Every two hits hide a health segment, so the twelve segments last 24 hits. From 24 on,
    // GameOver is called on every tick.
    if (collision >= 2) {
      one = true;
      crctr_col1 = false;
    }
    if (collision >= 4) {
      two = true;
      crctr_col1 = false;
    }
    if (collision >= 6) {
      thre = true;
      crctr_col1 = false;
    }
    if (collision >= 8) {
      four = true;
      crctr_col1 = false;
    }
    if (collision >= 10) {
      five = true;
      crctr_col1 = false;
    }
    if (collision >= 12) {
      six = true;
      crctr_col1 = false;
    }
    if (collision >= 14) {
      seven = true;
      crctr_col1 = false;
    }
    if (collision >= 16) {
      eight = true;
      crctr_col1 = false;
    }
    if (collision >= 18) {
      nine = true;
      crctr_col1 = false;
    }

    if (collision >= 20) {
      ten = true;
      crctr_col1 = false;
    }
    if (collision >= 22) {
      eleven = true;
      crctr_col1 = false;
    }
    if (collision >= 24) {
      twoelve = true;
      levelNo = 4;
      midlet.GameOver();
      crctr_col1 = false;
    }
    // Stun timer: chrctr_brick rises when speed is a multiple of 5. BulletLogic also raises speed,
    // so it steps by 2 or 3 per tick here. Neither step shares a factor with 5, so the count still
    // rises once per 5 ticks and the stun ends after about 25 ticks.
    if (chrctr_colision) {
      if (speed % 5 == 0) {
        chrctr_brick += 1;
      }
      speed++;
      System.out.println("HHHHHHHHHHHHHHHHHHHHHHHH" + chrctr_brick);
      chrctr_brinling.setVisible(true);
      chrctr_brinling.setFrame(1);
      if (chrctr_brick >= 5) {
        chrctr_brick = 0;
        chrctr_brinling.setVisible(false);
        chrctr_colision = false;
      }
    }
    if (chrctr_colision_left) {
      if (speed % 5 == 0) {
        chrctr_brickleft += 1;
      }
      speed++;
      System.out.println("HHHHHHHHHHHHHHHHHHHHHHHH" + chrctr_brickleft);
      chrctr_brinleft.setVisible(true);
      chrctr_brinleft.setFrame(1);
      if (chrctr_brickleft >= 5) {
        chrctr_brickleft = 0;
        chrctr_brinleft.setVisible(false);
        chrctr_colision_left = false;
      }
    }
    // At most one kill per side is found in each tick. For each left shot the slots are tried in
    // order, and the first overlap breaks out of the loop. A kill sets that slot's death flag and
    // hides that opponent's pending shot.
    for (int i = 0; i <= 5; i++) {
      if (bullet_left[i].collidesWith(opt_coll_left[0], true)) {
        dead_l = true;
        enemy = true;
        bullet1_left[0].setVisible(false);
        break;
      }
      if (bullet_left[i].collidesWith(opt_coll_left[1], true)) {
        dead1_l = true;
        enemy = true;
        bullet1_left[1].setVisible(false);
        break;
      }
      if (bullet_left[i].collidesWith(opt_coll_left[2], true)) {
        dead2_l = true;
        enemy = true;
        bullet1_left[2].setVisible(false);
        break;
      }
      if (bullet_left[i].collidesWith(opt_coll_left[3], true)) {
        dead3_l = true;
        enemy = true;
        bullet1_left[3].setVisible(false);
        break;
      }
      if (bullet_left[i].collidesWith(opt_coll_left[4], true)) {
        dead4_l = true;
        enemy = true;
        bullet1_left[4].setVisible(false);
        break;
      }
      if (bullet_left[i].collidesWith(opt_coll_left[5], true)) {
        dead5_l = true;
        enemy = true;
        bullet1_left[5].setVisible(false);
        break;
      }
    }
    // This death animation for slot 0 is repeated for each slot below. While it runs, the opponent
    // and every shot of that direction are hidden on each tick. The death sprite steps one frame
    // on every third speed2 value and holds at frame 3. After 8 ticks it is hidden again.
    if (dead_l) {
      dead_optl++;
      oponent_left[0].setVisible(false);
      opt_coll_left[0].setVisible(false);
      for (int i = 0; i <= 5; i++) {
        bullet_left[i].setVisible(false);
      }
      opt_dead_left[0].setVisible(true);
      if (speed2 % 3 == 0) {
        opt_dead_left[0].nextFrame();
      }
      speed2++;
      if (opt_dead_left[0].getFrame() >= 3) {
        opt_dead_left[0].setFrame(3);
      }
      if (dead_optl >= 8) {
        dead_optl = 0;
        opt_dead_left[0].setVisible(false);
        dead_l = false;
      }
    }
    if (dead1_l) {
      dead_opt1l++;
      oponent_left[1].setVisible(false);
      opt_coll_left[1].setVisible(false);
      for (int i = 0; i <= 5; i++) {
        bullet_left[i].setVisible(false);
      }
      opt_dead_left[1].setVisible(true);
      if (speed2 % 3 == 0) {
        opt_dead_left[1].nextFrame();
      }
      speed2++;
      if (opt_dead_left[1].getFrame() >= 3) {
        opt_dead_left[1].setFrame(3);
      }
      if (dead_opt1l >= 8) {
        dead_opt1l = 0;
        opt_dead_left[1].setVisible(false);
        dead1_l = false;
      }
    }
    if (dead2_l) {
      dead_opt2l++;
      oponent_left[2].setVisible(false);
      opt_coll_left[2].setVisible(false);
      for (int i = 0; i <= 5; i++) {
        bullet_left[i].setVisible(false);
      }
      opt_dead_left[2].setVisible(true);
      if (speed2 % 3 == 0) {
        opt_dead_left[2].nextFrame();
      }
      speed2++;
      if (opt_dead_left[2].getFrame() >= 3) {
        opt_dead_left[2].setFrame(3);
      }
      if (dead_opt2l >= 8) {
        dead_opt2l = 0;
        opt_dead_left[2].setVisible(false);
        dead2_l = false;
      }
    }
    if (dead3_l) {
      dead_opt3l++;
      oponent_left[3].setVisible(false);
      opt_coll_left[3].setVisible(false);
      for (int i = 0; i <= 5; i++) {
        bullet_left[i].setVisible(false);
      }
      opt_dead_left[3].setVisible(true);
      if (speed2 % 3 == 0) {
        opt_dead_left[3].nextFrame();
      }
      speed2++;
      if (opt_dead_left[3].getFrame() >= 3) {
        opt_dead_left[3].setFrame(3);
      }
      if (dead_opt3l >= 8) {
        dead_opt3l = 0;
        opt_dead_left[3].setVisible(false);
        dead3_l = false;
      }
    }
    if (dead4_l) {
      dead_opt4l++;
      oponent_left[4].setVisible(false);
      opt_coll_left[4].setVisible(false);
      for (int i = 0; i <= 5; i++) {
        bullet_left[i].setVisible(false);
      }
      opt_dead_left[4].setVisible(true);
      if (speed2 % 3 == 0) {
        opt_dead_left[4].nextFrame();
      }
      speed2++;
      if (opt_dead_left[4].getFrame() >= 3) {
        opt_dead_left[4].setFrame(3);
      }
      if (dead_opt4l >= 8) {
        dead_opt4l = 0;
        opt_dead_left[4].setVisible(false);
        dead4_l = false;
      }
    }
    if (dead5_l) {
      dead_opt5l++;
      oponent_left[5].setVisible(false);
      opt_coll_left[5].setVisible(false);
      for (int i = 0; i <= 5; i++) {
        bullet_left[i].setVisible(false);
      }
      opt_dead_left[5].setVisible(true);
      if (speed2 % 3 == 0) {
        opt_dead_left[5].nextFrame();
      }
      speed2++;
      if (opt_dead_left[5].getFrame() >= 3) {
        opt_dead_left[5].setFrame(3);
      }
      if (dead_opt5l >= 8) {
        dead_opt5l = 0;
        opt_dead_left[5].setVisible(false);
        dead5_l = false;
      }
    }

    // The same kill search runs for right shots against right-side opponents.
    for (int i = 0; i <= 5; i++) {
      if (bullet_right[i].collidesWith(opt_collision[0], true)) {
        dead = true;
        enemy = true;
        bullet1[0].setVisible(false);
        break;
      }
      if (bullet_right[i].collidesWith(opt_collision[1], true)) {
        dead1 = true;
        enemy = true;
        bullet1[1].setVisible(false);
        break;
      }
      if (bullet_right[i].collidesWith(opt_collision[2], true)) {
        dead2 = true;
        enemy = true;
        bullet1[2].setVisible(false);
        break;
      }
      if (bullet_right[i].collidesWith(opt_collision[3], true)) {
        dead3 = true;
        enemy = true;
        bullet1[3].setVisible(false);
        break;
      }
      if (bullet_right[i].collidesWith(opt_collision[4], true)) {
        dead4 = true;
        enemy = true;
        bullet1[4].setVisible(false);
        break;
      }
      if (bullet_right[i].collidesWith(opt_collision[5], true)) {
        dead5 = true;
        enemy = true;
        bullet1[5].setVisible(false);
        break;
      }

    }

    // Enemyno rises once per tick that has any kill, whichever side scored. Twelve such ticks
    // start the dragon phase and force the right-facing pose, and because the condition stays true
    // these flags are set again on every later tick.
    if (enemy == true) {
      Enemyno++;
      enemy = false;
    }
    if (Enemyno >= 12) {
      dragoen1 = true;
      dragoen_come = true;
      right_chr = true;
      down1 = false;
      left_chr = false;
    }

    if (dead) {
      dead_opt++;
      oponent[0].setVisible(false);
      opt_collision[0].setVisible(false);
      for (int i = 0; i <= 5; i++) {
        bullet_right[i].setVisible(false);
      }
      opt_dead[0].setVisible(true);
      if (speed2 % 3 == 0) {
        opt_dead[0].nextFrame();
      }
      speed2++;
      if (opt_dead[0].getFrame() >= 3) {
        opt_dead[0].setFrame(3);
      }
      if (dead_opt >= 8) {
        dead_opt = 0;
        opt_dead[0].setVisible(false);
        dead = false;
      }
    }
    if (dead1) {
      dead_opt1++;
      oponent[1].setVisible(false);
      opt_collision[1].setVisible(false);
      for (int i = 0; i <= 5; i++) {
        bullet_right[i].setVisible(false);
      }
      opt_dead[1].setVisible(true);
      if (speed2 % 3 == 0) {
        opt_dead[1].nextFrame();
      }
      speed2++;
      if (opt_dead[1].getFrame() >= 3) {
        opt_dead[1].setFrame(3);
      }
      if (dead_opt1 >= 8) {
        dead_opt1 = 0;
        opt_dead[1].setVisible(false);
        dead1 = false;
      }
    }
    if (dead2) {
      dead_opt2++;
      oponent[2].setVisible(false);
      opt_collision[2].setVisible(false);
      for (int i = 0; i <= 5; i++) {
        bullet_right[i].setVisible(false);
      }
      opt_dead[2].setVisible(true);
      if (speed2 % 3 == 0) {
        opt_dead[2].nextFrame();
      }
      speed2++;
      if (opt_dead[2].getFrame() >= 3) {
        opt_dead[2].setFrame(3);
      }
      if (dead_opt2 >= 8) {
        dead_opt2 = 0;
        opt_dead[2].setVisible(false);
        dead2 = false;
      }
    }
    if (dead3) {
      dead_opt3++;
      oponent[3].setVisible(false);
      opt_collision[3].setVisible(false);
      for (int i = 0; i <= 5; i++) {
        bullet_right[i].setVisible(false);
      }
      opt_dead[3].setVisible(true);
      if (speed2 % 3 == 0) {
        opt_dead[3].nextFrame();
      }
      speed2++;
      if (opt_dead[3].getFrame() >= 3) {
        opt_dead[3].setFrame(3);
      }
      if (dead_opt3 >= 8) {
        dead_opt3 = 0;
        opt_dead[3].setVisible(false);
        dead3 = false;
      }
    }
    if (dead4) {
      dead_opt4++;
      oponent[4].setVisible(false);
      opt_collision[4].setVisible(false);
      for (int i = 0; i <= 5; i++) {
        bullet_right[i].setVisible(false);
      }
      opt_dead[4].setVisible(true);
      if (speed2 % 3 == 0) {
        opt_dead[4].nextFrame();
      }
      speed2++;
      if (opt_dead[4].getFrame() >= 3) {
        opt_dead[4].setFrame(3);
      }
      if (dead_opt4 >= 8) {
        dead_opt4 = 0;
        opt_dead[4].setVisible(false);
        dead4 = false;
      }
    }
    if (dead5) {
      dead_opt5++;
      oponent[5].setVisible(false);
      opt_collision[5].setVisible(false);
      for (int i = 0; i <= 5; i++) {
        bullet_right[i].setVisible(false);
      }
      opt_dead[5].setVisible(true);
      if (speed2 % 3 == 0) {
        opt_dead[5].nextFrame();
      }
      speed2++;
      if (opt_dead[5].getFrame() >= 3) {
        opt_dead[5].setFrame(3);
      }
      if (dead_opt5 >= 8) {
        dead_opt5 = 0;
        opt_dead[5].setVisible(false);
        dead5 = false;
      }
    }

  }

}
