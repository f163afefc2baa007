/*
 * Checks the stock list screen reached from the SR search. stock() goes through login, home and
 * search to open the list and waits for its query, and rows() lays the list out and reads each
 * row's two labels. Both helpers are public, and the SR form and registration tests use them to
 * reach a loaded stock list.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.ProductList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenteria.voltasvcareblue.voltasvcareblue.R;
import com.zenteria.voltasvcareblue.voltasvcareblue.RestApi;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.GenerateSR.GenerateSRActivity;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.SRSearch.SRSearchActivityTest;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.SRSearch.SRSearch_Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The dealer's stock (QueryAsset) from the SR search's stock button: the list, its serial-number search, a tap to an SR form. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailsDisplayActivityTest {

    @Rule
    public RestApi api = new RestApi();

    @Test
    public void dealersStockListsWithIconsFiltersBySerialAndOpensAnSrForm() throws Exception {
        ProductDetailsDisplayActivity stock = stock();
        RecyclerView list = stock.findViewById(R.id.ProductDisplay_rv);
        assertEquals(Arrays.asList("Air Conditioner Split AC 1.5 TR TONNE/ACSPL15TR0000001",
                "Water Cooler Storage Cooler 80 L LITRES/WCSTR80L000000002"), rows(list));
        ImageView icon = list.getChildAt(1).findViewById(R.id.productImage);
        // The second row's icon is the generic drawable, checked by the resource it was made from.
        assertEquals(R.drawable.voltasgenericicon, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // the search: past four characters, upper-cased, anywhere in the serial; no match keeps the list and says so
        EditText search = stock.findViewById(R.id.search_serialNum_et);
        // "l0000" has five characters; upper-cased to "L0000", it occurs in WCSTR80L000000002 but
        // not in ACSPL15TR0000001.
        search.setText("l0000");
        assertEquals(Arrays.asList("Water Cooler Storage Cooler 80 L LITRES/WCSTR80L000000002"), rows(list));
        search.setText("XYZ12");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // After the failed search, the list still has the one row from the previous filter.
        assertEquals(1, rows(list).size());
        // "ACSP" has only four characters, so nothing is filtered and both rows come back,
        // although only the first serial contains it.
        search.setText("ACSP");
        assertEquals(2, rows(list).size());

        // The tap opens the form with the row's serial and product fields as extras.
        list.getChildAt(0).performClick();
        Intent form = shadowOf(stock).getNextStartedActivity();
        assertEquals(GenerateSRActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("ACSPL15TR0000001", form.getStringExtra("sno"));
        assertEquals("Air Conditioner", form.getStringExtra("Type"));
        assertEquals("Split AC", form.getStringExtra("Group"));
        assertEquals("1.5 TR", form.getStringExtra("Capacity"));
    }

    /** stock1's stock: the SR search's stock button, once the list has loaded. */
    public static ProductDetailsDisplayActivity stock() throws Exception {
        SRSearch_Activity search = SRSearchActivityTest.selfSearch();
        SRSearchActivityTest.click(search.findViewById(R.id.selectStockBtn));
        ProductDetailsDisplayActivity stock = Robolectric.buildActivity(ProductDetailsDisplayActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        // The progress frame hides once the stock query's reply has been handled.
        RestApi.waitFor(() -> stock.findViewById(R.id.progress_frame).getVisibility() == View.GONE);
        return stock;
    }

    /** "product/serial" of each row, once laid out. */
    public static List<String> rows(RecyclerView list) {
        // RecyclerView creates child views only on layout; 480 by 2000 pixels leaves room for both
        // rows, and rows below that height would be missing.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.label1)).getText() + "/"
                    + ((TextView) list.getChildAt(i).findViewById(R.id.label2)).getText());
        return rows;
    }
}
