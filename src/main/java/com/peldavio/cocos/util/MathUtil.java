/*
 * Supplies random integers from one lazily created shared Random instance that is kept in a public
 * static field.
 */
package com.peldavio.cocos.util;

import java.util.Random;

/**
 * <p>
 * 数学工具类
 * </p>
 */
public class MathUtil {

	public static Random random = null;

	/**
	 * 随机数生成，随机数为[0,seed)
	 * 
	 * @param seed
	 *            上限
	 */
	public static int rand(int seed) {
		if (random == null) {
			random = new Random();
		}

		// floorMod keeps the result in [0, seed) even when nextInt is negative; a seed of 0 throws
		// ArithmeticException.
		return Math.floorMod(random.nextInt(), seed);
	}

	public static int arc4random() {
		// Yields a value in [0, Integer.MAX_VALUE - 1].
		return rand(Integer.MAX_VALUE);
	}

}
