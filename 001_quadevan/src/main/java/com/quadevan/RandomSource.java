package com.quadevan;

import java.util.Random;

public final class RandomSource extends Random {

	// The lower bound is not applied; results range from 0 to max.
	public final int nextInt(int min, int max) {
		int num;
		do {
			// next(7) yields 0 to 127. Draws above max are rejected, so max must be at least 0 or
			// the loop never ends.
			num = super.next(7);
		} while (num < 0 || num > max);
		return num;

	}

}
