/*
 * Builds the activity_cash binding by scanning the inflated tree once. mapBindings puts each view
 * whose id appears in sViewsWithIds into that id's slot of an array, and the private constructor
 * casts the slots into the parent's fields. The layout has no variables and observes nothing, so
 * the only state is mDirtyFlags. invalidateAll sets it during construction, and executeBindings
 * clears it and has nothing else to do.
 */
package com.valdemex.doutoutiao.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.valdemex.doutoutiao.R;

public class ActivityCashBindingImpl extends ActivityCashBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No layouts are included, so mapBindings resolves only the plain ids below.
        sIncludes = null;
        // Slot 0 is the root; the ids take slots 1 to 20, so mapBindings gets a size of 21.
        sViewsWithIds = new SparseIntArray();
        // Slot numbers do not follow the parent's field order, and the private constructor picks
        // each field by number: labCash4 comes from slot 14 and labCash5 from slot 20. Any change
        // here must be matched there.
        sViewsWithIds.put(R.id.TitleBackBtn, 1);
        sViewsWithIds.put(R.id.btn_close, 2);
        sViewsWithIds.put(R.id.linearBox, 3);
        sViewsWithIds.put(R.id.linearCash1, 4);
        sViewsWithIds.put(R.id.labCash1, 5);
        sViewsWithIds.put(R.id.linearCash2, 6);
        sViewsWithIds.put(R.id.labCash2, 7);
        sViewsWithIds.put(R.id.linearCash3, 8);
        sViewsWithIds.put(R.id.labCash3, 9);
        sViewsWithIds.put(R.id.linearCash8, 10);
        sViewsWithIds.put(R.id.labCash8, 11);
        sViewsWithIds.put(R.id.linearStart, 12);
        sViewsWithIds.put(R.id.linearCash4, 13);
        sViewsWithIds.put(R.id.labCash4, 14);
        sViewsWithIds.put(R.id.linearCash7, 15);
        sViewsWithIds.put(R.id.labCash7, 16);
        sViewsWithIds.put(R.id.linearCash6, 17);
        sViewsWithIds.put(R.id.labCash6, 18);
        sViewsWithIds.put(R.id.linearCash5, 19);
        sViewsWithIds.put(R.id.labCash5, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCashBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has to exist before the superclass constructor runs, so the public constructor
        // builds it and the private one unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityCashBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked. Each cast assumes its id sits on a view of
        // the listed class; a mismatch throws ClassCastException before the binding exists.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            );
        // Slot 0 holds the layout's root, taken as a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared and then setRootTag stores this binding on root, so
        // DataBindingUtil.getBinding(root) can return it later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Every new binding starts with one bind already scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because the initial pass is the only reason to rebind; any
                // nonzero value means a bind is pending.
                mDirtyFlags = 0x1L;
        }
        // requestRebind defers executeBindings instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is read under the same lock its writers hold, so a flag set on another
            // thread is seen here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout defines no variable ids, and every call reports success without storing
        // anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing happen together under the lock. No expressions are bound and
            // the copy goes unused, so each pass only resets the pending state that
            // hasPendingBindings reports.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
