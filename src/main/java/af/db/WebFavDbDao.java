/*
 * Maps WebFavDb objects to a table of TITLE, URL and CREATE_TIME keyed by an autoincrement _id,
 * for greenDAO's AbstractDao. bindValues sends the four fields to slots 1 to 4, with NULL for any
 * that are null. After insert, the generated row id is written back into the entity by
 * updateKeyAfterInsert. readEntity rebuilds or refills an object from cursor columns offset to
 * offset+3 in the same order. The schema has no UNIQUE constraint, so storing the same URL twice
 * gives two separate rows.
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

import af.db.tables.WebFavDb;

/**
 * DAO for table "WEB_FAV_DB" (WebFavDb).
 */
public class WebFavDbDao extends AbstractDao<WebFavDb, Long> {

    public static final String TABLENAME = "WEB_FAV_DB";

    /** Columns of the table, in the order of the entity's full constructor. */
    public static class Properties {
        /**
         * Only Id is flagged as primary key. Title and Url are both String, so their ordinals 1
         * and 2 alone decide which column each is bound to and read from.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Url = new Property(2, String.class, "url", false, "URL");
        public final static Property CreateTime = new Property(3, Long.class, "createTime", false, "CREATE_TIME");
    }

    public WebFavDbDao(DaoConfig config) {
        super(config);
    }

    public WebFavDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only _id is constrained. A row may have a NULL TITLE, URL or CREATE_TIME, and readEntity
        // turns each NULL into null.
        db.execSQL("CREATE TABLE " + constraint + "\"WEB_FAV_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"TITLE\" TEXT ," +
                "\"URL\" TEXT ," +
                "\"CREATE_TIME\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WEB_FAV_DB\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WebFavDb entity) {
        // Cleared because a statement is reused for the next entity; without this, a null title
        // would keep the previous entity's title.
        stmt.clearBindings();
        Long id = entity.getId();
        // With a null id slot 1 stays NULL and SQLite assigns the key. With a set id that row id
        // is used, and a plain insert of an existing id fails.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(4, createTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WebFavDb entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read alone from offset+0; a NULL there returns null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public WebFavDb readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order: id, title, url, createTime. Swapping the
        // offset+1 and offset+2 reads would compile but exchange title and url.
        return new WebFavDb(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }

    @Override
    public void readEntity(Cursor cursor, WebFavDb entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreateTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(WebFavDb entity, long rowId) {
        // Stores the new row id in the entity and returns it. After the first insert into an empty
        // table, the id is 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WebFavDb entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(WebFavDb entity) {
        // Needs a non-null entity. A null id means the favorite has not been stored yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
