// Stand-in for the androidx.databinding runtime (databinding-runtime), which no registry serves here: own code written from the app's callers.
package androidx.databinding;

import android.os.Build;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the generated binding classes: holds the root view, maps the views of a layout into the
 * slots the subclass asks for, and runs executeBindings() when the subclass asks for a rebind.
 */
public abstract class ViewDataBinding implements ViewBinding, Observable {
    private static final int BINDING_TAG = 0x7f0b0000 | 0x3ffe;
    private final View mRoot;
    private final Object mBindingComponent;
    private final List<ViewDataBinding> contained = new ArrayList<>();
    private final List<OnPropertyChangedCallback> callbacks = new ArrayList<>();
    private LifecycleOwner mLifecycleOwner;
    private boolean rebindPending;
    private final Runnable rebind = () -> {
        rebindPending = false;
        executePendingBindings();
    };

    /** The slots of included layouts: for each binding slot, layout names, slot indexes and layout ids. */
    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }

    /**
     * localFieldCount is ignored and no field observers are kept, so nothing here calls
     * onFieldChange; the library keeps a listener slot for each local field and calls
     * onFieldChange when an observed field changes.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mBindingComponent = bindingComponent;
        mRoot = root;
    }

    @Override
    public View getRoot() {
        return mRoot;
    }

    public static int getBuildSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, (DataBindingComponent) bindingComponent);
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T getBinding(View view) {
        if (view == null) return null;
        Object tag = view.getTag(BINDING_TAG);
        return tag instanceof ViewDataBinding ? (T) tag : null;
    }

    /**
     * Fills an array of numBindings slots: slot 0 is the root, the views whose ids viewsWithIds
     * names go to their slots, so do views tagged "binding_N" (slot N), and an included layout's
     * root (found by its "layout/name" tag) goes to its slot as a binding of its own.
     */
    protected static Object[] mapBindings(Object bindingComponent, View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        mapViews(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapViews(Object component, View view, Object[] bindings, IncludedLayouts includes, SparseIntArray ids, boolean isRoot) {
        if (!isRoot) {
            if (includes != null && view.getTag() instanceof String && ((String) view.getTag()).startsWith("layout/")) {
                String tag = (String) view.getTag();
                for (int slot = 0; slot < includes.layouts.length; slot++) {
                    String[] names = includes.layouts[slot];
                    if (names == null) continue;
                    for (int j = 0; j < names.length; j++) {
                        if (tag.startsWith("layout/" + names[j]) && bindings[includes.indexes[slot][j]] == null) {
                            bindings[includes.indexes[slot][j]] = DataBindingUtil.bind((DataBindingComponent) component, view, includes.layoutIds[slot][j]);
                            return;
                        }
                    }
                }
            }
            // A bound view without an id is tagged "binding_N" in its layout: it goes to slot N.
            Object tag = view.getTag();
            if (tag instanceof String && ((String) tag).startsWith("binding_")) {
                int slot = Integer.parseInt(((String) tag).substring("binding_".length()));
                if (slot < bindings.length && bindings[slot] == null) bindings[slot] = view;
            }
            int id = view.getId();
            if (ids != null && id != View.NO_ID) {
                int slot = ids.get(id, -1);
                if (slot >= 0 && bindings[slot] == null) bindings[slot] = view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapViews(component, group.getChildAt(i), bindings, includes, ids, false);
            }
        }
    }

    protected void setRootTag(View view) {
        view.setTag(BINDING_TAG, this);
    }

    protected void setRootTag(View[] views) {
        for (View v : views) setRootTag(v);
    }

    protected void setContainedBinding(ViewDataBinding binding) {
        if (binding != null) contained.add(binding);
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    /** Runs the pending bindings on the next frame of the root view. */
    protected void requestRebind() {
        if (rebindPending) return;
        rebindPending = true;
        // This always posts to the root view and ignores the lifecycle owner; the library
        // schedules a Choreographer frame callback on newer platforms and skips the rebind while
        // the owner is not yet started.
        mRoot.post(rebind);
    }

    public void executePendingBindings() {
        mRoot.removeCallbacks(rebind);
        rebindPending = false;
        if (hasPendingBindings()) executeBindings();
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executePendingBindings();
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Only stores the owner and passes it on to contained bindings; the library also observes
        // the owner's lifecycle, so that rebinds held back while it was stopped run once it
        // starts.
        mLifecycleOwner = lifecycleOwner;
        for (ViewDataBinding b : contained) b.setLifecycleOwner(lifecycleOwner);
    }

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    protected Object getBindingComponent() {
        return mBindingComponent;
    }

    public void unbind() {
        mRoot.removeCallbacks(rebind);
        for (ViewDataBinding b : contained) b.unbind();
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        callbacks.remove(callback);
    }

    public void notifyPropertyChanged(int fieldId) {
        for (OnPropertyChangedCallback c : new ArrayList<>(callbacks)) c.onPropertyChanged(this, fieldId);
    }

    public void notifyChange() {
        notifyPropertyChanged(0);
    }
}
