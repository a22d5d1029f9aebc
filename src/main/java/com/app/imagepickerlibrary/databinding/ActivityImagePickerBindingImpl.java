/*
 * Implements the image picker activity binding: mapBindings walks the inflated view tree into a
 * four-slot array. Slot 0 is the root ConstraintLayout, slot 1 the included toolbar binding, and
 * slots 2 and 3 the views listed in sViewsWithIds. The constructor hands these slots to the
 * parent, registers the toolbar as a contained binding and marks everything dirty. The layout
 * declares no variables, so executeBindings only clears the flags and runs the toolbar's bindings.
 * Invalidation, pending checks and lifecycle owner changes are all passed on to the toolbar as
 * well.
 */
package com.app.imagepickerlibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import anime.free.hd.R;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

public class ActivityImagePickerBindingImpl extends ActivityImagePickerBinding {

    /**
     * Four entries match the four binding slots; only entry 0, the root, lists an included layout,
     * R.layout.j5 named toolbar_image_picker.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // the toolbar is an included layout, bound at index 1
        sIncludes = new IncludedLayouts(4);
        sIncludes.layouts[0] = new String[]{"toolbar_image_picker"};
        sIncludes.indexes[0] = new int[]{1};
        sIncludes.layoutIds[0] = new int[]{R.layout.j5};
        // Ids map to slots: R.id.gg to 2 (container view) and R.id.u5 to 3 (progress indicator),
        // matching the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gg, 2);
        sViewsWithIds.put(R.id.u5, 3);
    }

    /**
     * Bit 0 marks a change in the toolbar binding and bit 1 a full invalidation; starting at -1
     * keeps every bit set until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    // views
    private final ConstraintLayout mboundView0;

    public ActivityImagePickerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The slot count 4 must equal the highest index the private constructor reads, 3, plus
        // one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityImagePickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, reserving local field 0 for the toolbar that
        // onFieldChange reacts to.
        super(bindingComponent, root, 1
                , (FragmentContainerView) bindings[2]
                , (CircularProgressIndicator) bindings[3]
                , (ToolbarImagePickerBinding) bindings[1]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registering the toolbar as contained lets its bindings run as part of this binding's
        // pass.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 1 is set here; the toolbar keeps its own flags, so it must be invalidated
            // separately on the next line.
            mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts too, so a caller waiting on this binding also waits
        // for the toolbar.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id without storing anything, since the layout holds no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((ToolbarImagePickerBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbar(ToolbarImagePickerBinding Toolbar, int fieldId) {
        // Only field id 0 dirties bit 0 and returns true; any other field id returns false and
        // schedules no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The flags are cleared without being read because no expression depends on them;
            // executeBindingsOn then runs the toolbar's pending bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
}
