/*
 * Maps MetaUserConfigDb objects to rows of META_USER_CONFIG_DB, which holds a numeric _id key plus
 * NAME and DATA text. greenDAO's AbstractDao calls bindValues on writes and readKey or readEntity
 * on reads. Property ordinals 0–2 match the cursor columns and, plus one, the bind positions. When
 * an id is left null, SQLite assigns one, and it is copied back into the entity after the insert.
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

import af.db.tables.MetaUserConfigDb;

/**
 * DAO for table "META_USER_CONFIG_DB" (MetaUserConfigDb).
 */
public class MetaUserConfigDbDao extends AbstractDao<MetaUserConfigDb, Long> {

    public static final String TABLENAME = "META_USER_CONFIG_DB";

    /** Columns of the table, in the order of the entity's full constructor. */
    public static class Properties {
        /**
         * The column name _id, not ID, is the one used in the CREATE TABLE statement below;
         * changing one requires changing the other.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Data = new Property(2, String.class, "data", false, "DATA");
    }

    public MetaUserConfigDbDao(DaoConfig config) {
        super(config);
    }

    public MetaUserConfigDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite hand out ids that are never reused after deletion. For
        // example, after ids 1–3 exist and row 3 is deleted, the next insert gets 4.
        db.execSQL("CREATE TABLE " + constraint + "\"META_USER_CONFIG_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"NAME\" TEXT ," +
                "\"DATA\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"META_USER_CONFIG_DB\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MetaUserConfigDb entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        // Leaving parameter 1 unbound when id is null lets SQLite choose the next id itself.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(3, data);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MetaUserConfigDb entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MetaUserConfigDb readEntity(Cursor cursor, int offset) {
        return new MetaUserConfigDb(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    public void readEntity(Cursor cursor, MetaUserConfigDb entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setData(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(MetaUserConfigDb entity, long rowId) {
        // Writes the new row id back so later update or delete calls on the same object find the
        // row. The returned value becomes the key greenDAO uses for the entity.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MetaUserConfigDb entity) {
        // Returns null both for a null entity and for one whose id has not been set yet.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(MetaUserConfigDb entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
