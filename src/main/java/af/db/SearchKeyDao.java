/*
 * Persists SearchKey objects in the three-column SEARCH_KEY SQLite table through greenDAO's
 * AbstractDao. bindValues writes id, key and createTime into statement slots 1 to 3. readKey and
 * readEntity read the same columns from a cursor at offset, offset plus 1 and offset plus 2. After
 * insert, updateKeyAfterInsert stores the auto-incremented _id on the entity.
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

import af.db.tables.SearchKey;

/**
 * DAO for table "SEARCH_KEY" (SearchKey).
 */
public class SearchKeyDao extends AbstractDao<SearchKey, Long> {

    public static final String TABLENAME = "SEARCH_KEY";

    /** Columns of the table, in the order of the entity's full constructor. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Named KEY, an SQL keyword, so queries must keep it quoted as createTable does.
         */
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        public final static Property CreateTime = new Property(2, Long.class, "createTime", false, "CREATE_TIME");
    }

    public SearchKeyDao(DaoConfig config) {
        super(config);
    }

    public SearchKeyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With false, the statement fails if SEARCH_KEY already exists; with true it is a no-op in
        // that case.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_KEY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"KEY\" TEXT ," +
                "\"CREATE_TIME\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_KEY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchKey entity) {
        // Because null key and createTime are left unbound, this clear is what makes them NULL
        // instead of stale values from the last entity.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Index 2 is Key's ordinal 1 plus one.
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(3, createTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchKey entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The null check keeps a NULL _id from reading as 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SearchKey readEntity(Cursor cursor, int offset) {
        // Every field here is boxed, so each column gets an isNull test and NULL always maps to
        // null.
        return new SearchKey(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
    }

    @Override
    public void readEntity(Cursor cursor, SearchKey entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreateTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(SearchKey entity, long rowId) {
        // Without this, an entity that was just inserted would still have a null id, and hasKey
        // would report it as unsaved.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SearchKey entity) {
        return entity != null ? entity.getId() : null;
    }

    /**
     * Dereferences entity, so a null argument throws rather than returning false.
     */
    @Override
    public boolean hasKey(SearchKey entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
