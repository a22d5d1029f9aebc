/*
 * Maps DownloadVideo objects to rows of the DOWNLOAD_VIDEO table for greenDAO's AbstractDao, which
 * calls these hooks for inserts, updates, loads and key handling. Properties, the CREATE TABLE
 * text, bindValues and both readEntity methods list the same seventeen columns in the same order.
 * Property ordinal n is SQL parameter n + 1 and cursor column offset + n. An added or reordered
 * column must change all of them together, or values land in the wrong fields. Nullable columns
 * travel as boxed types with null checks, while INDEX, TYPE and STATUS are primitive int and
 * declared NOT NULL.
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

import af.db.tables.DownloadVideo;

/**
 * DAO for table "DOWNLOAD_VIDEO" (DownloadVideo).
 */
public class DownloadVideoDao extends AbstractDao<DownloadVideo, Long> {

    public static final String TABLENAME = "DOWNLOAD_VIDEO";

    /** Columns of the table, in the order of the entity's full constructor. */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, which readKey reads alone from offset + 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        public final static Property Source = new Property(2, Long.class, "source", false, "SOURCE");
        public final static Property VideoId = new Property(3, String.class, "videoId", false, "VIDEO_ID");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property Summary = new Property(5, String.class, "summary", false, "SUMMARY");
        public final static Property CoverUrl = new Property(6, String.class, "coverUrl", false, "COVER_URL");
        /**
         * Primitive int, matching the NOT NULL column, so bindValues binds it with no null check
         * and both readEntity methods read it with no isNull test.
         */
        public final static Property Index = new Property(7, int.class, "index", false, "INDEX");
        public final static Property IndexName = new Property(8, String.class, "indexName", false, "INDEX_NAME");
        public final static Property Type = new Property(9, int.class, "type", false, "TYPE");
        public final static Property Status = new Property(10, int.class, "status", false, "STATUS");
        public final static Property Url = new Property(11, String.class, "url", false, "URL");
        public final static Property DownloadUrl = new Property(12, String.class, "downloadUrl", false, "DOWNLOAD_URL");
        public final static Property Duration = new Property(13, Long.class, "duration", false, "DURATION");
        public final static Property CreateTime = new Property(14, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property Ext = new Property(15, String.class, "ext", false, "EXT");
        public final static Property Exta = new Property(16, String.class, "exta", false, "EXTA");
    }

    public DownloadVideoDao(DaoConfig config) {
        super(config);
    }

    public DownloadVideoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every identifier is double-quoted, which is what lets INDEX, an SQL keyword, be created
        // as a column; hand-written queries against this table must quote it the same way.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_VIDEO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"KEY\" TEXT ," +
                "\"SOURCE\" INTEGER ," +
                "\"VIDEO_ID\" TEXT ," +
                "\"TITLE\" TEXT ," +
                "\"SUMMARY\" TEXT ," +
                "\"COVER_URL\" TEXT ," +
                "\"INDEX\" INTEGER NOT NULL ," +
                "\"INDEX_NAME\" TEXT ," +
                "\"TYPE\" INTEGER NOT NULL ," +
                "\"STATUS\" INTEGER NOT NULL ," +
                "\"URL\" TEXT ," +
                "\"DOWNLOAD_URL\" TEXT ," +
                "\"DURATION\" INTEGER ," +
                "\"CREATE_TIME\" INTEGER ," +
                "\"EXT\" TEXT ," +
                "\"EXTA\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there throws an SQLException.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_VIDEO\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadVideo entity) {
        // greenDAO reuses compiled statements across entities, so clearing first makes each
        // parameter skipped by a null check below read as NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so the AUTOINCREMENT key receives NULL and SQLite
        // assigns the next row id; for example, if ids up to 41 have ever been used, the new row
        // gets 42.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
        Long source = entity.getSource();
        if (source != null) {
            stmt.bindLong(3, source);
        }
        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(4, videoId);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(6, summary);
        }
        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(7, coverUrl);
        }
        // INDEX has ordinal 7 and goes to parameter 8, since SQL parameters count from one.
        stmt.bindLong(8, entity.getIndex());
        String indexName = entity.getIndexName();
        if (indexName != null) {
            stmt.bindString(9, indexName);
        }
        stmt.bindLong(10, entity.getType());
        stmt.bindLong(11, entity.getStatus());
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(12, url);
        }
        String downloadUrl = entity.getDownloadUrl();
        if (downloadUrl != null) {
            stmt.bindString(13, downloadUrl);
        }
        Long duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(14, duration);
        }
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(15, createTime);
        }
        String ext = entity.getExt();
        if (ext != null) {
            stmt.bindString(16, ext);
        }
        String exta = entity.getExta();
        if (exta != null) {
            stmt.bindString(17, exta);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadVideo entity) {
        // Wraps the raw Android statement and delegates, so the binding order is defined only
        // once.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column so the base class can consult its identity scope before
        // building a whole entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DownloadVideo readEntity(Cursor cursor, int offset) {
        // isNull is tested before each boxed column so that NULL becomes null rather than whatever
        // getLong or getString gives for NULL; for example, a row with NULL DURATION yields a null
        // duration, not 0.
        return new DownloadVideo(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.getInt(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
                cursor.getInt(offset + 9),
                cursor.getInt(offset + 10),
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11),
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12),
                cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13),
                cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14),
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15),
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
    }

    @Override
    public void readEntity(Cursor cursor, DownloadVideo entity, int offset) {
        // Fills an existing instance in place, using the same columns and order as the constructor
        // call above; greenDAO uses this form to refresh an entity it already holds.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSource(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setVideoId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSummary(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCoverUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIndex(cursor.getInt(offset + 7));
        entity.setIndexName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setType(cursor.getInt(offset + 9));
        entity.setStatus(cursor.getInt(offset + 10));
        entity.setUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDownloadUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDuration(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setCreateTime(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setExt(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setExta(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
    }

    @Override
    protected final Long updateKeyAfterInsert(DownloadVideo entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity, so that getKey and hasKey see it
        // after insert and later updates target that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DownloadVideo entity) {
        // Tolerates a null entity and returns null for it.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(DownloadVideo entity) {
        // Unlike getKey, this needs a non-null entity; false means the entity has no id yet, so it
        // has not been inserted through this DAO or was built without one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true because the entity has setters, which updateKeyAfterInsert and the in-place
        // readEntity write through.
        return true;
    }
}
