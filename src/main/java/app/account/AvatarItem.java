/*
 * Mutable row model for the avatar picker, holding a drawable resource id and whether that avatar
 * is currently chosen.
 */
package app.account;

public final class AvatarItem {
    public int imageResId;
    public boolean selected;

    public AvatarItem(int imageResId, boolean selected) {
        this.imageResId = imageResId;
        this.selected = selected;
    }
}
