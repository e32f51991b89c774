/*
 * Holds one department. The constructor fixes the hospital id, id and name. A parent name and two
 * list positions are set afterwards.
 */
package com.telrelix.accompany.event;

/**
 * One hospital department. The picked child is posted on EventBus with its parent's name and the
 * two list indexes, so the picker can show the same choice again.
 */
public class HospitalAbteilungBena {
    /**
     * Set by the constructor, but no getter returns it.
     */
    int hospitalId;
    int id;
    String name;
    /**
     * 上级科室名称
     */
    String superName;
    /**
     * 一级列表的位置
     */
    int position1;
    /**
     * 二级列表的位置
     */
    int position2;

    public HospitalAbteilungBena(int hospitalId, int id, String name) {
        this.hospitalId = hospitalId;
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSuperName() {
        return superName;
    }

    public void setSuperName(String superName) {
        this.superName = superName;
    }

    public int getPosition1() {
        return position1;
    }

    /**
     * Defaults to 0, which is also the first row, so an unset position cannot be told apart from
     * row 0. The same holds for position2.
     */
    public void setPosition1(int position1) {
        this.position1 = position1;
    }

    public int getPosition2() {
        return position2;
    }

    public void setPosition2(int position2) {
        this.position2 = position2;
    }
}
