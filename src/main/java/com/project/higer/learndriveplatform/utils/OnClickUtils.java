package com.project.higer.learndriveplatform.utils;

/**
 * Tells a repeated tap from a first one.
 */
public class OnClickUtils {
    private static final long GAP = 1000;
    /**
     * This is static, so it is shared by every caller. It is separate from SystemUtils' own
     * timestamp.
     */
    private static long lastClick;

    /** True when the last tap was less than GAP ago; such a tap is not counted as the new last one. */
    public static boolean isOnDoubleClick() {
        long now = System.currentTimeMillis();
        // A repeat does not move lastClick. With taps at 0, 600 and 1100 ms, the 600 tap is a
        // repeat and the 1100 tap counts.
        if (now - lastClick < GAP) return true;
        lastClick = now;
        return false;
    }
}
