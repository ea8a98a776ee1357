/*
 * Stores, deletes and reads chat messages in the SQLite table message_table through Room, mapping
 * rows to MessageEntity and, in one joined query, to SingleChatsInfo. Writes go through an INSERT
 * OR REPLACE adapter or through delete statements. Each write runs in its own transaction that
 * only commits when the statement finishes without throwing. Reads come in two kinds. The
 * synchronous lookups return one entity or null. The LiveData queries hand a Callable to the
 * database's invalidation tracker, which runs it again whenever a table it watches changes. All
 * four statement helpers are built once in the constructor and shared by every call on the
 * instance.
 */
package com.belredex.allysian.data.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belredex.allysian.data.db.relation.SingleChatsInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * All fields are final and set in the constructor. The three SharedSQLiteStatement helpers reuse
 * one compiled statement while it is free, and compile an extra one when another caller is holding
 * it, so concurrent callers never share a bound statement.
 */
@SuppressWarnings("unchecked")
public final class MessagesDao_Impl implements MessagesDao {
  /**
   * The database every method uses: for its transactions, for the DBUtil queries, and for the
   * invalidation tracker behind the LiveData methods.
   */
  private final RoomDatabase db;

  /**
   * Writes MessageEntity rows with INSERT OR REPLACE. A row whose primary key or a unique column
   * clashes with an existing row replaces that row instead of failing the insert.
   */
  private final EntityInsertionAdapter<MessageEntity> __insertionAdapterOfMessageEntity;

  /**
   * Takes no arguments and empties message_table whenever deleteAll runs it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Has one placeholder for to_user, which deleteMessageByUserId binds before each run.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteMessageByUserId;

  /**
   * Has one placeholder for group_id. Both deleteMessageByChannelId and removeMessageByChannelId
   * acquire this same helper.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteMessageByChannelId;

  /**
   * Creates the adapter and the shared statements without touching the database. Each one calls
   * createQuery and compiles its SQL only when it is first acquired or used.
   */
  public MessagesDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfMessageEntity = new EntityInsertionAdapter<MessageEntity>(__db) {
      @Override
      public String createQuery() {
        // The 18 column names and the 18 placeholders must stay in the same order as the bind
        // indices below. Index 1 is created_at_time, index 10 is group_id and index 18 is status,
        // so reordering one side without the other writes values into the wrong columns.
        return "INSERT OR REPLACE INTO `message_table` (`created_at_time`,`to_user`,`message`,`key`,`user_key`,`is_sent`,`is_delivered`,`message_type`,`contact_ids`,`group_id`,`message_time`,`client_group_id`,`message_id`,`is_read`,`conversation_id`,`topic_id`,`content_type`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageEntity value) {
        // A null creation time binds NULL, which the readers get back as null because getString
        // returns null for a NULL column.
        if (value.getCreatedAtTime() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCreatedAtTime());
        }
        if (value.getTo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTo());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMessage());
        }
        if (value.getKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getKey());
        }
        if (value.getUserKey() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUserKey());
        }
        // Booleans are stored as integers. For example, isSent() true binds 1 at index 6 and false
        // binds 0; the readers turn any nonzero value back into true.
        final int _tmp;
        _tmp = value.isSent() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isDelivered() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        // message_type may be absent. A null type binds NULL, so the readers can tell it apart
        // from a stored value of 0.
        if (value.getType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getType());
        }
        // contact_ids is bound as a single string exactly as the entity holds it; this code does
        // not split or join it.
        if (value.getContactIds() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getContactIds());
        }
        // group_id and message_time are bound without a null check. queryOneToOneConversation
        // selects rows with group_id 0, and the group methods select rows by their group_id value.
        stmt.bindLong(10, value.getGroupId());
        stmt.bindLong(11, value.getSentMessageTimeAtServer());
        if (value.getClientGroupId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getClientGroupId());
        }
        if (value.getMessageId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMessageId());
        }
        // is_read is stored as 0 or 1, which is what getUnreadMessages filters on with is_read =
        // 0.
        final int _tmp_2;
        _tmp_2 = value.isRead() ? 1 : 0;
        stmt.bindLong(14, _tmp_2);
        // conversation_id is nullable and binds NULL when absent. The readers check isNull so that
        // NULL comes back as null rather than 0.
        if (value.getConversationId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getConversationId());
        }
        if (value.getTopicId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTopicId());
        }
        // content_type and status are bound without a null check, so they are always stored as
        // numbers.
        stmt.bindLong(17, value.getContentType());
        stmt.bindLong(18, value.getStatus());
      }
    };
    // This statement has no WHERE clause, so each run removes every message row.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM message_table";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMessageByUserId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A NULL argument matches no row, because to_user = NULL is never true in SQL.
        final String _query = "DELETE FROM message_table WHERE `to_user` = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMessageByChannelId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row in one group, with no limit on how many rows match.
        final String _query = "DELETE FROM message_table WHERE `group_id` = ?";
        return _query;
      }
    };
  }

  /**
   * Upserts one message inside its own transaction. If insert throws, setTransactionSuccessful is
   * skipped and endTransaction rolls the write back.
   */
  @Override
  public void insertMessage(final MessageEntity message) {
    // This Room check throws when a suspending transaction is registered for the calling context
    // but the current thread is not inside it. Every synchronous method here runs it before
    // touching the database.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // The adapter compiles or reuses its statement, binds the entity and executes the insert.
      // The row is only committed once setTransactionSuccessful is reached.
      __insertionAdapterOfMessageEntity.insert(message);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Upserts the whole list in one transaction, so either every row is stored or, if one insert
   * throws, none are. Two entries with the same key replace each other in list order, so the later
   * entry is the one kept.
   */
  @Override
  public void insertMessageList(final List<MessageEntity> chats) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // The adapter reuses one statement for all elements, rebinding it per entity. An empty list
      // inserts nothing and still commits.
      __insertionAdapterOfMessageEntity.insert(chats);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Acquires the shared statement before the transaction and releases it after endTransaction. The
   * statement is returned to the helper even when the delete throws.
   */
  @Override
  public void deleteAll() {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, but this method ignores it and
      // returns nothing.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Deletes every message whose to_user equals recieverId. Rows are matched only by to_user, so
   * group and one-to-one rows with that value are removed alike.
   */
  @Override
  public void deleteMessageByUserId(final String recieverId) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessageByUserId.acquire();
    // Binding happens before beginTransaction. A null id binds NULL and so deletes nothing, since
    // to_user = NULL is never true.
    if (recieverId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, recieverId);
    }
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      // Releasing in finally lets the next caller reuse the compiled statement. Bound arguments
      // are rebound on the next acquire, so stale values do not leak into later calls.
      __preparedStmtOfDeleteMessageByUserId.release(_stmt);
    }
  }

  /**
   * Deletes every row whose group_id equals channelId. A null channelId binds NULL and removes
   * nothing.
   */
  @Override
  public void deleteMessageByChannelId(final Integer channelId) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessageByChannelId.acquire();
    if (channelId == null) {
      _stmt.bindNull(1);
    } else {
      // Unboxes the Integer and widens it to a long. For example, channelId 7 deletes the rows
      // with group_id 7.
      _stmt.bindLong(1, channelId);
    }
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfDeleteMessageByChannelId.release(_stmt);
    }
  }

  /**
   * Runs the same shared delete with the same binding and transaction steps as
   * deleteMessageByChannelId, so both methods remove exactly the same rows for a given id.
   */
  @Override
  public void removeMessageByChannelId(final Integer channelId) {
    db.assertNotSuspendingTransaction();
    // Acquiring the helper used by deleteMessageByChannelId is allowed even at the same moment,
    // because acquire compiles a separate statement if the cached one is in use.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessageByChannelId.acquire();
    if (channelId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, channelId);
    }
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfDeleteMessageByChannelId.release(_stmt);
    }
  }

  /**
   * Returns LiveData over every message row. No SQL runs in this method itself. The Callable runs
   * when the LiveData has an active observer, and again each time message_table is invalidated.
   */
  @Override
  public LiveData<List<MessageEntity>> queryAllMessages() {
    final String _sql = "SELECT * FROM message_table";
    // The query is acquired once here and reused for every rerun. It is released only from the
    // Callable's finalize, so it stays held for as long as the LiveData object lives.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only message_table is watched. The false argument means each run of the Callable is not
    // wrapped in a transaction.
    return db.getInvalidationTracker().createLiveData(new String[]{"message_table"}, false, new Callable<List<MessageEntity>>() {
      @Override
      public List<MessageEntity> call() throws Exception {
        // The false flag tells DBUtil not to copy the cursor into memory first, and the null means
        // no cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Column indices are looked up by name once per run, not once per row.
          // getColumnIndexOrThrow throws if a name is missing from the result, so these names must
          // match message_table's columns or every run fails.
          final int _cursorIndexOfCreatedAtTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at_time");
          final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to_user");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "user_key");
          final int _cursorIndexOfIsSent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sent");
          final int _cursorIndexOfIsDelivered = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delivered");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_type");
          final int _cursorIndexOfContactIds = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_ids");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfSentMessageTimeAtServer = CursorUtil.getColumnIndexOrThrow(_cursor, "message_time");
          final int _cursorIndexOfClientGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_group_id");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
          final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_id");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          // The list is presized to the row count. An empty table yields an empty list, never
          // null.
          final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MessageEntity _item;
            _item = new MessageEntity();
            final String _tmpCreatedAtTime;
            // String columns are read without an isNull check because getString returns null for
            // SQL NULL, so null fields survive a write and read round trip.
            _tmpCreatedAtTime = _cursor.getString(_cursorIndexOfCreatedAtTime);
            _item.setCreatedAtTime(_tmpCreatedAtTime);
            final String _tmpTo;
            _tmpTo = _cursor.getString(_cursorIndexOfTo);
            _item.setTo(_tmpTo);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            _item.setMessage(_tmpMessage);
            final String _tmpKey;
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
            _item.setKey(_tmpKey);
            final String _tmpUserKey;
            _tmpUserKey = _cursor.getString(_cursorIndexOfUserKey);
            _item.setUserKey(_tmpUserKey);
            // Any nonzero integer reads as true. For example, a stored 1 gives isSent true and a
            // stored 0 gives false.
            final boolean _tmpSent;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSent);
            _tmpSent = _tmp != 0;
            _item.setSent(_tmpSent);
            final boolean _tmpIsDelivered;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDelivered);
            _tmpIsDelivered = _tmp_1 != 0;
            _item.setDelivered(_tmpIsDelivered);
            final Short _tmpType;
            // message_type is tested with isNull first. Without that, getShort would turn NULL
            // into 0 and a missing type would look like type 0.
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getShort(_cursorIndexOfType);
            }
            _item.setType(_tmpType);
            final String _tmpContactIds;
            _tmpContactIds = _cursor.getString(_cursorIndexOfContactIds);
            _item.setContactIds(_tmpContactIds);
            // group_id and message_time are read as plain longs with no isNull check, so a NULL in
            // either column would come back as 0.
            final long _tmpGroupId;
            _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
            _item.setGroupId(_tmpGroupId);
            final long _tmpSentMessageTimeAtServer;
            _tmpSentMessageTimeAtServer = _cursor.getLong(_cursorIndexOfSentMessageTimeAtServer);
            _item.setSentMessageTimeAtServer(_tmpSentMessageTimeAtServer);
            final String _tmpClientGroupId;
            _tmpClientGroupId = _cursor.getString(_cursorIndexOfClientGroupId);
            _item.setClientGroupId(_tmpClientGroupId);
            final String _tmpMessageId;
            _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
            _item.setMessageId(_tmpMessageId);
            final boolean _tmpIsRead;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsRead);
            _tmpIsRead = _tmp_2 != 0;
            _item.setRead(_tmpIsRead);
            // conversation_id keeps the difference between NULL and a number, matching the
            // nullable binding in the adapter.
            final Integer _tmpConversationId;
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _tmpConversationId = null;
            } else {
              _tmpConversationId = _cursor.getInt(_cursorIndexOfConversationId);
            }
            _item.setConversationId(_tmpConversationId);
            final String _tmpTopicId;
            _tmpTopicId = _cursor.getString(_cursorIndexOfTopicId);
            _item.setTopicId(_tmpTopicId);
            // content_type and status are read as shorts with no null check, the counterpart of
            // their unchecked bindings.
            final short _tmpContentType;
            _tmpContentType = _cursor.getShort(_cursorIndexOfContentType);
            _item.setContentType(_tmpContentType);
            final short _tmpStatus;
            _tmpStatus = _cursor.getShort(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            _result.add(_item);
          }
          // The returned list is freshly built on each run, so observers receive a new list object
          // after every invalidation.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query to Room once the Callable is garbage-collected. That ties the
      // release to the LiveData's lifetime, not to any single run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Uses the same row mapping as queryAllMessages but keeps only rows with is_read = 0, which are
   * the rows written with isRead() false.
   */
  @Override
  public LiveData<List<MessageEntity>> getUnreadMessages() {
    final String _sql = "SELECT * FROM message_table WHERE `is_read` = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watching message_table means that marking a message read triggers a rerun, and the new list
    // no longer contains that message.
    return db.getInvalidationTracker().createLiveData(new String[]{"message_table"}, false, new Callable<List<MessageEntity>>() {
      @Override
      public List<MessageEntity> call() throws Exception {
        // Each rerun executes the same acquired query from scratch. No state is carried over
        // between runs apart from the query itself.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfCreatedAtTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at_time");
          final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to_user");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "user_key");
          final int _cursorIndexOfIsSent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sent");
          final int _cursorIndexOfIsDelivered = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delivered");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_type");
          final int _cursorIndexOfContactIds = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_ids");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfSentMessageTimeAtServer = CursorUtil.getColumnIndexOrThrow(_cursor, "message_time");
          final int _cursorIndexOfClientGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_group_id");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
          final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_id");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          // With no unread rows the observer receives an empty list rather than null.
          final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MessageEntity _item;
            _item = new MessageEntity();
            final String _tmpCreatedAtTime;
            _tmpCreatedAtTime = _cursor.getString(_cursorIndexOfCreatedAtTime);
            _item.setCreatedAtTime(_tmpCreatedAtTime);
            final String _tmpTo;
            _tmpTo = _cursor.getString(_cursorIndexOfTo);
            _item.setTo(_tmpTo);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            _item.setMessage(_tmpMessage);
            final String _tmpKey;
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
            _item.setKey(_tmpKey);
            final String _tmpUserKey;
            _tmpUserKey = _cursor.getString(_cursorIndexOfUserKey);
            _item.setUserKey(_tmpUserKey);
            final boolean _tmpSent;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSent);
            _tmpSent = _tmp != 0;
            _item.setSent(_tmpSent);
            final boolean _tmpIsDelivered;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDelivered);
            _tmpIsDelivered = _tmp_1 != 0;
            _item.setDelivered(_tmpIsDelivered);
            final Short _tmpType;
            // Keeps a NULL message_type as null instead of 0, as in every reader here.
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getShort(_cursorIndexOfType);
            }
            _item.setType(_tmpType);
            final String _tmpContactIds;
            _tmpContactIds = _cursor.getString(_cursorIndexOfContactIds);
            _item.setContactIds(_tmpContactIds);
            final long _tmpGroupId;
            _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
            _item.setGroupId(_tmpGroupId);
            final long _tmpSentMessageTimeAtServer;
            _tmpSentMessageTimeAtServer = _cursor.getLong(_cursorIndexOfSentMessageTimeAtServer);
            _item.setSentMessageTimeAtServer(_tmpSentMessageTimeAtServer);
            final String _tmpClientGroupId;
            _tmpClientGroupId = _cursor.getString(_cursorIndexOfClientGroupId);
            _item.setClientGroupId(_tmpClientGroupId);
            final String _tmpMessageId;
            _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
            _item.setMessageId(_tmpMessageId);
            final boolean _tmpIsRead;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsRead);
            // Every row reaching this point holds 0 in is_read, so this value is always false for
            // this query.
            _tmpIsRead = _tmp_2 != 0;
            _item.setRead(_tmpIsRead);
            final Integer _tmpConversationId;
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _tmpConversationId = null;
            } else {
              _tmpConversationId = _cursor.getInt(_cursorIndexOfConversationId);
            }
            _item.setConversationId(_tmpConversationId);
            final String _tmpTopicId;
            _tmpTopicId = _cursor.getString(_cursorIndexOfTopicId);
            _item.setTopicId(_tmpTopicId);
            final short _tmpContentType;
            _tmpContentType = _cursor.getShort(_cursorIndexOfContentType);
            _item.setContentType(_tmpContentType);
            final short _tmpStatus;
            _tmpStatus = _cursor.getShort(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // This finalize works as in queryAllMessages: the shared query stays held until the Callable
      // itself is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Finds a message by the key column, binding the message argument to it. Returns the first row
   * the cursor yields, or null when nothing matches. There is no ORDER BY, so if several rows
   * share a key the SQL does not fix which one is returned.
   */
  @Override
  public MessageEntity queryMessage(final String message) {
    final String _sql = "SELECT * FROM message_table where `key` = ?";
    // Acquired with one argument slot. Unlike in the LiveData queries, it is released in this
    // method's finally block, right after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL, which no key equals, so the result is null.
    if (message == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, message);
    }
    // The guard runs after binding but before any database access, so a misuse throws before a
    // cursor is opened.
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfCreatedAtTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at_time");
      final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to_user");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "user_key");
      final int _cursorIndexOfIsSent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sent");
      final int _cursorIndexOfIsDelivered = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delivered");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_type");
      final int _cursorIndexOfContactIds = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_ids");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfSentMessageTimeAtServer = CursorUtil.getColumnIndexOrThrow(_cursor, "message_time");
      final int _cursorIndexOfClientGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_group_id");
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
      final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
      final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_id");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final MessageEntity _result;
      // moveToFirst is false on an empty cursor, which sends control to the null branch. Any rows
      // after the first are ignored.
      if(_cursor.moveToFirst()) {
        _result = new MessageEntity();
        final String _tmpCreatedAtTime;
        _tmpCreatedAtTime = _cursor.getString(_cursorIndexOfCreatedAtTime);
        _result.setCreatedAtTime(_tmpCreatedAtTime);
        final String _tmpTo;
        _tmpTo = _cursor.getString(_cursorIndexOfTo);
        _result.setTo(_tmpTo);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        _result.setMessage(_tmpMessage);
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        _result.setKey(_tmpKey);
        final String _tmpUserKey;
        _tmpUserKey = _cursor.getString(_cursorIndexOfUserKey);
        _result.setUserKey(_tmpUserKey);
        final boolean _tmpSent;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSent);
        _tmpSent = _tmp != 0;
        _result.setSent(_tmpSent);
        final boolean _tmpIsDelivered;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDelivered);
        _tmpIsDelivered = _tmp_1 != 0;
        _result.setDelivered(_tmpIsDelivered);
        final Short _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getShort(_cursorIndexOfType);
        }
        _result.setType(_tmpType);
        final String _tmpContactIds;
        _tmpContactIds = _cursor.getString(_cursorIndexOfContactIds);
        _result.setContactIds(_tmpContactIds);
        final long _tmpGroupId;
        _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
        _result.setGroupId(_tmpGroupId);
        final long _tmpSentMessageTimeAtServer;
        _tmpSentMessageTimeAtServer = _cursor.getLong(_cursorIndexOfSentMessageTimeAtServer);
        _result.setSentMessageTimeAtServer(_tmpSentMessageTimeAtServer);
        final String _tmpClientGroupId;
        _tmpClientGroupId = _cursor.getString(_cursorIndexOfClientGroupId);
        _result.setClientGroupId(_tmpClientGroupId);
        final String _tmpMessageId;
        _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
        _result.setMessageId(_tmpMessageId);
        final boolean _tmpIsRead;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsRead);
        _tmpIsRead = _tmp_2 != 0;
        _result.setRead(_tmpIsRead);
        final Integer _tmpConversationId;
        if (_cursor.isNull(_cursorIndexOfConversationId)) {
          _tmpConversationId = null;
        } else {
          _tmpConversationId = _cursor.getInt(_cursorIndexOfConversationId);
        }
        _result.setConversationId(_tmpConversationId);
        final String _tmpTopicId;
        _tmpTopicId = _cursor.getString(_cursorIndexOfTopicId);
        _result.setTopicId(_tmpTopicId);
        final short _tmpContentType;
        _tmpContentType = _cursor.getShort(_cursorIndexOfContentType);
        _result.setContentType(_tmpContentType);
        final short _tmpStatus;
        _tmpStatus = _cursor.getShort(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally returns both to Room even when
      // reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Joins each message to a contact, matching to_user with user_id, and to a chat group, matching
   * group_id with id, and returns one SingleChatsInfo per joined row. The LEFT JOINs keep messages
   * that have no match. A message matching several contacts or groups appears once per match.
   */
  @Override
  public LiveData<List<SingleChatsInfo>> queryAllMessagesWithContacts() {
    // The string is split across two lines. The space at the start of the second part keeps the
    // two joins apart in the final SQL.
    final String _sql = "SELECT message_table.*, contact_table.*, chat_group_table.* FROM message_table LEFT JOIN contact_table ON message_table.to_user = contact_table.user_id "+
            " LEFT JOIN chat_group_table ON message_table.group_id = chat_group_table.id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // All three tables are listed, so a change to contacts or groups also refreshes the list, not
    // only a change to messages.
    return db.getInvalidationTracker().createLiveData(new String[]{"message_table","contact_table","chat_group_table"}, false, new Callable<List<SingleChatsInfo>>() {
      @Override
      public List<SingleChatsInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Every column is located by name across the joined result, so each table's columns must
          // carry the names looked up here or the run throws.
          final int _cursorIndexOfCreatedAtTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at_time");
          final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to_user");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "user_key");
          final int _cursorIndexOfIsSent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sent");
          final int _cursorIndexOfIsDelivered = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delivered");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_type");
          final int _cursorIndexOfContactIds = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_ids");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfSentMessageTimeAtServer = CursorUtil.getColumnIndexOrThrow(_cursor, "message_time");
          final int _cursorIndexOfClientGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_group_id");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
          final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_id");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          // Contact columns come from contact_table. They are all NULL on rows where the LEFT JOIN
          // found no contact.
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
          final int _cursorIndexOfMiddleName = CursorUtil.getColumnIndexOrThrow(_cursor, "middle_name");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
          final int _cursorIndexOfContactNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_number");
          final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id");
          final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "full_name");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfImageURL = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlocked");
          final int _cursorIndexOfIsBlockedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlockedBy");
          // Group columns come from chat_group_table. They are all NULL when no group id equals
          // the message's group_id.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfClientGroupIdGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "client_group_Id");
          final int _cursorIndexOfAdminKey = CursorUtil.getColumnIndexOrThrow(_cursor, "admin_id");
          final int _cursorIndexOfUserCount = CursorUtil.getColumnIndexOrThrow(_cursor, "users_count");
          final int _cursorIndexOfUserAvatars = CursorUtil.getColumnIndexOrThrow(_cursor, "users_avatars");
          final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "group_type");
          final List<SingleChatsInfo> _result = new ArrayList<SingleChatsInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SingleChatsInfo _item;
            final MessageEntity _tmpMessageEntity;
            // A MessageEntity is built only if at least one message column is non-null. A row
            // where all of them are NULL leaves messageEntity null instead of an object full of
            // defaults.
            if (! (_cursor.isNull(_cursorIndexOfCreatedAtTime) && _cursor.isNull(_cursorIndexOfTo) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfKey) && _cursor.isNull(_cursorIndexOfUserKey) && _cursor.isNull(_cursorIndexOfIsSent) && _cursor.isNull(_cursorIndexOfIsDelivered) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfContactIds) && _cursor.isNull(_cursorIndexOfGroupId) && _cursor.isNull(_cursorIndexOfSentMessageTimeAtServer) && _cursor.isNull(_cursorIndexOfClientGroupId) && _cursor.isNull(_cursorIndexOfMessageId) && _cursor.isNull(_cursorIndexOfIsRead) && _cursor.isNull(_cursorIndexOfConversationId) && _cursor.isNull(_cursorIndexOfTopicId) && _cursor.isNull(_cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfStatus))) {
              _tmpMessageEntity = new MessageEntity();
              final String _tmpCreatedAtTime;
              _tmpCreatedAtTime = _cursor.getString(_cursorIndexOfCreatedAtTime);
              _tmpMessageEntity.setCreatedAtTime(_tmpCreatedAtTime);
              final String _tmpTo;
              _tmpTo = _cursor.getString(_cursorIndexOfTo);
              _tmpMessageEntity.setTo(_tmpTo);
              final String _tmpMessage;
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
              _tmpMessageEntity.setMessage(_tmpMessage);
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfKey);
              _tmpMessageEntity.setKey(_tmpKey);
              final String _tmpUserKey;
              _tmpUserKey = _cursor.getString(_cursorIndexOfUserKey);
              _tmpMessageEntity.setUserKey(_tmpUserKey);
              final boolean _tmpSent;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsSent);
              _tmpSent = _tmp != 0;
              _tmpMessageEntity.setSent(_tmpSent);
              final boolean _tmpIsDelivered;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsDelivered);
              _tmpIsDelivered = _tmp_1 != 0;
              _tmpMessageEntity.setDelivered(_tmpIsDelivered);
              final Short _tmpType;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getShort(_cursorIndexOfType);
              }
              _tmpMessageEntity.setType(_tmpType);
              final String _tmpContactIds;
              _tmpContactIds = _cursor.getString(_cursorIndexOfContactIds);
              _tmpMessageEntity.setContactIds(_tmpContactIds);
              final long _tmpGroupId;
              _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
              _tmpMessageEntity.setGroupId(_tmpGroupId);
              final long _tmpSentMessageTimeAtServer;
              _tmpSentMessageTimeAtServer = _cursor.getLong(_cursorIndexOfSentMessageTimeAtServer);
              _tmpMessageEntity.setSentMessageTimeAtServer(_tmpSentMessageTimeAtServer);
              final String _tmpClientGroupId;
              _tmpClientGroupId = _cursor.getString(_cursorIndexOfClientGroupId);
              _tmpMessageEntity.setClientGroupId(_tmpClientGroupId);
              final String _tmpMessageId;
              _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
              _tmpMessageEntity.setMessageId(_tmpMessageId);
              final boolean _tmpIsRead;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsRead);
              _tmpIsRead = _tmp_2 != 0;
              _tmpMessageEntity.setRead(_tmpIsRead);
              final Integer _tmpConversationId;
              if (_cursor.isNull(_cursorIndexOfConversationId)) {
                _tmpConversationId = null;
              } else {
                _tmpConversationId = _cursor.getInt(_cursorIndexOfConversationId);
              }
              _tmpMessageEntity.setConversationId(_tmpConversationId);
              final String _tmpTopicId;
              _tmpTopicId = _cursor.getString(_cursorIndexOfTopicId);
              _tmpMessageEntity.setTopicId(_tmpTopicId);
              final short _tmpContentType;
              _tmpContentType = _cursor.getShort(_cursorIndexOfContentType);
              _tmpMessageEntity.setContentType(_tmpContentType);
              final short _tmpStatus;
              _tmpStatus = _cursor.getShort(_cursorIndexOfStatus);
              _tmpMessageEntity.setStatus(_tmpStatus);
            } else {
              _tmpMessageEntity = null;
            }
            final ContactEntity _tmpContactEntity;
            // The contact is built only when some contact column is non-null. For example, a
            // message whose to_user matches no user_id gets contactEntity null.
            if (! (_cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfMiddleName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfContactNumber) && _cursor.isNull(_cursorIndexOfContactId) && _cursor.isNull(_cursorIndexOfFullName) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfImageURL) && _cursor.isNull(_cursorIndexOfIsBlocked) && _cursor.isNull(_cursorIndexOfIsBlockedBy))) {
              _tmpContactEntity = new ContactEntity();
              final String _tmpFirstName;
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
              _tmpContactEntity.setFirstName(_tmpFirstName);
              final String _tmpMiddleName;
              _tmpMiddleName = _cursor.getString(_cursorIndexOfMiddleName);
              _tmpContactEntity.setMiddleName(_tmpMiddleName);
              final String _tmpLastName;
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
              _tmpContactEntity.setLastName(_tmpLastName);
              final String _tmpContactNumber;
              _tmpContactNumber = _cursor.getString(_cursorIndexOfContactNumber);
              _tmpContactEntity.setContactNumber(_tmpContactNumber);
              // contact_id is read as a long without a null check, so a NULL there reads as 0 on
              // rows where some other contact column is set.
              final long _tmpContactId;
              _tmpContactId = _cursor.getLong(_cursorIndexOfContactId);
              _tmpContactEntity.setContactId(_tmpContactId);
              final String _tmpFullName;
              _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
              _tmpContactEntity.setFullName(_tmpFullName);
              final String _tmpUserId;
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
              _tmpContactEntity.setUserId(_tmpUserId);
              final String _tmpImageURL;
              _tmpImageURL = _cursor.getString(_cursorIndexOfImageURL);
              _tmpContactEntity.setImageURL(_tmpImageURL);
              // isBlocked and isBlockedBy are integer flags, and any nonzero value reads as true.
              final boolean _tmpIsBlocked;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsBlocked);
              _tmpIsBlocked = _tmp_3 != 0;
              _tmpContactEntity.setBlocked(_tmpIsBlocked);
              final boolean _tmpIsBlockedBy;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsBlockedBy);
              _tmpIsBlockedBy = _tmp_4 != 0;
              _tmpContactEntity.setBlockedBy(_tmpIsBlockedBy);
            } else {
              _tmpContactEntity = null;
            }
            final ChatGroup _tmpGroupEntity;
            // The group is built only when some group column is non-null. A message whose
            // group_id, such as 0, matches no group id gets groupEntity null.
            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfClientGroupIdGroup) && _cursor.isNull(_cursorIndexOfAdminKey) && _cursor.isNull(_cursorIndexOfUserCount) && _cursor.isNull(_cursorIndexOfUserAvatars) && _cursor.isNull(_cursorIndexOfGroupType))) {
              _tmpGroupEntity = new ChatGroup();
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              _tmpGroupEntity.setId(_tmpId);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              _tmpGroupEntity.setName(_tmpName);
              final String _tmpClientGroupId;
              _tmpClientGroupId = _cursor.getString(_cursorIndexOfClientGroupIdGroup);
              _tmpGroupEntity.setClientGroupId(_tmpClientGroupId);
              final String _tmpAdminKey;
              _tmpAdminKey = _cursor.getString(_cursorIndexOfAdminKey);
              _tmpGroupEntity.setAdminKey(_tmpAdminKey);
              // users_count is read as an int and a NULL becomes 0. users_avatars and group_type
              // are read as strings, so a NULL stays null.
              final int _tmpUserCount;
              _tmpUserCount = _cursor.getInt(_cursorIndexOfUserCount);
              _tmpGroupEntity.setUserCount(_tmpUserCount);
              final String _tmpUserAvatars;
              _tmpUserAvatars = _cursor.getString(_cursorIndexOfUserAvatars);
              _tmpGroupEntity.setUserAvatars(_tmpUserAvatars);
              final String _tmpGroupType;
              _tmpGroupType = _cursor.getString(_cursorIndexOfGroupType);
              _tmpGroupEntity.setGroupType(_tmpGroupType);
            } else {
              _tmpGroupEntity = null;
            }
            // The three parts are assigned straight to SingleChatsInfo fields, and any of them may
            // be null as decided above.
            _item = new SingleChatsInfo();
            _item.messageEntity = _tmpMessageEntity;
            _item.contactEntity = _tmpContactEntity;
            _item.groupEntity = _tmpGroupEntity;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the shared join query once the Callable is collected, as in the other LiveData
      // methods.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the first row whose to_user equals receiverId and whose group_id is 0, or null. Rows
   * with any nonzero group_id are left out even when to_user matches.
   */
  @Override
  public MessageEntity queryOneToOneConversation(final String receiverId) {
    // The 0 is written into the SQL, so only receiverId is bound, at argument index 1.
    final String _sql = "SELECT * FROM message_table where `to_user` = ? and group_id = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null receiverId binds NULL, which no to_user equals, so the method returns null.
    if (receiverId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, receiverId);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfCreatedAtTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at_time");
      final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to_user");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "user_key");
      final int _cursorIndexOfIsSent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sent");
      final int _cursorIndexOfIsDelivered = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delivered");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_type");
      final int _cursorIndexOfContactIds = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_ids");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfSentMessageTimeAtServer = CursorUtil.getColumnIndexOrThrow(_cursor, "message_time");
      final int _cursorIndexOfClientGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_group_id");
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
      final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
      final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_id");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final MessageEntity _result;
      // Only the first matching row is mapped. With no ORDER BY, the SQL does not fix which row
      // that is when several match.
      if(_cursor.moveToFirst()) {
        _result = new MessageEntity();
        final String _tmpCreatedAtTime;
        _tmpCreatedAtTime = _cursor.getString(_cursorIndexOfCreatedAtTime);
        _result.setCreatedAtTime(_tmpCreatedAtTime);
        final String _tmpTo;
        _tmpTo = _cursor.getString(_cursorIndexOfTo);
        _result.setTo(_tmpTo);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        _result.setMessage(_tmpMessage);
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        _result.setKey(_tmpKey);
        final String _tmpUserKey;
        _tmpUserKey = _cursor.getString(_cursorIndexOfUserKey);
        _result.setUserKey(_tmpUserKey);
        final boolean _tmpSent;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSent);
        _tmpSent = _tmp != 0;
        _result.setSent(_tmpSent);
        final boolean _tmpIsDelivered;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDelivered);
        _tmpIsDelivered = _tmp_1 != 0;
        _result.setDelivered(_tmpIsDelivered);
        final Short _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getShort(_cursorIndexOfType);
        }
        _result.setType(_tmpType);
        final String _tmpContactIds;
        _tmpContactIds = _cursor.getString(_cursorIndexOfContactIds);
        _result.setContactIds(_tmpContactIds);
        final long _tmpGroupId;
        _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
        _result.setGroupId(_tmpGroupId);
        final long _tmpSentMessageTimeAtServer;
        _tmpSentMessageTimeAtServer = _cursor.getLong(_cursorIndexOfSentMessageTimeAtServer);
        _result.setSentMessageTimeAtServer(_tmpSentMessageTimeAtServer);
        final String _tmpClientGroupId;
        _tmpClientGroupId = _cursor.getString(_cursorIndexOfClientGroupId);
        _result.setClientGroupId(_tmpClientGroupId);
        final String _tmpMessageId;
        _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
        _result.setMessageId(_tmpMessageId);
        final boolean _tmpIsRead;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsRead);
        _tmpIsRead = _tmp_2 != 0;
        _result.setRead(_tmpIsRead);
        final Integer _tmpConversationId;
        if (_cursor.isNull(_cursorIndexOfConversationId)) {
          _tmpConversationId = null;
        } else {
          _tmpConversationId = _cursor.getInt(_cursorIndexOfConversationId);
        }
        _result.setConversationId(_tmpConversationId);
        final String _tmpTopicId;
        _tmpTopicId = _cursor.getString(_cursorIndexOfTopicId);
        _result.setTopicId(_tmpTopicId);
        final short _tmpContentType;
        _tmpContentType = _cursor.getShort(_cursorIndexOfContentType);
        _result.setContentType(_tmpContentType);
        final short _tmpStatus;
        _tmpStatus = _cursor.getShort(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the query are freed together whether mapping succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first row whose group_id equals groupId, or null when none does. This method takes
   * the id as a String and binds it with bindString, while the delete methods bind group ids as
   * numbers.
   */
  @Override
  public MessageEntity queryGroupConversation(final String groupId) {
    final String _sql = "SELECT * FROM message_table where `group_id` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null groupId binds NULL, so no row matches and the result is null.
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfCreatedAtTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at_time");
      final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to_user");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "user_key");
      final int _cursorIndexOfIsSent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sent");
      final int _cursorIndexOfIsDelivered = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delivered");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_type");
      final int _cursorIndexOfContactIds = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_ids");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfSentMessageTimeAtServer = CursorUtil.getColumnIndexOrThrow(_cursor, "message_time");
      final int _cursorIndexOfClientGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_group_id");
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
      final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
      final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_id");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final MessageEntity _result;
      // Extra matching rows are ignored. Only the row the cursor reaches first is mapped into the
      // result.
      if(_cursor.moveToFirst()) {
        _result = new MessageEntity();
        final String _tmpCreatedAtTime;
        _tmpCreatedAtTime = _cursor.getString(_cursorIndexOfCreatedAtTime);
        _result.setCreatedAtTime(_tmpCreatedAtTime);
        final String _tmpTo;
        _tmpTo = _cursor.getString(_cursorIndexOfTo);
        _result.setTo(_tmpTo);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        _result.setMessage(_tmpMessage);
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        _result.setKey(_tmpKey);
        final String _tmpUserKey;
        _tmpUserKey = _cursor.getString(_cursorIndexOfUserKey);
        _result.setUserKey(_tmpUserKey);
        final boolean _tmpSent;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSent);
        _tmpSent = _tmp != 0;
        _result.setSent(_tmpSent);
        final boolean _tmpIsDelivered;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDelivered);
        _tmpIsDelivered = _tmp_1 != 0;
        _result.setDelivered(_tmpIsDelivered);
        final Short _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getShort(_cursorIndexOfType);
        }
        _result.setType(_tmpType);
        final String _tmpContactIds;
        _tmpContactIds = _cursor.getString(_cursorIndexOfContactIds);
        _result.setContactIds(_tmpContactIds);
        final long _tmpGroupId;
        _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
        _result.setGroupId(_tmpGroupId);
        final long _tmpSentMessageTimeAtServer;
        _tmpSentMessageTimeAtServer = _cursor.getLong(_cursorIndexOfSentMessageTimeAtServer);
        _result.setSentMessageTimeAtServer(_tmpSentMessageTimeAtServer);
        final String _tmpClientGroupId;
        _tmpClientGroupId = _cursor.getString(_cursorIndexOfClientGroupId);
        _result.setClientGroupId(_tmpClientGroupId);
        final String _tmpMessageId;
        _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
        _result.setMessageId(_tmpMessageId);
        final boolean _tmpIsRead;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsRead);
        _tmpIsRead = _tmp_2 != 0;
        _result.setRead(_tmpIsRead);
        final Integer _tmpConversationId;
        if (_cursor.isNull(_cursorIndexOfConversationId)) {
          _tmpConversationId = null;
        } else {
          _tmpConversationId = _cursor.getInt(_cursorIndexOfConversationId);
        }
        _result.setConversationId(_tmpConversationId);
        final String _tmpTopicId;
        _tmpTopicId = _cursor.getString(_cursorIndexOfTopicId);
        _result.setTopicId(_tmpTopicId);
        final short _tmpContentType;
        _tmpContentType = _cursor.getShort(_cursorIndexOfContentType);
        _result.setContentType(_tmpContentType);
        final short _tmpStatus;
        _tmpStatus = _cursor.getShort(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both the cursor and the query are released here, on every exit path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deletes the rows whose group_id is any value in groupIds. The IN clause is built at call time
   * with one placeholder per element. For example, [3, 5] gives "DELETE FROM message_table WHERE
   * `group_id` IN (?,?)".
   */
  @Override
  public void deleteListMessagesByGroupId(final List<Integer> groupIds) {
    db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM message_table WHERE `group_id` IN (");
    // A null list throws here, before any SQL is built. An empty list yields IN (), which SQLite
    // accepts and which matches no rows.
    final int _inputSize = groupIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled fresh on each call rather than taken from a shared helper, because
    // its text depends on the list size.
    final SupportSQLiteStatement _stmt = db.compileStatement(_sql);
    int _argIndex = 1;
    // _argIndex starts at 1 because SQLite parameters are 1-based. A null element binds NULL and
    // matches nothing, while the other elements still delete their rows.
    for (Integer _item : groupIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // All the matching rows are removed in one transaction, so a failure part way through leaves
    // every one of them in place.
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }
}
