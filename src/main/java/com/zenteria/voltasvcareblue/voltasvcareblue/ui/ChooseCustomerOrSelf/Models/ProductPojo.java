package com.zenteria.voltasvcareblue.voltasvcareblue.ui.ChooseCustomerOrSelf.Models;

/**
 * One list-of-values entry kept by ProductRepo. For product lists, value is the entry and parent
 * the value it belongs to (category, group); the filtered lists keep only the value.
 */
public class ProductPojo {

    private String description;
    private String type;
    private String parent;
    private String classCode;
    private String language;
    private String active;
    private String name;
    private String value;
    private String high;
    private String languageName;
    private String subType;

    public ProductPojo(String description, String type, String parent, String classCode, String language, String active,
                       String name, String value, String high, String languageName, String subType) {
        this.description = description;
        this.type = type;
        this.parent = parent;
        this.classCode = classCode;
        this.language = language;
        this.active = active;
        this.name = name;
        this.value = value;
        this.high = high;
        this.languageName = languageName;
        this.subType = subType;
    }

    public ProductPojo(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public String getParent() {
        return parent;
    }
}
