package com.zenteria.voltasvcareblue.voltasvcareblue.ui.ChooseCustomerOrSelf.Models;

/**
 * One stock product of the dealer, as listed by ProductDetailsDisplayActivity. The install date
 * is not given by the callers' constructor, so it stays null.
 */
public class QueryProduct {

    private String type;
    private String serialNumber;
    private String group;
    private String capacity;
    private String installDate;

    public QueryProduct(String type, String serialNumber, String group, String capacity) {
        this.type = type;
        this.serialNumber = serialNumber;
        this.group = group;
        this.capacity = capacity;
    }

    public String getType() {
        return type;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getGroup() {
        return group;
    }

    public String getCapacity() {
        return capacity;
    }

    public String getInstallDate() {
        return installDate;
    }
}
