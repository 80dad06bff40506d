/*
 * Concrete binding for item_content, which has no variables. mapBindings walks the inflated tree
 * and fills a six-slot array with the root and the views whose ids sViewsWithIds lists; the
 * constructor then casts those slots into the base class fields. After that it tags the root with
 * this binding and marks itself dirty. executeBindings only clears the flag, since there is
 * nothing to evaluate. mDirtyFlags is guarded by the instance lock.
 */
package com.valdemex.doutoutiao.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.valdemex.doutoutiao.R;

public class ItemContentBindingImpl extends ItemContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the ids take slots 1 to 5, so mapBindings gets a size of 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.taskimg, 1);
        sViewsWithIds.put(R.id.labname, 2);
        sViewsWithIds.put(R.id.labdesc, 3);
        sViewsWithIds.put(R.id.linearBtn, 4);
        sViewsWithIds.put(R.id.labBtn, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemContentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemContentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order, not the slot order: labBtn is slot 5,
        // labdesc 3, labname 2, linearBtn 4 and taskimg 1. A new id needs an entry in
        // sViewsWithIds, a larger size in mapBindings and a matching cast here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (com.valdemex.doutoutiao.progress.RoundRecImageView) bindings[1]
            );
        // Slot 0 is the root LinearLayout. It is kept here only so its tag can be cleared.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so bind on the same view returns it instead of
        // remapping.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
