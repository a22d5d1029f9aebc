/*
 * Declares the binding type for an image grid item: its check mark, image, zoom icon and root
 * layout as final fields, plus the ImageItem2 variable that drives them. Subclasses implement
 * setImage. Every inflate and bind helper resolves to the layout R.layout.fm through
 * ViewDataBinding, and the short overloads pass a null binding component to the deprecated forms.
 */
package com.app.imagepickerlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import anime.free.hd.R;

import unnamed.BinderMapperHolder;
import unnamed.ImageItem2;

public abstract class ListItemImageBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView checkMark;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final AppCompatImageView imageZoom;
    @NonNull
    public final ConstraintLayout rootItemImage;

    /**
     * Views are taken by position in the order checkMark, imageView, imageZoom, root. The three
     * image views share a type, so a swapped argument would still compile but would bind the wrong
     * view.
     */
    public ListItemImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView checkMark
        , AppCompatImageView imageView
        , AppCompatImageView imageZoom
        , ConstraintLayout rootItemImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkMark = checkMark;
        this.imageView = imageView;
        this.imageZoom = imageZoom;
        this.rootItemImage = rootItemImage;
    }

    /**
     * Implementations keep the value in mImage and schedule a rebind.
     */
    public abstract void setImage(@Nullable ImageItem2 image);
    @Nullable
    public ImageItem2 getImage() {
        return mImage;
    }

    @Nullable
    public ImageItem2 mImage;
    @NonNull
    public static ListItemImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // reading the mapper makes sure its holder is loaded
        DataBinderMapperImpl mapper = BinderMapperHolder.mapper;
        // attachToRoot decides whether the item is added to root or whether root only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static ListItemImageBinding inflate(@NonNull LayoutInflater inflater) {
        // reading the mapper makes sure its holder is loaded
        DataBinderMapperImpl mapper = BinderMapperHolder.mapper;
        // With no parent, layout parameters declared on the XML root are dropped.
        return inflate(inflater, null);
    }

    @NonNull
    public static ListItemImageBinding bind(@NonNull View view) {
        // reading the mapper makes sure its holder is loaded
        DataBinderMapperImpl mapper = BinderMapperHolder.mapper;
        // Returns the binding for a view already inflated from this layout.
        return bind(view, null);
    }

    @NonNull
    @Deprecated
    public static ListItemImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        return ViewDataBinding.<ListItemImageBinding>inflateInternal(inflater, R.layout.fm, root, attachToRoot, _bindingComponent);
    }

    @NonNull
    @Deprecated
    public static ListItemImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        return ViewDataBinding.<ListItemImageBinding>inflateInternal(inflater, R.layout.fm, null, false, _bindingComponent);
    }

    @NonNull
    @Deprecated
    public static ListItemImageBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        // The cast relies on the mapper returning a ListItemImageBinding for R.layout.fm.
        return (ListItemImageBinding)bind(_bindingComponent, view, R.layout.fm);
    }
}
