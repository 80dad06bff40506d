/*
 * Callback contract for a click or long click on a list item at a position.
 */
package com.valdemex.doutoutiao;

import android.view.View;

public interface OnItemClickListener {
    public void onItemClick(View view,int position);
    public void onItemLongClick(View view, int pos);
}
