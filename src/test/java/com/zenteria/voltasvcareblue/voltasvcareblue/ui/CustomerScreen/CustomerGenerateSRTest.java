/*
 * Follows a customer's service request from the home screen into the product list and the SR form.
 * It checks the lists the form offers, its field checks, photo attachments and the duplicate-SR
 * path. It reaches the screens through CustomerSelfActivityTest's home, lookUp and pickAccount,
 * then drives the form with small helpers: pick chooses from an autocomplete list, text and date
 * fill fields, press and reason answer dialogs, and submit or refusal tap Generate SR. Outcomes
 * are read back from the rule server's srs, accounts and attachments sections. Several steps load
 * data off the main thread, so the helpers wait for the progress frame to hide.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ui.CustomerScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenteria.voltasvcareblue.voltasvcareblue.ItemData;
import com.zenteria.voltasvcareblue.voltasvcareblue.R;
import com.zenteria.voltasvcareblue.voltasvcareblue.RestApi;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.ChooseCustomerOrSelf.CustomerSelfActivity;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.ChooseCustomerOrSelf.CustomerSelfActivityTest;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.ChooseCustomerOrSelf.Repo.ProductRepo;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A customer's SR from the home screen: the account's products, the SR form with its lists and checks, photos, duplicates. */
@RunWith(RobolectricTestRunner.class)
public class CustomerGenerateSRTest {

    /**
     * Supplies the server whose srs, accounts and attachments sections the assertions read.
     */
    @Rule
    public RestApi api = new RestApi();

    @Before
    public void noListsYet() {
        ProductRepo.getProductRepo().clearList();   // the app's singleton: a test starts as the app does
    }

    @Test
    public void accountProductsOpenTheSrFormWithTheProductOrWithout() throws Exception {
        ProductsDisplayActivity products = products(CustomerSelfActivityTest.home("dealer1", "Dealer@123"), "9822000001");
        RecyclerView list = products.findViewById(R.id.ProductDisplay_rv);
        // Kiran Patil's account holds two products. The second label of row 1 shows that product's
        // serial, which the cooler duplicate test below reuses.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("7654321B34C5D6E7F", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.label2)).getText().toString());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent sr = shadowOf(products).getNextStartedActivity();
        assertEquals(CustomerGenerateSR.class.getName(), sr.getComponent().getClassName());
        // Tapping a product passes its category, group, capacity, serial and purchase date to the
        // form, along with the account position. The whole row is compared as one list.
        assertEquals(Arrays.asList("Air Conditioner", "Split AC", "1.5 TR", "1234567A12B3C4D5E", "03/10/2025", "0"), Arrays.asList(sr.getStringExtra("category"),
                sr.getStringExtra("group"), sr.getStringExtra("capacity"), sr.getStringExtra("sno"), sr.getStringExtra("purchaseDate"), "" + sr.getIntExtra("accPos", -1)));

        // Skip carries accPos as its only extra, so the form gets no product values.
        products.findViewById(R.id.addProduct_button).performClick();   // "Skip"
        sr = shadowOf(products).getNextStartedActivity();
        assertEquals(CustomerGenerateSR.class.getName(), sr.getComponent().getClassName());
        assertEquals("[accPos]", new ArrayList<>(sr.getExtras().keySet()).toString());
    }

    @Test
    public void newCustomersSrIsMadeWithItsAccountAndItsPhotosAreUploaded() throws Exception {
        CustomerGenerateSR form = newCustomerForm("9822000077");
        fill(form, "Breakdown", "Air Conditioner", "Split AC", "1.5 TR", "1234567A12B3C4D5E", "Not Cooling", "Asha Nair");
        // Granting camera and storage up front means tapping the image chooser ends in a started
        // picture activity, rather than a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The camera result carries an 8x8 bitmap under the "data" extra, which is the shape
        // Android's image-capture result takes when no output file is given.
        addImage(form, DialogInterface.BUTTON_POSITIVE, new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        // The gallery result is a content URI. Robolectric's resolver serves a small real JPEG for
        // it, so the form can decode the picture.
        Uri picture = Uri.parse("content://media/external/images/media/7");
        shadowOf(form.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(jpeg()));
        addImage(form, DialogInterface.BUTTON_NEGATIVE, new Intent().setData(picture));
        // Both images are counted on the form before any SR exists.
        assertEquals("Image Count: 2", ((TextView) form.findViewById(R.id.ImageListCount)).getText().toString());

        String number = submit(form, "SR Generated: ");
        // The SR is found by the number taken from the message, and the new account is found
        // through the SR's Account Id.
        JsonObject sr = api.server.find("srs", "SR Number", number);
        JsonObject account = api.server.find("accounts", "Id", sr.get("Account Id").getAsString());
        assertEquals("Asha Nair/9822000077", account.get("Account Name").getAsString() + "/" + account.get("Registered Phone").getAsString());
        // The form's call type, product, serial and issue, together with the SR Account Id, are
        // joined with slashes so that one assertion reports every field.
        assertEquals("Breakdown/Air Conditioner/Split AC/1.5 TR/1234567A12B3C4D5E/Not Cooling/1-ACC1", sr.get("CallType").getAsString() + "/"
                + sr.get("Category").getAsString() + "/" + sr.get("Group").getAsString() + "/" + sr.get("Capacity").getAsString() + "/"
                + sr.get("Serial Number").getAsString() + "/" + sr.get("Symptom").getAsString() + "/" + sr.get("SR Account Id").getAsString());
        // the worker uploads both images with the SR number once the SR is made
        RestApi.waitFor(() -> attachments(number).size() == 2);
        // Camera comes before Gallery here, following the server's record order and the order in
        // which the images were added.
        assertEquals("[Camera, Gallery]", attachments(number).toString());
    }

    @Test
    public void duplicateSrIsRefusedUntilAReasonIsGiven() throws Exception {
        // an existing customer's product, at its stored address: ValidateSR
        CustomerSelfActivity home = CustomerSelfActivityTest.home("dealer1", "Dealer@123");
        // Each pass submits the same product at the same address. Pass 0 makes an SR; pass 1 meets
        // that open SR and must give a reason.
        for (int attempt = 0; attempt < 2; attempt++) {
            ProductsDisplayActivity products = products(home, "9822000001");
            ((RecyclerView) products.findViewById(R.id.ProductDisplay_rv)).findViewHolderForAdapterPosition(0).itemView.performClick();
            // Each pass builds a fresh form from the intent the product tap started.
            CustomerGenerateSR form = Robolectric.buildActivity(CustomerGenerateSR.class, shadowOf(products).getNextStartedActivity()).setup().get();
            assertEquals(Arrays.asList("Breakdown", "Installation"), pick(form, R.id.call_type_atv, "Breakdown"));   // the product's call types
            // Picking the call type starts a load, and the issue list is read only after the
            // progress frame hides.
            RestApi.waitFor(() -> form.findViewById(R.id.progress_frame).getVisibility() == View.GONE);
            pick(form, R.id.issue_with_product_atv, "Water Leakage");
            // The address is offered as one multi-line string, so the value picked has to match
            // it, line breaks included.
            pick(form, R.id.select_address_atv, "12 Marine Lines, Flat 4,\nFort, Mumbai, Mumbai,\nMaharashtra, 400001");
            text(form, R.id.description_et, "Leaks at night");
            date(form, R.id.preferred_date_tv, 2);
            if (attempt == 0) {
                // An existing customer's message starts with "SR Number: ", while a new customer's
                // starts with "SR Generated: ".
                assertTrue(submit(form, "SR Number: ").startsWith("1-SR"));
                continue;
            }
            form.findViewById(R.id.generateSR_Btn).performClick();
            RestApi.waitFor(() -> message().contains("duplicate SR"));
            // The warning text is saved before the button is pressed, because the reason dialog
            // that follows becomes the latest dialog.
            String refused = message();
            press(DialogInterface.BUTTON_POSITIVE);
            reason(form, "Part Pending");
            assertEquals("You are trying to create a duplicate SR.\nDo you want to proceed ?", refused);
            RestApi.waitFor(() -> message().startsWith("SR Number: "));
            // The message reads "SR Number: <number> ...", so the number is the third
            // space-separated word.
            String number = message().split(" ")[2];
            assertEquals("Part Pending", api.server.find("srs", "SR Number", number).get("Duplicate Reason").getAsString());
        }
    }

    @Test
    public void newCustomersDuplicateSrIsResentWithTheReason() throws Exception {
        CustomerGenerateSR form = newCustomerForm("9822000078");
        fill(form, "Breakdown", "Water Cooler", "Storage Cooler", "80 L", "7654321B34C5D6E7F", "No Water Flow", "Ravi Iyer");
        form.findViewById(R.id.generateSR_Btn).performClick();
        RestApi.waitFor(() -> message().contains("duplicate SR"));   // the SR of Kiran Patil's cooler is open
        press(DialogInterface.BUTTON_POSITIVE);
        reason(form, "Other Reason");
        // Other Reason needs remarks; the toast leaves the reason dialog open, so its remarks
        // field is filled in the same dialog.
        assertEquals("Enter duplicate remarks to proceed", ShadowToast.getTextOfLatestToast());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.duplicateRemarksET)).setText("second cooler, same serial on the bill");
        ShadowDialog.getLatestDialog().findViewById(R.id.proceed_btn).performClick();
        RestApi.waitFor(() -> message().startsWith("SR Generated: "));
        JsonObject sr = api.server.find("srs", "SR Number", message().substring("SR Generated: ".length()));
        assertEquals("Other Reason", sr.get("Duplicate Reason").getAsString());
        // The duplicate reason is stored on the SR, and the new customer's account is still
        // created under the form's name.
        assertEquals("Ravi Iyer", api.server.find("accounts", "Id", sr.get("Account Id").getAsString()).get("Account Name").getAsString());
    }

    @Test
    public void formListsAndChecks() throws Exception {
        CustomerGenerateSR form = newCustomerForm("9822000079");
        // Records the SR count so the last assertion can show that no check let a request through.
        int srs = api.server.section("srs").size();
        // categories by call type, groups by category, capacities by group, issues by category and call type
        assertEquals(Arrays.asList("Air Conditioner"), pickCategories(form, "Installation"));
        assertEquals(Arrays.asList("Air Conditioner", "Water Cooler"), pickCategories(form, "Breakdown"));
        // Picking a category starts a load, so the test waits for it before reading the issue
        // list.
        pick(form, R.id.product_name_atv, "Water Cooler");
        RestApi.waitFor(() -> form.findViewById(R.id.progress_frame).getVisibility() == View.GONE);
        // With Breakdown and Water Cooler picked, the only issue offered is No Water Flow. Water
        // Cooler then offers only Storage Cooler, which offers only 80 L.
        assertEquals(Arrays.asList("No Water Flow"), pick(form, R.id.issue_with_product_atv, "No Water Flow"));
        assertEquals(Arrays.asList("Storage Cooler"), pick(form, R.id.product_group_atv, "Storage Cooler"));
        assertEquals(Arrays.asList("80 L"), pick(form, R.id.product_capacity_atv, "80 L"));

        // In 1234567A12Z3C4D5E the eleventh character is Z, outside A-L, so typing it toasts at
        // once and Generate SR refuses. The valid 1234567A12B3C4D5E has B in that place.
        text(form, R.id.serial_number_et, "1234567A12Z3C4D5E");   // the 11th character must be A-L
        assertEquals("Enter valid serial number", ShadowToast.getTextOfLatestToast());
        assertEquals("Invalid Serial Number", refusal(form));
        text(form, R.id.serial_number_et, "");   // the serial may be left empty
        date(form, R.id.purchase_date_tv, -400);
        text(form, R.id.description_et, "No water");
        // Today (0) and 7 days ahead are refused; at 6 the next refusal is about the phone. The
        // window therefore runs from tomorrow through six days ahead, which matches the 1 and 2
        // days used elsewhere.
        date(form, R.id.preferred_date_tv, 0);
        assertEquals("Appointment Date should be within 6 days from tomorrow", refusal(form));
        date(form, R.id.preferred_date_tv, 7);
        assertEquals("Appointment Date should be within 6 days from tomorrow", refusal(form));
        date(form, R.id.preferred_date_tv, 6);
        text(form, R.id.name_et, "Anu Menon");
        // The alternate number 982200007 has only nine digits.
        text(form, R.id.Alternate_number_et, "982200007");
        assertEquals("Invalid phone no", refusal(form));
        text(form, R.id.Alternate_number_et, "");
        text(form, R.id.Email_et, "anu.menon@mail");
        assertEquals("Invalid email", refusal(form));
        text(form, R.id.Email_et, "anu.menon@mail.example");
        text(form, R.id.address_line1_et, "3 Hill Road");
        text(form, R.id.address_line2_et, "Bandra");
        // Typing a pincode starts a lookup. 999999 finds nothing, which gives a toast, and
        // submitting then refuses the pin code.
        text(form, R.id.pincode_et, "999999");
        RestApi.waitFor(() -> form.findViewById(R.id.progress_frame).getVisibility() == View.GONE);
        assertEquals("Pincode not found", ShadowToast.getTextOfLatestToast());
        assertEquals("Invalid pin code", refusal(form));
        text(form, R.id.pincode_et, "411001");
        RestApi.waitFor(() -> form.findViewById(R.id.progress_frame).getVisibility() == View.GONE);
        // A pincode that is found fills the district and state, and offers that district's city
        // and areas.
        assertEquals("Pune/Maharashtra", text(form, R.id.district_et) + "/" + text(form, R.id.state_et));
        assertEquals(Arrays.asList("Pune"), pick(form, R.id.city_et, "Pune"));
        assertEquals(Arrays.asList("Camp"), pick(form, R.id.select_area_atv, "Camp"));
        assertEquals(srs, api.server.section("srs").size());   // nothing was sent
    }

    /** The home screen's customer lookup for a phone with one account, and its product list (laid out). */
    private static ProductsDisplayActivity products(CustomerSelfActivity home, String phone) {
        // RecyclerView creates view holders only after measure and layout; without these two
        // calls, findViewHolderForAdapterPosition would return null for every row.
        CustomerSelfActivityTest.pickAccount(CustomerSelfActivityTest.lookUp(home, phone), 0);
        ProductsDisplayActivity products = Robolectric.buildActivity(ProductsDisplayActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView list = products.findViewById(R.id.ProductDisplay_rv);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return products;
    }

    /** The home screen's customer lookup for a phone with no account: the SR form for a new customer. */
    private static CustomerGenerateSR newCustomerForm(String phone) throws Exception {
        CustomerSelfActivity home = CustomerSelfActivityTest.home("dealer1", "Dealer@123");
        CustomerSelfActivityTest.lookUp(home, phone);
        CustomerGenerateSR form = Robolectric.buildActivity(CustomerGenerateSR.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RestApi.waitFor(() -> form.findViewById(R.id.progress_frame).getVisibility() == View.GONE);   // the duplicate reasons
        // The phone typed in the lookup arrives already filled in on the form.
        assertEquals(phone, text(form, R.id.Phone_number_et));
        return form;
    }

    /** Fills a new customer's SR form: the product from the lists, dates, issue, name, email and an address found by pincode. */
    private static void fill(CustomerGenerateSR form, String callType, String category, String group, String capacity, String serial,
            String issue, String name) {
        // The order matters: the call type filters the categories, the category filters the groups
        // and starts the issue load, and the pincode has to load before a city can be picked.
        pick(form, R.id.call_type_atv, callType);
        pick(form, R.id.product_name_atv, category);
        RestApi.waitFor(() -> form.findViewById(R.id.progress_frame).getVisibility() == View.GONE);
        pick(form, R.id.product_group_atv, group);
        pick(form, R.id.product_capacity_atv, capacity);
        text(form, R.id.serial_number_et, serial);
        date(form, R.id.purchase_date_tv, -30);
        pick(form, R.id.issue_with_product_atv, issue);
        text(form, R.id.description_et, "Stopped working");
        date(form, R.id.preferred_date_tv, 1);
        text(form, R.id.name_et, name);
        text(form, R.id.Email_et, "customer@mail.example");
        text(form, R.id.address_line1_et, "9 Lake View");
        text(form, R.id.address_line2_et, "Wing B");
        text(form, R.id.pincode_et, "400001");
        RestApi.waitFor(() -> form.findViewById(R.id.progress_frame).getVisibility() == View.GONE);
        pick(form, R.id.city_et, "Mumbai");
        // Pincode 400001 offers the areas Fort and Colaba for Mumbai.
        assertEquals(Arrays.asList("Fort", "Colaba"), pick(form, R.id.select_area_atv, "Colaba"));
    }

    /** Taps a list field (the screen sets and shows its list) and picks the value; returns the values it offered. */
    private static List<String> pick(Activity form, int id, String value) {
        AutoCompleteTextView field = form.findViewById(id);
        // The click lets the screen set and show its list, so the adapter is read only afterwards.
        field.performClick();
        List<String> offered = RestApi.items(field.getAdapter());
        assertTrue(value + " not in " + offered, offered.contains(value));
        // Passing false to setText skips autocomplete filtering, so the field takes the value
        // without reshaping its adapter.
        field.setText(value, false);
        // The listener gets a ListView over the field's adapter as its parent, so a lookup through
        // the parent finds the picked row. The assertion above keeps indexOf from returning -1.
        ListView popup = new ListView(form);
        popup.setAdapter(field.getAdapter());
        if (field.getOnItemClickListener() != null)   // lists whose pick changes other fields
            field.getOnItemClickListener().onItemClick(popup, null, offered.indexOf(value), offered.indexOf(value));
        return offered;
    }

    private static List<String> pickCategories(CustomerGenerateSR form, String callType) {
        pick(form, R.id.call_type_atv, callType);
        // After a call type is picked, tapping the category field rebuilds its list, and that list
        // is read back here.
        form.findViewById(R.id.product_name_atv).performClick();
        return RestApi.items(((AutoCompleteTextView) form.findViewById(R.id.product_name_atv)).getAdapter());
    }

    private static void text(Activity form, int id, String text) {
        ((TextView) form.findViewById(id)).setText(text);
    }

    private static String text(Activity form, int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    /** Picks the date that many days from today in the field's date picker. */
    private static void date(Activity form, int id, int days) {
        form.findViewById(id).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, days);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        press(DialogInterface.BUTTON_POSITIVE);
    }

    /** Presses a button of the alert shown last (its listener runs from the main looper). */
    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // The button's listener runs from the main looper, and idling lets it finish before the
        // caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Adds an image from the camera (positive) or the gallery (negative): the chooser, then the picture app's result. */
    private static void addImage(Activity form, int button, Intent result) {
        // Taps the chooser, picks camera or gallery, then hands the result to the very intent the
        // form started for a result.
        form.findViewById(R.id.selectImagestv).performClick();
        press(button);
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
    }

    private static byte[] jpeg() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Encodes a real 6x6 JPEG, so decoding the gallery stream succeeds.
        Bitmap.createBitmap(6, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** Taps Generate SR; returns the toast the form's checks give (no call is made). */
    private static String refusal(Activity form) {
        // Clearing the toasts first means an older toast cannot pass for this refusal; with no
        // toast at all, the result is null.
        ShadowToast.reset();
        form.findViewById(R.id.generateSR_Btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps Generate SR; returns the SR number of the message that follows. */
    private static String submit(Activity form, String prefix) {
        form.findViewById(R.id.generateSR_Btn).performClick();
        RestApi.waitFor(() -> message().startsWith(prefix));
        // Takes the first word after the prefix, so any text that follows the number is dropped.
        return message().substring(prefix.length()).split(" ")[0];
    }

    /** The duplicate-reason dialog: picks the reason and proceeds. */
    private static void reason(Activity form, String reason) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        Spinner reasons = dialog.findViewById(R.id.selectTechnicianSpinner);
        List<String> offered = new ArrayList<>();
        for (int i = 0; i < reasons.getAdapter().getCount(); i++)
            offered.add(((ItemData) reasons.getAdapter().getItem(i)).getText());
        // Entry 0 is the prompt, so a real reason always sits at index 1 or above.
        assertEquals("[Select Duplicate Reason, Repeat Complaint, Part Pending, Other Reason]", offered.toString());
        reasons.setSelection(offered.indexOf(reason));
        dialog.findViewById(R.id.proceed_btn).performClick();
    }

    private static String message() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns an empty string when there is no dialog or no message view, so the waitFor
        // conditions never throw while waiting.
        TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }

    /**
     * Collects the Attach Source of each attachment record that carries this SR number, in the
     * server's order.
     */
    private List<String> attachments(String number) {
        List<String> sources = new ArrayList<>();
        for (JsonElement e : api.server.section("attachments"))
            if (e.getAsJsonObject().get("SR Number").getAsString().equals(number))
                sources.add(e.getAsJsonObject().get("Attach Source").getAsString());
        return sources;
    }
}
