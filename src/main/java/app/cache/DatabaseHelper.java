/*
 * Opens the app's SQLite database through ORMLite as a lazily built singleton and hands out Daos
 * for its entity classes. It caches each Dao by simple class name, so repeated getDao calls return
 * the same object. First creation and every upgrade only create the InstaUser and FavoriteItem
 * tables when they are missing, so existing rows survive a version bump.
 */
package app.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import big.instagram.profile.AppApplication;
import big.instagram.profile.bean.FavoriteItem;
import big.instagram.profile.bean.InstaUser;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import lib.util.log.Logger;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

  /**
   * Volatile so that the double-checked locking in getInstance publishes a fully constructed
   * helper to other threads.
   */
  public static volatile DatabaseHelper instance;

  public Map<String, Dao> daoMap = new HashMap<>();

  public DatabaseHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int databaseVersion) {
    super(context, databaseName, factory, databaseVersion);
  }

  public static DatabaseHelper getInstance() {
    if (instance == null) {
      synchronized (DatabaseHelper.class) {
        if (instance == null) {
          instance = new DatabaseHelper(AppApplication.getAppContext(), "ins_profile", null, 4);

        }
      }
    }
    return instance;
  }

  @Override
  public void close() {
    super.close();
    // Clearing the singleton lets the next getInstance call open a new helper instead of returning
    // this closed one.
    instance = null;
    daoMap.clear();
    daoMap = null;
  }

  @Override
  public synchronized Dao getDao(Class c) throws SQLException {

    Dao dao = null;

    String className = c.getSimpleName();

    if (daoMap.containsKey(className)) {
      dao = (Dao) daoMap.get(className);
    }

    if (dao == null) {
      dao = super.getDao(c);
      daoMap.put(className, dao);
    }

    return dao;
  }

  @Override
  public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
    // Creation reuses the upgrade path, and the version numbers passed to it are ignored there.
    onUpgrade(database, connectionSource, 0, 0);
  }

  @Override
  public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    try {
      TableUtils.createTableIfNotExists(connectionSource, InstaUser.class);
      TableUtils.createTableIfNotExists(connectionSource, FavoriteItem.class);
    } catch (Exception e) {
      Logger.logError(e);
    }
  }
}
