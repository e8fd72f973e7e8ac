/*
 * Base for each entity Dao: it fetches the ORMLite Dao from the DatabaseHelper singleton and wraps
 * deletes so that errors are logged instead of thrown.
 */
package app.cache.base;

import app.cache.DatabaseHelper;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import lib.util.log.Logger;

public abstract class BaseDao<T> {
  public Dao<T, Integer> dao = null;

  public BaseDao(Class<T> clazz) {
    try {
      dao = DatabaseHelper.getInstance().getDao(clazz);
    } catch (Exception e) {
      Logger.logError(e);
      // A null dao turns every method here into a no-op that returns its fallback value.
      dao = null;
    }
  }

  public int deleteById(int id) {
    Logger.log("delete single shortcut id=" + id);
    if (dao != null) {
      try {
        return dao.deleteById(id);
      } catch (Exception e) {
        Logger.logError(e);
      }
    }
    // -1 signals no Dao or a failed delete, unlike delete, which returns 0.
    return -1;
  }

  public int delete(T item) {
    if (dao != null) {
      try {
        return dao.delete(item);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return 0;
  }

  public void deleteAll() {
    Logger.log("delete all shortcut");
    if (dao != null) {
      try {
        DeleteBuilder<T, Integer> deleteBuilder = dao.deleteBuilder();
        deleteBuilder.delete();
      } catch (Exception e) {
        Logger.logError(e);
      }
    }
  }
}
