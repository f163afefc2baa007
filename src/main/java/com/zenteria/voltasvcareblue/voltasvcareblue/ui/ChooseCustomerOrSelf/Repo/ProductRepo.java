/*
 * Holds product list-of-values data and asset records read from two response objects, and slices
 * them into the lists that cascading product pickers show. A caller runs populateList once per
 * mode while the list-of-values response holds that mode's data. Each call appends to one of four
 * base lists: category, group, capacity or technical complaint. Groups and capacities are then
 * narrowed by parent value through the filtered getters, which build a fresh list on each call.
 * getProductList separately turns the asset query response into QueryProduct rows. One shared
 * instance comes from getProductRepo, so the lists persist between callers until the clear methods
 * empty them.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ui.ChooseCustomerOrSelf.Repo;

import android.util.Log;

import com.zenteria.voltasvcareblue.voltasvcareblue.ProductLOV.Response.LOVProductResponse;
import com.zenteria.voltasvcareblue.voltasvcareblue.ProductLOV.Response.LOVResponseUPBGListOfValuesRestAPIBC;
import com.zenteria.voltasvcareblue.voltasvcareblue.QueryAsset.Response.AssetMgmtAssetNewResponse;
import com.zenteria.voltasvcareblue.voltasvcareblue.QueryAsset.Response.QueryAssetResponse;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.ChooseCustomerOrSelf.Models.ProductPojo;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.ChooseCustomerOrSelf.Models.QueryProduct;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ProductRepo {

        /**
         * Both response objects are fetched once, when the repository is built. Later reads go
         * through these references, so each method sees whatever those objects hold at the moment
         * it runs.
         */
        LOVProductResponse response = LOVProductResponse.getLovProductResponse();
        QueryAssetResponse queryResponse = QueryAssetResponse.getQueryAssetResponse();
        /**
         * Shared instance, created on the first getProductRepo call and reused after that.
         */
        private static ProductRepo productRepo;

        public List<ProductPojo> productCategoryList;
        /**
         * Null until getFilteredGroupList runs; the same holds for the capacity list below.
         */
        public List<ProductPojo> filteredProductGroupList;
        public List<ProductPojo> filteredProductCapacityList;
        /**
         * Null until getProductList runs.
         */
        public List<QueryProduct> productList;
        public String key;
        public List<ProductPojo> productGroupList;
        public List<ProductPojo> productCapacityList;
        public List<ProductPojo> productComplaintList;

        /**
         * Only the base lists and key are set here, so the filtered lists and productList start
         * out null.
         */
        public ProductRepo() {
                productCategoryList = new ArrayList<>();
                key = "";
                productGroupList = new ArrayList<>();
                productCapacityList = new ArrayList<>();
                productComplaintList = new ArrayList<>();
        }

        public static ProductRepo getProductRepo() {
                if (productRepo == null) {
                        productRepo = new ProductRepo();
                }
                return productRepo;
        }

        /**
         * The mode picks the target list, ignoring case: "Type" fills categories, "Category" fills
         * groups, "Capacity" fills capacities, and any other value fills complaints, but only with
         * entries whose parent is "Technical". Entries are appended, so running the same mode
         * twice without clearList adds every entry twice. For example, parents "Technical",
         * "Sales" and "technical" under mode "Complaint" add two entries.
         */
        public void populateList(String mode) {

                List<LOVResponseUPBGListOfValuesRestAPIBC> list =
                        response.getSiebelMessage().getUPBGListOfValuesRestAPIBC();
                // A null or empty response list leaves every list unchanged.
                if (list != null && !list.isEmpty()) {
                        for (int i = 0; i < list.size(); i++) {
                                if(mode.equalsIgnoreCase("Type")) {
                                        productCategoryList.add(new ProductPojo(list.get(i).getDescription(), list.get(i).getType(),
                                                list.get(i).getParent(),
                                                list.get(i).getClassCode(), list.get(i).getLanguage(),
                                                list.get(i).getActive(), list.get(i).getName(), list.get(i).getValue(),
                                                list.get(i).getHigh(), list.get(i).getLanguageName(),
                                                list.get(i).getSubType()));
                                }

                                else if(mode.equalsIgnoreCase("Category")){
                                        productGroupList.add(new ProductPojo(list.get(i).getDescription(), list.get(i).getType(),
                                                list.get(i).getParent(),
                                                list.get(i).getClassCode(), list.get(i).getLanguage(),
                                                list.get(i).getActive(), list.get(i).getName(), list.get(i).getValue(),
                                                list.get(i).getHigh(), list.get(i).getLanguageName(),
                                                list.get(i).getSubType()));
                                }

                                else if(mode.equalsIgnoreCase("Capacity")){
                                        productCapacityList.add(new ProductPojo(list.get(i).getDescription(), list.get(i).getType(),
                                                list.get(i).getParent(),
                                                list.get(i).getClassCode(), list.get(i).getLanguage(),
                                                list.get(i).getActive(), list.get(i).getName(), list.get(i).getValue(),
                                                list.get(i).getHigh(), list.get(i).getLanguageName(),
                                                list.get(i).getSubType()));
                                }
                                else{
                                       if(list.get(i).getParent().equalsIgnoreCase("Technical"))
                                        productComplaintList.add(new ProductPojo(list.get(i).getDescription(), list.get(i).getType(),
                                                list.get(i).getParent(),
                                                list.get(i).getClassCode(), list.get(i).getLanguage(),
                                                list.get(i).getActive(), list.get(i).getName(), list.get(i).getValue(),
                                                list.get(i).getHigh(), list.get(i).getLanguageName(),
                                                list.get(i).getSubType()));
                                }
                        }
                }

        }


        public List<ProductPojo> getCategoryList() {
                return productCategoryList;
        }


        /**
         * Keeps only the groups whose parent matches selectedValue, ignoring case, so parent "AC"
         * matches "ac". Each call replaces the field with a new list, so a list returned earlier
         * is not changed.
         */
        public List<ProductPojo> getFilteredGroupList(String selectedValue){
               filteredProductGroupList = new ArrayList<>();
                for(int i=0;i<productGroupList.size();i++){
                        if(productGroupList.get(i).getParent().equalsIgnoreCase(selectedValue)){
                                // The copy carries only the value, not the other fields of the
                                // source entry.
                                filteredProductGroupList.add(new ProductPojo(productGroupList.get(i).getValue()));
                        }
                }
                Log.e("filteredGroupSize: ", String.valueOf(filteredProductGroupList.size()));
               return filteredProductGroupList;
        }

        /**
         * Works like getFilteredGroupList, but on the capacity entries.
         */
        public List<ProductPojo> getFilteredCapacityList(String selectedValue){
                filteredProductCapacityList = new ArrayList<>();
                for(int i=0;i<productCapacityList.size();i++){
                        if(productCapacityList.get(i).getParent().equalsIgnoreCase(selectedValue)){
                                filteredProductCapacityList.add(new ProductPojo(productCapacityList.get(i).getValue()));
                        }
                }
                Log.e("filteredCapacitySize: ", String.valueOf(filteredProductCapacityList.size()));
                return filteredProductCapacityList;
        }

        /**
         * Empties the base lists in place, so lists that callers already hold from getCategoryList
         * also become empty. The filtered lists and productList are left as they are.
         */
        public void clearList(){
               productCategoryList.clear();
               productGroupList.clear();
               productCapacityList.clear();
               productComplaintList.clear();
        }

        /**
         * Both filter getters must have run first, because these fields start out null.
         */
        public void clearFilteredList(){
                filteredProductCapacityList.clear();
                filteredProductGroupList.clear();
        }

        /**
         * Rebuilt from the asset records on every call, with one QueryProduct of type, serial
         * number, group and capacity per record.
         */
        public List<QueryProduct> getProductList(){
                productList = new ArrayList<>();
                if(!queryResponse.getSiebelMessage().getAssetMgmtAssetNew().isEmpty()){
                        for(AssetMgmtAssetNewResponse response : queryResponse.getSiebelMessage().getAssetMgmtAssetNew()){
                                productList.add(new QueryProduct(response.getType(), response.getSerialNumber(), response.getGroup(),
                                        response.getCapacity()));
                        }
                }

              return productList;
        }

        /**
         * getProductList must have run first, because productList starts out null.
         */
        public void clearQueryProductList(){
                productList.clear();
        }

        /**
         * Parses "MM/dd/yyyy HH:mm:ss" text in the device's default time zone and returns epoch
         * milliseconds.
         */
        private Long getTimeInMs(String date){
                SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                Date date1 = null;
                try {
                        date1 = format.parse(date);
                } catch (ParseException e) {
                        e.printStackTrace();
                }
                return date1.getTime();
        }
}
