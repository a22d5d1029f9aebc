/*
 * Maps MetaVoteDb objects to META_VOTE_DB rows of ten columns, keyed by a SQLite-assigned numeric
 * _id. Writes pass through bindValues, which binds each non-null field to its position 1–10. Reads
 * use readKey or one of two readEntity forms, which either build a new object through the
 * ten-argument constructor or fill an existing one. Property ordinals, CREATE TABLE column order,
 * bind positions and cursor offsets must all agree, so adding a column means changing each of them
 * together. After an insert, updateKeyAfterInsert writes the new row id into the entity.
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

import af.db.tables.MetaVoteDb;

/**
 * DAO for table "META_VOTE_DB" (MetaVoteDb).
 */
public class MetaVoteDbDao extends AbstractDao<MetaVoteDb, Long> {

    public static final String TABLENAME = "META_VOTE_DB";

    /** Columns of the table, in the order of the entity's full constructor. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        public final static Property CreateTime = new Property(2, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Votes = new Property(4, String.class, "votes", false, "VOTES");
        /**
         * type is a primitive int, so its column is declared NOT NULL and is bound and read
         * without a null check, unlike the boxed Long and String fields.
         */
        public final static Property Type = new Property(5, int.class, "type", false, "TYPE");
        public final static Property Selected = new Property(6, String.class, "selected", false, "SELECTED");
        public final static Property NextKey = new Property(7, String.class, "nextKey", false, "NEXT_KEY");
        public final static Property RelyKey = new Property(8, String.class, "relyKey", false, "RELY_KEY");
        public final static Property Coin = new Property(9, Long.class, "coin", false, "COIN");
    }

    public MetaVoteDbDao(DaoConfig config) {
        super(config);
    }

    public MetaVoteDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Quoting the identifiers lets KEY serve as a column name. With ifNotExists false, the
        // statement fails if the table already exists.
        db.execSQL("CREATE TABLE " + constraint + "\"META_VOTE_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"KEY\" TEXT ," +
                "\"CREATE_TIME\" INTEGER ," +
                "\"TITLE\" TEXT ," +
                "\"VOTES\" TEXT ," +
                "\"TYPE\" INTEGER NOT NULL ," +
                "\"SELECTED\" TEXT ," +
                "\"NEXT_KEY\" TEXT ," +
                "\"RELY_KEY\" TEXT ," +
                "\"COIN\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"META_VOTE_DB\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MetaVoteDb entity) {
        // Clearing first leaves every parameter skipped below as NULL. For example, a vote with
        // null selected and coin stores NULL in SELECTED and COIN.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(3, createTime);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
        String votes = entity.getVotes();
        if (votes != null) {
            stmt.bindString(5, votes);
        }
        // Bound unconditionally because an int cannot be null; a type of 0 is stored as 0.
        stmt.bindLong(6, entity.getType());
        String selected = entity.getSelected();
        if (selected != null) {
            stmt.bindString(7, selected);
        }
        String nextKey = entity.getNextKey();
        if (nextKey != null) {
            stmt.bindString(8, nextKey);
        }
        String relyKey = entity.getRelyKey();
        if (relyKey != null) {
            stmt.bindString(9, relyKey);
        }
        Long coin = entity.getCoin();
        if (coin != null) {
            // Position 10 must match COIN's place among the ten columns; a misnumbered position
            // would store the value in another column.
            stmt.bindLong(10, coin);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MetaVoteDb entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MetaVoteDb readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which is Property ordinal order.
        // Column 5 is read with getInt and no null check because TYPE is NOT NULL.
        return new MetaVoteDb(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.getInt(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
                cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
    }

    @Override
    public void readEntity(Cursor cursor, MetaVoteDb entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreateTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVotes(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Unlike the other setters, this one receives a plain int and never null.
        entity.setType(cursor.getInt(offset + 5));
        entity.setSelected(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setNextKey(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRelyKey(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCoin(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(MetaVoteDb entity, long rowId) {
        // Copies SQLite's new row id into the entity and returns it as the key. For example, the
        // first insert into an empty table gives the entity id 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MetaVoteDb entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(MetaVoteDb entity) {
        // Calls getId on the argument directly, so unlike getKey it expects a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update and refresh existing rows of this table by key.
        return true;
    }
}
