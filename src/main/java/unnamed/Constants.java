package unnamed;

public final class Constants {

	/**
	 * Always 0. Loading this class also initializes Defaults.
	 */
	public static final int DEFAULT_VALUE;

	static {
		DEFAULT_VALUE = 0;
		// Reading the field forces Defaults to be initialized.
		final int deviceType = Defaults.DEVICE_TYPE;

	}

}
