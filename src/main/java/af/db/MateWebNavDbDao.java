/*
 * Maps MateWebNavDb entities to rows of MATE_WEB_NAV_DB for greenDAO's AbstractDao, with a
 * generated Long key in "_id". Two fields, AuthType and Mode, are primitive ints whose columns are
 * NOT NULL. They are bound and read without null checks, while every other field goes through
 * isNull on read and a null guard on write. bindValues, both readEntity overloads, the Properties
 * ordinals and the CREATE TABLE column list all share one column order and must be edited
 * together. updateKeyAfterInsert writes the id that SQLite generated back onto the entity.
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

import af.db.tables.MateWebNavDb;

/**
 * DAO for table "MATE_WEB_NAV_DB" (MateWebNavDb).
 */
public class MateWebNavDbDao extends AbstractDao<MateWebNavDb, Long> {

    public static final String TABLENAME = "MATE_WEB_NAV_DB";

    /** Columns of the table, in the order of the entity's full constructor. */
    public static class Properties {
        /**
         * The column "_id" and the primary-key flag make this the Long key the DAO is typed on.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GroupName = new Property(1, String.class, "groupName", false, "GROUP_NAME");
        /**
         * AuthType and Mode are primitive int, so their columns are NOT NULL and neither field can
         * be absent from a row.
         */
        public final static Property AuthType = new Property(2, int.class, "authType", false, "AUTH_TYPE");
        public final static Property Mode = new Property(3, int.class, "mode", false, "MODE");
        public final static Property IconUrl = new Property(4, String.class, "iconUrl", false, "ICON_URL");
        public final static Property WebName = new Property(5, String.class, "webName", false, "WEB_NAME");
        public final static Property Url = new Property(6, String.class, "url", false, "URL");
        public final static Property Ext1 = new Property(7, String.class, "ext1", false, "EXT1");
        public final static Property Ext2 = new Property(8, String.class, "ext2", false, "EXT2");
        /**
         * Ext3 is a boxed Integer, so, unlike AuthType and Mode, its column allows NULL and
         * reading it needs an isNull check.
         */
        public final static Property Ext3 = new Property(9, Integer.class, "ext3", false, "EXT3");
    }

    public MateWebNavDbDao(DaoConfig config) {
        super(config);
    }

    public MateWebNavDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists true an existing table is left as is; with false, creating over it
        // fails. AUTOINCREMENT on "_id" keeps generated ids from being reused after deletes.
        db.execSQL("CREATE TABLE " + constraint + "\"MATE_WEB_NAV_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"GROUP_NAME\" TEXT ," +
                "\"AUTH_TYPE\" INTEGER NOT NULL ," +
                "\"MODE\" INTEGER NOT NULL ," +
                "\"ICON_URL\" TEXT ," +
                "\"WEB_NAME\" TEXT ," +
                "\"URL\" TEXT ," +
                "\"EXT1\" TEXT ," +
                "\"EXT2\" TEXT ," +
                "\"EXT3\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MATE_WEB_NAV_DB\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MateWebNavDb entity) {
        // Clearing first keeps a reused statement from carrying the previous entity's value into a
        // parameter left unbound for a null field.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite generates the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(2, groupName);
        }
        // AuthType and Mode go to parameters 3 and 4 (ordinals 2 and 3, plus one) unconditionally,
        // which satisfies their NOT NULL columns.
        stmt.bindLong(3, entity.getAuthType());
        stmt.bindLong(4, entity.getMode());
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(5, iconUrl);
        }
        String webName = entity.getWebName();
        if (webName != null) {
            stmt.bindString(6, webName);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(7, url);
        }
        String ext1 = entity.getExt1();
        if (ext1 != null) {
            stmt.bindString(8, ext1);
        }
        String ext2 = entity.getExt2();
        if (ext2 != null) {
            stmt.bindString(9, ext2);
        }
        Integer ext3 = entity.getExt3();
        if (ext3 != null) {
            // The Integer is unboxed and widened to long, because integer parameters are bound as
            // 64-bit values.
            stmt.bindLong(10, ext3);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MateWebNavDb entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first of this entity's columns, starting at offset; a NULL column
        // gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MateWebNavDb readEntity(Cursor cursor, int offset) {
        // Arguments follow ordinal order from offset. Columns offset+2 and offset+3 are read
        // straight with getInt because they are NOT NULL. Ext3 at offset+9 is checked first so
        // that a NULL stays null rather than becoming a number.
        return new MateWebNavDb(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.getInt(offset + 2),
                cursor.getInt(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
                cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
    }

    @Override
    public void readEntity(Cursor cursor, MateWebNavDb entity, int offset) {
        // Refills an existing instance with the same column mapping, overwriting every field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthType(cursor.getInt(offset + 2));
        entity.setMode(cursor.getInt(offset + 3));
        entity.setIconUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setWebName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setExt1(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setExt2(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setExt3(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(MateWebNavDb entity, long rowId) {
        // For this INTEGER PRIMARY KEY, the row id is the "_id" value, so an entity inserted with
        // a null id that gets row 12 leaves here with id 12.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MateWebNavDb entity) {
        // A null entity yields null instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(MateWebNavDb entity) {
        // entity must be non-null. A set id counts as a key regardless of whether a row exists.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true enables the base class's update and refresh paths for this entity.
        return true;
    }
}
