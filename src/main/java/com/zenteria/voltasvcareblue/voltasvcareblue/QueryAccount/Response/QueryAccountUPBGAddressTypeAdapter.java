/*
 * Reads a response field that may arrive as one address object or as an array of them into the
 * same wrapper, and writes the wrapper back as a bare array. Both directions go through the
 * private Gson, which maps each element by its annotated keys.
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

public class QueryAccountUPBGAddressTypeAdapter extends TypeAdapter<QueryAccountUPBGAddressTypeNw> {

    private Gson gson = new Gson();

    @Override
    public void write(JsonWriter out, QueryAccountUPBGAddressTypeNw value) throws IOException {
        // This Gson has no adapter for the wrapper, so the value is turned reflectively into an
        // object holding an "items" list. Only that list is written, as the array shape that read
        // accepts.
        JsonElement tree = gson.toJsonTree(value, QueryAccountUPBGAddressTypeNw.class);
        // A null value becomes JsonNull and is written as null. A wrapper whose list is null
        // becomes {}, because Gson drops null fields, and {} reads back as one element with no
        // fields set.
        if (tree.isJsonObject() && tree.getAsJsonObject().has("items")) {
            tree = tree.getAsJsonObject().get("items");
        }
        gson.toJson(tree, out);
        Log.e("UPBGAddressTypeNw",out.toString());
    }

    @Override
    public QueryAccountUPBGAddressTypeNw read(JsonReader in) throws IOException {
        QueryAccountUPBGAddressTypeNw QueryAccountUPBGAddressTypeNwINSTANCE;
        // peek does not consume the token, so it can be checked again below. For example,
        // [{..},{..}] gives two items, {..} gives one, and null or a string throws.
        if(in.peek() == JsonToken.BEGIN_ARRAY)
        {
            QueryAccountUPBGAddressTypeNwINSTANCE = new QueryAccountUPBGAddressTypeNw(gson.fromJson(in, QueryAccountUPBGAddressRestAPIBC[].class));
        }
        else if(in.peek() == JsonToken.BEGIN_OBJECT)
        {
            QueryAccountUPBGAddressTypeNwINSTANCE = new QueryAccountUPBGAddressTypeNw(gson.fromJson(in, QueryAccountUPBGAddressRestAPIBC.class));
        }
        else
        {
            throw new JsonParseException("Unexpected token " + in.peek());
        }
        return QueryAccountUPBGAddressTypeNwINSTANCE;
    }
}
