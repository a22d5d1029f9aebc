/*
 * Plain record of one navigation entry: group, name and url strings, an int sort and a Long
 * createTime under a Long id. sort is primitive and defaults to 0, while the boxed fields default
 * to null after the no-arg constructor.
 */
package af.db.tables;

/**
 * One row of the "MOVIE_WEB_NAV_DB" table; MovieWebNavDbDao maps it.
 */
public class MovieWebNavDb extends DbBean {
    private Long id;
    private String group;
    private String name;
    private String url;
    private int sort;
    private Long createTime;

    /**
     * group, name and url are all String and positional, so swapping them compiles unnoticed.
     */
    public MovieWebNavDb(Long id, String group, String name, String url, int sort, Long createTime) {
        this.id = id;
        this.group = group;
        this.name = name;
        this.url = url;
        this.sort = sort;
        this.createTime = createTime;
    }

    public MovieWebNavDb() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}
