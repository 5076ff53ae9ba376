/*
 * Sets and clears the five @BindView fields of FiltersListFragment. The constructor is reached
 * through ButterKnife.bind(this, rootView); it looks up each id in the inflated view and casts it
 * to the field's type. unbind nulls the fields and may be called only once.
 */
package com.zalnenex.pipcollege.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenex.pipcollege.R;

public class FiltersListFragment_ViewBinding implements Unbinder {
  private FiltersListFragment target;

  @UiThread
  public FiltersListFragment_ViewBinding(FiltersListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has another type, and the quoted field
    // name appears in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.filter_rv, "field 'recyclerView'", RecyclerView.class);
    target.filter_ll = Utils.findRequiredViewAsType(source, R.id.filter_ll, "field 'filter_ll'", LinearLayout.class);
    target.filterPreview = Utils.findRequiredViewAsType(source, R.id.filterPreview, "field 'filterPreview'", ImageView.class);
    target.done = Utils.findRequiredViewAsType(source, R.id.done, "field 'done'", ImageView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FiltersListFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.filter_ll = null;
    target.filterPreview = null;
    target.done = null;
    target.close = null;
  }
}
