package com.belredex.allysian.data.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class SkylabDatabase_Impl extends SkylabDatabase {
  private volatile ChatEntityDao _chatEntityDao;

  private volatile MessagesDao _messagesDao;

  private volatile CometChatUserDao _cometChatUserDao;

  private volatile ChatGroupDao _chatGroupDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `chats_table` (`chat_id` TEXT NOT NULL, `chat_name` TEXT, `is_group` INTEGER NOT NULL, `avatar` TEXT, `last_message` TEXT, `message_type` INTEGER NOT NULL, `invite_group_id` TEXT, `invite_group_name` TEXT, `invite_group_pass` TEXT, `last_time` TEXT, `sender` INTEGER NOT NULL, `from_id` TEXT, `to_id` TEXT, PRIMARY KEY(`chat_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `comet_chat_users` (`image` TEXT, `id` TEXT NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `message_table` (`created_at_time` TEXT, `to_user` TEXT, `message` TEXT, `key` TEXT NOT NULL, `user_key` TEXT, `is_sent` INTEGER NOT NULL, `is_delivered` INTEGER NOT NULL, `message_type` INTEGER, `contact_ids` TEXT, `group_id` INTEGER NOT NULL, `message_time` INTEGER NOT NULL, `client_group_id` TEXT, `message_id` TEXT, `is_read` INTEGER NOT NULL, `conversation_id` INTEGER, `topic_id` TEXT, `content_type` INTEGER NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `contact_table` (`first_name` TEXT, `middle_name` TEXT, `last_name` TEXT, `contact_number` TEXT, `contact_id` INTEGER NOT NULL, `full_name` TEXT, `user_id` TEXT, `image_url` TEXT, `isBlocked` INTEGER NOT NULL, `isBlockedBy` INTEGER NOT NULL, PRIMARY KEY(`contact_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `chat_group_table` (`id` INTEGER NOT NULL, `name` TEXT, `client_group_Id` TEXT, `admin_id` TEXT, `users_count` INTEGER NOT NULL, `users_avatars` TEXT, `group_type` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '924739699b7ed6c3d9bf881ada78e94c')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `chats_table`");
        db.execSQL("DROP TABLE IF EXISTS `comet_chat_users`");
        db.execSQL("DROP TABLE IF EXISTS `message_table`");
        db.execSQL("DROP TABLE IF EXISTS `contact_table`");
        db.execSQL("DROP TABLE IF EXISTS `chat_group_table`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsChatsTable = new HashMap<String, TableInfo.Column>(13);
        _columnsChatsTable.put("chat_id", new TableInfo.Column("chat_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatsTable.put("chat_name", new TableInfo.Column("chat_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatsTable.put("is_group", new TableInfo.Column("is_group", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatsTable.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatsTable.put("last_message", new TableInfo.Column("last_message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatsTable.put("message_type", new TableInfo.Column("message_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatsTable.put("invite_group_id", new TableInfo.Column("invite_group_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatsTable.put("invite_group_name", new TableInfo.Column("invite_group_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatsTable.put("invite_group_pass", new TableInfo.Column("invite_group_pass", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatsTable.put("last_time", new TableInfo.Column("last_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatsTable.put("sender", new TableInfo.Column("sender", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatsTable.put("from_id", new TableInfo.Column("from_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatsTable.put("to_id", new TableInfo.Column("to_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatsTable = new TableInfo("chats_table", _columnsChatsTable, _foreignKeysChatsTable, _indicesChatsTable);
        final TableInfo _existingChatsTable = TableInfo.read(db, "chats_table");
        if (!_infoChatsTable.equals(_existingChatsTable)) {
          return new RoomOpenHelper.ValidationResult(false, "chats_table(com.belredex.allysian.data.db.ChatEntity).\n"
                  + " Expected:\n" + _infoChatsTable + "\n"
                  + " Found:\n" + _existingChatsTable);
        }
        final HashMap<String, TableInfo.Column> _columnsCometChatUsers = new HashMap<String, TableInfo.Column>(3);
        _columnsCometChatUsers.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCometChatUsers.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCometChatUsers.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCometChatUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCometChatUsers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCometChatUsers = new TableInfo("comet_chat_users", _columnsCometChatUsers, _foreignKeysCometChatUsers, _indicesCometChatUsers);
        final TableInfo _existingCometChatUsers = TableInfo.read(db, "comet_chat_users");
        if (!_infoCometChatUsers.equals(_existingCometChatUsers)) {
          return new RoomOpenHelper.ValidationResult(false, "comet_chat_users(com.belredex.allysian.data.db.CometChatUser).\n"
                  + " Expected:\n" + _infoCometChatUsers + "\n"
                  + " Found:\n" + _existingCometChatUsers);
        }
        final HashMap<String, TableInfo.Column> _columnsMessageTable = new HashMap<String, TableInfo.Column>(18);
        _columnsMessageTable.put("created_at_time", new TableInfo.Column("created_at_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageTable.put("to_user", new TableInfo.Column("to_user", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageTable.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageTable.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageTable.put("user_key", new TableInfo.Column("user_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageTable.put("is_sent", new TableInfo.Column("is_sent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageTable.put("is_delivered", new TableInfo.Column("is_delivered", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageTable.put("message_type", new TableInfo.Column("message_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageTable.put("contact_ids", new TableInfo.Column("contact_ids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageTable.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageTable.put("message_time", new TableInfo.Column("message_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageTable.put("client_group_id", new TableInfo.Column("client_group_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageTable.put("message_id", new TableInfo.Column("message_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageTable.put("is_read", new TableInfo.Column("is_read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageTable.put("conversation_id", new TableInfo.Column("conversation_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageTable.put("topic_id", new TableInfo.Column("topic_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageTable.put("content_type", new TableInfo.Column("content_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageTable.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessageTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessageTable = new TableInfo("message_table", _columnsMessageTable, _foreignKeysMessageTable, _indicesMessageTable);
        final TableInfo _existingMessageTable = TableInfo.read(db, "message_table");
        if (!_infoMessageTable.equals(_existingMessageTable)) {
          return new RoomOpenHelper.ValidationResult(false, "message_table(com.belredex.allysian.data.db.MessageEntity).\n"
                  + " Expected:\n" + _infoMessageTable + "\n"
                  + " Found:\n" + _existingMessageTable);
        }
        final HashMap<String, TableInfo.Column> _columnsContactTable = new HashMap<String, TableInfo.Column>(10);
        _columnsContactTable.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactTable.put("middle_name", new TableInfo.Column("middle_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactTable.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactTable.put("contact_number", new TableInfo.Column("contact_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactTable.put("contact_id", new TableInfo.Column("contact_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactTable.put("full_name", new TableInfo.Column("full_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactTable.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactTable.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactTable.put("isBlocked", new TableInfo.Column("isBlocked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactTable.put("isBlockedBy", new TableInfo.Column("isBlockedBy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContactTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContactTable = new TableInfo("contact_table", _columnsContactTable, _foreignKeysContactTable, _indicesContactTable);
        final TableInfo _existingContactTable = TableInfo.read(db, "contact_table");
        if (!_infoContactTable.equals(_existingContactTable)) {
          return new RoomOpenHelper.ValidationResult(false, "contact_table(com.belredex.allysian.data.db.ContactEntity).\n"
                  + " Expected:\n" + _infoContactTable + "\n"
                  + " Found:\n" + _existingContactTable);
        }
        final HashMap<String, TableInfo.Column> _columnsChatGroupTable = new HashMap<String, TableInfo.Column>(7);
        _columnsChatGroupTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatGroupTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatGroupTable.put("client_group_Id", new TableInfo.Column("client_group_Id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatGroupTable.put("admin_id", new TableInfo.Column("admin_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatGroupTable.put("users_count", new TableInfo.Column("users_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatGroupTable.put("users_avatars", new TableInfo.Column("users_avatars", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatGroupTable.put("group_type", new TableInfo.Column("group_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatGroupTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatGroupTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatGroupTable = new TableInfo("chat_group_table", _columnsChatGroupTable, _foreignKeysChatGroupTable, _indicesChatGroupTable);
        final TableInfo _existingChatGroupTable = TableInfo.read(db, "chat_group_table");
        if (!_infoChatGroupTable.equals(_existingChatGroupTable)) {
          return new RoomOpenHelper.ValidationResult(false, "chat_group_table(com.belredex.allysian.data.db.ChatGroup).\n"
                  + " Expected:\n" + _infoChatGroupTable + "\n"
                  + " Found:\n" + _existingChatGroupTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "924739699b7ed6c3d9bf881ada78e94c", "c1ef6fbf0f1568467e15429a963f9444");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "chats_table","comet_chat_users","message_table","contact_table","chat_group_table");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `chats_table`");
      _db.execSQL("DELETE FROM `comet_chat_users`");
      _db.execSQL("DELETE FROM `message_table`");
      _db.execSQL("DELETE FROM `contact_table`");
      _db.execSQL("DELETE FROM `chat_group_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The ChatEntityDao and MessagesDao implementations predate getRequiredConverters(); they use
    // no type converters.
    _typeConvertersMap.put(ChatEntityDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(MessagesDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(CometChatUserDao.class, CometChatUserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChatGroupDao.class, ChatGroupDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public ChatEntityDao chatEntityDao() {
    if (_chatEntityDao != null) {
      return _chatEntityDao;
    } else {
      synchronized(this) {
        if(_chatEntityDao == null) {
          _chatEntityDao = new ChatEntityDao_Impl(this);
        }
        return _chatEntityDao;
      }
    }
  }

  @Override
  public MessagesDao messagesDao() {
    if (_messagesDao != null) {
      return _messagesDao;
    } else {
      synchronized(this) {
        if(_messagesDao == null) {
          _messagesDao = new MessagesDao_Impl(this);
        }
        return _messagesDao;
      }
    }
  }

  @Override
  public CometChatUserDao cometChatUserDao() {
    if (_cometChatUserDao != null) {
      return _cometChatUserDao;
    } else {
      synchronized(this) {
        if(_cometChatUserDao == null) {
          _cometChatUserDao = new CometChatUserDao_Impl(this);
        }
        return _cometChatUserDao;
      }
    }
  }

  @Override
  public ChatGroupDao chatGroupDao() {
    if (_chatGroupDao != null) {
      return _chatGroupDao;
    } else {
      synchronized(this) {
        if(_chatGroupDao == null) {
          _chatGroupDao = new ChatGroupDao_Impl(this);
        }
        return _chatGroupDao;
      }
    }
  }
}
