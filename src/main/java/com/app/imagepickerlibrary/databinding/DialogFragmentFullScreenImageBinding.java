/*
 * Declares the abstract binding for the full-screen image dialog layout, holding the image view
 * and the root FrameLayout as final fields set by the constructor. It has no variables. Static
 * inflate and bind methods forward with a null component to overloads that inflate or bind
 * R.layout.c2 through ViewDataBinding. DialogFragmentFullScreenImageBindingImpl supplies the
 * binding logic.
 */
package com.app.imagepickerlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import anime.free.hd.R;

import unnamed.BinderMapperHolder;

public abstract class DialogFragmentFullScreenImageBinding extends ViewDataBinding {

    public final AppCompatImageView imageView;

    public final FrameLayout rootDialog;


    /**
     * _localFieldCount goes straight to ViewDataBinding; the Impl passes 0 since nothing is
     * observed.
     */
    public DialogFragmentFullScreenImageBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView imageView, FrameLayout rootDialog) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.rootDialog = rootDialog;
    }



    /**
     * Forwards with a null component; with attachToRoot true the inflated layout is added to root.
     */
    public static DialogFragmentFullScreenImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBinderMapperImpl mapper = BinderMapperHolder.mapper;
        return inflate(inflater, root, attachToRoot, null);
    }

    public static DialogFragmentFullScreenImageBinding inflate(LayoutInflater inflater) {
        DataBinderMapperImpl mapper = BinderMapperHolder.mapper;
        return inflate(inflater, null);
    }

    public static DialogFragmentFullScreenImageBinding bind(View view) {
        DataBinderMapperImpl mapper = BinderMapperHolder.mapper;
        return bind(view, null);
    }

    @Deprecated
    public static DialogFragmentFullScreenImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object dummy) {
        // Inflates R.layout.c2 through inflateInternal and casts the result to this binding type.
        return ViewDataBinding.<DialogFragmentFullScreenImageBinding>inflateInternal(inflater, R.layout.c2, root, attachToRoot, dummy);
    }

    @Deprecated
    public static DialogFragmentFullScreenImageBinding inflate(LayoutInflater inflater, Object dummy) {
        return ViewDataBinding.<DialogFragmentFullScreenImageBinding>inflateInternal(inflater, R.layout.c2, null, false, dummy);
    }

    @Deprecated
    public static DialogFragmentFullScreenImageBinding bind(View view, Object dummy) {
        // The view must be inflated from R.layout.c2 for the cast to hold.
        return (DialogFragmentFullScreenImageBinding) bind(dummy, view, R.layout.c2);
    }
}
