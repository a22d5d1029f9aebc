/*
 * Maps TbVideo objects to the TB_VIDEO table for greenDAO's AbstractDao; unlike the other tables,
 * it is keyed by the text column VID instead of an auto-assigned number. bindValues writes
 * fourteen fields to parameters 1 to 14 in schema order, and readEntity reads them back from
 * cursor columns offset through offset + 13. Since SQLite does not generate the key, the entity
 * must carry its vid before it is inserted, and updateKeyAfterInsert just reports that value. The
 * createTable column list, the Properties ordinals, the bind indexes and the cursor offsets must
 * all change together, or values end up in the wrong column.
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

import af.db.tables.TbVideo;

/**
 * DAO for table "TB_VIDEO" (TbVideo).
 */
public class TbVideoDao extends AbstractDao<TbVideo, String> {

    /**
     * The SQL in createTable and dropTable names the table literally, so that SQL does not follow
     * this constant.
     */
    public static final String TABLENAME = "TB_VIDEO";

    /** Columns of the table, in the order of the entity's full constructor. */
    public static class Properties {
        /**
         * VID is the primary key at ordinal 0. The separate Id property at ordinal 2 maps to the
         * ordinary TEXT column ID and takes no part in keying.
         */
        public final static Property Vid = new Property(0, String.class, "vid", true, "VID");
        public final static Property CreateTime = new Property(1, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property Id = new Property(2, String.class, "id", false, "ID");
        public final static Property Source = new Property(3, Long.class, "source", false, "SOURCE");
        /**
         * VideoIndex, Vip and IsUseCoin are primitive ints that match the NOT NULL integer
         * columns, so they are never null-checked when written or read.
         */
        public final static Property VideoIndex = new Property(4, int.class, "videoIndex", false, "VIDEO_INDEX");
        public final static Property Vip = new Property(5, int.class, "vip", false, "VIP");
        public final static Property IndexTitle = new Property(6, String.class, "indexTitle", false, "INDEX_TITLE");
        public final static Property Position = new Property(7, Long.class, "position", false, "POSITION");
        public final static Property Cover = new Property(8, String.class, "cover", false, "COVER");
        public final static Property Title = new Property(9, String.class, "title", false, "TITLE");
        public final static Property Summary = new Property(10, String.class, "summary", false, "SUMMARY");
        public final static Property Exs1 = new Property(11, String.class, "exs1", false, "EXS1");
        public final static Property Exs2 = new Property(12, String.class, "exs2", false, "EXS2");
        /**
         * As the last ordinal, 13, this column is bound at parameter 14 and read at offset + 13.
         */
        public final static Property IsUseCoin = new Property(13, int.class, "isUseCoin", false, "IS_USE_COIN");
    }

    public TbVideoDao(DaoConfig config) {
        super(config);
    }

    public TbVideoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // VID is declared TEXT PRIMARY KEY NOT NULL, so it does not alias the rowid: an insert
        // without a vid fails, and a duplicate vid violates the key.
        db.execSQL("CREATE TABLE " + constraint + "\"TB_VIDEO\" (" +
                "\"VID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"CREATE_TIME\" INTEGER ," +
                "\"ID\" TEXT ," +
                "\"SOURCE\" INTEGER ," +
                "\"VIDEO_INDEX\" INTEGER NOT NULL ," +
                "\"VIP\" INTEGER NOT NULL ," +
                "\"INDEX_TITLE\" TEXT ," +
                "\"POSITION\" INTEGER ," +
                "\"COVER\" TEXT ," +
                "\"TITLE\" TEXT ," +
                "\"SUMMARY\" TEXT ," +
                "\"EXS1\" TEXT ," +
                "\"EXS2\" TEXT ," +
                "\"IS_USE_COIN\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TB_VIDEO\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TbVideo entity) {
        // Clearing first means that each skipped null field is stored as NULL, instead of reusing
        // the value bound for the previous entity. For vid, a skip leaves the key NULL, which the
        // NOT NULL constraint rejects.
        stmt.clearBindings();
        String vid = entity.getVid();
        if (vid != null) {
            stmt.bindString(1, vid);
        }
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(2, createTime);
        }
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(3, id);
        }
        Long source = entity.getSource();
        if (source != null) {
            stmt.bindLong(4, source);
        }
        // These three are bound unconditionally, because their getters return primitives and their
        // columns forbid NULL.
        stmt.bindLong(5, entity.getVideoIndex());
        stmt.bindLong(6, entity.getVip());
        String indexTitle = entity.getIndexTitle();
        if (indexTitle != null) {
            stmt.bindString(7, indexTitle);
        }
        Long position = entity.getPosition();
        if (position != null) {
            stmt.bindLong(8, position);
        }
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(9, cover);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(10, title);
        }
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(11, summary);
        }
        String exs1 = entity.getExs1();
        if (exs1 != null) {
            stmt.bindString(12, exs1);
        }
        String exs2 = entity.getExs2();
        if (exs2 != null) {
            stmt.bindString(13, exs2);
        }
        stmt.bindLong(14, entity.getIsUseCoin());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TbVideo entity) {
        // Delegates to the wrapper-based method so that the field order lives in one place.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the text in column offset + 0, not a number, which matches the String key
        // type of this DAO.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public TbVideo readEntity(Cursor cursor, int offset) {
        // With offset 5, for instance, VID is read from column 5 and IS_USE_COIN from column 18.
        // Nullable columns go through isNull, so an absent value stays null, while the three NOT
        // NULL integer columns are read with getInt directly.
        return new TbVideo(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3),
                cursor.getInt(offset + 4),
                cursor.getInt(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10),
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11),
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12),
                cursor.getInt(offset + 13));
    }

    @Override
    public void readEntity(Cursor cursor, TbVideo entity, int offset) {
        // This assigns every field of an existing entity from the row, so no field keeps its old
        // value.
        entity.setVid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCreateTime(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSource(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setVideoIndex(cursor.getInt(offset + 4));
        entity.setVip(cursor.getInt(offset + 5));
        entity.setIndexTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPosition(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setCover(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTitle(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSummary(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setExs1(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setExs2(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIsUseCoin(cursor.getInt(offset + 13));
    }

    @Override
    protected final String updateKeyAfterInsert(TbVideo entity, long rowId) {
        // The SQLite rowid here is unrelated to the key, because VID is a text primary key, so
        // rowId is ignored and the entity keeps the vid it was inserted with.
        return entity.getVid();
    }

    @Override
    public String getKey(TbVideo entity) {
        return entity != null ? entity.getVid() : null;
    }

    @Override
    public boolean hasKey(TbVideo entity) {
        // This dereferences the entity without a guard, so the caller must pass a non-null object.
        // The result is true as soon as a vid is set, whether or not a row with that vid exists.
        return entity.getVid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true permits AbstractDao to run updates, which locate the row by VID.
        return true;
    }
}
