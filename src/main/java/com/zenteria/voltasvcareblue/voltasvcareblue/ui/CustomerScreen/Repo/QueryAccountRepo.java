/*
 * Turns the shared query-account response into lists of customer-screen model objects. A single
 * lazily created instance reads the response object it captured when it was built. getAccountList
 * maps every account record in order, and the two index-taking methods map the installed assets or
 * the addresses of the account at that position. As a result, the index that selects an
 * AccountDetails in that list selects the same account's assets and addresses.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ui.CustomerScreen.Repo;

import com.zenteria.voltasvcareblue.voltasvcareblue.QueryAccount.Response.QueryAccountResponse;
import com.zenteria.voltasvcareblue.voltasvcareblue.QueryAccount.Response.QueryAccountUPBGAddressRestAPIBC;
import com.zenteria.voltasvcareblue.voltasvcareblue.QueryAccount.Response.QueryAccountUPBGInstalledAssetRestAPIBC;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.CustomerScreen.Model.AccountDetails;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.CustomerScreen.Model.AddressDetails;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.CustomerScreen.Model.ProductDetails;

import java.util.ArrayList;
import java.util.List;

public class QueryAccountRepo {

    /**
     * Assigned only in getQueryAccountRepo, so once created, the same instance and its captured
     * response reference are reused for every later call.
     */
    private static QueryAccountRepo queryAccountRepo;
    /**
     * Obtained once, when the repo is constructed. All three mapping methods read through this
     * reference, so they see whatever state that response object holds at the moment of the call.
     */
    QueryAccountResponse queryAccountResponse = QueryAccountResponse.getQueryAccountResponse();
    /**
     * Each of these public lists is replaced by a new list every time its getter runs, so a list
     * returned earlier is never cleared or refilled by a later call.
     */
    public List<ProductDetails> productDetailsList = new ArrayList<>();
    public List<AccountDetails> accountList = new ArrayList<>();
    public List<AddressDetails> addressDetailsList = new ArrayList<>();

    public static QueryAccountRepo getQueryAccountRepo() {
        if (queryAccountRepo == null) {
            queryAccountRepo = new QueryAccountRepo();
        }
        return queryAccountRepo;
    }

    /**
     * i must be a valid position in the account records. For example, with three records, i = 2
     * maps the installed assets of the third one. An account with no assets yields an empty list,
     * not null.
     */
    public List<ProductDetails> getProductDetailsList(int i){
        productDetailsList = new ArrayList<>();
        if (!queryAccountResponse.getSiebelMessage().getUPBGAccountRestAPIBC().get(i).getUPBGInstalledAssetRestAPIBC().isEmpty()) {
            for (QueryAccountUPBGInstalledAssetRestAPIBC assetRes : queryAccountResponse.getSiebelMessage().getUPBGAccountRestAPIBC().get(i).getUPBGInstalledAssetRestAPIBC()) {
                productDetailsList.add(new ProductDetails(assetRes.getProductCategory(), assetRes.getProductGroup(), assetRes.getProductCapacity(),
                        assetRes.getSerialNumber(), assetRes.getPurchaseDate(), assetRes.getPurchasedFrom()));
            }
        }
        return productDetailsList;
    }

    public List<AccountDetails> getAccountList(){
        accountList =  new ArrayList<>();
        // The loop index keeps results in the same order as the response records, so
        // accountList.get(i) and getProductDetailsList(i) describe the same account.
        for (int i =0;i<queryAccountResponse.getSiebelMessage().getUPBGAccountRestAPIBC().size();i++) {
            accountList.add(new AccountDetails(queryAccountResponse.getSiebelMessage().getUPBGAccountRestAPIBC().get(i).getAccountName(),
                    queryAccountResponse.getSiebelMessage().getUPBGAccountRestAPIBC().get(i).getRegisteredPhone(),
                    queryAccountResponse.getSiebelMessage().getUPBGAccountRestAPIBC().get(i).getAlternatePhone(),
                    queryAccountResponse.getSiebelMessage().getUPBGAccountRestAPIBC().get(i).getEmail(),
                    queryAccountResponse.getSiebelMessage().getUPBGAccountRestAPIBC().get(i).getAccountType(),
                    queryAccountResponse.getSiebelMessage().getUPBGAccountRestAPIBC().get(i).getSubType(),
                    queryAccountResponse.getSiebelMessage().getUPBGAccountRestAPIBC().get(i).getId(),
                    queryAccountResponse.getSiebelMessage().getUPBGAccountRestAPIBC().get(i).getKeyAccountName(),
                    queryAccountResponse.getSiebelMessage().getUPBGAccountRestAPIBC().get(i).getValidate_flag()));
        }
        return accountList;
    }

    /**
     * Works like getProductDetailsList but over the address records of account i. Only the ten
     * fields taken by the AddressDetails constructor are copied, and an account with no addresses
     * gives an empty list.
     */
    public List<AddressDetails> getAddressDetailsList(int i) {
        addressDetailsList = new ArrayList<>();
        if (!queryAccountResponse.getSiebelMessage().getUPBGAccountRestAPIBC().get(i).getUPBGAddressRestAPIBC().isEmpty()) {
            for (QueryAccountUPBGAddressRestAPIBC addressRes : queryAccountResponse.getSiebelMessage().getUPBGAccountRestAPIBC().get(i).getUPBGAddressRestAPIBC()) {
                addressDetailsList.add(new AddressDetails(addressRes.getMetroArea(), addressRes.getStreetAddress(), addressRes.getStreetAddress3(),
                        addressRes.getStreetAddress2(), addressRes.getDistrict(), addressRes.getCity(), addressRes.getState(), addressRes.getCountry(),
                        addressRes.getPostalCode(), addressRes.getId()));
            }
        }
        return addressDetailsList;
    }
}
