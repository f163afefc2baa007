/*
 * All wiring happens in the constructor, so a binding must be created after the activity's layout
 * is set. The one-argument form searches from the window's decor view.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ui.ChooseCustomerOrSelf;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenteria.voltasvcareblue.voltasvcareblue.R;

/**
 * ButterKnife binding for CustomerSelfActivity: wires its @OnClick(R.id.logout) handler, and
 * detaches it in unbind().
 */
public class CustomerSelfActivity_ViewBinding implements Unbinder {
  private CustomerSelfActivity target;

  private View logoutView;

  public CustomerSelfActivity_ViewBinding(CustomerSelfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomerSelfActivity_ViewBinding(final CustomerSelfActivity target, View source) {
    this.target = target;

    View view;
    // Throws if source holds no view with R.id.logout; the string names the bound method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.logout, "method 'onLogout'");
    logoutView = view;
    // The debouncing listener ignores a click that arrives before the previous click's reset has
    // run, so a rapid double tap calls onLogout only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogout();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
