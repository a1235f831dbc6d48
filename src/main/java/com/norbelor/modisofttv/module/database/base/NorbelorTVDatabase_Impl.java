/*
 * Implements NorbelorTVDatabase for Room's runtime. It creates, validates and drops the AppData,
 * PlayList and ContentData tables, builds the SQLite open helper, tracks table changes and hands
 * out the DAOs. Room calls createOpenHelper and createInvalidationTracker while it builds the
 * database, and the open callbacks fire later as SQLite creates, migrates or opens the file.
 * onOpen stores the live connection and starts change tracking, which observers of queries depend
 * on. After that, callers use clearAllTables and the three DAO getters, and each getter creates
 * its DAO once and shares it.
 */
package com.norbelor.modisofttv.module.database.base;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.norbelor.modisofttv.module.database.entities.AppDataDao;
import com.norbelor.modisofttv.module.database.entities.AppDataDao_Impl;
import com.norbelor.modisofttv.module.database.entities.ContentDataDao;
import com.norbelor.modisofttv.module.database.entities.ContentDataDao_Impl;
import com.norbelor.modisofttv.module.database.entities.PlayListDao;
import com.norbelor.modisofttv.module.database.entities.PlayListDao_Impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NorbelorTVDatabase_Impl extends NorbelorTVDatabase {
  // The field is volatile so that a thread that sees a non-null reference also sees a fully built
  // DAO.
  private volatile AppDataDao _appDataDao;

  private volatile PlayListDao _playListDao;

  private volatile ContentDataDao _contentDataDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version, and it must match the @Database annotation or Room treats the
    // file as needing a migration.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column names, types and NOT NULL flags here must agree with onValidateSchema below. A
        // difference makes the schema check fail after a migration.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AppData` (`pairCode` TEXT NOT NULL, `orientation` INTEGER NOT NULL, `pairCodeStatus` INTEGER NOT NULL, `loginInstruction1` TEXT NOT NULL, `loginInstruction2` TEXT NOT NULL, PRIMARY KEY(`pairCode`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PlayList` (`playId` INTEGER NOT NULL, `listName` TEXT NOT NULL, `description` TEXT NOT NULL, PRIMARY KEY(`playId`))");
        // playListStartDate, playListEndDate and lastChangedOn are the only columns in ContentData
        // that accept NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ContentData` (`playListId` INTEGER NOT NULL, `rowId` INTEGER NOT NULL, `playListStartDate` INTEGER, `playListEndDate` INTEGER, `contentId` INTEGER NOT NULL, `templateURL` TEXT NOT NULL, `daysForDisplay` TEXT NOT NULL, `displayDuration` INTEGER NOT NULL, `enumType` INTEGER NOT NULL, `contentType` TEXT NOT NULL, `fileType` TEXT NOT NULL, `timeRange` TEXT NOT NULL, `lastChangedOn` INTEGER, PRIMARY KEY(`rowId`))");
        // room_master_table keeps the schema's identity hash. On each later open, Room compares it
        // with the hash passed to RoomOpenHelper below, and a mismatch stops the open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '17a296ad0646ef60ac93e1b74d0354c2')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // This runs during a destructive migration, before the tables are created again, so every
        // stored row is lost. Registered callbacks are told afterwards.
        _db.execSQL("DROP TABLE IF EXISTS `AppData`");
        _db.execSQL("DROP TABLE IF EXISTS `PlayList`");
        _db.execSQL("DROP TABLE IF EXISTS `ContentData`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // This fires only for a brand-new database file, after createAllTables, and forwards to
        // any callbacks that were added on the builder.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The order matters: the connection is stored, change tracking starts on it, and only then
        // are callbacks told, so they see a database that is ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Room removes its full-text sync triggers before migrating, and this schema defines no
        // full-text tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column holds the name, SQL type, NOT NULL flag, primary-key position (1 for the key
        // column, 0 otherwise) and default value (none). The whole map is compared with
        // TableInfo.read, which reads the table as it exists in the file.
        final HashMap<String, TableInfo.Column> _columnsAppData = new HashMap<String, TableInfo.Column>(5);
        _columnsAppData.put("pairCode", new TableInfo.Column("pairCode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppData.put("orientation", new TableInfo.Column("orientation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppData.put("pairCodeStatus", new TableInfo.Column("pairCodeStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppData.put("loginInstruction1", new TableInfo.Column("loginInstruction1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppData.put("loginInstruction2", new TableInfo.Column("loginInstruction2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppData = new TableInfo("AppData", _columnsAppData, _foreignKeysAppData, _indicesAppData);
        final TableInfo _existingAppData = TableInfo.read(_db, "AppData");
        // The first table that does not match returns a failed result whose message shows both the
        // expected and the found definitions. Tables after it are not checked.
        if (! _infoAppData.equals(_existingAppData)) {
          return new RoomOpenHelper.ValidationResult(false, "AppData(com.norbelor.modisofttv.module.database.entities.AppData).\n"
                  + " Expected:\n" + _infoAppData + "\n"
                  + " Found:\n" + _existingAppData);
        }
        final HashMap<String, TableInfo.Column> _columnsPlayList = new HashMap<String, TableInfo.Column>(3);
        _columnsPlayList.put("playId", new TableInfo.Column("playId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayList.put("listName", new TableInfo.Column("listName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayList.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlayList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlayList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlayList = new TableInfo("PlayList", _columnsPlayList, _foreignKeysPlayList, _indicesPlayList);
        final TableInfo _existingPlayList = TableInfo.read(_db, "PlayList");
        if (! _infoPlayList.equals(_existingPlayList)) {
          return new RoomOpenHelper.ValidationResult(false, "PlayList(com.norbelor.modisofttv.module.database.entities.PlayList).\n"
                  + " Expected:\n" + _infoPlayList + "\n"
                  + " Found:\n" + _existingPlayList);
        }
        final HashMap<String, TableInfo.Column> _columnsContentData = new HashMap<String, TableInfo.Column>(13);
        _columnsContentData.put("playListId", new TableInfo.Column("playListId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentData.put("rowId", new TableInfo.Column("rowId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // false means the column is nullable, which matches the CREATE statement for
        // playListStartDate.
        _columnsContentData.put("playListStartDate", new TableInfo.Column("playListStartDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentData.put("playListEndDate", new TableInfo.Column("playListEndDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentData.put("contentId", new TableInfo.Column("contentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentData.put("templateURL", new TableInfo.Column("templateURL", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentData.put("daysForDisplay", new TableInfo.Column("daysForDisplay", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentData.put("displayDuration", new TableInfo.Column("displayDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentData.put("enumType", new TableInfo.Column("enumType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentData.put("contentType", new TableInfo.Column("contentType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentData.put("fileType", new TableInfo.Column("fileType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentData.put("timeRange", new TableInfo.Column("timeRange", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentData.put("lastChangedOn", new TableInfo.Column("lastChangedOn", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContentData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContentData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContentData = new TableInfo("ContentData", _columnsContentData, _foreignKeysContentData, _indicesContentData);
        final TableInfo _existingContentData = TableInfo.read(_db, "ContentData");
        if (! _infoContentData.equals(_existingContentData)) {
          return new RoomOpenHelper.ValidationResult(false, "ContentData(com.norbelor.modisofttv.module.database.entities.ContentData).\n"
                  + " Expected:\n" + _infoContentData + "\n"
                  + " Found:\n" + _existingContentData);
        }
        // Reached only when all three tables match their expected definitions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "17a296ad0646ef60ac93e1b74d0354c2", "3c3dfd9e1e46826c0cf4379b060247ff");
    // The helper opens the file named in the configuration, which is "NorbelorTV.db" from the
    // builder, and uses the callback above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder configuration, so the SQLite implementation behind the
    // helper is chosen there.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables and no views. Writes to the three listed tables are what notify
    // observers of queries on them.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AppData","PlayList","ContentData");
  }

  @Override
  public void clearAllTables() {
    // This throws when called on the main thread unless the builder allowed main-thread queries,
    // because the deletes and VACUUM block on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes share one transaction, so either every table is emptied or none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `AppData`");
      _db.execSQL("DELETE FROM `PlayList`");
      _db.execSQL("DELETE FROM `ContentData`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the logged pages into the main
      // file, and then VACUUM shrinks it. SQLite rejects VACUUM inside a transaction, so it is
      // skipped when the caller still holds one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO maps to an empty list, so none of them needs a converter instance supplied through
    // the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AppDataDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(PlayListDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ContentDataDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // The set is empty and no auto-migrations are returned, so any version change relies on the
    // builder's migration settings.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public AppDataDao appDataDao() {
    // The lock is taken only on first use: the read outside it serves later calls, and the check
    // inside it stops two threads from each building a DAO.
    if (_appDataDao != null) {
      return _appDataDao;
    } else {
      synchronized(this) {
        if(_appDataDao == null) {
          _appDataDao = new AppDataDao_Impl(this);
        }
        return _appDataDao;
      }
    }
  }

  @Override
  public PlayListDao playListDao() {
    if (_playListDao != null) {
      return _playListDao;
    } else {
      synchronized(this) {
        if(_playListDao == null) {
          _playListDao = new PlayListDao_Impl(this);
        }
        return _playListDao;
      }
    }
  }

  @Override
  public ContentDataDao contentDataDao() {
    if (_contentDataDao != null) {
      return _contentDataDao;
    } else {
      synchronized(this) {
        if(_contentDataDao == null) {
          _contentDataDao = new ContentDataDao_Impl(this);
        }
        return _contentDataDao;
      }
    }
  }
}
