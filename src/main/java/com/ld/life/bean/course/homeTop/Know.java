/*
 * Holds six values behind plain accessors: four Strings and two ints. open is an int rather than a
 * boolean, and like id it reads 0 until set. url and pic are stored as given, with no check on
 * their form.
 */
package com.ld.life.bean.course.homeTop;

public class Know {

    private String name;
    private String title;
    private String pic;
    private int open;
    private int id;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getOpen() {
        return open;
    }

    public void setOpen(int open) {
        this.open = open;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
