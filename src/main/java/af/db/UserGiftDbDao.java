/*
 * Maps UserGiftDb objects to an eight-column table keyed by SQLite's autoincrement row id, _id,
 * for greenDAO's AbstractDao. On insert, bindValues leaves slot 1 NULL when the entity has no id.
 * SQLite then assigns the next id, and updateKeyAfterInsert copies that row id back into the
 * entity so later updates and deletes find the row. Reads go the other way, from cursor column
 * offset+n into field n. The Integer fields are stored as SQLite INTEGER through bindLong and read
 * back with getInt.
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

import af.db.tables.UserGiftDb;

/**
 * DAO for table "USER_GIFT_DB" (UserGiftDb).
 */
public class UserGiftDbDao extends AbstractDao<UserGiftDb, Long> {

    public static final String TABLENAME = "USER_GIFT_DB";

    /** Columns of the table, in the order of the entity's full constructor. */
    public static class Properties {
        /**
         * The key column is named _id and declared INTEGER PRIMARY KEY, which makes it an alias of
         * SQLite's row id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        public final static Property GiftId = new Property(2, Long.class, "giftId", false, "GIFT_ID");
        public final static Property Received = new Property(3, Integer.class, "received", false, "RECEIVED");
        public final static Property Exia = new Property(4, Integer.class, "exia", false, "EXIA");
        public final static Property Exib = new Property(5, Integer.class, "exib", false, "EXIB");
        public final static Property Exsa = new Property(6, String.class, "exsa", false, "EXSA");
        public final static Property Exsb = new Property(7, String.class, "exsb", false, "EXSB");
    }

    public UserGiftDbDao(DaoConfig config) {
        super(config);
    }

    public UserGiftDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT keeps SQLite from reusing the id of a deleted row. For example, after rows
        // 1 to 5 are inserted and row 5 is deleted, the next insert gets 6, not 5.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_GIFT_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"KEY\" TEXT ," +
                "\"GIFT_ID\" INTEGER ," +
                "\"RECEIVED\" INTEGER ," +
                "\"EXIA\" INTEGER ," +
                "\"EXIB\" INTEGER ," +
                "\"EXSA\" TEXT ," +
                "\"EXSB\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_GIFT_DB\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserGiftDb entity) {
        // Cleared first so that a null id, left unbound below, really is NULL and not the id of
        // the entity bound before it.
        stmt.clearBindings();
        Long id = entity.getId();
        // A non-null id is inserted as given, so a plain insert of an id that already exists
        // violates the primary key. A null id asks SQLite for a new one.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
        Long giftId = entity.getGiftId();
        if (giftId != null) {
            stmt.bindLong(3, giftId);
        }
        Integer received = entity.getReceived();
        if (received != null) {
            // bindLong widens the Integer. For example, received 1 is stored as INTEGER 1 and
            // comes back through getInt at offset+3.
            stmt.bindLong(4, received);
        }
        Integer exia = entity.getExia();
        if (exia != null) {
            stmt.bindLong(5, exia);
        }
        Integer exib = entity.getExib();
        if (exib != null) {
            stmt.bindLong(6, exib);
        }
        String exsa = entity.getExsa();
        if (exsa != null) {
            stmt.bindString(7, exsa);
        }
        String exsb = entity.getExsb();
        if (exsb != null) {
            stmt.bindString(8, exsb);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserGiftDb entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset+0, without building an entity, so the key is
        // available before a full read.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserGiftDb readEntity(Cursor cursor, int offset) {
        // getInt at offsets 3 to 5 reads the same INTEGER columns that bindLong wrote. A NULL in
        // one of them gives a null Integer, not 0.
        return new UserGiftDb(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    @Override
    public void readEntity(Cursor cursor, UserGiftDb entity, int offset) {
        // Replaces id as well, so an entity refilled from another row takes on that row's
        // identity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGiftId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setReceived(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setExia(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setExib(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setExsa(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setExsb(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(UserGiftDb entity, long rowId) {
        // Writes the generated row id into the entity. For example, if the largest id ever used is
        // 7, inserting an entity with a null id sets its id to 8 and returns 8.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserGiftDb entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(UserGiftDb entity) {
        // A null id marks an entity as not yet stored, so greenDAO's save inserts it instead of
        // updating it. A null entity throws here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true allows updates and in-place refreshes through the three-argument readEntity.
        return true;
    }
}
