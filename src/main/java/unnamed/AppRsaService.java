/*
 * A Retrofit interface declaring the app's endpoints. Most methods return ApiCall, which
 * ApiCall.factory adapts into an Observable running on the IO scheduler. refreshToken alone
 * returns a plain Call and sends a nonce header. Some paths are shared by two methods that differ
 * only in their query parameters.
 */
package unnamed;

import af.db.tables.MetaMessage;
import af.db.tables.MetaSystemNotice;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The app's own REST API (paths relative to the API base URL, AppConfigHelper.apiUrl). Bodies are
 * RsaRequest: the JSON of the request passed through AnalyticsHub.encrypt. Every answer is an
 * ApiResponse envelope.
 */
public interface AppRsaService {
    @POST("user/register")
    ApiCall<ApiResponse<LoginedEntity>> register(@Body RsaRequest body);

    /**
     * A plain Call, so ApiCall's adapter is not involved and the caller chooses between execute
     * and enqueue.
     */
    @POST("user/refresh")
    Call<ApiResponse<LoginedEntity>> refreshToken(@Header("nonce") String nonce, @Body RsaRequest body);

    @POST("user/update")
    ApiCall<ApiResponse<String>> updateUserInfo(@Body RsaRequest body);

    @POST("user/idcard")
    ApiCall<ApiResponse<LoginedEntity>> postUserInfo(@Body RsaRequest body);

    /**
     * The code goes only in the query string; this POST sends no body.
     */
    @POST("device/sync")
    ApiCall<ApiResponse<LoginedEntity>> deviceSync(@Query("code") String code);

    @POST("device/add")
    ApiCall<ApiResponse<Object>> deviceAdd(@Body RsaRequest body);

    @POST("meta/message")
    ApiCall<ApiResponse<String>> postMessage(@Body RsaRequest body);

    @POST("meta/sync")
    ApiCall<ApiResponse<List<MetaSystemNotice>>> getMetaSync(@Body RsaRequest body);

    @POST("meta/users")
    ApiCall<ApiResponse<List<MetaMessage>>> getMetaUsers(@Body RsaRequest body);

    @GET("vip/events")
    ApiCall<ApiResponse<List<CoinEventEntity>>> getVipEventList();

    /**
     * type and uid go as query parameters; this POST sends no body.
     */
    @POST("vip/event")
    ApiCall<ApiResponse<CoinEventEntity>> postVipEvent(@Query("type") String type, @Query("uid") String uid);

    @POST("vip/gift")
    ApiCall<ApiResponse<CoinEventEntity>> postGift(@Body RsaRequest body);

    @POST("vip/redeem")
    ApiCall<ApiResponse<String>> redeemCode(@Body RsaRequest body);

    @POST("refer/code")
    ApiCall<ApiResponse<String>> referCode(@Body RsaRequest body);

    @POST("refer/create")
    ApiCall<ApiResponse<String>> createReferCode(@Body RsaRequest body);

    @POST("refer/mine")
    ApiCall<ApiResponse<ReferralRecord>> getMyReferrals(@Body RsaRequest body);

    /**
     * pageNo and pageSize go in the query string, while the RsaRequest goes as the body.
     */
    @POST("refer/records")
    ApiCall<ApiResponse<PageData<ReferralRecord>>> getMineRecords(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Body RsaRequest body);

    @POST("refer/count")
    ApiCall<ApiResponse<PageData<ReferUser>>> getReferCount(@Body RsaRequest body);

    /**
     * source and objectId together name the item; deleteFav takes the same pair.
     */
    @GET("fav/check")
    ApiCall<ApiResponse<Boolean>> isFav(@Query("source") int source, @Query("objectId") String objectId);

    @POST("fav/add")
    ApiCall<ApiResponse<Object>> addFav(@Body RsaRequest body);

    /** A watched video for the user's server-side history (HistoryVideoWorker). */
    @POST("history/addHistory")
    ApiCall<ApiResponse<Object>> addHistory(@Body RsaRequest body);

    @POST("fav/delete")
    ApiCall<ApiResponse<Object>> deleteFav(@Query("source") int source, @Query("objectId") String objectId);

    /**
     * favList and superFavList both hit fav/list, one filtering by pid and the other by superQuery
     * and matchType. Retrofit leaves a query parameter out of the URL when its value is null.
     */
    @GET("fav/list")
    ApiCall<ApiResponse<PageData<FavoriteItem>>> favList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("pid") String pid);

    @GET("fav/list")
    ApiCall<ApiResponse<PageData<FavoriteItem>>> superFavList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("superQuery") String superQuery, @Query("matchType") String matchType);

    /**
     * The same pattern on history/list: pid here, superQuery and matchType in superHistoryList.
     */
    @GET("history/list")
    ApiCall<ApiResponse<PageData<History>>> historyList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("pid") String pid);

    @GET("history/list")
    ApiCall<ApiResponse<PageData<History>>> superHistoryList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("superQuery") String superQuery, @Query("matchType") String matchType);
}
