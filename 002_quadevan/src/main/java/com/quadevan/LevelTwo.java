/*
 * Runs one level of a scrolling shooter on a MIDP Canvas, where the scene moves along the y axis.
 * showNotify loads images into sprites and starts a thread. Each pass of that thread's loop
 * requests a repaint and waits for it, then under the object's lock calls CharactrLogic,
 * OponentLogic, BulletLogic and Collision in that order; hideNotify ends the loop and drops the
 * sprites. Touch callbacks only set flags and counters that the next tick reads. Enemies spawn at
 * random into six slots per side, and after enough hits a dragon arrives: twelve hits on it set
 * levelNo to 2 and call midlet.LevelCom, while 24 hits taken call midlet.GameOver.
 */
package com.quadevan;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * The instance is both the body of the game thread and the monitor that run and hideNotify
 * synchronize on; showNotify notifies it to wake a loop idling in wait(10).
 */
public class LevelTwo extends Canvas implements Runnable {

	QuadeVan midlet;
	Thread myThread;
	/**
	 * threadFlag is set by showNotify and cleared by hideNotify, and run only ticks the game while
	 * it is true. move_bg is true while the move button is held; then the background and the
	 * pickup scroll and the run animation advances.
	 */
	boolean threadFlag, move_bg;

	/**
	 * x and y place the background, whose y scrolls from 0 toward -800 and wraps. charx and chary
	 * place the player, and chary only changes once the dragon comes. goliY is the pickup's y, drX
	 * and drY are the dragon's position, and bary1 is the top of the dragon's bar. opt_value and
	 * opt_valuel count spawn events per side, while count, count1 and count_left pick the bullet
	 * slot for the player and for each enemy side.
	 */
	int x = 0, y = 0, charx = 45, chary = 150, opt_creat = 0, opt_value = 0,
			goliY = 800, opt_valuel = 0, count = 0, count1 = 0, count_left = 0,
			drY = 450, drX = 50,bary1 = 220;
	/**
	 * oponent_made turns on at the first right-side spawn and gates drawing of both enemy sets.
	 * goli_value asks BulletLogic to refill ammo. down and down1 are the duck states while facing
	 * right and left.
	 */
	boolean oponent_made, goli_value, down, down1;
	/**
	 * Set by Collision once Enemyno reaches 12. From then on spawns stop, paint hides the enemies,
	 * and CharactrLogic moves the player and the dragon.
	 */
	boolean dragoen_come = false;
	// Images
	Image rotcharctr = null, rotcharctr1 = null, orgnlcharctr = null;
	Image rotcolli = null, rotcolli1 = null, orgnlcolli = null,

	rotch_down = null, rotch_down1 = null, orgnl_down = null, rotch_brin = null,
			rotch_brin1 = null, orgnl_brin = null,

	bg = null, shoot_btn = null, leftfire_btn = null, rightfire_btn = null,
			down_btn = null, back_btn, goli_bar1 = null, gun_bar = null,
			progress = null, progress_bar = null, progress_bar1 = null,
			progress_dr = null, progressdr_bar1 = null;
	/**
	 * charctr and chrctr_collision are drawn together at the same spot. Collision tests the
	 * player's body against enemies with charctr, and tests shots against chrctr_collision; the
	 * brinling sprites show the hit pose.
	 */
	Sprite charctr = null, goli = null, chrctr_collision = null,
			chrctr_down = null, chrctr_brinling = null, charctr_left = null,
			chrctr_colli_left = null, chrctr_down_left = null,
			chrctr_brinleft = null;

	// Dragoen;
	Sprite dragoen = null, dragoen_colli = null, dragoen_dead = null;
	/**
	 * Becomes true when the dragon stops at y 250. paint then shows the dragon's bar instead of
	 * the ammo icons, and BulletLogic lets the shot counter wrap.
	 */
	boolean dragoen_set;
	/**
	 * dead_dr and each dead_opt counter count the ticks of one death animation, which ends when
	 * the counter reaches 8.
	 */
	int dead_dr = 0,dead_opt=0,dead_opt1=0,dead_opt2=0,dead_opt3=0,dead_opt4=0,dead_opt5=0;
	/**
	 * dead to dead5 mark right-side slots 0 to 5 as dying; drag_dead marks the dragon as dying.
	 */
	boolean dead,dead1,dead2,dead3,dead4,dead5, drag_dead;

	Image oponent_run = null, oponent_colli = null, oponent_dead = null;
	/**
	 * Six slots per side. Slot i has a running sprite, a hit-box sprite and a death sprite, all
	 * drawn at optx[i] and opty[i], and the slot is reused when its spawn event comes round again.
	 */
	Sprite oponent[] = new Sprite[6], opt_collision[] = new Sprite[6],
			opt_dead[] = new Sprite[6];
	boolean oponent_made_left;
	/**
	 * Dying flags and tick counters for the left-side slots, kept apart from the right side's.
	 */
	boolean dead_l,dead1_l,dead2_l,dead3_l,dead4_l,dead5_l;
	int dead_optl=0,dead_opt1l=0,dead_opt2l=0,dead_opt3l=0,dead_opt4l=0,dead_opt5l=0;

	Image oponent_run_left = null, oponent_colli_left = null,
			oponent_dead_left = null;
	/**
	 * Left-side versions, drawn at opty1. opty1 grows on each move tick while opty shrinks.
	 */
	Sprite oponent_left[] = new Sprite[6],
			opt_coll_left[] = new Sprite[6], opt_dead_left[] = new Sprite[6];
	
	Image bulet_r = null, bulet_l = null, bulet1 = null, bulet1_l = null,
			bullet_drag = null;
	/**
	 * Bullet pools of six slots: bullet_right and bullet_left are the player's shots, bullet1 and
	 * bullet1_left the enemies', and bullet_dr the dragon's. A slot stays hidden while idle, is
	 * shown when fired, and is reused by setting its position again.
	 */
	Sprite bullet_right[] = new Sprite[6], bullet_left[] = new Sprite[6],
			bullet1[] = new Sprite[6], bullet_dr[] = new Sprite[6],
			bullet1_left[] = new Sprite[6];
	/**
	 * Set to 2 just before midlet.LevelCom or midlet.GameOver is called.
	 */
	public static int levelNo=0;
	// Boolean
	boolean bullet_fired, fire1_left, drag_coli, fire_right, fire1,
			crctr_col1, left_chr, right_chr, fire_left,fire_dragoen;
	/**
	 * Player health segments. one is set after 2 hits and each following flag after two more, up
	 * to twoelve at 24; paint draws a segment only while its flag is false.
	 */
	boolean one,two,thre,four,five,six,seven,eight,nine,ten,eleven,twoelve;
	/**
	 * Ammo icons. firedN is set once bullet_fire reaches N and cleared when the pickup refills
	 * ammo.
	 */
	boolean fired1,fired2,fired3,fired4,fired5,fired6;
	
	/**
	 * Raised when any player shot hits an enemy during a tick, so Enemyno rises at most once per
	 * tick.
	 */
	boolean enemy;
	// Intiger
	int speed = 0, speed1 = 0, speed2 = 0, speed3 = 0, speed4 = 0,
			speed5 = 0, bary = 4, Enemyno = 0, count_dr = 0,opt_creatl = 0,
			collision_dr,speed_dr=0,speed_dr1=0,speed_dr2=0,speed_dr3=0,
			bullet_fire = 0, count_bar = 35, collision = 0;
	/**
	 * p is the x of player shot slot i, q its y when fired right and ql its y when fired left. p1,
	 * q1 and ql1 do the same for enemy shots, and both enemy sides write p1. optx, opty and opty1
	 * place the enemy slots, and drgx and drgy place the dragon's shots.
	 */
	public int p[] = new int[6], q[] = new int[6],
			ql[] = new int[6], p1[] = new int[6], q1[] = new int[6],
			ql1[] = new int[6], optx[] = new int[6], opty[] = new int[6],
			drgx[] = new int[6], drgy[] = new int[6], opty1[] = new int[6];
	/**
	 * Counts ticks of the right-facing hit pose; Collision ends the pose when this reaches 5.
	 */
	int chrctr_brick=0;
	/**
	 * The same tick count for the left-facing hit pose.
	 */
	int chrctr_brickleft=0;
	/**
	 * Dragon health segments, raised one per hit by Collision up to twoelvedr at 12 hits.
	 */
	boolean twodr,onedr,thredr,fourdr,fivedr,
					sixdr,sevendr,eightdr,ninedr,tendr,elevendr,twoelvedr;

	/**
	 * The right-facing hit state. paint shows chrctr_brinling while it holds, and Collision clears
	 * it after the hit animation.
	 */
	boolean chrctr_colision;
	boolean chrctr_colision_left;

	/**
	 * Supplies the random value that decides each spawn event in OponentLogic.
	 */
	RandomNum rand_num=null;
	RMSCanvas rms=null;;
	/**
	 * Keeps the midlet for sound and screen changes. The images load later, in showNotify, so the
	 * canvas holds no sprites until it is shown.
	 */
	public LevelTwo(Display display, QuadeVan midlet) {
		this.midlet = midlet;
		rand_num = new RandomNum();
		rms=new RMSCanvas();
	}

	/**
	 * Runs when the screen is hidden. It synchronizes on the same monitor as the tick in run, so
	 * it waits for a running tick to finish before it nulls the sprites that tick uses.
	 */
	protected synchronized void hideNotify() {
		super.hideNotify();
		midlet.stopSound(2);
		midlet.stopSound(3);
		// Clearing myThread ends run's loop, whose condition compares the current thread with
		// myThread.
		threadFlag = false;

		myThread = null;
		rotcharctr=null; rotcharctr1=null; orgnlcharctr=null;
		 rotcolli = null; rotcolli1 = null;  orgnlcolli = null;

		 rotch_down = null;  rotch_down1 = null;  orgnl_down = null;  rotch_brin = null;
			rotch_brin1 = null;  orgnl_brin = null;

		 bg = null;  shoot_btn = null;  leftfire_btn = null;  rightfire_btn = null;
				  down_btn = null;  back_btn=null;  goli_bar1 = null;  gun_bar = null;
				  progress = null;  progress_bar = null;  progress_bar1 = null;
				  progress_dr = null;  progressdr_bar1 = null;
			charctr=null;
			goli=null;
			chrctr_collision=null;
			chrctr_down=null;
			chrctr_brinling=null;
			charctr_left=null;
			chrctr_colli_left=null;
			chrctr_down_left=null;
			chrctr_brinleft=null;
		
			dragoen=null; dragoen_colli=null; dragoen_dead=null;
			oponent_run=null; oponent_colli=null;oponent_dead=null;
			oponent_run_left=null; oponent_colli_left=null;  oponent_dead_left=null;
		 for(int i=0; i<=5;i++){
			 oponent[i]=null;
			 opt_collision[i]=null;
			 opt_dead[i]=null;
			 opt_coll_left[i]=null;
			 opt_dead_left[i]=null;
			 bullet_right[i]=null;
			 bullet_left[i]=null;
			 bullet1[i]=null;
			 bullet_dr[i]=null;
			 bullet1_left[i]=null;

		 }
		 bulet_r=null; bulet_l=null; bulet1=null; bulet1_l=null;
			 bullet_drag=null;

	
		// Asks the VM to reclaim the released images.
		System.gc();

	}

	/**
	 * Runs each time the screen is shown: it reloads every image and sprite, then starts or wakes
	 * the game thread. Counters and flags keep the values they had when the screen was hidden, so
	 * only the sprites start over, on their first frame.
	 */
	protected void showNotify() {
		super.showNotify();
		threadFlag = true;
		midlet.playSound(2);
		try {
			bg = Image.createImage("/bg_img1.jpg");
			leftfire_btn = Image.createImage("/left_btn.png");
			rightfire_btn = Image.createImage("/right_button.png");
			shoot_btn = Image.createImage("/shoot_btn.png");
			down_btn = Image.createImage("/down_btn.png");
			back_btn = Image.createImage("/back.png");
			progress_dr = Image.createImage("/progreedr.png");
			progressdr_bar1 = Image.createImage("/p2dr.png");
			progress = Image.createImage("/progress.png");
			progress_bar = Image.createImage("/p2.jpg");
			progress_bar1 = Image.createImage("/p3.png");
			gun_bar = Image.createImage("/gunblank.png");
			goli_bar1 = Image.createImage("/bulet.png");
			// The frame sizes given to Sprite cut each image strip into frames. goli is the pickup
			// that refills ammo.
			goli = new Sprite(Image.createImage("/goli.png"), 60, 61);
			charctr = new Sprite(Image.createImage("/user_run.png"), 99, 111);
			chrctr_collision = new Sprite(Image
					.createImage("/user_collision.png"), 99, 111);

			chrctr_down = new Sprite(Image.createImage("/updown.png"), 86, 90);
			chrctr_brinling = new Sprite(Image.createImage("/touch.png"), 86,
					82);
			// The hit pose starts hidden and stays hidden until Collision shows it, because
			// Sprite.paint draws nothing for a hidden sprite.
			chrctr_brinling.setVisible(false);

			dragoen = new Sprite(Image.createImage("/dragoen.png"), 97, 215);
			dragoen_colli = new Sprite(Image.createImage("/dragoen_colli.png"),
					96, 212);
			dragoen_dead = new Sprite(
					Image.createImage("/dragoen_death.png"), 99, 148);
			dragoen_dead.setVisible(false);
			// Hidden until paint shows the dragon, so that no shot meets it unseen at 0,0.
			dragoen_colli.setVisible(false);

			// left-facing frames: rotate 180 degrees, then mirror
			orgnlcharctr = Image.createImage("/user_run.png");
			rotcharctr = Image.createImage(orgnlcharctr, 0, 0, orgnlcharctr
					.getWidth(), orgnlcharctr.getHeight(),
					Sprite.TRANS_ROT180);
			rotcharctr1 = Image.createImage(rotcharctr, 0, 0, rotcharctr
					.getWidth(), rotcharctr.getHeight(),
					Sprite.TRANS_MIRROR);
			charctr_left = new Sprite(rotcharctr1, 99, 111);

			orgnlcolli = Image.createImage("/user_collision.png");
			rotcolli = Image.createImage(orgnlcolli, 0, 0, orgnlcolli
					.getWidth(), orgnlcolli.getHeight(), Sprite.TRANS_ROT180);
			rotcolli1 = Image.createImage(rotcolli, 0, 0, rotcolli.getWidth(),
					rotcolli.getHeight(), Sprite.TRANS_MIRROR);
			chrctr_colli_left = new Sprite(rotcolli1, 99, 111);

			orgnl_down = Image.createImage("/updown.png");
			rotch_down = Image.createImage(orgnl_down, 0, 0, orgnl_down
					.getWidth(), orgnl_down.getHeight(), Sprite.TRANS_ROT180);
			rotch_down1 = Image.createImage(rotch_down, 0, 0, rotch_down
					.getWidth(), rotch_down.getHeight(),
					Sprite.TRANS_MIRROR);
			chrctr_down_left = new Sprite(rotch_down1, 86, 90);

			orgnl_brin = Image.createImage("/touch.png");
			rotch_brin = Image.createImage(orgnl_brin, 0, 0, orgnl_brin
					.getWidth(), orgnl_brin.getHeight(), Sprite.TRANS_ROT180);
			rotch_brin1 = Image.createImage(rotch_brin, 0, 0, rotch_brin
					.getWidth(), rotch_brin.getHeight(),
					Sprite.TRANS_MIRROR);
			chrctr_brinleft = new Sprite(rotch_brin1, 86, 82);

			oponent_run = Image.createImage("/opnent.png");

			oponent_colli = Image.createImage("/opt_colli.png");

			oponent_dead = Image.createImage("/opt_dead.png");

			// All six slots share one image per state, while each Sprite keeps its own frame and
			// position.
			for (int i = 0; i <= 5; i++) {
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

			// Every bullet starts hidden, so paint draws nothing and collisions ignore it until a
			// logic step shows that slot.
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

		} catch (IOException e) {
			// A missing image only prints a trace. The thread still starts, and any sprite not
			// created by then stays null.
			e.printStackTrace();
		}

		// Starts the loop when no thread is recorded, which is the case after hideNotify;
		// otherwise it wakes the recorded thread from wait(10).
		if (myThread == null) {
			myThread = new Thread(this);
			myThread.start();
		} else {
			synchronized (this) {
				notify();
			}
		}
		// The player starts facing right; paint picks the right-facing pose from this flag.
		right_chr = true;
	}

	protected void paint(Graphics g) {
		// Two copies of the background, stacked 800 apart, fill the view while y scrolls from 0 to
		// -800 and wraps back to 0.
		g.drawImage(bg, x, y, Graphics.LEFT | Graphics.TOP);
		g.drawImage(bg, x, y + 800, Graphics.LEFT | Graphics.TOP);

		// The back button. pointerPressed maps presses inside x 190 to 240 and y 350 to 400 to
		// midlet.startMenu.
		g.drawImage(back_btn, 194, 358, Graphics.LEFT | Graphics.TOP);

		// Button

		g.drawImage(leftfire_btn, -5, 20, Graphics.LEFT | Graphics.TOP);
		// The buttons are stacked on the left edge. pointerPressed tests x 0 to 70 against the y
		// bands 10 to 75 for facing left, 85 to 150 for fire, 250 to 315 for duck and 325 to 400
		// for moving right.
		g.drawImage(shoot_btn, -5, 90, Graphics.LEFT | Graphics.TOP);
		g.drawImage(down_btn, -5, 260, Graphics.LEFT | Graphics.TOP);
		g.drawImage(rightfire_btn, -5, 330, Graphics.LEFT | Graphics.TOP);

		// Player health bar: twelve segments 12 pixels apart, from bary down to bary+132. With
		// bary at 4, the first segment lost is the one at y 136.
		g.drawImage(progress, 205, 5, Graphics.LEFT | Graphics.TOP);
		g.drawImage(progress_bar, 215, 5, Graphics.LEFT | Graphics.TOP);

		if (!twoelve) {
			g.drawImage(progress_bar1, 215, bary, Graphics.LEFT
					| Graphics.TOP);
		}
		if (!eleven) {
			g.drawImage(progress_bar1, 215, bary + 12, Graphics.LEFT
					| Graphics.TOP);
		}
		if (!ten) {
			g.drawImage(progress_bar1, 215, bary + 24, Graphics.LEFT
					| Graphics.TOP);
		}
		if (!nine) {
			g.drawImage(progress_bar1, 215, bary + 36, Graphics.LEFT
					| Graphics.TOP);
		}
		if (!eight) {
			g.drawImage(progress_bar1, 215, bary + 48, Graphics.LEFT
					| Graphics.TOP);
		}
		if (!seven) {
			g.drawImage(progress_bar1, 215, bary + 60, Graphics.LEFT
					| Graphics.TOP);
		}
		if (!six) {
			g.drawImage(progress_bar1, 215, bary + 72, Graphics.LEFT
					| Graphics.TOP);
		}
		if (!five) {
			g.drawImage(progress_bar1, 215, bary + 84, Graphics.LEFT
					| Graphics.TOP);
		}
		if (!four) {
			g.drawImage(progress_bar1, 215, bary + 96, Graphics.LEFT
					| Graphics.TOP);
		}
		if (!thre) {
			g.drawImage(progress_bar1, 215, bary + 108, Graphics.LEFT
					| Graphics.TOP);
		}
		if (!two) {
			g.drawImage(progress_bar1, 215, bary + 120, Graphics.LEFT
					| Graphics.TOP);
		}
		if (!one) {
			g.drawImage(progress_bar1, 215, bary + 132, Graphics.LEFT
					| Graphics.TOP);
		}
		// Until the dragon settles, six ammo icons are drawn from y 315 up to 270, and the first
		// shot hides the one at 315.
		if (!dragoen_set) {

			g.drawImage(gun_bar, 178, 250, Graphics.LEFT | Graphics.TOP);

			if (!fired6) {
				g.drawImage(goli_bar1, 211, 270, Graphics.LEFT
						| Graphics.TOP);
			}
			if (!fired5) {
				g.drawImage(goli_bar1, 211, 279, Graphics.LEFT
						| Graphics.TOP);
			}
			if (!fired4) {
				g.drawImage(goli_bar1, 211, 288, Graphics.LEFT
						| Graphics.TOP);
			}
			if (!fired3) {
				g.drawImage(goli_bar1, 211, 297, Graphics.LEFT
						| Graphics.TOP);
			}
			if (!fired2) {
				g.drawImage(goli_bar1, 211, 306, Graphics.LEFT
						| Graphics.TOP);
			}
			if (!fired1) {
				g.drawImage(goli_bar1, 211, 315, Graphics.LEFT
						| Graphics.TOP);
			}
		}
		// Once the dragon has settled, its bar replaces the ammo icons. Its segments are lost from
		// the top, so after three hits the ones at y 220, 232 and 244 are gone.
		if (dragoen_set) {

			g.drawImage(progress_dr, 205, 220, Graphics.LEFT | Graphics.TOP);
			g.drawImage(progress_bar, 215, 220, Graphics.LEFT | Graphics.TOP);
			if (!twoelvedr) {
				g.drawImage(progressdr_bar1, 215, bary1 + 132, Graphics.LEFT
						| Graphics.TOP);
			}
			if (!elevendr) {
				g.drawImage(progressdr_bar1, 215, bary1 + 120, Graphics.LEFT
						| Graphics.TOP);
			}
			if (!tendr) {
				g.drawImage(progressdr_bar1, 215, bary1 + 108, Graphics.LEFT
						| Graphics.TOP);
			}
			if (!ninedr) {
				g.drawImage(progressdr_bar1, 215, bary1 + 96, Graphics.LEFT
						| Graphics.TOP);
			}
			if (!eightdr) {
				g.drawImage(progressdr_bar1, 215, bary1 + 84, Graphics.LEFT
						| Graphics.TOP);
			}
			if (!sevendr) {
				g.drawImage(progressdr_bar1, 215, bary1 + 72, Graphics.LEFT
						| Graphics.TOP);
			}
			if (!sixdr) {
				g.drawImage(progressdr_bar1, 215, bary1 + 60, Graphics.LEFT
						| Graphics.TOP);
			}
			if (!fivedr) {
				g.drawImage(progressdr_bar1, 215, bary1 + 48, Graphics.LEFT
						| Graphics.TOP);
			}
			if (!fourdr) {
				g.drawImage(progressdr_bar1, 215, bary1 + 36, Graphics.LEFT
						| Graphics.TOP);
			}
			if (!thredr) {
				g.drawImage(progressdr_bar1, 215, bary1 + 24, Graphics.LEFT
						| Graphics.TOP);
			}
			if (!twodr) {
				g.drawImage(progressdr_bar1, 215, bary1 + 12, Graphics.LEFT
						| Graphics.TOP);
			}
			if (!onedr) {
				g.drawImage(progressdr_bar1, 215, bary1, Graphics.LEFT
						| Graphics.TOP);
			}
		}

		// Each pose branch hides the sprites of the other poses. collidesWith ignores hidden
		// sprites and paint runs before the logic in each tick, so Collision only tests the pose
		// drawn in this tick. This branch draws the standing or running pose facing right.
		if ((!(down || left_chr)) && right_chr && (!chrctr_colision)
				&& (!chrctr_colision_left)) {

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

		if (chrctr_colision && (!down) && (!chrctr_colision_left)) {
			charctr.setVisible(false);
			chrctr_collision.setVisible(false);

			charctr_left.setVisible(false);
			chrctr_colli_left.setVisible(false);

			chrctr_down.setVisible(false);
			chrctr_down_left.setVisible(false);

			chrctr_brinleft.setVisible(false);

			chrctr_brinling.setPosition(charx + 10, chary + 10);
			// Sprite.paint draws nothing while the sprite is hidden. Collision shows
			// chrctr_brinling when a hit starts, so painting before setVisible still draws it.
			chrctr_brinling.paint(g);
			chrctr_brinling.setVisible(true);
		}

		// Left-facing pose: charctr_left and its hit sprite stand at the same charx and chary.
		if (left_chr && (!down1) && (!right_chr) && (!chrctr_colision)
				&& (!chrctr_colision_left)) {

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
		// Left-facing hit pose, offset by 10 pixels like the right-facing one.
		if ((!chrctr_colision) && (!down1) && (chrctr_colision_left)) {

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

		if (down && (!chrctr_colision) && (!chrctr_colision_left)) {
			charctr.setVisible(false);
			chrctr_collision.setVisible(false);

			charctr_left.setVisible(false);
			chrctr_colli_left.setVisible(false);

			chrctr_down_left.setVisible(false);

			chrctr_brinling.setVisible(false);
			chrctr_brinleft.setVisible(false);

			chrctr_down.setPosition(charx, chary);
			// The duck poses use fixed frames: frame 0 facing right, and frame 1 from the mirrored
			// strip facing left.
			chrctr_down.setFrame(0);
			chrctr_down.setVisible(true);
			chrctr_down.paint(g);

		}

		if (down1 && (!chrctr_colision) && (!chrctr_colision_left)) {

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

		// Enemies are hidden on every frame of the dragon phase.
		if (dragoen_come) {
			for (int i = 0; i <= 5; i++) {
				oponent[i].setVisible(false);
				oponent_left[i].setVisible(false);

				opt_collision[i].setVisible(false);
				opt_coll_left[i].setVisible(false);

				opt_dead[i].setVisible(false);
				opt_dead_left[i].setVisible(false);
			}
			// The living dragon and its hit box follow drX and drY; once drag_dead is set, the
			// death sprite takes their place.
			if(!drag_dead){

			dragoen_dead.setVisible(false);
			dragoen.setPosition(drX, drY);
			dragoen.setVisible(true);
			dragoen.paint(g);

			dragoen_colli.setPosition(drX, drY);
			dragoen_colli.setVisible(true);
			dragoen_colli.paint(g);
			}
			if(drag_dead){
				dragoen.setVisible(false);
				dragoen_colli.setVisible(false);
				dragoen_dead.setPosition(drX, drY);
				dragoen_dead.paint(g);
				dragoen_dead.setVisible(true);
			}

		}

		// The pickup is drawn at x 75 and at goliY, which CharactrLogic scrolls and Collision
		// moves to 2000 when it is touched.
		goli.setPosition(75, goliY);
		goli.paint(g);

		// Both enemy sets are drawn only after the first right-side spawn has set oponent_made.
		if (oponent_made) {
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
		// Death sprites are drawn each frame at the slot's current y, which keeps changing, so a
		// dying enemy drifts the way a living one would.
		for (int i = 0; i <= 5; i++) {
			opt_dead[i].setPosition(optx[i], opty[i]);
			opt_dead[i].paint(g);

			opt_dead_left[i].setPosition(optx[i], opty1[i]);
			opt_dead_left[i].paint(g);
		}

		// bullet_right
		for (int i = 0; i <= 5; i++) {
			// Each bullet is painted before setPosition, so it is drawn where the previous tick
			// put it, while the logic that follows tests it at the new position.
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
	}

	/**
	 * Runs on the input thread and only sets flags and counters; the game thread acts on them in
	 * its next tick. Each band excludes its edges, apart from the back button's.
	 */
	protected void pointerPressed(int x, int y) {
		super.pointerPressed(x, y);
		if (x >= 190 && x <= 240 && y >= 350 && y <= 400) {
			midlet.startMenu();
		}
		if (x > 0 && x < 70 && y > 10 && y < 75) {

			left_chr = true;
			right_chr = false;

			move_bg = false;
			down = false;
			down1 = false;
		}
		// Fire shoots the way the player faces. count names the slot BulletLogic will use, and
		// bullet_fired spends one ammo icon.
		if (x > 0 && x < 70 && y > 85 && y < 150 && left_chr) {
			fire_left = true;
			count++;
			bullet_fired = true;

			move_bg = false;
			down = false;
			down1 = false;
		}
		if (x > 0 && x < 70 && y > 85 && y < 150 && right_chr) {
			fire_right = true;
			count++;
			bullet_fired = true;
			move_bg = false;
			down = false;
			down1 = false;
		}
		// Duck sets down1 when facing left and down when facing right. Clearing right_chr here
		// stops the next test from also matching. The single & evaluates both sides but gives the
		// same result as && on these booleans.
		if (x > 0 && x < 70 && y > 250 & y < 315 && left_chr) {

			down1 = true;
			move_bg = false;

			fire_left = false;
			fire_right = false;

			right_chr = false;

		}

		if (x > 0 && x < 70 && y > 250 & y < 315 && right_chr) {
			down = true;
			move_bg = false;

			fire_left = false;
			fire_right = false;

			left_chr = false;

		}

		// Move right: right_chr has just been set, so move_bg is always turned on here; releasing
		// the button clears it.
		if (x > 0 && x < 70 && y > 325 & y < 400) {
			right_chr = true;

			if (right_chr) {
				move_bg = true;
			}

			left_chr = false;

			down = false;
			down1 = false;
		}

	}

	/**
	 * Releasing the duck button stands the player up again, and releasing the move button stops
	 * the scrolling.
	 */
	protected void pointerReleased(int x, int y) {
		super.pointerReleased(x, y);

		if (x > 0 && x < 70 && y > 250 & y < 315 && left_chr) {

			down1 = false;
			move_bg = false;

			fire_left = false;
			fire_right = false;

			right_chr = false;

		}
		if (x > 0 && x < 70 && y > 250 & y < 315 && right_chr) {

			down = false;
			move_bg = false;

			fire_left = false;
			fire_right = false;

			left_chr = false;

		}
		if (x > 0 && x < 70 && y > 325 & y < 400) {
			if (right_chr) {
				move_bg = false;
			}

			left_chr = false;

			down = false;
			down1 = false;
		}
	}

	/**
	 * Game loop: one tick per pass, about 10 ms apart plus the time taken to paint and run the
	 * logic.
	 */
	public void run() {

		while (Thread.currentThread() == myThread) {

			// Until this level is the screen shown, repaint() is ignored and the host's first paint of
			// the screen could run during the checks.
			if (threadFlag && isShown()) {
				// repaint is only a request; the paint places the sprites, so it finishes before
				// the logic below checks collisions.
				repaint();
				serviceRepaints();
				// hideNotify drops the sprites under the same lock, so it waits for this tick to end.
				synchronized (this) {
					// hideNotify may have run while this thread waited for the lock. Its sprites
					// are gone then, so the tick stops here.
					if (Thread.currentThread() != myThread) break;

					// The order matters: BulletLogic reads the goli_value that Collision set in
					// the previous tick, so a pickup refills ammo one tick after it is touched.
					CharactrLogic();
					OponentLogic();
					BulletLogic();
					Collision();
				}

			} else {
				synchronized (this) {
					try {
						// Idles while the screen is hidden or paused; showNotify's notify ends the
						// wait early.
						wait(10);
					} catch (InterruptedException ex) {
						ex.printStackTrace();
					}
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
	 * Moves the player's shots and places new ones. Every second value of speed, right shots move
	 * +4 in y and left shots move -4. Collision also increments speed during a hit pose, which
	 * shifts this rhythm.
	 */
	private void BulletLogic() {
		if (speed % 2 == 0) {
			for (int i = 0; i <= 5; i++) {
				q[i] += 4;

			}
			for (int i = 0; i <= 5; i++) {
				ql[i] -= 4;

			}

		}
		speed++;

		// Firing of Bullet
		if (bullet_fired) {
			// bullet_fire counts shots since the last refill, and the cascade below raises one
			// ammo flag per shot, so the third shot sets fired1 to fired3.
			bullet_fire++;
		}
		if (bullet_fire >= 1) {
			fired1=true;
			bullet_fired = false;
		}
		if (bullet_fire >= 2) {
			fired2 = true;
			bullet_fired = false;

			
		}
		if (bullet_fire >= 3) {
			fired3 = true;
			bullet_fired = false;
		}
		if (bullet_fire >= 4) {
			fired4 = true;
			bullet_fired = false;
		}
		if (bullet_fire >= 5) {
			fired5 = true;
			bullet_fired = false;
		}
		if (bullet_fire >= 6) {
			fired6 = true;
			bullet_fired = false;

		}

		// The n-th shot since a refill uses slot n-1. With charctr at 45,150, a right shot starts
		// at 123,235. Once count passes 6 no branch matches, so a press places no bullet until the
		// pickup resets count.
		if (fire_right) {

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

		// Left shots start at charctr's y, 78 in from its x. charctr keeps the last position paint
		// gave it, because the left-facing pose uses charctr_left.
		if (fire_left) {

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
		
		// During the dragon phase count wraps after the sixth shot, so the slots are reused and
		// ammo does not run out. The sixth shot is placed before this reset.
		if(dragoen_set){
			if(count>=6){
				count=0;
			}
		}
		
		// Set by Collision when the player touches the pickup. It clears the shot counters and
		// ammo flags, so all six icons and slots come back.
		if (goli_value) {
			count = 0;
			bullet_fire = 0;

			fired1=false;
			fired2=false;
			fired3=false;
			fired4=false;
			fired5=false;
			fired6=false;
			goli_value = false;

		}
	}

	/**
	 * Scrolls the scene, animates the player, and runs the dragon's approach and firing.
	 */
	private void CharactrLogic() {

		// While moving, the run animation steps every eighth tick. Frame 4 is folded back to 0
		// below, so frames 0 to 3 cycle, and frame 5 is shown while not moving.
		if (speed1 % 8 == 0) {
			if (move_bg) {
				charctr.nextFrame();
				chrctr_collision.nextFrame();

			}

		}
		speed1++;
		if (move_bg) {
			y -= 2;
			if (y <= -800) {
				y = 0;
			}

			// The pickup scrolls with the background; once it passes -800 it goes back to 2000.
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
		if (!move_bg) {
			charctr.setFrame(5);
			chrctr_collision.setFrame(5);

		}
		// Dragon phase: each tick chary drops by 1 down to 30, and drY drops from 450 down to 250,
		// so the dragon settles after 200 ticks. Its frame steps every ninth tick.
		if (dragoen_come) {
			
			chary--;
			drY--;
			if(speed_dr%9==0){
				dragoen.nextFrame();
				dragoen_colli.nextFrame();
			}
			speed_dr++;
			if(chary<=30){
				chary=30;
			}
			
			 // Once the dragon has settled, count_dr rises every seventh tick and drives the
			 // firing schedule, and the frame also steps every eleventh tick.
			 if(drY<=250){
				 drY=250;
				 dragoen_set=true;
				 
				 if(speed_dr1%7==0){
					 fire_dragoen=true;
					 count_dr++;
				 }
				 speed_dr1++;
				 if(speed_dr2%11==0){
					 dragoen.nextFrame();
					 dragoen_colli.nextFrame();
					 
				 }
				 speed_dr2++;
				 
				 
			 }
			 // Dragon shots move 3 toward smaller y every fourth tick.
			 if(speed_dr3%4==0){
				 for (int i = 0; i <= 5; i++) {
					drgy[i]-=3;
					}
			 }
			 speed_dr3++;
			 
			         if(fire_dragoen){
			        	 
			        	 

			        	 // Slots 0 to 5 fire when count_dr reaches 1, 25, 50, 75, 100 or 125,
			        	 // starting 35 right of the dragon and 40 less in y. count_dr holds each
			        	 // value for seven ticks, so the slot is placed again on each of those
			        	 // ticks and only leaves the dragon when count_dr moves on.
			        	 if(count_dr==1){	 
			        		 drgx[0]=dragoen.getX()+35;
			        		 drgy[0]=dragoen.getY()-40;
			        		 bullet_dr[0].setVisible(true);
							 
						}
			        	 if(count_dr==25){
			        		 drgx[1]=dragoen.getX()+35;
							 drgy[1]=dragoen.getY()-40;
							 bullet_dr[1].setVisible(true);
						}
			        	 if(count_dr==50){
			        		 drgx[2]=dragoen.getX()+35;
							 drgy[2]=dragoen.getY()-40;
							 bullet_dr[2].setVisible(true);
							
						}
			        	 if(count_dr==75){
			        		 drgx[3]=dragoen.getX()+35;
							 drgy[3]=dragoen.getY()-40;
							 bullet_dr[3].setVisible(true);
							
						}
			        	 if(count_dr==100){
			        		 drgx[4]=dragoen.getX()+35;
							 drgy[4]=dragoen.getY()-40;
							 bullet_dr[4].setVisible(true);
							
						}
			        	 if(count_dr==125){
			        		 drgx[5]=dragoen.getX()+35;
							 drgy[5]=dragoen.getY()-40;
							 bullet_dr[5].setVisible(true);
							
						}
			        	 
			        	
			        	 
			         }
			         
			         // After the sixth slot fires at 125 the schedule restarts, so slot 0 fires
			         // again seven ticks later.
			         if(count_dr>=125){
			        	 
			        	 	count_dr=0;
			         }
		}

	}

	/**
	 * Moves enemies and their shots, animates them, and runs the random spawns for each side. Slot
	 * placement and enemy shots are keyed to the spawn counters, not to timers.
	 */
	private void OponentLogic() {
		// Right-side enemies move -1 in y and left-side ones +1, and their shots move 4 the same
		// ways. Before the dragon, speed3 also advances in the spawn check below, so it is even
		// here and this block runs on every tick; afterwards it runs every second tick.
		if (speed3 % 2 == 0) {
			for (int i = 0; i <= 5; i++) {
				opty[i]--;
			}
			for (int i = 0; i <= 5; i++) {
				opty1[i]++;

			}

			for (int i = 0; i <= 5; i++) {
				q1[i] -= 4;
			}
			for (int i = 0; i <= 5; i++) {
				ql1[i] += 4;
			}
		}
		speed3++;

		// Every eighth tick all running sprites step. Frame 3 is folded back to 0, so frames 0 to
		// 2 cycle.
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
		if(!dragoen_come){
			// Here speed3 is odd and grows by 2 per tick. Counting from speed3 at 0, this check
			// passes on ticks 4, 11, 18 and so on, every seventh tick. A spawn event happens when
			// rand_num.next(0, 10) returns a multiple of 10.
			if (speed3 % 7 == 0) {
	
				opt_creatl = rand_num.next(0, 10);
				if ((opt_creatl % 10) == 0) {
					oponent_made_left = true;
					opt_valuel++;
					fire1_left = true;
					count_left++;
				}
	
			}
			 
			speed3++;
		}
		
		if(!dragoen_come){
			// speed5 advances once per tick, so the right-side check comes every sixth tick: on
			// ticks 1, 7, 13 and so on, counting from 0.
			if (speed5 % 6 == 0) {
	
				opt_creat = rand_num.next(0, 10);
				if ((opt_creat % 10) == 0) {
					oponent_made = true;
					opt_value++;
					fire1 = true;
					count1++;
				}
	
			}
			speed5++;
		}
			
		if (oponent_made) {

			// Spawn events 1, 10, 20, 30, 40 and 50 fill slots 0 to 5 at y 450, 650, 850, 1250,
			// 1450 and 1650. The placement repeats each tick while opt_value holds that value, so
			// the enemy waits at its start y until the next event. After event 50 the counters
			// wrap below, and event 51 refills slot 0.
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

		// count1 moves with opt_value, so each slot fires when it is placed, from 73 right of its
		// enemy and 15 less in y. Like the placement, the shot is reset to the enemy on each tick
		// until the next event. fire1 stays true once set.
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

			if (count1 == 20) { p1[2] = oponent[2].getX() + 73;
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

		// Left-side slots start at negative y, from -50 to -130, and move toward larger y, so they
		// come at the player from the other side.
		if (oponent_made_left) {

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
				opty1[3] = -130;;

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
	
		
		// Left-side shots start 15 further in y than their enemy. They write p1 too, so p1[i]
		// holds whichever side placed slot i last.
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
		// The wrap runs after slot 5 has been placed and has fired in this tick, so the next spawn
		// event counts 1 again.
		if(opt_value>=50){
			
			opt_value=0;
			count1=0;
		}
		if(opt_valuel>=50){
			opt_valuel=0;
			count_left=0;
		}
	}

	/**
	 * Applies every hit for the tick. collidesWith, here with pixel-level checks, ignores hidden
	 * sprites, so a sprite hidden on a hit is not counted again in later ticks.
	 */
	private void Collision() {

		// Touching the pickup flags a refill for the next BulletLogic and moves the pickup to
		// 2000.
		if (charctr.collidesWith(goli, true)) { goli_value = true;
			goliY = 2000;

		}
		// Only right shots can hit the dragon; each hit hides the shot and adds one to
		// collision_dr.
		for(int i=0;i<=5;i++){
		if (bullet_right[i].collidesWith(dragoen_colli, true)) {
			bullet_right[i].setVisible(false);
			
			drag_coli = true;
			if(drag_coli){
				collision_dr++;
				
			}
			drag_coli=false;
		} 
		}
		// One dragon bar segment goes per hit, so after 5 hits onedr to fivedr are set; the
		// twelfth hit sets drag_dead.
		if(collision_dr>=1){
			onedr=true;
			drag_coli=false;
		}
		if(collision_dr>=2){
			twodr=true;
			drag_coli=false;
		}
		if(collision_dr>=3){
			thredr=true;
			drag_coli=false;
		}
		if(collision_dr>=4){
			fourdr=true;
			drag_coli=false;
		}
		if(collision_dr>=5){
			fivedr=true;
			drag_coli=false;
		}
		if(collision_dr>=6){
			sixdr=true;
			drag_coli=false;
		}
		if(collision_dr>=7){
			sevendr=true;
			drag_coli=false;
		}
		if(collision_dr>=8){
			eightdr=true;
			drag_coli=false;
		}
		if(collision_dr>=9){
			ninedr=true;
			drag_coli=false;
		}
		if(collision_dr>=10){
			tendr=true;
			drag_coli=false;
		}
		if(collision_dr>=11){
			elevendr=true;
			drag_coli=false;
		}
		if(collision_dr>=12){
			twoelvedr=true;
			drag_dead=true;
			drag_coli=false;
		}
		// Dragon death: the death sprite steps on each tick, since any int mod 1 is 0, and stops
		// at frame 5, while right shots are hidden on each tick. After 8 ticks levelNo becomes 2
		// and midlet.LevelCom runs.
		if(drag_dead){
			dead_dr++;
			dragoen.setVisible(false);
			dragoen_colli.setVisible(false);
			for(int i=0;i<=5;i++){
				bullet_right[i].setVisible(false);
			}
			dragoen_dead.setVisible(true);
			if(speed2%1==0){
				dragoen_dead.nextFrame();
			}
			speed2++;
			if(dragoen_dead.getFrame()>=5){
				dragoen_dead.setFrame(5);
			}
			if(dead_dr>=8){
				dead_dr=0;
				dragoen_dead.setVisible(false);
				drag_dead=false;
				levelNo=2;
				midlet.LevelCom();
			}
			
		}
		
		
		// A dragon shot touching the right-facing hit sprite is hidden and counts as one hit.
		for (int i = 0; i <= 5; i++) {
			if (chrctr_collision.collidesWith(bullet_dr[i], true)) {
				bullet_dr[i].setVisible(false);
				chrctr_colision = true;
				crctr_col1 = true;

				if (crctr_col1) {

					collision++;
				}
				crctr_col1 = false;

			}
		}

		

		// Running into an enemy removes it and its shot and counts as a hit. The right-facing body
		// uses charctr, and the loops after it use charctr_left for the left-facing body.
		for (int i = 0; i <= 5; i++) {
			if (charctr.collidesWith(opt_collision[i], true)) {

				opt_collision[i].setVisible(false);
				oponent[i].setVisible(false);
				bullet1[i].setVisible(false);

				chrctr_colision = true;
				crctr_col1 = true;

				if (crctr_col1) {

					collision++;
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

					collision++;
				}
				crctr_col1 = false;

			}
		}

		for (int i = 0; i <= 5; i++) {
			if (charctr_left.collidesWith(opt_collision[i], true)) {
				System.out.println("33333333333333333333333");

				opt_collision[i].setVisible(false);
				oponent[i].setVisible(false);
				bullet1[i].setVisible(false);

				chrctr_colision_left = true;
				crctr_col1 = true;

				if (crctr_col1) {

					collision++;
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

					collision++;
				}
				crctr_col1 = false;

			}
		}

		// While the player ducks facing right, enemy shots are not tested against the right-facing
		// hit sprite, which paint hides in that pose anyway.
		if (!down) {
			for (int i = 0; i <= 5; i++) {
				if (bullet1[i].collidesWith(chrctr_collision, true)) {
					System.out.println("555555555555555555555555");
					bullet1[i].setVisible(false);
					chrctr_colision = true;
					crctr_col1 = true;

					if (crctr_col1) {

						collision++;
					}
					crctr_col1 = false;

				}
			} 
		}
		
		if (!down) {
			for (int i = 0; i <= 5; i++) {
				if (bullet1_left[i].collidesWith(chrctr_collision, true)) {
					System.out.println("66666666666666666666666");

					bullet1_left[i].setVisible(false);
					chrctr_colision = true;
					crctr_col1 = true;

					if (crctr_col1) {

						collision++;
					}
					crctr_col1 = false;

				}
			} 
		}

		// The left-facing versions, skipped while the player ducks facing left.
		if (!down1) {
			for (int i = 0; i <= 5; i++) {
				if (bullet1[i].collidesWith(chrctr_colli_left, true)) {
					System.out.println("77777777777777777777777777");

					bullet1[i].setVisible(false);
					chrctr_colision_left = true;
					crctr_col1 = true;

					if (crctr_col1) {

						collision++;
					}
					crctr_col1 = false;

				}
			}
		}

		if (!down1) {
			for (int i = 0; i <= 5; i++) {
				if (bullet1_left[i].collidesWith(chrctr_colli_left, true)) {
					System.out.println("888888888888888888888888888888888");

					bullet1_left[i].setVisible(false);
					chrctr_colision_left = true;
					crctr_col1 = true;

					if (crctr_col1) {

						collision++;
					}
					crctr_col1 = false;

				}
			}
		}

			// Every two hits raise one more health flag. After 5 hits one and two are set, so
			// paint drops the segments at bary+132 and bary+120; at 24 hits twoelve is set,
			// levelNo becomes 2 and midlet.GameOver runs.
			if (collision >= 2) { one=true;
				crctr_col1 = false;
			} 
			if(collision>=4){
			two=true;
			crctr_col1=false;
			}
			
			if(collision>=6){
			thre=true;
			crctr_col1=false;
			}
			
			if(collision>=8){ four=true;
				crctr_col1=false;
			}
			
			if(collision>=10){ five=true;
			crctr_col1=false;
			}
			
			if(collision>=12){ six=true;
			crctr_col1=false;
			}
			
			if(collision>=14){ seven=true;
			crctr_col1=false;
			}
			
			if(collision>=16){ eight=true;
			crctr_col1=false;
			}
			
			if(collision>=18){ nine=true;
			crctr_col1=false;
			}
			
			if(collision>=20){ ten=true;
			crctr_col1=false;
			
			}
			if(collision>=22){eleven=true;
			crctr_col1=false;
			}
			
			if(collision>=24){twoelve=true;
			levelNo=2;
			midlet.GameOver();
			crctr_col1=false;
			}
			// Hit-pose timer: chrctr_brick rises when speed is a multiple of 5. BulletLogic and
			// this block each add 1 to speed per tick, so with one pose active the timer rises
			// every fifth tick and the pose ends after about 25 ticks.
			if (chrctr_colision) {
				if(speed%5==0){
					chrctr_brick++;
				}
				speed++;
				System.out.println("HHHHHHHHHHHHHHHHHHHHHHHH"+chrctr_brick);
				chrctr_brinling.setVisible(true);
				chrctr_brinling.setFrame(1);

				if (chrctr_brick>= 5) {
					chrctr_brick=0;
					chrctr_brinling.setVisible(false);
					chrctr_colision = false;
				}
						} 
			// The same timer for the left-facing hit pose; both blocks share speed.
			if (chrctr_colision_left) {
				if(speed%5==0){
					chrctr_brickleft++;
				}
				speed++;
				System.out.println("HHHHHHHHHHHHHHHHHHHHHHHH"+chrctr_brickleft);
				chrctr_brinleft.setVisible(true);
				chrctr_brinleft.setFrame(1);

				if (chrctr_brickleft>= 5) {
					chrctr_brickleft=0;
					chrctr_brinleft.setVisible(false);
					chrctr_colision_left=false;
				}		
		
			}
			//============Enemy dead ===============//
			
			for (int i = 0; i <= 5; i++) {
				// For each left shot, slots are tested in order from 0 to 5, and break leaves the
				// whole loop at the first hit. So at most one left-side enemy is marked per tick,
				// and its pending shot is hidden too.
				if (bullet_left[i].collidesWith(opt_coll_left[0], true)) {
					dead_l =true;
					enemy =true;
					bullet1_left[0].setVisible(false);
					break;
					
				}
				if (bullet_left[i].collidesWith(opt_coll_left[1], true)) {
					dead1_l =true;
					enemy =true;
					bullet1_left[1].setVisible(false);
					break;
					
				}
				if (bullet_left[i].collidesWith(opt_coll_left[2], true)) {
					dead2_l =true;
					enemy =true;
					bullet1_left[2].setVisible(false);
					break;
					
				}
				if (bullet_left[i].collidesWith(opt_coll_left[3], true)) {
					dead3_l =true;
					enemy =true;
					bullet1_left[3].setVisible(false);
					break;
					
				}
				if (bullet_left[i].collidesWith(opt_coll_left[4], true)) {
					dead4_l =true;
					enemy =true;
					bullet1_left[4].setVisible(false);
					break;
					
				}
				if (bullet_left[i].collidesWith(opt_coll_left[5], true)) {
					dead5_l =true;
					enemy =true;
					bullet1_left[5].setVisible(false);
					break;
					
				}
			 
			}
			// Left slot 0 dies over 8 ticks. Its running and hit sprites hide, every left shot is
			// hidden on each tick, and the death sprite steps when the shared speed2 is a multiple
			// of 3, holding at frame 3. The other slots below repeat this with their own counters.
			if(dead_l){
				dead_optl++;
				oponent_left[0].setVisible(false);
				opt_coll_left[0].setVisible(false);
				for(int i=0; i<=5;i++){
					bullet_left[i].setVisible(false);
				}
				
				opt_dead_left[0].setVisible(true);
				if(speed2%3==0){
					opt_dead_left[0].nextFrame();
				}
				speed2++;
				if(opt_dead_left[0].getFrame()>=3){
					opt_dead_left[0].setFrame(3);
				}
				if(dead_optl>=8){
					dead_optl=0;
					opt_dead_left[0].setVisible(false);
					dead_l=false;
					
				}
			}
			if(dead1_l){
				dead_opt1l++;
				oponent_left[1].setVisible(false);
				opt_coll_left[1].setVisible(false);
				for(int i=0; i<=5;i++){
					bullet_left[i].setVisible(false);
				}
				
				opt_dead_left[1].setVisible(true);
				if(speed2%3==0){
					opt_dead_left[1].nextFrame();
				}
				speed2++;
				if(opt_dead_left[1].getFrame()>=3){
					opt_dead_left[1].setFrame(3);
				}
				if(dead_opt1l>=8){
					dead_opt1l=0;
					opt_dead_left[1].setVisible(false);
					dead1_l=false;
					
				}
			}
			
			if(dead2_l){
				dead_opt2l++;
				oponent_left[2].setVisible(false);
				opt_coll_left[2].setVisible(false);
				for(int i=0; i<=5;i++){
					bullet_left[i].setVisible(false);
				}
				
				opt_dead_left[2].setVisible(true);
				if(speed2%3==0){
					opt_dead_left[2].nextFrame();
				}
				speed2++;
				if(opt_dead_left[2].getFrame()>=3){
					opt_dead_left[2].setFrame(3);
				}
				if(dead_opt2l>=8){
					dead_opt2l=0;
					opt_dead_left[2].setVisible(false);
					dead2_l=false;
					
				}
			}
			if(dead3_l){
				dead_opt3l++;
				oponent_left[3].setVisible(false);
				opt_coll_left[3].setVisible(false);
				for(int i=0; i<=5;i++){
					bullet_left[i].setVisible(false);
				}
				
				opt_dead_left[3].setVisible(true);
				if(speed2%3==0){
					opt_dead_left[3].nextFrame();
				}
				speed2++;
				if(opt_dead_left[3].getFrame()>=3){
					opt_dead_left[3].setFrame(3);
				}
				if(dead_opt3l>=8){
					dead_opt3l=0;
					opt_dead_left[3].setVisible(false);
					dead3_l=false;
					
				}
			} 
			if(dead4_l){
				dead_opt4l++;
				oponent_left[4].setVisible(false);
				opt_coll_left[4].setVisible(false);
				for(int i=0; i<=5;i++){
					bullet_left[i].setVisible(false);
				}
				
				opt_dead_left[4].setVisible(true);
				if(speed2%3==0){
					opt_dead_left[4].nextFrame();
				}
				speed2++;
				if(opt_dead_left[4].getFrame()>=3){
					opt_dead_left[4].setFrame(3);
				}
				if(dead_opt4l>=8){
					dead_opt4l=0;
					opt_dead_left[4].setVisible(false);
					dead4_l=false;
					
				}
			}
			if(dead5_l){
				dead_opt5l++;
				oponent_left[5].setVisible(false);
				opt_coll_left[5].setVisible(false);
				for(int i=0; i<=5;i++){
					bullet_left[i].setVisible(false);
				}
				
				opt_dead_left[5].setVisible(true);
				if(speed2%3==0){
					opt_dead_left[5].nextFrame();
				}
				speed2++;
				if(opt_dead_left[5].getFrame()>=3){
					opt_dead_left[5].setFrame(3);
				}
				if(dead_opt5l>=8){
					dead_opt5l=0;
					opt_dead_left[5].setVisible(false);
					dead5_l=false;
					
				}
			}
		// The same test for right shots against right-side slots, again marking at most one enemy
		// per tick.
		for (int i = 0; i <= 5; i++) {
			if (bullet_right[i].collidesWith(opt_collision[0], true)) {
				dead =true;
				enemy = true;
				bullet1[0].setVisible(false);
				break;
				
			}
			if (bullet_right[i].collidesWith(opt_collision[1], true)) {
				dead1 =true;
				enemy = true;
				bullet1[1].setVisible(false);
				break;
				
			}
			if (bullet_right[i].collidesWith(opt_collision[2], true)) {
				dead2 =true;
				enemy = true;
				bullet1[2].setVisible(false);
				break;
				
			}
			if (bullet_right[i].collidesWith(opt_collision[3], true)) {
				dead3 =true;
				enemy = true;
				bullet1[3].setVisible(false);
				break;
				
			}
			if (bullet_right[i].collidesWith(opt_collision[4], true)) {
				dead4 =true;
				enemy = true;
				bullet1[4].setVisible(false);
				break;
				
			}
			if (bullet_right[i].collidesWith(opt_collision[5], true)) {
				dead5 =true;
				enemy = true;
				bullet1[5].setVisible(false);
				break;
				
			}
		 
		}
			// Enemyno rises once for each tick in which a shot hit an enemy on either side.
			if(enemy){
				Enemyno++;
				
				enemy=false;
			}
			// At 12 the dragon phase begins, and from then on each tick forces the right-facing
			// pose and ends a duck facing left.
			if(Enemyno>=12){
				dragoen_come=true;
				right_chr=true;
				down1=false;
				left_chr=false;
			}
			// Right-side death animations work like the left-side ones, and each also hides all
			// right shots for its 8 ticks.
			if(dead){
				dead_opt++;
				oponent[0].setVisible(false);
				opt_collision[0].setVisible(false);
				for(int i=0; i<=5;i++){
					bullet_right[i].setVisible(false);
				}
				
				opt_dead[0].setVisible(true);
				if(speed2%3==0){
					opt_dead[0].nextFrame();
				}
				speed2++;
				if(opt_dead[0].getFrame()>=3){
					opt_dead[0].setFrame(3);
				}
				if(dead_opt>=8){
					dead_opt=0;
					opt_dead[0].setVisible(false);
					dead=false;
					
				}
			}
			if(dead1){
				dead_opt1++;
				oponent[1].setVisible(false);
				opt_collision[1].setVisible(false);
				for(int i=0; i<=5;i++){
					bullet_right[i].setVisible(false);
				}
				
				opt_dead[1].setVisible(true);
				if(speed2%3==0){
					opt_dead[1].nextFrame();
				}
				speed2++;
				if(opt_dead[1].getFrame()>=3){
					opt_dead[1].setFrame(3);
				}
				if(dead_opt1>=8){
					dead_opt1=0;
					opt_dead[1].setVisible(false);
					dead1=false;
					
				}
			}
			
			if(dead2){
				dead_opt2++;
				oponent[2].setVisible(false);
				opt_collision[2].setVisible(false);
				for(int i=0; i<=5;i++){
					bullet_right[i].setVisible(false);
				}
				
				opt_dead[2].setVisible(true);
				if(speed2%3==0){
					opt_dead[2].nextFrame();
				}
				speed2++;
				if(opt_dead[2].getFrame()>=3){
					opt_dead[2].setFrame(3);
				}
				if(dead_opt2>=8){
					dead_opt2=0;
					opt_dead[2].setVisible(false);
					dead2=false;
					
				}
			}
			if(dead3){
				dead_opt3++;
				oponent[3].setVisible(false);
				opt_collision[3].setVisible(false);
				for(int i=0; i<=5;i++){
					bullet_right[i].setVisible(false);
				}
				
				opt_dead[3].setVisible(true);
				if(speed2%3==0){
					opt_dead[3].nextFrame();
				}
				speed2++;
				if(opt_dead[3].getFrame()>=3){
					opt_dead[3].setFrame(3);
				}
				if(dead_opt3>=8){
					dead_opt3=0;
					opt_dead[3].setVisible(false);
					dead3=false;
					
				}
			}
			if(dead4){
				dead_opt4++;
				oponent[4].setVisible(false);
				opt_collision[4].setVisible(false);
				for(int i=0; i<=5;i++){
					bullet_right[i].setVisible(false);
				}
				
				opt_dead[4].setVisible(true);
				if(speed2%3==0){
					opt_dead[4].nextFrame();
				}
				speed2++;
				if(opt_dead[4].getFrame()>=3){
					opt_dead[4].setFrame(3);
				}
				if(dead_opt4>=8){
					dead_opt4=0;
					opt_dead[4].setVisible(false);
					dead4=false;
					
				}
			}
			if(dead5){
				dead_opt5++;
				oponent[5].setVisible(false);
				opt_collision[5].setVisible(false);
				for(int i=0; i<=5;i++){
					bullet_right[i].setVisible(false);
				}
				
				opt_dead[5].setVisible(true);
				if(speed2%3==0){
					opt_dead[5].nextFrame();
				}
				speed2++;
				if(opt_dead[5].getFrame()>=3){
					opt_dead[5].setFrame(3);
				}
				if(dead_opt5>=8){
					dead_opt5=0;
					opt_dead[5].setVisible(false);
					dead5=false;
					
				}
			return;	}
	}
}
