/*
 * Maps MovieTagDb objects to rows of the MOVIE_TAG_DB SQLite table for greenDAO's AbstractDao,
 * which drives inserts, loads and updates through the overrides below. The Properties ordinals,
 * the column order in createTable, the 1-based bind indices in bindValues and the cursor offsets
 * in both readEntity methods all describe the same four columns in the same order. A change to one
 * of them must be mirrored in all the others. The table must be created with createTable before
 * any query against it runs.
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

import af.db.tables.MovieTagDb;

/**
 * DAO for table "MOVIE_TAG_DB" (MovieTagDb).
 */
public class MovieTagDbDao extends AbstractDao<MovieTagDb, Long> {

    public static final String TABLENAME = "MOVIE_TAG_DB";

    /** Columns of the table, in the order of the entity's full constructor. */
    public static class Properties {
        /**
         * Ordinal 0 is this column's position relative to the cursor offset, and ordinal plus one
         * is its bind index; "_id" is the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        /**
         * A primitive int, matched by a NOT NULL column, so it is always bound and always read
         * without a null check.
         */
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property Json = new Property(3, String.class, "json", false, "JSON");
    }

    public MovieTagDbDao(DaoConfig config) {
        super(config);
    }

    public MovieTagDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true this is CREATE TABLE IF NOT EXISTS, so a repeat call on an
        // existing table does nothing. With false, it fails when the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MOVIE_TAG_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"NAME\" TEXT ," +
                "\"TYPE\" INTEGER NOT NULL ," +
                "\"JSON\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MOVIE_TAG_DB\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MovieTagDb entity) {
        // The statement can be reused, and a null field skips its bind. Without this clear, a
        // value left from the previous entity would be written where NULL belongs.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        // Type goes to index 3 because its ordinal is 2, and it is never skipped because an int
        // cannot be null.
        stmt.bindLong(3, entity.getType());
        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(4, json);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MovieTagDb entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The isNull check keeps a NULL key as null rather than the 0 that Cursor.getLong yields
        // for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MovieTagDb readEntity(Cursor cursor, int offset) {
        return new MovieTagDb(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.getInt(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    public void readEntity(Cursor cursor, MovieTagDb entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setJson(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(MovieTagDb entity, long rowId) {
        // Copies the row id SQLite assigned into the entity. An unbound _id on insert lets SQLite
        // choose it, and AUTOINCREMENT stops ids of deleted rows from being handed out again.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MovieTagDb entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(MovieTagDb entity) {
        // Unlike getKey, this dereferences entity, so callers must pass a non-null one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
