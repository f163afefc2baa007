/*
 * Wraps the installed-asset elements in a list. The varargs constructor turns one element or a
 * whole array into a fixed-size list, so add and remove throw UnsupportedOperationException until
 * setItems replaces it.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.QueryAccount.Response;

import java.util.Arrays;
import java.util.List;

public class QueryAccountUPBGInstalledAssetsTypeNw {

    List<QueryAccountUPBGInstalledAssetRestAPIBC> items;

    public QueryAccountUPBGInstalledAssetsTypeNw(QueryAccountUPBGInstalledAssetRestAPIBC... items)
    {
        this.items = Arrays.asList(items);
    }

    public List<QueryAccountUPBGInstalledAssetRestAPIBC> getItems() {
        return items;
    }

    public void setItems(List<QueryAccountUPBGInstalledAssetRestAPIBC> items) {
        this.items = items;
    }
}
