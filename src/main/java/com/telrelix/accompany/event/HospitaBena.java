/*
 * Holds one hospital's details. The constructor sets the grade and type codes, image, name, id and
 * two flags. The grade and type names are added later through setters. distanceStr and address
 * have neither a constructor argument nor a setter.
 */
package com.telrelix.accompany.event;

/**
 * One hospital of a hospital list. The grade and type come as codes in the constructor and as
 * names through their setters.
 */
public class HospitaBena {
    String abteilungDetail;
    /**
     * hospitalGrade and hospitalType are set by the constructor, but no getter returns them. The
     * text forms live in the separate name fields.
     */
    int hospitalGrade;
    String hospitalImg;
    String hospitalName;
    int hospitalType;
    int id;
    /**
     * 0 不显示推荐标记
     */
    int selected;
    /**
     * 1 已开通服务
     */
    int isOpenService;
    String hospitalGradeName;
    String hospitalTypeName;
    String distanceStr;
    String address;

    /**
     * Eight positional arguments mix Strings and ints. Swapping hospitalImg and hospitalName, or
     * the two int codes, still compiles, so keep the order exact at each call.
     */
    public HospitaBena(String abteilungDetail, int hospitalGrade, String hospitalImg, String hospitalName, int hospitalType, int id, int selected, int isOpenService) {
        this.abteilungDetail = abteilungDetail;
        this.hospitalGrade = hospitalGrade;
        this.hospitalImg = hospitalImg;
        this.hospitalName = hospitalName;
        this.hospitalType = hospitalType;
        this.id = id;
        this.selected = selected;
        this.isOpenService = isOpenService;
    }

    public String getAbteilungDetail() {
        return abteilungDetail;
    }

    public String getHospitalImg() {
        return hospitalImg;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public int getId() {
        return id;
    }

    /**
     * Raw int. The field note names only 0, so other values have no meaning defined here.
     */
    public int getSelected() {
        return selected;
    }

    /**
     * Test against 1. No other value is described in this class.
     */
    public int getIsOpenService() {
        return isOpenService;
    }

    /**
     * Null until setHospitalGradeName runs, because the constructor does not fill it. The same
     * holds for the type name.
     */
    public String getHospitalGradeName() {
        return hospitalGradeName;
    }

    public void setHospitalGradeName(String hospitalGradeName) {
        this.hospitalGradeName = hospitalGradeName;
    }

    public String getHospitalTypeName() {
        return hospitalTypeName;
    }

    public void setHospitalTypeName(String hospitalTypeName) {
        this.hospitalTypeName = hospitalTypeName;
    }

    /**
     * Nothing sets it, so it is null.
     */
    public String getDistanceStr() {
        return distanceStr;
    }

    /**
     * Nothing sets it, so it is null.
     */
    public String getAddress() {
        return address;
    }
}
