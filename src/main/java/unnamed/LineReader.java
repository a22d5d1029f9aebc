/*
 * Reads text lines from an InputStream through an 8192-byte buffer, splitting on LF and dropping
 * one CR directly before it. The bytes from pos up to end are the unread part of buf; fillBuf
 * refills from index 0. readLine scans that window and, when a line runs past a refill, gathers
 * the pieces in a growing byte stream. readLine and close both lock on the stream, and close
 * clears buf so later reads fail. End of stream surfaces as EOFException, so trailing bytes with
 * no LF after them are never returned as a line.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public final class LineReader implements Closeable {
    public final Charset charset;
    public byte[] buf;
    public int end;
    public int pos;
    public final InputStream in;

    /**
     * Accepts only the charset equal to TextCharsets.defaultCharset; null fails with
     * NullPointerException, any other charset with IllegalArgumentException.
     */
    public LineReader(InputStream in, Charset charset) {
        if (charset == null) {
            throw new NullPointerException();
        }
        if (!charset.equals(TextCharsets.defaultCharset)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        this.in = in;
        this.charset = charset;
        this.buf = new byte[8192];
    }

    /**
     * Resets pos to 0 and end to the byte count read; an exhausted stream throws instead of
     * leaving an empty window.
     */
    public final void fillBuf() throws IOException {
        int result = this.in.read(this.buf, 0, this.buf.length);
        if (result == -1) {
            throw new EOFException();
        }
        this.pos = 0;
        this.end = result;
    }

    public final String readLine() throws IOException {
        synchronized (this.in) {
            if (this.buf == null) {
                throw new IOException("LineReader is closed");
            }
            // An empty window means every buffered byte was consumed, so refill before scanning.
            if (this.pos >= this.end) {
                fillBuf();
            }
            for (int i = this.pos; i != this.end; i++) {
                if (this.buf[i] == 10) {
                    // Drops a CR only if it belongs to this line: for bytes 'a','b',13,10 at pos
                    // 0, i is 3 and lineEnd is 2, giving "ab". When i equals pos the line is
                    // empty, and buf[i-1] belongs to an earlier line.
                    int lineEnd = (i == this.pos || this.buf[i - 1] != 13) ? i : i - 1;
                    String line = new String(this.buf, this.pos, lineEnd - this.pos, this.charset.name());
                    this.pos = i + 1;
                    return line;
                }
            }
            // Sized to the leftover bytes plus 80 spare. toString strips one trailing CR, which
            // covers a CR that ended the previous buffer just before an LF at the start of the
            // next one.
            ByteArrayOutputStream out = new ByteArrayOutputStream((this.end - this.pos) + 80) {
                @Override
                public final String toString() {
                    int length = this.count;
                    if (length > 0 && this.buf[length - 1] == 13) {
                        length--;
                    }
                    try {
                        return new String(this.buf, 0, length, LineReader.this.charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e);
                    }
                }
            };
            // no line end in the buffer yet: collect data until one turns up
            while (true) {
                out.write(this.buf, this.pos, this.end - this.pos);
                // Setting end to -1 before refilling means that if fillBuf throws, the next
                // readLine sees pos >= end and refills rather than rereading bytes already copied
                // into out.
                this.end = -1;
                fillBuf();
                for (int i2 = this.pos; i2 != this.end; i2++) {
                    if (this.buf[i2] == 10) {
                        // An LF at the very start of the new buffer adds nothing, and the line is
                        // whatever out already holds.
                        if (i2 != this.pos) {
                            out.write(this.buf, this.pos, i2 - this.pos);
                        }
                        this.pos = i2 + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() throws IOException {
        // Repeat calls do nothing once buf is null, so the stream is closed only once.
        synchronized (this.in) {
            if (this.buf != null) {
                this.buf = null;
                this.in.close();
            }
        }
    }
}
