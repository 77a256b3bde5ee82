/*
 * Shows a full-screen logo, centered, for about one second, then hands control on. Each show loads
 * the image if needed and schedules a LogoTask on a fresh Timer for 1000 ms. That task calls the
 * midlet's startSplash. The timer field is shared with the task, which cancels it when it fires.
 */
package com.quadevan;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class LogoCanvas extends Canvas {

	private Image logoImage = null;
	Timer timer;
	QuadeVan midlet;

	public LogoCanvas(QuadeVan midlet) {
		this.midlet = midlet;
		setFullScreenMode(true);
	}

	/**
	 * The logo is dropped and the timer cancelled while hidden. showNotify loads it again and
	 * makes a new timer.
	 */
	protected final void hideNotify() {
		super.hideNotify();
		timer.cancel();
		logoImage = null;
		System.gc();
	}

	protected final void showNotify() {
		super.showNotify();
		try {
			if (null == logoImage) {
				logoImage = Image.createImage("/mapps_lab_logo.png");

			}

		} catch (Exception ex) {
			// If loading fails, paint draws nothing, but the timer below still moves on after one
			// second.
			ex.printStackTrace();
		}

		// A cancelled Timer cannot schedule again, so each show needs a new one.
		timer = new Timer();
		timer.schedule(new LogoTask(this), 1000);

	}

	protected final void paint(Graphics graphics) {
		if (null != logoImage) {
			graphics.drawImage(logoImage, getWidth() / 2,
					getHeight() / 2, Graphics.VCENTER | Graphics.HCENTER);

		}

	}

}
