/*
 * A plain data holder extending DbBean that pairs a Long giftId with a String key and a received
 * value, plus the spare fields exia, exib, exsa and exsb, filled by the eight-argument constructor
 * or by the setters.
 */
package af.db.tables;

public class UserGiftDb extends DbBean {

	private Long id;
	private String key;
	private Long giftId;
	/**
	 * All numeric fields are boxed (Long and Integer), so each one starts null after the
	 * no-argument constructor; compare received with equals, or check it for null before unboxing
	 * it.
	 */
	private Integer received;
	private Integer exia;
	private Integer exib;
	private String exsa;
	private String exsb;

	/**
	 * The argument order matches field declaration order.
	 */
	public UserGiftDb(Long id, String key, Long giftId, Integer received, Integer exia, Integer exib, String exsa,
			String exsb) {
		super();
		this.id = id;
		this.key = key;
		this.giftId = giftId;
		this.received = received;
		this.exia = exia;
		this.exib = exib;
		this.exsa = exsa;
		this.exsb = exsb;
	}

	public UserGiftDb() {
		super();
	}

	public Integer getExia() {
		return exia;
	}

	public Integer getExib() {
		return exib;
	}

	public String getExsa() {
		return exsa;
	}

	public String getExsb() {
		return exsb;
	}

	public Long getGiftId() {
		return giftId;
	}

	public Long getId() {
		return id;
	}

	public String getKey() {
		return key;
	}

	public Integer getReceived() {
		return received;
	}

	public void setExia(Integer exia) {
		this.exia = exia;
	}

	public void setExib(Integer exib) {
		this.exib = exib;
	}

	public void setExsa(String exsa) {
		this.exsa = exsa;
	}

	public void setExsb(String exsb) {
		this.exsb = exsb;
	}

	public void setGiftId(Long giftId) {
		this.giftId = giftId;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setReceived(Integer received) {
		this.received = received;
	}

}
