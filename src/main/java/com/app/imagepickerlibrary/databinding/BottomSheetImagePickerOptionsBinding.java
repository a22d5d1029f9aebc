/*
 * Declares the abstract binding for the image picker options bottom sheet: two divider views,
 * three text views for camera, gallery and cancel, and a click-handler variable. The handler is
 * kept in mClickHandler and read back through getClickHandler. It is meant to be written through
 * the abstract setClickHandler, which the Impl uses to schedule a rebind that attaches the handler
 * to the three text views. Static inflate and bind methods forward with a null component to
 * overloads that use R.layout.bd.
 */
package com.app.imagepickerlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import anime.free.hd.R;

import unnamed.BinderMapperHolder;

public abstract class BottomSheetImagePickerOptionsBinding extends ViewDataBinding {

    public final View dividerThree;

    public final View dividerTwo;

    public final AppCompatTextView textViewChooseCamera;

    public final AppCompatTextView textViewChooseCancel;

    public final AppCompatTextView textViewChooseGallery;

    /**
     * Holds the last handler given to setClickHandler; assigning this public field directly sets
     * no dirty flag, so no rebind follows.
     */
    public View.OnClickListener mClickHandler;


    public BottomSheetImagePickerOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount, View dividerThree, View dividerTwo, AppCompatTextView textViewChooseCamera, AppCompatTextView textViewChooseCancel, AppCompatTextView textViewChooseGallery) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerThree = dividerThree;
        this.dividerTwo = dividerTwo;
        this.textViewChooseCamera = textViewChooseCamera;
        this.textViewChooseCancel = textViewChooseCancel;
        this.textViewChooseGallery = textViewChooseGallery;
    }

    /**
     * Implementations store the handler and request a rebind; the Impl also notifies property id
     * 1.
     */
    public abstract void setClickHandler(View.OnClickListener clickHandler);

    public View.OnClickListener getClickHandler() {
        return mClickHandler;
    }


    /**
     * Forwards with a null component to the four-argument overload.
     */
    public static BottomSheetImagePickerOptionsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBinderMapperImpl mapper = BinderMapperHolder.mapper;
        return inflate(inflater, root, attachToRoot, null);
    }

    public static BottomSheetImagePickerOptionsBinding inflate(LayoutInflater inflater) {
        DataBinderMapperImpl mapper = BinderMapperHolder.mapper;
        return inflate(inflater, null);
    }

    public static BottomSheetImagePickerOptionsBinding bind(View view) {
        DataBinderMapperImpl mapper = BinderMapperHolder.mapper;
        return bind(view, null);
    }

    @Deprecated
    public static BottomSheetImagePickerOptionsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object dummy) {
        // Inflates R.layout.bd through inflateInternal and casts the result to this binding type.
        return ViewDataBinding.<BottomSheetImagePickerOptionsBinding>inflateInternal(inflater, R.layout.bd, root, attachToRoot, dummy);
    }

    @Deprecated
    public static BottomSheetImagePickerOptionsBinding inflate(LayoutInflater inflater, Object dummy) {
        return ViewDataBinding.<BottomSheetImagePickerOptionsBinding>inflateInternal(inflater, R.layout.bd, null, false, dummy);
    }

    @Deprecated
    public static BottomSheetImagePickerOptionsBinding bind(View view, Object dummy) {
        // The view must come from R.layout.bd; bind looks up the binding for that layout and casts
        // it.
        return (BottomSheetImagePickerOptionsBinding) bind(dummy, view, R.layout.bd);
    }
}
