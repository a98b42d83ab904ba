/*
 * Provides the Room database with one table, `DBCountForCMA`, keyed by the text column `cdCMA`.
 * `createOpenHelper` wraps a schema-version-1 delegate in a `RoomOpenHelper`: the delegate creates
 * or drops the table and forwards lifecycle events to registered callbacks. On open it checks the
 * existing table against the expected shape. `createInvalidationTracker` watches only that table,
 * and `countsDao` lazily builds one shared `CountsForCMADao_Impl` over this database.
 */
package org.vp.android.agentapp.dataModule.db;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so that the double-checked lock in `countsDao` publishes a fully built DAO to other
   * threads.
   */
  private volatile CountsForCMADao _countsForCMADao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version that `RoomOpenHelper` compares with the stored database version
    // to decide between create, migrate or open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // `cdCMA` is the only NOT NULL column and the primary key; the other eight columns are
        // nullable text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DBCountForCMA` (`cdCMA` TEXT NOT NULL, `SL1` TEXT, `SL2` TEXT, `SL3` TEXT, `SL4` TEXT, `active` TEXT, `contract` TEXT, `offmarket` TEXT, `sold` TEXT, PRIMARY KEY(`cdCMA`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id makes this one row that is overwritten, holding the identity hash that
        // `RoomOpenHelper` checks on later opens.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a7d200b6afc81209731216426c4a935b')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used for destructive migration: the table is dropped and the callbacks are told, so the
        // rows are lost.
        _db.execSQL("DROP TABLE IF EXISTS `DBCountForCMA`");
        // `mCallbacks` is null when no callbacks were registered, so each loop guards against it.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database handle and invalidation tracker are set up before the callbacks run, so a
        // callback that queries sees a ready database.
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
        // Room's sync triggers for FTS tables are dropped before a migration changes the schema.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The expected columns for `DBCountForCMA` are built here: `cdCMA` is not null with
        // primary-key position 1, and the rest have position 0 and allow null.
        final HashMap<String, TableInfo.Column> _columnsDBCountForCMA = new HashMap<String, TableInfo.Column>(9);
        _columnsDBCountForCMA.put("cdCMA", new TableInfo.Column("cdCMA", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBCountForCMA.put("SL1", new TableInfo.Column("SL1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBCountForCMA.put("SL2", new TableInfo.Column("SL2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBCountForCMA.put("SL3", new TableInfo.Column("SL3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBCountForCMA.put("SL4", new TableInfo.Column("SL4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBCountForCMA.put("active", new TableInfo.Column("active", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBCountForCMA.put("contract", new TableInfo.Column("contract", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBCountForCMA.put("offmarket", new TableInfo.Column("offmarket", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBCountForCMA.put("sold", new TableInfo.Column("sold", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDBCountForCMA = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDBCountForCMA = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDBCountForCMA = new TableInfo("DBCountForCMA", _columnsDBCountForCMA, _foreignKeysDBCountForCMA, _indicesDBCountForCMA);
        final TableInfo _existingDBCountForCMA = TableInfo.read(_db, "DBCountForCMA");
        // Any difference from the table read from disk makes the result invalid and the open
        // fails. That includes a missing or extra column, a type change, or a nullability change.
        // The message shows both the expected and the found layouts.
        if (!_infoDBCountForCMA.equals(_existingDBCountForCMA)) {
          return new RoomOpenHelper.ValidationResult(false, "DBCountForCMA(org.vp.android.agentapp.dataModule.db.DBCountForCMA).\n"
                  + " Expected:\n" + _infoDBCountForCMA + "\n"
                  + " Found:\n" + _existingDBCountForCMA);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a7d200b6afc81209731216426c4a935b", "f7b581fe24e657d8428d1af552df10d6");
    // The file name comes from the caller's configuration; a null name gives an in-memory database
    // under `SupportSQLiteOpenHelper`.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so changes are tracked on the single named table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DBCountForCMA");
  }

  @Override
  public void clearAllTables() {
    // This blocks on disk work, so calling it on the main thread is refused.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a transaction so it commits as one step.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `DBCountForCMA`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint is run. `VACUUM` only runs when no outer
      // transaction is still open, because SQLite refuses `VACUUM` inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO declares no type converters, so it maps to an empty list.
    _typeConvertersMap.put(CountsForCMADao.class, CountsForCMADao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs or auto-migrations exist, so both sets are empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public CountsForCMADao countsDao() {
    // The fast path skips locking once the DAO exists, and the second null check inside the lock
    // stops two threads from each building one.
    if (_countsForCMADao != null) {
      return _countsForCMADao;
    } else {
      synchronized(this) {
        if(_countsForCMADao == null) {
          _countsForCMADao = new CountsForCMADao_Impl(this);
        }
        return _countsForCMADao;
      }
    }
  }
}
