/*
 * Stores QuickVideoDb objects in the nine-column QUICK_VIDEO_DB SQLite table, translating between
 * entity fields and SQLite values for greenDAO's AbstractDao. bindValues fills insert and update
 * statements in column order, skipping null fields so they land as NULL. readEntity rebuilds or
 * refreshes entities from a cursor, mapping NULL back to null for every boxed field. The key is
 * the auto-incremented _id, which is written back to the entity after insert. The Properties
 * ordinals fix every column's bind index and cursor position, so reordering a column means editing
 * each method here.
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

import af.db.tables.QuickVideoDb;

/**
 * DAO for table "QUICK_VIDEO_DB" (QuickVideoDb).
 */
public class QuickVideoDbDao extends AbstractDao<QuickVideoDb, Long> {

    public static final String TABLENAME = "QUICK_VIDEO_DB";

    /** Columns of the table, in the order of the entity's full constructor. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * A boxed Long, so a missing source is stored as NULL; nothing in this DAO gives it a
         * default.
         */
        public final static Property Source = new Property(1, Long.class, "source", false, "SOURCE");
        public final static Property Key = new Property(2, String.class, "key", false, "KEY");
        public final static Property CreateTime = new Property(3, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property JsonString = new Property(4, String.class, "jsonString", false, "JSON_STRING");
        /**
         * Primitive int backed by a NOT NULL column, so it is bound every time and read with
         * getInt without an isNull test.
         */
        public final static Property IsLook = new Property(5, int.class, "isLook", false, "IS_LOOK");
        public final static Property Ext = new Property(6, String.class, "ext", false, "EXT");
        public final static Property Exta = new Property(7, String.class, "exta", false, "EXTA");
        public final static Property Extb = new Property(8, String.class, "extb", false, "EXTB");
    }

    public QuickVideoDbDao(DaoConfig config) {
        super(config);
    }

    public QuickVideoDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * The column list below must stay in Properties order, because readEntity reads positions, not
     * names.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // KEY is an SQL keyword, so the double quotes around every identifier are what let this
        // statement parse.
        db.execSQL("CREATE TABLE " + constraint + "\"QUICK_VIDEO_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"SOURCE\" INTEGER ," +
                "\"KEY\" TEXT ," +
                "\"CREATE_TIME\" INTEGER ," +
                "\"JSON_STRING\" TEXT ," +
                "\"IS_LOOK\" INTEGER NOT NULL ," +
                "\"EXT\" TEXT ," +
                "\"EXTA\" TEXT ," +
                "\"EXTB\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QUICK_VIDEO_DB\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, QuickVideoDb entity) {
        // Each nullable field below is bound only when non-null. This clear guarantees that
        // skipped parameters are NULL and not left over from a prior bind.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long source = entity.getSource();
        if (source != null) {
            stmt.bindLong(2, source);
        }
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(3, key);
        }
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(4, createTime);
        }
        String jsonString = entity.getJsonString();
        if (jsonString != null) {
            stmt.bindString(5, jsonString);
        }
        // Index 6 is IsLook's ordinal 5 plus one. No null guard is needed because the getter
        // returns an int.
        stmt.bindLong(6, entity.getIsLook());
        // Ext, Exta and Extb follow the same pattern at indices 7, 8 and 9, ordinals 6, 7 and 8
        // plus one.
        String ext = entity.getExt();
        if (ext != null) {
            stmt.bindString(7, ext);
        }
        String exta = entity.getExta();
        if (exta != null) {
            stmt.bindString(8, exta);
        }
        String extb = entity.getExtb();
        if (extb != null) {
            stmt.bindString(9, extb);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, QuickVideoDb entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Cursor.getLong turns NULL into 0, so the isNull test is what lets an unsaved key come
        // back as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public QuickVideoDb readEntity(Cursor cursor, int offset) {
        // Arguments are in constructor order, which matches the ordinals. With offset 0, IsLook is
        // read from column 5 and Extb from column 8; with offset 2, they move to columns 7 and 10.
        return new QuickVideoDb(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.getInt(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    public void readEntity(Cursor cursor, QuickVideoDb entity, int offset) {
        // Fills an existing instance using the same positions as the constructor path, so a
        // refreshed entity matches a newly loaded one field for field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSource(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setKey(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreateTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setJsonString(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsLook(cursor.getInt(offset + 5));
        entity.setExt(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setExta(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setExtb(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(QuickVideoDb entity, long rowId) {
        // The row id returned by the insert is the _id value, since _id is declared INTEGER
        // PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(QuickVideoDb entity) {
        // A null entity yields a null key instead of an exception.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(QuickVideoDb entity) {
        // Needs a non-null entity. A false result means the entity has never been given an id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets the base class apply updates to rows of this entity.
        return true;
    }
}
