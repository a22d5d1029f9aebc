package unnamed;

import com.google.android.play.core.appupdate.internal.zzm;

/** Logger for the Phonesky verification utilities. */
public final class VerificationLogger {
  public static final zzm LOGGER = new zzm("PhoneskyVerificationUtils");
}
