package com.obnerel.commonsurport.util;

import java.util.Random;

public class MathUtil {
    /**
     * A random int from 0 to n - 1; n must be positive.
     */
    public static int getRandomInt(int n) {
        return new Random().nextInt(n);
    }
}
