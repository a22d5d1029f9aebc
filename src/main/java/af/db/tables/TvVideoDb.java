/*
 * A plain data holder extending DbBean with the same vid, createTime, id, source, exs1 and exs2
 * fields that TbVideo has, but without TbVideo's other eight fields.
 */
package af.db.tables;

public class TvVideoDb extends DbBean {

	private String vid;
	private Long createTime;
	/**
	 * id is a String here, as in TbVideo, whereas TbVNode and UserGiftDb use Long ids.
	 */
	private String id;
	private Long source;
	private String exs1;
	private String exs2;

	/**
	 * The arguments follow field declaration order, and four of the six are Strings.
	 */
	public TvVideoDb(String vid, Long createTime, String id, Long source, String exs1, String exs2) {
		super();
		this.vid = vid;
		this.createTime = createTime;
		this.id = id;
		this.source = source;
		this.exs1 = exs1;
		this.exs2 = exs2;
	}

	public TvVideoDb() {
		super();
	}

	public Long getCreateTime() {
		return createTime;
	}

	public String getExs1() {
		return exs1;
	}

	public String getExs2() {
		return exs2;
	}

	public String getId() {
		return id;
	}

	public Long getSource() {
		return source;
	}

	public String getVid() {
		return vid;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}

	public void setExs1(String exs1) {
		this.exs1 = exs1;
	}

	public void setExs2(String exs2) {
		this.exs2 = exs2;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setSource(Long source) {
		this.source = source;
	}

	public void setVid(String vid) {
		this.vid = vid;
	}

}
