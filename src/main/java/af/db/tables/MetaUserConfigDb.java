/*
 * Plain record pairing a name with a data string under a Long id. All three fields are boxed and
 * may be null, including after the no-arg constructor.
 */
package af.db.tables;

/**
 * One row of the "META_USER_CONFIG_DB" table; MetaUserConfigDbDao maps it.
 */
public class MetaUserConfigDb extends DbBean {
    private Long id;
    private String name;
    private String data;

    public MetaUserConfigDb(Long id, String name, String data) {
        this.id = id;
        this.name = name;
        this.data = data;
    }

    public MetaUserConfigDb() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
