/*
 * Loads data from a File by way of a pluggable opener that knows how to open, close and name the
 * type of one data kind. A factory holds an opener and builds loaders that share it. Each load
 * request creates a fetcher keyed by the File. The fetcher opens the file on loadData, keeps the
 * opened object, and closes it through the same opener on cleanup. The two nested factories supply
 * openers for InputStream and ParcelFileDescriptor.
 */
package unnamed;

import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class FileLoader<Data> implements ModelLoader {
    public final FileOpener<Data> dataFetcher;

    /**
     * Accepts every File without checking that it exists; a missing file only shows up as a load
     * failure in the fetcher.
     */
    public final boolean handles(Object obj) {
        File file = (File) obj;
        return true;
    }

    /**
     * Strategy for one data kind: open turns a File into Data, close2 releases it, getDataClass
     * names the type.
     */
    public interface FileOpener<Data> {
        void close2(Data data) throws IOException;

        Class<Data> getDataClass();

        Data open(File file) throws FileNotFoundException;
    }

    public static final class InputStreamFactory extends FileModelFactory<InputStream> {
        public InputStreamFactory() {
            super(new FileOpener<InputStream>() {

                public void close2(InputStream obj) throws IOException {
                    ((InputStream) obj).close();
                }

                public Class<InputStream> getDataClass() {
                    return InputStream.class;
                }

                public InputStream open(File file) throws FileNotFoundException {
                    return new FileInputStream(file);
                }
            });
        }
    }

    public static final class ParcelFileDescriptorFactory extends FileModelFactory<ParcelFileDescriptor> {
        public ParcelFileDescriptorFactory() {
            super(new FileOpener<ParcelFileDescriptor>() {

                public void close2(ParcelFileDescriptor obj) throws IOException {
                    ((ParcelFileDescriptor) obj).close();
                }

                public Class<ParcelFileDescriptor> getDataClass() {
                    return ParcelFileDescriptor.class;
                }

                public ParcelFileDescriptor open(File file) throws FileNotFoundException {
                    return ParcelFileDescriptor.open(file, 268435456);
                }
            });
        }
    }

    public static class FileModelFactory<Data> implements ModelLoaderFactory<File, Data> {
        public final FileOpener<Data> opener;

        public FileModelFactory(FileOpener<Data> fileOpener) {
            this.opener = fileOpener;
        }

        /**
         * Each call returns a new FileLoader, but all of them share this factory's single opener.
         */
        @Override
        public final ModelLoader<File, Data> build(MultiModelLoaderFactory multiFactory) {
            return new FileLoader(this.opener);
        }
    }

    public static final class FileDataFetcher<Data> implements DataFetcher<Data> {
        /**
         * Set by loadData so that cleanup can close it; stays null when opening failed, and
         * cleanup then does nothing.
         */
        public Data data;
        public final File file;
        public final FileOpener<Data> opener;

        public FileDataFetcher(File file2, FileOpener<Data> fileOpener) {
            this.file = file2;
            this.opener = fileOpener;
        }

        /**
         * Empty because loadData opens the file synchronously within the call, leaving no pending
         * work to stop.
         */
        @Override
        public void cancel() {
        }

        @Override
        public void cleanup() {
            // Copied to a local so the null check and the close act on the same reference.
            Data data2 = this.data;
            if (data2 != null) {
                try {
                    // An IOException on close is swallowed, so cleanup never throws.
                    this.opener.close2(data2);
                } catch (IOException unused) {
                }
            }
        }

        @Override
        public Class<Data> getDataClass() {
            return this.opener.getDataClass();
        }

        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }

        @Override
        public void loadData(Priority priority, DataFetcher.DataCallback<? super Data> dataCallback) {
            try {
                // The opened object is stored before the callback so cleanup can still release it
                // if the consumer never does.
                Data open = this.opener.open(this.file);
                this.data = open;
                dataCallback.onDataReady(open);
            } catch (FileNotFoundException e) {
                // The debug message is written only when logging is enabled for this tag; the
                // failure is reported to the callback either way.
                if (Log.isLoggable("FileLoader", 3)) {
                    Log.d("FileLoader", "Failed to open file", e);
                }
                dataCallback.onLoadFailed(e);
            }
        }
    }

    /**
     * Width, height and options are ignored; the cache key is ObjectKey(file), so two requests for
     * equal File objects share a key.
     */
    public final ModelLoader.LoadData buildLoadData(Object obj, int i, int i2, Options options) {
        File file = (File) obj;
        return new ModelLoader.LoadData<>(new ObjectKey(file), new FileDataFetcher<>(file, this.dataFetcher));
    }

    public FileLoader(FileOpener<Data> fileOpener) {
        this.dataFetcher = fileOpener;
    }
}
