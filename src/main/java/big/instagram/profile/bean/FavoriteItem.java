/*
 * InstaUser with a selection flag that has no database annotation.
 */
package big.instagram.profile.bean;

public class FavoriteItem extends InstaUser {
    public boolean isSelect = false;
}
