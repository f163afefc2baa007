/*
 * Stores attachment lists per key in private SharedPreferences, as a single JSON map under
 * KEYS.SAVE_ATTACHMENTS. Each write reads the whole map, changes one entry and writes the whole
 * map back with apply. A later read sees the change at once, while the disk write finishes in the
 * background.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.modules.sessionConfig;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenteria.voltasvcareblue.voltasvcareblue.modules.utils.KEYS;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.GenerateSR.AttachmentData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SessionConfig {
    private SharedPreferences sharedPreferences;
    private Gson gson;

    public SessionConfig(Context context) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(KEYS.SHARED_PREFERENCE, Context.MODE_PRIVATE);
        }
    }

    public void setListAttachments(String key, List<AttachmentData> attachmentData) {
        Map<String, List<AttachmentData>> dataMap = getAllListAttachments();
        // A second save under the same key replaces the earlier list rather than appending to it.
        dataMap.put(key, attachmentData);
        String map2json = getGSON().toJson(dataMap);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEYS.SAVE_ATTACHMENTS, map2json);
        editor.apply();
    }

    public Map<String, List<AttachmentData>> getAllListAttachments() {
        Map<String, List<AttachmentData>> dataMap = new HashMap<>();

        String mapJson = sharedPreferences.getString(KEYS.SAVE_ATTACHMENTS, null);

        // With nothing stored yet, callers get an empty, writable HashMap.
        if (mapJson == null)
            return dataMap;

        // The TypeToken keeps the generic type, so Gson rebuilds AttachmentData objects instead of
        // untyped maps.
        Type type = new TypeToken<Map<String, List<AttachmentData>>>() {
        }.getType();
        dataMap = getGSON().fromJson(mapJson, type);
        return dataMap;
    }

    public void removeListAttachments(String key) {
        Map<String, List<AttachmentData>> dataMap = getAllListAttachments();
        if (dataMap.containsKey(key)) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            dataMap.remove(key);
            // Removing the last entry drops the preference key, so the next read returns a fresh
            // empty map.
            if (dataMap.isEmpty())
                editor.remove(KEYS.SAVE_ATTACHMENTS);
            else
                editor.putString(KEYS.SAVE_ATTACHMENTS, getGSON().toJson(dataMap));
            editor.apply();
        }
    }

    /**
     * Creates one Gson on first use and shares it between reads and writes.
     */
    private Gson getGSON() {
        if (gson == null)
            gson = new Gson();
        return gson;
    }

}
