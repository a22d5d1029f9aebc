package unnamed;

import android.opengl.GLES20;
import android.opengl.GLU;

/*
 * Utility functions for gl errors.
 */
public final class GlUtils {

  /**
   * Checks that no OpenGL error occurred, otherwise throws a {@code GlException} with details about
   * the OpenGL error(s).
   */
  public static void checkGlError() throws GlException {
    StringBuilder errorMessage = new StringBuilder();
    boolean anyGlErrorsOccurred = false;
    int glError = GLES20.glGetError();
    while (glError != GLES20.GL_NO_ERROR) {
      if (anyGlErrorsOccurred) {
        errorMessage.append('\n');
      }
      String errorString = GLU.gluErrorString(glError);
      if (errorString == null) {
        errorString = "error code: 0x".concat(Integer.toHexString(glError));
      }
      errorMessage.append("glError: ").append(errorString);
      anyGlErrorsOccurred = true;
      glError = GLES20.glGetError();
    }
    if (anyGlErrorsOccurred) {
      throw new GlException(errorMessage.toString());
    }
  }

  /** Checks that the {@code condition} is {@code true}, otherwise throws a {@link GlException}. */
  public static void checkCondition(boolean condition, String message) throws GlException {
    if (!condition) {
      throw new GlException(message);
    }
  }
}
