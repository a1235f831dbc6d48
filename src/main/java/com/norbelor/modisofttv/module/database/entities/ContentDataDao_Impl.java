/*
 * Stores ContentData rows in the ContentData SQLite table through Room and reads them back. The
 * constructor builds five statement holders on one RoomDatabase. Three are adapters for insert,
 * delete and update, and each maps a ContentData's getters onto positional SQL parameters; the
 * other two are reusable shared statements. The three Date fields cross the database as nullable
 * epoch longs through one shared DateConverter. Each write method opens a transaction, runs one
 * statement or adapter, marks success and ends the transaction in finally, so an exception rolls
 * the change back. The two read methods run a SELECT, find column positions by name and rebuild
 * each row through the ContentData constructor.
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

import com.norbelor.modisofttv.module.database.converters.DateConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Every adapter and shared statement below is created against the same __db, so they take part in
 * the transactions that the methods here open on it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ContentDataDao_Impl extends ContentDataDao {
  // Database handle whose beginTransaction and endTransaction pair brackets every write below; it
  // is also handed to each adapter and shared statement.
  private final RoomDatabase __db;

  // An upsert: INSERT OR REPLACE means a row that clashes on a unique constraint is removed and
  // the new row written, instead of the insert failing.
  private final EntityInsertionAdapter<ContentData> __insertionAdapterOfContentData;

  // Matches on rowId only, so every other field of the passed entity is ignored.
  private final EntityDeletionOrUpdateAdapter<ContentData> __deletionAdapterOfContentData;

  // Rewrites all thirteen columns of the row whose rowId equals the entity's own rowId.
  private final EntityDeletionOrUpdateAdapter<ContentData> __updateAdapterOfContentData;

  // Compiled once and reused; each caller must release it after use so the next call can acquire
  // it again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLastChangedOn;

  // Shared by all bind and read code so every Date column is converted the same way; a null Long
  // result is stored as SQL NULL.
  private final DateConverter __dateConverter = new DateConverter();

  public ContentDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContentData = new EntityInsertionAdapter<ContentData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ContentData` (`playListId`,`rowId`,`playListStartDate`,`playListEndDate`,`contentId`,`templateURL`,`daysForDisplay`,`displayDuration`,`enumType`,`contentType`,`fileType`,`timeRange`,`lastChangedOn`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Parameter positions must follow the column order in createQuery: position 3 is
      // playListStartDate and position 13 is lastChangedOn. Reordering one list without the other
      // writes values into the wrong columns.
      @Override
      public void bind(SupportSQLiteStatement stmt, ContentData value) {
        stmt.bindLong(1, value.getPlayListId());
        stmt.bindLong(2, value.getRowId());
        // A null Long goes through bindNull, because passing it to bindLong would unbox it and
        // throw NullPointerException.
        Long _tmp;
        _tmp = __dateConverter.toTimestamp(value.getPlayListStartDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        Long _tmp_1;
        _tmp_1 = __dateConverter.toTimestamp(value.getPlayListEndDate());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        // contentId, displayDuration and enumType are bound as primitive longs, so rows written
        // here never hold NULL in those columns.
        stmt.bindLong(5, value.getContentId());
        // A null string becomes SQL NULL, which getString returns as null when the row is read
        // back.
        if (value.getTemplateURL() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTemplateURL());
        }
        if (value.getDaysForDisplay() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDaysForDisplay());
        }
        stmt.bindLong(8, value.getDisplayDuration());
        stmt.bindLong(9, value.getEnumType());
        if (value.getContentType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getContentType());
        }
        if (value.getFileType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFileType());
        }
        if (value.getTimeRange() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTimeRange());
        }
        final Long _tmp_2;
        _tmp_2 = __dateConverter.toTimestamp(value.getLastChangedOn());
        if (_tmp_2 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_2);
        }
      }
    };
    this.__deletionAdapterOfContentData = new EntityDeletionOrUpdateAdapter<ContentData>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ContentData` WHERE `rowId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContentData value) {
        // Only rowId is bound, matching the single placeholder in the DELETE.
        stmt.bindLong(1, value.getRowId());
      }
    };
    this.__updateAdapterOfContentData = new EntityDeletionOrUpdateAdapter<ContentData>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: a constraint violation aborts this statement and throws, and the exception
        // rolls back the transaction opened in updateEntity.
        return "UPDATE OR ABORT `ContentData` SET `playListId` = ?,`rowId` = ?,`playListStartDate` = ?,`playListEndDate` = ?,`contentId` = ?,`templateURL` = ?,`daysForDisplay` = ?,`displayDuration` = ?,`enumType` = ?,`contentType` = ?,`fileType` = ?,`timeRange` = ?,`lastChangedOn` = ? WHERE `rowId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContentData value) {
        stmt.bindLong(1, value.getPlayListId());
        // rowId is bound both as a SET value here and as the WHERE key at position 14, so the row
        // keeps its rowId. An entity whose rowId was changed matches the row holding the new
        // value, not the old one.
        stmt.bindLong(2, value.getRowId());
        Long _tmp;
        _tmp = __dateConverter.toTimestamp(value.getPlayListStartDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        Long _tmp_1;
        _tmp_1 = __dateConverter.toTimestamp(value.getPlayListEndDate());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        stmt.bindLong(5, value.getContentId());
        if (value.getTemplateURL() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTemplateURL());
        }
        if (value.getDaysForDisplay() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDaysForDisplay());
        }
        stmt.bindLong(8, value.getDisplayDuration());
        stmt.bindLong(9, value.getEnumType());
        if (value.getContentType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getContentType());
        }
        if (value.getFileType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFileType());
        }
        if (value.getTimeRange() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTimeRange());
        }
        final Long _tmp_2;
        _tmp_2 = __dateConverter.toTimestamp(value.getLastChangedOn());
        if (_tmp_2 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_2);
        }
        // Fills the only placeholder in the WHERE clause.
        stmt.bindLong(14, value.getRowId());
      }
    };
    // Unfiltered, so it removes every ContentData row.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ContentData";
        return _query;
      }
    };
    // Parameter 1 is the new timestamp and parameter 2 is the rowId to match.
    this.__preparedStmtOfUpdateLastChangedOn = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ContentData SET lastChangedOn = ? WHERE rowId = ?";
        return _query;
      }
    };
  }

  @Override
  public long insertEntity(final ContentData type) {
    // Room's check that rejects this blocking call when it is made from inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the written row; on a REPLACE it is the id of the replacement
      // row.
      final long _result = __insertionAdapterOfContentData.insertAndReturnId(type);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAllEntity(final List<? extends ContentData> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items go in one transaction, so either all are written or, on an exception, none are.
      // The ids come back in list order, and an empty list gives an empty array.
      final long[] _result = __insertionAdapterOfContentData.insertAndReturnIdsArray(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteEntity(final ContentData type) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, which is 0 when no row carries that rowId.
      final int _total = __deletionAdapterOfContentData.handle(type);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final List<? extends ContentData> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple adds up the rows deleted per item: for two entities of which one exists, it
      // returns 1. An empty list returns 0.
      final int _total = __deletionAdapterOfContentData.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateEntity(final ContentData type) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns 0 when no row has the entity's rowId; the update never inserts a missing row.
      final int _total = __updateAdapterOfContentData.handle(type);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public boolean clearAndInsert(final List<ContentData> items) {
    // Unlike the other writes, this has no suspending-transaction check. The inherited
    // clearAndInsert runs inside this transaction, so the work it does through __db commits
    // together or, if it throws, rolls back together. Its boolean result is passed through
    // unchanged.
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
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back to its holder even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of rows deleted, which is 0 for an empty table.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public int updateLastChangedOn(final long rowId, final Date lastChangedOn) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastChangedOn.acquire();
    int _argIndex = 1;
    final Long _tmp;
    // If the converter returns null for the date, the column is set to SQL NULL rather than
    // keeping its old value.
    _tmp = __dateConverter.toTimestamp(lastChangedOn);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    // Both values are bound before the transaction begins; only executeUpdateDelete runs inside
    // it. The result counts the rows whose rowId matched.
    _stmt.bindLong(_argIndex, rowId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLastChangedOn.release(_stmt);
    }
  }

  @Override
  public List<ContentData> getContentData() {
    final String _sql = "SELECT * FROM ContentData";
    // A pooled query object with zero bind arguments. It is released in finally together with the
    // cursor, so both are freed even when mapping a row throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop. getColumnIndexOrThrow throws
      // if a column is absent, so a table missing any of these thirteen columns fails here and not
      // inside the loop.
      final int _cursorIndexOfPlayListId = CursorUtil.getColumnIndexOrThrow(_cursor, "playListId");
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
      final int _cursorIndexOfPlayListStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "playListStartDate");
      final int _cursorIndexOfPlayListEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "playListEndDate");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
      final int _cursorIndexOfTemplateURL = CursorUtil.getColumnIndexOrThrow(_cursor, "templateURL");
      final int _cursorIndexOfDaysForDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "daysForDisplay");
      final int _cursorIndexOfDisplayDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "displayDuration");
      final int _cursorIndexOfEnumType = CursorUtil.getColumnIndexOrThrow(_cursor, "enumType");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
      final int _cursorIndexOfTimeRange = CursorUtil.getColumnIndexOrThrow(_cursor, "timeRange");
      final int _cursorIndexOfLastChangedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangedOn");
      // The capacity is preset to the row count; an empty table gives an empty list, never null.
      final List<ContentData> _result = new ArrayList<ContentData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ContentData _item;
        final long _tmpPlayListId;
        _tmpPlayListId = _cursor.getLong(_cursorIndexOfPlayListId);
        final long _tmpRowId;
        _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
        final Date _tmpPlayListStartDate;
        final Long _tmp;
        // Date columns are checked with isNull first, so SQL NULL reaches the converter as null
        // instead of being read as a number.
        if (_cursor.isNull(_cursorIndexOfPlayListStartDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfPlayListStartDate);
        }
        _tmpPlayListStartDate = __dateConverter.fromTimestamp(_tmp);
        final Date _tmpPlayListEndDate;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPlayListEndDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfPlayListEndDate);
        }
        _tmpPlayListEndDate = __dateConverter.fromTimestamp(_tmp_1);
        final long _tmpContentId;
        _tmpContentId = _cursor.getLong(_cursorIndexOfContentId);
        final String _tmpTemplateURL;
        _tmpTemplateURL = _cursor.getString(_cursorIndexOfTemplateURL);
        final String _tmpDaysForDisplay;
        _tmpDaysForDisplay = _cursor.getString(_cursorIndexOfDaysForDisplay);
        final long _tmpDisplayDuration;
        _tmpDisplayDuration = _cursor.getLong(_cursorIndexOfDisplayDuration);
        final long _tmpEnumType;
        _tmpEnumType = _cursor.getLong(_cursorIndexOfEnumType);
        final String _tmpContentType;
        _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
        final String _tmpFileType;
        _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        final String _tmpTimeRange;
        _tmpTimeRange = _cursor.getString(_cursorIndexOfTimeRange);
        final Date _tmpLastChangedOn;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfLastChangedOn)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfLastChangedOn);
        }
        _tmpLastChangedOn = __dateConverter.fromTimestamp(_tmp_2);
        // Arguments follow the ContentData constructor's parameter order. Several of them are long
        // or String, so swapping two of the same type would still compile but put values in the
        // wrong fields.
        _item = new ContentData(_tmpPlayListId,_tmpRowId,_tmpPlayListStartDate,_tmpPlayListEndDate,_tmpContentId,_tmpTemplateURL,_tmpDaysForDisplay,_tmpDisplayDuration,_tmpEnumType,_tmpContentType,_tmpFileType,_tmpTimeRange,_tmpLastChangedOn);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ContentData> getContentData(final long playListId) {
    final String _sql = "SELECT * FROM ContentData WHERE playListId =?";
    // Has one bind argument, for the playListId placeholder. Row mapping below matches the
    // unfiltered getContentData, and the list is empty when no row has that playListId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, playListId);
    __db.assertNotSuspendingTransaction();
    // The cursor and pooled statement are both closed and released in the finally block below,
    // whatever the loop does.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPlayListId = CursorUtil.getColumnIndexOrThrow(_cursor, "playListId");
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
      final int _cursorIndexOfPlayListStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "playListStartDate");
      final int _cursorIndexOfPlayListEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "playListEndDate");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
      final int _cursorIndexOfTemplateURL = CursorUtil.getColumnIndexOrThrow(_cursor, "templateURL");
      final int _cursorIndexOfDaysForDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "daysForDisplay");
      final int _cursorIndexOfDisplayDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "displayDuration");
      final int _cursorIndexOfEnumType = CursorUtil.getColumnIndexOrThrow(_cursor, "enumType");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
      final int _cursorIndexOfTimeRange = CursorUtil.getColumnIndexOrThrow(_cursor, "timeRange");
      final int _cursorIndexOfLastChangedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangedOn");
      final List<ContentData> _result = new ArrayList<ContentData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ContentData _item;
        final long _tmpPlayListId;
        _tmpPlayListId = _cursor.getLong(_cursorIndexOfPlayListId);
        final long _tmpRowId;
        _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
        final Date _tmpPlayListStartDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfPlayListStartDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfPlayListStartDate);
        }
        _tmpPlayListStartDate = __dateConverter.fromTimestamp(_tmp);
        final Date _tmpPlayListEndDate;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPlayListEndDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfPlayListEndDate);
        }
        _tmpPlayListEndDate = __dateConverter.fromTimestamp(_tmp_1);
        final long _tmpContentId;
        _tmpContentId = _cursor.getLong(_cursorIndexOfContentId);
        final String _tmpTemplateURL;
        _tmpTemplateURL = _cursor.getString(_cursorIndexOfTemplateURL);
        final String _tmpDaysForDisplay;
        _tmpDaysForDisplay = _cursor.getString(_cursorIndexOfDaysForDisplay);
        final long _tmpDisplayDuration;
        _tmpDisplayDuration = _cursor.getLong(_cursorIndexOfDisplayDuration);
        final long _tmpEnumType;
        _tmpEnumType = _cursor.getLong(_cursorIndexOfEnumType);
        final String _tmpContentType;
        _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
        final String _tmpFileType;
        _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        final String _tmpTimeRange;
        _tmpTimeRange = _cursor.getString(_cursorIndexOfTimeRange);
        final Date _tmpLastChangedOn;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfLastChangedOn)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfLastChangedOn);
        }
        _tmpLastChangedOn = __dateConverter.fromTimestamp(_tmp_2);
        // Uses the same constructor argument order as the unfiltered read; a change there must be
        // made in both places.
        _item = new ContentData(_tmpPlayListId,_tmpRowId,_tmpPlayListStartDate,_tmpPlayListEndDate,_tmpContentId,_tmpTemplateURL,_tmpDaysForDisplay,_tmpDisplayDuration,_tmpEnumType,_tmpContentType,_tmpFileType,_tmpTimeRange,_tmpLastChangedOn);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
