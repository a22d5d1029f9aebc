/*
 * Maps HistoryVideoDb entities to and from rows of the HISTORY_VIDEO_DB SQLite table for
 * greenDAO's AbstractDao, which calls these overrides during inserts, updates, loads and
 * refreshes. The column layout appears in three places that must stay in step: the Properties
 * ordinals, the CREATE TABLE column list, and the 1-based bind indexes and 0-based cursor offsets
 * below. On a write, the entity passes through bindValues into a statement. On a read, a cursor
 * row passes through readEntity. After an insert, the base class passes the new row id to
 * updateKeyAfterInsert so the entity carries its generated key.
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

import af.db.tables.HistoryVideoDb;

/**
 * DAO for table "HISTORY_VIDEO_DB" (HistoryVideoDb).
 */
public class HistoryVideoDbDao extends AbstractDao<HistoryVideoDb, Long> {

    /**
     * The same quoted table name is also written into createTable and dropTable, so renaming the
     * table means changing all three.
     */
    public static final String TABLENAME = "HISTORY_VIDEO_DB";

    /** Columns of the table, in the order of the entity's full constructor. */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag make this the Long key the DAO is typed on; it maps
         * to the column "_id", not "ID".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        public final static Property VideoId = new Property(2, String.class, "videoId", false, "VIDEO_ID");
        public final static Property CoverUrl = new Property(3, String.class, "coverUrl", false, "COVER_URL");
        public final static Property Source = new Property(4, Long.class, "source", false, "SOURCE");
        public final static Property Title = new Property(5, String.class, "title", false, "TITLE");
        public final static Property Summary = new Property(6, String.class, "summary", false, "SUMMARY");
        /**
         * This is the only primitive field here, an int rather than an Integer, so its column is
         * declared NOT NULL and it is always bound and read without a null check. "INDEX" is an
         * SQL keyword and is usable as a column name only because the name is quoted.
         */
        public final static Property Index = new Property(7, int.class, "index", false, "INDEX");
        public final static Property IndexName = new Property(8, String.class, "indexName", false, "INDEX_NAME");
        public final static Property TotalIndexName = new Property(9, String.class, "totalIndexName", false, "TOTAL_INDEX_NAME");
        public final static Property Duration = new Property(10, Long.class, "duration", false, "DURATION");
        public final static Property Total = new Property(11, Long.class, "total", false, "TOTAL");
        public final static Property CreateTime = new Property(12, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property Exta = new Property(13, String.class, "exta", false, "EXTA");
        public final static Property Extb = new Property(14, String.class, "extb", false, "EXTB");
    }

    public HistoryVideoDbDao(DaoConfig config) {
        super(config);
    }

    public HistoryVideoDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Runs a single CREATE TABLE. With ifNotExists true an existing table is left untouched; with
     * false an existing table makes execSQL fail. Long and int fields become INTEGER columns and
     * Strings become TEXT. AUTOINCREMENT on "_id" makes SQLite generate ids that are never reused
     * after rows are deleted.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_VIDEO_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"KEY\" TEXT ," +
                "\"VIDEO_ID\" TEXT ," +
                "\"COVER_URL\" TEXT ," +
                "\"SOURCE\" INTEGER ," +
                "\"TITLE\" TEXT ," +
                "\"SUMMARY\" TEXT ," +
                "\"INDEX\" INTEGER NOT NULL ," +
                "\"INDEX_NAME\" TEXT ," +
                "\"TOTAL_INDEX_NAME\" TEXT ," +
                "\"DURATION\" INTEGER ," +
                "\"TOTAL\" INTEGER ," +
                "\"CREATE_TIME\" INTEGER ," +
                "\"EXTA\" TEXT ," +
                "\"EXTB\" TEXT);");
    }

    /**
     * With ifExists false, dropping a table that is not there makes execSQL fail.
     */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_VIDEO_DB\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HistoryVideoDb entity) {
        // The statement can be reused for several entities, and SQLite treats unbound parameters
        // as NULL. Clearing first therefore keeps a null field from inheriting the previous
        // entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so on insert SQLite assigns a fresh "_id".
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(3, videoId);
        }
        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(4, coverUrl);
        }
        Long source = entity.getSource();
        if (source != null) {
            stmt.bindLong(5, source);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(7, summary);
        }
        // The bind index is the Property ordinal plus one: Index has ordinal 7 and goes to
        // parameter 8. It is bound unconditionally, which satisfies the NOT NULL column.
        stmt.bindLong(8, entity.getIndex());
        String indexName = entity.getIndexName();
        if (indexName != null) {
            stmt.bindString(9, indexName);
        }
        String totalIndexName = entity.getTotalIndexName();
        if (totalIndexName != null) {
            stmt.bindString(10, totalIndexName);
        }
        Long duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(11, duration);
        }
        Long total = entity.getTotal();
        if (total != null) {
            stmt.bindLong(12, total);
        }
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(13, createTime);
        }
        String exta = entity.getExta();
        if (exta != null) {
            stmt.bindString(14, exta);
        }
        String extb = entity.getExtb();
        if (extb != null) {
            stmt.bindString(15, extb);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HistoryVideoDb entity) {
        // Wraps the raw Android statement so that both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, and the key is the first
        // of them; a NULL column yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HistoryVideoDb readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's order, which is the ordinal order. Each nullable
        // column is checked with isNull first so that NULL becomes null. With offset 3, for
        // example, id is read from cursor column 3 and extb from column 17. Column offset+7
        // (Index) is read directly because it is NOT NULL.
        return new HistoryVideoDb(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.getInt(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
                cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10),
                cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11),
                cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12),
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13),
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
    }

    @Override
    public void readEntity(Cursor cursor, HistoryVideoDb entity, int offset) {
        // Uses the same column mapping as the constructing overload but fills an existing
        // instance, overwriting every field, including setting null where a column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVideoId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCoverUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSource(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSummary(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIndex(cursor.getInt(offset + 7));
        entity.setIndexName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTotalIndexName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDuration(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setTotal(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setCreateTime(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setExta(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setExtb(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
    }

    @Override
    protected final Long updateKeyAfterInsert(HistoryVideoDb entity, long rowId) {
        // For an INTEGER PRIMARY KEY column the row id is the "_id" value itself. For example, an
        // entity inserted with a null id that SQLite numbers 42 leaves here with id 42, and 42 is
        // returned as its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HistoryVideoDb entity) {
        // A null entity yields null instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(HistoryVideoDb entity) {
        // Unlike getKey, this dereferences entity, so it must not be null. Any non-null id counts
        // as a key, whether or not a row with that id exists.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run update and refresh on these entities; a refresh
        // goes through the instance-filling readEntity.
        return true;
    }
}
