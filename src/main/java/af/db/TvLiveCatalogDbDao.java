/*
 * Stores TvLiveCatalogDb objects in the TV_LIVE_CATALOG_DB table through greenDAO's AbstractDao,
 * using the text column VID as the primary key. bindValues writes the eight fields to parameters 1
 * to 8 in the column order of createTable, and readEntity reads the same columns back from a
 * cursor, starting at a caller-chosen offset. Every field is an object type and every column
 * except VID allows NULL, so each value is null-checked in both directions. The key comes from the
 * entity itself rather than from SQLite, so a vid must be set before insert.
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

import af.db.tables.TvLiveCatalogDb;

/**
 * DAO for table "TV_LIVE_CATALOG_DB" (TvLiveCatalogDb).
 */
public class TvLiveCatalogDbDao extends AbstractDao<TvLiveCatalogDb, String> {

    /**
     * This constant is not used by createTable or dropTable, which quote the table name
     * themselves.
     */
    public static final String TABLENAME = "TV_LIVE_CATALOG_DB";

    /** Columns of the table, in the order of the entity's full constructor. */
    public static class Properties {
        /**
         * The ordinal of each property is its cursor index relative to offset and its bind index
         * minus one; for example, CatalogStr has ordinal 4, so it is bound at parameter 5 and read
         * at offset + 4.
         */
        public final static Property Vid = new Property(0, String.class, "vid", true, "VID");
        public final static Property CreateTime = new Property(1, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property ThemeStr = new Property(3, String.class, "themeStr", false, "THEME_STR");
        public final static Property CatalogStr = new Property(4, String.class, "catalogStr", false, "CATALOG_STR");
        public final static Property ExtStr1 = new Property(5, String.class, "extStr1", false, "EXT_STR1");
        public final static Property ExtStr2 = new Property(6, String.class, "extStr2", false, "EXT_STR2");
        public final static Property ExtStr3 = new Property(7, String.class, "extStr3", false, "EXT_STR3");
    }

    public TvLiveCatalogDbDao(DaoConfig config) {
        super(config);
    }

    public TvLiveCatalogDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Because VID is a TEXT primary key, it is not the rowid, and its NOT NULL constraint
        // makes inserts of entities without a vid fail.
        db.execSQL("CREATE TABLE " + constraint + "\"TV_LIVE_CATALOG_DB\" (" +
                "\"VID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"CREATE_TIME\" INTEGER ," +
                "\"NAME\" TEXT ," +
                "\"THEME_STR\" TEXT ," +
                "\"CATALOG_STR\" TEXT ," +
                "\"EXT_STR1\" TEXT ," +
                "\"EXT_STR2\" TEXT ," +
                "\"EXT_STR3\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TV_LIVE_CATALOG_DB\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TvLiveCatalogDb entity) {
        // Every field here is optional and is skipped when null, so clearing the reused statement
        // is what turns a skipped field into NULL rather than the preceding entity's value.
        stmt.clearBindings();
        String vid = entity.getVid();
        if (vid != null) {
            stmt.bindString(1, vid);
        }
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(2, createTime);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        String themeStr = entity.getThemeStr();
        if (themeStr != null) {
            stmt.bindString(4, themeStr);
        }
        String catalogStr = entity.getCatalogStr();
        if (catalogStr != null) {
            stmt.bindString(5, catalogStr);
        }
        String extStr1 = entity.getExtStr1();
        if (extStr1 != null) {
            stmt.bindString(6, extStr1);
        }
        String extStr2 = entity.getExtStr2();
        if (extStr2 != null) {
            stmt.bindString(7, extStr2);
        }
        String extStr3 = entity.getExtStr3();
        if (extStr3 != null) {
            stmt.bindString(8, extStr3);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TvLiveCatalogDb entity) {
        // Both statement types end up in the same binding routine, which keeps the parameter order
        // defined once.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the string in the first column of this entity's span in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public TvLiveCatalogDb readEntity(Cursor cursor, int offset) {
        // Each column is guarded by isNull, so NULL values come back as null fields. With offset
        // 1, for example, EXT_STR3 is read from cursor column 8.
        return new TvLiveCatalogDb(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    @Override
    public void readEntity(Cursor cursor, TvLiveCatalogDb entity, int offset) {
        // This mirrors the constructing reader, but it overwrites the fields of an instance the
        // caller supplies.
        entity.setVid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCreateTime(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setThemeStr(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCatalogStr(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setExtStr1(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setExtStr2(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setExtStr3(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    @Override
    protected final String updateKeyAfterInsert(TvLiveCatalogDb entity, long rowId) {
        // VID is a text key that SQLite never generates, so the insert's rowid is ignored and the
        // vid already on the entity is returned as its key.
        return entity.getVid();
    }

    @Override
    public String getKey(TvLiveCatalogDb entity) {
        // A null entity yields a null key here instead of an exception.
        return entity != null ? entity.getVid() : null;
    }

    @Override
    public boolean hasKey(TvLiveCatalogDb entity) {
        // This method needs a non-null entity, because it calls getVid directly.
        return entity.getVid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows AbstractDao to update existing rows, which it matches by VID.
        return true;
    }
}
