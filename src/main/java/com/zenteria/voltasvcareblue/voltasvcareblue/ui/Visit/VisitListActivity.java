/*
 * Lists open visits for the franchisee in two tabs, assigned and unassigned, with local search and
 * pull-to-refresh. onCreate binds views and the adapter, fetches visits, then wires up search and
 * refresh. Each response clears the three lists, keeps only visits with no actual start, and
 * splits them by whether a technician first name is set. assignedUnassignedFlag selects which list
 * the tab buttons, the search and the empty message work on. Tapping a visit opens
 * VisitDetailsActivity for a result, and a RESULT_OK return clears the lists and fetches them
 * again.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ui.Visit;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenteria.voltasvcareblue.voltasvcareblue.MyHttpClass.MyHttpCall;
import com.zenteria.voltasvcareblue.voltasvcareblue.R;
import com.zenteria.voltasvcareblue.voltasvcareblue.VisitModel.VisitModel;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Base.BaseActivity;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Visit.adapter.VisitAdapter;
import com.zenteria.voltasvcareblue.voltasvcareblue.utils.Utils;
import com.zenteria.voltasvcareblue.voltasvcareblue.utils.restapi.Constant;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VisitListActivity extends BaseActivity implements OnItemClick<VisitModel>, MyHttpCall.AsyncResponse {


    /**
     * onSuccess does not check this tag, since this screen makes only this one request.
     */
    private final String VISIT_LIST_API = "VISIT_LIST_API";

    private ImageView backButton;
    private TextView assignedTextView, unassignedTextView, emptyListTextView;
    private RecyclerView recyclerView;
    private EditText searchBarEditText;
    private LinearLayoutManager linearLayoutManager;
    private VisitAdapter adapter;
    /**
     * Starts at 1 so the first view is the unassigned tab, which matches the list the adapter is
     * built with in init.
     */
    private int assignedUnassignedFlag = 1; // 0 = assigned , 1 = un-assigned
    /**
     * filterVisitList holds the visits shown after a search; the other two are rebuilt from each
     * response.
     */
    private List<VisitModel> assignedVisitList, unassignedVisitList, filterVisitList;
    private SwipeRefreshLayout swipeRefreshLayout;
    private MyHttpCall myHttpCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_assigned_unassigned_visit);

        init();
        clickEvent();
        apiCall();
        search();
        refresh();
    }

    private void refreshList() {

        // All three lists are cleared together so a reload never mixes old and new visits, and the
        // search text is reset so an earlier filter does not carry over to the new data.
        filterVisitList.clear();
        assignedVisitList.clear();
        unassignedVisitList.clear();
        adapter.notifyDataSetChanged();
        searchBarEditText.setText("");
    }

    private void refresh() {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            refreshList();
            apiCall();
        });
    }

    private void search() {
        searchBarEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                localSearching(s.toString());
            }
        });
    }

    private void apiCall() {
        if (Constant.checkInternetConnection(this)) {
            // During a swipe refresh the layout's own spinner is already showing, so the progress
            // dialog is skipped.
            if (!swipeRefreshLayout.isRefreshing()) {
                showProgressDialog();
            }
            myHttpCall = new MyHttpCall(this, VISIT_LIST_API);
            myHttpCall.execute("https://api.service.example/siebel/v1.0/service/UPBGVisitQuery/QueryVisit", requestBody(), sharedPrefferenceModel.getAuth());
        } else {
            // Stops the swipe spinner when offline, since no response will arrive to stop it.
            swipeRefreshLayout.setRefreshing(false);
            showToast("No internet");
        }
    }

    private String requestBody() {
        JsonObject parent = new JsonObject();

        JsonObject js = new JsonObject();
        js.addProperty("Franchisee Code",sharedPrefferenceModel.getDivisionCode());

        parent.add("body", js);
        String s = new Gson().toJson(parent);
        // The UTF-8 bytes are re-read as ISO-8859-1, one char per byte, so ASCII text passes
        // through unchanged.
        return new String(s.getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1);
    }

    private void clickEvent() {

        assignedTextView.setOnClickListener(v -> {
            assignedUnassignedFlag = 0;
            updateView();
        });
        unassignedTextView.setOnClickListener(v -> {
            assignedUnassignedFlag = 1;
            updateView();
        });

        backButton.setOnClickListener(v -> onBackPressed());
    }


    private void localSearching(String text) {

        filterVisitList.clear();
        if (assignedUnassignedFlag == 0) {
            for (VisitModel visitModel: assignedVisitList) {
                // The SR number matches case-sensitively and the customer name case-insensitively;
                // the else-if keeps a visit that matches both from being added twice. Empty text
                // matches every visit, so clearing the search shows the whole tab. For example,
                // "ab" matches the customer name "Abel" but not the SR number "AB12".
                if (visitModel.getSrNumber().contains(text)) {
                    filterVisitList.add(visitModel);
                } else if (visitModel.getCustomerName().toLowerCase().contains(text.toLowerCase())) {
                    filterVisitList.add(visitModel);
                }
            }
        } else {
            for (VisitModel visitModel: unassignedVisitList) {
                if (visitModel.getSrNumber().contains(text)) {
                    filterVisitList.add(visitModel);
                } else if (visitModel.getCustomerName().toLowerCase().contains(text.toLowerCase())) {
                    filterVisitList.add(visitModel);
                }
            }
        }
        adapter.searching(filterVisitList);
    }

    private void updateView() {
        int unselected, selected, defaultColor;
        // The chosen tab gets white text on the blue background, and the other tab gets gray text
        // on white.
        unselected = getResources().getColor(R.color.bluebgcolor);
        defaultColor = Color.WHITE;
        selected = Color.GRAY;
        unassignedTextView.setTextColor(assignedUnassignedFlag == 0 ? selected : defaultColor);
        assignedTextView.setTextColor(assignedUnassignedFlag == 0 ? defaultColor : selected);
        unassignedTextView.setBackgroundColor(assignedUnassignedFlag == 0 ? defaultColor : unselected);
        assignedTextView.setBackgroundColor(assignedUnassignedFlag == 0 ? unselected : defaultColor);

        // Points the adapter at the chosen tab's list, then resets the search so an earlier filter
        // does not carry over.
        adapter.updateList(assignedUnassignedFlag == 0 ? assignedVisitList : unassignedVisitList);
        setEmptyListTextView(assignedUnassignedFlag);

        searchBarEditText.setText("");
    }

    private void setEmptyListTextView(int assignedUnassignedFlag) {
        if (assignedUnassignedFlag == 0 ? assignedVisitList.isEmpty() : unassignedVisitList.isEmpty()) {
            emptyListTextView.setText(assignedUnassignedFlag == 0 ? "No assigned visit Found" : "No unassigned visit Found");
            emptyListTextView.setVisibility(View.VISIBLE);
        } else {
            emptyListTextView.setVisibility(View.GONE);
        }
    }

    private void init() {

        backButton = findViewById(R.id.backImage);
        assignedTextView = findViewById(R.id.assignedTextView);
        unassignedTextView = findViewById(R.id.unassignedTextView);
        recyclerView = findViewById(R.id.recyclerView);
        emptyListTextView = findViewById(R.id.emptyListTextView);
        searchBarEditText = findViewById(R.id.searchBarEditText);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);

        assignedVisitList = new ArrayList<>();
        unassignedVisitList = new ArrayList<>();
        filterVisitList = new ArrayList<>();

        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Built with the unassigned list to match the initial flag value of 1.
        adapter = new VisitAdapter(unassignedVisitList,this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClicked(VisitModel visitModel, int position) {
        Intent intent = new Intent(this, VisitDetailsActivity.class);
        intent.putExtra("VisitModel", visitModel);
        // onActivityResult checks request code 1002 to tell that the details screen closed after
        // an update.
        startActivityForResult(intent, 1002);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            refreshList();
            apiCall();
        }
    }

    @Override
    public void onSuccess(String request, String response, String tag) {

        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // Lists from the earlier load are dropped before the new response is parsed.
        refreshList();
        updateTechnicianList(response);
    }

    private void updateTechnicianList(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject siebelMessage = jsonObject.getJSONObject("SiebelMessage");
            JSONArray action;

            // Action may be a lone object or an array; a lone object is wrapped so Utils.getList
            // always receives array text.
            if (siebelMessage.get("Action") instanceof JSONObject) {
                action = new JSONArray();
                action.put(siebelMessage.getJSONObject("Action"));
            } else {
                action = siebelMessage.getJSONArray("Action");
            }
            List<VisitModel> list = Utils.getList(action.toString(), "VisitList");
            if (list != null) {
                updateViewList(list);
            } else {
                // With a null list only the dialog is hidden; the lists stay empty from
                // refreshList.
                hideProgressDialog();
            }
        } catch (Exception e) {
            // On any parse error the current tab is redrawn from the already cleared lists, so its
            // empty message appears.
            updateView();
            hideProgressDialog();
            showToast(e.getMessage());
        }
    }

    private void updateViewList(List<VisitModel> list) {

        for (VisitModel model:list) {
            // Visits with an actual start are left out of both tabs. Of the rest, a visit with an
            // empty technician first name goes to unassigned and any other goes to assigned.
            if (model.getActualStart().isEmpty()) {
                if (model.getTechFirstName().isEmpty()) {
                    unassignedVisitList.add(model);
                } else {
                    assignedVisitList.add(model);
                }
            }
        }

        // The empty message is shown only for the tab that is currently selected.
        if (unassignedVisitList.isEmpty() && assignedUnassignedFlag == 1) {
            emptyListTextView.setText("No Unassigned Visit Found");
            emptyListTextView.setVisibility(View.VISIBLE);
        } else if (assignedVisitList.isEmpty() && assignedUnassignedFlag == 0) {
            emptyListTextView.setText("No assigned Visit Found");
            emptyListTextView.setVisibility(View.VISIBLE);
        } else {
            emptyListTextView.setVisibility(View.GONE);
        }


        // Fills filterVisitList with the current tab's visits before notifying the adapter.
        filterVisitList.addAll((assignedUnassignedFlag == 1 ? unassignedVisitList : assignedVisitList));
        adapter.notifyDataSetChanged();
        hideProgressDialog();
    }
}
