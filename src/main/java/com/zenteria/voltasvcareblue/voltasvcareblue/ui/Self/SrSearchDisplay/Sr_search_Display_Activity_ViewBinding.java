/*
 * Connects a Sr_search_Display_Activity to its layout: each view is found by id under a root view,
 * cast to its expected type and stored in the activity's field. The five contact icons and the
 * back button get click listeners that call the activity's handler methods. The views holding
 * listeners are also kept in this object so unbind() can detach them. Construction must happen
 * after the layout is set, and unbind() may run only once, after which the activity's view fields
 * are null.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.SrSearchDisplay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenteria.voltasvcareblue.voltasvcareblue.R;

public class Sr_search_Display_Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); null here means the bindings were already cleared.
   */
  private Sr_search_Display_Activity target;

  /**
   * Views that received a click listener, kept only so unbind() can remove it.
   */
  private View bsmContactView;
  private View asmContactView;
  private View sfContactView;
  private View technicianContactView;
  private View customerContactView;
  private View backView;

  public Sr_search_Display_Activity_ViewBinding(Sr_search_Display_Activity target) {
    // Searches from the window's decor view, so setContentView must already have run; otherwise
    // the lookups throw IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  public Sr_search_Display_Activity_ViewBinding(final Sr_search_Display_Activity target, View source) {
    this.target = target;

    // Each findRequired call throws IllegalStateException quoting its description string when the
    // id is absent. castView also throws when the view has a different type, so a layout change
    // shows up at bind time rather than later.
    target.srNumberDisplay = Utils.findRequiredViewAsType(source, R.id.srNumberDisplay, "field 'srNumberDisplay'", TextView.class);
    target.bsmName = Utils.findRequiredViewAsType(source, R.id.bsmName, "field 'bsmName'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.bsmContact, "field 'bsmContact' and method 'bsmContactClick'");
    target.bsmContact = Utils.castView(view, R.id.bsmContact, "field 'bsmContact'", ImageView.class);
    bsmContactView = view;
    // DebouncingOnClickListener drops taps that arrive before the previous debounced click has
    // been processed on the main thread, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bsmContactClick();
      }
    });
    // Unlike the name TextViews, each contact icon is both stored in a field and given a listener,
    // so it appears in both clearing sections of unbind().
    target.asmName = Utils.findRequiredViewAsType(source, R.id.asmName, "field 'asmName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.asmContact, "field 'asmContact' and method 'asmContactClick'");
    target.asmContact = Utils.castView(view, R.id.asmContact, "field 'asmContact'", ImageView.class);
    asmContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.asmContactClick();
      }
    });
    target.sfName = Utils.findRequiredViewAsType(source, R.id.sfName, "field 'sfName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sfContact, "field 'sfContact' and method 'sfContactClick'");
    target.sfContact = Utils.castView(view, R.id.sfContact, "field 'sfContact'", ImageView.class);
    sfContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sfContactClick();
      }
    });
    target.technicianName = Utils.findRequiredViewAsType(source, R.id.technicianName, "field 'technicianName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.technicianContact, "field 'technicianContact' and method 'technicianClick'");
    target.technicianContact = Utils.castView(view, R.id.technicianContact, "field 'technicianContact'", ImageView.class);
    technicianContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.technicianClick();
      }
    });
    target.customerName = Utils.findRequiredViewAsType(source, R.id.customerName, "field 'customerName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.customerContact, "field 'customerContact' and method 'customerClick'");
    target.customerContact = Utils.castView(view, R.id.customerContact, "field 'customerContact'", ImageView.class);
    customerContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.customerClick();
      }
    });
    // Value and heading TextViews have no listeners, so they are only assigned to fields and not
    // kept here.
    target.cityName = Utils.findRequiredViewAsType(source, R.id.cityName, "field 'cityName'", TextView.class);
    target.statusName = Utils.findRequiredViewAsType(source, R.id.statusName, "field 'statusName'", TextView.class);
    target.substatusName = Utils.findRequiredViewAsType(source, R.id.substatusName, "field 'substatusName'", TextView.class);
    target.callTypeName = Utils.findRequiredViewAsType(source, R.id.callTypeName, "field 'callTypeName'", TextView.class);
    target.unitStatusName = Utils.findRequiredViewAsType(source, R.id.unitStatusName, "field 'unitStatusName'", TextView.class);
    target.productCategoryName = Utils.findRequiredViewAsType(source, R.id.productCategoryName, "field 'productCategoryName'", TextView.class);
    target.bsmHeading = Utils.findRequiredViewAsType(source, R.id.bsmHeading, "field 'bsmHeading'", TextView.class);
    target.asmHeading = Utils.findRequiredViewAsType(source, R.id.asmHeading, "field 'asmHeading'", TextView.class);
    target.sfHeading = Utils.findRequiredViewAsType(source, R.id.sfHeading, "field 'sfHeading'", TextView.class);
    target.technicianHeading = Utils.findRequiredViewAsType(source, R.id.technicianHeading, "field 'technicianHeading'", TextView.class);
    target.customerHeading = Utils.findRequiredViewAsType(source, R.id.customerHeading, "field 'customerHeading'", TextView.class);
    target.cityHeading = Utils.findRequiredViewAsType(source, R.id.cityHeading, "field 'cityHeading'", TextView.class);
    target.statusHeading = Utils.findRequiredViewAsType(source, R.id.statusHeading, "field 'statusHeading'", TextView.class);
    target.substatusHeading = Utils.findRequiredViewAsType(source, R.id.substatusHeading, "field 'substatusHeading'", TextView.class);
    target.callTypeHeading = Utils.findRequiredViewAsType(source, R.id.callTypeHeading, "field 'callTypeHeading'", TextView.class);
    target.unitStatusHeading = Utils.findRequiredViewAsType(source, R.id.unitStatusHeading, "field 'unitStatusHeading'", TextView.class);
    target.productCategoryHeading = Utils.findRequiredViewAsType(source, R.id.productCategoryHeading, "field 'productCategoryHeading'", TextView.class);
    target.nameHeading = Utils.findRequiredViewAsType(source, R.id.nameHeading, "field 'nameHeading'", TextView.class);
    // The back view is looked up only to attach a listener; the activity has no field for it, so
    // nothing is assigned.
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    Sr_search_Display_Activity target = this.target;
    // A second call fails here instead of touching an activity that is no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even if the activity object lives on; any
    // later read of these fields in the activity sees null.
    target.srNumberDisplay = null;
    target.bsmName = null;
    target.bsmContact = null;
    target.asmName = null;
    target.asmContact = null;
    target.sfName = null;
    target.sfContact = null;
    target.technicianName = null;
    target.technicianContact = null;
    target.customerName = null;
    target.customerContact = null;
    target.cityName = null;
    target.statusName = null;
    target.substatusName = null;
    target.callTypeName = null;
    target.unitStatusName = null;
    target.productCategoryName = null;
    target.bsmHeading = null;
    target.asmHeading = null;
    target.sfHeading = null;
    target.technicianHeading = null;
    target.customerHeading = null;
    target.cityHeading = null;
    target.statusHeading = null;
    target.substatusHeading = null;
    target.callTypeHeading = null;
    target.unitStatusHeading = null;
    target.productCategoryHeading = null;
    target.nameHeading = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures the activity and would otherwise keep it reachable from its view.
    bsmContactView.setOnClickListener(null);
    bsmContactView = null;
    asmContactView.setOnClickListener(null);
    asmContactView = null;
    sfContactView.setOnClickListener(null);
    sfContactView = null;
    technicianContactView.setOnClickListener(null);
    technicianContactView = null;
    customerContactView.setOnClickListener(null);
    customerContactView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
