/*
 * Opens one database session that holds a DAO for each of twenty-eight entity types and hands them
 * out to the rest of the program. The constructor works in three passes. First it copies a per-DAO
 * configuration from the supplied map and gives each copy an identity scope of the requested type.
 * Then it builds each DAO on its own copy, with this session as parent. Last, it registers each
 * DAO under its entity class with the greenDAO base session. The configuration copies are the
 * state shared between passes: the DAOs read from them and clear() empties their identity scopes.
 */
package af.db;

import af.db.tables.DownloadVideo;
import af.db.tables.GiftConfigDb;
import af.db.tables.HistoryVideoDb;
import af.db.tables.MateWebHistoryDb;
import af.db.tables.MateWebNavDb;
import af.db.tables.MetaBannerDb;
import af.db.tables.MetaMessage;
import af.db.tables.MetaSystemNotice;
import af.db.tables.MetaUserConfigDb;
import af.db.tables.MetaVoteDb;
import af.db.tables.MovieSIteGroupDb;
import af.db.tables.MovieSiteDb;
import af.db.tables.MovieTagDb;
import af.db.tables.MovieWebNavDb;
import af.db.tables.QuickVideoDb;
import af.db.tables.SearchKey;
import af.db.tables.SmallVideoFavDb;
import af.db.tables.SourcePlayerDb;
import af.db.tables.StatisticsSetup;
import af.db.tables.StatisticsVideo;
import af.db.tables.TbVNode;
import af.db.tables.TbVideo;
import af.db.tables.TvLiveCatalogDb;
import af.db.tables.TvVideoDb;
import af.db.tables.UserGiftDb;
import af.db.tables.VideoPlayConfig;
import af.db.tables.WebFavDb;

import unnamed.DownloadVideoTask;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Extending AbstractDaoSession adds a registry alongside the typed getters below, so generic
 * session calls such as insert or load can be routed to the DAO registered for an object's class.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session configuration for each DAO, one per entity type. Each is a clone taken in the
     * constructor, so the identity scope set on it belongs to this session rather than to the
     * entry in the map passed in.
     */
    private final DaoConfig downloadVideoDaoConfig;
    private final DaoConfig downloadVideoTaskDaoConfig;
    private final DaoConfig giftConfigDbDaoConfig;
    private final DaoConfig historyVideoDbDaoConfig;
    private final DaoConfig mateWebHistoryDbDaoConfig;
    private final DaoConfig mateWebNavDbDaoConfig;
    private final DaoConfig metaBannerDbDaoConfig;
    private final DaoConfig metaMessageDaoConfig;
    private final DaoConfig metaSystemNoticeDaoConfig;
    private final DaoConfig metaUserConfigDbDaoConfig;
    private final DaoConfig metaVoteDbDaoConfig;
    private final DaoConfig movieSIteGroupDbDaoConfig;
    private final DaoConfig movieSiteDbDaoConfig;
    private final DaoConfig movieTagDbDaoConfig;
    private final DaoConfig movieWebNavDbDaoConfig;
    private final DaoConfig quickVideoDbDaoConfig;
    private final DaoConfig searchKeyDaoConfig;
    private final DaoConfig smallVideoFavDbDaoConfig;
    private final DaoConfig sourcePlayerDbDaoConfig;
    private final DaoConfig statisticsSetupDaoConfig;
    private final DaoConfig statisticsVideoDaoConfig;
    private final DaoConfig tbVNodeDaoConfig;
    private final DaoConfig tbVideoDaoConfig;
    private final DaoConfig tvLiveCatalogDbDaoConfig;
    private final DaoConfig tvVideoDbDaoConfig;
    private final DaoConfig userGiftDbDaoConfig;
    private final DaoConfig videoPlayConfigDaoConfig;
    private final DaoConfig webFavDbDaoConfig;

    /**
     * One DAO per entity type, each built on the matching configuration field above. They are
     * created once in the constructor and returned unchanged by the getters, so all callers of one
     * session share the same instances and the same identity caches.
     */
    private final DownloadVideoDao downloadVideoDao;
    private final DownloadVideoTaskDao downloadVideoTaskDao;
    private final GiftConfigDbDao giftConfigDbDao;
    private final HistoryVideoDbDao historyVideoDbDao;
    private final MateWebHistoryDbDao mateWebHistoryDbDao;
    private final MateWebNavDbDao mateWebNavDbDao;
    private final MetaBannerDbDao metaBannerDbDao;
    private final MetaMessageDao metaMessageDao;
    private final MetaSystemNoticeDao metaSystemNoticeDao;
    private final MetaUserConfigDbDao metaUserConfigDbDao;
    private final MetaVoteDbDao metaVoteDbDao;
    private final MovieSIteGroupDbDao movieSIteGroupDbDao;
    private final MovieSiteDbDao movieSiteDbDao;
    private final MovieTagDbDao movieTagDbDao;
    private final MovieWebNavDbDao movieWebNavDbDao;
    private final QuickVideoDbDao quickVideoDbDao;
    private final SearchKeyDao searchKeyDao;
    private final SmallVideoFavDbDao smallVideoFavDbDao;
    private final SourcePlayerDbDao sourcePlayerDbDao;
    private final StatisticsSetupDao statisticsSetupDao;
    private final StatisticsVideoDao statisticsVideoDao;
    private final TbVNodeDao tbVNodeDao;
    private final TbVideoDao tbVideoDao;
    private final TvLiveCatalogDbDao tvLiveCatalogDbDao;
    private final TvVideoDbDao tvVideoDbDao;
    private final UserGiftDbDao userGiftDbDao;
    private final VideoPlayConfigDao videoPlayConfigDao;
    private final WebFavDbDao webFavDbDao;

    /**
     * Expects daoConfigMap to hold an entry for every DAO class used below. Map.get returns null
     * for a missing key, and the clone call on that null throws NullPointerException, so one
     * missing entry fails the whole constructor. The type argument is applied to every
     * configuration alike, so either all tables in the session cache entities or none do.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base session is given the database first, because the DAOs built below are tied to
        // this session.
        super(db);

        // Cloning comes before initIdentityScope so that the scope is set on a copy owned by this
        // session, not on the entry held in the caller's map.
        downloadVideoDaoConfig = daoConfigMap.get(DownloadVideoDao.class).clone();
        // With IdentityScopeType.Session this attaches a cache from keys to already-loaded entity
        // objects, so loading the same row twice yields the same instance; with
        // IdentityScopeType.None no cache is made and each load builds a new object. The same
        // clone-then-scope pair repeats for each DAO class below.
        downloadVideoDaoConfig.initIdentityScope(type);

        downloadVideoTaskDaoConfig = daoConfigMap.get(DownloadVideoTaskDao.class).clone();
        downloadVideoTaskDaoConfig.initIdentityScope(type);

        giftConfigDbDaoConfig = daoConfigMap.get(GiftConfigDbDao.class).clone();
        giftConfigDbDaoConfig.initIdentityScope(type);

        historyVideoDbDaoConfig = daoConfigMap.get(HistoryVideoDbDao.class).clone();
        historyVideoDbDaoConfig.initIdentityScope(type);

        mateWebHistoryDbDaoConfig = daoConfigMap.get(MateWebHistoryDbDao.class).clone();
        mateWebHistoryDbDaoConfig.initIdentityScope(type);

        mateWebNavDbDaoConfig = daoConfigMap.get(MateWebNavDbDao.class).clone();
        mateWebNavDbDaoConfig.initIdentityScope(type);

        metaBannerDbDaoConfig = daoConfigMap.get(MetaBannerDbDao.class).clone();
        metaBannerDbDaoConfig.initIdentityScope(type);

        metaMessageDaoConfig = daoConfigMap.get(MetaMessageDao.class).clone();
        metaMessageDaoConfig.initIdentityScope(type);

        metaSystemNoticeDaoConfig = daoConfigMap.get(MetaSystemNoticeDao.class).clone();
        metaSystemNoticeDaoConfig.initIdentityScope(type);

        metaUserConfigDbDaoConfig = daoConfigMap.get(MetaUserConfigDbDao.class).clone();
        metaUserConfigDbDaoConfig.initIdentityScope(type);

        metaVoteDbDaoConfig = daoConfigMap.get(MetaVoteDbDao.class).clone();
        metaVoteDbDaoConfig.initIdentityScope(type);

        movieSIteGroupDbDaoConfig = daoConfigMap.get(MovieSIteGroupDbDao.class).clone();
        movieSIteGroupDbDaoConfig.initIdentityScope(type);

        movieSiteDbDaoConfig = daoConfigMap.get(MovieSiteDbDao.class).clone();
        movieSiteDbDaoConfig.initIdentityScope(type);

        movieTagDbDaoConfig = daoConfigMap.get(MovieTagDbDao.class).clone();
        movieTagDbDaoConfig.initIdentityScope(type);

        movieWebNavDbDaoConfig = daoConfigMap.get(MovieWebNavDbDao.class).clone();
        movieWebNavDbDaoConfig.initIdentityScope(type);

        quickVideoDbDaoConfig = daoConfigMap.get(QuickVideoDbDao.class).clone();
        quickVideoDbDaoConfig.initIdentityScope(type);

        searchKeyDaoConfig = daoConfigMap.get(SearchKeyDao.class).clone();
        searchKeyDaoConfig.initIdentityScope(type);

        smallVideoFavDbDaoConfig = daoConfigMap.get(SmallVideoFavDbDao.class).clone();
        smallVideoFavDbDaoConfig.initIdentityScope(type);

        sourcePlayerDbDaoConfig = daoConfigMap.get(SourcePlayerDbDao.class).clone();
        sourcePlayerDbDaoConfig.initIdentityScope(type);

        statisticsSetupDaoConfig = daoConfigMap.get(StatisticsSetupDao.class).clone();
        statisticsSetupDaoConfig.initIdentityScope(type);

        statisticsVideoDaoConfig = daoConfigMap.get(StatisticsVideoDao.class).clone();
        statisticsVideoDaoConfig.initIdentityScope(type);

        tbVNodeDaoConfig = daoConfigMap.get(TbVNodeDao.class).clone();
        tbVNodeDaoConfig.initIdentityScope(type);

        tbVideoDaoConfig = daoConfigMap.get(TbVideoDao.class).clone();
        tbVideoDaoConfig.initIdentityScope(type);

        tvLiveCatalogDbDaoConfig = daoConfigMap.get(TvLiveCatalogDbDao.class).clone();
        tvLiveCatalogDbDaoConfig.initIdentityScope(type);

        tvVideoDbDaoConfig = daoConfigMap.get(TvVideoDbDao.class).clone();
        tvVideoDbDaoConfig.initIdentityScope(type);

        userGiftDbDaoConfig = daoConfigMap.get(UserGiftDbDao.class).clone();
        userGiftDbDaoConfig.initIdentityScope(type);

        videoPlayConfigDaoConfig = daoConfigMap.get(VideoPlayConfigDao.class).clone();
        videoPlayConfigDaoConfig.initIdentityScope(type);

        webFavDbDaoConfig = daoConfigMap.get(WebFavDbDao.class).clone();
        webFavDbDaoConfig.initIdentityScope(type);

        // DAOs are built only after every configuration has been cloned and scoped, because each
        // constructor takes its finished configuration. Passing this lets each DAO refer back to
        // the session that owns it.
        downloadVideoDao = new DownloadVideoDao(downloadVideoDaoConfig, this);
        downloadVideoTaskDao = new DownloadVideoTaskDao(downloadVideoTaskDaoConfig, this);
        giftConfigDbDao = new GiftConfigDbDao(giftConfigDbDaoConfig, this);
        historyVideoDbDao = new HistoryVideoDbDao(historyVideoDbDaoConfig, this);
        mateWebHistoryDbDao = new MateWebHistoryDbDao(mateWebHistoryDbDaoConfig, this);
        mateWebNavDbDao = new MateWebNavDbDao(mateWebNavDbDaoConfig, this);
        metaBannerDbDao = new MetaBannerDbDao(metaBannerDbDaoConfig, this);
        metaMessageDao = new MetaMessageDao(metaMessageDaoConfig, this);
        metaSystemNoticeDao = new MetaSystemNoticeDao(metaSystemNoticeDaoConfig, this);
        metaUserConfigDbDao = new MetaUserConfigDbDao(metaUserConfigDbDaoConfig, this);
        metaVoteDbDao = new MetaVoteDbDao(metaVoteDbDaoConfig, this);
        movieSIteGroupDbDao = new MovieSIteGroupDbDao(movieSIteGroupDbDaoConfig, this);
        movieSiteDbDao = new MovieSiteDbDao(movieSiteDbDaoConfig, this);
        movieTagDbDao = new MovieTagDbDao(movieTagDbDaoConfig, this);
        movieWebNavDbDao = new MovieWebNavDbDao(movieWebNavDbDaoConfig, this);
        quickVideoDbDao = new QuickVideoDbDao(quickVideoDbDaoConfig, this);
        searchKeyDao = new SearchKeyDao(searchKeyDaoConfig, this);
        smallVideoFavDbDao = new SmallVideoFavDbDao(smallVideoFavDbDaoConfig, this);
        sourcePlayerDbDao = new SourcePlayerDbDao(sourcePlayerDbDaoConfig, this);
        statisticsSetupDao = new StatisticsSetupDao(statisticsSetupDaoConfig, this);
        statisticsVideoDao = new StatisticsVideoDao(statisticsVideoDaoConfig, this);
        tbVNodeDao = new TbVNodeDao(tbVNodeDaoConfig, this);
        tbVideoDao = new TbVideoDao(tbVideoDaoConfig, this);
        tvLiveCatalogDbDao = new TvLiveCatalogDbDao(tvLiveCatalogDbDaoConfig, this);
        tvVideoDbDao = new TvVideoDbDao(tvVideoDbDaoConfig, this);
        userGiftDbDao = new UserGiftDbDao(userGiftDbDaoConfig, this);
        videoPlayConfigDao = new VideoPlayConfigDao(videoPlayConfigDaoConfig, this);
        webFavDbDao = new WebFavDbDao(webFavDbDaoConfig, this);

        // Registration keys each DAO by the entity class it stores. The base session's generic
        // methods find the right DAO from an object's runtime class, and a class not registered
        // here has no DAO for them to route to.
        registerDao(DownloadVideo.class, downloadVideoDao);
        // DownloadVideoTask is the one entity class here taken from outside af.db.tables, but it
        // is registered the same way as the rest.
        registerDao(DownloadVideoTask.class, downloadVideoTaskDao);
        registerDao(GiftConfigDb.class, giftConfigDbDao);
        registerDao(HistoryVideoDb.class, historyVideoDbDao);
        registerDao(MateWebHistoryDb.class, mateWebHistoryDbDao);
        registerDao(MateWebNavDb.class, mateWebNavDbDao);
        registerDao(MetaBannerDb.class, metaBannerDbDao);
        registerDao(MetaMessage.class, metaMessageDao);
        registerDao(MetaSystemNotice.class, metaSystemNoticeDao);
        registerDao(MetaUserConfigDb.class, metaUserConfigDbDao);
        registerDao(MetaVoteDb.class, metaVoteDbDao);
        registerDao(MovieSIteGroupDb.class, movieSIteGroupDbDao);
        registerDao(MovieSiteDb.class, movieSiteDbDao);
        registerDao(MovieTagDb.class, movieTagDbDao);
        registerDao(MovieWebNavDb.class, movieWebNavDbDao);
        registerDao(QuickVideoDb.class, quickVideoDbDao);
        registerDao(SearchKey.class, searchKeyDao);
        registerDao(SmallVideoFavDb.class, smallVideoFavDbDao);
        registerDao(SourcePlayerDb.class, sourcePlayerDbDao);
        registerDao(StatisticsSetup.class, statisticsSetupDao);
        registerDao(StatisticsVideo.class, statisticsVideoDao);
        registerDao(TbVNode.class, tbVNodeDao);
        registerDao(TbVideo.class, tbVideoDao);
        registerDao(TvLiveCatalogDb.class, tvLiveCatalogDbDao);
        registerDao(TvVideoDb.class, tvVideoDbDao);
        registerDao(UserGiftDb.class, userGiftDbDao);
        registerDao(VideoPlayConfig.class, videoPlayConfigDao);
        registerDao(WebFavDb.class, webFavDbDao);
    }

    /**
     * Drops every entity object cached in the identity scopes of all twenty-eight configurations
     * without touching the database, so later loads build fresh objects from the stored rows.
     * Objects that callers already hold keep their current field values, but they are no longer
     * the instances the session returns for those keys. Call it after rows were changed by means
     * other than these DAOs, where cached objects would otherwise show stale values.
     */
    public void clear() {
        // Each scope is independent, so the order of these calls does not matter. A DAO type added
        // to the constructor needs its own line here, or its cache will survive clear().
        downloadVideoDaoConfig.clearIdentityScope();
        downloadVideoTaskDaoConfig.clearIdentityScope();
        giftConfigDbDaoConfig.clearIdentityScope();
        historyVideoDbDaoConfig.clearIdentityScope();
        mateWebHistoryDbDaoConfig.clearIdentityScope();
        mateWebNavDbDaoConfig.clearIdentityScope();
        metaBannerDbDaoConfig.clearIdentityScope();
        metaMessageDaoConfig.clearIdentityScope();
        metaSystemNoticeDaoConfig.clearIdentityScope();
        metaUserConfigDbDaoConfig.clearIdentityScope();
        metaVoteDbDaoConfig.clearIdentityScope();
        movieSIteGroupDbDaoConfig.clearIdentityScope();
        movieSiteDbDaoConfig.clearIdentityScope();
        movieTagDbDaoConfig.clearIdentityScope();
        movieWebNavDbDaoConfig.clearIdentityScope();
        quickVideoDbDaoConfig.clearIdentityScope();
        searchKeyDaoConfig.clearIdentityScope();
        smallVideoFavDbDaoConfig.clearIdentityScope();
        sourcePlayerDbDaoConfig.clearIdentityScope();
        statisticsSetupDaoConfig.clearIdentityScope();
        statisticsVideoDaoConfig.clearIdentityScope();
        tbVNodeDaoConfig.clearIdentityScope();
        tbVideoDaoConfig.clearIdentityScope();
        tvLiveCatalogDbDaoConfig.clearIdentityScope();
        tvVideoDbDaoConfig.clearIdentityScope();
        userGiftDbDaoConfig.clearIdentityScope();
        videoPlayConfigDaoConfig.clearIdentityScope();
        webFavDbDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the single instance made in the constructor, never a new one. A DAO
     * obtained once stays valid and shares its cache for the life of this session.
     */
    public DownloadVideoDao getDownloadVideoDao() {
        return downloadVideoDao;
    }

    public DownloadVideoTaskDao getDownloadVideoTaskDao() {
        return downloadVideoTaskDao;
    }

    public GiftConfigDbDao getGiftConfigDbDao() {
        return giftConfigDbDao;
    }

    public HistoryVideoDbDao getHistoryVideoDbDao() {
        return historyVideoDbDao;
    }

    public MateWebHistoryDbDao getMateWebHistoryDbDao() {
        return mateWebHistoryDbDao;
    }

    public MateWebNavDbDao getMateWebNavDbDao() {
        return mateWebNavDbDao;
    }

    public MetaBannerDbDao getMetaBannerDbDao() {
        return metaBannerDbDao;
    }

    public MetaMessageDao getMetaMessageDao() {
        return metaMessageDao;
    }

    public MetaSystemNoticeDao getMetaSystemNoticeDao() {
        return metaSystemNoticeDao;
    }

    public MetaUserConfigDbDao getMetaUserConfigDbDao() {
        return metaUserConfigDbDao;
    }

    public MetaVoteDbDao getMetaVoteDbDao() {
        return metaVoteDbDao;
    }

    public MovieSIteGroupDbDao getMovieSIteGroupDbDao() {
        return movieSIteGroupDbDao;
    }

    public MovieSiteDbDao getMovieSiteDbDao() {
        return movieSiteDbDao;
    }

    public MovieTagDbDao getMovieTagDbDao() {
        return movieTagDbDao;
    }

    public MovieWebNavDbDao getMovieWebNavDbDao() {
        return movieWebNavDbDao;
    }

    public QuickVideoDbDao getQuickVideoDbDao() {
        return quickVideoDbDao;
    }

    public SearchKeyDao getSearchKeyDao() {
        return searchKeyDao;
    }

    public SmallVideoFavDbDao getSmallVideoFavDbDao() {
        return smallVideoFavDbDao;
    }

    public SourcePlayerDbDao getSourcePlayerDbDao() {
        return sourcePlayerDbDao;
    }

    public StatisticsSetupDao getStatisticsSetupDao() {
        return statisticsSetupDao;
    }

    public StatisticsVideoDao getStatisticsVideoDao() {
        return statisticsVideoDao;
    }

    public TbVNodeDao getTbVNodeDao() {
        return tbVNodeDao;
    }

    public TbVideoDao getTbVideoDao() {
        return tbVideoDao;
    }

    public TvLiveCatalogDbDao getTvLiveCatalogDbDao() {
        return tvLiveCatalogDbDao;
    }

    public TvVideoDbDao getTvVideoDbDao() {
        return tvVideoDbDao;
    }

    public UserGiftDbDao getUserGiftDbDao() {
        return userGiftDbDao;
    }

    public VideoPlayConfigDao getVideoPlayConfigDao() {
        return videoPlayConfigDao;
    }

    /**
     * Last of the typed getters. Adding an entity type means adding, in step with the others: a
     * configuration field, a DAO field, the clone-and-scope pair, construction, registration, a
     * line in clear() and a getter here.
     */
    public WebFavDbDao getWebFavDbDao() {
        return webFavDbDao;
    }

}
