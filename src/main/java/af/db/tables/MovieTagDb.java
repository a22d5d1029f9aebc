/*
 * Plain record of a named tag with an int type and a json text field under a Long id. type is
 * primitive, so it is 0 when built with the no-arg constructor. The json string is held as given
 * and never parsed here.
 */
package af.db.tables;

/**
 * One row of the "MOVIE_TAG_DB" table; MovieTagDbDao maps it.
 */
public class MovieTagDb extends DbBean {
    private Long id;
    private String name;
    private int type;
    private String json;

    public MovieTagDb(Long id, String name, int type, String json) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.json = json;
    }

    public MovieTagDb() {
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
