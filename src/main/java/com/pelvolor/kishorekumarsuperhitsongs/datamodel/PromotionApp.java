/*
 * Carries one promotion record as five String fields reached through getters and setters. No
 * constructor is declared, so the default one leaves every field null and each value must be set
 * before it is read. No method checks or transforms what is stored.
 */
package com.pelvolor.kishorekumarsuperhitsongs.datamodel;

public class PromotionApp {

    private String PackageID, PromotionPackageID, PromotionImage, PromotionName, ID;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getPackageID() {
        return PackageID;
    }

    public void setPackageID(String packageID) {
        PackageID = packageID;
    }

    public String getPromotionPackageID() {
        return PromotionPackageID;
    }

    public void setPromotionPackageID(String promotionPackageID) {
        PromotionPackageID = promotionPackageID;
    }

    public String getPromotionImage() {
        return PromotionImage;
    }

    public void setPromotionImage(String promotionImage) {
        PromotionImage = promotionImage;
    }

    public String getPromotionName() {
        return PromotionName;
    }

    public void setPromotionName(String promotionName) {
        PromotionName = promotionName;
    }
}
