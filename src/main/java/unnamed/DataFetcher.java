package unnamed;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

public interface DataFetcher<T> {
    interface DataCallback<T> {
        /**
         * Called with the loaded data.
         */
        void onDataReady(T data);

        /**
         * Called when the load fails.
         */
        void onLoadFailed(Exception e);
    }

    /**
     * Starts loading data and reports the outcome to the callback.
     *
     * @param priority The priority with which the request should be completed.
     * @param callback The callback to use when the request is complete.
     */
    void loadData(Priority priority, DataCallback<? super T> callback);

    /**
     * Releases any resources used by this data fetcher.
     */
    void cleanup();

    /**
     * Attempts to cancel an in progress data fetch.
     */
    void cancel();

    Class<T> getDataClass();

    DataSource getDataSource();
}
