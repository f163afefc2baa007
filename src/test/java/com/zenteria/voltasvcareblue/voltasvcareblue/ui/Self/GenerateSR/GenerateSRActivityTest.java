/*
 * Runs the SR form for a dealer's stock product end to end against the RestApi rule's server. open
 * taps the first stock row and waits for the form's lists, pickDate and addPhoto fill the date and
 * photo through their dialogs, and generate taps Generate and reads the SR number from the
 * confirmation dialog. GenerateSRActivity's static photo lists outlive each screen, so open clears
 * them before a new form starts. The last test enqueues AttachmentHandler work directly over
 * attachments kept in the session under SR numbers, and checks which uploads wait for a retry.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.GenerateSR;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenteria.voltasvcareblue.voltasvcareblue.R;
import com.zenteria.voltasvcareblue.voltasvcareblue.RestApi;
import com.zenteria.voltasvcareblue.voltasvcareblue.modules.base.MyApplication;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.ProductList.ProductDetailsDisplayActivity;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.ProductList.ProductDetailsDisplayActivityTest;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.SRSearch.SRSearchActivityTest;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A stock SR for a product of the dealer's stock: the symptom list, appointment date, photo, ValidateSR and the SR number
 * it gives, the upload of the photo by the AttachmentHandler worker, the date rule and the duplicate-SR dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class GenerateSRActivityTest {

    /**
     * A JUnit rule around each test; its server field holds the records the tests look up and
     * change, such as users, SRs and attachments.
     */
    @Rule
    public RestApi api = new RestApi();

    @Test
    public void stockSrWithAPhotoGetsItsNumberAndThePhotoIsUploadedUnderIt() throws Exception {
        ProductDetailsDisplayActivity stock = ProductDetailsDisplayActivityTest.stock();
        GenerateSRActivity form = open(stock);
        AutoCompleteTextView symptom = form.findViewById(R.id.symptom_atv);
        symptom.performClick();
        assertEquals(Arrays.asList("Noise In Unit", "Gas Leakage"), RestApi.items(symptom.getAdapter()));
        symptom.setText("Gas Leakage");
        pickDate(form, 2);
        ((EditText) form.findViewById(R.id.comments_et)).setText("rattles at start");
        addPhoto(form);
        assertEquals("Image Count: 1", ((TextView) form.findViewById(R.id.ImageListCount)).getText().toString());

        String sr = generate(form);
        assertTrue(sr.matches("1-SR\\d+"));
        // the worker sends the photo with the SR number, then forgets it
        RestApi.waitFor(() -> api.server.find("attachments", "SR Number", sr) != null
                && !MyApplication.getInstance().getSingleInstance().getSessionConfig().getAllListAttachments().containsKey(sr));
        // Attach Source records where the photo came from; addPhoto uses the Camera choice.
        assertEquals("Camera", api.server.find("attachments", "SR Number", sr).get("Attach Source").getAsString());
        // The confirmation's Ok closes the form.
        okThenFinish(form);
    }

    @Test
    public void appointmentWithinSixDaysAndASecondSrForTheProductNeedsADuplicateReason() throws Exception {
        ProductDetailsDisplayActivity stock = ProductDetailsDisplayActivityTest.stock();
        GenerateSRActivity form = open(stock);
        // With no date picked, the date check fails before anything else is looked at.
        form.findViewById(R.id.generateSR_Btn).performClick();
        assertEquals("Please Pick Date of Appointment", ShadowToast.getTextOfLatestToast());
        // The photo is added once here and stays for all the taps below.
        addPhoto(form);
        // Today (0) and a week ahead (7) are both refused, while 1, 2 and 6 days ahead pass the
        // date rule in these tests.
        for (int days : new int[]{0, 7}) {
            pickDate(form, days);
            form.findViewById(R.id.generateSR_Btn).performClick();
            assertEquals("Appointment Date should be within 6 days from tomorrow", ShadowToast.getTextOfLatestToast());
        }
        pickDate(form, 6);
        form.findViewById(R.id.generateSR_Btn).performClick();
        // The date passes now, so the next check reached is the blank symptom.
        assertEquals("Symptom field cannot be left blank", ShadowToast.getTextOfLatestToast());
        ((AutoCompleteTextView) form.findViewById(R.id.symptom_atv)).setText("Noise In Unit");
        // The first SR's number is kept so the duplicate's number can be compared with it.
        String first = generate(form);
        okThenFinish(form);

        // the same product again while that SR is open: refused as a duplicate, then sent again with a reason
        form = open(stockAgain());
        ((AutoCompleteTextView) form.findViewById(R.id.symptom_atv)).setText("Gas Leakage");
        pickDate(form, 1);
        addPhoto(form);
        form.findViewById(R.id.generateSR_Btn).performClick();
        // form is reassigned above, so the lambda needs this effectively final copy.
        GenerateSRActivity duplicate = form;
        // The test takes Generate being enabled again as the end of the call.
        RestApi.waitFor(() -> duplicate.findViewById(R.id.generateSR_Btn).isEnabled());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Duplicate SR"));
        // Accepting the duplicate warning opens the reason dialog read below.
        press((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        Dialog reasons = ShadowDialog.getLatestDialog();
        Spinner reason = reasons.findViewById(R.id.selectTechnicianSpinner);
        // Position 0 is a prompt, not a reason.
        assertEquals(Arrays.asList("Select Duplicate Reason", "Repeat Complaint", "Part Pending", "Other Reason"), texts(reason));
        reasons.findViewById(R.id.proceed_btn).performClick();
        // Proceeding with the prompt still selected is refused.
        assertEquals("Select duplicate reason to proceed", ShadowToast.getTextOfLatestToast());
        // Position 3, Other Reason, also needs remarks, and the remarks are empty here.
        reason.setSelection(3);
        reasons.findViewById(R.id.proceed_btn).performClick();
        assertEquals("Enter duplicate remarks to proceed", ShadowToast.getTextOfLatestToast());
        // Repeat Complaint needs no remarks, so Proceed sends the SR again.
        reason.setSelection(1);
        reasons.findViewById(R.id.proceed_btn).performClick();
        RestApi.waitFor(() -> message().startsWith("SR Number"));
        String second = message().replaceAll("SR Number: (\\S*) Generated", "$1");
        assertTrue(second.matches("1-SR\\d+") && !second.equals(first));
        // The server stores the chosen reason's text on the new SR.
        assertEquals("Repeat Complaint", api.server.find("srs", "SR Number", second).get("Duplicate Reason").getAsString());

        // a call the service refuses (the password changed since login) shows its status, not the last SR's number
        GenerateSRActivity refused = open(stockAgain());
        // The form is already open when the password changes, so only its Generate call meets the
        // new password.
        api.server.find("users", "Login Name", "stock1").addProperty("Password", "Changed@1");
        ((AutoCompleteTextView) refused.findViewById(R.id.symptom_atv)).setText("Gas Leakage");
        pickDate(refused, 1);
        addPhoto(refused);
        refused.findViewById(R.id.generateSR_Btn).performClick();
        RestApi.waitFor(() -> refused.findViewById(R.id.generateSR_Btn).isEnabled());
        // The toast shows the service's status text, and the form stays open for another try.
        assertEquals("UnAuthorized", ShadowToast.getTextOfLatestToast());
        assertFalse(refused.isFinishing());
    }

    /** The SR form of the stock list's first product, once its symptom and duplicate-reason lists have loaded. */
    private static GenerateSRActivity open(ProductDetailsDisplayActivity stock) {
        RecyclerView list = stock.findViewById(R.id.ProductDisplay_rv);
        // rows lays the list out, so its first row exists as a child view to tap.
        ProductDetailsDisplayActivityTest.rows(list);
        list.getChildAt(0).performClick();
        // imageList and imageList2 are static and outlive the activity, so without clearing them
        // the next form would count the previous test's photos.
        GenerateSRActivity.imageList.clear();   // a new screen's photos only
        GenerateSRActivity.imageList2.clear();
        // The form starts from the intent that the row tap queued, carrying that row's extras.
        GenerateSRActivity form = Robolectric.buildActivity(GenerateSRActivity.class, shadowOf(stock).getNextStartedActivity()).setup().get();
        AutoCompleteTextView symptom = form.findViewById(R.id.symptom_atv);
        // Returns as soon as the symptom adapter is set or the symptom field has text.
        RestApi.waitFor(() -> form.symptomAdapter != null || symptom.getText().length() > 0);   // the duplicate reasons come first
        return form;
    }

    /** The stock list opened again (the form's back and its Ok do that after a registration). */
    private static ProductDetailsDisplayActivity stockAgain() {
        ProductDetailsDisplayActivity stock = Robolectric.buildActivity(ProductDetailsDisplayActivity.class).setup().get();
        // The list hides its progress frame once the stock query has finished.
        RestApi.waitFor(() -> stock.findViewById(R.id.progress_frame).getVisibility() == View.GONE);
        return stock;
    }

    private static void pickDate(GenerateSRActivity form, int daysFromToday) {
        form.findViewById(R.id.pick_date_tv).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        // Calendar.add rolls over month and year ends, so any offset gives the picker a valid
        // date.
        day.add(Calendar.DAY_OF_MONTH, daysFromToday);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // The positive button hands the picked date to the form's listener.
        press(picker, DialogInterface.BUTTON_POSITIVE);
    }

    /** A camera photo, through the screen's Camera choice. */
    private static void addPhoto(GenerateSRActivity form) {
        // Both permissions are granted before the tap, and the camera intent is expected right
        // after the choice.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        form.findViewById(R.id.textView4).performClick();
        // The positive button is the Camera choice.
        press((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        Intent camera = shadowOf(form).getNextStartedActivity();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        Bitmap photo = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xff3366cc);
        // The result carries the bitmap under "data", the extra an IMAGE_CAPTURE activity returns
        // as its thumbnail; the colour only keeps the image from being blank.
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
    }

    /** Taps Generate and returns the SR number the confirmation shows. */
    private static String generate(GenerateSRActivity form) {
        form.findViewById(R.id.generateSR_Btn).performClick();
        RestApi.waitFor(() -> message().startsWith("SR Number"));
        // For example, "SR Number: 1-SR1234 Generated" gives "1-SR1234"; a message of any other
        // shape comes back whole.
        return message().replaceAll("SR Number: (\\S*) Generated", "$1");
    }

    /**
     * This confirmation is an androidx AlertDialog, unlike the framework dialogs that press takes,
     * and idling lets the Ok handler's finish run before the check.
     */
    private static void okThenFinish(GenerateSRActivity form) {
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(form.isFinishing());
    }

    /** A dialog button: its click reaches the listener through the main looper. */
    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idles so the listener has run by the time press returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The message of the latest dialog, or "". */
    private static String message() {
        Dialog latest = ShadowDialog.getLatestDialog();
        // A missing or dismissed dialog gives "", so waitFor keeps polling until the confirmation
        // shows.
        TextView message = latest == null || !latest.isShowing() ? null : latest.findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }

    private static java.util.List<String> texts(Spinner spinner) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        // The spinner's items are ItemData, and their text is what the list shows.
        for (int i = 0; i < spinner.getCount(); i++)
            texts.add(((com.zenteria.voltasvcareblue.voltasvcareblue.ItemData) spinner.getItemAtPosition(i)).getText());
        return texts;
    }

    @Test
    public void anUploadTheServiceRefusesIsRetriedAndAnSrWithoutPhotosIsDone() throws Exception {
        com.zenteria.voltasvcareblue.voltasvcareblue.modules.sessionConfig.SessionConfig session =
                MyApplication.getInstance().getSingleInstance().getSessionConfig();
        // Session attachments are keyed by SR number; this SR has one photo and the next has an
        // empty list.
        session.setListAttachments("1-SR9999", Arrays.asList(new AttachmentData("AQID", "photo.jpg", "Camera")));   // no such SR
        session.setListAttachments("1-SR9998", new java.util.ArrayList<>());
        androidx.work.WorkManager work = androidx.work.WorkManager.getInstance(RuntimeEnvironment.getApplication());
        java.util.List<java.util.UUID> ids = new java.util.ArrayList<>();
        for (String sr : new String[]{"1-SR9999", "1-SR9998"}) {
            // Each SR gets its own one-time AttachmentHandler request, with the number under
            // "SRNum".
            androidx.work.OneTimeWorkRequest upload = new androidx.work.OneTimeWorkRequest.Builder(AttachmentHandler.class)
                    .setInputData(new androidx.work.Data.Builder().putString("SRNum", sr).build()).build();
            work.enqueue(upload);
            ids.add(upload.getId());
        }
        java.util.List<androidx.work.WorkInfo.State> states = new java.util.ArrayList<>();
        RestApi.waitFor(() -> {
            states.clear();
            for (java.util.UUID id : ids) {
                androidx.work.WorkInfo info;
                try {
                    // getWorkInfoById returns a future; get() blocks, and any failure becomes an
                    // assertion error.
                    info = work.getWorkInfoById(id).get();
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
                // && binds before ||, so a running request, or one not yet attempted and not
                // finished, means its outcome is not in yet and polling goes on.
                if (info.getState() == androidx.work.WorkInfo.State.RUNNING || info.getRunAttemptCount() == 0 && !info.getState().isFinished())
                    return false;
                // states is rebuilt on each poll in request order, so it is complete only when
                // every request has settled.
                states.add(info.getState());
            }
            return true;
        });
        // the refused photo waits for another attempt and stays stored; with no photos there is nothing to retry
        assertEquals(Arrays.asList(androidx.work.WorkInfo.State.ENQUEUED, androidx.work.WorkInfo.State.SUCCEEDED), states);
        // The refused upload's attachment stays in the session, ready for the retry.
        assertTrue(session.getAllListAttachments().containsKey("1-SR9999"));
    }
}
