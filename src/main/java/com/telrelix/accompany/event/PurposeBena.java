/*
 * Holds one chosen use and its copy count, changed in place through setters.
 */
package com.telrelix.accompany.event;

/**
 * One chosen use of a medical record copy, with how many copies (portion). The list's trailing add
 * row is an empty one.
 */
public class PurposeBena {
    int id;
    String name;
    /**
     * 份数
     */
    int portion;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Reads 0 for an entry whose count was never set, as with a freshly built empty row.
     */
    public int getPortion() {
        return portion;
    }

    public void setPortion(int portion) {
        this.portion = portion;
    }
}
