/*
 * Declares the abstract binding for the folder list fragment layout: a circular progress
 * indicator, the RecyclerView for folders and a no-data TextView, all final and set by the
 * constructor. It has no variables and offers static inflate and bind methods. These pass a null
 * component to overloads working with R.layout.cq, and FragmentFolderBindingImpl supplies the
 * binding logic.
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

public abstract class FragmentFolderBinding extends ViewDataBinding {

    public final CircularProgressIndicator progressIndicator;

    public final RecyclerView rvFolder;

    public final TextView textNoData;


    /**
     * The Impl passes 0 local fields, as nothing in this layout is observed.
     */
    public FragmentFolderBinding(Object _bindingComponent, View _root, int _localFieldCount, CircularProgressIndicator progressIndicator, RecyclerView rvFolder, TextView textNoData) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressIndicator = progressIndicator;
        this.rvFolder = rvFolder;
        this.textNoData = textNoData;
    }



    /**
     * attachToRoot true adds the inflated layout to root; the component passed on is always null.
     */
    public static FragmentFolderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBinderMapperImpl mapper = BinderMapperHolder.mapper;
        return inflate(inflater, root, attachToRoot, null);
    }

    public static FragmentFolderBinding inflate(LayoutInflater inflater) {
        DataBinderMapperImpl mapper = BinderMapperHolder.mapper;
        return inflate(inflater, null);
    }

    public static FragmentFolderBinding bind(View view) {
        DataBinderMapperImpl mapper = BinderMapperHolder.mapper;
        return bind(view, null);
    }

    @Deprecated
    public static FragmentFolderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object dummy) {
        // Inflates R.layout.cq through inflateInternal and casts the result to this type.
        return ViewDataBinding.<FragmentFolderBinding>inflateInternal(inflater, R.layout.cq, root, attachToRoot, dummy);
    }

    @Deprecated
    public static FragmentFolderBinding inflate(LayoutInflater inflater, Object dummy) {
        return ViewDataBinding.<FragmentFolderBinding>inflateInternal(inflater, R.layout.cq, null, false, dummy);
    }

    @Deprecated
    public static FragmentFolderBinding bind(View view, Object dummy) {
        // Expects a view inflated from R.layout.cq, or the cast fails.
        return (FragmentFolderBinding) bind(dummy, view, R.layout.cq);
    }
}
