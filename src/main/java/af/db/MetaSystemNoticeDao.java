/*
 * Maps MetaSystemNotice objects to rows of META_SYSTEM_NOTICE for greenDAO's AbstractDao, which
 * routes every insert, load and update through these overrides. Writes go from the entity through
 * bindValues into statement parameters 1–7. Reads go from a cursor through readKey or readEntity.
 * Each Property ordinal equals the cursor column index and is one less than the bind position. The
 * key is a caller-supplied String rather than a database-generated number, so the id must be set
 * before an insert, and createTable must have run before any operation touches the table.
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

import af.db.tables.MetaSystemNotice;

/**
 * DAO for table "META_SYSTEM_NOTICE" (MetaSystemNotice).
 */
public class MetaSystemNoticeDao extends AbstractDao<MetaSystemNotice, String> {

    public static final String TABLENAME = "META_SYSTEM_NOTICE";

    /** Columns of the table, in the order of the entity's full constructor. */
    public static class Properties {
        /**
         * Ordinal 0 with the true flag marks ID as the primary key. The ordinals 0–6 must keep the
         * same order as the CREATE TABLE columns and the bind and cursor positions below.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property CreateTime = new Property(1, String.class, "createTime", false, "CREATE_TIME");
        public final static Property Pid = new Property(2, String.class, "pid", false, "PID");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Type = new Property(4, Integer.class, "type", false, "TYPE");
        public final static Property Text = new Property(5, String.class, "text", false, "TEXT");
        public final static Property IsRead = new Property(6, Integer.class, "isRead", false, "IS_READ");
    }

    public MetaSystemNoticeDao(DaoConfig config) {
        super(config);
    }

    public MetaSystemNoticeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every identifier is double-quoted, so TEXT and TYPE are read as column names rather than
        // type names. Example: createTable(db, true) runs CREATE TABLE IF NOT EXISTS
        // "META_SYSTEM_NOTICE" (...), which does nothing when the table already exists.
        db.execSQL("CREATE TABLE " + constraint + "\"META_SYSTEM_NOTICE\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"CREATE_TIME\" TEXT ," +
                "\"PID\" TEXT ," +
                "\"TITLE\" TEXT ," +
                "\"TYPE\" INTEGER ," +
                "\"TEXT\" TEXT ," +
                "\"IS_READ\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"META_SYSTEM_NOTICE\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MetaSystemNotice entity) {
        // Clearing first makes each parameter skipped below for a null field go in as NULL,
        // instead of keeping a value bound for an earlier entity on the same statement.
        stmt.clearBindings();
        String id = entity.getId();
        // A null id leaves parameter 1 unbound, and the NOT NULL primary key then rejects the
        // insert.
        if (id != null) {
            stmt.bindString(1, id);
        }
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(2, createTime);
        }
        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(3, pid);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
        Integer type = entity.getType();
        if (type != null) {
            // The Integer is unboxed and widened to long; readEntity reads it back with getInt.
            stmt.bindLong(5, type);
        }
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(6, text);
        }
        Integer isRead = entity.getIsRead();
        if (isRead != null) {
            stmt.bindLong(7, isRead);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MetaSystemNotice entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the column where this table's columns begin in the cursor, 0 for a plain
        // query; with offset 3 the id is read from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public MetaSystemNotice readEntity(Cursor cursor, int offset) {
        return new MetaSystemNotice(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
    }

    @Override
    public void readEntity(Cursor cursor, MetaSystemNotice entity, int offset) {
        // Every field is overwritten, null included, so a reused entity keeps nothing from an
        // earlier row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCreateTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setText(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsRead(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
    }

    @Override
    protected final String updateKeyAfterInsert(MetaSystemNotice entity, long rowId) {
        // rowId is ignored because SQLite's row number is not the key of this text-keyed table;
        // the caller's id stays the key.
        return entity.getId();
    }

    @Override
    public String getKey(MetaSystemNotice entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(MetaSystemNotice entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
