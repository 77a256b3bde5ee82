package com.quadevan;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashCanvas extends Canvas {

	QuadeVan midlet;
	private Image splashImage = null;
	Timer timer;
	/**
	 * Keeps paint from drawing while the canvas is hidden.
	 */
	private boolean shown;

	public SplashCanvas(QuadeVan midlet) {
		this.midlet = midlet;
		setFullScreenMode(true);
	}

	protected final void hideNotify() {
		super.hideNotify();
		shown = false;
		// The image is freed and the timer cancelled on hide; the next show loads the image again
		// and makes a new timer.
		timer.cancel();
		splashImage = null;

		System.gc();
	}

	protected final void showNotify() {
		super.showNotify();
		shown = true;

		try {

			if (null == splashImage) {
				splashImage = Image.createImage("/splash.jpg");
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// SplashTask cancels this timer and opens the menu after one second.
		timer = new Timer();
		timer.schedule(new SplashTask(this), 1000);

	}

	protected final void paint(Graphics graphics) {

		if (shown && null != splashImage) {
			graphics
					.drawImage(splashImage, getWidth() / 2, getHeight() / 2,
							Graphics.VCENTER | Graphics.HCENTER);
		}

	}

}
