package unnamed;

/*
 * Exception thrown when failed to connect to GservicesProvider
 */
public final class GservicesConnectException extends Exception
{
	public GservicesConnectException()
	{
		super("Failed to connect to GservicesProvider");
	}
}
