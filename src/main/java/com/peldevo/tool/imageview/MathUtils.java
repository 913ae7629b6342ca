/*
 * Base-2 logarithm helpers that scan powers of two, plus clamps for int, float and long.
 */
package com.peldevo.tool.imageview;

public class MathUtils {

	//判断x是属于2的几次方   36的话返回6
    public static int ceilLog2(float x) {
        int r = 0;
        for (r = 0; r < 31; r++) {
            // Stops at the first power of two that reaches x; if none up to 2^30 does, the loop
            // ends with r at 31.
            if ((1 << r) >= x)
                break;
        }
        return r;
    }

    //判断x是属于2的几次方   36的话返回5
    public static int floorLog2(float x) {
        int r = 0;
        for (r = 0; r < 31; r++) {
            // For x below 1 the loop breaks at r = 0, so the result is -1.
            if ((1 << r) > x)
                break;
        }
        return r - 1;
    }

    public static int clamp(int x, int min, int max) {
        return (x > max) ? max : ((x < min) ? min : x);
    }

    public static float clamp(float x, float min, float max) {
        return (x > max) ? max : ((x < min) ? min : x);
    }

    public static long clamp(long x, long min, long max) {
        return (x > max) ? max : ((x < min) ? min : x);
    }


}
