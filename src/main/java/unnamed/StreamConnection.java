/*
 * Adapts a blocking InputStream and OutputStream pair to the Connection interface, moving bytes
 * between the streams and DataBuffers. Reads and writes report -1 once their direction is shut
 * down and 0 when that stream reference is null. A stream is closed when its own direction is shut
 * down after the other one, or by close(), which also drops both references. Checked IOExceptions
 * are rethrown unchecked through sneakyThrow.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketException;
import java.net.SocketTimeoutException;

public class StreamConnection implements Connection {
    /**
     * close() sets this to null, and isOpen() tests exactly that.
     */
    public InputStream input;
    /**
     * Set by shutdownInput(), which a read also calls when it hits end of stream.
     */
    public boolean inputShutdown = false;
    public OutputStream output;
    public boolean outputShutdown;
    /**
     * Only stored and returned here.
     */
    public int soTimeout;

    public StreamConnection(InputStream inputStream, OutputStream outputStream) {
        this.input = inputStream;
        this.output = outputStream;
    }

    @Override
    public String getLocalHost() {
        return null;
    }

    @Override
    public String getRemoteAddress() {
        return null;
    }

    @Override
    public String getRemoteHost() {
        return null;
    }

    @Override
    public int getLocalPort() {
        return 0;
    }

    @Override
    public boolean isOpen() {
        // Open means the input reference is still present; the output is not consulted.
        return this.input != null;
    }

    @Override
    public void setSoTimeout(int i) throws SocketException {
        this.soTimeout = i;
    }

    @Override
    public final int getSoTimeout() {
        return this.soTimeout;
    }

    @Override
    public int read(DataBuffer dataBuffer) {
        try {
            // -1 tells the caller input is finished, while 0 means nothing was read this time but
            // reading may continue.
            if (this.inputShutdown) {
                return -1;
            }
            if (this.input == null) {
                return 0;
            }
            int space = dataBuffer.space();
            // With no room left the buffer is compacted: if compact() returns false, IOException
            // "FULL" is thrown; otherwise 0 is returned so the caller can read again.
            if (space <= 0) {
                if (!dataBuffer.compact()) {
                    throw new IOException("FULL");
                }
                return 0;
            }
            try {
                int count = dataBuffer.readFrom(this.input, space);
                // A negative count is end of stream, so input is marked shut, and the stream is
                // closed as well if output was already shut.
                if (count < 0) {
                    shutdownInput();
                }
                return count;
            } catch (SocketTimeoutException unused) {
                closeInputStream();
                return -1;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final boolean waitReadable(long j) {
        // The streams block, so readiness is never polled and this returns true without waiting.
        return true;
    }

    @Override
    public final boolean waitWritable(long j) {
        return true;
    }

    @Override
    public final void flush() throws IOException {
        OutputStream outputStream = this.output;
        if (outputStream != null) {
            outputStream.flush();
        }
    }

    @Override
    public final boolean isBlocking() {
        return true;
    }

    @Override
    public final int write(DataBuffer dataBuffer, DataBuffer dataBuffer2) {
        int length;
        int written;
        // The first buffer is written first; a count below its length (0 with no output, -1 after
        // shutdown) is returned at once and the second buffer is skipped.
        if (dataBuffer != null && (length = dataBuffer.length()) > 0) {
            written = writeTo(dataBuffer);
            if (written < length) {
                return written;
            }
        } else {
            written = 0;
        }
        if (dataBuffer2 != null && dataBuffer2.length() > 0) {
            int written2 = writeTo(dataBuffer2);
            if (written2 < 0) {
                // If the second write fails, its -1 is returned only when nothing was written
                // before: first empty and second -1 gives -1, first 10 bytes and second -1 gives
                // 10, and 10 plus 5 gives 15.
                return written <= 0 ? written2 : written;
            }
            written += written2;
        }
        return written;
    }

    @Override
    public boolean isOutputShutdown() {
        return this.outputShutdown;
    }

    @Override
    public void shutdownOutput() {
        try {
            // The flag is set before the check so a later shutdownInput sees it; the output stream
            // is closed only when input was already shut.
            this.outputShutdown = true;
            if (this.inputShutdown) {
                OutputStream outputStream = this.output;
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public boolean isInputShutdown() {
        return this.inputShutdown;
    }

    @Override
    public void shutdownInput() {
        try {
            // Mirrors shutdownOutput: the input stream is closed only once output has also been
            // shut down.
            this.inputShutdown = true;
            if (this.outputShutdown) {
                InputStream inputStream = this.input;
                if (inputStream != null) {
                    inputStream.close();
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void close() {
        try {
            InputStream inputStream = this.input;
            if (inputStream != null) {
                inputStream.close();
            }
            // References are nulled after closing, so isOpen() turns false and later reads and
            // writes return 0 instead of touching closed streams.
            this.input = null;
            OutputStream outputStream = this.output;
            if (outputStream != null) {
                outputStream.close();
            }
            this.output = null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final int writeTo(DataBuffer dataBuffer) {
        if (this.outputShutdown) {
            return -1;
        }
        if (this.output == null) {
            return 0;
        }
        // The count returned is the buffer length taken before writing, since DataBuffer.writeTo
        // writes the whole buffer in one call; mutable buffers are then cleared.
        int iLength = dataBuffer.length();
        if (iLength > 0) {
            dataBuffer.writeTo(this.output);
        }
        if (!dataBuffer.isImmutable()) {
            dataBuffer.clear();
        }
        return iLength;
    }

    /**
     * Unlike shutdownInput, this closes the stream without setting inputShutdown or nulling input.
     */
    public void closeInputStream() throws IOException {
        InputStream inputStream = this.input;
        if (inputStream != null) {
            inputStream.close();
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T rethrows the original throwable as it is; the RuntimeException
        // return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
