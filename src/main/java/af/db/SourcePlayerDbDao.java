/*
 * Persists SourcePlayerDb objects in the SOURCE_PLAYER_DB SQLite table: an auto-incremented _id
 * plus six nullable INTEGER counters. All seven entity fields are boxed Longs. bindValues
 * therefore guards each one and leaves null fields unbound, and readEntity tests every column for
 * NULL before reading it. The ordinal of each Property is its cursor position relative to offset,
 * and one less than its bind index. createTable, bindValues and both readEntity methods must keep
 * that order in step.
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

import af.db.tables.SourcePlayerDb;

/**
 * DAO for table "SOURCE_PLAYER_DB" (SourcePlayerDb).
 */
public class SourcePlayerDbDao extends AbstractDao<SourcePlayerDb, Long> {

    public static final String TABLENAME = "SOURCE_PLAYER_DB";

    /** Columns of the table, in the order of the entity's full constructor. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Like the five counters after it, this is a nullable Long, so an unset count is stored as
         * NULL and read back as null, not 0.
         */
        public final static Property ExoNum = new Property(1, Long.class, "exoNum", false, "EXO_NUM");
        public final static Property IjkNum = new Property(2, Long.class, "ijkNum", false, "IJK_NUM");
        public final static Property AliNum = new Property(3, Long.class, "aliNum", false, "ALI_NUM");
        public final static Property Ex1Num = new Property(4, Long.class, "ex1Num", false, "EX1_NUM");
        public final static Property Ex2Num = new Property(5, Long.class, "ex2Num", false, "EX2_NUM");
        public final static Property Ex3Num = new Property(6, Long.class, "ex3Num", false, "EX3_NUM");
    }

    public SourcePlayerDbDao(DaoConfig config) {
        super(config);
    }

    public SourcePlayerDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No column besides _id carries a NOT NULL constraint, so a row may have any of the six
        // counters missing.
        db.execSQL("CREATE TABLE " + constraint + "\"SOURCE_PLAYER_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"EXO_NUM\" INTEGER ," +
                "\"IJK_NUM\" INTEGER ," +
                "\"ALI_NUM\" INTEGER ," +
                "\"EX1_NUM\" INTEGER ," +
                "\"EX2_NUM\" INTEGER ," +
                "\"EX3_NUM\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SOURCE_PLAYER_DB\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SourcePlayerDb entity) {
        // Every parameter below is conditional, so this clear is what turns each skipped one into
        // NULL rather than a value left by an earlier bind.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind indices run from 2 for exoNum to 7 for ex3Num, each one more than the field's
        // ordinal.
        Long exoNum = entity.getExoNum();
        if (exoNum != null) {
            stmt.bindLong(2, exoNum);
        }
        Long ijkNum = entity.getIjkNum();
        if (ijkNum != null) {
            stmt.bindLong(3, ijkNum);
        }
        Long aliNum = entity.getAliNum();
        if (aliNum != null) {
            stmt.bindLong(4, aliNum);
        }
        Long ex1Num = entity.getEx1Num();
        if (ex1Num != null) {
            stmt.bindLong(5, ex1Num);
        }
        Long ex2Num = entity.getEx2Num();
        if (ex2Num != null) {
            stmt.bindLong(6, ex2Num);
        }
        Long ex3Num = entity.getEx3Num();
        if (ex3Num != null) {
            stmt.bindLong(7, ex3Num);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SourcePlayerDb entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The isNull test keeps a NULL key from becoming 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SourcePlayerDb readEntity(Cursor cursor, int offset) {
        // Reads seven consecutive columns from offset. For example, with offset 4, ex3Num comes
        // from column 10. Each value gets the isNull test because every field is boxed.
        return new SourcePlayerDb(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
    }

    @Override
    public void readEntity(Cursor cursor, SourcePlayerDb entity, int offset) {
        // Refreshes an existing entity from the same positions the constructor path uses,
        // including setting a counter back to null when its column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setExoNum(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setIjkNum(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setAliNum(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setEx1Num(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setEx2Num(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setEx3Num(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(SourcePlayerDb entity, long rowId) {
        // Stores the new row's id on the entity, since _id is the INTEGER PRIMARY KEY and so
        // equals SQLite's row id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SourcePlayerDb entity) {
        // Returns null both for a null entity and for an entity that was never inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(SourcePlayerDb entity) {
        // Calls getId directly, so the entity must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class update rows of this entity.
        return true;
    }
}
