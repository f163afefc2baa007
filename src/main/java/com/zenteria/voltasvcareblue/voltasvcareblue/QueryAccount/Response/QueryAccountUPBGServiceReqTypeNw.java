/*
 * Holds the service-request elements as a list. Passing an array to the varargs constructor backs
 * the list with that array, while one element gives a one-item list; Arrays.asList makes it
 * fixed-size either way.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.QueryAccount.Response;

import java.util.Arrays;
import java.util.List;

public class QueryAccountUPBGServiceReqTypeNw {


    List<QueryAccountUPBGServiceRequestRestAPIBC> items;

    public QueryAccountUPBGServiceReqTypeNw(QueryAccountUPBGServiceRequestRestAPIBC... items)
    {
        this.items = Arrays.asList(items);
    }

    public List<QueryAccountUPBGServiceRequestRestAPIBC> getItems() {
        return items;
    }

    public void setItems(List<QueryAccountUPBGServiceRequestRestAPIBC> items) {
        this.items = items;
    }
}
