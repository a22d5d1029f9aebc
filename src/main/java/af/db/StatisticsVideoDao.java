/*
 * Converts StatisticsVideo objects to and from rows of the STATISTICS_VIDEO table, for use by
 * greenDAO's AbstractDao. On insert or update, AbstractDao compiles a statement and calls
 * bindValues, which writes the ten fields as parameters 1 to 10 in the order the columns appear in
 * createTable. On load, readEntity reads them back from a cursor at offset through offset + 9,
 * either building a new entity or refreshing an existing one. The primary key is an auto-assigned
 * long _id, which is written into the entity after insert. The schema, the Properties ordinals and
 * both mapping directions all rely on one shared column order, so a change to any of them must be
 * made to all.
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

import af.db.tables.StatisticsVideo;

/**
 * DAO for table "STATISTICS_VIDEO" (StatisticsVideo).
 */
public class StatisticsVideoDao extends AbstractDao<StatisticsVideo, Long> {

    /**
     * createTable and dropTable repeat this name as a literal instead of using the constant, so a
     * rename has to touch all three places.
     */
    public static final String TABLENAME = "STATISTICS_VIDEO";

    /** Columns of the table, in the order of the entity's full constructor. */
    public static class Properties {
        /**
         * The ordinal matches the cursor index relative to offset and the bind index minus one;
         * for example, SeeTime has ordinal 9, so it is bound at parameter 10 and read at offset +
         * 9.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SourceId = new Property(1, Long.class, "sourceId", false, "SOURCE_ID");
        public final static Property Num = new Property(2, Long.class, "num", false, "NUM");
        public final static Property Day = new Property(3, String.class, "day", false, "DAY");
        /**
         * The status fields are the only primitive ones, and they pair with the two NOT NULL
         * columns in the schema.
         */
        public final static Property FStatus = new Property(4, int.class, "fStatus", false, "F_STATUS");
        public final static Property WStatus = new Property(5, int.class, "wStatus", false, "W_STATUS");
        public final static Property Ext = new Property(6, String.class, "ext", false, "EXT");
        public final static Property Exta = new Property(7, String.class, "exta", false, "EXTA");
        public final static Property Extb = new Property(8, String.class, "extb", false, "EXTB");
        public final static Property SeeTime = new Property(9, Long.class, "seeTime", false, "SEE_TIME");
    }

    public StatisticsVideoDao(DaoConfig config) {
        super(config);
    }

    public StatisticsVideoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // If ifNotExists is false and the table already exists, SQLite rejects the statement.
        // AUTOINCREMENT guarantees that the id of a deleted row is never handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"STATISTICS_VIDEO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"SOURCE_ID\" INTEGER ," +
                "\"NUM\" INTEGER ," +
                "\"DAY\" TEXT ," +
                "\"F_STATUS\" INTEGER NOT NULL ," +
                "\"W_STATUS\" INTEGER NOT NULL ," +
                "\"EXT\" TEXT ," +
                "\"EXTA\" TEXT ," +
                "\"EXTB\" TEXT ," +
                "\"SEE_TIME\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STATISTICS_VIDEO\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StatisticsVideo entity) {
        // Without this clear, any field that is null on this entity would keep the value bound for
        // the previous entity, because null fields are skipped instead of being bound as null. An
        // unbound id inserts as NULL, and SQLite then assigns the next _id.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long sourceId = entity.getSourceId();
        if (sourceId != null) {
            stmt.bindLong(2, sourceId);
        }
        Long num = entity.getNum();
        if (num != null) {
            stmt.bindLong(3, num);
        }
        String day = entity.getDay();
        if (day != null) {
            stmt.bindString(4, day);
        }
        // These are bound unconditionally, since primitive getters cannot yield null and the
        // columns reject NULL.
        stmt.bindLong(5, entity.getFStatus());
        stmt.bindLong(6, entity.getWStatus());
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
        Long seeTime = entity.getSeeTime();
        if (seeTime != null) {
            stmt.bindLong(10, seeTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StatisticsVideo entity) {
        // Routes the plain SQLiteStatement through the wrapper so that all binding happens in one
        // method.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public StatisticsVideo readEntity(Cursor cursor, int offset) {
        // Each nullable column is tested with isNull before it is read, so that NULL stays null in
        // the entity. The two status columns are read directly, because the schema never stores
        // NULL in them. With offset 2, SOURCE_ID comes from cursor column 3.
        return new StatisticsVideo(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.getInt(offset + 4),
                cursor.getInt(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
                cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
    }

    @Override
    public void readEntity(Cursor cursor, StatisticsVideo entity, int offset) {
        // This applies the same mapping as the constructing reader, but onto an instance the
        // caller already holds.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSourceId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setNum(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setDay(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFStatus(cursor.getInt(offset + 4));
        entity.setWStatus(cursor.getInt(offset + 5));
        entity.setExt(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setExta(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setExtb(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSeeTime(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(StatisticsVideo entity, long rowId) {
        // The rowid that SQLite returns for the insert is the _id value, because an INTEGER
        // PRIMARY KEY aliases the rowid, so it becomes both the entity's id and the returned key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(StatisticsVideo entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(StatisticsVideo entity) {
        // This calls getId without a null guard, so the caller has to pass a real entity. The
        // result is false exactly when the id is null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true enables UPDATE support in AbstractDao for these entities.
        return true;
    }
}
