/*
 * A loader task that reads one URI through a data source and parses it into loadedData. The
 * constructor rejects a null uri, builds a fixed data spec for it and records its creation time.
 * load resets the byte count, opens the stream if it is not yet open, parses using the uri the
 * source reports, and closes the stream in finally whether parsing succeeds or throws.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;

public final class UriDataLoader<T> implements TaskLoader.LoadTask {
	public final DataSource2 dataSource;
	public final DataSpec dataSpec;
	public final int flags;
	public final StreamParser<? extends T> parser;
	public final long createdTimeMs;
	/**
	 * Volatile so the parsed value written by the loading thread is seen by other threads.
	 */
	public volatile T loadedData;

	public UriDataLoader(DataSource source, Uri uri, int flags, StreamParser<? extends T> parser) {
		Map<String, String> empty = Collections.emptyMap();
		if (uri == null) {
			throw new IllegalStateException("The uri must be set.");
		}

		this.dataSource = new DataSource2(source);
		this.dataSpec = new DataSpec(uri, 0L, 1, null, empty, 0L, -1L, null, 1, null);

		this.flags = flags;
		this.parser = parser;
		this.createdTimeMs = LoadTimer.now();
	}

	@Override
	public final void cancelLoad() {
	}

	@Override
	public final void load() throws IOException {
		// Reset so each load counts bytes from zero.
		this.dataSource.bytesRead = 0L;
		SourceInputStream inputStream = new SourceInputStream(dataSource, dataSpec);

		try {
			if (!inputStream.opened) {
				inputStream.dataSource.open(inputStream.dataSpec);
				inputStream.opened = true;
			}
			Uri uri = this.dataSource.getUri();
			// Throws NullPointerException if the source reports no uri after opening.
			Objects.requireNonNull(uri);
			this.loadedData = this.parser.parse(uri, inputStream);
		} finally {
			// Closing quietly means an exception from parsing is not replaced by one from close.
			StreamUtils.closeQuietly(inputStream);
		}

	}

	public interface StreamParser<T> {
		T parse(Uri uri, InputStream inputStream) throws IOException;
	}
}
