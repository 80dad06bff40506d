/*
 * Builds the activity_cash_invite binding from a single scan of the inflated tree. mapBindings
 * puts views into slots by id through sViewsWithIds, and the private constructor casts those slots
 * into the parent's fields. No variables or observed fields exist, so mDirtyFlags only records
 * that the first bind is pending, and executeBindings just clears it.
 */
package com.valdemex.doutoutiao.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.valdemex.doutoutiao.R;

public class ActivityCashInviteBindingImpl extends ActivityCashInviteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so only the ids listed below are resolved.
        sIncludes = null;
        // Slot 0 is the root; the ids take slots 1 to 15, so mapBindings gets a size of 16.
        sViewsWithIds = new SparseIntArray();
        // These slot numbers, not the parent's field order, decide where each view lands; labMoney
        // is slot 4 and is passed seventh to the parent constructor.
        sViewsWithIds.put(R.id.TitleBackBtn, 1);
        sViewsWithIds.put(R.id.btn_close, 2);
        sViewsWithIds.put(R.id.recyclerview, 3);
        sViewsWithIds.put(R.id.labMoney, 4);
        sViewsWithIds.put(R.id.frameCashRecord, 5);
        sViewsWithIds.put(R.id.linear1, 6);
        sViewsWithIds.put(R.id.labbinding, 7);
        sViewsWithIds.put(R.id.imgbinding, 8);
        sViewsWithIds.put(R.id.linear2, 9);
        sViewsWithIds.put(R.id.imgHead, 10);
        sViewsWithIds.put(R.id.labNickName, 11);
        sViewsWithIds.put(R.id.linearCash1, 12);
        sViewsWithIds.put(R.id.linearCash2, 13);
        sViewsWithIds.put(R.id.linearCash3, 14);
        sViewsWithIds.put(R.id.frameBtnCash, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCashInviteBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot array is built first, since the superclass constructor call needs every view
        // before anything else runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityCashInviteBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 says no observable fields are tracked; each cast throws ClassCastException if its
        // id sits on a view of another class.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ScrollView) bindings[3]
            );
        // Slot 0 is the root of the layout, a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag and then calling setRootTag records this binding on root for later
        // lookup through DataBindingUtil.getBinding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first bind as soon as the binding exists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit stands for the initial pass, the only reason this layout ever
                // rebinds.
                mDirtyFlags = 0x1L;
        }
        // requestRebind defers executeBindings instead of calling it directly.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the lock that the writers use, so updates from other threads are seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables in this layout, any id is accepted and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under one lock marks the pending pass done; no expressions are
            // bound, so the copied flags are not used.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
