/*
 * Binds LoginActivity's phone and password fields, login and code buttons, clear icon and
 * agreement checkbox under a root view. Taps on five views go to the activity's
 * onViewClicked(View), which switches on the view ID. The private View fields keep those five
 * clickable views so unbind() can detach their listeners; back_click and service_agreement have no
 * activity field at all. unbind() clears everything once and throws on a second call.
 */
package com.belbeza;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginView;

  private View getCodeView;

  private View emptyView;

  private View backClickView;

  private View serviceAgreementView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, quoting the given description, if the ID
    // is missing or the view has another type.
    target.inputPhone = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'inputPhone'", EditText.class);
    target.passWord = Utils.findRequiredViewAsType(source, R.id.password, "field 'passWord'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onViewClicked'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", Button.class);
    loginView = view;
    // Debounced: a tap that comes before the re-enable step posted by the last accepted tap is
    // dropped, so one double tap cannot start two login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.getCode, "field 'getCode' and method 'onViewClicked'");
    target.getCode = Utils.castView(view, R.id.getCode, "field 'getCode'", Button.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.empty, "field 'empty' and method 'onViewClicked'");
    target.empty = Utils.castView(view, R.id.empty, "field 'empty'", ImageView.class);
    emptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.agree = Utils.findRequiredViewAsType(source, R.id.agree, "field 'agree'", CheckBox.class);
    // Listener only: the activity sees back_click solely through the view ID passed to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.back_click, "method 'onViewClicked'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_agreement, "method 'onViewClicked'");
    serviceAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind() fail the check above.
    this.target = null;

    // After this the activity's countdown finds getCode null and skips its updates.
    target.inputPhone = null;
    target.passWord = null;
    target.login = null;
    target.getCode = null;
    target.empty = null;
    target.agree = null;

    // Dropping the listeners removes the views' link back to the activity through the captured
    // target.
    loginView.setOnClickListener(null);
    loginView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    emptyView.setOnClickListener(null);
    emptyView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    serviceAgreementView.setOnClickListener(null);
    serviceAgreementView = null;
  }
}
