package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;

/** Thrown when an error is encountered while reading over the network. */
public class NetworkException extends DataReadException {

  /**
   * The subcode for more specific types of {@link NetworkException}.
   */
  public final int subcode;

  
  // Error code 2000 becomes 2001 when the subcode is 1; every other code is left unchanged.
  public static int resolveErrorCode(int errorCode, int errorSubcode) {
    if (errorCode != 2000) {
      return errorCode;
    }

    return (errorSubcode == 1) ? 2001 : errorCode;
  }


  /**
   * Resolves to 2008, because only 2000 is ever remapped.
   */
  public NetworkException() {
    super(resolveErrorCode(/* errorCode= */ 2008, /* errorSubcode= */ 1));
    subcode = 1;
  }

  public NetworkException(String detailMessage, int errorCode) {
    super(
        detailMessage,
        resolveErrorCode(errorCode, /* errorSubcode= */ 1));
    this.subcode = 1;
  }

  /**
   * @param cause the underlying I/O error
   * @param errorCode the error code
   * @param errorSubcode the subcode, also stored in {@link #subcode}
   */
  public NetworkException(IOException cause, int errorCode, int errorSubcode) {
    super(cause, resolveErrorCode(errorCode, errorSubcode));
    this.subcode = errorSubcode;
  }

  public NetworkException(String message, IOException cause, int errorCode) {
    super(
        message,
        cause,
        resolveErrorCode(errorCode, /* errorSubcode= */ 1));
    this.subcode = 1;
  }

  

  public static NetworkException fromIOException(
      IOException e, SourceSpec dataSpec, int type) {
    String message = e.getMessage();
    boolean isSocketTimeoutException = e instanceof SocketTimeoutException;
    // SocketTimeoutException is a subclass of InterruptedIOException, so it must be tested first
    // to get 2002 rather than 1004.
    int errorCode =
        isSocketTimeoutException
            ? 2002
            : (e instanceof InterruptedIOException)
                ? 1004
                : ((message != null
                        && AppUtils2.toAsciiLowerCase(message).matches("cleartext.*not permitted.*"))
                    ? 2007
                    : 2001);
    // Cleartext failures get their own subclass; type is not stored on that path.
    if (errorCode == 2007) {
      return new CleartextNotPermittedException(e, dataSpec);
    }
    // type becomes the subcode, so type 1 turns code 2000 into 2001.
    return new NetworkException(e, errorCode, type);
  }
}
