/*
 * Maps StatisticsSetup objects to rows of the STATISTICS_SETUP SQLite table through greenDAO's
 * AbstractDao, which calls these overrides whenever it inserts, updates, loads or looks up an
 * entity. Writing goes through bindValues, which fills statement parameters 1 to 10 in the same
 * column order that createTable declares. Reading goes through readEntity, which takes the same
 * columns from a cursor, starting at an offset the caller gives. The Properties ordinals, the bind
 * indexes minus one and the cursor offsets must stay in step, so adding or moving a column means
 * editing the schema, both binders and both readers together. SQLite assigns the long _id key on
 * insert, and updateKeyAfterInsert copies it back into the entity.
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

import af.db.tables.StatisticsSetup;

/**
 * DAO for table "STATISTICS_SETUP" (StatisticsSetup).
 */
public class StatisticsSetupDao extends AbstractDao<StatisticsSetup, Long> {

    /**
     * This must match the table name that createTable and dropTable spell out literally, because
     * neither of them uses this constant.
     */
    public static final String TABLENAME = "STATISTICS_SETUP";

    /** Columns of the table, in the order of the entity's full constructor. */
    public static class Properties {
        /**
         * Each ordinal is both the cursor position relative to offset in readEntity and one less
         * than the parameter index in bindValues; for example, Num has ordinal 4, so it is read at
         * offset + 4 and bound at index 5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property ChildName = new Property(2, String.class, "childName", false, "CHILD_NAME");
        public final static Property Day = new Property(3, String.class, "day", false, "DAY");
        public final static Property Num = new Property(4, Long.class, "num", false, "NUM");
        /**
         * FStatus and WStatus are primitive ints because their columns are NOT NULL, so they are
         * always bound and read without a null check.
         */
        public final static Property FStatus = new Property(5, int.class, "fStatus", false, "F_STATUS");
        public final static Property WStatus = new Property(6, int.class, "wStatus", false, "W_STATUS");
        public final static Property Ext = new Property(7, String.class, "ext", false, "EXT");
        public final static Property Exta = new Property(8, String.class, "exta", false, "EXTA");
        public final static Property Extb = new Property(9, String.class, "extb", false, "EXTB");
    }

    public StatisticsSetupDao(DaoConfig config) {
        super(config);
    }

    public StatisticsSetupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists false, a second call fails in SQLite because the table already exists.
     * AUTOINCREMENT on _id stops SQLite from reusing the ids of deleted rows.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"STATISTICS_SETUP\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"NAME\" TEXT ," +
                "\"CHILD_NAME\" TEXT ," +
                "\"DAY\" TEXT ," +
                "\"NUM\" INTEGER ," +
                "\"F_STATUS\" INTEGER NOT NULL ," +
                "\"W_STATUS\" INTEGER NOT NULL ," +
                "\"EXT\" TEXT ," +
                "\"EXTA\" TEXT ," +
                "\"EXTB\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STATISTICS_SETUP\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StatisticsSetup entity) {
        // The compiled statement is reused for many entities, and a null field below is simply
        // left unbound, so clearing first is what makes SQLite store NULL rather than the previous
        // entity's value. This also means a null id goes in as NULL, which lets SQLite pick a
        // fresh _id.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String childName = entity.getChildName();
        if (childName != null) {
            stmt.bindString(3, childName);
        }
        String day = entity.getDay();
        if (day != null) {
            stmt.bindString(4, day);
        }
        Long num = entity.getNum();
        if (num != null) {
            stmt.bindLong(5, num);
        }
        // There is no null check here: both getters return primitives, which satisfy the NOT NULL
        // columns.
        stmt.bindLong(6, entity.getFStatus());
        stmt.bindLong(7, entity.getWStatus());
        String ext = entity.getExt();
        if (ext != null) {
            stmt.bindString(8, ext);
        }
        String exta = entity.getExta();
        if (exta != null) {
            stmt.bindString(9, exta);
        }
        String extb = entity.getExtb();
        if (extb != null) {
            stmt.bindString(10, extb);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StatisticsSetup entity) {
        // Wraps the raw Android statement so that both statement types share the single binding
        // routine above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public StatisticsSetup readEntity(Cursor cursor, int offset) {
        // The offset lets this entity's columns start part way through a wider row; with offset 3,
        // DAY is read from cursor column 6. Nullable columns are tested with isNull first, so a
        // stored NULL comes back as null instead of being turned into a number.
        return new StatisticsSetup(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4),
                cursor.getInt(offset + 5),
                cursor.getInt(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    @Override
    public void readEntity(Cursor cursor, StatisticsSetup entity, int offset) {
        // This uses the same column mapping as the constructor form, but it overwrites every field
        // of an existing instance in place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChildName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDay(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNum(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setFStatus(cursor.getInt(offset + 5));
        entity.setWStatus(cursor.getInt(offset + 6));
        entity.setExt(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setExta(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setExtb(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(StatisticsSetup entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY, it is the same value as SQLite's rowid, so the
        // row id of the insert is the entity's key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(StatisticsSetup entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(StatisticsSetup entity) {
        // Unlike getKey, this dereferences the entity, so the entity must not be null. A null id
        // means that no key has been assigned or read yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows AbstractDao to issue UPDATE statements for this entity type.
        return true;
    }
}
