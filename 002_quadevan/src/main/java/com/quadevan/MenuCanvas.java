/*
 * Animated main menu with six items, three along the bottom and three along the top. A tap in an
 * item's zone makes it the highlighted item, shows a bullet and gun-shot frame on it and marks a
 * click as pending; the run thread started by showNotify ticks about every 20 ms, clears the
 * bullet and gun-shot, and later opens the chosen screen. showNotify loads every image and
 * hideNotify stops the loop and drops them, so each showing reloads them.
 */
package com.quadevan;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.midlet.MIDletStateChangeException;

// Menu canvas...
public class MenuCanvas extends Canvas implements Runnable {
	/**
	 * The current animation thread; run keeps looping only while this still refers to it.
	 */
	Thread thread;
	QuadeVan midlet;
	/**
	 * Highlight images; the top-row ones (selectsound, selectscore, selectexit) are built from the
	 * bottom-row ones, with rot11, rot111 and rot1111 as intermediate steps.
	 */
	Image selectnewgame, selectinfo, selectaboutus, selectsound, rot11, selectscore,
			rot111, selectexit, rot1111, bulletselectsound, bulletselectexit, bulletselectgame, bulletselectscore,
			bulletselectinfo, bulletselectaboutus, gunshootsound, gunshootexit, gunshootgame, gunshootscore,
			gunshootinfo, gunshootaboutus, menu, soungimg, exitimg, newgameimg, scoreimg, infoimg, aboutusimg;
	/**
	 * Per item, a highlight flag (soundflag and exitflag here, the rest below) picks the highlight
	 * image, the bulet and gunshoot flags show the short shot animation, and click1 to click6 mark
	 * a pending action for new game, info, about us, sound, level and exit.
	 */
	boolean running, buletsoundflag, buletaboutusflag, buletinfoflag, buletexitflag, buletgameflag, buletscoreflag,
			gunshootsoundflag, gunshootinfoflag, gunshootaboutusflag, gunshootexitflag, gunshootgameflag,
			gunshootscoreflag, click1, click2, click3, click4, click5, click6, soundflag, exitflag;
	/**
	 * New game starts highlighted with no click pending, so nothing opens until a tap.
	 */
	boolean newgameflag = true, scoreflag, infoflag, aboutusflag;
	/**
	 * Tick count for run; it is never reset, so it carries over from one showing to the next.
	 */
	int counter = 0;


	public MenuCanvas(Display disp, QuadeVan m) {
		midlet = m;
	}


	// This is the method that is called when the canvas is hidden.
	protected void hideNotify() {
		super.hideNotify();
		// The loop ends at its next check, because running is false and thread no longer matches
		// the running thread.
		running = false;
		thread = null;
		selectnewgame = null;
		selectinfo = null;
		selectaboutus = null;
		selectsound = null;
		rot11 = null;
		selectscore = null;
		rot111 = null;
		selectexit = null;
		rot1111 = null;
		bulletselectsound = null;
		bulletselectexit = null;
		bulletselectgame = null;
		bulletselectscore = null;
		bulletselectinfo = null;
		bulletselectaboutus = null;
		gunshootsound = null;
		gunshootexit = null;
		gunshootgame = null;
		gunshootscore = null;
		gunshootinfo = null;
		gunshootaboutus = null;
		menu = null;
		soungimg = null;
		exitimg = null;
		newgameimg = null;
		scoreimg = null;
		infoimg = null;
		aboutusimg = null;
	}


	// This is the method that is called when the screen is going to be
	// displayed.
	protected void showNotify() {
		super.showNotify();
		// Set before the thread starts so that its first loop check passes.
		running = true;
		try {
			menu = Image.createImage("/menu_bg.jpg");
			selectnewgame = Image.createImage("/selectnewgame.png");
			selectinfo = Image.createImage("/selectinfo.png");
			selectaboutus = Image.createImage("/selectaboutus.png");
			// Rotating 180 degrees and then mirroring amounts to a vertical flip, so each top-row
			// highlight is the matching bottom-row one upside down.
			rot11 = Image.createImage(selectnewgame, 0, 0, selectnewgame.getWidth(), selectnewgame.getHeight(),
					Sprite.TRANS_ROT180);
			selectsound = Image.createImage(rot11, 0, 0, rot11.getWidth(), rot11.getHeight(), Sprite.TRANS_MIRROR);
			rot111 = Image.createImage(selectinfo, 0, 0, selectinfo.getWidth(), selectinfo.getHeight(),
					Sprite.TRANS_ROT180);
			selectscore = Image.createImage(rot111, 0, 0, rot111.getWidth(), rot111.getHeight(), Sprite.TRANS_MIRROR);
			rot1111 = Image.createImage(selectaboutus, 0, 0, selectaboutus.getWidth(), selectaboutus.getHeight(),
					Sprite.TRANS_ROT180);
			selectexit = Image.createImage(rot1111, 0, 0, rot1111.getWidth(), rot1111.getHeight(), Sprite.TRANS_MIRROR);
			bulletselectgame = Image.createImage("/bulletnewgame.png");
			bulletselectinfo = Image.createImage("/bulletinfo.png");
			bulletselectaboutus = Image.createImage("/bulletaboutus.png");
			bulletselectsound = Image.createImage("/bulletsound.png");
			bulletselectscore = Image.createImage("/bulletscore.png");
			bulletselectexit = Image.createImage("/bulletexit.png");
			// Only gunshootsound is loaded, and paint draws that one image at all six gun-shot
			// positions.
			gunshootsound = Image.createImage("/gunshoot.png");
			newgameimg = Image.createImage("/newgame.png");
			infoimg = Image.createImage("/info.png");
			aboutusimg = Image.createImage("/aboutus.png");
			soungimg = Image.createImage("/sound.png");
			scoreimg = Image.createImage("/level.png");
			exitimg = Image.createImage("/exit.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
		thread = new Thread(this);
		thread.start();
	}


	protected void paint(Graphics g) {
		// Drawn back to front: the background, then the highlight, the six labels, and the bullet
		// and gun-shot frames on top.
		g.drawImage(menu, 0, 0, 0);
		if (newgameflag) {
			g.drawImage(selectnewgame, 37, 152, 0);
		}
		if (infoflag) {
			g.drawImage(selectinfo, 40, 150, 0);
		}
		if (aboutusflag) {
			g.drawImage(selectaboutus, 40, 153, 0);
		}
		if (soundflag) {
			g.drawImage(selectsound, 37, 140, 0);
		}
		if (scoreflag) {
			g.drawImage(selectscore, 40, 136, 0);
		}
		if (exitflag) {
			g.drawImage(selectexit, 40, 139, 0);
		}
		// Labels: new game, info and about us sit at x 132, 101 and 70 on the bottom row; sound,
		// level and exit sit at x 131, 100 and 68 on the top row.
		g.drawImage(newgameimg, 132, 273, 0);
		g.drawImage(infoimg, 101, 290, 0);
		g.drawImage(aboutusimg, 70, 273, 0);
		g.drawImage(soungimg, 131, 67, 0);
		g.drawImage(scoreimg, 100, 67, 0);
		g.drawImage(exitimg, 68, 67, 0);
		if (buletsoundflag) {
			g.drawImage(bulletselectsound, 131, 130, 0);
		}
		if (buletexitflag) {
			g.drawImage(bulletselectexit, 72, 130, 0);
		}
		if (buletgameflag) {
			g.drawImage(bulletselectgame, 133, 244, 0);
		}
		if (buletinfoflag) {
			g.drawImage(bulletselectinfo, 100, 255, 0);
		}
		if (buletaboutusflag) {
			g.drawImage(bulletselectaboutus, 72, 251, 0);
		}
		if (buletscoreflag) {
			g.drawImage(bulletselectscore, 100, 128, 0);
		}
		if (gunshootsoundflag) {
			g.drawImage(gunshootsound, 127, 112, 0);
		}
		if (gunshootexitflag) {
			g.drawImage(gunshootsound, 65, 112, 0);
		}
		if (gunshootscoreflag) {
			g.drawImage(gunshootsound, 97, 112, 0);
		}
		if (gunshootgameflag) {
			g.drawImage(gunshootsound, 127, 271, 0);
		}
		if (gunshootinfoflag) {
			g.drawImage(gunshootsound, 97, 271, 0);
		}
		if (gunshootaboutusflag) {
			g.drawImage(gunshootsound, 65, 271, 0);
		}


	}


	protected void pointerPressed(int x, int y) {
		super.pointerPressed(x, y);
		System.out.println(x + " , " + y);


		// Hit zones: the bottom row spans y 252 to 369 and the top row y 30 to 145, and each row
		// is split into three x ranges that do not overlap, so a tap matches at most one zone; a
		// tap outside all of them changes nothing.
		if (x >= 124 && x <= 151 && y >= 252 && y <= 369) {
			// Each zone sets its own highlight and clears the other five, so exactly one item is
			// highlighted after a matching tap.
			infoflag = false;
			exitflag = false;
			newgameflag = true;
			scoreflag = false;
			aboutusflag = false;
			soundflag = false;
			buletgameflag = true;
			gunshootgameflag = true;
			click1 = true;
			repaint();
		}
		if (x >= 90 && x <= 117 && y >= 252 && y <= 369) {
			infoflag = true;
			exitflag = false;
			newgameflag = false;
			scoreflag = false;
			aboutusflag = false;
			soundflag = false;
			buletinfoflag = true;
			gunshootinfoflag = true;
			click2 = true;
			repaint();
		}
		if (x >= 50 && x <= 85 && y >= 252 && y <= 369) {
			infoflag = false;
			exitflag = false;
			newgameflag = false;
			scoreflag = false;
			aboutusflag = true;
			soundflag = false;
			buletaboutusflag = true;
			gunshootaboutusflag = true;
			click3 = true;
			repaint();
		}
		if (x >= 122 && x <= 155 && y >= 30 && y <= 145) {
			infoflag = false;
			exitflag = false;
			newgameflag = false;
			scoreflag = false;
			aboutusflag = false;
			soundflag = true;
			buletsoundflag = true;
			gunshootsoundflag = true;
			click4 = true;
			repaint();
		}
		if (x >= 88 && x <= 119 && y >= 30 && y <= 145) {
			infoflag = false;
			exitflag = false;
			newgameflag = false;
			scoreflag = true;
			aboutusflag = false;
			soundflag = false;
			buletscoreflag = true;
			gunshootscoreflag = true;
			click5 = true;
			repaint();
		}
		if (x >= 54 && x <= 84 && y >= 30 && y <= 145) {
			infoflag = false;
			exitflag = true;
			newgameflag = false;
			scoreflag = false;
			aboutusflag = false;
			soundflag = false;
			buletexitflag = true;
			gunshootexitflag = true;
			click6 = true;
			repaint();
		}
	}


	public void run() {
		// A thread that a later showNotify replaced ends too, so only one thread acts on a click.
		while (running && thread == Thread.currentThread()) {
			// Each tick lasts a little over 20 ms. Bullets clear on ticks divisible by 5, and an
			// action fires only on a tick divisible by both 5 and 7, that is every 35th tick.
			// Example: a tap at counter 12 loses its bullet at 15 and opens its screen at 35,
			// about 23 ticks later.
			counter++;
			if (counter % 5 == 0) {
				if (soundflag) {
					buletsoundflag = false;
					gunshootsoundflag = false;
					if (counter % 7 == 0 && click4) {
						// Stopping the loop and clearing click4 before changing screens keeps this
						// thread from calling soundscreen a second time.
						running = false;
						thread = null;
						click4 = false;
						midlet.soundscreen();
					}
				}

			}
			if (counter % 5 == 0) {
				if (exitflag == true) {
					buletexitflag = false;
					gunshootexitflag = false;
					if (counter % 7 == 0 && click6) {
						running = false;
						thread = null;
						click6 = false;
						try {
							// Exit asks the midlet to destroy itself unconditionally; a
							// MIDletStateChangeException is only printed.
							midlet.destroyApp(true);
						} catch (MIDletStateChangeException e) {
							e.printStackTrace();
						}
					}
				}

			}
			if (counter % 5 == 0) {
				if (newgameflag == true) {
					buletgameflag = false;
					gunshootgameflag = false;
					if (counter % 7 == 0 && click1) {
						running = false;
						thread = null;
						click1 = false;
						midlet.Level1();
					}
				}
			}
			if (counter % 5 == 0) {
				if (scoreflag == true) {
					buletscoreflag = false;
					gunshootscoreflag = false;
					if (counter % 7 == 0 && click5) {
						running = false;
						thread = null;
						click5 = false;
						// The score item, whose label comes from /level.png, opens the level
						// screen through midlet.Level.
						midlet.Level();
					}
				}
			}
			if (counter % 5 == 0) {
				if (infoflag == true) {
					buletinfoflag = false;
					gunshootinfoflag=false;
					if (counter % 7 == 0 && click2) {
						running = false;
						thread = null;
						click2 = false;
						midlet.info();
					}
				}
			}
			if (counter % 5 == 0) {
				if (aboutusflag == true) {
					buletaboutusflag = false;
					gunshootaboutusflag=false;
					if (counter % 7 == 0 && click3) {
						running = false;
						thread = null;
						click3 = false;
						midlet.abtus1();

					}
				}
			}

			// Repaints every tick so that cleared bullet and gun-shot flags disappear from the
			// screen.
			repaint();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

}
