/*
 * Stores InstaUser records with profile_pic_url as a uniqueness key and lists them newest first.
 * Its add method does the same duplicate check, timestamping and return codes as FavoriteDao.add,
 * with the lookup written inline.
 */
package app.cache;

import android.text.TextUtils;

import big.instagram.profile.bean.InstaUser;

import app.cache.base.BaseDao;

import lib.util.log.Logger;

import java.util.List;

public class UserDao extends BaseDao<InstaUser> {
  public static UserDao instance;

  public UserDao() {
    super(InstaUser.class);
  }

  public static UserDao getInstance() {
    if (instance == null) {
      synchronized (InstaUser.class) {
        if (instance == null) {
          instance = new UserDao();
        }
      }
    }
    return instance;
  }

  public int add(InstaUser instaUser) {
    if (!TextUtils.isEmpty(instaUser.profile_pic_url)) {
      String url = instaUser.profile_pic_url;

      // Stays false if the lookup throws, so an error counts as no match and the insert is still
      // attempted.
      boolean exists = false;
      if (dao != null) {
        try {
          List<InstaUser> list = dao.queryBuilder().where()
              .eq("profile_pic_url", url)
              .query();
          exists = list.size() > 0;
        } catch (Exception e) {
          Logger.logError(e);
        }
      }

      if (!exists) {
        instaUser.createAt = System.currentTimeMillis();
        int n = 0;
        if (dao != null) {
          try {
            n = dao.create(instaUser);
          } catch (Exception e) {
            Logger.logError(e);
          }
        }
        // This is 1 after a successful create and 0 when the Dao is absent or create throws; -2
        // below marks a duplicate and -1 an empty url.
        return n;
      }
      return -2; // 存在
    }
    return -1;
  }

  public List<InstaUser> getAll() {
    try {
      return dao.queryBuilder().orderBy("createAt", false).query();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

}
