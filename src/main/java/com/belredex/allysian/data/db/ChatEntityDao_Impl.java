/*
 * Stores and reads chat rows in the SQLite table chats_table through Room, as the implementation
 * of ChatEntityDao. Write methods (insertChat, insertChats, deleteAll, deleteById) each run one
 * statement inside their own transaction and commit only if it finishes without throwing. Blocking
 * reads map every cursor row, column by column, into a new ChatEntity, turning 0/1 integer columns
 * back into booleans. The two LiveData reads keep their query for the life of the returned object
 * and run it again when Room's invalidation tracker reports a change to the tables they watch.
 * queryAllChats also left-joins each chat to the comet_chat_users row whose id equals the chat's
 * from_id.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belredex.allysian.data.db.relation.ChatWithSender;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class ChatEntityDao_Impl implements ChatEntityDao {
  /**
   * Database that every statement here runs against; it also supplies the invalidation tracker
   * that drives the LiveData queries.
   */
  private final RoomDatabase __db;

  /**
   * Reusable insert helper that compiles the INSERT OR REPLACE below and fills its placeholders
   * through bind for each entity.
   */
  private final EntityInsertionAdapter<ChatEntity> __insertionAdapterOfChatEntity;

  /**
   * Shared statements hand out one compiled statement per query; every acquire must be paired with
   * a release so the compiled statement can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public ChatEntityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatEntity = new EntityInsertionAdapter<ChatEntity>(__db) {
      @Override
      public String createQuery() {
        // The thirteen placeholders are positional, so bind must fill index n with the nth column
        // named here. OR REPLACE makes a row that clashes on a unique or primary-key constraint be
        // removed and the new one written, so inserting an existing chat overwrites it rather than
        // failing.
        return "INSERT OR REPLACE INTO `chats_table` (`chat_id`,`chat_name`,`is_group`,`avatar`,`last_message`,`message_type`,`invite_group_id`,`invite_group_name`,`invite_group_pass`,`last_time`,`sender`,`from_id`,`to_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatEntity value) {
        // Each nullable string becomes SQL NULL because bindString does not accept null; the same
        // pattern repeats for indexes 2, 4, 5 and 7 to 13.
        if (value.getChatId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getChatId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        final int _tmp;
        // Booleans are stored as integers, true as 1 and false as 0; the readers below treat any
        // nonzero value as true.
        _tmp = value.isGroup() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getAvatar() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAvatar());
        }
        if (value.getLastMessage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLastMessage());
        }
        // The message type is a primitive int, so it is bound directly and is never NULL when
        // written here.
        stmt.bindLong(6, value.getType());
        if (value.getInviteGroupId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getInviteGroupId());
        }
        if (value.getInviteGroupName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getInviteGroupName());
        }
        if (value.getInviteGroupPass() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getInviteGroupPass());
        }
        if (value.getLastTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLastTime());
        }
        final int _tmp_1;
        _tmp_1 = value.isSender() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        if (value.getFromId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFromId());
        }
        if (value.getToId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getToId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM chats_table";
        return _query;
      }
    };
    // Single-argument delete; deleteById binds the id into position 1 before each run.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM chats_table WHERE chat_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertChat(final ChatEntity chatEntity) {
    // Room's check that this blocking call is not made from inside a suspending transaction, where
    // blocking the thread could stall the database.
    __db.assertNotSuspendingTransaction();
    // The transaction commits only when setTransactionSuccessful has run; if insert throws,
    // endTransaction in finally rolls it back and the exception still reaches the caller.
    __db.beginTransaction();
    try {
      __insertionAdapterOfChatEntity.insert(chatEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertChats(final List<ChatEntity> chatEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so either every row lands or none does; an
      // empty list writes nothing and commits an empty transaction.
      __insertionAdapterOfChatEntity.insert(chatEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows that executeUpdateDelete returns is dropped, so callers cannot
      // tell whether any row was removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteById(final String chatId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    // A null id binds SQL NULL; the comparison chat_id = NULL is never true in SQL, so no row is
    // deleted in that case.
    if (chatId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, chatId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public List<ChatEntity> loadById(final String chatId) {
    // Only rows with is_group = 0 match, so a group chat with the given id is never returned.
    // LIMIT 1 caps the list at one element, and a missing id gives an empty list, not null.
    final String _sql = "SELECT * from chats_table where chat_id = ? and is_group = 0 LIMIT 1";
    // Borrows a pooled query object with room for one argument; it is handed back to the pool in
    // the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (chatId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once before the loop; a column name missing from the result
      // makes getColumnIndexOrThrow throw before any row is read.
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_name");
      final int _cursorIndexOfIsGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_group");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_type");
      final int _cursorIndexOfInviteGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "invite_group_id");
      final int _cursorIndexOfInviteGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "invite_group_name");
      final int _cursorIndexOfInviteGroupPass = CursorUtil.getColumnIndexOrThrow(_cursor, "invite_group_pass");
      final int _cursorIndexOfLastTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_time");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
      final int _cursorIndexOfFromId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_id");
      final int _cursorIndexOfToId = CursorUtil.getColumnIndexOrThrow(_cursor, "to_id");
      // The list is sized from the cursor's row count, which here is 0 or 1.
      final List<ChatEntity> _result = new ArrayList<ChatEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChatEntity _item;
        _item = new ChatEntity();
        final String _tmpChatId;
        _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
        _item.setChatId(_tmpChatId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final boolean _tmpIsGroup;
        final int _tmp;
        // getInt on a NULL column yields 0, so a NULL is_group reads as false.
        _tmp = _cursor.getInt(_cursorIndexOfIsGroup);
        _tmpIsGroup = _tmp != 0;
        _item.setGroup(_tmpIsGroup);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final String _tmpLastMessage;
        _tmpLastMessage = _cursor.getString(_cursorIndexOfLastMessage);
        _item.setLastMessage(_tmpLastMessage);
        final int _tmpType;
        // A NULL message_type likewise reads back as 0.
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpInviteGroupId;
        _tmpInviteGroupId = _cursor.getString(_cursorIndexOfInviteGroupId);
        _item.setInviteGroupId(_tmpInviteGroupId);
        final String _tmpInviteGroupName;
        _tmpInviteGroupName = _cursor.getString(_cursorIndexOfInviteGroupName);
        _item.setInviteGroupName(_tmpInviteGroupName);
        final String _tmpInviteGroupPass;
        _tmpInviteGroupPass = _cursor.getString(_cursorIndexOfInviteGroupPass);
        _item.setInviteGroupPass(_tmpInviteGroupPass);
        final String _tmpLastTime;
        _tmpLastTime = _cursor.getString(_cursorIndexOfLastTime);
        _item.setLastTime(_tmpLastTime);
        final boolean _tmpSender;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSender);
        _tmpSender = _tmp_1 != 0;
        _item.setSender(_tmpSender);
        final String _tmpFromId;
        _tmpFromId = _cursor.getString(_cursorIndexOfFromId);
        _item.setFromId(_tmpFromId);
        final String _tmpToId;
        _tmpToId = _cursor.getString(_cursorIndexOfToId);
        _item.setToId(_tmpToId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released, so the pooled query is not
      // reused while its cursor is still open.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ChatEntity> queryAll() {
    // Returns every row with no ORDER BY, so list order is whatever SQLite yields; an empty table
    // gives an empty list.
    final String _sql = "SELECT * FROM chats_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_name");
      final int _cursorIndexOfIsGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_group");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_type");
      final int _cursorIndexOfInviteGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "invite_group_id");
      final int _cursorIndexOfInviteGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "invite_group_name");
      final int _cursorIndexOfInviteGroupPass = CursorUtil.getColumnIndexOrThrow(_cursor, "invite_group_pass");
      final int _cursorIndexOfLastTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_time");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
      final int _cursorIndexOfFromId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_id");
      final int _cursorIndexOfToId = CursorUtil.getColumnIndexOrThrow(_cursor, "to_id");
      final List<ChatEntity> _result = new ArrayList<ChatEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChatEntity _item;
        _item = new ChatEntity();
        final String _tmpChatId;
        _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
        _item.setChatId(_tmpChatId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final boolean _tmpIsGroup;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsGroup);
        _tmpIsGroup = _tmp != 0;
        _item.setGroup(_tmpIsGroup);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final String _tmpLastMessage;
        _tmpLastMessage = _cursor.getString(_cursorIndexOfLastMessage);
        _item.setLastMessage(_tmpLastMessage);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpInviteGroupId;
        _tmpInviteGroupId = _cursor.getString(_cursorIndexOfInviteGroupId);
        _item.setInviteGroupId(_tmpInviteGroupId);
        final String _tmpInviteGroupName;
        _tmpInviteGroupName = _cursor.getString(_cursorIndexOfInviteGroupName);
        _item.setInviteGroupName(_tmpInviteGroupName);
        final String _tmpInviteGroupPass;
        _tmpInviteGroupPass = _cursor.getString(_cursorIndexOfInviteGroupPass);
        _item.setInviteGroupPass(_tmpInviteGroupPass);
        final String _tmpLastTime;
        _tmpLastTime = _cursor.getString(_cursorIndexOfLastTime);
        _item.setLastTime(_tmpLastTime);
        final boolean _tmpSender;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSender);
        _tmpSender = _tmp_1 != 0;
        _item.setSender(_tmpSender);
        final String _tmpFromId;
        _tmpFromId = _cursor.getString(_cursorIndexOfFromId);
        _item.setFromId(_tmpFromId);
        final String _tmpToId;
        _tmpToId = _cursor.getString(_cursorIndexOfToId);
        _item.setToId(_tmpToId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<ChatEntity>> queryAllLiveData() {
    final String _sql = "SELECT * FROM chats_table";
    // This query object is kept for the whole life of the returned LiveData and reused on every
    // run of call; it goes back to the pool only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker watches only chats_table and runs call again when the LiveData is active and
    // that table changes. The false flag means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"chats_table"}, false, new Callable<List<ChatEntity>>() {
      @Override
      public List<ChatEntity> call() throws Exception {
        // Each run opens and closes its own cursor while sharing the one query object, which has
        // no arguments to rebind.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_name");
          final int _cursorIndexOfIsGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_group");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_type");
          final int _cursorIndexOfInviteGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "invite_group_id");
          final int _cursorIndexOfInviteGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "invite_group_name");
          final int _cursorIndexOfInviteGroupPass = CursorUtil.getColumnIndexOrThrow(_cursor, "invite_group_pass");
          final int _cursorIndexOfLastTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_time");
          final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
          final int _cursorIndexOfFromId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_id");
          final int _cursorIndexOfToId = CursorUtil.getColumnIndexOrThrow(_cursor, "to_id");
          final List<ChatEntity> _result = new ArrayList<ChatEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChatEntity _item;
            _item = new ChatEntity();
            final String _tmpChatId;
            _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
            _item.setChatId(_tmpChatId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final boolean _tmpIsGroup;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsGroup);
            _tmpIsGroup = _tmp != 0;
            _item.setGroup(_tmpIsGroup);
            final String _tmpAvatar;
            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            _item.setAvatar(_tmpAvatar);
            final String _tmpLastMessage;
            _tmpLastMessage = _cursor.getString(_cursorIndexOfLastMessage);
            _item.setLastMessage(_tmpLastMessage);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final String _tmpInviteGroupId;
            _tmpInviteGroupId = _cursor.getString(_cursorIndexOfInviteGroupId);
            _item.setInviteGroupId(_tmpInviteGroupId);
            final String _tmpInviteGroupName;
            _tmpInviteGroupName = _cursor.getString(_cursorIndexOfInviteGroupName);
            _item.setInviteGroupName(_tmpInviteGroupName);
            final String _tmpInviteGroupPass;
            _tmpInviteGroupPass = _cursor.getString(_cursorIndexOfInviteGroupPass);
            _item.setInviteGroupPass(_tmpInviteGroupPass);
            final String _tmpLastTime;
            _tmpLastTime = _cursor.getString(_cursorIndexOfLastTime);
            _item.setLastTime(_tmpLastTime);
            final boolean _tmpSender;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSender);
            _tmpSender = _tmp_1 != 0;
            _item.setSender(_tmpSender);
            final String _tmpFromId;
            _tmpFromId = _cursor.getString(_cursorIndexOfFromId);
            _item.setFromId(_tmpFromId);
            final String _tmpToId;
            _tmpToId = _cursor.getString(_cursorIndexOfToId);
            _item.setToId(_tmpToId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the shared query object to the pool once the callable is garbage-collected, since
      // there is no other point at which the LiveData is known to be finished.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<ChatWithSender>> queryAllChats() {
    // LEFT JOIN keeps every chat even with no matching user, whose columns then come back NULL. A
    // chat whose from_id matches several user rows appears once per match.
    final String _sql = "SELECT chats_table.*, comet_chat_users.* FROM chats_table LEFT JOIN comet_chat_users ON chats_table.from_id = comet_chat_users.id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Both tables are watched, so a change to either the chats or the users re-runs the join.
    return __db.getInvalidationTracker().createLiveData(new String[]{"chats_table", "comet_chat_users"}, false, new Callable<List<ChatWithSender>>() {
      @Override
      public List<ChatWithSender> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_name");
          final int _cursorIndexOfIsGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_group");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_type");
          final int _cursorIndexOfInviteGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "invite_group_id");
          final int _cursorIndexOfInviteGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "invite_group_name");
          final int _cursorIndexOfInviteGroupPass = CursorUtil.getColumnIndexOrThrow(_cursor, "invite_group_pass");
          final int _cursorIndexOfLastTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_time");
          final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
          final int _cursorIndexOfFromId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_id");
          final int _cursorIndexOfToId = CursorUtil.getColumnIndexOrThrow(_cursor, "to_id");
          // These three columns come from comet_chat_users and fill the sender; the thirteen above
          // come from chats_table.
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final List<ChatWithSender> _result = new ArrayList<ChatWithSender>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChatWithSender _item;
            final ChatEntity _tmpChatEntity;
            // A ChatEntity is built unless all thirteen chat columns are NULL; one non-null
            // column, such as is_group, is enough to build it.
            if (! (_cursor.isNull(_cursorIndexOfChatId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfIsGroup) && _cursor.isNull(_cursorIndexOfAvatar) && _cursor.isNull(_cursorIndexOfLastMessage) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfInviteGroupId) && _cursor.isNull(_cursorIndexOfInviteGroupName) && _cursor.isNull(_cursorIndexOfInviteGroupPass) && _cursor.isNull(_cursorIndexOfLastTime) && _cursor.isNull(_cursorIndexOfSender) && _cursor.isNull(_cursorIndexOfFromId) && _cursor.isNull(_cursorIndexOfToId))) {
              _tmpChatEntity = new ChatEntity();
              final String _tmpChatId;
              _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
              _tmpChatEntity.setChatId(_tmpChatId);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              _tmpChatEntity.setTitle(_tmpTitle);
              final boolean _tmpIsGroup;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsGroup);
              _tmpIsGroup = _tmp != 0;
              _tmpChatEntity.setGroup(_tmpIsGroup);
              final String _tmpAvatar;
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
              _tmpChatEntity.setAvatar(_tmpAvatar);
              final String _tmpLastMessage;
              _tmpLastMessage = _cursor.getString(_cursorIndexOfLastMessage);
              _tmpChatEntity.setLastMessage(_tmpLastMessage);
              final int _tmpType;
              _tmpType = _cursor.getInt(_cursorIndexOfType);
              _tmpChatEntity.setType(_tmpType);
              final String _tmpInviteGroupId;
              _tmpInviteGroupId = _cursor.getString(_cursorIndexOfInviteGroupId);
              _tmpChatEntity.setInviteGroupId(_tmpInviteGroupId);
              final String _tmpInviteGroupName;
              _tmpInviteGroupName = _cursor.getString(_cursorIndexOfInviteGroupName);
              _tmpChatEntity.setInviteGroupName(_tmpInviteGroupName);
              final String _tmpInviteGroupPass;
              _tmpInviteGroupPass = _cursor.getString(_cursorIndexOfInviteGroupPass);
              _tmpChatEntity.setInviteGroupPass(_tmpInviteGroupPass);
              final String _tmpLastTime;
              _tmpLastTime = _cursor.getString(_cursorIndexOfLastTime);
              _tmpChatEntity.setLastTime(_tmpLastTime);
              final boolean _tmpSender;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfSender);
              _tmpSender = _tmp_1 != 0;
              _tmpChatEntity.setSender(_tmpSender);
              final String _tmpFromId;
              _tmpFromId = _cursor.getString(_cursorIndexOfFromId);
              _tmpChatEntity.setFromId(_tmpFromId);
              final String _tmpToId;
              _tmpToId = _cursor.getString(_cursorIndexOfToId);
              _tmpChatEntity.setToId(_tmpToId);
            } else  {
              _tmpChatEntity = null;
            }
            // For a chat whose from_id is u1 with no user of id u1, the join yields NULL image, id
            // and name, so fromUser is null.
            final CometChatUser _tmpFromUser;
            // The sender is built when at least one of image, id or name is non-null, otherwise it
            // is left null.
            if (! (_cursor.isNull(_cursorIndexOfImage) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName))) {
              _tmpFromUser = new CometChatUser();
              // image is written straight to the field, while id and name go through setters.
              _tmpFromUser.image = _cursor.getString(_cursorIndexOfImage);
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              _tmpFromUser.setId(_tmpId);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              _tmpFromUser.setName(_tmpName);
            } else  {
              _tmpFromUser = null;
            }
            // Each result row pairs the chat with its sender; either half may be null, so
            // consumers must check both.
            _item = new ChatWithSender();
            _item.chatEntity = _tmpChatEntity;
            _item.fromUser = _tmpFromUser;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Same release-on-collection step as in queryAllLiveData, for the join query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
