/*
 * Drives RegisterProductActivity from the stock list: open taps the list's add button and starts
 * the screen from the queued intent, and type enters a serial and waits for the check it starts. A
 * 17-character serial starts the check, and its reply fills or clears the category, group and
 * capacity fields. Add then inserts the product and opens its SR form. The tests also cover the
 * value-list cascade, the scanner's result and serials that are already registered or unknown.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.RegisterNewProduct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.zenteria.voltasvcareblue.voltasvcareblue.R;
import com.zenteria.voltasvcareblue.voltasvcareblue.RestApi;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.GenerateSR.GenerateSRActivity;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.ProductList.ProductDetailsDisplayActivity;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.ProductList.ProductDetailsDisplayActivityTest;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.SRSearch.SRSearchActivityTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Registering a stock product: the product lists from the value lists, the serial number's check (CheckAsset), the insert (InsertAsset). */
@RunWith(RobolectricTestRunner.class)
public class RegisterProductActivityTest {

    @Rule
    public RestApi api = new RestApi();

    @Test
    public void typedSerialIsCheckedAndAddedAndOpensItsSrForm() throws Exception {
        ProductDetailsDisplayActivity stock = ProductDetailsDisplayActivityTest.stock();
        RegisterProductActivity register = open(stock);
        // Seventeen characters start the check, and a known unregistered serial fills the three
        // product fields from its reply.
        type(register, "ACSPL15TR00000002");
        assertEquals("Air Conditioner", text(register, R.id.product_category_atv));
        assertEquals("Split AC", text(register, R.id.product_group_atv));
        assertEquals("1.5 TR", text(register, R.id.product_capacity_et));

        register.findViewById(R.id.addProduct_button).performClick();
        // The form starts only after the insert replies, so the test polls for the started
        // activity.
        RestApi.waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);
        Intent form = shadowOf(register).getNextStartedActivity();
        assertEquals(GenerateSRActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("ACSPL15TR00000002", form.getStringExtra("sno"));
        assertEquals("Air Conditioner", form.getStringExtra("Type"));
        // fromRegisterProduct marks the form as reached from a registration.
        assertTrue(form.getBooleanExtra("fromRegisterProduct", false));
        // Registration closes both the register screen and the stock list behind it.
        assertTrue(register.isFinishing() && stock.isFinishing());

        // the stock list has it now
        ProductDetailsDisplayActivity again = Robolectric.buildActivity(ProductDetailsDisplayActivity.class).setup().get();
        // A fresh list queries the stock again and now includes the new serial.
        RestApi.waitFor(() -> again.findViewById(R.id.progress_frame).getVisibility() == View.GONE);
        assertTrue(ProductDetailsDisplayActivityTest.rows(again.findViewById(R.id.ProductDisplay_rv))
                .contains("Air Conditioner Split AC 1.5 TR TONNE/ACSPL15TR00000002"));
    }

    @Test
    public void serialNeedsSeventeenCharactersOrTheScannersResultAndRegistersOnce() throws Exception {
        RegisterProductActivity register = open(ProductDetailsDisplayActivityTest.stock());
        // category, then the groups of the category, then the capacities of the group, from the value lists (which
        // each visit of the home screen loads again)
        AutoCompleteTextView category = register.findViewById(R.id.product_category_atv);
        AutoCompleteTextView group = register.findViewById(R.id.product_group_atv);
        AutoCompleteTextView capacity = register.findViewById(R.id.product_capacity_et);
        // Each field's list depends on the one before it: the groups of the chosen category, then
        // the capacities of the chosen group.
        category.performClick();
        assertTrue(RestApi.items(category.getAdapter()).containsAll(Arrays.asList("Air Conditioner", "Water Cooler")));
        category.setText("Air Conditioner");
        group.performClick();
        // distinct drops repeated entries and keeps the order in which they first appear.
        assertEquals(Arrays.asList("Split AC", "Window AC"), distinct(group));
        group.setText("Split AC");
        capacity.performClick();
        assertEquals(Arrays.asList("1.5 TR", "2.0 TR"), distinct(capacity));
        capacity.setText("2.0 TR");

        // sixteen characters: no check, and Add refuses it
        ((EditText) register.findViewById(R.id.serial_number_et)).setText("ACSPL15TR0000002");
        // The progress frame stays hidden, so the sixteen-character serial started no check.
        assertEquals(View.GONE, register.findViewById(R.id.progress_frame).getVisibility());
        register.findViewById(R.id.addProduct_button).performClick();
        assertEquals("serial number has to be of 17 characters", ShadowToast.getTextOfLatestToast());

        // the scanner's result is checked like a typed serial: a product outside the universe clears the fields
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        register.findViewById(R.id.barcode_scan).performClick();
        Intent scan = shadowOf(register).getNextStartedActivity();
        // The scan arrives as the SCAN_RESULT extra of the scanner activity's result.
        shadowOf(register).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "ZZZZZZZ0000000001"));
        RestApi.waitFor(() -> register.findViewById(R.id.progress_frame).getVisibility() == View.GONE);
        assertEquals("ZZZZZZZ0000000001", text(register, R.id.serial_number_et));
        assertEquals("Serial Number not found in Product Universe", ShadowToast.getTextOfLatestToast());
        // An unknown serial clears the product fields.
        assertEquals("", text(register, R.id.product_category_atv));

        // a registered serial: the check says so, and so does an insert
        type(register, "WCSTR80L000000002");
        // A registered serial is reported, and the fields are cleared as well.
        assertEquals("Serial Number Already Registered", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(register, R.id.product_group_atv));
        // Cleared so the wait below sees only the toast from the insert.
        ShadowToast.reset();
        category.setText("Water Cooler");
        group.setText("Storage Cooler");
        capacity.setText("80 L");
        register.findViewById(R.id.addProduct_button).performClick();
        RestApi.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The insert refuses the serial too, and no form is started.
        assertEquals("Serial Number Already Registered", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    private static RegisterProductActivity open(ProductDetailsDisplayActivity stock) {
        stock.findViewById(R.id.addProduct_button).performClick();
        // The register screen starts from the intent that the add button queued.
        return Robolectric.buildActivity(RegisterProductActivity.class, shadowOf(stock).getNextStartedActivity()).setup().get();
    }

    /** Types a serial number and waits for the check it starts. */
    private static void type(RegisterProductActivity register, String serial) {
        ((EditText) register.findViewById(R.id.serial_number_et)).setText(serial);
        RestApi.waitFor(() -> register.findViewById(R.id.progress_frame).getVisibility() == View.GONE);
    }

    private static List<String> distinct(AutoCompleteTextView field) {
        // LinkedHashSet removes repeats while keeping the adapter's order.
        return new ArrayList<>(new LinkedHashSet<>(RestApi.items(field.getAdapter())));
    }

    private static String text(Activity screen, int id) {
        return ((android.widget.TextView) screen.findViewById(id)).getText().toString();
    }
}
