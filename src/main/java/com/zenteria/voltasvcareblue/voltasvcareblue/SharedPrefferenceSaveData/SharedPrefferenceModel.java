/*
 * Wraps one injected SharedPreferences store with typed getters and setters for login, division,
 * dealer, account, service-request and auth values. Every getter reads a fixed key and falls back
 * to an empty string, or to false for srListLoad, when the key is absent. Some setters write to a
 * fixed key, while others take the key from the caller, so a value comes back through its getter
 * only when the caller passes the key that getter reads. clearData resets all these keys, plus
 * divisionId, to empty or false.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.SharedPrefferenceSaveData;

import android.content.SharedPreferences;

import javax.inject.Inject;

public class SharedPrefferenceModel {

    /**
     * All reads and writes of this model go through this one store, which the constructor
     * receives.
     */
    private SharedPreferences mSharedPreferences;

    /**
     * Marked for injection so the factory can build this model from a provided SharedPreferences.
     */
    @Inject
    public SharedPrefferenceModel(SharedPreferences mSharedPreferences) {
        this.mSharedPreferences = mSharedPreferences;
    }

    /**
     * Writes under the caller's key, but getLoginName reads only "loginName", so pass that key for
     * the value to round-trip. apply() updates the in-memory store at once and writes to disk in
     * the background.
     */
    public void setLoginName(String key, String data){
        mSharedPreferences.edit().putString(key,data).apply();
    }
    public String getLoginName(){
        return (mSharedPreferences.getString("loginName",""));
    }

    public void setPassword(String key,String data){
        mSharedPreferences.edit().putString(key,data).apply();
    }
    /**
     * Reads the value stored under "securityAnswer", so setPassword must be called with that key
     * for this getter to return it.
     */
    public String getPassword(){
        return (mSharedPreferences.getString("securityAnswer",""));
    }

    public void setDivision(String key,String data){
        mSharedPreferences.edit().putString(key,data).apply();
    }
    /**
     * Reads "Division"; SplashScreen compares it with SSD and Sales, ignoring case, to choose the
     * next screen.
     */
    public String getDivision(){
        return (mSharedPreferences.getString("Division",""));
    }

    public void setLastname(String key,String data){
        mSharedPreferences.edit().putString(key,data).apply();
    }
    public String getLastname(){
        return (mSharedPreferences.getString("lastName",""));
    }

    public void setFirstName(String key,String data){
        mSharedPreferences.edit().putString(key,data).apply();
    }
    public String getFirstName(){
        return (mSharedPreferences.getString("firstName",""));
    }

    /**
     * Uses the fixed key "username"; when the value is non-empty, SplashScreen runs a server check
     * at startup instead of the timed route.
     */
    public void setEnteredUserName(String data){
        mSharedPreferences.edit().putString("username",data).apply();
    }
    public String getEnteredUserName(){
        return (mSharedPreferences.getString("username",""));
    }

    /**
     * Kept under "password"; SplashScreen passes it, together with the saved username, to the
     * server connection.
     */
    public void setEnteredPassword(String data){
        mSharedPreferences.edit().putString("password",data).apply();
    }
    public String getEnteredPassword(){
        return (mSharedPreferences.getString("password",""));
    }

    /**
     * Returns false until a true value has been stored.
     */
    public Boolean getSrListLoad(){
        return (mSharedPreferences.getBoolean("srListLoad",false));
    }

    public void setSrListLoad(Boolean data){
        mSharedPreferences.edit().putBoolean("srListLoad",data).apply();
    }


    public String getDealerCode(){
        return (mSharedPreferences.getString("dealerCode",""));
    }

    public void setDealerCode(String data){
        mSharedPreferences.edit().putString("dealerCode",data).apply();
    }

    public void setDivisionCode(String data){
        mSharedPreferences.edit().putString("division_code",data).apply();
    }

    public String getDivisionCode(){
        return (mSharedPreferences.getString("division_code",""));

    }

    public String getAccountId(){
        return (mSharedPreferences.getString("account_id",""));
    }

    /**
     * getAccountId reads "account_id", so callers must pass that key here.
     */
    public void setAccountId(String key,String data){
        mSharedPreferences.edit().putString(key,data).apply();
    }

    public String getAddressId(){
        return (mSharedPreferences.getString("address_id",""));
    }

    /**
     * getAddressId reads "address_id", so callers must pass that key here.
     */
    public void setAddressId(String key,String data){
        mSharedPreferences.edit().putString(key,data).apply();
    }

    /**
     * getSR reads "sr_no", so callers must pass that key here.
     */
    public void setSR(String key, String data){
        mSharedPreferences.edit().putString(key,data).apply();
    }

    public String getSR(){
        return (mSharedPreferences.getString("sr_no",""));
    }

    /**
     * getImageList reads "imageList", so callers must pass that key here.
     */
    public void setImageList(String key,String data){
        mSharedPreferences.edit().putString(key,data).apply();
    }
    public String getImageList(){
        return (mSharedPreferences.getString("imageList",""));
    }

    public String getAuth(){
        return (mSharedPreferences.getString("auth_token",""));
    }

    /**
     * Uses the fixed key "auth_token", the same key that getAuth reads.
     */
    public void setAuth(String data){
        mSharedPreferences.edit().putString("auth_token",data).apply();
    }

    /**
     * Resets each key by writing an empty string, or false for srListLoad, instead of removing it,
     * so every getter afterwards returns the same value as when nothing was stored. Each key goes
     * through its own edit and apply, so the resets are separate writes and not one batch.
     */
    public void clearData(){
        mSharedPreferences.edit().putString("Division","").apply();
        mSharedPreferences.edit().putString("divisionId","").apply();
        mSharedPreferences.edit().putString("division_code","").apply();
        mSharedPreferences.edit().putString("firstName","").apply();
        mSharedPreferences.edit().putString("lastName","").apply();
        mSharedPreferences.edit().putString("securityAnswer","").apply();
        mSharedPreferences.edit().putString("loginName","").apply();
        mSharedPreferences.edit().putString("password","").apply();
        mSharedPreferences.edit().putString("username","").apply();
        mSharedPreferences.edit().putString("dealerCode","").apply();
        mSharedPreferences.edit().putBoolean("srListLoad",false).apply();
        mSharedPreferences.edit().putString("account_id","").apply();
        mSharedPreferences.edit().putString("sr_no","").apply();
        mSharedPreferences.edit().putString("imageList","").apply();
        mSharedPreferences.edit().putString("address_id","").apply();
        mSharedPreferences.edit().putString("auth_token","").apply();
    }
}
