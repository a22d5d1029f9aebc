/*
 * Persists TbVNode objects in the TB_VNODE table by implementing greenDAO's AbstractDao mapping
 * hooks. bindValues writes the four fields to parameters 1 to 4, readEntity reads them from cursor
 * columns offset through offset + 3, and both follow the column order fixed by createTable. SQLite
 * assigns the long _id key on insert, and updateKeyAfterInsert stores it back into the entity.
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

import af.db.tables.TbVNode;

/**
 * DAO for table "TB_VNODE" (TbVNode).
 */
public class TbVNodeDao extends AbstractDao<TbVNode, Long> {

    public static final String TABLENAME = "TB_VNODE";

    /** Columns of the table, in the order of the entity's full constructor. */
    public static class Properties {
        /**
         * The ordinal is the cursor position relative to offset, and one less than the bind index;
         * for example, VnodeIndex has ordinal 3, so it is bound at parameter 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Vid = new Property(1, String.class, "vid", false, "VID");
        public final static Property Source = new Property(2, Long.class, "source", false, "SOURCE");
        public final static Property VnodeIndex = new Property(3, int.class, "vnodeIndex", false, "VNODE_INDEX");
    }

    public TbVNodeDao(DaoConfig config) {
        super(config);
    }

    public TbVNodeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only VNODE_INDEX is NOT NULL, which is why it alone maps to a primitive int.
        db.execSQL("CREATE TABLE " + constraint + "\"TB_VNODE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"VID\" TEXT ," +
                "\"SOURCE\" INTEGER ," +
                "\"VNODE_INDEX\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TB_VNODE\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TbVNode entity) {
        // Null fields are skipped rather than bound, so this clear is what makes them NULL instead
        // of leftovers from the last entity bound to this reused statement. A null id inserts as
        // NULL, and SQLite then assigns the _id.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String vid = entity.getVid();
        if (vid != null) {
            stmt.bindString(2, vid);
        }
        Long source = entity.getSource();
        if (source != null) {
            stmt.bindLong(3, source);
        }
        stmt.bindLong(4, entity.getVnodeIndex());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TbVNode entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TbVNode readEntity(Cursor cursor, int offset) {
        // With offset 0, the columns are read in the order _id, VID, SOURCE, VNODE_INDEX. The last
        // one has no isNull guard, because its column never holds NULL.
        return new TbVNode(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2),
                cursor.getInt(offset + 3));
    }

    @Override
    public void readEntity(Cursor cursor, TbVNode entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSource(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setVnodeIndex(cursor.getInt(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(TbVNode entity, long rowId) {
        // The _id column is an alias of the rowid, so the row id returned by the insert is copied
        // into the entity as its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TbVNode entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(TbVNode entity) {
        // The entity must be non-null here, unlike in getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
