// Stand-in for the data binding runtime's ViewDataBinding: base of the generated binding classes.
// It maps the inflated views into the bindings array and runs pending bindings on the main thread.
// The app's layouts have no variables or observed fields, so nothing is registered or released.
package android.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {
    private static final String BINDING_TAG_PREFIX = "binding_";

    private final View mRoot;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    /** The outermost view of the layout. */
    public View getRoot() {
        return mRoot;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    /** Runs the bindings now; the generated executeBindings consumes its own dirty flags. */
    public void executePendingBindings() {
        // The library returns early when hasPendingBindings is false or a run is already in
        // progress; this stub calls executeBindings every time.
        executeBindings();
    }

    /** Runs pending bindings at once on the main thread, otherwise posts them there. */
    protected void requestRebind() {
        // The library always defers a rebind to the next frame or a handler post and drops repeat
        // requests; this stub runs it at once on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            executePendingBindings();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    executePendingBindings();
                }
            });
        }
    }

    /** No observed fields are registered, so there is nothing to release. */
    public void unbind() {
    }

    /** Stores this binding on the root, in place of the layout tag the Impl cleared. */
    protected void setRootTag(View view) {
        // On current Android the library stores the binding under its own tag key; this stub
        // overwrites the view's plain tag.
        view.setTag(this);
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                (DataBindingComponent) bindingComponent);
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    /**
     * Fills an array of numBindings views: the root's tag "layout/<name>_N" gives slot N, a tag
     * "binding_N" gives slot N, and any other view whose id is in viewsWithIds gets that slot.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        // The mapper has already matched the root's tag against its layout.
        String layoutTag = (String) root.getTag();
        bindings[Integer.parseInt(layoutTag.substring(layoutTag.lastIndexOf('_') + 1))] = root;
        if (root instanceof ViewGroup) {
            mapChildren((ViewGroup) root, bindings, viewsWithIds);
        }
        return bindings;
    }

    private static void mapChildren(ViewGroup group, Object[] bindings, SparseIntArray viewsWithIds) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            mapView(child, bindings, viewsWithIds);
            if (child instanceof ViewGroup) {
                mapChildren((ViewGroup) child, bindings, viewsWithIds);
            }
        }
    }

    private static void mapView(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        Object tag = view.getTag();
        if (tag instanceof String && ((String) tag).startsWith(BINDING_TAG_PREFIX)) {
            bindings[Integer.parseInt(((String) tag).substring(BINDING_TAG_PREFIX.length()))] = view;
        } else if (viewsWithIds != null && viewsWithIds.get(view.getId(), -1) >= 0) {
            bindings[viewsWithIds.get(view.getId())] = view;
        }
    }

    /** Layouts pulled in with include; the app's bindings pass none. */
    public static class IncludedLayouts {
    }
}
