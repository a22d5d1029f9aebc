package unnamed;

/** Logger for the Phonesky verification utilities. */
public final class VerificationLogger {
  public static final PlayLogger LOGGER = new PlayLogger("PhoneskyVerificationUtils");
}
