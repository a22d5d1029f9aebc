/*
 * Declares the Retrofit chart request: type, interval and action choose the list, while start and
 * limit page through it; for example, start 40 and limit 20 fetch the third page.
 */
package unnamed;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/** The movie site's chart endpoint that DoubanTopFragment pages through (20 items per page). */
public interface DoubanWebService {
    @GET("j/chart/top_list")
    ApiCall<List<DoubanTopItem>> topList(@Query("type") String type, @Query("interval_id") String intervalId, @Query("action") String action, @Query("start") int start, @Query("limit") int limit);
}
