/*
 * Maps TvVideoDb objects to rows of a six-column SQLite table for greenDAO's AbstractDao, keyed by
 * the text column VID. The Properties ordinals tie the parts together: bindValues writes field n
 * to statement slot n+1, and readKey and readEntity read field n from cursor column offset+n. The
 * key is a caller-supplied string, not SQLite's row id, so an entity must carry its vid before it
 * is inserted, and updateKeyAfterInsert just hands that value back. createTable and dropTable are
 * static, so they can run on a Database without any DAO instance.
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

import af.db.tables.TvVideoDb;

/**
 * DAO for table "TV_VIDEO_DB" (TvVideoDb).
 */
public class TvVideoDbDao extends AbstractDao<TvVideoDb, String> {

    public static final String TABLENAME = "TV_VIDEO_DB";

    /** Columns of the table, in the order of the entity's full constructor. */
    public static class Properties {
        /**
         * Ordinal is the cursor column counted from offset and one less than the bind slot. Vid is
         * the only property flagged as primary key, matching the String key type declared on the
         * class.
         */
        public final static Property Vid = new Property(0, String.class, "vid", true, "VID");
        public final static Property CreateTime = new Property(1, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property Id = new Property(2, String.class, "id", false, "ID");
        public final static Property Source = new Property(3, Long.class, "source", false, "SOURCE");
        public final static Property Exs1 = new Property(4, String.class, "exs1", false, "EXS1");
        public final static Property Exs2 = new Property(5, String.class, "exs2", false, "EXS2");
    }

    public TvVideoDbDao(DaoConfig config) {
        super(config);
    }

    public TvVideoDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "TV_VIDEO_DB"
        // (...). Running it against a schema that already has the table then does nothing instead
        // of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TV_VIDEO_DB\" (" +
                "\"VID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"CREATE_TIME\" INTEGER ," +
                "\"ID\" TEXT ," +
                "\"SOURCE\" INTEGER ," +
                "\"EXS1\" TEXT ," +
                "\"EXS2\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TV_VIDEO_DB\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TvVideoDb entity) {
        // Statements are reused across entities, so the bindings are cleared first. A null field
        // below is skipped and binds as SQL NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
        String vid = entity.getVid();
        // A null vid leaves slot 1 NULL, and the VID NOT NULL constraint rejects that row on
        // insert.
        if (vid != null) {
            stmt.bindString(1, vid);
        }
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(2, createTime);
        }
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(3, id);
        }
        Long source = entity.getSource();
        if (source != null) {
            stmt.bindLong(4, source);
        }
        String exs1 = entity.getExs1();
        if (exs1 != null) {
            stmt.bindString(5, exs1);
        }
        String exs2 = entity.getExs2();
        if (exs2 != null) {
            stmt.bindString(6, exs2);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TvVideoDb entity) {
        // Wraps the platform statement so both overloads share the one binding routine above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this table's columns begin in the row. With offset 2, VID is read from
        // column 2 and EXS2 from column 7.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public TvVideoDb readEntity(Cursor cursor, int offset) {
        // isNull is checked first because getLong returns a primitive long, which cannot express
        // NULL. For example, a NULL SOURCE at column offset+3 becomes a null Long here.
        return new TvVideoDb(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    public void readEntity(Cursor cursor, TvVideoDb entity, int offset) {
        // Overwrites every field of an existing instance in place, vid included, so a cached
        // object can be refreshed from a row.
        entity.setVid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCreateTime(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSource(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setExs1(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setExs2(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final String updateKeyAfterInsert(TvVideoDb entity, long rowId) {
        // rowId is ignored: the key is the text VID, which the entity already holds.
        return entity.getVid();
    }

    @Override
    public String getKey(TvVideoDb entity) {
        return entity != null ? entity.getVid() : null;
    }

    @Override
    public boolean hasKey(TvVideoDb entity) {
        // Unlike getKey, there is no null check, so a null entity throws NullPointerException.
        return entity.getVid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
