/*
 * Declares the list screen's binding type for R.layout.activity_list. It holds the bound views as
 * public final fields and the current ListViewModel, and offers static inflate and bind factories
 * that all end in the data binding library's inflateInternal or bind with that layout id. A
 * subclass must implement setModel to store the model in mModel and schedule a rebind.
 */
package com.briletec.liveart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briletec.liveart.R;

public abstract class ActivityListBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.briletec.liveart.presentation.controls.BlurAppBarLayout appbar;
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
    @NonNull
    public final com.briletec.ui.controls.ProgressView progressView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvItems;
    @NonNull
    public final android.widget.FrameLayout scrollFrame;
    @NonNull
    public final com.briletec.liveart.presentation.controls.ArtToolbar toolbar;
    /**
     * Written by the subclass's setModel and read back through getModel; it is null until a model
     * is assigned.
     */
    @Bindable
    protected com.briletec.liveart.presentation.models.ListViewModel mModel;

    /**
     * _localFieldCount tells the base class how many observables the subclass will register. The
     * views arrive already cast from the mapped slots and are stored as they are.
     */
    protected ActivityListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.briletec.liveart.presentation.controls.BlurAppBarLayout appbar
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinator
        , com.briletec.ui.controls.ProgressView progressView
        , androidx.recyclerview.widget.RecyclerView rvItems
        , android.widget.FrameLayout scrollFrame
        , com.briletec.liveart.presentation.controls.ArtToolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.coordinator = coordinator;
        this.progressView = progressView;
        this.rvItems = rvItems;
        this.scrollFrame = scrollFrame;
        this.toolbar = toolbar;
    }

    public abstract void setModel(@Nullable com.briletec.liveart.presentation.models.ListViewModel Model);

    @Nullable
    public com.briletec.liveart.presentation.models.ListViewModel getModel() {
        return mModel;
    }

    /**
     * Passes DataBindingUtil's default component, which is null unless the app has installed one.
     */
    @NonNull
    public static ActivityListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_list, root, attachToRoot, bindingComponent);
    }
    /**
     * With no parent, the layout is inflated detached, so the caller must attach the returned root
     * view itself.
     */
    @NonNull
    public static ActivityListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_list, null, false, bindingComponent);
    }
    /**
     * Wraps a view that is already inflated; the result is cast, so the view must be the root of
     * an activity_list layout.
     */
    @NonNull
    public static ActivityListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityListBinding)bind(bindingComponent, view, R.layout.activity_list);
    }
}
