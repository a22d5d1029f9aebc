/*
 * Holds one of several unrelated resources in two untyped slots chosen by the constructor. acquire
 * takes an exclusive lock on a file in the app's files directory, blocking until granted, and
 * release2 gives it back and closes the channel. The no-argument form is a reusable byte encoder
 * for Packet records. The AssetFileDescriptor form serves a media player as an IMediaDataSource:
 * getSize loads the whole asset into memory on its first call, readAt copies from that copy and
 * close releases the descriptor, so getSize must run before readAt.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

public final class CrossProcessLock implements IMediaDataSource {
    /**
     * FileChannel, ByteArrayOutputStream, AssetFileDescriptor or CoroutineLauncher for the typed
     * constructors.
     */
    public Object channelOrStream;
    /**
     * FileLock, DataOutputStream, loaded asset bytes or AppGlobals for the typed constructors.
     */
    public Object lockOrBuffer;

    public CrossProcessLock(AssetFileDescriptor assetFileDescriptor) {
        this.channelOrStream = assetFileDescriptor;
    }

    public CrossProcessLock() {
        this.channelOrStream = new ByteArrayOutputStream(512);
        // The data stream writes into the byte buffer, so encode can reset and read that one
        // buffer.
        this.lockOrBuffer = new DataOutputStream((ByteArrayOutputStream) channelOrStream);
    }

    public CrossProcessLock(Object channelOrStream, Object lockOrBuffer) {
        super();
        this.channelOrStream = channelOrStream;
        this.lockOrBuffer = lockOrBuffer;
    }

    public CrossProcessLock(AppGlobals appGlobals, CoroutineLauncher launcher) {
        super();
        this.lockOrBuffer = appGlobals;
        this.channelOrStream = launcher;
    }

    public static CrossProcessLock acquire(final Context context) {
        FileChannel channel = null;
        FileLock fileLock = null;
        try {
            final File file = new File(context.getFilesDir(), "generatefid.lock");
            channel = new RandomAccessFile(file, "rw").getChannel();
            // FileChannel.lock blocks until no other process holds the lock; an overlapping lock
            // inside this JVM raises OverlappingFileLockException, handled below.
            fileLock = channel.lock();
            return new CrossProcessLock(channel, fileLock);
        } catch (IOException | Error | OverlappingFileLockException ex) {
            Log.e(
                    "CrossProcessLock",
                    "encountered error while creating and acquiring the lock, ignoring",
                    ex);
            // Whatever was acquired is released and null returned, so callers must handle a null
            // lock.
            if (fileLock != null) {
                try {
                    fileLock.release();
                } catch (IOException ex2) {
                }
            }
            if (channel != null) {
                try {
                    channel.close();
                } catch (final IOException ex3) {
                }
            }
            return null;
        }
    }

    public static CrossProcessLock create() {
        final AppGlobals appGlobals = new AppGlobals();
        final CoroutineLauncher coroutineLauncher = new CoroutineLauncher();
        return new CrossProcessLock(appGlobals, coroutineLauncher);
    }

    /**
     * Layout: scheme bytes, a 0 byte, value bytes (null becomes empty), a 0 byte, duration and id
     * as 8-byte big-endian longs, then the payload. writeBytes keeps only the low byte of each
     * char. Example: scheme "ab", null value and a 3-byte payload give 2+1+0+1+8+8+3 = 23 bytes.
     * The buffer is shared, so calls must not overlap.
     */
    public final byte[] encode(final Packet packet) {
        ((ByteArrayOutputStream) channelOrStream).reset();
        try {
            final DataOutputStream dataOutputStream = ((DataOutputStream) lockOrBuffer);
            final String scheme = packet.scheme;
            dataOutputStream.writeBytes(scheme);
            ((DataOutputStream) lockOrBuffer).writeByte(0);
            final DataOutputStream lockOrBuffer = (DataOutputStream) this.lockOrBuffer;
            String value = packet.value;
            if (value == null) {
                value = "";
            }
            lockOrBuffer.writeBytes(value);
            ((DataOutputStream) this.lockOrBuffer).writeByte(0);
            ((DataOutputStream) this.lockOrBuffer).writeLong(packet.duration);
            ((DataOutputStream) this.lockOrBuffer).writeLong(packet.id);
            ((DataOutputStream) this.lockOrBuffer).write(packet.payload);
            ((DataOutputStream) this.lockOrBuffer).flush();
            return ((ByteArrayOutputStream) channelOrStream).toByteArray();
        } catch (IOException ex) {
            throw new RuntimeException((Throwable) ex);
        }
    }

    /**
     * The lock is released before its channel is closed; an IOException is logged and not
     * rethrown.
     */
    public final void release2() {
        try {
            ((FileLock) lockOrBuffer).release();
            ((FileChannel) channelOrStream).close();
        } catch (final IOException icex) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", icex);
        }
    }

    /**
     * Clears both slots, so later getSize or readAt calls fail.
     */
    @Override
    public final void close() throws IOException {
        final AssetFileDescriptor assetFileDescriptor = ((AssetFileDescriptor) channelOrStream);
        if (assetFileDescriptor != null) {
            assetFileDescriptor.close();
        }
        this.channelOrStream = null;
        this.lockOrBuffer = null;
    }

    @Override
    public final long getSize() throws IOException {
        final long length = ((AssetFileDescriptor) channelOrStream).getLength();
        // Loads the asset only on the first call, copying 1024-byte chunks until read returns -1;
        // every call returns the descriptor length.
        if (((byte[]) lockOrBuffer) == null) {
            final InputStream inputStream = ((AssetFileDescriptor) channelOrStream).createInputStream();
            final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            final byte[] buffer = new byte[1024];
            while (true) {
                final int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
            this.lockOrBuffer = byteArrayOutputStream.toByteArray();
            return length;
        }
        return length;
    }

    @Override
    public final int readAt(final long n, final byte[] array, final int n2, int n3) {
        // The result is -1 when n is at or past the end. Otherwise a read past the end is
        // trimmed. For example, with 100 bytes, n=90 and n3=20, the length becomes 10 and then
        // min(10, array.length) = 10 bytes are copied.
        if (n >= ((byte[]) lockOrBuffer).length) {
            n3 = -1;
        } else {
            if (n + n3 >= ((byte[]) lockOrBuffer).length) {
                n3 = (int) (((byte[]) lockOrBuffer).length - n);
                n3 = ((n3 <= array.length) ? n3 : array.length);
            }
            System.arraycopy((byte[]) lockOrBuffer, (int) n, array, n2, n3);
        }
        return n3;
    }
}
