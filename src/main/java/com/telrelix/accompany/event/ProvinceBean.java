/*
 * Immutable name-and-id pair: both values are fixed in the constructor and only read afterwards,
 * so changing an entry means building a new one.
 */
package com.telrelix.accompany.event;

/**
 * One entry of the region dictionary: a province, a city or a district.
 */
public class ProvinceBean {
    String dictName;
    int id;

    public ProvinceBean(String dictName, int id) {
        this.dictName = dictName;
        this.id = id;
    }

    public String getDictName() {
        return dictName;
    }

    public int getId() {
        return id;
    }
}
