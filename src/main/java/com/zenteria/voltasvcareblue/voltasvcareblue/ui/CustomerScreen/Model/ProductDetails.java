/*
 * Holds the descriptive fields of one installed asset under a customer account, as built by
 * QueryAccountRepo.getProductDetailsList. The purchase date is kept as the response's string and
 * is not parsed into a date type.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ui.CustomerScreen.Model;

public class ProductDetails {

    private String productCategory;
    private String productGroup;
    private String productCapacity;
    private String serialNumber;
    private String purchaseDate;
    private String purchasedFrom;
    private String assetNumber;
    private String id;
    private String location;
    private String productName;
    private String productPartNumber;

    /**
     * Takes six Strings and stores them unchecked, in the same order the repository reads them
     * from each asset record.
     */
    public ProductDetails(String productCategory, String productGroup, String productCapacity,
                          String serialNumber, String purchaseDate, String purchasedFrom) {
        this.productCategory = productCategory;
        this.productGroup = productGroup;
        this.productCapacity = productCapacity;
        this.serialNumber = serialNumber;
        this.purchaseDate = purchaseDate;
        this.purchasedFrom = purchasedFrom;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public String getProductCapacity() {
        return productCapacity;
    }

    public String getProductGroup() { return productGroup; }

    public String getPurchaseDate() { return purchaseDate; }

    public String getPurchasedFrom() { return purchasedFrom; }
}
