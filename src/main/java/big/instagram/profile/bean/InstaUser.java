/*
 * User record persisted with ORMLite, with a database-generated id kept apart from the pk value.
 */
package big.instagram.profile.bean;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class InstaUser implements Serializable {

    @DatabaseField
    public boolean is_private = false;

    @DatabaseField
    public boolean is_verified = false;

    @DatabaseField
    public String full_name; // 用户昵称
    @DatabaseField(generatedId = true)
    public int id;

    @DatabaseField
    public long pk;

    @DatabaseField
    public String profile_pic_id;

    @DatabaseField
    public String profile_pic_url; // 头像地址

    @DatabaseField
    public String username; // 用户账号

    @DatabaseField
    public long createAt;

    /**
     * Copies every field except id and createAt, so the favorite starts with id 0 and createAt 0.
     * For example, a user with pk 42 and id 7 yields a favorite with pk 42 and id 0.
     */
    public FavoriteItem toFavoriteItem() {
        FavoriteItem favoriteItem = new FavoriteItem();
        favoriteItem.is_private = this.is_private;
        favoriteItem.is_verified = this.is_verified;
        favoriteItem.pk = this.pk;
        favoriteItem.profile_pic_id = this.profile_pic_id;
        favoriteItem.profile_pic_url = this.profile_pic_url;
        favoriteItem.username = this.username;
        favoriteItem.full_name = this.full_name;
        return favoriteItem;
    }
}
