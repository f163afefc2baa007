/*
 * Holds one customer account's contact and classification strings, built by
 * QueryAccountRepo.getAccountList from one account record of the query response; only id,
 * keyAccountName and validate_flag can be changed after construction.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ui.CustomerScreen.Model;

public class AccountDetails {

    private String primaryKeyAccountId;
    private String account_name;
    private String registeredPhone;
    private String alternatePhone;
    private String email;
    private String accountType;
    private String subType;
    private String id;
    private String keyAccountName;
    private String validate_flag;

    /**
     * Arguments are stored as given with no checks, so any of them may be null. The order is name,
     * registered phone, alternate phone, email, type, subtype, id, key account name and validate
     * flag, which matches the order getAccountList reads them. All nine are Strings, so swapping
     * two of them here or at the call site would compile silently.
     */
    public AccountDetails(String account_name, String registeredPhone, String alternatePhone, String email, String accountType, String subType, String id,
                          String keyAccountName, String validate_flag) {
        this.account_name = account_name;
        this.registeredPhone = registeredPhone;
        this.alternatePhone = alternatePhone;
        this.email = email;
        this.accountType = accountType;
        this.subType = subType;
        this.id = id;
        this.keyAccountName = keyAccountName;
        this.validate_flag = validate_flag;
    }

    public String getAccount_name() {
        return account_name;
    }

    public String getRegisteredPhone() {
        return registeredPhone;
    }

    public String getAlternatePhone() {
        return alternatePhone;
    }

    public String getSubType() {
        return subType;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getEmail() {
        return email;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKeyAccountName() { return keyAccountName; }

    public void setKeyAccountName(String keyAccountName) { this.keyAccountName = keyAccountName; }

    /**
     * Returned as the raw string from the response; it is not turned into a boolean here.
     */
    public String getValidate_flag() {
        return validate_flag;
    }

    public void setValidate_flag(String validate_flag) {
        this.validate_flag = validate_flag;
    }
}
