/*
 * Maps MovieWebNavDb objects to the six-column MOVIE_WEB_NAV_DB SQLite table through greenDAO's
 * AbstractDao hooks. Writes go through bindValues, which binds fields by 1-based index. Reads go
 * through readKey and the two readEntity methods, which read the same fields at cursor positions
 * offset plus ordinal. After an insert, updateKeyAfterInsert stores the new row id on the entity
 * so later updates and deletes can find the row. Column order must agree across Properties,
 * createTable, bindValues and readEntity.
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

import af.db.tables.MovieWebNavDb;

/**
 * DAO for table "MOVIE_WEB_NAV_DB" (MovieWebNavDb).
 */
public class MovieWebNavDbDao extends AbstractDao<MovieWebNavDb, Long> {

    public static final String TABLENAME = "MOVIE_WEB_NAV_DB";

    /** Columns of the table, in the order of the entity's full constructor. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * GROUP is an SQL keyword, so this column only parses because createTable wraps every
         * identifier in double quotes. Any hand-written query naming it must quote it too.
         */
        public final static Property Group = new Property(1, String.class, "group", false, "GROUP");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
        /**
         * The only non-key column declared NOT NULL; its primitive int type means it always has a
         * value to bind.
         */
        public final static Property Sort = new Property(4, int.class, "sort", false, "SORT");
        /**
         * A Long rather than a long, so an unset time is stored as NULL instead of 0.
         */
        public final static Property CreateTime = new Property(5, Long.class, "createTime", false, "CREATE_TIME");
    }

    public MovieWebNavDbDao(DaoConfig config) {
        super(config);
    }

    public MovieWebNavDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // Lets the caller choose between failing on an existing table and silently keeping it.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MOVIE_WEB_NAV_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"GROUP\" TEXT ," +
                "\"NAME\" TEXT ," +
                "\"URL\" TEXT ," +
                "\"SORT\" INTEGER NOT NULL ," +
                "\"CREATE_TIME\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MOVIE_WEB_NAV_DB\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MovieWebNavDb entity) {
        // A null group, name, url or createTime is simply not bound. Clearing first makes those
        // parameters NULL instead of whatever the previous entity left there.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String group = entity.getGroup();
        if (group != null) {
            stmt.bindString(2, group);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
        // Index 5 comes from Sort's ordinal 4 plus one. It is bound unconditionally because the
        // column rejects NULL.
        stmt.bindLong(5, entity.getSort());
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(6, createTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MovieWebNavDb entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null rather than 0 when the key column is NULL, so an unsaved row is not
        // mistaken for id 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MovieWebNavDb readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity from six consecutive columns starting at offset. For example, if
        // the query puts three other columns first, offset is 3 and url is read from column 6.
        return new MovieWebNavDb(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.getInt(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
    }

    @Override
    public void readEntity(Cursor cursor, MovieWebNavDb entity, int offset) {
        // Refreshes an existing entity in place, reading the same positions as the constructor
        // path above so both stay consistent.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroup(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSort(cursor.getInt(offset + 4));
        entity.setCreateTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(MovieWebNavDb entity, long rowId) {
        // SQLite's row id is the INTEGER PRIMARY KEY value, so it doubles as the entity's id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MovieWebNavDb entity) {
        // Tolerates a null entity by returning null, whereas hasKey below does not.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(MovieWebNavDb entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that rows of this entity may be updated after
        // insert.
        return true;
    }
}
