/*
 * Maps GiftConfigDb objects to the GIFT_CONFIG_DB table for greenDAO's AbstractDao, which calls
 * these hooks when inserting, updating and loading. All eight columns are SQLite INTEGER. The
 * entity uses Integer for VERSION and the three type codes, and Long for VALUE, GIFT and GET_TYPE,
 * so reads use getInt or getLong to match. Properties, the DDL, bindValues and both readEntity
 * methods share one column order, with ordinal n at bind index n + 1 and cursor column offset + n.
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

import af.db.tables.GiftConfigDb;

/**
 * DAO for table "GIFT_CONFIG_DB" (GiftConfigDb).
 */
public class GiftConfigDbDao extends AbstractDao<GiftConfigDb, Long> {

    public static final String TABLENAME = "GIFT_CONFIG_DB";

    /** Columns of the table, in the order of the entity's full constructor. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Version = new Property(1, Integer.class, "version", false, "VERSION");
        public final static Property GiftType = new Property(2, Integer.class, "giftType", false, "GIFT_TYPE");
        public final static Property GiftTimeType = new Property(3, Integer.class, "giftTimeType", false, "GIFT_TIME_TYPE");
        public final static Property UnitType = new Property(4, Integer.class, "unitType", false, "UNIT_TYPE");
        /**
         * Long rather than Integer, so values beyond the int range survive a round trip; reading
         * this column with getInt would truncate them.
         */
        public final static Property Value = new Property(5, Long.class, "value", false, "VALUE");
        public final static Property Gift = new Property(6, Long.class, "gift", false, "GIFT");
        public final static Property GetType = new Property(7, Long.class, "getType", false, "GET_TYPE");
    }

    public GiftConfigDbDao(DaoConfig config) {
        super(config);
    }

    public GiftConfigDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every column except the key is nullable, so a config row can omit any of its values.
        db.execSQL("CREATE TABLE " + constraint + "\"GIFT_CONFIG_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"VERSION\" INTEGER ," +
                "\"GIFT_TYPE\" INTEGER ," +
                "\"GIFT_TIME_TYPE\" INTEGER ," +
                "\"UNIT_TYPE\" INTEGER ," +
                "\"VALUE\" INTEGER ," +
                "\"GIFT\" INTEGER ," +
                "\"GET_TYPE\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // ifExists false makes a missing table throw instead of being skipped.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GIFT_CONFIG_DB\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GiftConfigDb entity) {
        // Clearing first keeps values from the entity bound last on this reused statement out of
        // the parameters that the null checks below leave unbound.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 as NULL, so SQLite assigns a new row id on insert.
            stmt.bindLong(1, id);
        }
        Integer version = entity.getVersion();
        if (version != null) {
            // Integer and Long fields are both bound as long, and SQLite stores them the same way;
            // only the read side chooses getInt or getLong.
            stmt.bindLong(2, version);
        }
        Integer giftType = entity.getGiftType();
        if (giftType != null) {
            stmt.bindLong(3, giftType);
        }
        Integer giftTimeType = entity.getGiftTimeType();
        if (giftTimeType != null) {
            stmt.bindLong(4, giftTimeType);
        }
        Integer unitType = entity.getUnitType();
        if (unitType != null) {
            stmt.bindLong(5, unitType);
        }
        Long value = entity.getValue();
        if (value != null) {
            stmt.bindLong(6, value);
        }
        Long gift = entity.getGift();
        if (gift != null) {
            stmt.bindLong(7, gift);
        }
        Long getType = entity.getGetType();
        if (getType != null) {
            stmt.bindLong(8, getType);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GiftConfigDb entity) {
        // Wraps the Android statement and reuses the binding method above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from offset + 0, where Properties.Id sits.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GiftConfigDb readEntity(Cursor cursor, int offset) {
        // isNull is checked for every column; for example, a row whose GIFT_TYPE is NULL yields a
        // null giftType rather than 0.
        return new GiftConfigDb(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
    }

    @Override
    public void readEntity(Cursor cursor, GiftConfigDb entity, int offset) {
        // Updates an existing instance in place, column for column in the same order as the
        // constructor call.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVersion(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setGiftType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setGiftTimeType(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setUnitType(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setValue(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setGift(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setGetType(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(GiftConfigDb entity, long rowId) {
        // Copies the id SQLite generated into the entity so later updates and deletes find the
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GiftConfigDb entity) {
        // Returns null for a null entity.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(GiftConfigDb entity) {
        // The entity must not be null; false means it has no id yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true because GiftConfigDb exposes setters, which the in-place readEntity and
        // updateKeyAfterInsert need.
        return true;
    }
}
