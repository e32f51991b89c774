/*
 * Holds one tag's id, name and selection flag behind plain getters and setters.
 */
package com.telrelix.accompany.event;

/**
 * One tag of the chaperone form (a disease or a nursing need); select is the tag's own on/off
 * state in the grid.
 */
public class DiseaseBean {
    int id;
    String name;
    /**
     * False by default. Turning one tag on leaves all other tags unchanged.
     */
    boolean select;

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

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
