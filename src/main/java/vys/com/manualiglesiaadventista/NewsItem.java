package vys.com.manualiglesiaadventista;

/**
 * One row of the chapter and search lists: the HTML headline shown, and the chapter id that a tap
 * opens. Name and colour are never filled here, so the adapters leave those views as they are.
 */
public class NewsItem {
    private String headline;
    private String id;
    private String name;
    private String color;

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public String getid() {
        return id;
    }

    public void setid(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getcolor() {
        return color;
    }
}
