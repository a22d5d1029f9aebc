/*
 * Carries one web history row extending DbBean: an id, a page title and url, a createTime held as
 * a Long, and three free strings, ext, exta and extb. It is filled by the all-arguments
 * constructor, or by the no-argument constructor plus setters. Every accessor reads or writes one
 * field with no checks.
 */
package af.db.tables;

public class MateWebHistoryDb extends DbBean {
    private String ext;

    private String exta;
    private String extb;
    private String title;
    private String url;

    private Long createTime;
    private Long id;

    /**
     * Parameters are positional, and title, url and the three ext strings are all String. A
     * reordered call therefore compiles but stores values in the wrong fields.
     */
    public MateWebHistoryDb(Long id, String title, String url, Long createTime, String ext, String exta, String extb) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.createTime = createTime;
        this.ext = ext;
        this.exta = exta;
        this.extb = extb;
    }

    /**
     * Leaves id and createTime null, so unboxing either before it is set throws
     * NullPointerException.
     */
    public MateWebHistoryDb() {
    }

    public Long getCreateTime() {
        return this.createTime;
    }

    public String getExt() {
        return this.ext;
    }

    public String getExta() {
        return this.exta;
    }

    public String getExtb() {
        return this.extb;
    }

    public Long getId() {
        return this.id;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUrl() {
        return this.url;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setExta(String exta) {
        this.exta = exta;
    }

    public void setExtb(String extb) {
        this.extb = extb;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
