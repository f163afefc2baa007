package com.zenteria.voltasvcareblue.voltasvcareblue.QueryLOV.request;

import com.zenteria.voltasvcareblue.voltasvcareblue.ProductLOV.Request.LOVUPBGListOfValuesRestAPIBC;

/**
 * The list-of-values filter of the QueryLOV request: the same record as the product LOV request's.
 */
public class UPBGListOfValuesRestAPIBC extends LOVUPBGListOfValuesRestAPIBC {
}
