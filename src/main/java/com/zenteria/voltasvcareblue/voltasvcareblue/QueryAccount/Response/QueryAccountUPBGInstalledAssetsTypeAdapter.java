/*
 * Reads a field that may arrive as one installed-asset object or as an array of them into the same
 * wrapper. read picks the branch from the next token and hands it to the private Gson. write emits
 * only the wrapper's list, so written output reads back through the array branch.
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

public class QueryAccountUPBGInstalledAssetsTypeAdapter extends TypeAdapter<QueryAccountUPBGInstalledAssetsTypeNw> {

    private Gson gson = new Gson();

    @Override
    public void write(JsonWriter out, QueryAccountUPBGInstalledAssetsTypeNw value) throws IOException {
        // The value is mapped reflectively to an object with an "items" list, and only that list
        // is written, as the bare array shape that read accepts.
        if (value == null) {
            // JSON null written here cannot be read back: read accepts only an array or an object
            // and throws on the NULL token.
            out.nullValue();
            return;
        }
        // A non-null wrapper always maps to a JSON object under reflection, so getAsJsonObject
        // cannot fail here. A list set to null leaves "items" absent, and get then returns null.
        JsonElement items = gson.toJsonTree(value, QueryAccountUPBGInstalledAssetsTypeNw.class).getAsJsonObject().get("items");
        gson.toJson(items, out);
        Log.e("InstalledAssetsTypeNw",out.toString());
    }

    @Override
    public QueryAccountUPBGInstalledAssetsTypeNw read(JsonReader in) throws IOException {
        QueryAccountUPBGInstalledAssetsTypeNw QueryAccountUPBGInstalledAssetsTypeNwINSTANCE;
        // peek leaves the token in place, so Gson still parses the whole value. Three array
        // members give a three-item list, one object gives a one-item list, and anything else
        // throws.
        if(in.peek() == JsonToken.BEGIN_ARRAY)
        {
            QueryAccountUPBGInstalledAssetsTypeNwINSTANCE = new QueryAccountUPBGInstalledAssetsTypeNw(gson.fromJson(in, QueryAccountUPBGInstalledAssetRestAPIBC[].class));
        }
        else if(in.peek() == JsonToken.BEGIN_OBJECT)
        {
            QueryAccountUPBGInstalledAssetsTypeNwINSTANCE = new QueryAccountUPBGInstalledAssetsTypeNw(gson.fromJson(in, QueryAccountUPBGInstalledAssetRestAPIBC.class));
        }
        else
        {
            throw new JsonParseException("Unexpected token " + in.peek());
        }
        return QueryAccountUPBGInstalledAssetsTypeNwINSTANCE;
    }
}
