/*
 * Holds one video entry extending DbBean whose content is kept whole as text in jsonString.
 * Alongside it are an id, a source, a key, a createTime, an int isLook and three free strings,
 * ext, exta and extb. No method parses jsonString or checks any field. Each accessor reads or
 * writes exactly one field.
 */
package af.db.tables;

public class QuickVideoDb extends DbBean {

    private Long createTime;
    private String ext;

    private String exta;
    private String extb;
    private String jsonString;
    private String key;

    private Long id;
    /**
     * isLook is a primitive int and reads 0 when unset, while id, source and createTime are Long
     * and read null.
     */
    private int isLook;
    private Long source;

    /**
     * id, source and createTime are all Long, and jsonString, ext, exta and extb are all String,
     * so the positional order must be kept when calling.
     */
    public QuickVideoDb(Long id, Long source, String key, Long createTime, String jsonString, int isLook, String ext, String exta, String extb) {
        this.id = id;
        this.source = source;
        this.key = key;
        this.createTime = createTime;
        this.jsonString = jsonString;
        this.isLook = isLook;
        this.ext = ext;
        this.exta = exta;
        this.extb = extb;
    }

    public QuickVideoDb() {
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

    public int getIsLook() {
        return this.isLook;
    }

    public String getJsonString() {
        return this.jsonString;
    }

    public String getKey() {
        return this.key;
    }

    public Long getSource() {
        return this.source;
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

    public void setIsLook(int isLook) {
        this.isLook = isLook;
    }

    public void setJsonString(String jsonString) {
        this.jsonString = jsonString;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setSource(Long source) {
        this.source = source;
    }
}
