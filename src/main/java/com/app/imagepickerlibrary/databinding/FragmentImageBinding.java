/*
 * Declares the abstract binding for the image list fragment layout: a circular progress indicator,
 * the RecyclerView for images and a no-data TextView, held in final fields set by the constructor.
 * Static inflate and bind methods pass a null component to overloads that inflate or bind
 * R.layout.cr through ViewDataBinding. A subclass provides invalidation and binding.
 */
package com.app.imagepickerlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import anime.free.hd.R;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import unnamed.BinderMapperHolder;

public abstract class FragmentImageBinding extends ViewDataBinding {

    public final CircularProgressIndicator progressIndicator;

    public final RecyclerView rvImage;

    public final TextView textNoData;


    /**
     * The local field count is handed to ViewDataBinding unchanged; the views arrive already cast
     * by the subclass.
     */
    public FragmentImageBinding(Object _bindingComponent, View _root, int _localFieldCount, CircularProgressIndicator progressIndicator, RecyclerView rvImage, TextView textNoData) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressIndicator = progressIndicator;
        this.rvImage = rvImage;
        this.textNoData = textNoData;
    }



    /**
     * Forwards with a null component; with attachToRoot true the inflated layout is added to root.
     */
    public static FragmentImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBinderMapperImpl mapper = BinderMapperHolder.mapper;
        return inflate(inflater, root, attachToRoot, null);
    }

    public static FragmentImageBinding inflate(LayoutInflater inflater) {
        DataBinderMapperImpl mapper = BinderMapperHolder.mapper;
        return inflate(inflater, null);
    }

    public static FragmentImageBinding bind(View view) {
        DataBinderMapperImpl mapper = BinderMapperHolder.mapper;
        return bind(view, null);
    }

    @Deprecated
    public static FragmentImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object dummy) {
        // Inflates R.layout.cr through inflateInternal and casts the result to this binding type.
        return ViewDataBinding.<FragmentImageBinding>inflateInternal(inflater, R.layout.cr, root, attachToRoot, dummy);
    }

    @Deprecated
    public static FragmentImageBinding inflate(LayoutInflater inflater, Object dummy) {
        return ViewDataBinding.<FragmentImageBinding>inflateInternal(inflater, R.layout.cr, null, false, dummy);
    }

    @Deprecated
    public static FragmentImageBinding bind(View view, Object dummy) {
        // The view must be inflated from R.layout.cr for the cast to succeed.
        return (FragmentImageBinding) bind(dummy, view, R.layout.cr);
    }
}
