/*
 * Maps MateWebHistoryDb entities to rows of MATE_WEB_HISTORY_DB for greenDAO's AbstractDao.
 * bindValues feeds insert and update statements, the readEntity overloads turn cursor rows back
 * into entities, and updateKeyAfterInsert stores the generated row id on the entity. Every field
 * is a nullable reference type, so each one is written and read through a null check. Column
 * positions are shared by the Properties ordinals, the CREATE TABLE list and the bind and cursor
 * indexes, and all of them must change together.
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

import af.db.tables.MateWebHistoryDb;

/**
 * DAO for table "MATE_WEB_HISTORY_DB" (MateWebHistoryDb).
 */
public class MateWebHistoryDbDao extends AbstractDao<MateWebHistoryDb, Long> {

    public static final String TABLENAME = "MATE_WEB_HISTORY_DB";

    /** Columns of the table, in the order of the entity's full constructor. */
    public static class Properties {
        /**
         * The column "_id" and the primary-key flag make this the Long key the DAO is typed on.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Url = new Property(2, String.class, "url", false, "URL");
        public final static Property CreateTime = new Property(3, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property Ext = new Property(4, String.class, "ext", false, "EXT");
        public final static Property Exta = new Property(5, String.class, "exta", false, "EXTA");
        public final static Property Extb = new Property(6, String.class, "extb", false, "EXTB");
    }

    public MateWebHistoryDbDao(DaoConfig config) {
        super(config);
    }

    public MateWebHistoryDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists true an existing table turns this into a no-op; with false it is an
        // error. AUTOINCREMENT makes SQLite generate ids that are never reused after deletes.
        db.execSQL("CREATE TABLE " + constraint + "\"MATE_WEB_HISTORY_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"TITLE\" TEXT ," +
                "\"URL\" TEXT ," +
                "\"CREATE_TIME\" INTEGER ," +
                "\"EXT\" TEXT ," +
                "\"EXTA\" TEXT ," +
                "\"EXTB\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MATE_WEB_HISTORY_DB\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MateWebHistoryDb entity) {
        // Clearing first means that, on a reused statement, a null field is sent as NULL and not
        // as the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // Leaving parameter 1 NULL on insert lets SQLite generate the id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            // Parameters run one ahead of the ordinals: createTime has ordinal 3 and binds to 4.
            stmt.bindLong(4, createTime);
        }
        String ext = entity.getExt();
        if (ext != null) {
            stmt.bindString(5, ext);
        }
        String exta = entity.getExta();
        if (exta != null) {
            stmt.bindString(6, exta);
        }
        String extb = entity.getExtb();
        if (extb != null) {
            stmt.bindString(7, extb);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MateWebHistoryDb entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first of this entity's columns, starting at offset; a NULL column
        // gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MateWebHistoryDb readEntity(Cursor cursor, int offset) {
        // Arguments are read in ordinal order from offset. With offset 0, title is column 1 and
        // extb is column 6; with offset 2 they move to columns 3 and 8.
        return new MateWebHistoryDb(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    public void readEntity(Cursor cursor, MateWebHistoryDb entity, int offset) {
        // Refills an existing instance with the same mapping, overwriting every field, nulls
        // included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreateTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setExt(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setExta(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setExtb(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(MateWebHistoryDb entity, long rowId) {
        // Copies the generated row id onto the entity so that later updates and deletes by key can
        // find the row; rowId 7, for example, makes getId() return 7.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MateWebHistoryDb entity) {
        // A null entity yields null instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(MateWebHistoryDb entity) {
        // The entity must be non-null here, unlike in getKey. A set id counts as a key even if no
        // such row exists.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run update and refresh for this entity type.
        return true;
    }
}
