/*
 * Plain record of one gift configuration row, copied field by field to and from the table by its
 * DAO. Every field is boxed, so any of them, numbers included, can be null and map to SQL NULL.
 * The no-arg constructor leaves them all null.
 */
package af.db.tables;

/**
 * One row of the "GIFT_CONFIG_DB" table; GiftConfigDbDao maps it.
 */
public class GiftConfigDb extends DbBean {
    private Long id;
    private Integer version;
    private Integer giftType;
    private Integer giftTimeType;
    private Integer unitType;
    private Long value;
    private Long gift;
    private Long getType;

    /**
     * Positional: version, giftType, giftTimeType and unitType are all Integer, and value, gift
     * and getType are all Long. Swapped arguments of the same type therefore compile without any
     * warning.
     */
    public GiftConfigDb(Long id, Integer version, Integer giftType, Integer giftTimeType, Integer unitType, Long value, Long gift, Long getType) {
        this.id = id;
        this.version = version;
        this.giftType = giftType;
        this.giftTimeType = giftTimeType;
        this.unitType = unitType;
        this.value = value;
        this.gift = gift;
        this.getType = getType;
    }

    /**
     * All eight fields start null, so unboxing any getter result before it is set throws
     * NullPointerException.
     */
    public GiftConfigDb() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public Integer getGiftType() {
        return giftType;
    }

    public void setGiftType(Integer giftType) {
        this.giftType = giftType;
    }

    public Integer getGiftTimeType() {
        return giftTimeType;
    }

    public void setGiftTimeType(Integer giftTimeType) {
        this.giftTimeType = giftTimeType;
    }

    public Integer getUnitType() {
        return unitType;
    }

    public void setUnitType(Integer unitType) {
        this.unitType = unitType;
    }

    public Long getValue() {
        return value;
    }

    public void setValue(Long value) {
        this.value = value;
    }

    public Long getGift() {
        return gift;
    }

    public void setGift(Long gift) {
        this.gift = gift;
    }

    public Long getGetType() {
        return getType;
    }

    public void setGetType(Long getType) {
        this.getType = getType;
    }
}
