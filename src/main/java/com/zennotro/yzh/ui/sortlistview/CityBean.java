package com.zennotro.yzh.ui.sortlistview;

/**
 * A city of the list and the section it sorts under ("A" to "Z", or "热门").
 */
public class CityBean {

    private String name;
    /**
     * One capital letter or "热门"; SortAdapter only matches its first character.
     */
    private String sortLetter;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetter() {
        return sortLetter;
    }

    public void setSortLetter(String sortLetter) {
        this.sortLetter = sortLetter;
    }
}
