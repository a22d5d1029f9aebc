package unnamed;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import java.io.IOException;

/**
 * Sends a Parcelable's bytes through a pipe and writes only the pipe's read end into the Parcel.
 */
public final class ParcelTeleporter extends ParcelableBase {
  public static final Parcelable.Creator<ParcelTeleporter> CREATOR =
          new ParcelTeleporterCreator();

  /**
   * Read end of the pipe that carries the data.
   */
  public ParcelFileDescriptor pipeDescriptor;

  /**
   * The wrapped parcelable, written into a new pipe when there is no descriptor yet.
   */
  public Parcelable parcelable;

  public boolean isPiped;

  /**
   * Wraps the read end of a pipe.
   *
   * @param pipeDescriptor the read end of the pipe.
   */
  public ParcelTeleporter(ParcelFileDescriptor pipeDescriptor) {
    this.pipeDescriptor = pipeDescriptor;
    this.parcelable = null;
    isPiped = true;
  }

  /**
   * Writes the pipe descriptor to the parcel, creating the pipe from the wrapped parcelable first if needed.
   *
   * @param out the Parcel in which the object should be written.
   * @param flags additional flags about how the object should be written.
   */
  @Override
  public final void writeToParcel(Parcel out, int flags) {
    if (pipeDescriptor == null) {
      Parcel directWriter = Parcel.obtain();
      byte[] data;
      try {
        parcelable.writeToParcel(directWriter, 0);
        data = directWriter.marshall();
      } finally {
        directWriter.recycle();
      }
      ParcelFileDescriptor readEnd = null;
      ParcelFileDescriptor.AutoCloseOutputStream pipeOut = null;
      try {
        ParcelFileDescriptor[] pipe = ParcelFileDescriptor.createPipe();
        pipeOut = new ParcelFileDescriptor.AutoCloseOutputStream(pipe[1]);

        // The bytes go to the write end on the executor, not on the calling thread.
        ProviderRegistry.backgroundExecutor.execute(new PipeWriteTask(pipeOut, data, 0));
        readEnd = pipe[0];
      } catch (IOException e) {
        AdLogger.error("Error transporting the ad response", e);
        ServiceRegistry.instance.errorReporter.reportError(e, "LargeParcelTeleporter.pipeData.2");
        IoUtils.closeQuietly(pipeOut);
      }
      pipeDescriptor = readEnd;
    }

    int headerStart = StringCipher.beginHeader(out, 20293);

    StringCipher.writeParcelable(out, 2, pipeDescriptor, flags);

    StringCipher.finishHeader(out, headerStart);
  }

}
