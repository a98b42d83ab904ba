/*
 * Implements `CountsForCMADao` against `DBCountForCMA`. Insert and delete statement adapters are
 * built once in the constructor and reused. `insertAll` and `delete` take a Kotlin `Continuation`
 * and run their statement inside a transaction through `CoroutinesRoom.execute`. `getByCMA` is a
 * blocking query that maps each cursor row, by column name, back into a `DBCountForCMA`.
 */
package org.vp.android.agentapp.dataModule.db;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CountsForCMADao_Impl implements CountsForCMADao {
  // The same database instance backs both adapters and all transactions here.
  private final RoomDatabase __db;

  // Its statement is compiled once and rebound for each entity inserted.
  private final EntityInsertionAdapter<DBCountForCMA> __insertionAdapterOfDBCountForCMA;

  private final EntityDeletionOrUpdateAdapter<DBCountForCMA> __deletionAdapterOfDBCountForCMA;

  public CountsForCMADao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The bind positions 1 to 9 follow the column order listed in this adapter's `INSERT`
    // statement, so both must change together.
    this.__insertionAdapterOfDBCountForCMA = new EntityInsertionAdapter<DBCountForCMA>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement stmt, DBCountForCMA value) {
        // A row with a null cdCMA, which the NOT NULL key rejects, makes the insert fail with a
        // constraint error.
        if (value.getCdCMA() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCdCMA());
        }
        // The nullable columns store SQL NULL when the getter returns null, rather than an empty
        // string.
        if (value.getSL1() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSL1());
        }
        if (value.getSL2() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSL2());
        }
        if (value.getSL3() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSL3());
        }
        if (value.getSL4() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSL4());
        }
        if (value.getActive() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getActive());
        }
        if (value.getContract() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getContract());
        }
        if (value.getOffmarket() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getOffmarket());
        }
        if (value.getSold() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSold());
        }
      }

      @Override
      protected String createQuery() {
        // OR REPLACE overwrites an existing cdCMA row with the new values for that key.
        return "INSERT OR REPLACE INTO `DBCountForCMA` (`cdCMA`,`SL1`,`SL2`,`SL3`,`SL4`,`active`,`contract`,`offmarket`,`sold`) VALUES (?,?,?,?,?,?,?,?,?)";
      }
    };
    // Deletion matches on the primary key only, so only `cdCMA` is bound.
    this.__deletionAdapterOfDBCountForCMA = new EntityDeletionOrUpdateAdapter<DBCountForCMA>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement stmt, DBCountForCMA value) {
        if (value.getCdCMA() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCdCMA());
        }
      }

      @Override
      protected String createQuery() {
        // A `cdCMA` that matches no row deletes nothing and raises no error.
        return "DELETE FROM `DBCountForCMA` WHERE `cdCMA` = ?";
      }
    };
  }

  @Override
  public Object insertAll(final DBCountForCMA[] counts,
      Continuation<? super Unit> $completion) {
    // With `true` as the transaction flag, Room runs the `Callable` on its transaction executor.
    // The `Continuation` argument and the `Object` return let Kotlin callers await it as a suspend
    // function.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // All rows of the array go in one transaction. If any insert throws before it is marked
        // successful, `endTransaction` rolls back every row, and an empty array commits nothing.
        __db.beginTransaction();
        try {
          __insertionAdapterOfDBCountForCMA.insert(counts);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final DBCountForCMA count, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // `handle` reports how many rows it deleted; that count is discarded here.
          __deletionAdapterOfDBCountForCMA.handle(count);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public List<DBCountForCMA> getByCMA(final String cdCMA) {
    // Equality on the primary key means at most one row comes back. A null `cdCMA` binds NULL, and
    // `= NULL` matches nothing in SQL, so the list is empty.
    final String _sql = "SELECT * FROM DBCountForCMA where cdCMA = ?";
    // The query object comes from a shared pool and must be released, which the `finally` block
    // does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (cdCMA == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cdCMA);
    }
    // The call fails if made from inside a suspending transaction, where this blocking query could
    // deadlock.
    __db.assertNotSuspendingTransaction();
    // The `false` and `null` arguments mean the cursor is not copied and no cancellation signal is
    // passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name before the loop, and a missing column throws
      // instead of reading the wrong data.
      final int _cursorIndexOfCdCMA = CursorUtil.getColumnIndexOrThrow(_cursor, "cdCMA");
      final int _cursorIndexOfSL1 = CursorUtil.getColumnIndexOrThrow(_cursor, "SL1");
      final int _cursorIndexOfSL2 = CursorUtil.getColumnIndexOrThrow(_cursor, "SL2");
      final int _cursorIndexOfSL3 = CursorUtil.getColumnIndexOrThrow(_cursor, "SL3");
      final int _cursorIndexOfSL4 = CursorUtil.getColumnIndexOrThrow(_cursor, "SL4");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfContract = CursorUtil.getColumnIndexOrThrow(_cursor, "contract");
      final int _cursorIndexOfOffmarket = CursorUtil.getColumnIndexOrThrow(_cursor, "offmarket");
      final int _cursorIndexOfSold = CursorUtil.getColumnIndexOrThrow(_cursor, "sold");
      // The list is sized to the cursor's row count so it does not grow while filling.
      final List<DBCountForCMA> _result = new ArrayList<DBCountForCMA>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBCountForCMA _item;
        final String _tmpCdCMA;
        // SQL NULL is kept as Java null by checking `isNull` before reading each column.
        if (_cursor.isNull(_cursorIndexOfCdCMA)) {
          _tmpCdCMA = null;
        } else {
          _tmpCdCMA = _cursor.getString(_cursorIndexOfCdCMA);
        }
        final String _tmpSL1;
        if (_cursor.isNull(_cursorIndexOfSL1)) {
          _tmpSL1 = null;
        } else {
          _tmpSL1 = _cursor.getString(_cursorIndexOfSL1);
        }
        final String _tmpSL2;
        if (_cursor.isNull(_cursorIndexOfSL2)) {
          _tmpSL2 = null;
        } else {
          _tmpSL2 = _cursor.getString(_cursorIndexOfSL2);
        }
        final String _tmpSL3;
        if (_cursor.isNull(_cursorIndexOfSL3)) {
          _tmpSL3 = null;
        } else {
          _tmpSL3 = _cursor.getString(_cursorIndexOfSL3);
        }
        final String _tmpSL4;
        if (_cursor.isNull(_cursorIndexOfSL4)) {
          _tmpSL4 = null;
        } else {
          _tmpSL4 = _cursor.getString(_cursorIndexOfSL4);
        }
        final String _tmpActive;
        if (_cursor.isNull(_cursorIndexOfActive)) {
          _tmpActive = null;
        } else {
          _tmpActive = _cursor.getString(_cursorIndexOfActive);
        }
        final String _tmpContract;
        if (_cursor.isNull(_cursorIndexOfContract)) {
          _tmpContract = null;
        } else {
          _tmpContract = _cursor.getString(_cursorIndexOfContract);
        }
        final String _tmpOffmarket;
        if (_cursor.isNull(_cursorIndexOfOffmarket)) {
          _tmpOffmarket = null;
        } else {
          _tmpOffmarket = _cursor.getString(_cursorIndexOfOffmarket);
        }
        final String _tmpSold;
        if (_cursor.isNull(_cursorIndexOfSold)) {
          _tmpSold = null;
        } else {
          _tmpSold = _cursor.getString(_cursorIndexOfSold);
        }
        // The constructor arguments must stay in the table's column order, because each value is
        // passed by position.
        _item = new DBCountForCMA(_tmpCdCMA,_tmpSL1,_tmpSL2,_tmpSL3,_tmpSL4,_tmpActive,_tmpContract,_tmpOffmarket,_tmpSold);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even when reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  // This returns no converters; `AppDatabase_Impl.getRequiredTypeConverters` registers this list
  // for the DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
