/*
 * One-shot task that cancels the splash canvas's timer, then has the midlet start the menu.
 */
package com.quadevan;

import java.util.TimerTask;

final class SplashTask extends TimerTask {

	private final SplashCanvas canvas;

	SplashTask(SplashCanvas canvas) {
		this.canvas = canvas;

	}

	public final void run() {
		canvas.timer.cancel();
		canvas.midlet.startMenu();
	}

}
