/*
 * One-shot task that cancels the logo canvas's shared timer, then asks the midlet to start the
 * splash.
 */
package com.quadevan;

import java.util.TimerTask;

public final class LogoTask extends TimerTask {

	private final LogoCanvas logoCanvas;

	public LogoTask(LogoCanvas logoCanvas) {
		this.logoCanvas = logoCanvas;

	}

	public final void run() {
		logoCanvas.timer.cancel();
		logoCanvas.midlet.startSplash();
	}
}
