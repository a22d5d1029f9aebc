/*
 * Serves several roles at once. The int type is fixed at construction and picks what accept and
 * provide do, while encode, cacheFileName, release and getType work the same for every type.
 * encode writes a ByteBuffer to a file through BufferFiles and returns false instead of throwing
 * when the write fails. cacheFileName builds an MD5-based name from any string. provide returns a
 * service handle for type 2 and otherwise reads a value from one of several flag holders, so
 * callers must build the instance with the type whose value they want.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public final class ByteBufferEncoder implements DataEncoder, TypedComponent, ValueSupplier, Releasable, ObjectConsumer {
    /**
     * The no-arg constructor sets 0 and the ServiceCall constructor sets 1; in provide, 0, 1, 3
     * and any value outside 2 and 4 to 9 take the default branch.
     */
    public final int type;

    public ByteBufferEncoder() {
        this.type = 0;
    }

    @Override
    public void accept(Object p) {
        // Both branches only cast the argument, so a non-null object that is not a ConsumedItem
        // throws ClassCastException.
        switch (this.type) {
            default:
                ConsumedItem item = (ConsumedItem) p;
                return;
            case 0:
                ConsumedItem item2 = (ConsumedItem) p;
                return;
        }
    }

    @Override
    public boolean encode(Object data, File file, EncodeOptions options) {
        ByteBuffer buffer = (ByteBuffer) data;
        try {
            // True is returned only when the write completes; an IOException becomes false and is
            // logged only when debug logging is on for this tag.
            BufferFiles.write(buffer, file);
            return true;
        } catch (IOException e) {
            if (Log.isLoggable("ByteBufferEncoder", 3)) {
                Log.d("ByteBufferEncoder", "Failed to write data", e);
            }
            return false;
        }
    }

    // MD5 hex of the input, followed by its extension when that extension is short
    public String cacheFileName(String string) {
        String fileExtension;
        int dotPos = string.lastIndexOf(46);
        int slashPos = string.lastIndexOf(47);
        // The extension is kept only when dotPos is found after slashPos and fewer than five
        // characters follow it. For length 7 and dotPos 3, 3 + 6 = 9 > 7 keeps the last three
        // characters; for dotPos 1, 7 <= 7 drops the five that follow.
        if (dotPos == -1 || dotPos <= slashPos || (dotPos + 2) + 4 <= string.length()) {
            fileExtension = "";
        } else {
            fileExtension = string.substring(dotPos + 1, string.length());
        }
        try {
            // getBytes encodes with the platform default charset, and the 16-byte digest becomes
            // 32 hex characters.
            byte[] hashedBytes = MessageDigest.getInstance("MD5").digest(string.getBytes());
            StringBuilder hexBuilder = new StringBuilder();
            for (byte b : hashedBytes) {
                // %02x prints a negative Byte in its unsigned two-digit form, for example -1 as
                // "ff", so each byte always adds exactly two characters.
                hexBuilder.append(String.format("%02x", new Object[]{Byte.valueOf(b)}));
            }
            String hash = hexBuilder.toString();
            // An empty extension, including one after a trailing dotPos, returns the bare hash.
            if (TextUtils.isEmpty(fileExtension)) {
                return hash;
            }
            return TextConcat.join(hash, ".", fileExtension);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must support MD5, so reaching this means the runtime is broken.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void release() {
    }

    public ByteBufferEncoder(int type) {
        this.type = type;
    }

    public ByteBufferEncoder(ServiceCall serviceCall, int callCount, int processedCount) {
        this.type = 1;
    }

    @Override
    public Object provide() {
        switch (this.type) {
            case 2:
                ServiceHandle handle = ServiceHandles.current;
                Checks.checkNotNull(handle);
                return handle;
            case 4:
                // Types 4 to 9 and the default each take a holder's SUPPLIER object, cast it to
                // the expected flags class and return its reading.
                List list4 = FlagSnapshot.values;
                return ((DefaultFlags) DefaultFlagsHolder.SUPPLIER.get()).read();
            case 5:
                List list5 = FlagSnapshot.values;
                return ((SizeFlags) SizeFlagsHolder.SUPPLIER.get()).current();
            case 6:
                List list6 = FlagSnapshot.values;
                // The casts on types 6 and 7 narrow the bound to an int before it is boxed.
                return (int) ((SizeFlags) SizeFlagsHolder.SUPPLIER.get()).lowerBound();
            case 7:
                List list7 = FlagSnapshot.values;
                return (int) ((SizeFlags) SizeFlagsHolder.SUPPLIER.get()).upperBound();
            case 8:
                List list8 = FlagSnapshot.values;
                return ((ExtraFlags) ExtraFlagsHolder.SUPPLIER.get()).read();
            case 9:
                List list9 = FlagSnapshot.values;
                return ((OptionalFlags) OptionalFlagsHolder.SUPPLIER.get()).read();
            default:
                List defaultList = FlagSnapshot.values;
                return ((BasicFlags) BasicFlagsHolder.SUPPLIER.get()).read();
        }
    }

    @Override
    public int getType() {
        return this.type;
    }
}
