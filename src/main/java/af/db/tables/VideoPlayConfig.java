/*
 * A plain data holder extending DbBean that stores a config string with a Long id, a Long
 * createTime and a spare exStr, and its toString prints all four fields.
 */
package af.db.tables;

public class VideoPlayConfig extends DbBean {

	private Long id;
	private String config;
	private Long createTime;
	private String exStr;

	public VideoPlayConfig(Long id, String config, Long createTime, String exStr) {
		super();
		this.id = id;
		this.config = config;
		this.createTime = createTime;
		this.exStr = exStr;
	}

	@Override
	public String toString() {
		// Strings are quoted and Longs are not, so a null config prints as config='null' and
		// cannot be told apart from the literal text null.
		return "VideoPlayConfig{" +
				"id=" + id +
				", config='" + config + '\'' +
				", createTime=" + createTime +
				", exStr='" + exStr + '\'' +
				'}';
	}



	public VideoPlayConfig() {
		super();
	}



	public String getConfig() {
		return config;
	}

	public Long getCreateTime() {
		return createTime;
	}

	public String getExStr() {
		return exStr;
	}

	public Long getId() {
		return id;
	}

	public void setConfig(String config) {
		this.config = config;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}

	public void setExStr(String exStr) {
		this.exStr = exStr;
	}

	public void setId(Long id) {
		this.id = id;
	}
	
	
}
