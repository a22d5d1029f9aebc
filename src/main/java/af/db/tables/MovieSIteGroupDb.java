/*
 * Plain record of one site-group row. The object fields may be null, but sort is a primitive int,
 * so it is 0 after the no-arg constructor rather than absent.
 */
package af.db.tables;

/**
 * One row of the "MOVIE_SITE_GROUP_DB" table; MovieSIteGroupDbDao maps it.
 */
public class MovieSIteGroupDb extends DbBean {
    private Long id;
    private String groupName;
    private String name;
    private Long siteId;
    private int sort;

    /**
     * groupName and name are both String, so their order in this call decides which field each one
     * lands in.
     */
    public MovieSIteGroupDb(Long id, String groupName, String name, Long siteId, int sort) {
        this.id = id;
        this.groupName = groupName;
        this.name = name;
        this.siteId = siteId;
        this.sort = sort;
    }

    public MovieSIteGroupDb() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getSiteId() {
        return siteId;
    }

    public void setSiteId(Long siteId) {
        this.siteId = siteId;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
