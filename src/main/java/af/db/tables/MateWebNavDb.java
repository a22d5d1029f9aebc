/*
 * Holds one navigation entry extending DbBean: a groupName, webName, url and iconUrl, two int
 * settings (authType and mode), and extra values ext1 and ext2 (String) and ext3 (Integer). Data
 * goes in through the all-arguments constructor or the setters and comes out through the getters.
 * Each accessor touches a single field without validation.
 */
package af.db.tables;

public class MateWebNavDb extends DbBean {
    /**
     * authType and mode are primitive int, so an unset entry reads 0. ext3 is a boxed Integer and
     * reads null until set, and unboxing it then throws NullPointerException.
     */
    private int authType;
    private int mode;
    private String ext1;
    private String ext2;
    private String groupName;
    private String iconUrl;
    private String url;
    private String webName;

    private Integer ext3;

    private Long id;

    /**
     * The order here differs from the field declarations: groupName comes before authType and
     * mode. Five String parameters then follow in a row, where a swap still compiles.
     */
    public MateWebNavDb(Long id, String groupName, int authType, int mode, String iconUrl, String webName, String url, String ext1, String ext2, Integer ext3) {
        this.id = id;
        this.groupName = groupName;
        this.authType = authType;
        this.mode = mode;
        this.iconUrl = iconUrl;
        this.webName = webName;
        this.url = url;
        this.ext1 = ext1;
        this.ext2 = ext2;
        this.ext3 = ext3;
    }

    public MateWebNavDb() {
    }

    public int getAuthType() {
        return this.authType;
    }

    public String getExt1() {
        return this.ext1;
    }

    public String getExt2() {
        return this.ext2;
    }

    public Integer getExt3() {
        return this.ext3;
    }

    public String getGroupName() {
        return this.groupName;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public Long getId() {
        return this.id;
    }

    public int getMode() {
        return this.mode;
    }

    public String getUrl() {
        return this.url;
    }

    public String getWebName() {
        return this.webName;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public void setExt1(String ext1) {
        this.ext1 = ext1;
    }

    public void setExt2(String ext2) {
        this.ext2 = ext2;
    }

    public void setExt3(Integer ext3) {
        this.ext3 = ext3;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWebName(String webName) {
        this.webName = webName;
    }
}
