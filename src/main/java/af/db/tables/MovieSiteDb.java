/*
 * Holds one movie site configuration row extending DbBean. It has an id and siteId; the api,
 * download, group, jiexiUrl, key, name and status strings; a reverseOrder flag; a createTime; and
 * an int quality. It is built either by the all-arguments constructor or by the no-argument one
 * plus setters. Every field is exposed through a getter and toString, and no value is parsed,
 * checked or defaulted.
 */
package af.db.tables;

public class MovieSiteDb extends DbBean {

    private String api;
    private Long createTime;
    private String download;
    private String group;
    private Long id;
    private String jiexiUrl;
    private String key;
    private String name;
    /**
     * reverseOrder is a primitive boolean, so an unset bean reads false. Its getter uses a get
     * prefix rather than is.
     */
    private boolean reverseOrder;
    private Long siteId;
    private String status;
    /**
     * quality is a primitive int and reads 0 when unset, while id, siteId and createTime are Long
     * and read null.
     */
    private int quality;

    /**
     * id and siteId are both Long and come first, and api through name are six String parameters
     * in a row, so any swap among them compiles.
     */
    public MovieSiteDb(Long id, Long siteId, String api, String download, String group, String jiexiUrl, String key, String name, boolean reverseOrder, String status, Long createTime, int quality) {
        this.id = id;
        this.siteId = siteId;
        this.api = api;
        this.download = download;
        this.group = group;
        this.jiexiUrl = jiexiUrl;
        this.key = key;
        this.name = name;
        this.reverseOrder = reverseOrder;
        this.status = status;
        this.createTime = createTime;
        this.quality = quality;
    }

    @Override
    public String toString() {
        // Lists every field in constructor order. String fields are single-quoted, so a null
        // status prints as status='null'.
        return "MovieSiteDb{id=" + this.id + ", siteId=" + this.siteId + ", api='" + this.api + '\'' + ", download='" + this.download + '\'' + ", group='" + this.group + '\'' + ", jiexiUrl='" + this.jiexiUrl + '\'' + ", key='" + this.key + '\'' + ", name='" + this.name + '\'' + ", reverseOrder=" + this.reverseOrder + ", status='" + this.status + '\'' + ", createTime=" + this.createTime + ", quality=" + this.quality + '}';
    }

    public MovieSiteDb() {
    }

    public String getApi() {
        return this.api;
    }

    public Long getCreateTime() {
        return this.createTime;
    }

    public String getDownload() {
        return this.download;
    }

    public String getGroup() {
        return this.group;
    }

    public Long getId() {
        return this.id;
    }

    public String getJiexiUrl() {
        return this.jiexiUrl;
    }

    public String getKey() {
        return this.key;
    }

    public String getName() {
        return this.name;
    }

    public int getQuality() {
        return this.quality;
    }

    public boolean getReverseOrder() {
        return this.reverseOrder;
    }

    public Long getSiteId() {
        return this.siteId;
    }

    public String getStatus() {
        return this.status;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setJiexiUrl(String jiexiUrl) {
        this.jiexiUrl = jiexiUrl;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setReverseOrder(boolean reverseOrder) {
        this.reverseOrder = reverseOrder;
    }

    public void setSiteId(Long siteId) {
        this.siteId = siteId;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
