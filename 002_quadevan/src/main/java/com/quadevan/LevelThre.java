/*
 * Runs one level of a touch-driven game on a canvas: the player stands near the top while a
 * two-copy background scrolls, opponents and their shots rise from below, player shots fall, and
 * an aeroplane launches a rocket that opens a hole. showNotify loads the images, builds the
 * sprites and starts or wakes the game thread, and hideNotify stops the sounds, clears that thread
 * and drops the sprites. Each tick of run moves the plane and rocket and runs update. If the level
 * is shown, it then paints synchronously and applies character, opponent, bullet and collision
 * logic under the canvas lock. The touch handlers only raise or clear flags that the thread reads,
 * and the level ends through midlet.GameOver or midlet.LevelCom.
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
 * Implements Runnable so the canvas itself is the game thread's body and also the monitor that
 * run, hideNotify and showNotify synchronize and wait on.
 */
public class LevelThre extends Canvas implements Runnable
{
	QuadeVan midlet;
	Thread myThread;
	RandomNum rand_num;
	RMSCanvas rms;
	Random random;

	//Aeroplane variables
	Sprite aeroplane;
	Sprite strip;
	Sprite rocket;
	Sprite hole;
	Sprite holecollision;
	/**
	 * A single slot: addExplosion and update loop only over index 0, so a new explosion is dropped
	 * while the previous one is still visible.
	 */
	Sprite explosion[] = new Sprite[1];
	/**
	 * Starts at a random height from -599 to 0, set in the constructor, so the plane appears after
	 * a random delay while it descends one pixel every third tick.
	 */
	int aeroplane_y; 
	int startY; 
	int counter = 0;
	/**
	 * Only meaningful while holeflag is set; a rocket strike resets the hole to (0,150) and
	 * scrolling lowers hole_y.
	 */
	int hole_x = -20;
	int hole_y = 152;
	int aerocounter = 0;
	/**
	 * Start x of the rocket, lowered one pixel per tick while controlrocket is set and restored to
	 * 165 when the flight ends.
	 */
	int rocket_x = 165;
	int rocket_y = 130;
	boolean side1 = true;
	boolean controlrocket;
	boolean holeflag;

	//Game screen variables
	Image bg=null,move_btn=null,fire_btn=null,down_btn=null,back_btn=null,progress=null,progress_bar1=null,progress_bar=null,goli_bar1=null,gun_bar=null,jump_btn=null;
	Sprite charctr=null,goli=null,chrctr_collision=null,chrctr_down=null,chrctr_brinling=null;
	/**
	 * bullet holds the player's six shots, which move down the screen, and bullet1 holds one enemy
	 * shot per opponent slot, which moves up; slot i of each uses the matching entries of p/q or
	 * p1/q1.
	 */
	Sprite bullet[]=new Sprite[6],bullet1[]=new Sprite[6];

	Image oponent_run=null,oponent_colli=null,oponent_dead=null;
	/**
	 * Three sprites per opponent slot, all placed at optx[i], opty[i]: the running image, the
	 * sprite that collisions are tested against, and the death animation.
	 */
	Sprite oponent[]=new Sprite[6],opt_collision[]=new Sprite[6],opt_dead[]=new Sprite[6];
	/**
	 * Static, so it outlives this canvas; it is set to 3 just before each handoff to GameOver or
	 * LevelCom.
	 */
	public static int levelNo=0;
	int x=0,y=0,charx=35,chary=20,opt_creat=0,opt_value=0,goliY=800,count=0,count1=0,dead_opt=0,dead_opt1=0,dead_opt2=0,dead_opt3=0,dead_opt4=0,dead_opt5=0,speed=0,speed1=0,speed2=0,speed3=0,speed4=0
			,speed5=0,bary=4,count_bar=35,collision = 0,bullet_fire = 0,Enemyno=0,chrctr_brick;
	// p/q: player bullet positions, p1/q1: enemy bullet positions
	public int[] p = new int[6] ,q = new int[6],p1 =new int [6],q1 =new int [6],optx = new int[6], opty = new int [6];

	/**
	 * one to twoelve each hide one segment of the life bar, and fired1 to fired6 each hide one
	 * ammo icon; both sets only ever go from false to true except when a pickup refills ammo.
	 */
	boolean  threadFlag,move_bg,oponent_made,goli_value,down,dead,dead1,dead2,dead3,dead4,dead5,enemy,jump,fire,fire1,crctr_col1, bullet_fired, one,two,thre,four,five,six,seven,eight,nine,ten,eleven,twoelve,fired1,fired2,fired3,fired4,fired5,fired6,jumpdown,chrctr_colision;

	/**
	 * Builds no sprites or images here; they are created in showNotify each time the screen
	 * appears.
	 */
	public LevelThre(Display display, QuadeVan midlet)
	{
		this.midlet = midlet;
		rand_num = new RandomNum();
		random = new Random();
		startY = (-1*(random.nextInt(600)));
		aeroplane_y = startY;
		this.rms = new RMSCanvas();
	}


	/**
	 * Synchronized, so it waits for any tick that holds the lock in run before nulling the
	 * sprites; clearing myThread makes that loop stop at its next identity check.
	 */
	protected synchronized void hideNotify()
	{
		super.hideNotify();

		midlet.stopSound(2);
		midlet.stopSound(3);

		threadFlag = false;
		myThread = null; 

		//Aeroplane variables
		aeroplane=null;
		strip=null;
		rocket=null;
		hole=null;
		holecollision=null;
		explosion[0]=null;

		//Game screen variable
		bg=null;
		move_btn = null;
		fire_btn=null;
		down_btn=null;
		back_btn=null;
		progress=null;		
		progress_bar1=null;
		progress_bar=null;
		goli_bar1=null;
		gun_bar=null;
		charctr=null;
		goli=null;
		chrctr_collision = null;
		chrctr_down = null;
		chrctr_brinling=null;
		oponent_run=null;
		oponent_colli = null;
		oponent_dead=null;

		for(int i=0;i<=5;i++)
		{
			bullet[i] = null;
			bullet1[i]= null;
			oponent[i]=null;
			opt_collision[i]=null;
			opt_dead[i]=null;
		}
		// Only a hint to the VM to reclaim the images just released.
		System.gc();

	}

	/**
	 * Rebuilds every image and sprite on each show, but counters such as collision, Enemyno, charx
	 * and the scroll offsets keep their values, so the level resumes with its progress and with
	 * all opponents hidden.
	 */
	protected void showNotify()
	{
		super.showNotify();
		threadFlag = true;	
		
		midlet.playSound(2);

		try
		{
			bg = Image.createImage("/bg_img2.jpg");
			fire_btn=Image.createImage("/shoot_btn.png");
			move_btn = Image.createImage("/right_button.png");
			down_btn=Image.createImage("/down_btn.png");
			back_btn = Image.createImage("/back.png");
			jump_btn = Image.createImage("/jumpbtn.png");
			progress = Image.createImage("/progress.png");
			progress_bar = Image.createImage("/p2.jpg");
			progress_bar1=Image.createImage("/p3.png");
			gun_bar = Image.createImage("/gunblank.png");
			goli_bar1=Image.createImage("/bulet.png");
			// Each sprite image is cut into frames of the given size; CharactrLogic selects frames
			// 0 to 5 of user_run.png, so that image must hold at least six frames.
			goli = new Sprite(Image.createImage("/goli.png"),60,61);
			charctr = new Sprite(Image.createImage("/user_run.png"),99,111);
			chrctr_collision=new Sprite(Image.createImage("/user_collision.png"),99,111);
			chrctr_down=new Sprite(Image.createImage("/updown.png"),86,90);
			chrctr_brinling=new Sprite(Image.createImage("/touch.png"),86,82);
			chrctr_brinling.setVisible(false);
			oponent_run=Image.createImage("/opnent.png");
			oponent_colli=Image.createImage("/opt_colli.png");
			oponent_dead=Image.createImage("/opt_dead.png");

			for(int i=0;i<=5;i++)
			{
				// The three images are shared by all six slots; OponentLogic cycles running frames
				// 0 to 2 and the death animation stops at frame 3.
				oponent[i]=new Sprite(oponent_run,97,111);
				oponent[i].setVisible(false);
				opt_collision[i]=new Sprite(oponent_colli,97,111);
				opt_collision[i].setVisible(false);
				opt_dead[i]=new Sprite(oponent_dead,100,123);
				opt_dead[i].setVisible(false);
			}
			for(int i=0;i<=5;i++)
			{
				bullet[i] = new Sprite(Image.createImage("/goli_right.png"));
				bullet[i].setVisible(false);
			}
			for(int i=0;i<=5;i++)
			{
				bullet1[i] = new Sprite(Image.createImage("/user-bullet.png"),5,21);
				bullet1[i].setVisible(false);
			}
			//Aeroplane variables
			aeroplane = new Sprite(Image.createImage("/aeroplane.png"));
			aeroplane.setPosition(180, aeroplane_y);
			aeroplane.setVisible(true);

			rocket = new Sprite(Image.createImage("/rocket.png"));
			rocket.setPosition(100, 150);
			strip = new Sprite(Image.createImage("/collision.jpg"));
			explosion[0] = new Sprite(Image.createImage("/explosion.png"));
			explosion[0].setVisible(false);
			hole = new Sprite(Image.createImage("/hole.png"));
			holecollision = new Sprite(Image.createImage("/holecollision.png"));
			// Parked at (500,500) so the hole's collision box cannot reach the player before a
			// rocket opens the hole; paint moves it only while holeflag is set.
			holecollision.setPosition(500, 500);

		}
		catch (IOException e) 
		{
			e.printStackTrace();
		}

		// A fresh thread is started after hideNotify has cleared myThread; otherwise the running
		// thread is woken from its wait(10) in run.
		if(myThread == null) 
		{
			myThread = new Thread(this);
			myThread.start();
		}
		else
		{
			synchronized(this)
			{
				notify();
			}
		}
	}

	/**
	 * Draws two copies of the background 800 pixels apart so that y, which runs from 0 down to
	 * -800 and then wraps, always covers the screen; for example y = -300 puts the copies at -300
	 * and 500.
	 */
	protected void paint(Graphics g)
	{
		//Scrolling Background
		g.drawImage(bg,x,y,Graphics.TOP|Graphics.LEFT);
		g.drawImage(bg,x,y+800,Graphics.TOP|Graphics.LEFT);

		// The strip stays at (30,0) and is the target that the rocket's collision test in update
		// uses.
		strip.setPosition(30, 0);
		strip.paint(g); 

		//For back Button
		g.drawImage(back_btn,194,358,0);
		//For down Button
		g.drawImage(down_btn,-5,20,0);
		// For Fire Button
		g.drawImage(fire_btn, -5, 100,0);
		//For Moving Button
		g.drawImage(move_btn,-5,330,0);
		//For Jump Button
		g.drawImage(jump_btn, -5, 270,0);

		//For Progress Image And PRogress_bar
		g.drawImage(progress, 205, 5, 0);
		// The life bar has twelve segments 12 pixels apart starting at bary; the flag for the
		// bottom segment (one, at bary+132) is set first, so the bar empties from the bottom up as
		// hits accumulate.
		g.drawImage(progress_bar, 215, 5, 0);

		if(twoelve!=true){
			g.drawImage(progress_bar1, 215, bary, 0);}
		if(eleven!=true){
			g.drawImage(progress_bar1, 215, bary+12, 0);}
		if(ten!=true){
			g.drawImage(progress_bar1, 215, bary+24, 0);}
		if(nine!=true){
			g.drawImage(progress_bar1, 215, bary+36, 0);}
		if(eight!=true){
			g.drawImage(progress_bar1, 215, bary+48, 0);}
		if(seven!=true){
			g.drawImage(progress_bar1, 215, bary+60, 0);}
		if(six!=true){
			g.drawImage(progress_bar1, 215, bary+72, 0);}
		if(five!=true){
			g.drawImage(progress_bar1, 215, bary+84, 0);}
		if(four!=true){
			g.drawImage(progress_bar1, 215, bary+96, 0);}
		if(thre!=true){
			g.drawImage(progress_bar1, 215, bary+108, 0);}
		if(two!=true){
			g.drawImage(progress_bar1, 215, bary+120, 0);}
		if(one!=true){
			g.drawImage(progress_bar1, 215, bary+132, 0);}

		//For Gun Image 
		g.drawImage(gun_bar, 178, 250, 0);
		//For bullet Image
		if(fired6!=true){
			g.drawImage(goli_bar1, 211, 270, 0);}
		if(fired5!=true){
			g.drawImage(goli_bar1, 211, 279, 0);}
		if(fired4!=true){
			g.drawImage(goli_bar1, 211, 288, 0);}
		if(fired3!=true){
			g.drawImage(goli_bar1, 211, 297, 0);}
		if(fired2!=true){
			g.drawImage(goli_bar1, 211, 306, 0);}
		if(fired1!=true){
			g.drawImage(goli_bar1, 211, 315, 0);}

		// The collision box is drawn 35 right and 47 below the hole image; update tests the player
		// against that box, not against the hole image.
		if(holeflag==true)
		{
			hole.setPosition(hole_x, hole_y);
			hole.paint(g);
			holecollision.setPosition(hole_x+35, hole_y+47);
			holecollision.paint(g);
		}
		// goli is the ammo pickup; it stays at x 75 and only goliY changes, scrolling with the
		// background.
		goli.setPosition(75,goliY);
		goli.paint(g);
		//Drawing user
		if(down!=true && chrctr_colision!=true)
		{
			// Setting Visibility for User collision logic images
			chrctr_down.setVisible(false);
			chrctr_brinling.setVisible(false);
			//setting Visibility for charctr_animation
			charctr.setPosition(charx, chary);
			charctr.setVisible(true);
			charctr.paint(g);

			//setting Visibility for chrctr_collision
			chrctr_collision.setPosition(charx, chary);
			chrctr_collision.setVisible(true);
			chrctr_collision.paint(g);
		}
		//drawing sprite collision when user is touching the enemy
		if(chrctr_colision==true && down!=true)
		{

			if(jump!=true && jumpdown!=true)
			{
				//setting Visibility for charctr_animation
				charctr.setVisible(false);
				//setting Visibility for chrctr_collision
				chrctr_collision.setVisible(false);
				//Charctr_down
				chrctr_down.setVisible(false);
				//drawing user touching enemy
				chrctr_brinling.setPosition(charx+10, chary+10);
				chrctr_brinling.paint(g);
				chrctr_brinling.setVisible(true);
			}
		}
		// Drawing down Sprite image
		if(down==true && chrctr_colision!=true)
		{
			if(jump!=true && jumpdown!=true)
			{
				//setting Visibility for charctr_animation
				charctr.setVisible(false);
				//Charctr_Collision
				chrctr_collision.setVisible(false);
				chrctr_brinling.setVisible(false);
				//Charactr_down
				chrctr_down.setPosition(charx,chary);
				chrctr_down.setFrame(0);
				chrctr_down.setVisible(true);
				chrctr_down.paint(g);
			}
		}
		//drawing Opponent 
		if(oponent_made==true)
		{
			for(int i=0; i<=5; i++)
			{
				oponent[i].setPosition(optx[i], opty[i]);
				oponent[i].paint(g);
				opt_collision[i].setPosition(optx[i], opty[i]);
				opt_collision[i].paint(g);
			}
		}

		//Opponent Dead Animation
		for(int i=0;i<=5;i++)
		{
			opt_dead[i].setPosition(optx[i], opty[i]);
			opt_dead[i].paint(g);
		}

		//draw bullet Sprite
		for(int i=0;i<=5;i++)
		{
			// Each bullet is painted before it is moved, so what is drawn lags one tick behind;
			// the position set here is the one Collision tests in the same tick.
			bullet[i].paint(g);
			bullet[i].setPosition(p[i], q[i]);
		}

		//Enemy Bullet 
		for(int i=0;i<=5;i++)
		{
			bullet1[i].paint(g);
			bullet1[i].setPosition(p1[i], q1[i]);
		}
		// ROCKET LOGIC
		if(controlrocket == true)
		{
			// While the rocket is in flight its height follows the plane, 50 pixels below it.
			rocket.setPosition(rocket_x, aeroplane_y+50);
			rocket.setVisible(true);
			rocket.paint(g);
		}
		aeroplane.paint(g);
		// Painted last so the explosion appears over the plane and the rocket.
		explosion[0].paint(g);

	}

	/**
	 * The buttons sit in a column on the left edge, with the back button at the bottom right; each
	 * flag can only be raised while the conflicting ones are clear, for example fire needs move_bg
	 * and down to be false.
	 */
	protected void pointerPressed(int x, int y) 
	{
		super.pointerPressed(x, y);
		System.out.println(x+"  , "+y);
		// For Back bottun
		if(x >= 190 && x <= 240 && y >= 350 && y <= 400)
		{
			midlet.startMenu();
		}
		//For Down 
		if(move_bg != true && fire != true)
		{
			if(x >= 0 && x <= 70 && y >= 0 && y <= 80)
			{
				down = true;
			}
		} 
		//For Fire
		if(move_bg != true && down != true)
		{
			if(x > 0 && x < 70 && y >= 90 & y <= 160)
			{

				fire = true;
				// count picks which bullet slot BulletLogic fills; a press after the sixth, before
				// a pickup resets it, matches no slot.
				count++;
				bullet_fired = true;
			}
		}
		// Jump touch
		if(down != true && fire != true)
		{
			if(x > 0 && x < 80 && y > 260 & y < 330)
			{
				jump = true;
			}
		}

		//For Right
		if(down != true && fire != true)
		{
			if(x > 0 && x < 70 && y > 320 & y < 390)
			{
				move_bg = true;
			}
		}

	}

	/**
	 * Each flag is cleared only when the release lands inside its own button area, so a release
	 * elsewhere leaves it set; jump is not cleared here because CharactrLogic ends the jump
	 * itself.
	 */
	protected void pointerReleased(int x, int y) 
	{
		super.pointerReleased(x, y);
		//For down
		if(x >= 0 && x <= 70 && y >= 0 && y <= 80)
		{
			down = false;
		}
		//For fire
		if(x > 0 && x < 70 && y >= 90 & y <= 160)
		{
			fire = false;
		}
		//For move
		if(x > 0 && x < 70 && y > 320 & y < 390)
		{
			move_bg = false;
		}
	}
	/**
	 * The explosion is placed 10 pixels left of and 82 above the given sprite's position.
	 */
	public void addExplosion(Sprite obj)
	{
		for(int i=0; i< 1; i++)
		{
			if(!explosion[i].isVisible())
			{
				explosion[i].setFrame(0);
				explosion[i].setPosition(obj.getX()-10, obj.getY()-82);
				explosion[i].setVisible(true);
				break;
			}
		}
	}
	/**
	 * An explosion shows frame 0 on the tick it is added, moves to frame 1 on the next update and
	 * hides on the one after, unless the forced hide every 11 updates of counter cuts it short.
	 */
	public void update()
	{
		counter++;
		for(int i = 0; i< 1; i++)
		{
			if(explosion[i].isVisible())
			{
				if(explosion[i].getFrame() < 1)
				{
					explosion[i].nextFrame();
				}
				else
				{
					explosion[i].setVisible(false);
				}
			}
			if(counter % 11 == 0)
			{
				explosion[0].setVisible(false);
				counter = 0;
			}
		}
		// A rocket reaching the strip explodes, is parked off-screen, ends its flight, and opens
		// the hole at (0,150), which then scrolls with the background.
		if(rocket.collidesWith(strip, true))
		{
			System.out.println(rocket.getX()+",,,,,,,,,rocket img,,,,,,,,,,,,,"+rocket.getY());
			System.out.println(strip.getX()+",,,,,,,,,strip img,,,,,,,,,,,,,"+strip.getY());
			addExplosion(rocket);
			rocket.setPosition(500, 600);
			controlrocket = false;
			rocket_x = 165;
			holeflag = true;
			
			hole_x =  0;
			hole_y =  150;
		}
		
		// Touching the opened hole hides the player and ends the game through the same path as
		// running out of life.
		if(charctr.collidesWith(holecollision, true))
		{
			charctr.setVisible(false);
			chrctr_collision.setVisible(false);
			chrctr_down.setVisible(false);
			
			levelNo=3;
			midlet.GameOver();
		}
		
	}
	/**
	 * Loops only while the running thread is still myThread, so clearing or replacing that field
	 * in hideNotify or showNotify ends the old loop; each pass sleeps at least 10 ms.
	 */
	public void run()
	{
		while(Thread.currentThread() == myThread)
		{
			aerocounter++;
			if(aerocounter % 3 == 0)
			{
				aeroplane_y++;
			}
			if(controlrocket == true)
			{
				rocket_x--;
			}

			// hideNotify drops the sprites under the same lock, so it waits for these steps to end.
			synchronized(this)
			{
				if(Thread.currentThread() != myThread) break;
				drawAeroplaneAndRocket();
				update();
			}

			// Until this level is the screen shown, repaint() is ignored and the host's first paint of
			// the screen could run during the checks.
			if(threadFlag && isShown())
			{
				repaint();
				// The paint places the sprites, so it finishes before this tick checks collisions.
				serviceRepaints();
				synchronized(this)
				{
					if(Thread.currentThread() != myThread) break;
					CharactrLogic();
					OponentLogic();
					BulletLogic();
					Collision();
				}

			}
			else
			{
				// wait(10) releases the canvas lock while the level is not shown, letting
				// hideNotify and showNotify run, and the notify in showNotify can wake it early.
				synchronized(this) 
				{
					try 
					{
						wait(10);
					}
					catch (InterruptedException e) 
					{
						e.printStackTrace();
					}
				}

			}

			try 
			{
				Thread.sleep(10);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}	
		}
	}
	/**
	 * The plane is repositioned only while its y is between -200 and 420. Each tick it spends
	 * between 135 and 145 sets controlrocket again, but rocket_x is reset only when the flight
	 * ends. Once past 420 it restarts at a random height from -499 to 0.
	 */
	public void drawAeroplaneAndRocket()
	{
		if(aeroplane_y >= -200 && aeroplane_y <= 420)
		{
			aeroplane.setPosition(180, aeroplane_y);
			if(aeroplane_y >= 135 && aeroplane_y <= 145)
			{
				controlrocket = true;
			}		
		}
		// The rocket flies from x 165 until it strikes the strip. One that reached x 30 would also
		// rearm at 165 and stop drawing.
		if(rocket_x <= 30)
		{
			rocket_x = 165;
			controlrocket = false;
		}
		if(aeroplane_y >= 420)
		{
			int temp = (-1*(random.nextInt(500)));
			aeroplane_y = temp;
		}
	}
	/**
	 * Player shots fall 4 pixels on each tick where speed is even; speed is also advanced by
	 * Collision while the player shows the hit pose.
	 */
	private void BulletLogic()
	{
		if(speed%2==0)
		{
			for(int i=0;i<=5;i++)
			{
				q[i]+=4;
			}
		}
		speed++;

		// bullet_fire counts shots since the last refill: bullet_fired is raised once per press
		// and cleared on the same tick. After the third shot, for example, fired1 to fired3 are
		// set and the three bottom ammo icons disappear.
		if(bullet_fired==true)
		{bullet_fire++;}

		if(bullet_fire >=1)
		{fired1=true;
		bullet_fired=false;}
		if(bullet_fire >=2)
		{fired2=true;
		bullet_fired=false;}
		if(bullet_fire >=3)
		{fired3=true;
		bullet_fired=false;}
		if(bullet_fire >=4)
		{fired4=true;
		bullet_fired=false;}
		if(bullet_fire >=5)
		{fired5=true;
		bullet_fired=false;}
		if(bullet_fire >=6)
		{
			fired6=true;
			bullet_fired=false;}
		// Each new shot starts at (113,105); the sound is stopped before playing so a rapid shot
		// restarts it.
		if(fire == true)
		{

			if(count==1)
			{
				midlet.stopSound(3);
				midlet.playSound(3);
				p[0]=113;
				q[0]=105;
				bullet[0].setVisible(true);
				fire=false;
			}
			if(count==2)
			{
				midlet.stopSound(3);
				midlet.playSound(3);	
				p[1]=113;
				q[1]=105;
				bullet[1].setVisible(true);
				fire=false;
			}
			if(count==3)
			{
				midlet.stopSound(3);
				midlet.playSound(3);
				p[2]=113;
				q[2]=105;
				bullet[2].setVisible(true);
				fire=false;
			}
			if(count==4)
			{
				midlet.stopSound(3);
				midlet.playSound(3);
				p[3]=113;
				q[3]=105;
				bullet[3].setVisible(true);
				fire=false;
			}
			if(count==5)
			{
				midlet.stopSound(3);
				midlet.playSound(3);
				p[4]=113;
				q[4]=105;
				bullet[4].setVisible(true);
				fire=false;
			}
			if(count==6)
			{
				midlet.stopSound(3);
				midlet.playSound(3);	
				p[5]=113;
				q[5]=105;
				bullet[5].setVisible(true);
				fire=false;
			}
		}

		// goli_value is set by Collision when the player touches the pickup, and it is consumed
		// here on the next tick, refilling all six shots.
		if(goli_value==true)
		{
			count=0;
			bullet_fire=0;
			fired1 = false;
			fired2 = false;
			fired3 = false;
			fired4 = false;
			fired5 = false;
			fired6 = false;
			goli_value=false;
		}
	}
	/**
	 * While moving, the running frame advances every 8 ticks and wraps from 4 back to 0, so frames
	 * 0 to 3 loop. Standing uses frame 5 and a jump uses frame 2.
	 */
	private void CharactrLogic()
	{
		if((speed1%8)==0 && move_bg==true)
		{
			charctr.nextFrame();
			chrctr_collision.nextFrame();
		}
		speed1++;
		// Moving scrolls the background, the hole and the pickup up by 2 pixels per tick. The
		// background wraps at -800 to match the two copies drawn in paint, the hole is dropped
		// once it reaches -160, and the pickup is sent to 2000 after -800.
		if( move_bg == true )
		{
			y = y-2;  

			if(y <= -800)
			{
				y = 0;
			}
			hole_y = hole_y-2;  

			if(hole_y <= -160)
			{
				holeflag = false;
			}
			
			goliY=goliY-2;

			if(goliY <= -800)
			{
				goliY=2000;
			}
		}

		if(charctr.getFrame()== 4)
		{
			charctr.setFrame(0);
		}
		if(chrctr_collision.getFrame()== 4)
		{
			chrctr_collision.setFrame(0);
		}
		if(move_bg != true)
		{
			charctr.setFrame(5);
			chrctr_collision.setFrame(5);
		}
		//for jump
		if(jump == true )
		{

			charctr.setFrame(2);
			chrctr_collision.setFrame(2);
			charx++;
			y = y-2;  
			if(y <= -800)
			{
				y = 0;
			}
			hole_y = hole_y-2;  
			if(hole_y <= -160)
			{
				holeflag = false;
			}
			if(charx>=90)
			{
				jump = false;
				jumpdown=true;
			}

		}

		if(jumpdown == true )
		{

			charctr.setFrame(2);
			chrctr_collision.setFrame(2);
			charx--;
			y = y-2;  
			if(y <= -800)
			{
				y = 0;
			}
			hole_y = hole_y-2;  
			if(hole_y <= -160)
			{
				holeflag = false;
			}

			if(charx <= 35)
			{
				jumpdown = false;
				System.out.println("e777777777777777");
			}
			// Clearing jump and move_bg on every descending tick stops any walking or a second
			// jump from starting until the player lands.
			jump = false;
			move_bg = false;

		}
	}
	/**
	 * Opponents rise 2 pixels and their shots 4 pixels on each even value of speed3. Every fourth
	 * tick a random draw that is a multiple of 13 counts as a spawn event and advances both
	 * opt_value and count1.
	 */
	private void OponentLogic()
	{
		if(speed3%2==0)
		{
			for(int i=0;i<=5;i++)
			{opty[i]-=2;}

			for(int i=0;i<=5;i++)
			{q1[i]-=4;}
		}
		speed3++;

		if((speed4%8)==0)
		{	
			for(int i=0;i<=5;i++)
			{
				oponent[i].nextFrame();
				opt_collision[i].nextFrame();
				if(oponent[i].getFrame()==3)
				{
					oponent[i].setFrame(0);
				}
				if(opt_collision[i].getFrame()==3)
				{
					opt_collision[i].setFrame(0);
				}
			}
		}
		speed4++;
		if((speed5%4)==0){
			opt_creat= rand_num.next(0, 20);
			if(opt_creat%13==0)
			{
				oponent_made=true;
				opt_value++;
				fire1=true;
				count1++;
			}}
		speed5++;
		// A slot is placed on every tick while opt_value equals its trigger (1, 10, 20, 30, 40 or
		// 50), so it waits at its start y, from 450 to 1650 below the player, until the next spawn
		// event lets it rise.
		if(oponent_made==true){
			if(opt_value==1)
			{
				optx[0] = 35;
				opty[0] = 450;
				oponent[0].setVisible(true);
				opt_collision[0].setVisible(true);
			}
			if(opt_value==10)	
			{
				optx[1] = 35;
				opty[1] = 650;
				oponent[1].setVisible(true);
				opt_collision[1].setVisible(true);
			}
			if(opt_value==20)	
			{
				optx[2] = 35;
				opty[2] = 850;
				oponent[2].setVisible(true);
				opt_collision[2].setVisible(true);
			}
			if(opt_value==30)	
			{
				optx[3] = 35;
				opty[3] = 1250;
				oponent[3].setVisible(true);
				opt_collision[3].setVisible(true);
			}
			if(opt_value==40)	
			{
				optx[4] = 35;
				opty[4] = 1450;
				oponent[4].setVisible(true);
				opt_collision[4].setVisible(true);
			}
			if(opt_value==50)	
			{
				optx[5] = 35;
				opty[5] = 1650;
				oponent[5].setVisible(true);
				opt_collision[5].setVisible(true);
			}}
		// count1 is advanced and reset together with opt_value, so each slot fires from x 110, 13
		// pixels above that opponent's last painted y, on the same ticks it is placed.
		if(fire1==true){
			if(count1==1)	
			{
				p1[0]=110;
				q1[0] = oponent[0].getY()-13;
				bullet1[0].setVisible(true);
			}
			if(count1==10)	
			{
				p1[1]=110;
				q1[1] = oponent[1].getY()-13;
				bullet1[1].setVisible(true);
			}
			if(count1==20)	
			{
				p1[2]=110;
				q1[2] = oponent[2].getY()-13;
				bullet1[2].setVisible(true);
			}
			if(count1==30)	
			{
				p1[3]=110;
				q1[3] = oponent[3].getY()-13;
				bullet1[3].setVisible(true);
			}
			if(count1==40)	
			{
				p1[4]=110;
				q1[4] = oponent[4].getY()-13;
				bullet1[4].setVisible(true);
			}
			if(count1==50)	
			{
				p1[5]=110;
				q1[5] = oponent[5].getY()-13;
				bullet1[5].setVisible(true);
			}}
		// Resetting after the slot-5 trigger starts the cycle again, so the next spawn event
		// re-places slot 0.
		if(opt_value>=50)
		{
			opt_value=0;
			count1=0;
		}		
	}
	private void Collision()
	{
		// The pickup is sent to 2000, far below, so it returns only after more scrolling.
		if(charctr.collidesWith(goli, true))
		{
			goli_value=true; 
			goliY=2000;
		}
		//user collision logic
		for(int i=0;i<=5;i++)
		{
			// Hiding the touched opponent, or the enemy shot below, at once keeps one contact from
			// being counted again on later ticks, so each contact adds exactly one hit.
			if(charctr.collidesWith(opt_collision[i], true))
			{
				opt_collision[i].setVisible(false);
				oponent[i].setVisible(false);
				chrctr_colision=true;
				crctr_col1=true;
				if(crctr_col1==true)
				{
					collision++;
				}
				crctr_col1=false;
			}
		}
		if(down!=true)
		{
			for(int j=0;j<=5;j++)
			{
				if(bullet1[j].collidesWith(chrctr_collision, true))
				{
					bullet1[j].setVisible(false);	
					chrctr_colision=true;
					crctr_col1=true;
					if(crctr_col1==true)
					{
						collision++;}
					crctr_col1=false;
				}
			}}

		//Charactr COllision with Opponent Image
		if(collision >= 2)
		{one=true; crctr_col1=false;}
		if(collision >= 3)
		{two=true; crctr_col1=false;}
		if(collision >= 4)
		{thre=true; crctr_col1=false;}
		if(collision >= 5)
		{four=true; crctr_col1=false;}
		if(collision >= 6)
		{five=true; crctr_col1=false;}
		if(collision >= 7)
		{six=true; crctr_col1=false;}
		if(collision >= 8)
		{seven=true; crctr_col1=false;}
		if(collision >= 9)
		{eight=true; crctr_col1=false;}
		if(collision >= 10)
		{nine=true; crctr_col1=false;}
		if(collision >= 11)
		{ten=true; crctr_col1=false;}
		if(collision >= 12)
		{eleven=true; crctr_col1=false;}

		if(collision >= 13)
		{
			twoelve=true;
			levelNo=3;
			midlet.GameOver();
			crctr_col1=false;
		}
		//for user is UnderFire
		if(chrctr_colision==true)
		{
			if(speed%5 ==0)
			{
				chrctr_brick++;
			}
			speed++;

			System.out.println("HHHHHHHHHHHHHHHHHHHHHHHH"+chrctr_brick);
			chrctr_brinling.setVisible(true);
			chrctr_brinling.setFrame(1);
			if(chrctr_brick>=5)
			{
				chrctr_brick=0;
				chrctr_brinling.setVisible(false);
				chrctr_colision=false;
			}
		}

		// The first bullet that hits any opponent breaks the loop, so at most one kill is recorded
		// per tick; the kill also cancels that slot's enemy shot, and Enemyno reaching 15
		// completes the level.
		for(int i=0;i<=5;i++)
		{
			if(bullet[i].collidesWith(opt_collision[0], true))
			{
				dead=true;
				enemy=true;
				bullet1[0].setVisible(false);

				break;
			}

			if(bullet[i].collidesWith(opt_collision[1], true))
			{
				dead1=true;
				enemy=true;
				bullet1[1].setVisible(false);			
				break;
			}

			if(bullet[i].collidesWith(opt_collision[2], true))
			{
				dead2=true;
				enemy=true;
				bullet1[2].setVisible(false);
				break;
			}
			if(bullet[i].collidesWith(opt_collision[3], true))
			{
				dead3=true;
				enemy=true;
				bullet1[3].setVisible(false);
				break;
			}
			if(bullet[i].collidesWith(opt_collision[4], true))
			{
				dead4=true;
				enemy=true;
				bullet1[4].setVisible(false);
				break;
			}
			if(bullet[i].collidesWith(opt_collision[5], true))
			{
				dead5=true;
				enemy=true;
				bullet1[5].setVisible(false);
				break;
			}
		}
		if(enemy==true)
		{
			Enemyno++;
			enemy=false;
		}
		if(Enemyno>=15)
		{
			levelNo=3;
			midlet.LevelCom();
		}
		// for dead Opponent
		if(dead==true)
		{
			dead_opt++;
			oponent[0].setVisible(false);
			opt_collision[0].setVisible(false);
			for(int i=0;i<=5;i++){
				bullet[i].setVisible(false);}
			opt_dead[0].setVisible(true);
			if(speed2%1==0)
			{opt_dead[0].nextFrame();}
			speed2++;
			if(opt_dead[0].getFrame()>=3)
			{
				opt_dead[0].setFrame(3);
			}
			if(dead_opt>=8)
			{
				dead_opt=0;
				opt_dead[0].setVisible(false);
				dead=false;
			}
		}  
		if(dead1==true)
		{
			dead_opt1++;
			oponent[1].setVisible(false);
			opt_collision[1].setVisible(false);
			for(int i=0;i<=5;i++){
				bullet[i].setVisible(false);}
			opt_dead[1].setVisible(true);
			if(speed2%1==0)
			{opt_dead[1].nextFrame();}
			speed2++;
			if(opt_dead[1].getFrame()>=3)
			{
				opt_dead[1].setFrame(3);
			}
			if(dead_opt1>=8)
			{
				dead_opt1=0;
				opt_dead[1].setVisible(false);
				dead1=false;
			}
		}  
		if(dead2==true)
		{
			dead_opt2++;
			oponent[2].setVisible(false);
			opt_collision[2].setVisible(false);
			for(int i=0;i<=5;i++){
				bullet[i].setVisible(false);}
			opt_dead[2].setVisible(true);
			if(speed2%1==0)
			{opt_dead[2].nextFrame();}
			speed2++;
			if(opt_dead[2].getFrame()>=3)
			{
				opt_dead[2].setFrame(3);
			}
			if(dead_opt2>=8)
			{
				dead_opt2=0;
				opt_dead[2].setVisible(false);
				dead2=false;
			}
		}  
		if(dead3==true)
		{
			dead_opt3++;
			oponent[3].setVisible(false);
			opt_collision[3].setVisible(false);
			for(int i=0;i<=5;i++){
				bullet[i].setVisible(false);}
			opt_dead[3].setVisible(true);
			if(speed2%1==0)
			{opt_dead[3].nextFrame();}
			speed2++;
			if(opt_dead[3].getFrame()>=3)
			{
				opt_dead[3].setFrame(3);
			}
			if(dead_opt3>=8)
			{
				dead_opt3=0;
				opt_dead[3].setVisible(false);
				dead3=false;
			}
		}  

		if(dead4==true)
		{
			dead_opt4++;
			oponent[4].setVisible(false);
			opt_collision[4].setVisible(false);
			for(int i=0;i<=5;i++){
				bullet[i].setVisible(false);}
			opt_dead[4].setVisible(true);
			if(speed2%1==0)
			{opt_dead[4].nextFrame();}
			speed2++;
			if(opt_dead[4].getFrame()>=3)
			{
				opt_dead[4].setFrame(3);
			}
			if(dead_opt4>=8)
			{
				dead_opt4=0;
				opt_dead[4].setVisible(false);
				dead4=false;
			}
		}
		if(dead5==true)
		{
			dead_opt5++;
			oponent[5].setVisible(false);
			opt_collision[5].setVisible(false);
			for(int i=0;i<=5;i++){
				bullet[i].setVisible(false);}
			opt_dead[5].setVisible(true);
			if(speed2%1==0)
			{opt_dead[5].nextFrame();}
			speed2++;
			if(opt_dead[5].getFrame()>=3)
			{
				opt_dead[5].setFrame(3);
			}
			if(dead_opt5>=8)
			{
				dead_opt5=0;
				opt_dead[5].setVisible(false);
				dead5=false;
			}
			return;
		}

	}
}
