/*
 * Gson adapter letting a schedule value be either one line-item object or an array of them; read
 * always wraps the items in a QueryAccountPMScheduleLineItemsTypeNw.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.QueryAccount.Response;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class QueryAccountPMScheduleTypeAdapter extends TypeAdapter <QueryAccountPMScheduleLineItemsTypeNw> {
    /**
     * Plain Gson without this adapter, so item parsing cannot loop back here or use the outer
     * Gson's settings.
     */
    private Gson gson=new Gson();
    @Override
    public void write(JsonWriter out, QueryAccountPMScheduleLineItemsTypeNw value) throws IOException {
        // Reflection gives {"items":[...]}; only the bare array is written, the shape that read
        // accepts.
        JsonElement tree = gson.toJsonTree(value, QueryAccountPMScheduleLineItemsTypeNw.class);
        gson.toJson(tree.isJsonObject() ? tree.getAsJsonObject().get("items") : tree, out);
        Log.e("PMScheduleTypeNw",out.toString());
    }

    // Accepts either a single line item object or an array of line items
    @Override
    public QueryAccountPMScheduleLineItemsTypeNw read(JsonReader in) throws IOException {
        QueryAccountPMScheduleLineItemsTypeNw typeNw = null;
        // peek does not consume the token, so the branch is chosen before Gson reads the value.
        if(in.peek()== JsonToken.BEGIN_ARRAY){
            QueryAccountUPBGPMScheduleLineItems[] lineItems=gson.fromJson(in,QueryAccountUPBGPMScheduleLineItems[].class);
            typeNw=new QueryAccountPMScheduleLineItemsTypeNw(lineItems);
        }
        else if(in.peek()==JsonToken.BEGIN_OBJECT){
            // One object gives a list of size 1; an array of 3 gives size 3, and [] gives an empty
            // list.
            QueryAccountUPBGPMScheduleLineItems lineItems= gson.fromJson(in,QueryAccountUPBGPMScheduleLineItems.class);
            typeNw=new QueryAccountPMScheduleLineItemsTypeNw(lineItems);
        }else{
            // Any other token, JSON null included, ends here with JsonParseException.
            throw  new JsonParseException("Unexpected token "+in.peek());
        }
        return typeNw;
    }
}
