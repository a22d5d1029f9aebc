/*
 * Holds one saved web favourite as a mutable bean with a title, an address, an id and a creation
 * time. The no-argument constructor leaves every field null, and the four-argument one fills all
 * of them at once.
 */
package af.db.tables;

/**
 * One row of the "WEB_FAV_DB" table; WebFavDbDao maps it.
 */
public class WebFavDb extends DbBean {
    /**
     * Boxed, so it can stay null until assigned, as it does after the no-argument constructor.
     */
    private Long id;
    private String title;
    private String url;
    private Long createTime;

    public WebFavDb(Long id, String title, String url, Long createTime) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.createTime = createTime;
    }

    public WebFavDb() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}
