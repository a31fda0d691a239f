/*
 * Connects LoginActivity to its layout: it finds the mobile field and both buttons under a root
 * view, stores the field in the activity, and sends clicks on either button through a debouncing
 * listener to the activity's single onClick. unbind reverses each step and may be called only
 * once.
 */
package com.melrenix.goldenoffers.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrenix.goldenoffers.R;

/**
 * Binds LoginActivity's mobile field; both buttons call its onClick.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private LoginActivity target;

  /**
   * Kept only so that unbind can remove the click listener.
   */
  private View btnLoginView;

  private View btnSignupView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With the window's decor view as the root, the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not an EditText; the text names the field in that
    // error.
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    btnLoginView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the main thread
    // has run its queued re-enable step.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_signup, "method 'onClick'");
    btnSignupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind call fails here instead of clearing an activity that has already been
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_mobile = null;

    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnSignupView.setOnClickListener(null);
    btnSignupView = null;
  }
}
