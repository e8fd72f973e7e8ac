/*
 * Stores favorite items and treats profile_pic_url as their identity, so lookups, inserts and
 * toggles check that column before acting. It uses the Dao that BaseDao obtains and lists items
 * newest first by createAt.
 */
package app.cache;

import android.text.TextUtils;

import big.instagram.profile.bean.FavoriteItem;

import app.cache.base.BaseDao;

import lib.util.log.Logger;

import java.util.List;

public class FavoriteDao extends BaseDao<FavoriteItem> {
  public static FavoriteDao instance;

  public FavoriteDao() {
    super(FavoriteItem.class);
  }

  public static FavoriteDao getInstance() {
    if (instance == null) {
      synchronized (FavoriteItem.class) {
        if (instance == null) {
          instance = new FavoriteDao();
        }
      }
    }
    return instance;
  }

  /**
   * Returns false when nothing matches, and also when the Dao is missing or the query throws.
   */
  public boolean existsByPicUrl(String picUrl) {
    if (dao != null) {
      try {
        List<FavoriteItem> list = dao.queryBuilder().where()
            .eq("profile_pic_url", picUrl)
            .query();
        return list.size() > 0;
      } catch (Exception e) {
        Logger.logError(e);
      }
    }
    return false;
  }

  public List<FavoriteItem> getAll() {
    try {
      // Sorted descending on createAt; returns null rather than an empty list when the query
      // fails.
      return dao.queryBuilder().orderBy("createAt", false).query();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Returns -1 for an empty or null url and -2 when that url is already stored. Otherwise it
   * returns the row count from create, which stays 0 if the Dao is missing or the insert throws.
   */
  public int add(FavoriteItem item) {
    if (!TextUtils.isEmpty(item.profile_pic_url)) {
      if (!existsByPicUrl(item.profile_pic_url)) {
        // Only new rows get a timestamp, which gives getAll its ordering key.
        item.createAt = System.currentTimeMillis();
        int n = 0;
        if (dao != null) {
          try {
            n = dao.create(item);
          } catch (Exception e) {
            Logger.logError(e);
          }
        }
        return n;
      }
      return -2; // 存在
    }
    return -1;
  }

  /**
   * Deletes the item when it is stored, else adds it.
   */
  public void toggle(FavoriteItem item) {
    if (existsByPicUrl(item.profile_pic_url)) {
      delete(item);
    } else {
      add(item);
    }
  }
}
