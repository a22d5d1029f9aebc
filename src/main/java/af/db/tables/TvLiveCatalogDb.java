/*
 * A plain data holder extending DbBean with a vid string, a Long createTime, name, themeStr and
 * catalogStr strings, and three spare strings extStr1 to extStr3, all set by the eight-argument
 * constructor or by the setters.
 */
package af.db.tables;

public class TvLiveCatalogDb extends DbBean {

	private String vid;
	/**
	 * createTime is a boxed Long and stays null until it is set, so unboxing it to a long while it
	 * is null throws NullPointerException.
	 */
	private Long createTime;
	private String name;
	private String themeStr;
	private String catalogStr;
	private String extStr1;
	private String extStr2;
	private String extStr3;

	/**
	 * The argument order is vid, createTime, name, themeStr, catalogStr, then extStr1 to extStr3;
	 * seven of the eight are Strings, so a misplaced argument compiles without error.
	 */
	public TvLiveCatalogDb(String vid, Long createTime,String name, String themeStr, String catalogStr, String extStr1,
			String extStr2, String extStr3) {
		super();
		this.vid = vid;
		this.createTime = createTime;
		this.name = name;
		this.themeStr = themeStr;
		this.catalogStr = catalogStr;
		this.extStr1 = extStr1;
		this.extStr2 = extStr2;
		this.extStr3 = extStr3;
	}

	public TvLiveCatalogDb() {
		super();
	}

	public String getCatalogStr() {
		return catalogStr;
	}

	public Long getCreateTime() {
		return createTime;
	}

	public String getExtStr1() {
		return extStr1;
	}

	public String getExtStr2() {
		return extStr2;
	}

	public String getExtStr3() {
		return extStr3;
	}

	public String getName() {
		return name;
	}

	public String getThemeStr() {
		return themeStr;
	}

	public String getVid() {
		return vid;
	}

	public void setCatalogStr(String catalogStr) {
		this.catalogStr = catalogStr;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}

	public void setExtStr1(String extStr1) {
		this.extStr1 = extStr1;
	}

	public void setExtStr2(String extStr2) {
		this.extStr2 = extStr2;
	}

	public void setExtStr3(String extStr3) {
		this.extStr3 = extStr3;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setThemeStr(String themeStr) {
		this.themeStr = themeStr;
	}

	public void setVid(String vid) {
		this.vid = vid;
	}

}
