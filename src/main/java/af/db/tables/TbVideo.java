/*
 * A plain data holder extending DbBean that carries fourteen video fields of String, Long and int
 * type, read and written through getters and setters or set all at once by the full constructor.
 * toString prints every field in declaration order, so adding a field means updating the
 * constructor, the accessors and toString together.
 */
package af.db.tables;

public class TbVideo extends DbBean {

	private String vid;
	private Long createTime;
	private String id;
	private Long source;
	/**
	 * The int fields videoIndex, vip and isUseCoin default to 0 after the no-argument constructor,
	 * so isUseCoin starts in its "no coupon" state, while the Long and String fields start as
	 * null.
	 */
	private int videoIndex;// 视频集数
	private int vip;
	private String indexTitle;// 第1集
	private Long position;
	private String cover;
	private String title;
	private String summary;
	private String exs1;
	private String exs2;
	private int isUseCoin;// 是否使用抵用券； 0 未使用抵用券 1使用抵用券


	@Override
	public String toString() {
		// String fields are wrapped in single quotes and numbers are not, so a null string prints
		// as 'null' and looks the same as the four-letter text; for example, a null vid gives
		// vid='null'.
		return "TbVideo{" +
				"vid='" + vid + '\'' +
				", createTime=" + createTime +
				", id='" + id + '\'' +
				", source=" + source +
				", videoIndex=" + videoIndex +
				", vip=" + vip +
				", indexTitle='" + indexTitle + '\'' +
				", position=" + position +
				", cover='" + cover + '\'' +
				", title='" + title + '\'' +
				", summary='" + summary + '\'' +
				", exs1='" + exs1 + '\'' +
				", exs2='" + exs2 + '\'' +
				", isUseCoin=" + isUseCoin +
				'}';
	}

	/**
	 * Arguments are positional and follow field declaration order, and many of them share a type
	 * (id, indexTitle, cover, title, summary, exs1 and exs2 are all Strings), so swapped arguments
	 * still compile.
	 */
	public TbVideo(String vid, Long createTime, String id, Long source, int videoIndex, int vip,
				   String indexTitle, Long position, String cover, String title, String summary, String exs1, String exs2,int isUseCoin) {
		super();
		this.vid = vid;
		this.createTime = createTime;
		this.id = id;
		this.source = source;
		this.videoIndex = videoIndex;
		this.vip = vip;
		this.indexTitle = indexTitle;
		this.position = position;
		this.cover = cover;
		this.title = title;
		this.summary = summary;
		this.exs1 = exs1;
		this.exs2 = exs2;
		this.isUseCoin = isUseCoin;
	}

	public TbVideo() {
		super();
	}

	public String getCover() {
		return cover;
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

	public String getIndexTitle() {
		return indexTitle;
	}

	public int getIsUseCoin() {
		return isUseCoin;
	}

	public Long getPosition() {
		return position;
	}

	public Long getSource() {
		return source;
	}

	public String getSummary() {
		return summary;
	}

	public String getTitle() {
		return title;
	}

	public String getVid() {
		return vid;
	}

	public int getVideoIndex() {
		return videoIndex;
	}

	public int getVip() {
		return vip;
	}

	public void setCover(String cover) {
		this.cover = cover;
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

	public void setIndexTitle(String indexTitle) {
		this.indexTitle = indexTitle;
	}
	
	public void setIsUseCoin(int isUseCoin){
		this.isUseCoin = isUseCoin;
	}

	public void setPosition(Long position) {
		this.position = position;
	}

	public void setSource(Long source) {
		this.source = source;
	}

	/**
	 * The parameter is named desc, but the value is stored in summary, and getSummary returns it
	 * unchanged.
	 */
	public void setSummary(String desc) {
		this.summary = desc;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setVid(String vid) {
		this.vid = vid;
	}

	public void setVideoIndex(int videoIndex) {
		this.videoIndex = videoIndex;
	}

	public void setVip(int vip) {
		this.vip = vip;
	}

}
