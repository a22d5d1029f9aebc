// Stand-in for the androidx.databinding runtime (databinding-runtime), which no registry serves here: own code written from the app's callers.
package androidx.databinding;

import android.view.View;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's mapper: knows which binding class goes with each data-binding layout (by the layout's
 * resource name) and builds it with the class's (component, root view) constructor.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final String PICKER = "com.app.imagepickerlibrary.databinding.";
    private static final Map<String, String> BINDINGS = new HashMap<>();

    static {
        BINDINGS.put("ao", PICKER + "ActivityImagePickerBindingImpl");
        BINDINGS.put("bd", PICKER + "BottomSheetImagePickerOptionsBindingImpl");
        BINDINGS.put("c2", PICKER + "DialogFragmentFullScreenImageBindingImpl");
        BINDINGS.put("cq", PICKER + "FragmentFolderBindingImpl");
        BINDINGS.put("cr", PICKER + "FragmentImageBindingImpl");
        BINDINGS.put("fl", PICKER + "ListItemFolderBindingImpl");
        BINDINGS.put("fm", PICKER + "ListItemImageBindingImpl");
        BINDINGS.put("j5", PICKER + "ToolbarImagePickerBindingImpl");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        String name;
        try {
            name = view.getResources().getResourceEntryName(layoutId);
        } catch (RuntimeException e) {
            return null;
        }
        // Unlike the library's generated mapper, which throws when a known layout's root view has
        // no tag, this one never reads the tag and binds any root of a listed layout.
        String className = BINDINGS.get(name);
        if (className == null) return null;
        try {
            Class<?> type = Class.forName(className);
            for (Constructor<?> c : type.getConstructors()) {
                Class<?>[] p = c.getParameterTypes();
                if (p.length == 2 && p[1] == View.class) {
                    return (ViewDataBinding) c.newInstance(component, view);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot build the binding for layout " + name, e);
        }
        return null;
    }
}
