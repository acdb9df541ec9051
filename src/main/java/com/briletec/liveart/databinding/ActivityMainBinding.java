/*
 * Declares the main screen's binding type for R.layout.activity_main. It exposes the layout's
 * views as public final fields, keeps the bound MainViewModel in mModel, and supplies static
 * inflate and bind factories. The constructor only stores views handed in by a subclass, which
 * must also implement setModel to store the model and schedule a rebind; getModel reads mModel
 * back. Every factory ends in the data binding library's inflateInternal or bind with the
 * activity_main layout id. The overloads without a component argument pass DataBindingUtil's
 * default component.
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

public abstract class ActivityMainBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.briletec.liveart.presentation.controls.BlurAppBarLayout appbar;
    @NonNull
    public final com.google.android.material.button.MaterialButton btnMore;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout content;
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
    @NonNull
    public final com.briletec.ui.controls.ProgressView progressView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvMonet;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvParallax;
    @NonNull
    public final android.widget.FrameLayout scrollFrame;
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    public final com.briletec.liveart.presentation.controls.ArtToolbar toolbar;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView tvLive;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView tvLiveDescr;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView tvMonet;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView tvMonetDescr;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView tvMusic;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView tvMusicDescr;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView tvParallax;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewpagerLive;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewpagerMusic;
    @Bindable
    protected com.briletec.liveart.presentation.models.MainViewModel mModel;

    /**
     * Each of the nineteen view arguments is stored into the field of the same name, so callers
     * must pass them in declaration order. _localFieldCount goes to the base class as the number
     * of observables the subclass will track.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.briletec.liveart.presentation.controls.BlurAppBarLayout appbar
        , com.google.android.material.button.MaterialButton btnMore
        , androidx.constraintlayout.widget.ConstraintLayout content
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinator
        , com.briletec.ui.controls.ProgressView progressView
        , androidx.recyclerview.widget.RecyclerView rvMonet
        , androidx.recyclerview.widget.RecyclerView rvParallax
        , android.widget.FrameLayout scrollFrame
        , androidx.core.widget.NestedScrollView scrollView
        , com.briletec.liveart.presentation.controls.ArtToolbar toolbar
        , com.google.android.material.textview.MaterialTextView tvLive
        , com.google.android.material.textview.MaterialTextView tvLiveDescr
        , com.google.android.material.textview.MaterialTextView tvMonet
        , com.google.android.material.textview.MaterialTextView tvMonetDescr
        , com.google.android.material.textview.MaterialTextView tvMusic
        , com.google.android.material.textview.MaterialTextView tvMusicDescr
        , com.google.android.material.textview.MaterialTextView tvParallax
        , androidx.viewpager2.widget.ViewPager2 viewpagerLive
        , androidx.viewpager2.widget.ViewPager2 viewpagerMusic
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.btnMore = btnMore;
        this.content = content;
        this.coordinator = coordinator;
        this.progressView = progressView;
        this.rvMonet = rvMonet;
        this.rvParallax = rvParallax;
        this.scrollFrame = scrollFrame;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.tvLive = tvLive;
        this.tvLiveDescr = tvLiveDescr;
        this.tvMonet = tvMonet;
        this.tvMonetDescr = tvMonetDescr;
        this.tvMusic = tvMusic;
        this.tvMusicDescr = tvMusicDescr;
        this.tvParallax = tvParallax;
        this.viewpagerLive = viewpagerLive;
        this.viewpagerMusic = viewpagerMusic;
    }

    public abstract void setModel(@Nullable com.briletec.liveart.presentation.models.MainViewModel Model);

    @Nullable
    public com.briletec.liveart.presentation.models.MainViewModel getModel() {
        return mModel;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityMainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates without a parent, so the layout params of the root element are not applied and the
     * caller must attach the root view itself.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityMainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, null, false, bindingComponent);
    }
    /**
     * Attaches a binding to an already inflated view; the view must be the root of an
     * activity_main layout for the cast to succeed.
     */
    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMainBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityMainBinding)bind(bindingComponent, view, R.layout.activity_main);
    }
}
