/*
 * Binds the activity_share layout by placing its root LinearLayout and six id'd views into a slot
 * array via mapBindings, then passing the views to ActivityShareBinding in constructor-parameter
 * order. After that, the root is tagged with this binding and invalidateAll schedules a first
 * pass. A synchronized long of dirty flags links invalidateAll, hasPendingBindings and
 * executeBindings.
 */
package com.valdemex.doutoutiao.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.valdemex.doutoutiao.R;

public class ActivityShareBindingImpl extends ActivityShareBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the ids take slots 1 to 6, so mapBindings gets a size of 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.posterImg, 1);
        sViewsWithIds.put(R.id.btnwx, 2);
        sViewsWithIds.put(R.id.btnimage, 3);
        sViewsWithIds.put(R.id.btncopy, 4);
        sViewsWithIds.put(R.id.btnsave, 5);
        sViewsWithIds.put(R.id.btncancel, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityShareBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array comes back indexed by slot, with the root at index 0 and the ids placed where
        // sViewsWithIds maps them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityShareBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments run in the parent's parameter order: btncancel from slot 6 comes first, then
        // btncopy from slot 4, btnimage from 3, btnsave from 5 and btnwx from 2, with posterImg
        // from slot 1 last.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // By this point the field initializer has already run, so this call replaces the all-ones
        // value with 0x1 before requesting a rebind.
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
        // Taking the lock matches the writers in invalidateAll and executeBindings, since Java
        // does not guarantee atomic writes to a non-volatile long.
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
            // Resetting the flags to 0 here is what lets hasPendingBindings report false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
