/*
 * Draws 7 random bits (0 to 127) and retries until the value falls within low..high, so callers
 * need 0 <= low <= high <= 127.
 */
package com.quadevan;

import java.util.Random;

public class RandomNum extends Random{
	
	public int next(int low, int high)
	{
		int maskBitCnt = 	7; // values 0..127
		int result = super.next(maskBitCnt);
		while (result < low || result > high)
		{
			result = super.next(maskBitCnt);
			
		}
	    return result;
	}

}
