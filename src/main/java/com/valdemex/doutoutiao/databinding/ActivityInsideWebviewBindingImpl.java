/*
 * Supplies the inside-webview binding. A static table gives 14 view ids slots 1 to 14, and
 * mapBindings fills a 15-slot array with the root at slot 0. The private constructor casts those
 * slots into the parent's fields and keeps the root privately. The dirty-flag methods then let the
 * data binding framework schedule rebinds, which only clear the flag since nothing is bound.
 */
package com.valdemex.doutoutiao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.valdemex.doutoutiao.R;

public class ActivityInsideWebviewBindingImpl extends ActivityInsideWebviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is kept for the root. For example, R.id.container maps to 14, and bindings[14]
        // becomes container, the parent constructor's first view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearBg, 1);
        sViewsWithIds.put(R.id.labdesc, 2);
        sViewsWithIds.put(R.id.labsmall, 3);
        sViewsWithIds.put(R.id.labsmallmoney, 4);
        sViewsWithIds.put(R.id.labthree, 5);
        sViewsWithIds.put(R.id.linearBtn, 6);
        sViewsWithIds.put(R.id.frameCash, 7);
        sViewsWithIds.put(R.id.linearPlay, 8);
        sViewsWithIds.put(R.id.labBtn, 9);
        sViewsWithIds.put(R.id.linearNext, 10);
        sViewsWithIds.put(R.id.labNext, 11);
        sViewsWithIds.put(R.id.frametitle, 12);
        sViewsWithIds.put(R.id.imgtitle, 13);
        sViewsWithIds.put(R.id.container, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityInsideWebviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root plus 14 ids; the size must be greater than the highest slot, 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityInsideWebviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields, hence 0. The indices are picked by slot to match the parent's
        // parameter order.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            );
        // The parent has no field for the root, so it is held here. Its plain tag is cleared
        // before setRootTag records this binding on the root for later bind lookups.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings pass through the dirty flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough with nothing tracked; any nonzero value means a rebind is
                // pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the writers' lock so that flags set on other threads are seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables declared, every id returns true and nothing is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes never ask for a rebind.
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clears the flags as one step under the lock; there are no expressions to apply
        // afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
