/*
 * Maps MovieSIteGroupDb objects to MOVIE_SITE_GROUP_DB rows: a SQLite-assigned _id, GROUP_NAME and
 * NAME text, a nullable SITE_ID number and a required SORT integer. greenDAO's AbstractDao uses
 * bindValues to write an entity into statement positions 1–5 and readEntity to rebuild one from a
 * cursor. After an insert, updateKeyAfterInsert stores the newly assigned id back into the object.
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

import af.db.tables.MovieSIteGroupDb;

/**
 * DAO for table "MOVIE_SITE_GROUP_DB" (MovieSIteGroupDb).
 */
public class MovieSIteGroupDbDao extends AbstractDao<MovieSIteGroupDb, Long> {

    public static final String TABLENAME = "MOVIE_SITE_GROUP_DB";

    /** Columns of the table, in the order of the entity's full constructor. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GroupName = new Property(1, String.class, "groupName", false, "GROUP_NAME");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property SiteId = new Property(3, Long.class, "siteId", false, "SITE_ID");
        /**
         * sort is a primitive int, which is why SORT is NOT NULL and its value is always written,
         * 0 included.
         */
        public final static Property Sort = new Property(4, int.class, "sort", false, "SORT");
    }

    public MovieSIteGroupDbDao(DaoConfig config) {
        super(config);
    }

    public MovieSIteGroupDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Example: createTable(db, false) issues CREATE TABLE "MOVIE_SITE_GROUP_DB" (...) and
        // throws if the table already exists, while passing true makes the call harmless to
        // repeat.
        db.execSQL("CREATE TABLE " + constraint + "\"MOVIE_SITE_GROUP_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"GROUP_NAME\" TEXT ," +
                "\"NAME\" TEXT ," +
                "\"SITE_ID\" INTEGER ," +
                "\"SORT\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // Dropping deletes every stored group; with ifExists true, a missing table is not an
        // error.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MOVIE_SITE_GROUP_DB\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MovieSIteGroupDb entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(2, groupName);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        Long siteId = entity.getSiteId();
        // SITE_ID is a plain nullable INTEGER with no foreign-key constraint, so any value or null
        // is stored as given.
        if (siteId != null) {
            stmt.bindLong(4, siteId);
        }
        stmt.bindLong(5, entity.getSort());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MovieSIteGroupDb entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MovieSIteGroupDb readEntity(Cursor cursor, int offset) {
        // The last argument is read with getInt and no null check, matching the NOT NULL SORT
        // column; the other four map NULL to null.
        return new MovieSIteGroupDb(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3),
                cursor.getInt(offset + 4));
    }

    @Override
    public void readEntity(Cursor cursor, MovieSIteGroupDb entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSiteId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        // Sets every field, including the primitive sort, so a reused object keeps nothing from an
        // earlier row.
        entity.setSort(cursor.getInt(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(MovieSIteGroupDb entity, long rowId) {
        // rowId comes from SQLite after the insert; storing it lets the same object be updated or
        // deleted later by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MovieSIteGroupDb entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(MovieSIteGroupDb entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
