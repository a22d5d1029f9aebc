/*
 * Holds one system notice row extending DbBean: a String id, pid, title and text, an Integer type,
 * an Integer isRead, and a createTime stored as a String. Fields are set by the all-arguments
 * constructor or the setters and read back by the getters, with no checks or conversion.
 */
package af.db.tables;

public class MetaSystemNotice extends DbBean {
    /**
     * isRead is a boxed Integer here, unlike the int in MetaMessage. It reads null until set, and
     * unboxing a null value throws NullPointerException.
     */
    private Integer isRead;
    private Integer type;
    private String createTime;
    private String id;
    private String pid;
    private String text;
    private String title;

    /**
     * createTime comes second, before pid and title, and all three are String, so a misordered
     * call still compiles.
     */
    public MetaSystemNotice(String id, String createTime, String pid, String title, Integer type, String text, Integer isRead) {
        this.id = id;
        this.createTime = createTime;
        this.pid = pid;
        this.title = title;
        this.type = type;
        this.text = text;
        this.isRead = isRead;
    }

    public MetaSystemNotice() {
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public String getId() {
        return this.id;
    }

    public Integer getIsRead() {
        return this.isRead;
    }

    public String getPid() {
        return this.pid;
    }

    public String getText() {
        return this.text;
    }

    public String getTitle() {
        return this.title;
    }

    public Integer getType() {
        return this.type;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsRead(Integer isRead) {
        this.isRead = isRead;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
