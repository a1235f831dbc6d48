/*
 * Stores PlayList rows (playId, listName, description) in the PlayList table through Room and
 * reads them back. The constructor builds insert, delete and update adapters and one shared
 * delete-all statement on a single RoomDatabase. Each write method wraps its call in a transaction
 * that ends in finally, so a failed write is rolled back. getPlayLists selects every row and
 * rebuilds each through the PlayList constructor.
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

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PlayListDao_Impl extends PlayListDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PlayList> __insertionAdapterOfPlayList;

  private final EntityDeletionOrUpdateAdapter<PlayList> __deletionAdapterOfPlayList;

  private final EntityDeletionOrUpdateAdapter<PlayList> __updateAdapterOfPlayList;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PlayListDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlayList = new EntityInsertionAdapter<PlayList>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a conflicting row be replaced rather than fail the insert. The three
        // placeholders follow the column list: playId, listName, description.
        return "INSERT OR REPLACE INTO `PlayList` (`playId`,`listName`,`description`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlayList value) {
        stmt.bindLong(1, value.getPlayId());
        // A null string is bound as SQL NULL, so getString returns null for it when it is read
        // back.
        if (value.getListName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getListName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
      }
    };
    this.__deletionAdapterOfPlayList = new EntityDeletionOrUpdateAdapter<PlayList>(__db) {
      @Override
      public String createQuery() {
        // Matches on playId alone; the entity's other fields do not affect which row goes.
        return "DELETE FROM `PlayList` WHERE `playId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlayList value) {
        stmt.bindLong(1, value.getPlayId());
      }
    };
    this.__updateAdapterOfPlayList = new EntityDeletionOrUpdateAdapter<PlayList>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `PlayList` SET `playId` = ?,`listName` = ?,`description` = ? WHERE `playId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlayList value) {
        // playId is bound at position 1 for SET and at 4 for WHERE, so the update keeps the row's
        // playId and targets the row with the entity's current playId.
        stmt.bindLong(1, value.getPlayId());
        if (value.getListName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getListName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        stmt.bindLong(4, value.getPlayId());
      }
    };
    // Removes every PlayList row. It is compiled once and reused across deleteAll calls.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PlayList";
        return _query;
      }
    };
  }

  @Override
  public long insertEntity(final PlayList type) {
    // Rejects this blocking call when it is made from inside a suspending transaction. Returns the
    // row id of the written row.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfPlayList.insertAndReturnId(type);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAllEntity(final List<? extends PlayList> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction covers the whole list; the ids come back in list order.
      final long[] _result = __insertionAdapterOfPlayList.insertAndReturnIdsArray(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteEntity(final PlayList type) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the number of rows deleted, which is 0 when no row has that playId.
      final int _total = __deletionAdapterOfPlayList.handle(type);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final List<? extends PlayList> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Adds up the rows deleted per item; an empty list returns 0.
      final int _total = __deletionAdapterOfPlayList.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateEntity(final PlayList type) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns 0 when no row matches; nothing is inserted in that case.
      final int _total = __updateAdapterOfPlayList.handle(type);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public boolean clearAndInsert(final List<PlayList> items) {
    // The inherited clearAndInsert runs inside this transaction, so its work commits or rolls back
    // as one unit. There is no suspending-transaction check here.
    __db.beginTransaction();
    try {
      boolean _result = super.clearAndInsert(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Released in finally after endTransaction, so the statement goes back to its holder even on
    // failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<PlayList> getPlayLists() {
    final String _sql = "SELECT * FROM PlayList";
    // A pooled query with zero arguments, released in finally together with the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are found once by name; a missing column throws here, before any row is
      // read.
      final int _cursorIndexOfPlayId = CursorUtil.getColumnIndexOrThrow(_cursor, "playId");
      final int _cursorIndexOfListName = CursorUtil.getColumnIndexOrThrow(_cursor, "listName");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      // An empty table yields an empty list, never null.
      final List<PlayList> _result = new ArrayList<PlayList>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PlayList _item;
        final long _tmpPlayId;
        _tmpPlayId = _cursor.getLong(_cursorIndexOfPlayId);
        final String _tmpListName;
        _tmpListName = _cursor.getString(_cursorIndexOfListName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        // Arguments are in constructor order: playId, listName, description.
        _item = new PlayList(_tmpPlayId,_tmpListName,_tmpDescription);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
