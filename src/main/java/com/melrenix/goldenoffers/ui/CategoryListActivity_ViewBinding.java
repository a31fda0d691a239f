/*
 * Binds CategoryListActivity's toolbar, drawer, grid and icon views to its layout, and clears
 * those bindings again in unbind. The constructor looks up each view by id and routes taps on
 * iv_nav and iv_search to the activity's onClick. unbind may run only once; afterwards, the
 * activity's bound view fields are null.
 */
package com.melrenix.goldenoffers.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrenix.goldenoffers.R;

public class CategoryListActivity_ViewBinding implements Unbinder {
  private CategoryListActivity target;

  private View ivNavView;

  private View ivSearchView;

  @UiThread
  public CategoryListActivity_ViewBinding(CategoryListActivity target) {
    // With no root given, the window's decor view is searched, so the activity's layout must
    // already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryListActivity_ViewBinding(final CategoryListActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws if its id is missing from the layout, and the error message
    // names the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.iv_nav, "field 'iv_nav' and method 'onClick'");
    target.iv_nav = Utils.castView(view, R.id.iv_nav, "field 'iv_nav'", ImageView.class);
    ivNavView = view;
    // The debouncing listener turns rapid repeated taps into one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
    target.gv_category = Utils.findRequiredViewAsType(source, R.id.gv_category, "field 'gv_category'", GridView.class);
    // iv_search has no field on the activity; the view is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    ivSearchView = view;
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
    CategoryListActivity target = this.target;
    // The target is cleared first, so a second unbind throws instead of touching a released
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.iv_nav = null;
    target.drawer_layout = null;
    target.gv_category = null;

    ivNavView.setOnClickListener(null);
    ivNavView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
