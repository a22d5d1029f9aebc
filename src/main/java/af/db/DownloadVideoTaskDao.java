/*
 * Maps DownloadVideoTask objects to the DOWNLOAD_VIDEO_TASK table for greenDAO's AbstractDao,
 * which drives inserts, updates, loads and key handling through these hooks. All twenty-six
 * columns are nullable. The entity uses boxed Long and Integer even for TYPE and TASK_STATE, so
 * every bind has a null check and every read an isNull test. Properties, the DDL, bindValues and
 * both readEntity methods must keep one column order, with ordinal n at bind index n + 1 and
 * cursor column offset + n. So CreateTime, ordinal 25 and last, binds at 26 and reads at offset +
 * 25.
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

import unnamed.DownloadVideoTask;

/**
 * DAO for table "DOWNLOAD_VIDEO_TASK" (DownloadVideoTask).
 */
public class DownloadVideoTaskDao extends AbstractDao<DownloadVideoTask, Long> {

    public static final String TABLENAME = "DOWNLOAD_VIDEO_TASK";

    /** Columns of the table, in the order of the entity's full constructor. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Integer rather than int, so a task can be stored with no type at all, unlike
         * DOWNLOAD_VIDEO, whose TYPE is NOT NULL.
         */
        public final static Property Type = new Property(1, Integer.class, "type", false, "TYPE");
        public final static Property TaskKey = new Property(2, String.class, "taskKey", false, "TASK_KEY");
        public final static Property VideoUrl = new Property(3, String.class, "videoUrl", false, "VIDEO_URL");
        public final static Property VideoTitle = new Property(4, String.class, "videoTitle", false, "VIDEO_TITLE");
        public final static Property Cover = new Property(5, String.class, "cover", false, "COVER");
        public final static Property SourceId = new Property(6, String.class, "sourceId", false, "SOURCE_ID");
        public final static Property MimeType = new Property(7, String.class, "mimeType", false, "MIME_TYPE");
        public final static Property DownloadTime = new Property(8, Long.class, "downloadTime", false, "DOWNLOAD_TIME");
        /**
         * PERCENT, like CACHED_LENGTH, TOTAL_LENGTH, CACHED_TS and TOTAL_TS, is a String in the
         * entity and TEXT in the table, so this DAO never parses it and any SQL ordering on it
         * compares text.
         */
        public final static Property Percent = new Property(9, String.class, "percent", false, "PERCENT");
        public final static Property TaskState = new Property(10, Integer.class, "taskState", false, "TASK_STATE");
        public final static Property VideoType = new Property(11, String.class, "videoType", false, "VIDEO_TYPE");
        public final static Property CachedLength = new Property(12, String.class, "cachedLength", false, "CACHED_LENGTH");
        public final static Property TotalLength = new Property(13, String.class, "totalLength", false, "TOTAL_LENGTH");
        public final static Property CachedTs = new Property(14, String.class, "cachedTs", false, "CACHED_TS");
        public final static Property TotalTs = new Property(15, String.class, "totalTs", false, "TOTAL_TS");
        public final static Property Completed = new Property(16, String.class, "completed", false, "COMPLETED");
        public final static Property FileName = new Property(17, String.class, "fileName", false, "FILE_NAME");
        public final static Property FilePath = new Property(18, String.class, "filePath", false, "FILE_PATH");
        /**
         * VIDEO_JSON and DOWNLOAD_MEDIA_JSON are plain TEXT; whatever string the entity holds is
         * stored and returned unchanged, with no parsing or validation here.
         */
        public final static Property VideoJson = new Property(19, String.class, "videoJson", false, "VIDEO_JSON");
        public final static Property DownloadMediaJson = new Property(20, String.class, "downloadMediaJson", false, "DOWNLOAD_MEDIA_JSON");
        /**
         * Nullable Integer: a missing value is stored as NULL and read back as null, never as 0.
         */
        public final static Property DownloadMediaPosition = new Property(21, Integer.class, "downloadMediaPosition", false, "DOWNLOAD_MEDIA_POSITION");
        public final static Property Ext = new Property(22, String.class, "ext", false, "EXT");
        public final static Property Exta = new Property(23, String.class, "exta", false, "EXTA");
        public final static Property Extb = new Property(24, String.class, "extb", false, "EXTB");
        /**
         * This is the last ordinal, whereas DOWNLOAD_VIDEO puts CREATE_TIME earlier; its slot in
         * the DDL, bindValues and readEntity must stay last to match.
         */
        public final static Property CreateTime = new Property(25, Long.class, "createTime", false, "CREATE_TIME");
    }

    public DownloadVideoTaskDao(DaoConfig config) {
        super(config);
    }

    public DownloadVideoTaskDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No column carries NOT NULL, so an entity with any field left null still inserts; the
        // only constraint is the AUTOINCREMENT key.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_VIDEO_TASK\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"TYPE\" INTEGER ," +
                "\"TASK_KEY\" TEXT ," +
                "\"VIDEO_URL\" TEXT ," +
                "\"VIDEO_TITLE\" TEXT ," +
                "\"COVER\" TEXT ," +
                "\"SOURCE_ID\" TEXT ," +
                "\"MIME_TYPE\" TEXT ," +
                "\"DOWNLOAD_TIME\" INTEGER ," +
                "\"PERCENT\" TEXT ," +
                "\"TASK_STATE\" INTEGER ," +
                "\"VIDEO_TYPE\" TEXT ," +
                "\"CACHED_LENGTH\" TEXT ," +
                "\"TOTAL_LENGTH\" TEXT ," +
                "\"CACHED_TS\" TEXT ," +
                "\"TOTAL_TS\" TEXT ," +
                "\"COMPLETED\" TEXT ," +
                "\"FILE_NAME\" TEXT ," +
                "\"FILE_PATH\" TEXT ," +
                "\"VIDEO_JSON\" TEXT ," +
                "\"DOWNLOAD_MEDIA_JSON\" TEXT ," +
                "\"DOWNLOAD_MEDIA_POSITION\" INTEGER ," +
                "\"EXT\" TEXT ," +
                "\"EXTA\" TEXT ," +
                "\"EXTB\" TEXT ," +
                "\"CREATE_TIME\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, a missing table makes this throw; DaoMaster's dev upgrade passes true.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_VIDEO_TASK\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadVideoTask entity) {
        // Statements are reused between entities, so the bindings are reset first; every parameter
        // the null checks below skip then reads as NULL rather than a leftover value.
        stmt.clearBindings();
        Long id = entity.getId();
        // Leaving parameter 1 unbound for a new task lets SQLite generate the id, which
        // updateKeyAfterInsert then copies into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Integer type = entity.getType();
        if (type != null) {
            // The Integer is unboxed and widened to long for binding; getInt on read recovers the
            // same value because it began as an int.
            stmt.bindLong(2, type);
        }
        String taskKey = entity.getTaskKey();
        if (taskKey != null) {
            stmt.bindString(3, taskKey);
        }
        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(4, videoUrl);
        }
        String videoTitle = entity.getVideoTitle();
        if (videoTitle != null) {
            stmt.bindString(5, videoTitle);
        }
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(6, cover);
        }
        String sourceId = entity.getSourceId();
        if (sourceId != null) {
            stmt.bindString(7, sourceId);
        }
        String mimeType = entity.getMimeType();
        if (mimeType != null) {
            stmt.bindString(8, mimeType);
        }
        Long downloadTime = entity.getDownloadTime();
        if (downloadTime != null) {
            // Stored as the raw Long in an INTEGER column; the DAO attaches no unit or time zone
            // to it.
            stmt.bindLong(9, downloadTime);
        }
        String percent = entity.getPercent();
        if (percent != null) {
            stmt.bindString(10, percent);
        }
        Integer taskState = entity.getTaskState();
        if (taskState != null) {
            stmt.bindLong(11, taskState);
        }
        String videoType = entity.getVideoType();
        if (videoType != null) {
            stmt.bindString(12, videoType);
        }
        String cachedLength = entity.getCachedLength();
        if (cachedLength != null) {
            stmt.bindString(13, cachedLength);
        }
        String totalLength = entity.getTotalLength();
        if (totalLength != null) {
            stmt.bindString(14, totalLength);
        }
        String cachedTs = entity.getCachedTs();
        if (cachedTs != null) {
            stmt.bindString(15, cachedTs);
        }
        String totalTs = entity.getTotalTs();
        if (totalTs != null) {
            stmt.bindString(16, totalTs);
        }
        String completed = entity.getCompleted();
        if (completed != null) {
            stmt.bindString(17, completed);
        }
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(18, fileName);
        }
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(19, filePath);
        }
        String videoJson = entity.getVideoJson();
        if (videoJson != null) {
            stmt.bindString(20, videoJson);
        }
        String downloadMediaJson = entity.getDownloadMediaJson();
        if (downloadMediaJson != null) {
            stmt.bindString(21, downloadMediaJson);
        }
        Integer downloadMediaPosition = entity.getDownloadMediaPosition();
        if (downloadMediaPosition != null) {
            stmt.bindLong(22, downloadMediaPosition);
        }
        String ext = entity.getExt();
        if (ext != null) {
            stmt.bindString(23, ext);
        }
        String exta = entity.getExta();
        if (exta != null) {
            stmt.bindString(24, exta);
        }
        String extb = entity.getExtb();
        if (extb != null) {
            stmt.bindString(25, extb);
        }
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            // Parameter 26 is the last; a column appended after CREATE_TIME would take parameter
            // 27 here and offset + 26 in both readEntity methods.
            stmt.bindLong(26, createTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadVideoTask entity) {
        // Wraps the raw statement and delegates, keeping the twenty-six bindings in one method.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column is read, at offset + 0, matching ordinal 0 of Properties.Id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DownloadVideoTask readEntity(Cursor cursor, int offset) {
        // The arguments must follow the entity's full constructor exactly; many neighbours are all
        // String, so swapping two, such as fileName and filePath, would still compile but store
        // each value in the other field.
        return new DownloadVideoTask(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8),
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
                cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10),
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11),
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12),
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13),
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14),
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15),
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16),
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17),
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18),
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19),
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20),
                cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21),
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22),
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23),
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24),
                cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25));
    }

    @Override
    public void readEntity(Cursor cursor, DownloadVideoTask entity, int offset) {
        // Overwrites every field of an existing instance, including null for NULL columns, so no
        // stale value survives a refresh from the database.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setTaskKey(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVideoUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVideoTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCover(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSourceId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMimeType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDownloadTime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setPercent(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTaskState(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setVideoType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCachedLength(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTotalLength(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCachedTs(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTotalTs(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCompleted(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setFileName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setFilePath(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setVideoJson(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setDownloadMediaJson(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setDownloadMediaPosition(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setExt(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setExta(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setExtb(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setCreateTime(cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25));
    }

    @Override
    protected final Long updateKeyAfterInsert(DownloadVideoTask entity, long rowId) {
        // Stores the generated row id in the entity and returns it as the key the base class
        // records for this instance.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DownloadVideoTask entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(DownloadVideoTask entity) {
        // The entity must not be null; a false result marks a task that has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true because DownloadVideoTask has setters for every column, which updateKeyAfterInsert
        // and the in-place readEntity rely on.
        return true;
    }
}
