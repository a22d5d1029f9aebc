/*
 * Holds one row of seven Long counters extending DbBean: an id plus exoNum, ijkNum, aliNum,
 * ex1Num, ex2Num and ex3Num. Each getter and setter passes a single field through unchanged.
 * Nothing here adds to, resets or sums the counts.
 */
package af.db.tables;

public class SourcePlayerDb extends DbBean {
    /**
     * All fields are boxed Long and start as null, not 0. Code that adds to a count must handle
     * null before unboxing, or it throws NullPointerException.
     */
    private Long aliNum;
    private Long ex1Num;
    private Long ex2Num;
    private Long ex3Num;
    private Long exoNum;
    private Long id;
    private Long ijkNum;

    /**
     * Every parameter is a Long, so a call with counts out of order compiles and stores each in
     * the wrong field. The order is exo, ijk, ali, then ex1 to ex3.
     */
    public SourcePlayerDb(Long id, Long exoNum, Long ijkNum, Long aliNum, Long ex1Num, Long ex2Num, Long ex3Num) {
        this.id = id;
        this.exoNum = exoNum;
        this.ijkNum = ijkNum;
        this.aliNum = aliNum;
        this.ex1Num = ex1Num;
        this.ex2Num = ex2Num;
        this.ex3Num = ex3Num;
    }

    public SourcePlayerDb() {
    }

    public Long getAliNum() {
        return this.aliNum;
    }

    public Long getEx1Num() {
        return this.ex1Num;
    }

    public Long getEx2Num() {
        return this.ex2Num;
    }

    public Long getEx3Num() {
        return this.ex3Num;
    }

    public Long getExoNum() {
        return this.exoNum;
    }

    public Long getId() {
        return this.id;
    }

    public Long getIjkNum() {
        return this.ijkNum;
    }

    public void setAliNum(Long aliNum) {
        this.aliNum = aliNum;
    }

    public void setEx1Num(Long ex1Num) {
        this.ex1Num = ex1Num;
    }

    public void setEx2Num(Long ex2Num) {
        this.ex2Num = ex2Num;
    }

    public void setEx3Num(Long ex3Num) {
        this.ex3Num = ex3Num;
    }

    public void setExoNum(Long exoNum) {
        this.exoNum = exoNum;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIjkNum(Long ijkNum) {
        this.ijkNum = ijkNum;
    }
}
