/*
 * Declares the binding type for a folder list row, with the row's folder image view, its name text
 * and the ImageFolder variable that feeds them. Subclasses implement setFolder. Every static
 * inflate and bind helper ends in ViewDataBinding.inflateInternal or bind with the layout
 * R.layout.fl, so the caller gets whatever concrete binding the mapper returns for that layout.
 * The short overloads pass a null binding component to the deprecated long ones.
 */
package com.app.imagepickerlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import anime.free.hd.R;

import unnamed.BinderMapperHolder;
import unnamed.ImageFolder;

public abstract class ListItemFolderBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView imageViewFolder;
    @NonNull
    public final TextView textFolderName;

    /**
     * The views arrive already resolved from the subclass's mapped array, and they are stored in
     * final fields, so they stay fixed for the life of the binding.
     */
    public ListItemFolderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView imageViewFolder
        , TextView textFolderName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageViewFolder = imageViewFolder;
        this.textFolderName = textFolderName;
    }

    public abstract void setFolder(@Nullable ImageFolder folder);
    @Nullable
    public ImageFolder getFolder() {
        return mFolder;
    }

    @Nullable
    public ImageFolder mFolder;
    @NonNull
    public static ListItemFolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // reading the mapper makes sure its holder is loaded
        DataBinderMapperImpl mapper = BinderMapperHolder.mapper;
        // With attachToRoot true the row is added to root; with false, root only supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static ListItemFolderBinding inflate(@NonNull LayoutInflater inflater) {
        // reading the mapper makes sure its holder is loaded
        DataBinderMapperImpl mapper = BinderMapperHolder.mapper;
        // No parent is given, so layout parameters declared on the XML root are not applied.
        return inflate(inflater, null);
    }

    @NonNull
    public static ListItemFolderBinding bind(@NonNull View view) {
        // reading the mapper makes sure its holder is loaded
        DataBinderMapperImpl mapper = BinderMapperHolder.mapper;
        return bind(view, null);
    }

    @NonNull
    @Deprecated
    public static ListItemFolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        return ViewDataBinding.<ListItemFolderBinding>inflateInternal(inflater, R.layout.fl, root, attachToRoot, _bindingComponent);
    }

    @NonNull
    @Deprecated
    public static ListItemFolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        return ViewDataBinding.<ListItemFolderBinding>inflateInternal(inflater, R.layout.fl, null, false, _bindingComponent);
    }

    @NonNull
    @Deprecated
    public static ListItemFolderBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        // The cast relies on the mapper returning a ListItemFolderBinding for R.layout.fl.
        return (ListItemFolderBinding)bind(_bindingComponent, view, R.layout.fl);
    }
}
