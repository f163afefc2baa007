package com.zenteria.voltasvcareblue.voltasvcareblue.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenteria.voltasvcareblue.voltasvcareblue.VisitModel.TechnicianDetails;
import com.zenteria.voltasvcareblue.voltasvcareblue.VisitModel.VisitModel;
import com.zenteria.voltasvcareblue.voltasvcareblue.modules.utils.KEYS;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * JSON list parsing, technician lookup and the appointment value of the visit screens.
 */
public class Utils {

    /** Server date-time form of visit dates, e.g. "03/25/2024 14:30:00". */
    public static final String SERVER_DATE_TIME = "MM/dd/yyyy HH:mm:ss";

    /** Parses a JSON array of technician records. */
    public static List<TechnicianDetails> getList(String jsonArray) {
        return getList(jsonArray, KEYS.TECH_LIST);
    }

    /**
     * Parses a JSON array by tag: KEYS.VISIT_LIST gives VisitModels, KEYS.TECH_LIST gives
     * TechnicianDetails, any other tag gives null.
     */
    public static <T> List<T> getList(String jsonArray, String tag) {
        Type type;
        if (KEYS.VISIT_LIST.equals(tag)) {
            type = new TypeToken<List<VisitModel>>() {}.getType();
        } else if (KEYS.TECH_LIST.equals(tag)) {
            type = new TypeToken<List<TechnicianDetails>>() {}.getType();
        } else {
            return null;
        }
        return new Gson().fromJson(jsonArray, type);
    }

    /**
     * Joins the picked date (UtilsFunctions.DATE) and time (UtilsFunctions.TIME) into the server
     * form. Text that does not parse is returned joined as it is.
     */
    public static String getAppointment(String date, String time) {
        try {
            return new SimpleDateFormat(SERVER_DATE_TIME, Locale.US).format(new SimpleDateFormat(
                    UtilsFunctions.DATE + " " + UtilsFunctions.TIME, Locale.US).parse(date + " " + time));
        } catch (ParseException e) {
            return date + " " + time;
        }
    }

    /** The first technician whose name equals the given one, or null. */
    public static TechnicianDetails searchTechnician(String name, List<TechnicianDetails> list) {
        for (TechnicianDetails technician : list) {
            if (name.equals(technician.getName())) {
                return technician;
            }
        }
        return null;
    }
}
