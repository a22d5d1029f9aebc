/*
 * Declares the abstract data-binding type for the image picker activity layout, holding the
 * fragment container, the circular progress indicator and the nested toolbar binding as final
 * fields set once by the constructor. The static inflate and bind methods without a component
 * argument forward to overloads that take one, passing null. Those overloads call
 * ViewDataBinding.inflateInternal or bind with R.layout.ao. ActivityImagePickerBindingImpl
 * supplies the binding logic.
 */
package com.app.imagepickerlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import anime.free.hd.R;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import unnamed.BinderMapperHolder;

public abstract class ActivityImagePickerBinding extends ViewDataBinding {

    public final FragmentContainerView containerView;

    public final CircularProgressIndicator progressIndicator;

    public final ToolbarImagePickerBinding toolbar;

    /**
     * The local field count goes to ViewDataBinding unchanged; the Impl passes 1 so the included
     * toolbar can be watched as local field 0.
     */
    public ActivityImagePickerBinding(Object _bindingComponent, View _root, int _localFieldCount, FragmentContainerView containerView, CircularProgressIndicator progressIndicator, ToolbarImagePickerBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerView = containerView;
        this.progressIndicator = progressIndicator;
        this.toolbar = toolbar;
    }

    /**
     * Forwards with a null component; with attachToRoot true the inflated layout is added to root.
     */
    public static ActivityImagePickerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBinderMapperImpl mapper = BinderMapperHolder.mapper;
        return inflate(inflater, root, attachToRoot, null);
    }

    public static ActivityImagePickerBinding inflate(LayoutInflater inflater) {
        DataBinderMapperImpl mapper = BinderMapperHolder.mapper;
        return inflate(inflater, null);
    }

    public static ActivityImagePickerBinding bind(View view) {
        DataBinderMapperImpl mapper = BinderMapperHolder.mapper;
        return bind(view, null);
    }

    @Deprecated
    public static ActivityImagePickerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object dummy) {
        // Inflates R.layout.ao through inflateInternal and casts the result to this binding type.
        return ViewDataBinding.<ActivityImagePickerBinding>inflateInternal(inflater, R.layout.ao, root, attachToRoot, dummy);
    }

    @Deprecated
    public static ActivityImagePickerBinding inflate(LayoutInflater inflater, Object dummy) {
        return ViewDataBinding.<ActivityImagePickerBinding>inflateInternal(inflater, R.layout.ao, null, false, dummy);
    }

    @Deprecated
    public static ActivityImagePickerBinding bind(View view, Object dummy) {
        // The view must have been inflated from R.layout.ao, or the cast of the binding found for
        // it fails.
        return (ActivityImagePickerBinding) bind(dummy, view, R.layout.ao);
    }
}
