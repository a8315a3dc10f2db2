/*
 * Names the my-game badges, default icons and focus frame, plus the classify page dots; the
 * private constructor prevents instances.
 */
package com.galdevik.tvmarket;

/**
 * Drawable resources that the code reads by name; each points at the drawable in the resource table.
 */
public final class Drawables {
    /**
     * One badge per download state: default, downloading, install, paused and pending.
     */
    public static final int badge_default = R.drawable.mygame_badge_default;
    public static final int badge_downloading = R.drawable.mygame_badge_downloading;
    public static final int badge_install = R.drawable.mygame_badge_install;
    public static final int badge_paused = R.drawable.mygame_badge_paused;
    public static final int badge_pending = R.drawable.mygame_badge_pending;
    public static final int default_apk_icon = R.drawable.mygame_default_apk_icon;
    public static final int default_game_icon = R.drawable.mygame_default_game_icon;
    public static final int focus_frame = R.drawable.mygame_focus_frame;
    /**
     * Two dots for the classify pages, normal and selected.
     */
    public static final int page_dot_normal = R.drawable.classify_page_dot_normal;
    public static final int page_dot_selected = R.drawable.classify_page_dot_selected;

    private Drawables() {
    }
}
