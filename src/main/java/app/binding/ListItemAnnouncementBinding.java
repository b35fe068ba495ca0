/*
 * Keeps one announcement list row's views (root, date, image, title and "more" label) in public
 * final fields set once by the constructor.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of list_item_announcement: date, image, title and the "more" label.
 */
public final class ListItemAnnouncementBinding {
    public final LinearLayout root;
    public final TextView dateTime;
    public final ImageView announcementIV;
    public final TextView title;
    public final TextView moreTV;

    /**
     * dateTime, title and moreTV are all TextViews, so their argument order alone decides which
     * text goes where.
     */
    public ListItemAnnouncementBinding(LinearLayout root, TextView dateTime, ImageView announcementIV, TextView title, TextView moreTV) {
        this.root = root;
        this.dateTime = dateTime;
        this.announcementIV = announcementIV;
        this.title = title;
        this.moreTV = moreTV;
    }
}
