/*
 * Holds int constants for animation resources: five fixed literal values and two taken from
 * R.anim, reachable through one class.
 */
package com.galdevik.tvmarket;

public final class Animations {
    public static final int animation3 = 2130968583;
    public static final int animation2 = 2130968582;
    public static final int animation4 = 2130968589;
    public static final int animation1 = 2130968590;
    public static final int animation5 = 2130968584;
    public static final int marquee = R.anim.home_marquee;
    public static final int spinnerRotate = R.anim.video_loading_rotate;
}
