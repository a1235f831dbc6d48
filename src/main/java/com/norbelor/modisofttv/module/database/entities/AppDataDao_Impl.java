/*
 * Stores and reads rows of the AppData table through a RoomDatabase; each row holds a pair code,
 * an orientation, a pair-code status and two login-instruction strings. Whole-entity writes go
 * through insertion, deletion and update adapters built in the constructor, while single-column
 * writes bind arguments to reusable shared statements. Each write runs in a transaction that is
 * marked successful only after the statement returns, so an exception rolls the change back. Reads
 * map the first cursor row into a new AppData, or return null when no row matches. Every delete
 * and update except deleteAll selects rows by pairCode.
 */
package com.norbelor.modisofttv.module.database.entities;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDataDao_Impl extends AppDataDao {
  // Every statement compiles against this database, and every write is wrapped in its transaction
  // methods.
  private final RoomDatabase __db;

  // With INSERT OR REPLACE, an insert that breaks a uniqueness constraint deletes the clashing row
  // and stores the new one instead of failing.
  private final EntityInsertionAdapter<AppData> __insertionAdapterOfAppData;

  private final EntityDeletionOrUpdateAdapter<AppData> __deletionAdapterOfAppData;

  // Rewrites all five columns from the entity, matching on the entity's own pairCode; OR ABORT
  // stops the statement on a constraint violation.
  private final EntityDeletionOrUpdateAdapter<AppData> __updateAdapterOfAppData;

  // Each shared statement is compiled once and reused. Every acquire must be paired with a
  // release, or later callers cannot reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOrientation;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePairCodeStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  public AppDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppData = new EntityInsertionAdapter<AppData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `AppData` (`pairCode`,`orientation`,`pairCodeStatus`,`loginInstruction1`,`loginInstruction2`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppData value) {
        // A null pair code is bound as SQL NULL; orientation and status are primitive longs, so
        // they are always bound as numbers.
        if (value.getPairCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPairCode());
        }
        stmt.bindLong(2, value.getOrientation());
        stmt.bindLong(3, value.getPairCodeStatus());
        if (value.getLoginInstruction1() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLoginInstruction1());
        }
        if (value.getLoginInstruction2() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLoginInstruction2());
        }
      }
    };
    this.__deletionAdapterOfAppData = new EntityDeletionOrUpdateAdapter<AppData>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `AppData` WHERE `pairCode` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppData value) {
        // In SQL, NULL = NULL is not true, so an entity with a null pairCode deletes nothing and
        // the count is 0.
        if (value.getPairCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPairCode());
        }
      }
    };
    this.__updateAdapterOfAppData = new EntityDeletionOrUpdateAdapter<AppData>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `AppData` SET `pairCode` = ?,`orientation` = ?,`pairCodeStatus` = ?,`loginInstruction1` = ?,`loginInstruction2` = ? WHERE `pairCode` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppData value) {
        if (value.getPairCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPairCode());
        }
        stmt.bindLong(2, value.getOrientation());
        stmt.bindLong(3, value.getPairCodeStatus());
        if (value.getLoginInstruction1() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLoginInstruction1());
        }
        if (value.getLoginInstruction2() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLoginInstruction2());
        }
        // Placeholder 6 feeds the WHERE clause with the same pairCode written by placeholder 1, so
        // this path can rewrite a row's other columns but cannot change its key.
        if (value.getPairCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPairCode());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AppData";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrientation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE AppData SET orientation = ? WHERE pairCode = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePairCodeStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE AppData SET pairCodeStatus = ? WHERE pairCode = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE AppData SET pairCodeStatus = ?, orientation = ?, loginInstruction1 = ?, loginInstruction2 = ? WHERE pairCode = ?";
        return _query;
      }
    };
  }

  @Override
  public long insertEntity(final AppData type) {
    // Room check that rejects calls made from a coroutine context inherited from a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfAppData.insertAndReturnId(type);
      // Success is flagged only after the insert returns. If it throws, endTransaction in finally
      // rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAllEntity(final List<? extends AppData> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items are inserted in one transaction, so one failure discards them all. Row ids come
      // back in list order.
      long[] _result = __insertionAdapterOfAppData.insertAndReturnIdsArray(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteEntity(final AppData type) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the number of rows removed, 0 when no row has that pairCode.
      int _total = __deletionAdapterOfAppData.handle(type);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final List<? extends AppData> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The per-item counts are summed. For example, two items where only one exists in the table
      // gives 1.
      int _total = __deletionAdapterOfAppData.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateEntity(final AppData type) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the number of rows changed; 0 means no row carried the entity's pairCode, and
      // nothing is inserted in that case.
      int _total = __updateAdapterOfAppData.handle(type);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public boolean clearAndInsert(final AppData item) {
    // Wraps the parent class's implementation in one transaction, so anything it writes is kept
    // only if it returns normally. Transactions begun inside it nest in this one.
    __db.beginTransaction();
    try {
      boolean _result = super.clearAndInsert(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after it ends. That
    // returns it to the shared slot only once execution has finished.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Returns how many rows were deleted; an empty table gives 0.
      int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public int updateOrientation(final String pairCode, final long orientation) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrientation.acquire();
    // Arguments follow placeholder order, orientation then pairCode. For example,
    // updateOrientation("A1", 2) sets orientation 2 on row A1 and returns 1, or returns 0 if no
    // such row exists.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, orientation);
    _argIndex = 2;
    // Binding NULL here makes the WHERE clause match no row, so the call returns 0.
    if (pairCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pairCode);
    }
    __db.beginTransaction();
    try {
      int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateOrientation.release(_stmt);
    }
  }

  @Override
  public int updatePairCodeStatus(final String pairCode, final long pairCodeStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePairCodeStatus.acquire();
    int _argIndex = 1;
    // The status goes into placeholder 1 and the key into placeholder 2, the same layout as
    // updateOrientation.
    _stmt.bindLong(_argIndex, pairCodeStatus);
    _argIndex = 2;
    if (pairCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pairCode);
    }
    __db.beginTransaction();
    try {
      int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePairCodeStatus.release(_stmt);
    }
  }

  @Override
  public int update(final String pairCode, final long pairCodeStatus, final long orientation,
      final String loginInstruction1, final String loginInstruction2) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    // Placeholder order differs from parameter order: status, orientation, the two instructions,
    // and pairCode last for the WHERE clause.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, pairCodeStatus);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, orientation);
    _argIndex = 3;
    // A null instruction stores SQL NULL, overwriting any text the row held.
    if (loginInstruction1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, loginInstruction1);
    }
    _argIndex = 4;
    if (loginInstruction2 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, loginInstruction2);
    }
    _argIndex = 5;
    if (pairCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pairCode);
    }
    __db.beginTransaction();
    try {
      int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  @Override
  public AppData getAppData() {
    // No ORDER BY is given, so with several rows this returns whichever row SQLite yields first.
    final String _sql = "SELECT * FROM AppData LIMIT 1";
    // Takes a pooled query object with zero bind slots; the finally block releases it back to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once; a missing column throws instead of reading
      // the wrong field.
      final int _cursorIndexOfPairCode = CursorUtil.getColumnIndexOrThrow(_cursor, "pairCode");
      final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
      final int _cursorIndexOfPairCodeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "pairCodeStatus");
      final int _cursorIndexOfLoginInstruction1 = CursorUtil.getColumnIndexOrThrow(_cursor, "loginInstruction1");
      final int _cursorIndexOfLoginInstruction2 = CursorUtil.getColumnIndexOrThrow(_cursor, "loginInstruction2");
      final AppData _result;
      // moveToFirst is false on an empty result, so callers must handle a null return.
      if (_cursor.moveToFirst()) {
        final String _tmpPairCode;
        // getString yields null for a NULL column, which then passes to the AppData constructor
        // unchanged.
        _tmpPairCode = _cursor.getString(_cursorIndexOfPairCode);
        final long _tmpOrientation;
        _tmpOrientation = _cursor.getLong(_cursorIndexOfOrientation);
        final long _tmpPairCodeStatus;
        _tmpPairCodeStatus = _cursor.getLong(_cursorIndexOfPairCodeStatus);
        final String _tmpLoginInstruction1;
        _tmpLoginInstruction1 = _cursor.getString(_cursorIndexOfLoginInstruction1);
        final String _tmpLoginInstruction2;
        _tmpLoginInstruction2 = _cursor.getString(_cursorIndexOfLoginInstruction2);
        _result = new AppData(_tmpPairCode,_tmpOrientation,_tmpPairCodeStatus,_tmpLoginInstruction1,_tmpLoginInstruction2);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public AppData getAppData(final String pairCode) {
    // Same row mapping as the no-argument overload, narrowed to one pair code.
    final String _sql = "SELECT * FROM AppData WHERE pairCode = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null pairCode never equals any stored value in SQL, so this lookup returns null.
    if (pairCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pairCode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPairCode = CursorUtil.getColumnIndexOrThrow(_cursor, "pairCode");
      final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
      final int _cursorIndexOfPairCodeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "pairCodeStatus");
      final int _cursorIndexOfLoginInstruction1 = CursorUtil.getColumnIndexOrThrow(_cursor, "loginInstruction1");
      final int _cursorIndexOfLoginInstruction2 = CursorUtil.getColumnIndexOrThrow(_cursor, "loginInstruction2");
      final AppData _result;
      if (_cursor.moveToFirst()) {
        final String _tmpPairCode;
        _tmpPairCode = _cursor.getString(_cursorIndexOfPairCode);
        final long _tmpOrientation;
        _tmpOrientation = _cursor.getLong(_cursorIndexOfOrientation);
        final long _tmpPairCodeStatus;
        _tmpPairCodeStatus = _cursor.getLong(_cursorIndexOfPairCodeStatus);
        final String _tmpLoginInstruction1;
        _tmpLoginInstruction1 = _cursor.getString(_cursorIndexOfLoginInstruction1);
        final String _tmpLoginInstruction2;
        _tmpLoginInstruction2 = _cursor.getString(_cursorIndexOfLoginInstruction2);
        _result = new AppData(_tmpPairCode,_tmpOrientation,_tmpPairCodeStatus,_tmpLoginInstruction1,_tmpLoginInstruction2);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
