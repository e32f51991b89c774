/*
 * Holds one medicine order: recipient, phone, address, waybill number, order and service times,
 * medicine name, prescription image, type code and name, proofs and a remark. The fields are
 * package-private with plain accessors, and nothing converts or validates them. The elements of
 * proofs are untyped JSON values, so readers must check each one's type.
 */
package com.telrelix.accompany.event;

import org.json.JSONArray;

/**
 * One online medicine delivery order; the address block is optional, so its three fields stay
 * null when the order has none. proofs is kept as the raw JSONArray of proof images.
 */
public class MedicineBean {
    /**
     * 收货人
     */
    String linkName;
    /**
     * 收货人电话
     */
    String linkPhone;
    /**
     * 收货地址
     */
    String address;
    /**
     * 运单号
     */
    String awbNo;
    /**
     * 下单时间
     */
    String createTimeStr;
    /**
     * 服务时间
     */
    String expectTimeStr;
    /**
     * 药品名称
     */
    String medicineName;
    /**
     * 处方图片
     */
    String medicineRecipe;
    /**
     * Type code with a setter but no getter. Only the text name, through getMedicineTypeName, can
     * be read back.
     */
    int medicineType;
    String medicineTypeName;
    /**
     * 凭证图片
     */
    JSONArray proofs;
    /**
     * 备注
     */
    String remark;

    public String getLinkName() {
        return linkName;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public String getLinkPhone() {
        return linkPhone;
    }

    public void setLinkPhone(String linkPhone) {
        this.linkPhone = linkPhone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Null until set.
     */
    public String getAwbNo() {
        return awbNo;
    }

    public void setAwbNo(String awbNo) {
        this.awbNo = awbNo;
    }

    /**
     * No matching getter exists, so the order time is stored but not returned by this class.
     */
    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public String getExpectTimeStr() {
        return expectTimeStr;
    }

    public void setExpectTimeStr(String expectTimeStr) {
        this.expectTimeStr = expectTimeStr;
    }

    public String getMedicineName() {
        return medicineName;
    }

    public void setMedicineName(String medicineName) {
        this.medicineName = medicineName;
    }

    /**
     * A single string, unlike proofs, which holds several images as an array.
     */
    public String getMedicineRecipe() {
        return medicineRecipe;
    }

    public void setMedicineRecipe(String medicineRecipe) {
        this.medicineRecipe = medicineRecipe;
    }

    public void setMedicineType(int medicineType) {
        this.medicineType = medicineType;
    }

    public String getMedicineTypeName() {
        return medicineTypeName;
    }

    public void setMedicineTypeName(String medicineTypeName) {
        this.medicineTypeName = medicineTypeName;
    }

    /**
     * Returns the held array itself.
     */
    public JSONArray getProofs() {
        return proofs;
    }

    /**
     * Keeps the given array without copying. Later puts on that array show up here.
     */
    public void setProofs(JSONArray proofs) {
        this.proofs = proofs;
    }

    /**
     * Null until set; an empty remark and a missing one are only told apart by the caller.
     */
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
