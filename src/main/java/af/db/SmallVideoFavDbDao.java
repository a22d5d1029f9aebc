/*
 * Maps SmallVideoFavDb objects to the nine-column SMALL_VIDEO_FAV_DB SQLite table for greenDAO's
 * AbstractDao. bindValues turns an entity into statement parameters 1 to 9. The readEntity methods
 * turn cursor columns offset through offset plus 8 back into fields. Among the non-key columns,
 * only TYPE is NOT NULL; every other field may be null and round-trips as SQL NULL. The ordinal
 * order in Properties is the single layout that createTable, bindValues and readEntity all follow,
 * so they must change together.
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

import af.db.tables.SmallVideoFavDb;

/**
 * DAO for table "SMALL_VIDEO_FAV_DB" (SmallVideoFavDb).
 */
public class SmallVideoFavDbDao extends AbstractDao<SmallVideoFavDb, Long> {

    public static final String TABLENAME = "SMALL_VIDEO_FAV_DB";

    /** Columns of the table, in the order of the entity's full constructor. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        /**
         * Boxed Long, so a missing source is stored as NULL rather than 0.
         */
        public final static Property Source = new Property(2, Long.class, "source", false, "SOURCE");
        /**
         * Primitive int with a NOT NULL column, so it is bound without a guard and read with a
         * plain getInt.
         */
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
        public final static Property JsonString = new Property(4, String.class, "jsonString", false, "JSON_STRING");
        public final static Property CreateTime = new Property(5, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property Ext = new Property(6, String.class, "ext", false, "EXT");
        public final static Property Exta = new Property(7, String.class, "exta", false, "EXTA");
        public final static Property Extb = new Property(8, String.class, "extb", false, "EXTB");
    }

    public SmallVideoFavDbDao(DaoConfig config) {
        super(config);
    }

    public SmallVideoFavDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Identifiers are double-quoted because KEY is an SQL keyword. The column order here must
        // equal the Properties ordinals, which readEntity depends on.
        db.execSQL("CREATE TABLE " + constraint + "\"SMALL_VIDEO_FAV_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"KEY\" TEXT ," +
                "\"SOURCE\" INTEGER ," +
                "\"TYPE\" INTEGER NOT NULL ," +
                "\"JSON_STRING\" TEXT ," +
                "\"CREATE_TIME\" INTEGER ," +
                "\"EXT\" TEXT ," +
                "\"EXTA\" TEXT ," +
                "\"EXTB\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SMALL_VIDEO_FAV_DB\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SmallVideoFavDb entity) {
        // Nullable fields below are bound only when non-null. Clearing first ensures an unbound
        // slot is NULL and does not carry over a value from the previous entity on a reused
        // statement.
        stmt.clearBindings();
        Long id = entity.getId();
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
        // Type's ordinal 3 plus one gives index 4. It is always bound because the int getter
        // cannot return null.
        stmt.bindLong(4, entity.getType());
        String jsonString = entity.getJsonString();
        if (jsonString != null) {
            stmt.bindString(5, jsonString);
        }
        // createTime sits at index 6 here but at ordinal 5 in Properties, so both numbers must
        // move together if the column moves.
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(6, createTime);
        }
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
    protected final void bindValues(SQLiteStatement stmt, SmallVideoFavDb entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Maps a NULL key to null, not the 0 that Cursor.getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SmallVideoFavDb readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow ordinal order. With offset 0, Type comes from column 3 and
        // CreateTime from column 5. Type alone skips the isNull test because its column cannot
        // hold NULL.
        return new SmallVideoFavDb(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2),
                cursor.getInt(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    public void readEntity(Cursor cursor, SmallVideoFavDb entity, int offset) {
        // Updates an existing instance in place, using the same column positions as the
        // constructor path so both ways of loading agree.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSource(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
        entity.setJsonString(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreateTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setExt(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setExta(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setExtb(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(SmallVideoFavDb entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY, the row id SQLite assigned on insert is the id,
        // and it is written back here.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SmallVideoFavDb entity) {
        // A null entity gives a null key rather than an exception.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(SmallVideoFavDb entity) {
        // A non-null entity is required, since getId is called on it directly.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class that rows of this entity may be updated.
        return true;
    }
}
