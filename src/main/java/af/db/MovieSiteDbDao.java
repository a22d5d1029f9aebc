/*
 * Maps MovieSiteDb objects to MOVIE_SITE_DB rows of twelve columns under a SQLite-assigned _id.
 * AbstractDao calls bindValues to copy an entity into statement positions 1–12 for inserts and
 * updates. It calls readKey or readEntity to turn a cursor row, starting at a given offset, back
 * into an object. Two fields are primitives, the boolean reverseOrder and the int quality; their
 * columns are NOT NULL and they skip the null checks the other ten fields get. Property ordinals,
 * column order, bind positions and cursor offsets must change together whenever a column is added
 * or moved.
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

import af.db.tables.MovieSiteDb;

/**
 * DAO for table "MOVIE_SITE_DB" (MovieSiteDb).
 */
public class MovieSiteDbDao extends AbstractDao<MovieSiteDb, Long> {

    public static final String TABLENAME = "MOVIE_SITE_DB";

    /** Columns of the table, in the order of the entity's full constructor. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SiteId = new Property(1, Long.class, "siteId", false, "SITE_ID");
        public final static Property Api = new Property(2, String.class, "api", false, "API");
        public final static Property Download = new Property(3, String.class, "download", false, "DOWNLOAD");
        /**
         * GROUP is an SQL keyword, so any SQL naming this column must double-quote it, as
         * createTable does.
         */
        public final static Property Group = new Property(4, String.class, "group", false, "GROUP");
        public final static Property JiexiUrl = new Property(5, String.class, "jiexiUrl", false, "JIEXI_URL");
        public final static Property Key = new Property(6, String.class, "key", false, "KEY");
        public final static Property Name = new Property(7, String.class, "name", false, "NAME");
        /**
         * SQLite has no boolean type, so this value is kept in an INTEGER column as 1 or 0.
         */
        public final static Property ReverseOrder = new Property(8, boolean.class, "reverseOrder", false, "REVERSE_ORDER");
        public final static Property Status = new Property(9, String.class, "status", false, "STATUS");
        public final static Property CreateTime = new Property(10, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property Quality = new Property(11, int.class, "quality", false, "QUALITY");
    }

    public MovieSiteDbDao(DaoConfig config) {
        super(config);
    }

    public MovieSiteDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Example: createTable(db, true) on a database that already has MOVIE_SITE_DB leaves the
        // existing table and its rows unchanged, and the column definitions are not compared.
        db.execSQL("CREATE TABLE " + constraint + "\"MOVIE_SITE_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"SITE_ID\" INTEGER ," +
                "\"API\" TEXT ," +
                "\"DOWNLOAD\" TEXT ," +
                "\"GROUP\" TEXT ," +
                "\"JIEXI_URL\" TEXT ," +
                "\"KEY\" TEXT ," +
                "\"NAME\" TEXT ," +
                "\"REVERSE_ORDER\" INTEGER NOT NULL ," +
                "\"STATUS\" TEXT ," +
                "\"CREATE_TIME\" INTEGER ," +
                "\"QUALITY\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MOVIE_SITE_DB\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MovieSiteDb entity) {
        // Clearing first matters because a statement may be bound for many entities in turn;
        // without it, a null status could keep the previous entity's STATUS.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long siteId = entity.getSiteId();
        if (siteId != null) {
            stmt.bindLong(2, siteId);
        }
        String api = entity.getApi();
        if (api != null) {
            stmt.bindString(3, api);
        }
        String download = entity.getDownload();
        if (download != null) {
            stmt.bindString(4, download);
        }
        String group = entity.getGroup();
        if (group != null) {
            stmt.bindString(5, group);
        }
        String jiexiUrl = entity.getJiexiUrl();
        if (jiexiUrl != null) {
            stmt.bindString(6, jiexiUrl);
        }
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(7, key);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(8, name);
        }
        // Example: a reverseOrder of true binds 1 and false binds 0; readEntity maps any non-zero
        // value back to true.
        stmt.bindLong(9, entity.getReverseOrder() ? 1L : 0L);
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(10, status);
        }
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(11, createTime);
        }
        // quality is bound with no null check because it is a primitive int; 0 is stored as 0, not
        // as NULL.
        stmt.bindLong(12, entity.getQuality());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MovieSiteDb entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MovieSiteDb readEntity(Cursor cursor, int offset) {
        // Column 8 is read with getShort and compared to 0, so a stored 1 gives true and 0 gives
        // false. Columns 8 and 11 skip isNull because their columns are NOT NULL.
        return new MovieSiteDb(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
                cursor.getShort(offset + 8) != 0,
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
                cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10),
                cursor.getInt(offset + 11));
    }

    @Override
    public void readEntity(Cursor cursor, MovieSiteDb entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSiteId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setApi(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDownload(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGroup(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setJiexiUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setKey(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Reads REVERSE_ORDER the same way as the constructor path, so both readEntity forms give
        // the same boolean for a row.
        entity.setReverseOrder(cursor.getShort(offset + 8) != 0);
        entity.setStatus(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCreateTime(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        // Sets the last of the twelve fields; since every field is overwritten, nothing from a
        // previously loaded row remains.
        entity.setQuality(cursor.getInt(offset + 11));
    }

    @Override
    protected final Long updateKeyAfterInsert(MovieSiteDb entity, long rowId) {
        // Stores the SQLite-assigned id in the entity; AUTOINCREMENT keeps that id from being
        // reused even after the row is deleted.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MovieSiteDb entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(MovieSiteDb entity) {
        // Reads getId directly, so the argument must not be null, unlike getKey's.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update(entity) to rewrite all twelve columns of the row found by
        // _id.
        return true;
    }
}
