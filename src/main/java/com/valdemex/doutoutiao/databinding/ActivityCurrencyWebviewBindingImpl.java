/*
 * Implements the currency-webview binding by finding its 26 views once and handing them to the
 * abstract parent. A static table gives 25 view ids their slots. mapBindings walks the inflated
 * tree and fills a 26-slot array, with slot 0 taken by the root. The private constructor then
 * casts each slot into a parent field. After that, the dirty-flag methods let the data binding
 * framework schedule and run a rebind, which here only clears the pending flag because no
 * variables or expressions are bound.
 */
package com.valdemex.doutoutiao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.valdemex.doutoutiao.R;

public class ActivityCurrencyWebviewBindingImpl extends ActivityCurrencyWebviewBinding {

    /**
     * No included layouts, so mapBindings gets no include information.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are slots in the bindings array; slot 0 is kept for the
        // root, so numbering starts at 1. For example, R.id.labMoney maps to 6, so bindings[6]
        // becomes the parent's labMoney field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleLayout, 1);
        sViewsWithIds.put(R.id.TitleBackBtn, 2);
        sViewsWithIds.put(R.id.btn_close, 3);
        sViewsWithIds.put(R.id.titleName, 4);
        sViewsWithIds.put(R.id.recyclerview, 5);
        sViewsWithIds.put(R.id.labMoney, 6);
        sViewsWithIds.put(R.id.frameCashRecord, 7);
        sViewsWithIds.put(R.id.money, 8);
        sViewsWithIds.put(R.id.labTips, 9);
        sViewsWithIds.put(R.id.progressBar, 10);
        sViewsWithIds.put(R.id.frameCash, 11);
        sViewsWithIds.put(R.id.linear1, 12);
        sViewsWithIds.put(R.id.labbinding, 13);
        sViewsWithIds.put(R.id.imgbinding, 14);
        sViewsWithIds.put(R.id.linear2, 15);
        sViewsWithIds.put(R.id.imgHead, 16);
        sViewsWithIds.put(R.id.labNickName, 17);
        sViewsWithIds.put(R.id.linearCash1, 18);
        sViewsWithIds.put(R.id.linearCash2, 19);
        sViewsWithIds.put(R.id.linearCash3, 20);
        sViewsWithIds.put(R.id.linearCash4, 21);
        sViewsWithIds.put(R.id.linearCash5, 22);
        sViewsWithIds.put(R.id.linearCash6, 23);
        sViewsWithIds.put(R.id.exitAccount, 24);
        sViewsWithIds.put(R.id.frameBtnCash, 25);
    }

    public ActivityCurrencyWebviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The delegating constructor lets mapBindings build the array before the parent
        // constructor needs the views. The size, 26, must be greater than the highest slot, 25.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityCurrencyWebviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because no observable fields are tracked. Each index here is
        // picked by slot to match the parent's parameter order, so the indices do not run in
        // sequence.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.FrameLayout) bindings[25]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[7]
            , (com.valdemex.doutoutiao.progress.RoundRecImageView) bindings[16]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.ScrollView) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // The root at slot 0 is exposed as loginContainer. Its plain tag is cleared, then
        // setRootTag records this binding on the root so that later bind calls on that view can
        // return it.
        this.loginContainer.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules an initial executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, since nothing else is tracked; any nonzero value means a
                // rebind is pending.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; requestRebind schedules executeBindings and does not run it
        // here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that writers use, so a flag set on another thread is seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every id returns true and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the framework that no rebind is needed, since no observable fields
        // are registered.
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags as one step under the lock; with no expressions to apply,
        // this only clears the pending state that hasPendingBindings reports.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
