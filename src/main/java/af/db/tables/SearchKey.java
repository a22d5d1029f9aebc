/*
 * Plain record of one stored search text with its Long id and Long createTime. All three fields
 * are boxed, so each may be null, and the no-arg constructor leaves them null.
 */
package af.db.tables;

/**
 * One row of the "SEARCH_KEY" table; SearchKeyDao maps it.
 */
public class SearchKey extends DbBean {
    private Long id;
    private String key;
    private Long createTime;

    public SearchKey(Long id, String key, Long createTime) {
        this.id = id;
        this.key = key;
        this.createTime = createTime;
    }

    public SearchKey() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}
