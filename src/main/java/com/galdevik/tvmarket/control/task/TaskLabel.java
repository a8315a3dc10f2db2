/*
 * Immutable label for a task row's horizontal list, holding a title, a subtitle, a style and a
 * highlighted flag. TaskListAdapter sizes the title from the style and shows an icon only when the
 * label is highlighted.
 */
package com.galdevik.tvmarket.control.task;

public final class TaskLabel {

    private int style;
    private boolean highlighted;
    private String title;
    private String subtitle;

    public TaskLabel(String title, String subtitle, int style, boolean highlighted) {
        this.title = title;
        this.subtitle = subtitle;
        // The passed style is ignored; labels always use style 1.
        this.style = 1;
        this.highlighted = highlighted;
    }

    public final String getTitle() {
        return title;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final int getStyle() {
        return style;
    }

    public final boolean isHighlighted() {
        return highlighted;
    }
}
