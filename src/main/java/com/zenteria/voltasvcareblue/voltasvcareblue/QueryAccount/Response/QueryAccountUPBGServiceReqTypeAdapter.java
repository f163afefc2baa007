/*
 * Reads a field that may hold one service-request object or an array of them into a single wrapper
 * type, and writes that wrapper back as a bare array. Each element is bound through the private
 * Gson by the annotated keys of the request class.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.QueryAccount.Response;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class QueryAccountUPBGServiceReqTypeAdapter extends TypeAdapter<QueryAccountUPBGServiceReqTypeNw> {

    private Gson gson = new Gson();

    @Override
    public void write(JsonWriter out, QueryAccountUPBGServiceReqTypeNw value) throws IOException {

        // The value is converted reflectively to an object with an "items" list, and only that list
        // is written, as the array that read expects.
        JsonElement tree = gson.toJsonTree(value, QueryAccountUPBGServiceReqTypeNw.class);
        // A null value maps to JsonNull, which is not an object, so it passes through unchanged. A
        // wrapper whose list is null has no "items" key, and the check below writes null in that
        // case.
        JsonElement items = tree.isJsonObject() ? tree.getAsJsonObject().get("items") : tree;
        gson.toJson(items != null ? items : JsonNull.INSTANCE, out);
        Log.e("ServiceReqTypeNw",out.toString());
    }

    @Override
    public QueryAccountUPBGServiceReqTypeNw read(JsonReader in) throws IOException {
        QueryAccountUPBGServiceReqTypeNw QueryAccountUPBGServiceReqTypeNwINSTANCE;
        // peek does not consume the token, so it can be checked twice. [{..},{..}] yields two
        // items, {..} yields one, and a null token throws, so written nulls never read back.
        if(in.peek() == JsonToken.BEGIN_ARRAY)
        {
            QueryAccountUPBGServiceReqTypeNwINSTANCE = new QueryAccountUPBGServiceReqTypeNw(gson.fromJson(in, QueryAccountUPBGServiceRequestRestAPIBC[].class));
        }
        else if(in.peek() == JsonToken.BEGIN_OBJECT)
        {
            QueryAccountUPBGServiceReqTypeNwINSTANCE = new QueryAccountUPBGServiceReqTypeNw(gson.fromJson(in, QueryAccountUPBGServiceRequestRestAPIBC.class));
        }
        else
        {
            throw new JsonParseException("Unexpected token " + in.peek());
        }
        return QueryAccountUPBGServiceReqTypeNwINSTANCE;
    }
}
