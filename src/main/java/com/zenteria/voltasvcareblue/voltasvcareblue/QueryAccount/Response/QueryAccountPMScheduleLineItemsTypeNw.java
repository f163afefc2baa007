/*
 * List wrapper that QueryAccountPMScheduleTypeAdapter fills through the varargs constructor, so
 * one item and an array both end up as a list.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.QueryAccount.Response;

import java.util.Arrays;
import java.util.List;

public class QueryAccountPMScheduleLineItemsTypeNw {
    List<QueryAccountUPBGPMScheduleLineItems> items;

    public QueryAccountPMScheduleLineItemsTypeNw(QueryAccountUPBGPMScheduleLineItems... params) {
        // Fixed-size view of the argument array: adding or removing elements throws.
        this.items = Arrays.asList(params);
    }

    public List<QueryAccountUPBGPMScheduleLineItems> getItems() {
        return items;
    }

    public void setItems(List<QueryAccountUPBGPMScheduleLineItems> items) {
        this.items = items;
    }
}
