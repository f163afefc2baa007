/*
 * Wraps the address elements in a list, whether read from one object or from an array. The varargs
 * constructor covers both cases, and Arrays.asList makes the list fixed-size.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.QueryAccount.Response;

import java.util.Arrays;
import java.util.List;

public class QueryAccountUPBGAddressTypeNw {

    List<QueryAccountUPBGAddressRestAPIBC> items;

    public QueryAccountUPBGAddressTypeNw(QueryAccountUPBGAddressRestAPIBC... items)
    {
        this.items = Arrays.asList(items);
    }

    public List<QueryAccountUPBGAddressRestAPIBC> getItems() {
        return items;
    }

    public void setItems(List<QueryAccountUPBGAddressRestAPIBC> items) {
        this.items = items;
    }
}
