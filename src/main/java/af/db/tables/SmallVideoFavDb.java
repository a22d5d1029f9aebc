/*
 * Holds one row extending DbBean in which an item is kept as text in jsonString. Beside it are an
 * id, key, source, an int type, a createTime and the free strings ext, exta and extb. Values go in
 * by the all-arguments constructor or the setters and come out by the getters, and none of them is
 * parsed or validated.
 */
package af.db.tables;

public class SmallVideoFavDb extends DbBean {

    private Long createTime;
    private String ext;

    private String exta;
    private String extb;
    private String jsonString;
    private String key;

    private Long id;
    private Long source;
    /**
     * type is a primitive int and reads 0 when unset, while id, source and createTime are boxed
     * Long and read null.
     */
    private int type;

    /**
     * This order differs from QuickVideoDb's although the fields are alike: here key precedes
     * source, and type sits before jsonString. Calls therefore cannot be copied between the two
     * classes.
     */
    public SmallVideoFavDb(Long id, String key, Long source, int type, String jsonString, Long createTime, String ext, String exta, String extb) {
        this.id = id;
        this.key = key;
        this.source = source;
        this.type = type;
        this.jsonString = jsonString;
        this.createTime = createTime;
        this.ext = ext;
        this.exta = exta;
        this.extb = extb;
    }

    public SmallVideoFavDb() {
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

    public String getJsonString() {
        return this.jsonString;
    }

    public String getKey() {
        return this.key;
    }

    public Long getSource() {
        return this.source;
    }

    public int getType() {
        return this.type;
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

    public void setJsonString(String jsonString) {
        this.jsonString = jsonString;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setSource(Long source) {
        this.source = source;
    }

    public void setType(int type) {
        this.type = type;
    }
}
