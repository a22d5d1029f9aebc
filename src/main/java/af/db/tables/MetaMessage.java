/*
 * Carries one message record extending DbBean: String ids (id, sessionId, pid, uid), an author and
 * body, an Integer type and contentType, a createTime kept as a String, and an isRead int. The
 * all-arguments constructor and toString both leave out contentType. As a result, contentType gets
 * a value only through setContentType and never appears in the printed text.
 */
package af.db.tables;

public class MetaMessage extends DbBean {
    private Integer contentType;
    private Integer type;
    private String author;
    private String body;
    private String createTime;
    private String id;
    private String pid;
    private String sessionId;
    private String uid;

    /**
     * isRead is a primitive int and reads 0 when unset, while type and contentType are Integer and
     * read null.
     */
    private int isRead;

    /**
     * contentType is not a parameter and stays null after this constructor. createTime is stored
     * as given text, with no parsing or format check.
     */
    public MetaMessage(String id, String sessionId, String pid, String uid, String author, Integer type, String body, String createTime, int isRead) {
        this.id = id;
        this.sessionId = sessionId;
        this.pid = pid;
        this.uid = uid;
        this.author = author;
        this.type = type;
        this.body = body;
        this.createTime = createTime;
        this.isRead = isRead;
    }

    @Override
    public String toString() {
        // Quotes the String fields and prints numbers bare. A null body prints as body='null',
        // indistinguishable from the literal text "null".
        return "MetaMessage{id='" + this.id + '\'' + ", sessionId='" + this.sessionId + '\'' + ", pid='" + this.pid + '\'' + ", uid='" + this.uid + '\'' + ", author='" + this.author + '\'' + ", type=" + this.type + ", body='" + this.body + '\'' + ", createTime='" + this.createTime + '\'' + ", isRead=" + this.isRead + '}';
    }

    public MetaMessage() {
    }

    public String getAuthor() {
        return this.author;
    }

    public String getBody() {
        return this.body;
    }

    public Integer getContentType() {
        return this.contentType;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public String getId() {
        return this.id;
    }

    public int getIsRead() {
        return this.isRead;
    }

    public String getPid() {
        return this.pid;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public Integer getType() {
        return this.type;
    }

    public String getUid() {
        return this.uid;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /**
     * Neither constructor assigns contentType, so this setter is the only way it is filled.
     */
    public void setContentType(Integer ct) {
        this.contentType = ct;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
