/*
 * An output stream over the connection given to the constructor. Every write form wraps its bytes
 * and passes them to writeBuffer, and flush calls outputBuffer.a with the time left until the p
 * and q buffers are empty or the deadline passes. The write timeout is read from the connection on
 * each use.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStreamWriter;

public class OutputBuffer extends uj4 {

    public final r0 connection;

    public boolean closed;
    public final m0 outputBuffer;
    public es stream;
    public as buffer;
    public OutputStreamWriter streamWriter;
    public char[] charBuffer;
    public String encoding;

    public OutputBuffer(r0 connection) {
        this.connection = connection;
        // The stream keeps the connection's own l object rather than making one, so both work on
        // the same object.
        this.outputBuffer = connection.l;
    }

    public final int getWriteTimeout() {
        return this.connection.i();
    }

    public final void resetClosed() {
        this.closed = false;
    }

    /**
     * closed and outputBuffer.j() are checked before the write and again after each a call in the
     * first loop, so a change in either during that call stops the write.
     */
    public final void writeBuffer(yq data) throws IOException {
        if (this.closed) {
            throw new IOException("Closed");
        } else if (this.outputBuffer.j()) {
            while (this.outputBuffer.f()) {
                this.outputBuffer.a(getWriteTimeout());
                if (this.closed) {
                    throw new IOException("Closed");
                } else if (!this.outputBuffer.j()) {
                    throw new t01();
                }
            }
            ((jq1) this.outputBuffer).u(data, false);
            m0 generator = this.outputBuffer;
            // With j non-negative and i at or past it, the write is followed by flush and close; j
            // 100 and i 100 end here, while j -1 never does.
            if (generator.j >= 0 && generator.i >= generator.j) {
                flush();
                close();
            } else if (this.outputBuffer.f()) {
                this.connection.g(false);
            }
            while (true) {
                u segment = (u) data;
                if (segment.I - segment.H <= 0 || !this.outputBuffer.j()) {
                    return;
                }
                this.outputBuffer.a(getWriteTimeout());
            }
        } else {
            throw new t01();
        }
    }

    @Override
    public void flush() throws IOException {
        m0 generator = this.outputBuffer;
        long timeout = getWriteTimeout();
        generator.getClass();
        long now = System.currentTimeMillis();
        // expire is a fixed deadline, e.g. now 1000 with timeout 30000 gives 31000, and each pass
        // hands a only the time left, so the loop stops once the deadline passes.
        long expire = now + timeout;
        yq chunkBuffer = generator.q;
        yq headerBuffer = generator.p;
        if ((chunkBuffer != null && chunkBuffer.length() > 0) || ((headerBuffer != null && headerBuffer.length() > 0) || generator.f())) {
            generator.e();
            while (now < expire && ((chunkBuffer != null && chunkBuffer.length() > 0) || (headerBuffer != null && headerBuffer.length() > 0))) {
                if (!generator.b.isOpen() || generator.b.q()) {
                    throw new t01();
                }
                generator.a(expire - now);
                now = System.currentTimeMillis();
            }
        }
    }

    @Override
    public final void write(byte[] bs) throws IOException {
        writeBuffer(new as(bs, 0, bs.length, 2));
    }

    @Override
    public final void write(byte[] bs, int off, int len) throws IOException {
        writeBuffer(new as(bs, off, len, 2));
    }

    @Override
    public final void write(int i) throws IOException {
        // The one-byte buffer is made on the first write(int) and cleared and reused afterwards.
        if (this.buffer == null) {
            this.buffer = new as(1);
        } else {
            this.buffer.clear();
        }
        this.buffer.K0((byte) i);
        writeBuffer(this.buffer);
    }

    @Override
    public void close() {
        throw null;
    }
}
