/*
 * Error type that hands its numeric code and message straight to BaseError.
 */
package unnamed;

public class CodedError extends BaseError {
   public CodedError(int code, String message) {
      super(code, message);
   }
}
