/*
 * Attaches one click listener to the toolbar's back, camera and done buttons and to its done text.
 * setClickListener stores the listener and marks bit 0x1. executeBindings then wraps the listener
 * in a reused ClickListenerDelegate and sets that delegate on all four views, or sets null on them
 * when there is no listener. Views are mapped into an eight-slot array whose indices must match
 * the casts in the private constructor. Dirty flags are swapped out under the object lock before
 * any view is touched.
 */
package com.app.imagepickerlibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import anime.free.hd.R;

import com.google.android.material.appbar.AppBarLayout;

import androidx.databinding.DataBindingComponent;

public class ToolbarImagePickerBindingImpl extends ToolbarImagePickerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 5 to 7 are the views found by id: slot 5 becomes textTitle, and slots 6 and 7
        // become the two barriers. Slots 0 to 4 hold the root and the clickable views.
        sViewsWithIds.put(R.id.a0r, 5);
        sViewsWithIds.put(R.id.dk, 6);
        sViewsWithIds.put(R.id.dl, 7);
    }
    // views
    @NonNull
    private final AppBarLayout mboundView0;
    /**
     * The delegate is created on the first non-null listener and reused afterwards, so a later
     * listener change only replaces its value field.
     */
    private ToolbarImagePickerBindingImpl.ClickListenerDelegate mClickListenerOnClickAndroidViewViewOnClickListener;

    public ToolbarImagePickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 is the AppBarLayout root, 1 to 3 are the image buttons, 4 is the done
        // text and 5 to 7 are the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ToolbarImagePickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Barrier) bindings[6]
            , (Barrier) bindings[7]
            , (AppCompatImageView) bindings[1]
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        // Only the root and the four views that receive bound listeners have their tags cleared;
        // textTitle and the barriers are left as they are.
        this.imageBackButton.setTag(null);
        this.imageCameraButton.setTag(null);
        this.imageDoneButton.setTag(null);
        this.mboundView0 = (AppBarLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textDone.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces a full pass. executeBindings tests the mask 0x3, so the buttons
                // are wired even before a listener is set, which leaves them with null.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the "clickListener" variable
        if (2 == variableId) {
            // A value under id 2 that is not an OnClickListener throws ClassCastException, while
            // null removes the listeners on the next pass.
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Or-ing keeps a pending full-refresh bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are swapped out under the lock, so a listener set during the view updates
            // marks a fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        ToolbarImagePickerBindingImpl.ClickListenerDelegate clickListenerAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // When the listener is null the delegate local stays null, so the calls below
                // clear the views' listeners instead of leaving the old delegate in place.
                if (clickListener != null) {
                    // read clickListener::onClick
                    clickListenerAndroidViewViewOnClickListener = mClickListenerOnClickAndroidViewViewOnClickListener;
                    if (clickListenerAndroidViewViewOnClickListener == null) {
                        clickListenerAndroidViewViewOnClickListener = new ToolbarImagePickerBindingImpl.ClickListenerDelegate();
                        mClickListenerOnClickAndroidViewViewOnClickListener = clickListenerAndroidViewViewOnClickListener;
                    }
                    // Updating value on the cached delegate lets a new listener take effect
                    // without a new allocation; the same delegate instance is set on the views
                    // again.
                    clickListenerAndroidViewViewOnClickListener.value = clickListener;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // One delegate serves all four views, so the listener must tell them apart by the View
            // passed to onClick.
            this.imageBackButton.setOnClickListener(clickListenerAndroidViewViewOnClickListener);
            this.imageCameraButton.setOnClickListener(clickListenerAndroidViewViewOnClickListener);
            this.imageDoneButton.setOnClickListener(clickListenerAndroidViewViewOnClickListener);
            this.textDone.setOnClickListener(clickListenerAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static final class ClickListenerDelegate implements android.view.View.OnClickListener {
        /**
         * value is always set before the delegate is attached to any view.
         */
        public android.view.View.OnClickListener value;
        /**
         * value is read at click time, so each click reaches whichever listener the last
         * executeBindings stored.
         */
        @Override
        public final void onClick(android.view.View view) { this.value.onClick(view); }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
