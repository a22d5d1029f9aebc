/*
 * Implements the full-screen image dialog binding, which has nothing to bind. The root FrameLayout
 * lands in slot 0 of a two-slot array and the view with id R.id.lb in slot 1, and both go to the
 * parent. invalidateAll sets the flags and executeBindings only clears them; setVariable and
 * onFieldChange ignore their input.
 */
package com.app.imagepickerlibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import anime.free.hd.R;

import androidx.databinding.DataBindingComponent;

public class DialogFragmentFullScreenImageBindingImpl extends DialogFragmentFullScreenImageBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // R.id.lb maps to slot 1, which the constructor casts to the image view; slot 0 is the
        // root.
        sViewsWithIds.put(R.id.lb, 1);
    }

    /**
     * One bit, 0x1, marks a full invalidation; starting at -1 keeps it set until the first pass.
     */
    private long mDirtyFlags = -1L;

    public DialogFragmentFullScreenImageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root and the image view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private DialogFragmentFullScreenImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[1]
                , (FrameLayout) bindings[0]
        );
        this.rootDialog.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        // Returns true for any id without storing it, as the layout has no variables.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing reads the flags, so clearing them is the whole pass and hasPendingBindings then
        // reports false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
