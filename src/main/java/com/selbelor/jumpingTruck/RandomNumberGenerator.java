package com.selbelor.jumpingTruck;

import java.util.Random;

public class RandomNumberGenerator {

    private static Random mRandom = new Random();

    /**
     * @return a random number from aMin to aMax, both included
     */
    public static int GetRandomNumber(int aMin, int aMax) {
        // Adding 1 keeps aMax reachable: 3 to 5 gives nextInt(3), so 3, 4 or 5.
        return aMin + mRandom.nextInt(aMax - aMin + 1);
    }
}
