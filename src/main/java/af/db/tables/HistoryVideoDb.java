/*
 * Holds one video history entry as a mutable bean extending DbBean. Its fields cover identifiers
 * (id, key, videoId, source), display text (title, summary, coverUrl), a position (index,
 * indexName, totalIndexName), the numbers duration, total and createTime, and two free strings,
 * exta and extb. Values come in through the all-arguments constructor, or through the no-argument
 * constructor followed by setters. They go out through the getters and toString. No method
 * validates, converts or copies anything, and each accessor reads or writes a single field.
 */
package af.db.tables;

public class HistoryVideoDb extends DbBean {
    private String indexName;
    private String coverUrl;
    private String key;
    private String title;
    private String summary;
    private String totalIndexName;
    private String videoId;

    /**
     * These Long fields are boxed, so they stay null until set. A getter then returns null, and a
     * caller that unboxes it into a long throws NullPointerException.
     */
    private Long createTime;
    private Long duration;
    private Long id;
    private Long source;
    private Long total;

    private String exta;

    private String extb;
    /**
     * index is a primitive int, unlike the Long fields, so it reads 0 rather than null when never
     * set, and a stored 0 cannot be told apart from an unset one.
     */
    private int index;

    /**
     * Arguments are assigned by position, in an order that differs from the field declarations,
     * and many neighbouring parameters share a type. Swapping title and summary, or duration and
     * total, still compiles and stores the values in the wrong fields.
     */
    public HistoryVideoDb(Long id, String key, String videoId, String coverUrl, Long source, String title, String summary, int index, String indexName, String totalIndexName, Long duration, Long total, Long createTime, String exta, String extb) {
        this.id = id;
        this.key = key;
        this.videoId = videoId;
        this.coverUrl = coverUrl;
        this.source = source;
        this.title = title;
        this.summary = summary;
        this.index = index;
        this.indexName = indexName;
        this.totalIndexName = totalIndexName;
        this.duration = duration;
        this.total = total;
        this.createTime = createTime;
        this.exta = exta;
        this.extb = extb;
    }

    /**
     * Leaves every reference field null and index at 0 until the setters are called.
     */
    public HistoryVideoDb() {
    }

    @Override
    public String toString() {
        // Each String field is wrapped in single quotes and each number is appended bare. A null
        // String prints as the text null, so a null title and the literal "null" both give
        // title='null'.
        return "HistoryVideoDb{id=" + this.id + ", key='" + this.key + '\'' + ", videoId='" + this.videoId + '\'' + ", coverUrl='" + this.coverUrl + '\'' + ", source=" + this.source + ", title='" + this.title + '\'' + ", summary='" + this.summary + '\'' + ", index=" + this.index + ", indexName='" + this.indexName + '\'' + ", totalIndexName='" + this.totalIndexName + '\'' + ", duration=" + this.duration + ", total=" + this.total + ", createTime=" + this.createTime + ", exta='" + this.exta + '\'' + ", extb='" + this.extb + '\'' + '}';
    }

    public String getCoverUrl() {
        return this.coverUrl;
    }

    public Long getCreateTime() {
        return this.createTime;
    }

    public Long getDuration() {
        return this.duration;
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

    public int getIndex() {
        return this.index;
    }

    public String getIndexName() {
        return this.indexName;
    }

    public String getKey() {
        return this.key;
    }

    public Long getSource() {
        return this.source;
    }

    public String getSummary() {
        return this.summary;
    }

    public String getTitle() {
        return this.title;
    }

    public Long getTotal() {
        return this.total;
    }

    public String getTotalIndexName() {
        return this.totalIndexName;
    }

    public String getVideoId() {
        return this.videoId;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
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

    public void setIndex(int index) {
        this.index = index;
    }

    public void setIndexName(String indexName) {
        this.indexName = indexName;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setSource(Long source) {
        this.source = source;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal(Long total) {
        this.total = total;
    }

    public void setTotalIndexName(String totalIndexName) {
        this.totalIndexName = totalIndexName;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
