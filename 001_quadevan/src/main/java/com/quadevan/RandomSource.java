package com.quadevan;

import java.util.Random;

public final class RandomSource extends Random {

	// Results range from min to max.
	public final int nextInt(int min, int max) {
		int num;
		do {
			// next(7) yields 0 to 127. Draws outside min to max are rejected, so max must be at
			// least min and at most 127, or the loop never ends.
			num = super.next(7);
		} while (num < min || num > max);
		return num;

	}

}
