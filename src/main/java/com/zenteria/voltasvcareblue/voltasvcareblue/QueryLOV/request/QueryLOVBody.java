/*
 * Second level of the list-of-values request: holds the QueryLOVSiebelMessage that Gson writes
 * under "SiebelMessage", and is itself placed under QueryLOVRequest's "body".
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.QueryLOV.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QueryLOVBody {
@SerializedName("SiebelMessage")
@Expose
private QueryLOVSiebelMessage siebelMessage;

public QueryLOVBody(QueryLOVSiebelMessage siebelMessage) {
        this.siebelMessage = siebelMessage;
        }

public QueryLOVSiebelMessage getSiebelMessage() {
        return siebelMessage;
        }

public void setSiebelMessage(QueryLOVSiebelMessage siebelMessage) {
        this.siebelMessage = siebelMessage;
        }

}
