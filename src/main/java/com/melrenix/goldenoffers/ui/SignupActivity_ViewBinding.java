/*
 * Connects SignupActivity to its layout: it finds the name and mobile fields and the sign-up
 * button under a root view, stores both fields, and sends button clicks through a debouncing
 * listener to onClick. unbind clears the fields, removes the listener and forgets the activity; a
 * second call throws.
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
 * Binds SignupActivity's name and mobile fields; the sign-up button calls its onClick.
 */
public class SignupActivity_ViewBinding implements Unbinder {
  private SignupActivity target;

  /**
   * Kept only so that unbind can detach the click listener.
   */
  private View btnSignupView;

  @UiThread
  public SignupActivity_ViewBinding(SignupActivity target) {
    // Uses the whole window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignupActivity_ViewBinding(final SignupActivity target, View source) {
    this.target = target;

    View view;
    // Each required field throws at bind time if its id is missing or is not an EditText.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_signup, "method 'onClick'");
    btnSignupView = view;
    // A click that arrives before the main looper re-enables debounced clicks is ignored.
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
    SignupActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.et_mobile = null;

    btnSignupView.setOnClickListener(null);
    btnSignupView = null;
  }
}
