/*
 * Names the loading spinner's rotation animation; the private constructor prevents instances.
 */
package com.galdevik.tvmarket;

/**
 * Animation resources that the code reads by name; each points at the animation in the resource table.
 */
public final class AnimIds {
    public static final int spinnerRotate = R.anim.video_loading_rotate;

    private AnimIds() {
    }
}
