package com.zenteria.voltasvcareblue.voltasvcareblue.QueryLOV.response;

import com.zenteria.voltasvcareblue.voltasvcareblue.ProductLOV.Response.LOVResponseUPBGListOfValuesRestAPIBC;

/**
 * One list-of-values record of the QueryLOV reply: the same record as the product LOV reply's.
 */
public class UPBGListOfValuesRestAPIBCResponse extends LOVResponseUPBGListOfValuesRestAPIBC {
}
