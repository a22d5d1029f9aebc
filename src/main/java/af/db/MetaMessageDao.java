/*
 * Maps MetaMessage entities to rows of META_MESSAGE for greenDAO's AbstractDao. Unlike the
 * Long-keyed tables, the key is a String supplied by the caller and stored in column "ID". Nothing
 * is generated on insert, and updateKeyAfterInsert returns the id the entity already holds.
 * bindValues writes fields in Properties order, and the readEntity overloads read them back from a
 * cursor offset. Only the key and IS_READ are non-nullable.
 */
package af.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import af.db.tables.MetaMessage;

/**
 * DAO for table "META_MESSAGE" (MetaMessage).
 */
public class MetaMessageDao extends AbstractDao<MetaMessage, String> {

    public static final String TABLENAME = "META_MESSAGE";

    /** Columns of the table, in the order of the entity's full constructor. */
    public static class Properties {
        /**
         * A String key stored in column "ID" (not "_id") as TEXT PRIMARY KEY NOT NULL, so every
         * entity must carry an id before it is inserted.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property SessionId = new Property(1, String.class, "sessionId", false, "SESSION_ID");
        public final static Property Pid = new Property(2, String.class, "pid", false, "PID");
        public final static Property Uid = new Property(3, String.class, "uid", false, "UID");
        public final static Property Author = new Property(4, String.class, "author", false, "AUTHOR");
        public final static Property Type = new Property(5, Integer.class, "type", false, "TYPE");
        public final static Property Body = new Property(6, String.class, "body", false, "BODY");
        /**
         * CreateTime is a String stored as TEXT, so SQLite compares and sorts it as text, not as a
         * number.
         */
        public final static Property CreateTime = new Property(7, String.class, "createTime", false, "CREATE_TIME");
        /**
         * IsRead is a primitive int, hence NOT NULL, and it is always bound and read without a
         * null check.
         */
        public final static Property IsRead = new Property(8, int.class, "isRead", false, "IS_READ");
    }

    public MetaMessageDao(DaoConfig config) {
        super(config);
    }

    public MetaMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists true an existing table is left alone; with false the statement fails.
        // There is no AUTOINCREMENT, because the text key comes from the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"META_MESSAGE\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"SESSION_ID\" TEXT ," +
                "\"PID\" TEXT ," +
                "\"UID\" TEXT ," +
                "\"AUTHOR\" TEXT ," +
                "\"TYPE\" INTEGER ," +
                "\"BODY\" TEXT ," +
                "\"CREATE_TIME\" TEXT ," +
                "\"IS_READ\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"META_MESSAGE\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MetaMessage entity) {
        // Clearing first keeps a reused statement from sending the previous entity's value for any
        // field that is null on this one.
        stmt.clearBindings();
        String id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, which the NOT NULL primary key rejects, so
            // inserting a message without an id fails.
            stmt.bindString(1, id);
        }
        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(2, sessionId);
        }
        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(3, pid);
        }
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(4, uid);
        }
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(5, author);
        }
        Integer type = entity.getType();
        if (type != null) {
            // The Integer type is unboxed and bound as a long at parameter 6, one past its ordinal
            // 5.
            stmt.bindLong(6, type);
        }
        String body = entity.getBody();
        if (body != null) {
            stmt.bindString(7, body);
        }
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(8, createTime);
        }
        // IsRead (ordinal 8) goes to parameter 9 unconditionally, which satisfies the NOT NULL
        // column.
        stmt.bindLong(9, entity.getIsRead());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MetaMessage entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is text, so it is read with getString from the first of this entity's columns; a
        // NULL column gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public MetaMessage readEntity(Cursor cursor, int offset) {
        // Arguments are read in ordinal order from offset. Column offset+8 (IsRead) is read
        // directly because it is NOT NULL; with offset 2, for example, id comes from column 2 and
        // isRead from column 10.
        return new MetaMessage(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
                cursor.getInt(offset + 8));
    }

    @Override
    public void readEntity(Cursor cursor, MetaMessage entity, int offset) {
        // Refills an existing instance with the same mapping, overwriting every field, nulls
        // included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSessionId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAuthor(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setBody(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreateTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsRead(cursor.getInt(offset + 8));
    }

    @Override
    protected final String updateKeyAfterInsert(MetaMessage entity, long rowId) {
        // rowId is ignored because a TEXT primary key is not the row id. An entity inserted with
        // id "m1" returns "m1" whatever row number SQLite used.
        return entity.getId();
    }

    @Override
    public String getKey(MetaMessage entity) {
        // A null entity yields null instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(MetaMessage entity) {
        // entity must be non-null. Any non-null id counts as a key, even one with no stored row.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run update and refresh for this entity type.
        return true;
    }
}
