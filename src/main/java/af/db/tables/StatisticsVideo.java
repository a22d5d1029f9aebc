/*
 * Holds one statistics row extending DbBean for a sourceId and a day string. It has a Long num and
 * a Long seeTime, two int flags (fStatus and wStatus), and the free strings ext, exta and extb.
 * Accessors read or write one field each, and nothing here accumulates num or seeTime.
 */
package af.db.tables;

public class StatisticsVideo extends DbBean {
    private String day;
    private String ext;

    private String exta;
    private String extb;
    /**
     * fStatus and wStatus are primitive int and read 0 when unset, while num, seeTime and sourceId
     * are Long and read null.
     */
    private int fStatus;
    private Long id;
    private Long num;
    private Long seeTime;
    private Long sourceId;
    private int wStatus;



    /**
     * seeTime is the last parameter, after extb, while sourceId and num are adjacent Longs before
     * day. Each must be passed in exactly this position.
     */
    public StatisticsVideo(Long id, Long sourceId, Long num, String day, int fStatus, int wStatus, String ext, String exta, String extb, Long seeTime) {
        this.id = id;
        this.sourceId = sourceId;
        this.num = num;
        this.day = day;
        this.fStatus = fStatus;
        this.wStatus = wStatus;
        this.ext = ext;
        this.exta = exta;
        this.extb = extb;
        this.seeTime = seeTime;
    }

    /**
     * Leaves num and seeTime null, so a caller that adds to either must set it first or unboxing
     * throws NullPointerException.
     */
    public StatisticsVideo() {
    }

    public String getDay() {
        return this.day;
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

    public int getFStatus() {
        return this.fStatus;
    }

    public Long getId() {
        return this.id;
    }

    public Long getNum() {
        return this.num;
    }

    public Long getSeeTime() {
        return this.seeTime;
    }

    public Long getSourceId() {
        return this.sourceId;
    }

    public int getWStatus() {
        return this.wStatus;
    }

    public void setDay(String day) {
        this.day = day;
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

    public void setFStatus(int fStatus) {
        this.fStatus = fStatus;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setNum(Long num) {
        this.num = num;
    }

    public void setSeeTime(Long seeTime) {
        this.seeTime = seeTime;
    }

    public void setSourceId(Long sourceId) {
        this.sourceId = sourceId;
    }

    public void setWStatus(int wStatus) {
        this.wStatus = wStatus;
    }
}
