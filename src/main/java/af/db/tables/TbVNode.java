/*
 * A plain data holder extending DbBean, with a Long id, a vid string, a Long source and an int
 * vnodeIndex, filled by the four-argument constructor or by the setters.
 */
package af.db.tables;

public class TbVNode extends DbBean {

	private Long id;
	private String vid;
	private Long source;
	/**
	 * This field is a primitive, so it reads 0 after the no-argument constructor, while the other
	 * three fields read null.
	 */
	private int vnodeIndex;

	public TbVNode(Long id, String vid, Long source, int vnodeIndex) {
		super();
		this.id = id;
		this.vid = vid;
		this.source = source;
		this.vnodeIndex = vnodeIndex;
	}

	public TbVNode(){
		super();
	}

	public Long getId() {
		return id;
	}

	public Long getSource() {
		return source;
	}

	public String getVid() {
		return vid;
	}

	public int getVnodeIndex() {
		return vnodeIndex;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setSource(Long source) {
		this.source = source;
	}

	public void setVid(String vid) {
		this.vid = vid;
	}

	public void setVnodeIndex(int vnodeIndex) {
		this.vnodeIndex = vnodeIndex;
	}
	
}
