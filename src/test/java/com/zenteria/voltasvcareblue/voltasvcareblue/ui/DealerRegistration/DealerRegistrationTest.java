/*
 * Drives the dealer registration screen under Robolectric and reaches it the way a user does. The
 * login screen's dealer check dialog takes a phone number, and the form is built from the intent
 * that check starts. The helpers build on each other: open makes the form and waits for its
 * division list, and fill runs gst before pincode, since a pincode is refused until a GSTIN is set
 * and must match its state. Results are read from views, toasts, alerts and the partners held by
 * the rule's server.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ui.DealerRegistration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.zenteria.voltasvcareblue.voltasvcareblue.R;
import com.zenteria.voltasvcareblue.voltasvcareblue.RestApi;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Login.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Dealer registration from the login screen's dealer check: GSTIN -> CheckGSTIN -> the GST API (token, search) fills the
 * trade name and state; pincode -> QueryAreaMap; division LOV; submit -> InsertPartner.
 */
@RunWith(RobolectricTestRunner.class)
public class DealerRegistrationTest {

    /**
     * The rule supplies the server whose partners and value lists the tests read and edit; the
     * static RestApi helpers (alertAfter, waitFor) are used alongside it.
     */
    @Rule
    public RestApi api = new RestApi();

    @Test
    public void newDealerIsRegisteredAndItsDealerCodeShown() {
        DealerRegistration form = open("9876500077");
        // The mobile field comes filled with the phone typed into the dealer check dialog.
        assertEquals("9876500077", text(form, R.id.mobile_et));
        // The adapter is set here only because open waited for the division list to load.
        ListAdapter divisions = ((AutoCompleteTextView) form.findViewById(R.id.division_type_code_et)).getAdapter();
        assertEquals(1, divisions.getCount());      // of the DIVISION_TYPE values only SSD is offered
        assertEquals("SSD", divisions.getItem(0));

        // The GST lookup that fill triggers fills the trade name and district and locks the name
        // field, which the next lines check.
        fill(form);
        assertEquals("Coolbreeze Traders", text(form, R.id.dealer_name_et));
        assertFalse(form.findViewById(R.id.dealer_name_et).isEnabled());
        assertEquals("Mumbai", text(form, R.id.district_et));
        // alertAfter performs the tap and returns the message of the alert that follows.
        String message = RestApi.alertAfter(() -> form.findViewById(R.id.dealer_details_submit).performClick());

        // The stored partner is found by the GSTIN that gst builds: 27 + ABCDE1234F + 1Z5 gives
        // 27ABCDE1234F1Z5.
        JsonObject partner = api.server.find("partners", "GSTIN", "27ABCDE1234F1Z5");
        // The server assigns the dealer code, so the expected text is built from the stored record
        // and not from a fixed value.
        assertEquals("You have been successfully registered as a Northwind Dealer. Your Dealer Code is: " + partner.get("Dealer Code").getAsString()
                + ". Your credentials will be sent on your registered mobile and email address from crm@northwind.example in a few minutes.", message);
        // Joining five stored fields into one string checks them in one assertion; N is the sub
        // dealer value that fill typed.
        assertEquals("ABCDE1234F 9876500077 SSD 400001 N", partner.get("PAN").getAsString() + " " + partner.get("Mobile").getAsString() + " "
                + partner.get("Division").getAsString() + " " + partner.get("Postal Code").getAsString() + " " + partner.get("Sub Dealer").getAsString());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work queued by the OK tap before the form is checked for finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(form.isFinishing());
    }

    @Test
    public void gstinMustBeFreeActiveAndOfThePincodesState() {
        DealerRegistration form = open("9876500078");
        EditText pincode = form.findViewById(R.id.pincode_et);
        // A pincode typed before any GSTIN is refused with an alert, and the next line shows the
        // field is cleared.
        assertEquals("ERROR: Please enter your GST number first.", RestApi.alertAfter(() -> pincode.setText("400001")));
        assertEquals("", pincode.getText().toString());

        // 27 + AAACC1111C + 1Z1 is a GSTIN that already belongs to a partner.
        assertEquals("ERROR: PAN and GST Already Associated with another Partner.", RestApi.alertAfter(() -> gst(form, "AAACC1111C", "1Z1")));
        // Joining the two fields checks that both the GST and PAN fields were cleared after the
        // refusal.
        assertEquals("", text(form, R.id.vat_et) + text(form, R.id.pan_code_et));
        // Same PAN as in fill, but with the tail 1Z9 the GST search refuses the number.
        assertEquals("ERROR: Invalid GST Number!!", RestApi.alertAfter(() -> gst(form, "ABCDE1234F", "1Z9")));
        assertEquals("ERROR: Your GST Number has been Cancelled", RestApi.alertAfter(() -> gst(form, "PQRST6789K", "1Z3")));

        gst(form, "LMNOP4321Q", "1Z8");     // a Karnataka GSTIN
        EditText name = form.findViewById(R.id.dealer_name_et);
        // The name field is disabled once the GST reply is handled, so this waits for that reply
        // before the pincode is tried.
        RestApi.waitFor(() -> !name.isEnabled());
        assertEquals("Garden City Cooling", name.getText().toString());
        // 400001 is the Maharashtra pincode used by fill, which does not match a GSTIN that starts
        // with 29.
        assertEquals("ERROR: Please enter the Karnataka Pincode", RestApi.alertAfter(() -> pincode.setText("400001")));
        // Both the pincode and the state are left empty after the refusal.
        assertEquals("", pincode.getText().toString() + text(form, R.id.state_et));
    }

    @Test
    public void formFieldsAndParentDealerOfASubDealerAreChecked() {
        DealerRegistration form = open("9876500079");
        fill(form);
        int partners = api.server.store.getAsJsonArray("partners").size();
        // Each call corrects the field broken by the call before it and breaks one more, so only
        // one field is wrong at each submit and each toast names that one.
        assertEquals("Field cannot be empty", toastAfterSubmit(form, R.id.fname_et, ""));
        assertEquals("Invalid email", toastAfterSubmit(form, R.id.fname_et, "Leela", R.id.personal_email_et, "leela@"));
        // 98765 has only five digits.
        assertEquals("Invalid phone number", toastAfterSubmit(form, R.id.personal_email_et, "leela@mail.example", R.id.mobile_et, "98765"));
        assertEquals("Enter valid pin code", toastAfterSubmit(form, R.id.mobile_et, "9876500079", R.id.pincode_et, "40000"));
        // This enters 400001 again, with its city and area, after the five-digit pin set just
        // above.
        pincode(form);
        AutoCompleteTextView subDealer = form.findViewById(R.id.sub_dealer_atv);
        subDealer.setText("Y");
        // The item listener is called directly, as a tap on row 0 would call it, with null views;
        // picking Y shows the parent dealer field.
        subDealer.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertTrue(form.findViewById(R.id.parent_dealer_et).isShown());
        assertEquals("Field cannot be empty", toastAfterSubmit(form));   // a sub dealer needs its parent dealer
        assertEquals(partners, api.server.store.getAsJsonArray("partners").size());

        // With a parent code present, the server checks it, so the outcome is an alert and no
        // longer a toast.
        setText(form, R.id.parent_dealer_et, "D9999");
        assertEquals("ERROR: Wrong Parent Dealer Code Entered", RestApi.alertAfter(() -> form.findViewById(R.id.dealer_details_submit).performClick()));
        setText(form, R.id.parent_dealer_et, "D1001");
        // The known code D1001 is accepted, and the new partner's code starts with D.
        assertTrue(RestApi.alertAfter(() -> form.findViewById(R.id.dealer_details_submit).performClick()).contains("Your Dealer Code is: D"));
        assertEquals("D1001", api.server.find("partners", "GSTIN", "27ABCDE1234F1Z5").get("Parent Dealer").getAsString());
    }

    /** A division LOV that stays empty is asked for three times, then the division is typed. */
    @Test
    public void anEmptyDivisionListIsAskedForThreeTimes() throws InterruptedException {
        // Gson's asList is backed by the array, so removeIf deletes every DIVISION_TYPE entry from
        // the server's store before the form asks for it.
        api.server.store.getAsJsonArray("lovs").asList().removeIf(lov -> lov.getAsJsonObject().get("Type").getAsString().equals("DIVISION_TYPE"));
        // Passing false stops open from waiting for a division adapter that never arrives.
        DealerRegistration form = open("9876500080", false);
        RestApi.waitFor(() -> ShadowToast.shownToastCount() == 3 && !form.findViewById(R.id.progress_frame).isShown());
        // The pause and idle give a fourth request time to show a toast, so a count still at 3
        // shows the retries stop.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("Some error occurred. Division type list empty", ShadowToast.getTextOfLatestToast());
    }

    private static DealerRegistration open(String phone) {
        // The usual case waits for the division list.
        return open(phone, true);
    }

    /** The registration screen as the login screen's dealer check opens it for a phone of no partner, with its division LOV loaded if asked. */
    private static DealerRegistration open(String phone, boolean divisions) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Runs the main looper's pending work before the first tap on the login screen.
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.registerDealer).performClick();
        Dialog check = ShadowDialog.getLatestDialog();
        ((EditText) check.findViewById(R.id.phone_no)).setText(phone);
        // For a phone that no partner has, the dealer check starts the registration activity.
        check.findViewById(R.id.send).performClick();
        // Peek leaves the intent queued so the next line can take it.
        RestApi.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        // Building from the started intent carries its extras, including the phone that fills the
        // mobile field.
        DealerRegistration form = Robolectric.buildActivity(DealerRegistration.class, shadowOf(login).getNextStartedActivity()).setup().get();
        // With divisions false the condition is true at once, so no wait happens.
        RestApi.waitFor(() -> !divisions || ((AutoCompleteTextView) form.findViewById(R.id.division_type_code_et)).getAdapter() != null);
        return form;
    }

    /** A complete form: GSTIN of Maharashtra (with its PAN), pincode 400001 with city and area, contact, not a sub dealer. */
    private static void fill(DealerRegistration form) {
        // This gives the Maharashtra GSTIN 27ABCDE1234F1Z5.
        gst(form, "ABCDE1234F", "1Z5");
        // Waits for the GST reply, because the pincode step below is refused without a GSTIN.
        RestApi.waitFor(() -> !form.findViewById(R.id.dealer_name_et).isEnabled());
        pincode(form);
        setText(form, R.id.address_line1_et, "12 Marine Lines");
        setText(form, R.id.address_line2_et, "Near Metro Cinema");
        setText(form, R.id.email_et, "sales@coolbreeze.example");
        setText(form, R.id.division_type_code_et, "SSD");
        setText(form, R.id.sub_dealer_atv, "N");
        setText(form, R.id.fname_et, "Leela");
        setText(form, R.id.lname_et, "Pillai");
        setText(form, R.id.personal_email_et, "leela@mail.example");
        setText(form, R.id.phone_et, "9876500088");
    }

    /** Types the PAN, then the GSTIN's state code (the form appends the PAN) and its last three characters. */
    private static void gst(DealerRegistration form, String pan, String tail) {
        // The PAN goes in first because the form appends it to the GST field once the state code
        // is typed.
        setText(form, R.id.pan_code_et, pan);
        EditText gst = form.findViewById(R.id.vat_et);
        // 29 for the Karnataka PAN prefix, 27 for every other PAN used here.
        gst.setText(pan.startsWith("LMNOP") ? "29" : "27");
        // 2 state digits + 10 PAN characters = 12, which shows the form appended the PAN.
        assertEquals(12, gst.length());
        // The three-character tail makes the 15-character GSTIN.
        gst.append(tail);
    }

    /** Pincode 400001 (once the lookup is answered), its first city as a tap on the city's drop-down row picks it, area Colaba. */
    private static void pincode(DealerRegistration form) {
        setText(form, R.id.pincode_et, "400001");
        // The hidden progress frame marks the pincode lookup as answered, so the city list can be
        // read.
        RestApi.waitFor(() -> !form.findViewById(R.id.progress_frame).isShown());
        AutoCompleteTextView city = form.findViewById(R.id.city_et);
        city.performClick();
        city.setText(city.getAdapter().getItem(0).toString());
        // The listener is called with null views, as a tap on the first row would call it.
        city.getOnItemClickListener().onItemClick(null, null, 0, 0);
        setText(form, R.id.select_area_atv, "Colaba");
    }

    /** Sets the fields (id, text pairs), taps submit and returns the toast it shows. */
    private static String toastAfterSubmit(DealerRegistration form, Object... fields) {
        // Arguments come in id, text pairs; an odd count would throw on the missing text.
        for (int i = 0; i < fields.length; i += 2)
            setText(form, (Integer) fields[i], (String) fields[i + 1]);
        form.findViewById(R.id.dealer_details_submit).performClick();
        // If the submit shows no toast, this returns the earlier toast's text.
        return ShadowToast.getTextOfLatestToast();
    }

    private static void setText(DealerRegistration form, int id, String text) {
        ((TextView) form.findViewById(id)).setText(text);
    }

    private static String text(DealerRegistration form, int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }
}
