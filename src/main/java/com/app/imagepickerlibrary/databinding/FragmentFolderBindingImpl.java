/*
 * Implements the folder fragment binding, which has no bound expressions. mapBindings fills four
 * slots: the root ConstraintLayout in slot 0 and the views with ids R.id.vk, R.id.u5 and R.id.a0q
 * in slots 1 to 3. The constructor passes these on as the RecyclerView, progress indicator and
 * no-data text. invalidateAll sets the dirty flag and executeBindings only clears it.
 */
package com.app.imagepickerlibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import anime.free.hd.R;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.databinding.DataBindingComponent;

public class FragmentFolderBindingImpl extends FragmentFolderBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the private constructor's casts: 1 is the RecyclerView, 2 the
        // progress indicator, 3 the text view.
        sViewsWithIds.put(R.id.vk, 1);
        sViewsWithIds.put(R.id.u5, 2);
        sViewsWithIds.put(R.id.a0q, 3);
    }

    /**
     * A single bit, 0x1, marks full invalidation; starting at -1 keeps it set until the first
     * pass.
     */
    private long mDirtyFlags = -1L;

    // views
    private final ConstraintLayout mboundView0;

    public FragmentFolderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 4 is the highest slot index, 3, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentFolderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CircularProgressIndicator) bindings[2]
                , (RecyclerView) bindings[1]
                , (TextView) bindings[3]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Only the root's tag is reset; the other views are not touched after mapping.
        this.mboundView0.setTag(null);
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
        // Accepts every id without storing it, as the layout declares no variables.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing reads the flags, so clearing them is the whole pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
