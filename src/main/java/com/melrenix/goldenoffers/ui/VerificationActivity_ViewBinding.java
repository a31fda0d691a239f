/*
 * Finds the pin view in the activity's decor view, or a given root, and assigns it to the
 * activity's field. unbind nulls that field and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package com.melrenix.goldenoffers.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrenix.goldenoffers.R;
import com.melrenix.goldenoffers.utils.Pinview;

public class VerificationActivity_ViewBinding implements Unbinder {
  private VerificationActivity target;

  @UiThread
  public VerificationActivity_ViewBinding(VerificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerificationActivity_ViewBinding(VerificationActivity target, View source) {
    this.target = target;

    // The description string is used in the error raised when the view is missing or of another
    // type.
    target.pinview = Utils.findRequiredViewAsType(source, R.id.pinview, "field 'pinview'", Pinview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pinview = null;
  }
}
