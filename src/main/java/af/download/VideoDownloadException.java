/*
 * A checked exception that also keeps its message in a field, and that field stays null when the
 * exception is built from a cause alone.
 */
package af.download;

@SuppressWarnings("serial")
public final class VideoDownloadException extends Exception {

	private String msg;

	public VideoDownloadException(String msg) {

		super(msg);
		this.msg = msg;
	}

	public VideoDownloadException(String msg,Throwable e) {
		super(msg,e);
		this.msg = msg;
	}

	public VideoDownloadException(Throwable e) {
		super(e);
	}

	public final String getMsg() {
		return msg;
	}

}
