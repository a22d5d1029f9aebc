/*
 * Implements the options sheet binding by mapping the view tree into six slots. The three text
 * views take slots 1 to 3 and the two dividers take slots 4 and 5 by id. setClickHandler, also
 * reached through setVariable with id 1, stores the handler, sets dirty bit 0 and requests a
 * rebind. executeBindings then wraps the handler in one reused ClickListenerDelegate and sets that
 * delegate on the camera, gallery and cancel text views. A null handler leaves the delegate local
 * null, so null listeners are installed.
 */
package com.app.imagepickerlibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import anime.free.hd.R;

import androidx.databinding.DataBindingComponent;

public class BottomSheetImagePickerOptionsBindingImpl extends BottomSheetImagePickerOptionsBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The layout includes no other layouts, so mapBindings receives null here.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // R.id.i0 goes to slot 4 and R.id.hz to slot 5, which the constructor passes on as
        // dividerTwo and dividerThree.
        sViewsWithIds.put(R.id.i0, 4);
        sViewsWithIds.put(R.id.hz, 5);
    }

    /**
     * Bit 0 marks a new click handler and bit 1 a full invalidation; the initial -1 sets both.
     */
    private long mDirtyFlags = -1L;

    // views
    private final ConstraintLayout mboundView0;
    // reused delegate that forwards clicks to the current click handler
    private BottomSheetImagePickerOptionsBindingImpl.ClickListenerDelegate mClickHandlerOnClickAndroidViewViewOnClickListener;

    public BottomSheetImagePickerOptionsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private BottomSheetImagePickerOptionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because nothing observable is bound; slot 1 is camera, 2 gallery and 3
        // cancel.
        super(bindingComponent, root, 0
                , (View) bindings[5]
                , (View) bindings[4]
                , (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[2]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The root and the three bound text views get their tags reset to null once mapping is
        // done.
        this.textViewChooseCamera.setTag(null);
        this.textViewChooseCancel.setTag(null);
        this.textViewChooseGallery.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the click handler; any other id returns false so the caller knows it
        // was not taken.
        if (1 == variableId) {
            setClickHandler((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setClickHandler(View.OnClickListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 1 are told before the rebind that applies the new handler is
        // requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    // Listener Stub Implementations
    public static final class ClickListenerDelegate implements android.view.View.OnClickListener {
        public android.view.View.OnClickListener clickListener;

        @Override
        public final void onClick(android.view.View view) {
            this.clickListener.onClick(view);
        }

    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives while bindings
        // run marks a fresh pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener ClickHandler = this.mClickHandler;
        BottomSheetImagePickerOptionsBindingImpl.ClickListenerDelegate clickHandlerOnClickAndroidViewViewOnClickListener = null;
        // Mask 0x3 covers a new handler (bit 0) and full invalidation (bit 1); after only
        // setClickHandler the flags are 0x1, 0x1 & 0x3 is nonzero, and the listeners are
        // reapplied.
        if ((dirtyFlags & 0x3L) != 0L) {
            // With a null handler the delegate local stays null, so all three views receive a null
            // listener below.
            if (ClickHandler != null) {
                {
                    clickHandlerOnClickAndroidViewViewOnClickListener = this.mClickHandlerOnClickAndroidViewViewOnClickListener;
                    if (clickHandlerOnClickAndroidViewViewOnClickListener == null) {
                        clickHandlerOnClickAndroidViewViewOnClickListener = new ClickListenerDelegate();
                        this.mClickHandlerOnClickAndroidViewViewOnClickListener = clickHandlerOnClickAndroidViewViewOnClickListener;
                    }
                    clickHandlerOnClickAndroidViewViewOnClickListener.clickListener = ClickHandler;
                }
            }
        }
        // Same mask as above, so listeners are set in exactly the passes where the delegate was
        // worked out.
        if ((dirtyFlags & 0x3L) != 0) {
            this.textViewChooseCamera.setOnClickListener(clickHandlerOnClickAndroidViewViewOnClickListener);
            this.textViewChooseCancel.setOnClickListener(clickHandlerOnClickAndroidViewViewOnClickListener);
            this.textViewChooseGallery.setOnClickListener(clickHandlerOnClickAndroidViewViewOnClickListener);

        }
    }
}
