/*
 * Connects BindDeviceActivity's annotated fields and click handler to its layout. The constructor
 * looks up four required views by id and assigns them to the activity. It also attaches debouncing
 * click listeners to back, add and sure that forward to onViewClicked. unbind clears the fields
 * and listeners and may run only once.
 */
package com.belbeza;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import control.RecyclerScrollView;

public class BindDeviceActivity_ViewBinding implements Unbinder {
    private BindDeviceActivity target;
    /**
     * These keep the clickable views so unbind can detach their listeners.
     */
    private View view2131230768;
    private View view2131230790;
    private View view2131231246;

    @UiThread
    public BindDeviceActivity_ViewBinding(BindDeviceActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindDeviceActivity_ViewBinding(final BindDeviceActivity target, View source) {
        this.target = target;

        View view;
        // Butterknife's required lookup throws if the id is missing or the view has the wrong
        // type.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", RecyclerScrollView.class);
        target.notBindTv = Utils.findRequiredViewAsType(source, R.id.not_bind_tv, "field 'notBindTv'", TextView.class);
        target.slideRecyclerView = Utils.findRequiredViewAsType(source, R.id.slide_recyclerview, "field 'slideRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view2131230790 = view;
        // A debouncing listener drops repeated taps that arrive in quick succession, so one tap
        // cannot start a save twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add, "method 'onViewClicked'");
        view2131230768 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sure, "method 'onViewClicked'");
        view2131231246 = view;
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
        BindDeviceActivity target = this.target;
        // A cleared target marks an earlier unbind, so a second call fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.title = null;
        target.scrollView = null;
        target.notBindTv = null;
        target.slideRecyclerView = null;
        // Removing the listeners leaves the views with no reference to the activity.
        view2131230790.setOnClickListener(null);
        view2131230790 = null;
        view2131230768.setOnClickListener(null);
        view2131230768 = null;
        view2131231246.setOnClickListener(null);
        view2131231246 = null;
    }
}
