/*
 * Connects an SRSearch_Activity to its layout: each view is found by id, stored in one of the
 * activity's fields, and click listeners forward taps on the back, search and stock-selection
 * buttons to activity methods. The views that carry a listener are also kept here so unbind() can
 * detach them. unbind() may run only once, and after it the activity's view fields are null.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.SRSearch;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenteria.voltasvcareblue.voltasvcareblue.R;

public class SRSearch_Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind() call is detected.
   */
  private SRSearch_Activity target;

  private View backView;
  private View searchSrView;
  private View stockSelectionView;

  public SRSearch_Activity_ViewBinding(SRSearch_Activity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set; otherwise the required-view lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public SRSearch_Activity_ViewBinding(final SRSearch_Activity target, View source) {
    this.target = target;

    target.dateText = Utils.findRequiredViewAsType(source, R.id.dateText, "field 'dateText'", TextView.class);
    target.welcomeText = Utils.findRequiredViewAsType(source, R.id.welcome_text, "field 'welcomeText'", TextView.class);
    // findRequiredView throws IllegalStateException quoting this description if the id is absent,
    // and castView throws if the view is not an ImageView, so a layout mismatch fails at bind
    // time.
    View view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onBack'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.searchSr, "field 'sr_search' and method 'onSearchClicked'");
    target.sr_search = Utils.castView(view, R.id.searchSr, "field 'sr_search'", Button.class);
    searchSrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.selectStockBtn, "field 'stockSelection_btn' and method 'setStockSelection_btn'");
    target.stockSelection_btn = Utils.castView(view, R.id.selectStockBtn, "field 'stockSelection_btn'", Button.class);
    stockSelectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setStockSelection_btn();
      }
    });
    // This view is only assigned to a field; no click listener is attached to it here.
    target.searchTechnicianButton = Utils.findRequiredViewAsType(source, R.id.searchTechnician, "field 'searchTechnicianButton'", Button.class);
  }

  @Override
  public void unbind() {
    SRSearch_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateText = null;
    target.welcomeText = null;
    target.back = null;
    target.sr_search = null;
    target.stockSelection_btn = null;
    target.searchTechnicianButton = null;

    // Removing each listener drops the anonymous callback that captures the activity, so the view
    // no longer references it.
    backView.setOnClickListener(null);
    backView = null;
    searchSrView.setOnClickListener(null);
    searchSrView = null;
    stockSelectionView.setOnClickListener(null);
    stockSelectionView = null;
  }
}
