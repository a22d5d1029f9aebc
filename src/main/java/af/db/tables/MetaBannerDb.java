/*
 * Plain record of one banner row, with a Long id, several text fields and a nullable Integer type,
 * copied to and from the table by its DAO. Every field is boxed, so the no-arg constructor leaves
 * all seven null.
 */
package af.db.tables;

/**
 * One row of the "META_BANNER_DB" table; MetaBannerDbDao maps it.
 */
public class MetaBannerDb extends DbBean {
    private Long id;
    private String bannerId;
    private Integer type;
    private String data;
    private String title;
    private String cover;
    private Long createTime;

    /**
     * Positional: bannerId, data, title and cover are all String. Passing them out of order
     * compiles but stores them in the wrong fields.
     */
    public MetaBannerDb(Long id, String bannerId, Integer type, String data, String title, String cover, Long createTime) {
        this.id = id;
        this.bannerId = bannerId;
        this.type = type;
        this.data = data;
        this.title = title;
        this.cover = cover;
        this.createTime = createTime;
    }

    public MetaBannerDb() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBannerId() {
        return bannerId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}
