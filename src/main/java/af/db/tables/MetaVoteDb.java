/*
 * Holds one vote record extending DbBean: a Long id, createTime and coin; the Strings key, title,
 * votes, selected, nextKey and relyKey; and an int type. Each accessor reads or writes one field.
 * votes and selected are stored as plain text with no parsing. nextKey and relyKey are kept as
 * given, with no lookup or check against another record.
 */
package af.db.tables;

public class MetaVoteDb extends DbBean {

    private Long coin;
    private Long createTime;
    private Long id;

    private String key;

    private String title;
    private String votes;
    /**
     * type is a primitive int and reads 0 when unset, while coin, createTime and id are Long and
     * read null.
     */
    private int type;

    private String selected;
    private String nextKey;
    private String relyKey;

    /**
     * coin is the last parameter although it is the first field declared. title, votes, selected,
     * nextKey and relyKey are Strings separated only by type, so their order must match exactly.
     */
    public MetaVoteDb(Long id, String key, Long createTime, String title, String votes, int type, String selected, String nextKey, String relyKey, Long coin) {
        this.id = id;
        this.key = key;
        this.createTime = createTime;
        this.title = title;
        this.votes = votes;
        this.type = type;
        this.selected = selected;
        this.nextKey = nextKey;
        this.relyKey = relyKey;
        this.coin = coin;
    }

    public MetaVoteDb() {
    }

    public Long getCoin() {
        return this.coin;
    }

    public Long getCreateTime() {
        return this.createTime;
    }

    public Long getId() {
        return this.id;
    }

    public String getKey() {
        return this.key;
    }

    public String getNextKey() {
        return this.nextKey;
    }

    public String getRelyKey() {
        return this.relyKey;
    }

    public String getSelected() {
        return this.selected;
    }

    public String getTitle() {
        return this.title;
    }

    public int getType() {
        return this.type;
    }

    public String getVotes() {
        return this.votes;
    }

    public void setCoin(Long coin) {
        this.coin = coin;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setNextKey(String nextKey) {
        this.nextKey = nextKey;
    }

    public void setRelyKey(String relyKey) {
        this.relyKey = relyKey;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVotes(String votes) {
        this.votes = votes;
    }
}
