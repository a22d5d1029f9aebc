/*
 * Declares the binding type for the image picker's toolbar. It holds back, camera and done image
 * buttons, a done text, a title text and two Barrier helpers, plus one View.OnClickListener
 * variable. Subclasses implement setClickListener and attach that single listener to the clickable
 * views. The static helpers inflate or bind the layout R.layout.j5 through ViewDataBinding, and
 * the short overloads forward a null binding component to the deprecated forms.
 */
package com.app.imagepickerlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import anime.free.hd.R;

import unnamed.BinderMapperHolder;

public abstract class ToolbarImagePickerBinding extends ViewDataBinding {
    @NonNull
    public final Barrier barrierAction;
    @NonNull
    public final Barrier barrierDone;
    @NonNull
    public final AppCompatImageView imageBackButton;
    @NonNull
    public final AppCompatImageView imageCameraButton;
    @NonNull
    public final AppCompatImageView imageDoneButton;
    @NonNull
    public final TextView textDone;
    @NonNull
    public final TextView textTitle;

    /**
     * Arguments are matched by position, and the subclass must keep this order. The three image
     * views share a type and so do the two text views, so a swap would compile but bind the wrong
     * view.
     */
    public ToolbarImagePickerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Barrier barrierAction
        , Barrier barrierDone
        , AppCompatImageView imageBackButton
        , AppCompatImageView imageCameraButton
        , AppCompatImageView imageDoneButton
        , TextView textDone
        , TextView textTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrierAction = barrierAction;
        this.barrierDone = barrierDone;
        this.imageBackButton = imageBackButton;
        this.imageCameraButton = imageCameraButton;
        this.imageDoneButton = imageDoneButton;
        this.textDone = textDone;
        this.textTitle = textTitle;
    }

    /**
     * Implementations store the listener in mClickListener and schedule a rebind that attaches it
     * to the buttons.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    /**
     * Writing this field directly skips the dirty flag, so the buttons keep their old listener
     * until setClickListener or another rebind runs.
     */
    @Nullable
    public View.OnClickListener mClickListener;
    @NonNull
    public static ToolbarImagePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // reading the mapper makes sure its holder is loaded
        DataBinderMapperImpl mapper = BinderMapperHolder.mapper;
        // With attachToRoot false, root only supplies layout parameters; with true, the toolbar is
        // added to root.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static ToolbarImagePickerBinding inflate(@NonNull LayoutInflater inflater) {
        // reading the mapper makes sure its holder is loaded
        DataBinderMapperImpl mapper = BinderMapperHolder.mapper;
        // No parent is given, so layout parameters declared on the XML root are not applied.
        return inflate(inflater, null);
    }

    @NonNull
    public static ToolbarImagePickerBinding bind(@NonNull View view) {
        // reading the mapper makes sure its holder is loaded
        DataBinderMapperImpl mapper = BinderMapperHolder.mapper;
        // Returns the binding for a view already inflated from this layout.
        return bind(view, null);
    }

    @NonNull
    @Deprecated
    public static ToolbarImagePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        return ViewDataBinding.<ToolbarImagePickerBinding>inflateInternal(inflater, R.layout.j5, root, attachToRoot, _bindingComponent);
    }

    @NonNull
    @Deprecated
    public static ToolbarImagePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        return ViewDataBinding.<ToolbarImagePickerBinding>inflateInternal(inflater, R.layout.j5, null, false, _bindingComponent);
    }

    @NonNull
    @Deprecated
    public static ToolbarImagePickerBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        // The cast relies on the mapper returning a ToolbarImagePickerBinding for R.layout.j5.
        return (ToolbarImagePickerBinding)bind(_bindingComponent, view, R.layout.j5);
    }
}
