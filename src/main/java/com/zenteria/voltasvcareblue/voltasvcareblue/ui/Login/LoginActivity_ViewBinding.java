/*
 * ButterKnife binding for LoginActivity. The constructor finds the screen's views under a root
 * view, stores four of them in the activity's fields, and attaches click listeners that forward to
 * the activity's handler methods; unbind reverses all of this. The four view fields keep the
 * clickable views so unbind can detach their listeners.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ui.Login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenteria.voltasvcareblue.voltasvcareblue.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view7f0a019c;

  private View view7f0a0196;

  private View view7f0a0077;

  private View view7f0a01d4;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so it has to run after the activity's content view
    // is set, or the required-view lookups will fail.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view has the wrong type; the quoted
    // text names the field in that error message.
    target.username = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'username'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.resetUser, "field 'resetUser' and method 'onResetClicked'");
    target.resetUser = Utils.castView(view, R.id.resetUser, "field 'resetUser'", TextView.class);
    view7f0a019c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.registerDealer, "field 'registerDealer' and method 'onRegisterDealerClick'");
    target.registerDealer = Utils.castView(view, R.id.registerDealer, "field 'registerDealer'", TextView.class);
    view7f0a0196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterDealerClick();
      }
    });
    // The login and OTP views are wired only to handlers and are not stored in activity fields, so
    // only the holder fields here keep a reference to them.
    view = Utils.findRequiredView(source, R.id.btnlogin, "method 'onLoginClicked'");
    view7f0a0077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.signInwithOtp, "method 'onSigninOtpClicked'");
    view7f0a01d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSigninOtpClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind call fails here instead of reaching the view fields, which are already null
    // by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.username = null;
    target.password = null;
    target.resetUser = null;
    target.registerDealer = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // released activity.
    view7f0a019c.setOnClickListener(null);
    view7f0a019c = null;
    view7f0a0196.setOnClickListener(null);
    view7f0a0196 = null;
    view7f0a0077.setOnClickListener(null);
    view7f0a0077 = null;
    view7f0a01d4.setOnClickListener(null);
    view7f0a01d4 = null;
  }
}
