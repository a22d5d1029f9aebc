/*
 * Holds one download record as plain fields that a greenDAO DAO copies to and from a table row.
 * The full constructor builds a record from row values in one call, and the no-arg constructor
 * plus setters build one field by field. The boxed fields can be null and so can map to SQL NULL.
 * index, type and status are primitive int, so they always hold a number and are 0 after the
 * no-arg constructor. Extending DbBean lets a record be passed wherever that base type is
 * accepted.
 */
package af.db.tables;

/**
 * One row of the "DOWNLOAD_VIDEO" table; DownloadVideoDao maps it.
 */
public class DownloadVideo extends DbBean {
    /**
     * Boxed Long, so a record that has not been stored can carry no id at all, unlike the int
     * fields below.
     */
    private Long id;
    private String key;
    private Long source;
    private String videoId;
    private String title;
    private String summary;
    private String coverUrl;
    /**
     * Primitive int: a record built with the no-arg constructor has index 0, and that cannot be
     * told apart from an index that was never set.
     */
    private int index;
    private String indexName;
    private int type;
    private int status;
    private String url;
    private String downloadUrl;
    private Long duration;
    private Long createTime;
    private String ext;
    private String exta;

    /**
     * Arguments are positional and many share a type. Swapping title and summary, or url and
     * downloadUrl, compiles but puts the values in the wrong fields.
     */
    public DownloadVideo(Long id, String key, Long source, String videoId, String title, String summary, String coverUrl, int index, String indexName, int type, int status, String url, String downloadUrl, Long duration, Long createTime, String ext, String exta) {
        this.id = id;
        this.key = key;
        this.source = source;
        this.videoId = videoId;
        this.title = title;
        this.summary = summary;
        this.coverUrl = coverUrl;
        this.index = index;
        this.indexName = indexName;
        this.type = type;
        this.status = status;
        this.url = url;
        this.downloadUrl = downloadUrl;
        this.duration = duration;
        this.createTime = createTime;
        this.ext = ext;
        this.exta = exta;
    }

    /**
     * Leaves every object field null and index, type and status at 0. Callers fill the rest
     * through the setters.
     */
    public DownloadVideo() {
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

    public Long getSource() {
        return source;
    }

    public void setSource(Long source) {
        this.source = source;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getIndexName() {
        return indexName;
    }

    public void setIndexName(String indexName) {
        this.indexName = indexName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getExta() {
        return exta;
    }

    public void setExta(String exta) {
        this.exta = exta;
    }
}
