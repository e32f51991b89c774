/*
 * Holds one patient's birthday, ID number, name, phone, age, id, relation and sex from the
 * constructor. The selection flag is the only field with a setter.
 */
package com.telrelix.accompany.event;

/**
 * One patient (就诊人) of the user. The picked one is posted on EventBus back to the order form;
 * select is the list's own check mark.
 */
public class PatientBena {
    /**
     * Birthday, phone and relation are stored by the constructor but have no getters.
     */
    String birthday;
    String identityCardNo;
    String name;
    String phone;
    /**
     * Taken as given, not computed from birthday, so the two can disagree.
     */
    int age;
    int id;
    int relation;
    /**
     * 1 男，其他为女
     */
    int sex;
    boolean select;

    /**
     * Eight positional arguments, four Strings first. Swapping name and phone, or age and id,
     * still compiles, so keep the order exact.
     */
    public PatientBena(String birthday, String identityCardNo, String name, String phone, int age, int id, int relation, int sex) {
        this.birthday = birthday;
        this.identityCardNo = identityCardNo;
        this.name = name;
        this.phone = phone;
        this.age = age;
        this.id = id;
        this.relation = relation;
        this.sex = sex;
    }

    public String getIdentityCardNo() {
        return identityCardNo;
    }

    public String getName() {
        return name;
    }

    public int getAge() {
        return age;
    }

    public int getId() {
        return id;
    }

    public int getSex() {
        return sex;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
