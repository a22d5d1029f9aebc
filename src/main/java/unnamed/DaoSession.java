/*
 * Builds and holds the data-access objects for one database session. The constructor takes a
 * database handle, one identity-scope type and a map of prepared configs keyed by DAO class. From
 * these it derives a per-session config for each of the 28 DAO classes, creates each DAO from its
 * config and this session, and registers each DAO under its entity class. Callers then reach a DAO
 * either through its typed getter or through the entity-class lookup that registerDao sets up. The
 * configs stay in fields so that clear can reset every identity scope later without rebuilding
 * anything.
 */
package unnamed;

import af.db.tables.MovieSiteDb;

import af.db.DownloadVideoDao;
import af.db.DownloadVideoTaskDao;
import af.db.GiftConfigDbDao;
import af.db.HistoryVideoDbDao;
import af.db.MateWebHistoryDbDao;
import af.db.MateWebNavDbDao;
import af.db.MetaBannerDbDao;
import af.db.MetaMessageDao;
import af.db.MetaSystemNoticeDao;
import af.db.MetaUserConfigDbDao;
import af.db.MetaVoteDbDao;
import af.db.MovieSIteGroupDbDao;
import af.db.MovieSiteDbDao;
import af.db.MovieTagDbDao;
import af.db.MovieWebNavDbDao;
import af.db.QuickVideoDbDao;
import af.db.SearchKeyDao;
import af.db.SmallVideoFavDbDao;
import af.db.SourcePlayerDbDao;
import af.db.StatisticsSetupDao;
import af.db.StatisticsVideoDao;
import af.db.TbVNodeDao;
import af.db.TbVideoDao;
import af.db.TvLiveCatalogDbDao;
import af.db.TvVideoDbDao;
import af.db.UserGiftDbDao;
import af.db.VideoPlayConfigDao;
import af.db.WebFavDbDao;

import java.util.Map;

/**
 * Session holding one DAO per entity, each with its own copy of the shared DAO config.
 */
public final class DaoSession extends AbstractDaoSession {

    /**
     * One DAO per entity table, 28 in all. Each is final and assigned exactly once in the
     * constructor from a new instance, so none is null once construction ends and none is ever
     * swapped for another. Each DAO also appears under its entity class in the registration block.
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
     * Per-session configs, one for each DAO field above and in the same order. They are kept as
     * fields, not just handed to the DAOs, because clear needs to reach each one again after
     * construction.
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
     * Preconditions: daoConfigMap should hold an entry for every one of the 28 DAO classes named
     * below, and type is applied unchanged to all of them. The work runs in three phases that must
     * stay in this order: build and scope every config, create every DAO from its config, then
     * register each DAO by entity class.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        // Java requires the superclass constructor call to come first. This sets up the base
        // session with db before any DAO is handed this.
        super(db);

        // The lookup uses the exact DAO class object as the key. An absent key makes Map.get
        // return null, and that null is passed straight to the DaoConfig constructor. The new
        // object goes into the field, so clear later acts on this object and not on the map's
        // entry.
        downloadVideoDaoConfig = new DaoConfig(daoConfigMap.get(DownloadVideoDao.class));
        // Scope setup for all 28 configs happens in this first block, before the DAO block. As a
        // result, every DAO below receives a config whose identity scope has already been
        // initialised with the same type.
        downloadVideoDaoConfig.initIdentityScope(type);

        downloadVideoTaskDaoConfig = new DaoConfig(daoConfigMap.get(DownloadVideoTaskDao.class));
        downloadVideoTaskDaoConfig.initIdentityScope(type);

        giftConfigDbDaoConfig = new DaoConfig(daoConfigMap.get(GiftConfigDbDao.class));
        giftConfigDbDaoConfig.initIdentityScope(type);

        historyVideoDbDaoConfig = new DaoConfig(daoConfigMap.get(HistoryVideoDbDao.class));
        historyVideoDbDaoConfig.initIdentityScope(type);

        mateWebHistoryDbDaoConfig = new DaoConfig(daoConfigMap.get(MateWebHistoryDbDao.class));
        mateWebHistoryDbDaoConfig.initIdentityScope(type);

        mateWebNavDbDaoConfig = new DaoConfig(daoConfigMap.get(MateWebNavDbDao.class));
        mateWebNavDbDaoConfig.initIdentityScope(type);

        metaBannerDbDaoConfig = new DaoConfig(daoConfigMap.get(MetaBannerDbDao.class));
        metaBannerDbDaoConfig.initIdentityScope(type);

        metaMessageDaoConfig = new DaoConfig(daoConfigMap.get(MetaMessageDao.class));
        metaMessageDaoConfig.initIdentityScope(type);

        metaSystemNoticeDaoConfig = new DaoConfig(daoConfigMap.get(MetaSystemNoticeDao.class));
        metaSystemNoticeDaoConfig.initIdentityScope(type);

        metaUserConfigDbDaoConfig = new DaoConfig(daoConfigMap.get(MetaUserConfigDbDao.class));
        metaUserConfigDbDaoConfig.initIdentityScope(type);

        metaVoteDbDaoConfig = new DaoConfig(daoConfigMap.get(MetaVoteDbDao.class));
        metaVoteDbDaoConfig.initIdentityScope(type);

        movieSIteGroupDbDaoConfig = new DaoConfig(daoConfigMap.get(MovieSIteGroupDbDao.class));
        movieSIteGroupDbDaoConfig.initIdentityScope(type);

        movieSiteDbDaoConfig = new DaoConfig(daoConfigMap.get(MovieSiteDbDao.class));
        movieSiteDbDaoConfig.initIdentityScope(type);

        movieTagDbDaoConfig = new DaoConfig(daoConfigMap.get(MovieTagDbDao.class));
        movieTagDbDaoConfig.initIdentityScope(type);

        movieWebNavDbDaoConfig = new DaoConfig(daoConfigMap.get(MovieWebNavDbDao.class));
        movieWebNavDbDaoConfig.initIdentityScope(type);

        quickVideoDbDaoConfig = new DaoConfig(daoConfigMap.get(QuickVideoDbDao.class));
        quickVideoDbDaoConfig.initIdentityScope(type);

        searchKeyDaoConfig = new DaoConfig(daoConfigMap.get(SearchKeyDao.class));
        searchKeyDaoConfig.initIdentityScope(type);

        smallVideoFavDbDaoConfig = new DaoConfig(daoConfigMap.get(SmallVideoFavDbDao.class));
        smallVideoFavDbDaoConfig.initIdentityScope(type);

        sourcePlayerDbDaoConfig = new DaoConfig(daoConfigMap.get(SourcePlayerDbDao.class));
        sourcePlayerDbDaoConfig.initIdentityScope(type);

        statisticsSetupDaoConfig = new DaoConfig(daoConfigMap.get(StatisticsSetupDao.class));
        statisticsSetupDaoConfig.initIdentityScope(type);

        statisticsVideoDaoConfig = new DaoConfig(daoConfigMap.get(StatisticsVideoDao.class));
        statisticsVideoDaoConfig.initIdentityScope(type);

        tbVNodeDaoConfig = new DaoConfig(daoConfigMap.get(TbVNodeDao.class));
        tbVNodeDaoConfig.initIdentityScope(type);

        tbVideoDaoConfig = new DaoConfig(daoConfigMap.get(TbVideoDao.class));
        tbVideoDaoConfig.initIdentityScope(type);

        tvLiveCatalogDbDaoConfig = new DaoConfig(daoConfigMap.get(TvLiveCatalogDbDao.class));
        tvLiveCatalogDbDaoConfig.initIdentityScope(type);

        tvVideoDbDaoConfig = new DaoConfig(daoConfigMap.get(TvVideoDbDao.class));
        tvVideoDbDaoConfig.initIdentityScope(type);

        userGiftDbDaoConfig = new DaoConfig(daoConfigMap.get(UserGiftDbDao.class));
        userGiftDbDaoConfig.initIdentityScope(type);

        videoPlayConfigDaoConfig = new DaoConfig(daoConfigMap.get(VideoPlayConfigDao.class));
        videoPlayConfigDaoConfig.initIdentityScope(type);

        webFavDbDaoConfig = new DaoConfig(daoConfigMap.get(WebFavDbDao.class));
        webFavDbDaoConfig.initIdentityScope(type);

        // Every config field is assigned above before any is read here. Reading a blank final
        // field before it is assigned is a compile error in Java, which fixes this order. Passing
        // this hands each DAO a session that is still being built. For example, when
        // downloadVideoDao is created, the other 27 DAO fields are still null and nothing is
        // registered yet.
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
        // After this last assignment all 28 DAO fields are set. Only then does registration begin,
        // so every registerDao call below receives a non-null DAO.
        webFavDbDao = new WebFavDbDao(webFavDbDaoConfig, this);

        // Maps each entity class to its DAO, so the generic session calls such as insert, update,
        // delete and load can find the right DAO from an entity's class. Lookup is by exact class,
        // so an entity type left out here fails in those calls even though its DAO exists. Several
        // entity names do not match their DAO names: DownloadTask uses DownloadVideoDao,
        // MovieSiteDb uses MovieSiteDbDao, MovieNav uses MovieWebNavDbDao and CoinedTvVideoEntity
        // uses TvVideoDbDao.
        registerDao(DownloadTask.class, downloadVideoDao);
        registerDao(DownloadVideoTask.class, downloadVideoTaskDao);
        registerDao(GiftConfigEntity.class, giftConfigDbDao);
        registerDao(HistoryVideoEntity.class, historyVideoDbDao);
        registerDao(MateWebHistoryEntity.class, mateWebHistoryDbDao);
        registerDao(MateWebNavEntity.class, mateWebNavDbDao);
        registerDao(MetaBannerEntity.class, metaBannerDbDao);
        registerDao(MetaMessageEntity.class, metaMessageDao);
        registerDao(MetaSystemNoticeEntity.class, metaSystemNoticeDao);
        registerDao(MetaUserConfigEntity.class, metaUserConfigDbDao);
        registerDao(MetaVoteEntity.class, metaVoteDbDao);
        registerDao(MovieSiteGroupEntity.class, movieSIteGroupDbDao);
        // MovieSiteDb is the only entity type here brought in by an import, from af.db.tables. The
        // other entity names carry no import and no wildcard import exists, so Java resolves them
        // within this class's own package. Moving one of those classes to another package
        // therefore needs an import added here.
        registerDao(MovieSiteDb.class, movieSiteDbDao);
        registerDao(MovieTag.class, movieTagDbDao);
        registerDao(MovieNav.class, movieWebNavDbDao);
        registerDao(QuickVideoEntity.class, quickVideoDbDao);
        registerDao(SearchKeyEntity.class, searchKeyDao);
        registerDao(SmallVideoFavEntity.class, smallVideoFavDbDao);
        registerDao(SourcePlayerEntity.class, sourcePlayerDbDao);
        registerDao(StatisticsSetupItem.class, statisticsSetupDao);
        registerDao(StatisticsVideoItem.class, statisticsVideoDao);
        registerDao(TbVNodeEntity.class, tbVNodeDao);
        registerDao(TbVideoEntity.class, tbVideoDao);
        registerDao(TvLiveCatalogEntity.class, tvLiveCatalogDbDao);
        registerDao(CoinedTvVideoEntity.class, tvVideoDbDao);
        registerDao(UserGiftEntity.class, userGiftDbDao);
        registerDao(VideoPlayConfigEntity.class, videoPlayConfigDao);
        registerDao(WebFavEntity.class, webFavDbDao);
    }
    
    /**
     * Calls clearIdentityScope on each of the 28 configs, in field order. It replaces no DAO or
     * config, so the getters keep returning the same objects afterwards. Adding a DAO means
     * touching six places that must stay in step: the DAO field, the config field, the config
     * block, the DAO block, the registration and this method, plus a getter if callers need typed
     * access.
     */
    public void clear() {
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
     * Each getter returns a final field set once in the constructor. Repeated calls give the same
     * DAO instance for the life of this session, and that DAO was built with this session as its
     * owner.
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

    /**
     * The getter, field and class names keep the spelling MovieSIteGroupDbDao, while the entity it
     * is registered for is MovieSiteGroupEntity. A search on either spelling alone finds only part
     * of this wiring.
     */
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
     * This is the last of the 28 getters, one per DAO field. A DAO that is created and registered
     * but given no getter would be reachable only through the entity-class lookup.
     */
    public WebFavDbDao getWebFavDbDao() {
        return webFavDbDao;
    }

}
