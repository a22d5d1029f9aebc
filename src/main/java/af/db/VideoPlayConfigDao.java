/*
 * Maps VideoPlayConfig objects to a four-column table keyed by an autoincrement _id, for
 * greenDAO's AbstractDao. Writing goes from the entity through bindValues into statement slots 1
 * to 4. After an insert, updateKeyAfterInsert stores the generated row id in the entity. Reading
 * goes from cursor columns offset to offset+3 through readEntity, either into a new object or over
 * an existing one. The CONFIG text is bound and read back as a plain string and is never parsed
 * here.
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

import af.db.tables.VideoPlayConfig;

/**
 * DAO for table "VIDEO_PLAY_CONFIG" (VideoPlayConfig).
 */
public class VideoPlayConfigDao extends AbstractDao<VideoPlayConfig, Long> {

    public static final String TABLENAME = "VIDEO_PLAY_CONFIG";

    /** Columns of the table, in the order of the entity's full constructor. */
    public static class Properties {
        /**
         * Id is the only primary-key property. Its column _id, ordinal 0, is bind slot 1 and
         * cursor column offset+0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Config = new Property(1, String.class, "config", false, "CONFIG");
        public final static Property CreateTime = new Property(2, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property ExStr = new Property(3, String.class, "exStr", false, "EX_STR");
    }

    public VideoPlayConfigDao(DaoConfig config) {
        super(config);
    }

    public VideoPlayConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No column besides _id has a constraint, so CONFIG, CREATE_TIME and EX_STR all accept
        // NULL, and several rows may hold the same CONFIG text.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_PLAY_CONFIG\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"CONFIG\" TEXT ," +
                "\"CREATE_TIME\" INTEGER ," +
                "\"EX_STR\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_PLAY_CONFIG\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoPlayConfig entity) {
        // Clearing first means each field skipped below binds as NULL, not as a leftover value
        // from the previous entity.
        stmt.clearBindings();
        Long id = entity.getId();
        // Leaving slot 1 unbound for a null id lets SQLite pick the new key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String config = entity.getConfig();
        if (config != null) {
            stmt.bindString(2, config);
        }
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(3, createTime);
        }
        String exStr = entity.getExStr();
        if (exStr != null) {
            stmt.bindString(4, exStr);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoPlayConfig entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL key column and otherwise the Long at offset+0, without reading
        // the other three columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public VideoPlayConfig readEntity(Cursor cursor, int offset) {
        // The argument order must follow the Properties ordinals. For example, CREATE_TIME at
        // offset+2 becomes the third constructor argument, and a NULL there gives a null Long.
        return new VideoPlayConfig(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    public void readEntity(Cursor cursor, VideoPlayConfig entity, int offset) {
        // Fills an existing object field by field from the same columns, so references already
        // held to it see the row's current values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setConfig(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreateTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setExStr(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(VideoPlayConfig entity, long rowId) {
        // Copies SQLite's new row id into the entity and returns it as the key, so the same object
        // can be updated or deleted afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VideoPlayConfig entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(VideoPlayConfig entity) {
        // Dereferences entity without a check, so it needs a non-null argument, unlike getKey
        // above.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
