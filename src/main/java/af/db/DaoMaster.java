/*
 * Owns the schema for twenty-eight entity tables. The static create and drop methods run each
 * DAO's own DDL, the constructor registers every DAO class against one Database, and newSession
 * hands the resulting configuration map to a DaoSession, through which the DAOs are used. The
 * nested open helpers tie table creation to Android's open lifecycle: they create everything on a
 * fresh file, and the dev variant wipes and recreates everything on upgrade. A table added to the
 * schema must appear in createAllTables, dropAllTables and the constructor alike, or it will be
 * missing from the file, left behind on upgrade, or have no DAO in sessions.
 */
package af.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Entry point of the "meta.db" schema: creates and drops the tables and builds DaoSessions over
 * one open database.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The open helpers pass this to the platform, which stores it in the file; opening a file
     * stored under a lower number runs DevOpenHelper.onUpgrade, so raising it discards every
     * stored row.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates every table; ifNotExists leaves tables that are already there alone. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each call runs its own statement, so with ifNotExists false the first table that already
        // exists throws and the tables listed after it are not created.
        DownloadVideoDao.createTable(db, ifNotExists);
        DownloadVideoTaskDao.createTable(db, ifNotExists);
        GiftConfigDbDao.createTable(db, ifNotExists);
        HistoryVideoDbDao.createTable(db, ifNotExists);
        MateWebHistoryDbDao.createTable(db, ifNotExists);
        MateWebNavDbDao.createTable(db, ifNotExists);
        MetaBannerDbDao.createTable(db, ifNotExists);
        MetaMessageDao.createTable(db, ifNotExists);
        MetaSystemNoticeDao.createTable(db, ifNotExists);
        MetaUserConfigDbDao.createTable(db, ifNotExists);
        MetaVoteDbDao.createTable(db, ifNotExists);
        MovieSIteGroupDbDao.createTable(db, ifNotExists);
        MovieSiteDbDao.createTable(db, ifNotExists);
        MovieTagDbDao.createTable(db, ifNotExists);
        MovieWebNavDbDao.createTable(db, ifNotExists);
        QuickVideoDbDao.createTable(db, ifNotExists);
        SearchKeyDao.createTable(db, ifNotExists);
        SmallVideoFavDbDao.createTable(db, ifNotExists);
        SourcePlayerDbDao.createTable(db, ifNotExists);
        StatisticsSetupDao.createTable(db, ifNotExists);
        StatisticsVideoDao.createTable(db, ifNotExists);
        TbVNodeDao.createTable(db, ifNotExists);
        TbVideoDao.createTable(db, ifNotExists);
        TvLiveCatalogDbDao.createTable(db, ifNotExists);
        TvVideoDbDao.createTable(db, ifNotExists);
        UserGiftDbDao.createTable(db, ifNotExists);
        VideoPlayConfigDao.createTable(db, ifNotExists);
        WebFavDbDao.createTable(db, ifNotExists);
    }

    /** Drops every table; ifExists skips tables that are missing. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists false, a missing table throws and the later drops never run; onUpgrade
        // passes true so that a partly created schema still drops completely.
        DownloadVideoDao.dropTable(db, ifExists);
        DownloadVideoTaskDao.dropTable(db, ifExists);
        GiftConfigDbDao.dropTable(db, ifExists);
        HistoryVideoDbDao.dropTable(db, ifExists);
        MateWebHistoryDbDao.dropTable(db, ifExists);
        MateWebNavDbDao.dropTable(db, ifExists);
        MetaBannerDbDao.dropTable(db, ifExists);
        MetaMessageDao.dropTable(db, ifExists);
        MetaSystemNoticeDao.dropTable(db, ifExists);
        MetaUserConfigDbDao.dropTable(db, ifExists);
        MetaVoteDbDao.dropTable(db, ifExists);
        MovieSIteGroupDbDao.dropTable(db, ifExists);
        MovieSiteDbDao.dropTable(db, ifExists);
        MovieTagDbDao.dropTable(db, ifExists);
        MovieWebNavDbDao.dropTable(db, ifExists);
        QuickVideoDbDao.dropTable(db, ifExists);
        SearchKeyDao.dropTable(db, ifExists);
        SmallVideoFavDbDao.dropTable(db, ifExists);
        SourcePlayerDbDao.dropTable(db, ifExists);
        StatisticsSetupDao.dropTable(db, ifExists);
        StatisticsVideoDao.dropTable(db, ifExists);
        TbVNodeDao.dropTable(db, ifExists);
        TbVideoDao.dropTable(db, ifExists);
        TvLiveCatalogDbDao.dropTable(db, ifExists);
        TvVideoDbDao.dropTable(db, ifExists);
        UserGiftDbDao.dropTable(db, ifExists);
        VideoPlayConfigDao.dropTable(db, ifExists);
        WebFavDbDao.dropTable(db, ifExists);
    }

    public static DaoSession newDevSession(Context context, String name) {
        // The helper opened here may drop and recreate all tables if the file's stored version is
        // older; no reference to it is kept, so the returned session holds the only handle on the
        // writable database.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        return new DaoMaster(db).newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the Android database in greenDAO's Database interface, so both constructors end in
        // the same registration path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // registerDaoClass builds a DaoConfig for each class into daoConfigMap, from which every
        // session is built; a DAO class left out here has no configuration in any session from
        // this master.
        registerDaoClass(DownloadVideoDao.class);
        registerDaoClass(DownloadVideoTaskDao.class);
        registerDaoClass(GiftConfigDbDao.class);
        registerDaoClass(HistoryVideoDbDao.class);
        registerDaoClass(MateWebHistoryDbDao.class);
        registerDaoClass(MateWebNavDbDao.class);
        registerDaoClass(MetaBannerDbDao.class);
        registerDaoClass(MetaMessageDao.class);
        registerDaoClass(MetaSystemNoticeDao.class);
        registerDaoClass(MetaUserConfigDbDao.class);
        registerDaoClass(MetaVoteDbDao.class);
        registerDaoClass(MovieSIteGroupDbDao.class);
        registerDaoClass(MovieSiteDbDao.class);
        registerDaoClass(MovieTagDbDao.class);
        registerDaoClass(MovieWebNavDbDao.class);
        registerDaoClass(QuickVideoDbDao.class);
        registerDaoClass(SearchKeyDao.class);
        registerDaoClass(SmallVideoFavDbDao.class);
        registerDaoClass(SourcePlayerDbDao.class);
        registerDaoClass(StatisticsSetupDao.class);
        registerDaoClass(StatisticsVideoDao.class);
        registerDaoClass(TbVNodeDao.class);
        registerDaoClass(TbVideoDao.class);
        registerDaoClass(TvLiveCatalogDbDao.class);
        registerDaoClass(TvVideoDbDao.class);
        registerDaoClass(UserGiftDbDao.class);
        registerDaoClass(VideoPlayConfigDao.class);
        registerDaoClass(WebFavDbDao.class);
    }

    public DaoSession newSession() {
        // Session scope caches one instance per key for the life of the session, so loading the
        // same row twice returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // Passing IdentityScopeType.None skips that cache, so each load builds a fresh entity from
        // the cursor.
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Creates the schema on a new database. */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // The platform helper compares SCHEMA_VERSION with the file's stored version to decide
            // whether onCreate or onUpgrade runs on open.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // onCreate runs only on a file with no schema yet, so false is used and an unexpected
            // existing table fails the creation rather than being kept.
            createAllTables(db, false);
        }
    }

    /** An OpenHelper that drops and recreates all tables when the schema version changes. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // ifExists true lets the drop succeed when the older schema lacked some tables, and
            // dropping must precede onCreate, which creates without IF NOT EXISTS and would fail
            // on any table still present; oldVersion and newVersion are never consulted, so every
            // upgrade loses all data.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
