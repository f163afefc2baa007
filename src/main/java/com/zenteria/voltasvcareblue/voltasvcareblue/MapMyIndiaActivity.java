package com.zenteria.voltasvcareblue.voltasvcareblue;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenteria.voltasvcareblue.voltasvcareblue.MyHttpClass.MyHttpGetTechnicianLatLong;
import com.zenteria.voltasvcareblue.voltasvcareblue.utils.restapi.Constant;
import com.zenteria.voltasvcareblue.voltasvcareblue.utils.restapi.Urls;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the last known location of the technician given by the extra "tech_id", fetched from
 * Urls.LAST_LOCATION_URL + tech_id. The map SDK is not part of the build, so the location is shown
 * as text: latitude and longitude when the reply carries "latitude" and "longitude", else the reply
 * as it came.
 */
public class MapMyIndiaActivity extends AppCompatActivity implements MyHttpGetTechnicianLatLong.AsyncResponse {

    private TextView locationTextView;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_my_india);
        TextView techIdTextView = findViewById(R.id.techIdTextView);
        locationTextView = findViewById(R.id.locationTextView);
        progressBar = findViewById(R.id.progress_bar);

        // Proceed with only the header row picked starts this screen without a tech_id.
        String techId = getIntent().getStringExtra("tech_id");
        if (techId == null) {
            locationTextView.setText("No technician selected");
        } else if (!Constant.checkInternetConnection(this)) {
            techIdTextView.setText("Technician ID: " + techId);
            locationTextView.setText(getResources().getString(R.string.checkInternet));
        } else {
            techIdTextView.setText("Technician ID: " + techId);
            progressBar.setVisibility(View.VISIBLE);
            new MyHttpGetTechnicianLatLong(this).execute(Urls.LAST_LOCATION_URL + techId);
        }
    }

    @Override
    public void processFinishQuerySR(String status, String response) {
        progressBar.setVisibility(View.GONE);
        if (!status.equalsIgnoreCase("success")) {
            locationTextView.setText(status);
        } else if (response.isEmpty()) {
            locationTextView.setText("No location found");
        } else {
            locationTextView.setText(locationText(response));
        }
    }

    private static String locationText(String response) {
        try {
            JSONObject location = new JSONObject(response);
            if (location.has("latitude") && location.has("longitude")) {
                return "Latitude: " + location.get("latitude") + "\nLongitude: " + location.get("longitude");
            }
        } catch (JSONException e) {
            // not JSON: shown as it came
        }
        return response;
    }
}
