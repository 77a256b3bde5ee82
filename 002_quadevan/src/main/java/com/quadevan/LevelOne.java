/*
 * Runs one level of a vertically scrolling shooter on an MIDP Canvas. showNotify loads every image
 * and sprite and starts or wakes the worker thread, and hideNotify stops the sounds, clears the
 * thread reference and drops all graphics. Each loop pass repaints, waits for that paint to
 * finish, then runs CharactrLogic, OponentLogic, BulletLogic and Collision in that order under the
 * object's lock. Touch handlers only set the flags down, fire and move_bg, which the logic methods
 * read. paint both draws the sprites and moves them, so collision checks use the positions placed
 * by the latest paint. Hits taken and shots fired are shown as rows of bar images hidden by
 * boolean flags, and reaching 13 hits or 15 scoring ticks ends the level.
 */
package com.quadevan;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Layer;
import javax.microedition.lcdui.game.Sprite;

/**
 * The same object is the screen and the body of its game thread, and its monitor is the lock
 * shared by run, hideNotify and the notify in showNotify.
 */
public class LevelOne extends Canvas implements Runnable {

	/**
	 * run keeps looping only while the current thread is this one, so setting it to null ends the
	 * loop at its next check.
	 */
	Thread myThread;
	QuadeVan midlet;
	RandomNum rand_num;
	RMSCanvas rms;
	/**
	 * run only repaints and ticks while this is true and the canvas is shown; the other times it
	 * just waits.
	 */
	boolean threadFlag;

	/**
	 * All images stay null until showNotify loads them, and paint relies on them being loaded.
	 */
	Image bg = null, move_btn = null, fire_btn = null, down_btn = null,
			back_btn = null, progress = null, progress_bar1 = null,
			progress_bar = null, goli_bar1 = null, gun_bar = null;

	Sprite charctr = null, goli = null, chrctr_collision = null,
			chrctr_down = null, chrctr_brinling = null;

	/**
	 * bullet holds the player's six shots, placed from p and q, and bullet1 holds the opponents'
	 * six shots, placed from p1 and q1.
	 */
	Sprite[] bullet = new Sprite[6], bullet1 = new Sprite[6];
	Image oponent_run = null, oponent_colli = null, oponent_dead = null;
	/**
	 * oponent and opt_collision in the same slot share optx and opty, and only opt_collision is
	 * tested in Collision.
	 */
	Sprite[] oponent = new Sprite[6], opt_collision = new Sprite[6],
			opt_dead = new Sprite[6];

	/**
	 * y is the background's scroll offset, running from 0 to -800 before it wraps. count counts
	 * fire presses and picks the bullet slot to launch. opt_value and count1 count spawn events.
	 */
	int x = 0, y = 0, charx = 35, chary = 20, opt_creat = 0, opt_value = 0,
			goliY = 800, count = 0, count1 = 0, dead_opt = 0, dead_opt1 = 0,
			dead_opt2 = 0, dead_opt3 = 0, dead_opt4 = 0, dead_opt5 = 0;
	int speed = 0, speed1 = 0, speed2 = 0, speed3 = 0, speed4 = 0, speed5 = 0;

	/**
	 * collision counts hits taken and never decreases. bullet_fire counts shots for the ammo bar.
	 * Enemyno counts ticks in which a player bullet struck an opponent.
	 */
	int bary = 4, count_bar = 35, collision = 0, bullet_fire = 0, Enemyno = 0;
	int chrctr_brick, golicount = 0;
	public static int levelNo = 0;
	public int p[] = new int[6];
	public int q[] = new int[6];
	public int p1[] = new int[6];
	public int q1[] = new int[6];
	public int optx[] = new int[6];
	public int opty[] = new int[6];

	boolean move_bg,oponent_made,goli_value,down,dead,dead1,dead2,dead3,dead4,dead5,enemy;
	boolean fire,fire1,crctr_col1,bullet_fired;
	/**
	 * Each flag hides one health segment. Collision sets them in order as collision reaches 2
	 * through 13.
	 */
	boolean one,two,thre,four,five,six,seven,eight,nine,ten,eleven,twoelve;
	/**
	 * Each flag hides one ammo segment. BulletLogic sets them as bullet_fire reaches 1 through 6,
	 * and a pickup clears them.
	 */
	boolean fired1,fired2,fired3,fired4,fired5,fired6,chrctr_colision;

	/**
	 * Only stores the midlet and creates the helpers. Images and sprites are created later, in
	 * showNotify.
	 */
	public LevelOne(Display display, QuadeVan midlet) {
		this.midlet = midlet;
		rand_num = new RandomNum();
		rms = new RMSCanvas();

	}

	/**
	 * Synchronized so it can't drop the sprites while run is inside its tick block. Clearing
	 * myThread makes run leave its loop.
	 */
	protected synchronized void hideNotify() {
		super.hideNotify();
		midlet.stopSound(2);
		midlet.stopSound(3);
		threadFlag = false;
		myThread = null;
		bg = null;
		move_btn = null;
		fire_btn = null;
		down_btn = null;
		back_btn = null;
		progress = null;
		progress_bar1 = null;
		progress_bar = null;
		goli_bar1 = null;
		gun_bar = null;
		charctr = null;
		goli = null;
		chrctr_collision = null;
		chrctr_down = null;
		chrctr_brinling = null;
		oponent_run = null;
		oponent_colli = null;
		oponent_dead = null;
		// The index runs from 0 to 5, covering every slot of the six-element arrays.
		for (int i = 0; i <= 5; i++) {
			bullet[i] = null;
			bullet1[i] = null;
			oponent[i] = null;
			opt_collision[i] = null;
			opt_dead[i] = null;

		}
		System.gc();
	}

	/**
	 * Loads the graphics again on every show, because hideNotify drops them.
	 */
	protected void showNotify() {
		super.showNotify();
		threadFlag = true;
		midlet.playSound(2);

		try {

			// If any load throws IOException, the exception is only printed and the assets after
			// it stay null.
			bg = Image.createImage("/bg_img.jpg");
			fire_btn = Image.createImage("/shoot_btn.png");
			move_btn = Image.createImage("/right_button.png");
			down_btn = Image.createImage("/down_btn.png");
			back_btn = Image.createImage("/back.png");
			progress = Image.createImage("/progress.png");
			progress_bar = Image.createImage("/p2.jpg");
			progress_bar1 = Image.createImage("/p3.png");
			gun_bar = Image.createImage("/gunblank.png");
			goli_bar1 = Image.createImage("/bulet.png");
			// The two numbers are frame width and height, which cut the image into animation
			// frames.
			goli = new Sprite(Image.createImage("/goli.png"), 60, 61);
			charctr = new Sprite(Image.createImage("/user_run.png"), 99, 111);
			chrctr_collision = new Sprite(Image.createImage("/user_collision.png"), 99, 111);
			chrctr_down = new Sprite(Image.createImage("/updown.png"), 86, 90);
			chrctr_brinling = new Sprite(Image.createImage("/touch.png"), 86, 82);
			// Stays hidden until a hit puts the character in the hit state.
			chrctr_brinling.setVisible(false);
			oponent_run = Image.createImage("/opnent.png");
			oponent_colli = Image.createImage("/opt_colli.png");
			oponent_dead = Image.createImage("/opt_dead.png");

			for (int i = 0; i <= 5; i++) {
				// The three sprites of a slot share one image each across all six slots, but each
				// has its own frame and position.
				oponent[i] = new Sprite(oponent_run, 97, 111);
				oponent[i].setVisible(false);
				opt_collision[i] = new Sprite(oponent_colli, 97, 111);
				opt_collision[i].setVisible(false);
				opt_dead[i] = new Sprite(oponent_dead, 100, 123);
				opt_dead[i].setVisible(false);

			}
			for (int i = 0; i <= 5; i++) {
				// Built without frame sizes, so the whole image is a single frame.
				bullet[i] = new Sprite(Image.createImage("/goli_right.png"));
				bullet[i].setVisible(false);

			}
			for (int i = 0; i <= 5; i++) {
				bullet1[i] = new Sprite(Image.createImage("/user-bullet.png"), 5, 21);
				bullet1[i].setVisible(false);

			}
		} catch (IOException e) {

			e.printStackTrace();
		}

		// If a thread is still set, notify wakes its wait(10) in run instead of starting a second
		// thread.
		if (myThread == null) {
			myThread = new Thread(this);
			myThread.start();
		} else {
			synchronized (this) {
				notify();
			}
		}

	}

	protected void paint(Graphics g) {

		// The second copy sits 800 px lower, so it fills in below as y scrolls toward -800 before
		// wrapping to 0.
		g.drawImage(bg, x, y, Graphics.TOP | Graphics.LEFT);
		g.drawImage(bg, x, y + 800, Graphics.TOP | Graphics.LEFT);
		g.drawImage(back_btn, 194, 358, 0);
		g.drawImage(down_btn, -5, 20, 0);
		g.drawImage(fire_btn, -5, 100, 0);
		g.drawImage(move_btn, -5, 330, 0);

		g.drawImage(progress, 205, 5, 0);// powerBar
		g.drawImage(progress_bar, 215, 5, 0);// powerBar_bar
		// Twelve health segments are 12 px apart from bary. Hits hide them from the bottom up, for
		// example collision = 3 sets one and two, hiding the segments at bary + 132 and bary +
		// 120.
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
		g.drawImage(gun_bar, 178, 250, 0);// gun_bar
		// Six ammo segments are 9 px apart. Shots hide them from the bottom up, starting with
		// fired1 at y 315.
		if (fired6 == false) {
			g.drawImage(goli_bar1, 211, 270, 0);
		}
		if (fired5 == false) {
			g.drawImage(goli_bar1, 211, 279, 0);
		}
		if (fired4 == false) {
			g.drawImage(goli_bar1, 211, 288, 0);
		}
		if (fired3 == false) {
			g.drawImage(goli_bar1, 211, 297, 0);
		}
		if (fired2 == false) {
			g.drawImage(goli_bar1, 211, 306, 0);
		}
		if (fired1 == false) {
			g.drawImage(goli_bar1, 211, 315, 0);
		}
		// goli stays at x 75 and scrolls with goliY, and golicount advances its frame on every 7th
		// paint.
		goli.setPosition(75, goliY);
		goli.paint(g);
		goli.setVisible(true);
		if (golicount % 7 == 0) {
			goli.nextFrame();
		}
		golicount++;
		// Three draw states: running, hit and down. When down and chrctr_colision are both true,
		// none of the branches draws the character.
		if ((down == false) && (chrctr_colision == false)) {
			chrctr_down.setVisible(false);
			chrctr_brinling.setVisible(false);
			charctr.setPosition(charx, chary);
			charctr.setVisible(true);
			charctr.paint(g);
			// chrctr_collision is drawn over charctr at the same spot and is the sprite that
			// opponent bullets are tested against.
			chrctr_collision.setPosition(charx, chary);
			chrctr_collision.setVisible(true);
			chrctr_collision.paint(g);
		}

		// In the hit state charctr is hidden, so Collision can't count contact with opponents
		// until the state ends.
		if ((chrctr_colision == true) && (down == false)) {
			charctr.setVisible(false);
			chrctr_collision.setVisible(false);
			chrctr_down.setVisible(false);
			chrctr_brinling.setPosition(charx + 10, chary + 10);
			chrctr_brinling.paint(g);
			chrctr_brinling.setVisible(true);
		}
		if ((down == true) && (chrctr_colision == false)) {
			charctr.setVisible(false);
			chrctr_collision.setVisible(false);
			chrctr_brinling.setVisible(false);
			chrctr_down.setPosition(charx, chary);
			chrctr_down.setFrame(0);
			chrctr_down.setVisible(true);
			chrctr_down.paint(g);
		}

		// Each sprite is painted before it is moved, so it draws at the previous position while
		// the new position is what the tick's collision checks use.
		if (oponent_made) {
			for (int i = 0; i <= 5; i++) {
				oponent[i].paint(g);
				oponent[i].setPosition(optx[i], opty[i]);
				opt_collision[i].paint(g);
				opt_collision[i].setPosition(optx[i], opty[i]);

			}
		}
		// The death sprites are painted every frame, and Sprite.paint draws nothing while a sprite
		// is invisible.
		for (int i = 0; i <= 5; i++) {
			opt_dead[i].paint(g);
			opt_dead[i].setPosition(optx[i], opty[i]);
		}
		for (int i = 0; i <= 5; i++) {
			bullet[i].paint(g);
			bullet[i].setPosition(p[i], q[i]);
		}
		for (int i = 0; i <= 5; i++) {
			bullet1[i].paint(g);
			bullet1[i].setPosition(p1[i], q1[i]);
		}

	}

	/**
	 * Regions on the screen: back at x 190–240, y 350–400; down at x 0–70, y 0–80; fire at x 1–69,
	 * y 90–160; move at x 1–69, y 321–389. Each action starts only while the other two flags are
	 * clear.
	 */
	protected void pointerPressed(int x, int y) {
		super.pointerPressed(x, y);
		System.out.println(x + "  , " + y);

		if (x >= 190 && x <= 240 && y >= 350 && y <= 400) {
			midlet.startMenu();
		}

		if ((move_bg == false) && (fire == false)) {
			if (x >= 0 && x <= 70 && y >= 0 && y <= 80) {
				down = true;
			}
		}

		if ((move_bg == false) && (down == false)) {
			if (x > 0 && x < 70 &&  y >= 90 & y <= 160) {
				fire = true;
				// The first through sixth presses launch bullet slots 0 through 5. Later presses
				// launch nothing until a goli pickup resets count.
				count++;
				bullet_fired = true;

			}
		}
		if ((down == false) && (fire == false)) {
			if (x > 0 && x < 70 && y > 320 & y < 390) {
				move_bg = true;
			}
		}

	}

	/**
	 * Each release clears only the flag of the region it lands in, so releasing elsewhere leaves
	 * that flag set.
	 */
	protected void pointerReleased(int x, int y) {
		super.pointerReleased(x, y);
		if (x >= 0 && x <= 70 && y >= 0 && y <= 80) {
			down = false;
		}

		if (x > 0 && x < 70 &&  y >= 90 & y <= 160) {
			// fire may already be false here, because BulletLogic clears it once it launches a
			// bullet.
			fire = false;
		}

		if (x > 0 && x < 70 && y > 320 & y < 390) {
			move_bg = false;
		}

	}

	public void run() {
		while (Thread.currentThread() == myThread) {
			// Until this level is the screen shown, repaint() is ignored and the host's first paint of
			// the screen could run during the checks.
			if (threadFlag && isShown()) {
				repaint();
				// The paint places the sprites, so it finishes before this tick checks collisions.
				serviceRepaints();
				// hideNotify drops the sprites under the same lock, so it waits for this tick to end.
				synchronized (this) {
					// hideNotify may have cleared myThread while this thread waited for the lock,
					// so the check is repeated before any sprite is used.
					if (Thread.currentThread() != myThread) break;
					CharactrLogic();
					OponentLogic();
					BulletLogic();
					Collision();
				}

			} else {
				synchronized (this) {
					try {
						// Waits while holding the lock, which lets showNotify's notify end the
						// wait early.
						wait(10);
					} catch (InterruptedException ex) {
						ex.printStackTrace();
					}
				}
			}

			try {
				// Every pass sleeps 10 ms, so a tick lasts at least that long plus the paint time.
				Thread.sleep(10);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}

		}
	}

	/**
	 * Player bullets move down 4 px on even values of speed. Collision also increments speed
	 * during the hit state, making it rise by 2 per tick, so while that lasts bullets move every
	 * tick or not at all.
	 */
	private void BulletLogic() {

		if (speed % 2 == 0) {
			for (int i = 0; i <= 5; i++) {
				q[i] = q[i] + 4;
			}

		}

		speed++;

		// bullet_fired turns each registered press into one count. For example, the third press
		// makes bullet_fire 3 and sets fired1 through fired3.
		if (bullet_fired) {
			bullet_fire++;
		}
		if (bullet_fire >= 1) {
			fired1 = true;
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

		// Each launch places the slot at (113, 105), restarts sound 3 and clears fire, so one
		// press launches one bullet. When count is above 6, fire stays set until release.
		if (fire == true) {
			if (count == 1) {
				midlet.stopSound(3);
				midlet.playSound(3);
				p[0] = 113;
				q[0] = 105;
				bullet[0].setVisible(true);
				fire = false;
			}

			if (count == 2) {
				midlet.stopSound(3);
				midlet.playSound(3);
				p[1] = 113;
				q[1] = 105;
				bullet[1].setVisible(true);
				fire = false;
			}

			if (count == 3) {
				midlet.stopSound(3);
				midlet.playSound(3);
				p[2] = 113;
				q[2] = 105;
				bullet[2].setVisible(true);
				fire = false;
			}

			if (count == 4) {
				midlet.stopSound(3);
				midlet.playSound(3);
				p[3] = 113;
				q[3] = 105;
				bullet[3].setVisible(true);
				fire = false;
			}

			if (count == 5) {
				midlet.stopSound(3);
				midlet.playSound(3);
				p[4] = 113;
				q[4] = 105;
				bullet[4].setVisible(true);
				fire = false;
			}

			if (count == 6) {
				midlet.stopSound(3);
				midlet.playSound(3);
				p[5] = 113;
				q[5] = 105;
				bullet[5].setVisible(true);
				fire = false;
			}

		}

		// Collision sets goli_value after this method in the same tick, so the ammo reset takes
		// effect on the next tick.
		if (goli_value == true) {
			count = 0;
			bullet_fire = 0;
			fired1 = fired2 = fired3 = fired4 = fired5 = fired6 = false;
			goli_value = false;
		}

	}

	private void CharactrLogic() {
		// Running frames advance every 8th tick only while moving. Frame 4 wraps back to 0, so the
		// cycle covers frames 0 to 3, and frame 5 is shown while standing.
		if ((speed1 % 8 == 0) && (move_bg == true)) {
			charctr.nextFrame();
			chrctr_collision.nextFrame();
		}
		speed1++;
		if (move_bg == true) {
			y = y - 2;
			if (y <= -800) {
				y = 0;
			}
			// goli scrolls with the background. Once it is 800 px above the top it jumps to 2000
			// and scrolls up again.
			goliY = goliY - 2;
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
	}

	private void OponentLogic() {

		// On even ticks opponents move up 2 px and their bullets move up 4 px. On every 8th tick
		// their animation advances, wrapping at frame 3 to cycle frames 0 to 2.
		if (speed3 % 2 == 0) {
			for (int i = 0; i <= 5; i++) {
				opty[i] = opty[i] - 2;
			}

			for (int i = 0; i <= 5; i++) {
				q1[i] = q1[i] - 4;
			}
		}
		speed3++;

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

			}
		}
		speed4++;

		// Every 4th tick a random value is drawn, and a result divisible by 13 is a spawn event
		// that raises opt_value and count1 together.
		if (speed5 % 4 == 0) {
			opt_creat = rand_num.next(0, 20);
			if ((opt_creat % 13) == 0) {
				oponent_made = true;
				opt_value++;
				fire1 = true;
				count1++;

			}
		}
		speed5++;

		// oponent_made is never cleared once set. These checks run every tick, not just on the
		// spawn tick, so a slot is held at its start point until the next spawn event moves
		// opt_value on.
		if (oponent_made) {

			if (opt_value == 1) {
				optx[0] = 35;
				opty[0] = 450;
				oponent[0].setVisible(true);
				opt_collision[0].setVisible(true);

			}

			if (opt_value == 10) {
				optx[1] = 35;
				opty[1] = 650;
				oponent[1].setVisible(true);
				opt_collision[1].setVisible(true);

			}

			// Slots start at x 35 and further below for higher slots, from y 450 up to 1650, then
			// climb 2 px every second tick.
			if (opt_value == 20) {
				optx[2] = 35;
				opty[2] = 850;
				oponent[2].setVisible(true);
				opt_collision[2].setVisible(true);

			}

			if (opt_value == 30) {
				optx[3] = 35;
				opty[3] = 1250;
				oponent[3].setVisible(true);
				opt_collision[3].setVisible(true);

			}

			if (opt_value == 40) {
				optx[4] = 35;
				opty[4] = 1450;
				oponent[4].setVisible(true);
				opt_collision[4].setVisible(true);

			}

			if (opt_value == 50) {
				optx[5] = 35;
				opty[5] = 1650;
				oponent[5].setVisible(true);
				opt_collision[5].setVisible(true);

			}

		}

		// count1 always equals opt_value here, so each opponent's bullet is placed with it, 13 px
		// above that opponent's sprite.
		if (fire1 == true) {
			if (count1 == 1) {
				p1[0] = 110;
				q1[0] = (oponent[0].getY()) - 13;
				bullet1[0].setVisible(true);
			}

			if (count1 == 10) {
				p1[1] = 110;
				q1[1] = (oponent[1].getY()) - 13;
				bullet1[1].setVisible(true);
			}

			if (count1 == 20) {
				p1[2] = 110;
				q1[2] = (oponent[2].getY()) - 13;
				bullet1[2].setVisible(true);
			}

			if (count1 == 30) {
				p1[3] = 110;
				q1[3] = (oponent[3].getY()) - 13;
				bullet1[3].setVisible(true);
			}

			if (count1 == 40) {
				p1[4] = 110;
				q1[4] = (oponent[4].getY()) - 13;
				bullet1[4].setVisible(true);
			}

			if (count1 == 50) {
				p1[5] = 110;
				q1[5] = (oponent[5].getY()) - 13;
				bullet1[5].setVisible(true);
			}
		}

		// The reset happens on the tick slot 5 is placed, so the next spawn event brings opt_value
		// to 1 and places slot 0 again.
		if (opt_value >= 50) {
			opt_value = 0;
			count1 = 0;
		}

	}

	private void Collision() {
		// Touching goli flags the ammo reset and sends goli to 2000 so the pickup doesn't repeat.
		if (charctr.collidesWith(goli, true)) {
			goli_value = true;
			goliY = 2000;
		}

		for (int i = 0; i <= 5; i++) {
			// collidesWith is false when either sprite is hidden, so hiding the opponent makes
			// each contact count one hit.
			if (charctr.collidesWith(opt_collision[i], true)) {
				opt_collision[i].setVisible(false);
				oponent[i].setVisible(false);
				chrctr_colision = true;
				crctr_col1 = true;
				if (crctr_col1 == true) {
					collision++;
				}
				crctr_col1 = false;
			}

		}

		// Skipped while down. A bullet that hits is hidden, so it adds only one hit.
		if (down == false) {
			for (int i = 0; i <= 5; i++) {
				if (bullet1[i].collidesWith(chrctr_collision, true)) {
					bullet1[i].setVisible(false);
					chrctr_colision = true;
					crctr_col1 = true;
					if (crctr_col1 == true) {
						collision++;
					}
					crctr_col1 = false;
				}

			}
		}

		// Thresholds turn collision into hidden health segments: 2 hides the first, and 13 hides
		// the last and calls GameOver.
		if (collision >= 2) {
			one = true;
			crctr_col1 = false;
		}
		if (collision >= 3) {
			two = true;
			crctr_col1 = false;
		}
		if (collision >= 4) {
			thre = true;
			crctr_col1 = false;
		}
		if (collision >= 5) {
			four = true;
			crctr_col1 = false;
		}
		if (collision >= 6) {
			five = true;
			crctr_col1 = false;
		}
		if (collision >= 7) {
			six = true;
			crctr_col1 = false;
		}
		if (collision >= 8) {
			seven = true;
			crctr_col1 = false;
		}
		if (collision >= 9) {
			eight = true;
			crctr_col1 = false;
		}
		if (collision >= 10) {
			nine = true;
			crctr_col1 = false;
		}
		if (collision >= 11) {
			ten = true;
			crctr_col1 = false;
		}
		if (collision >= 12) {
			eleven = true;
			crctr_col1 = false;
		}

		if (collision >= 13) {
			twoelve = true;
			levelNo = 1;
			midlet.GameOver();
			crctr_col1 = false;
		}

		// speed also rises in BulletLogic, so the values checked here step by 2 and hit a multiple
		// of 5 once every 5 ticks. chrctr_brick therefore reaches 5 after about 25 ticks, which
		// ends the hit state.
		if (chrctr_colision) {
			if (speed % 5 == 0) {
				chrctr_brick++;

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

		// The break marks at most one opponent per tick, and that opponent's bullet is hidden as
		// well.
		for (int i = 0; i <= 5; i++) {
			if (bullet[i].collidesWith(opt_collision[0], true)) {
				dead = true;
				enemy = true;
				bullet1[0].setVisible(false);
				break;
			}

			if (bullet[i].collidesWith(opt_collision[1], true)) {
				dead1 = true;
				enemy = true;
				bullet1[1].setVisible(false);
				break;
			}

			if (bullet[i].collidesWith(opt_collision[2], true)) {
				dead2 = true;
				enemy = true;
				bullet1[2].setVisible(false);
				break;
			}

			if (bullet[i].collidesWith(opt_collision[3], true)) {
				dead3 = true;
				enemy = true;
				bullet1[3].setVisible(false);
				break;
			}

			if (bullet[i].collidesWith(opt_collision[4], true)) {
				dead4 = true;
				enemy = true;
				bullet1[4].setVisible(false);
				break;
			}

			if (bullet[i].collidesWith(opt_collision[5], true)) {
				dead5 = true;
				enemy = true;
				bullet1[5].setVisible(false);
				break;
			}

		}

		// Enemyno counts ticks with a hit, not individual bullets.
		if (enemy) {
			Enemyno++;
			enemy = false;
		}

		// At 15, the level number is set and the midlet's level-complete step is called.
		if (Enemyno >= 15) {
			levelNo = 1;
			midlet.LevelCom();
		}

		// speed2 % 1 is 0 for every int, so the death animation advances each tick and holds at
		// frame 3. After 8 ticks it is hidden. All player bullets are hidden too, so the same hit
		// isn't counted again.
		if (dead == true) {
			dead_opt++;
			oponent[0].setVisible(false);
			opt_collision[0].setVisible(false);

			for (int i = 0; i <= 5; i++) {
				bullet[i].setVisible(false);

			}
			opt_dead[0].setVisible(true);
			if (speed2 % 1 == 0) {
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

		// Slots 1 to 5 repeat the steps for slot 0 with their own flag and counter, and they all
		// share speed2.
		if (dead1 == true) {
			dead_opt1++;
			oponent[1].setVisible(false);
			opt_collision[1].setVisible(false);

			for (int i = 0; i <= 5; i++) {
				bullet[i].setVisible(false);

			}
			opt_dead[1].setVisible(true);
			if (speed2 % 1 == 0) {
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

		if (dead2 == true) {
			dead_opt2++;
			oponent[2].setVisible(false);
			opt_collision[2].setVisible(false);

			for (int i = 0; i <= 5; i++) {
				bullet[i].setVisible(false);

			}
			opt_dead[2].setVisible(true);
			if (speed2 % 1 == 0) {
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

		if (dead3 == true) {
			dead_opt3++;
			oponent[3].setVisible(false);
			opt_collision[3].setVisible(false);

			for (int i = 0; i <= 5; i++) {
				bullet[i].setVisible(false);

			}
			opt_dead[3].setVisible(true);
			if (speed2 % 1 == 0) {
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

		if (dead4 == true) {
			dead_opt4++;
			oponent[4].setVisible(false);
			opt_collision[4].setVisible(false);

			for (int i = 0; i <= 5; i++) {
				bullet[i].setVisible(false);

			}
			opt_dead[4].setVisible(true);
			if (speed2 % 1 == 0) {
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

		// The last slot ends the same way: the death sprite stays up for 8 ticks, then dead5 is
		// cleared.
		if (dead5 == true) {
			dead_opt5++;
			oponent[5].setVisible(false);
			opt_collision[5].setVisible(false);

			for (int i = 0; i <= 5; i++) {
				bullet[i].setVisible(false);

			}
			opt_dead[5].setVisible(true);
			if (speed2 % 1 == 0) {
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
