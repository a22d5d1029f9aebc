/*
 * Maps MetaBannerDb entities to rows of META_BANNER_DB for greenDAO's AbstractDao. The key is a
 * generated Long in "_id", and every other field, Type included, is a nullable reference type.
 * Each field is therefore guarded against null when bound and checked with isNull when read.
 * bindValues, both readEntity overloads, the Properties ordinals and the CREATE TABLE column list
 * share one column order that must change in step. updateKeyAfterInsert copies the new row id back
 * onto the entity.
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

import af.db.tables.MetaBannerDb;

/**
 * DAO for table "META_BANNER_DB" (MetaBannerDb).
 */
public class MetaBannerDbDao extends AbstractDao<MetaBannerDb, Long> {

    public static final String TABLENAME = "META_BANNER_DB";

    /** Columns of the table, in the order of the entity's full constructor. */
    public static class Properties {
        /**
         * The column "_id" and the primary-key flag make this the Long key the DAO is typed on.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BannerId = new Property(1, String.class, "bannerId", false, "BANNER_ID");
        /**
         * Type is a boxed Integer, so its column allows NULL; it is stored as INTEGER and read
         * back with getInt.
         */
        public final static Property Type = new Property(2, Integer.class, "type", false, "TYPE");
        public final static Property Data = new Property(3, String.class, "data", false, "DATA");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property Cover = new Property(5, String.class, "cover", false, "COVER");
        public final static Property CreateTime = new Property(6, Long.class, "createTime", false, "CREATE_TIME");
    }

    public MetaBannerDbDao(DaoConfig config) {
        super(config);
    }

    public MetaBannerDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists true an existing table is left alone; with false the statement fails on
        // it. AUTOINCREMENT keeps generated ids from being reused after deletes.
        db.execSQL("CREATE TABLE " + constraint + "\"META_BANNER_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"BANNER_ID\" TEXT ," +
                "\"TYPE\" INTEGER ," +
                "\"DATA\" TEXT ," +
                "\"TITLE\" TEXT ," +
                "\"COVER\" TEXT ," +
                "\"CREATE_TIME\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"META_BANNER_DB\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MetaBannerDb entity) {
        // Clearing first makes every field skipped for being null reach SQLite as NULL rather than
        // as the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite generates the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String bannerId = entity.getBannerId();
        if (bannerId != null) {
            stmt.bindString(2, bannerId);
        }
        Integer type = entity.getType();
        if (type != null) {
            // The Integer is unboxed and bound as a long at parameter 3, one past its ordinal 2.
            stmt.bindLong(3, type);
        }
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(4, data);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(6, cover);
        }
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(7, createTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MetaBannerDb entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first of this entity's columns, starting at offset; a NULL column
        // gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MetaBannerDb readEntity(Cursor cursor, int offset) {
        // Arguments are read in ordinal order from offset, each null-checked. With offset 4, for
        // example, bannerId comes from column 5 and createTime from column 10.
        return new MetaBannerDb(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
    }

    @Override
    public void readEntity(Cursor cursor, MetaBannerDb entity, int offset) {
        // Refills an existing instance with the same mapping, overwriting every field, nulls
        // included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBannerId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setData(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCover(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreateTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(MetaBannerDb entity, long rowId) {
        // The row id equals the "_id" value here, so an entity inserted with a null id that gets
        // row 3 leaves with id 3 and key 3.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MetaBannerDb entity) {
        // A null entity yields null instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(MetaBannerDb entity) {
        // entity must be non-null. A set id counts as a key even if no such row exists.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run update and refresh for this entity type.
        return true;
    }
}
