/*
 * Two endpoints using the same ApiCall adapter, with every argument sent as a query parameter.
 */
package unnamed;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The app's API calls whose arguments go out as plain query parameters (same base URL as AppRsaService). */
public interface AppService {
    @POST("device/register")
    ApiCall<ApiResponse<UserInfo2>> deviceRegister(@Query("deviceId") String deviceId, @Query("pid") String pid);

    /**
     * All five arguments become query parameters, and a null one is left out of the URL.
     */
    @GET("vip/logs")
    ApiCall<ApiResponse<PageData<VipLogItem>>> vipLogList(@Query("source") int source, @Query("uid") String uid, @Query("column") String column, @Query("order") String order, @Query("eventId") String eventId);
}
