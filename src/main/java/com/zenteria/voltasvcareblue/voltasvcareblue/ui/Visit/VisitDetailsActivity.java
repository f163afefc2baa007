/*
 * Shows one visit received through the intent, loads the franchisee's active technicians, and lets
 * the user pick a technician, an optional helper and an appointment date and time before posting
 * the update. onCreate binds views, reads the intent model, fills the fields and then requests the
 * technician list. Both network calls report to one callback, onSuccess, which routes each
 * response by the tag its request was created with. Spinner choices set selectedTechnicianID and
 * selectedHelperID, which the update body sends along with the appointment built from the two edit
 * fields. After a successful update the screen closes with RESULT_OK so the caller can reload.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ui.Visit;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenteria.voltasvcareblue.voltasvcareblue.MyHttpClass.MyHttpCall;
import com.zenteria.voltasvcareblue.voltasvcareblue.R;
import com.zenteria.voltasvcareblue.voltasvcareblue.VisitModel.TechnicianDetails;
import com.zenteria.voltasvcareblue.voltasvcareblue.VisitModel.VisitModel;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Base.BaseActivity;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.CustomUI.CustomEditText;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.CustomUI.CustomSpinner;
import com.zenteria.voltasvcareblue.voltasvcareblue.utils.Dialogs;
import com.zenteria.voltasvcareblue.voltasvcareblue.utils.Utils;
import com.zenteria.voltasvcareblue.voltasvcareblue.utils.UtilsFunctions;
import com.zenteria.voltasvcareblue.voltasvcareblue.utils.restapi.Constant;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VisitDetailsActivity extends BaseActivity implements MyHttpCall.AsyncResponse {

    /**
     * Tags given to each MyHttpCall and handed back in onSuccess, so the shared callback knows
     * which response it received.
     */
    private final String VISIT_UPDATE_ID = "VISIT_UPDATE_ID";
    private final String TECH_LIST_API = "TECH_LIST_API";

    private TextView srNumberTextView;
    private ImageView backImage,callImage;
    private CustomSpinner selectTechnicianSpinner,selectHelperSpinner;
    private Button button;
    private CustomEditText callType,productGroup,productCategory,customerName,customerAddress,appointmentDate,appointmentTime,unitStatus,purchaseDate,attendTime,customerComment;
    private VisitModel visitModel;
    private MyHttpCall myHttpCall;
    /**
     * Spinner labels; updateList puts a placeholder prompt at index 0 of each, so real names start
     * at position 1.
     */
    private List<String> technicianList,helperList;
    /**
     * Null means nothing is chosen, which blocks the update for the technician but not for the
     * helper.
     */
    private String selectedTechnicianID,selectedHelperID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_visit_details);
        // Order matters: views must be bound before listeners are attached, and visitModel must be
        // read from the intent before updateUI and callDialog use it.
        init();
        onClicks();
        getIntentValue();
        updateUI();
        // The technician request runs last, after the views and model are ready, because its
        // response fills the spinners and preselects from visitModel.
        callTechnicianListApi();

    }

    private void onClicks() {
        callImage.setOnClickListener(v -> callDialog());
        backImage.setOnClickListener(v -> onBackPressed());
        appointmentDate.onDrawableClick(v -> openDatePicker());
        appointmentTime.onDrawableClick(v -> openTimePicker());
        button.setOnClickListener(v -> callUpdateApi());
    }

    private void callUpdateApi() {
        // Validation runs before the connectivity check, so a missing field is reported even when
        // offline.
        if (emptyCheck()) {
            if (Constant.checkInternetConnection(this)) {
                updateVisitApi();
            } else {
                showToast("No internet");
            }
        }
    }

    private boolean emptyCheck() {
        // The placeholder labels count as empty, so an untouched field fails like a blank one.
        // Checks stop at the first failure, in the order time, date, technician.
        if (appointmentTime.getText().isEmpty() || appointmentTime.getText().equalsIgnoreCase("Select Appointment Time")) {
            showToast("Appointment time can not be empty");
            return false;
        }
        if (appointmentDate.getText().isEmpty() || appointmentDate.getText().equalsIgnoreCase("Select Appointment Date")) {
            showToast("Appointment date can not be empty");
            return false;
        }
        if (selectedTechnicianID == null) {
            showToast("Please select an technician");
            return false;
        }
        return true;
    }

    private void openTimePicker() {
        // The current field text goes to the picker, and the picked value is written back into the
        // same field.
        UtilsFunctions.openTimePicker(this,appointmentTime.getText(),s -> appointmentTime.setText(s));
    }

    private void openDatePicker() {
        UtilsFunctions.openDatePicker(this,appointmentDate.getText(),s -> appointmentDate.setText(s));
    }

    private void callDialog() {
        List<String> list = new ArrayList<>();
        list.add("Main Number: " + visitModel.getRegisterPhoneNo());
        // The alternate number is listed only when non-empty, so position 1 exists only in that
        // case, and any non-zero position dials it.
        if (!visitModel.getAltPhoneNo().isEmpty()) {
            list.add("Alt Num: " + visitModel.getAltPhoneNo());
        }
        Dialogs.showListDialog(this,"Call Customer",list.toArray(new String[0]),(s, position) -> {
            if (position == 0) {
                UtilsFunctions.actionCall(this,visitModel.getRegisterPhoneNo());
            } else {
                UtilsFunctions.actionCall(this,visitModel.getAltPhoneNo());
            }
        });
    }

    private void callTechnicianListApi() {
        if (Constant.checkInternetConnection(this)) {
            showProgressDialog();
            myHttpCall = new MyHttpCall(this,TECH_LIST_API);
            // The response arrives in onSuccess tagged TECH_LIST_API; the auth value comes from
            // the stored preferences.
            myHttpCall.execute("https://api.service.example/siebel/v1.0/service/UPBGVisitQueryActiveTechnician/QueryTech", requestBody(), sharedPrefferenceModel.getAuth());
        } else {
            showToast("No internet");
        }
    }

    private void updateVisitApi() {
        if (Constant.checkInternetConnection(this)) {
            showProgressDialog();
            myHttpCall = new MyHttpCall(this,VISIT_UPDATE_ID);
            myHttpCall.execute("https://api.service.example/siebel/v1.0/service/UPBGUpdateVisit/UpdateVisit", visitUpdateRequestBody(), sharedPrefferenceModel.getAuth());
        } else {
            showToast("No internet");
        }
    }

    private String requestBody() {
        JsonObject parent = new JsonObject();

        JsonObject js = new JsonObject();
        js.addProperty("Franchisee Code",sharedPrefferenceModel.getDivisionCode());

        parent.add("body", js);
        String s = new Gson().toJson(parent);
        // Re-decodes the UTF-8 bytes as ISO-8859-1, so each byte becomes one char: ASCII text is
        // unchanged, while a two-byte character such as é becomes two chars.
        return new String(s.getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1);
    }

    private String visitUpdateRequestBody() {

        // Writes the combined appointment back into visitModel before it is read below, so the
        // model and the request body carry the same value.
        visitModel.setAppointmentDate(Utils.getAppointment(appointmentDate.getText(),appointmentTime.getText()));

        JsonObject parent = new JsonObject();

        JsonObject js = new JsonObject();
        js.addProperty("Appointment",visitModel.getAppointmentDate());
        // HelperId may be null when no helper is chosen; emptyCheck guarantees only TechId.
        js.addProperty("HelperId",selectedHelperID);
        js.addProperty("TechId",selectedTechnicianID);
        js.addProperty("VisitId",visitModel.getVisitId());

        parent.add("body", js);
        String s = new Gson().toJson(parent);
        return new String(s.getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1);
    }

    private void init() {
        srNumberTextView = findViewById(R.id.srNumberTextView);
        backImage = findViewById(R.id.backImage);
        callImage = findViewById(R.id.callImage);
        selectTechnicianSpinner = findViewById(R.id.selectTechnicianSpinner);
        selectHelperSpinner = findViewById(R.id.selectHelperSpinner);
        callType = findViewById(R.id.callType);
        productGroup = findViewById(R.id.productGroup);
        productCategory = findViewById(R.id.productCategory);
        customerName = findViewById(R.id.customerName);
        customerAddress = findViewById(R.id.customerAddress);
        appointmentDate = findViewById(R.id.appointmentDate);
        appointmentTime = findViewById(R.id.appointmentTime);
        unitStatus = findViewById(R.id.unitStatus);
        purchaseDate = findViewById(R.id.purchaseDate);
        attendTime = findViewById(R.id.attendTime);
        customerComment = findViewById(R.id.customerComment);
        button = findViewById(R.id.button);

        technicianList = new ArrayList<>();
        helperList = new ArrayList<>();
    }

    private void updateUI() {
        srNumberTextView.setText(String.format("SR: %s",visitModel.getSrNumber()));
        callType.setText(visitModel.getSrCallType());
        productGroup.setText(visitModel.getProductGroup());
        productCategory.setText(visitModel.getProductCategory());
        customerName.setText(visitModel.getCustomerName());
        customerAddress.setText(visitModel.getAddress());
        unitStatus.setText(visitModel.getUnitStatus());
        attendTime.setText(visitModel.getAttendTime());
        customerComment.setText(visitModel.getCustomerComments());
        // The appointment date and time fields are both derived from the single appointment value
        // held in the model.
        purchaseDate.setText(UtilsFunctions.getDate(visitModel.getPurchaseDate()));
        appointmentDate.setText(UtilsFunctions.getDate(visitModel.getAppointmentDate()));
        appointmentTime.setText(UtilsFunctions.getTime(visitModel.getAppointmentDate()));
        appointmentDate.setTextColor(Color.BLACK);
        appointmentTime.setTextColor(Color.BLACK);
    }

    private void getIntentValue() {
        Intent intent = getIntent();
        if (intent.hasExtra("VisitModel")) {
            // The key matches the one VisitListActivity uses when it starts this screen.
            visitModel = intent.getParcelableExtra("VisitModel");
        }
    }

    @Override
    public void onSuccess(String request, String response, String tag) {
        // The progress dialog is hidden for every response, before the empty check, so an empty
        // reply does not leave it on screen.
        hideProgressDialog();
        if (response.isEmpty()) {
            showToast("Server Error! Please try again later");
            return;
        }
        // Each tag maps to one parser; a response with any other tag is ignored after the dialog
        // is hidden.
        if (tag.equals(TECH_LIST_API)) {
            technicianListCallBack(response);
        }
        if (tag.equals(VISIT_UPDATE_ID)) {
            updateVisitCallBack(request, response);
        }
    }

    private void updateVisitCallBack(String request, String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);

            // A Show value of Y, in any case, keeps the user on this screen after the message. Any
            // other value, or no Show key, closes the screen with RESULT_OK once OK is tapped.
            if (jsonObject.has("Show") && jsonObject.getString("Show").equalsIgnoreCase("Y")) {
                Dialogs.showDialog(this,null,jsonObject.getString("StatusMessage"),null,"OK",() -> {

                });
            } else {
                Dialogs.showDialog(this,null,jsonObject.getString("StatusMessage"),null,"OK",() -> {
                    // RESULT_OK tells VisitListActivity, which started this screen with request
                    // code 1002, to clear and reload its lists.
                    setResult(RESULT_OK,new Intent());
                    finish();
                });
            }

        } catch (Exception e) {
            // A reply that is not JSON or lacks StatusMessage lands here, and the parser's message
            // is shown as a toast.
            showToast(e.getMessage());
        }
    }

    private void technicianListCallBack(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Without the message object the server's StatusMessage is shown instead; a reply with
            // neither key throws and is reported by the catch below.
            if (jsonObject.has("SiebelMessage")) {

                JSONObject siebelMessage = jsonObject.getJSONObject("SiebelMessage");
                JSONArray contact = new JSONArray();
                // Contact may be a lone object or an array. A lone object is wrapped in a
                // one-element array, so Utils.getList always receives array text.
                if (siebelMessage.get("Contact") instanceof JSONObject) {
                    contact.put(siebelMessage.get("Contact"));
                } else {
                    contact = siebelMessage.getJSONArray("Contact");
                }
                List<TechnicianDetails> list = Utils.getList(contact.toString(), "TechList");
                updateList(list);
            } else  {
                showToast(jsonObject.getString("StatusMessage"));
            }
        } catch (Exception e) {
            Log.e("TechList",e.getMessage());
            showToast(e.getMessage());
        }

    }

    private void updateList(List<TechnicianDetails> list) {

        // The spinner callbacks below treat position 0, these placeholders, as clearing the
        // selection.
        technicianList.add("Select an technician");
        helperList.add("Select an helper");
        for (int i = 0; i < list.size();i++) {
            String Skill_Level = list.get(i).getSkillLevel();
            // L0 is tested first, so a level containing L0 goes to helpers even if it also
            // contains a higher level. Levels containing none of L0 to L4 appear in neither list.
            // For example, a level of "L2" adds the name to technicianList only.
            if (Skill_Level.contains("L0")) {
                helperList.add(list.get(i).getName());
            } else if (Skill_Level.contains("L1") || Skill_Level.contains("L2") ||  Skill_Level.contains("L3") || Skill_Level.contains("L4")) {
                technicianList.add(list.get(i).getName());
            }
        }

        selectHelperSpinner.setListItems(helperList, (item, position) -> {
            if (position != 0) {
                // The id is found by matching the displayed name against the full response list;
                // when no entry matches, the id is cleared rather than left at an earlier choice.
                TechnicianDetails technicianDetails = Utils.searchTechnician(item,list);
                if (technicianDetails == null) {
                    selectedHelperID = null;
                    showToast("Not found helper Details");
                } else {
                    selectedHelperID = technicianDetails.getTechId();
                    visitModel.setHelperName(item);
                    Log.e("SelectedHelper",technicianDetails.toString());
                }
            } else {
                visitModel.setHelperName(null);
                selectedHelperID = null;
            }
        });

        selectTechnicianSpinner.setListItems(technicianList, (item, position) -> {
            if (position != 0) {
                // A null id here makes emptyCheck reject the update until another technician is
                // picked.
                TechnicianDetails technicianDetails = Utils.searchTechnician(item,list);
                if (technicianDetails == null) {
                    selectedTechnicianID = null;
                    showToast("Not found technician Details");
                } else {
                    visitModel.setTechnicianName(item);
                    selectedTechnicianID = technicianDetails.getTechId();
                    Log.e("SelectedTechnician",technicianDetails.toString());
                }
            } else {
                visitModel.setTechnicianName(null);
                selectedTechnicianID = null;
            }
        });

        // An existing assignment on the visit is preselected by name: the technician by full name
        // and the helper by helper name.
        if (!visitModel.getTechFirstName().isEmpty()) {
            selectTechnicianSpinner.selectedItem(visitModel.getTechFullName());
        }
        if (!visitModel.getHelperFirstName().isEmpty()) {
            selectHelperSpinner.selectedItem(visitModel.getHelperName());
        }
    }
}
