/*
 * Holds one statistics row extending DbBean, keyed by a name, a childName and a day string. It
 * also has a Long num, two int flags (fStatus and wStatus), and the free strings ext, exta and
 * extb. Fields are filled by the all-arguments constructor or the setters and read by the getters.
 * day is kept as text, and num is never incremented here.
 */
package af.db.tables;

public class StatisticsSetup extends DbBean {

    private String childName;
    private String day;
    private String ext;

    private String exta;
    private String extb;

    /**
     * fStatus and wStatus are primitive int and read 0 when unset. Their getters are named
     * getFStatus and getWStatus.
     */
    private int fStatus;
    private Long id;
    private String name;
    private Long num;
    private int wStatus;

    /**
     * name, childName and day are adjacent Strings, and fStatus and wStatus are adjacent ints, so
     * a swap within either group compiles unnoticed.
     */
    public StatisticsSetup(Long id, String name, String childName, String day, Long num, int fStatus, int wStatus, String ext, String exta, String extb) {
        this.id = id;
        this.name = name;
        this.childName = childName;
        this.day = day;
        this.num = num;
        this.fStatus = fStatus;
        this.wStatus = wStatus;
        this.ext = ext;
        this.exta = exta;
        this.extb = extb;
    }

    /**
     * Leaves id and num null and both status ints at 0.
     */
    public StatisticsSetup() {
    }

    public String getChildName() {
        return this.childName;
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

    public String getName() {
        return this.name;
    }

    public Long getNum() {
        return this.num;
    }

    public int getWStatus() {
        return this.wStatus;
    }

    public void setChildName(String childName) {
        this.childName = childName;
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

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(Long num) {
        this.num = num;
    }

    public void setWStatus(int wStatus) {
        this.wStatus = wStatus;
    }
}
