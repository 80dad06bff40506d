/*
 * Shows a list of cash-out records in a RecyclerView, one JSONObject per row. The owner replaces
 * the whole data set through resetLoad or empties it with clearItem. onBindViewHolder then reads
 * nickname, creatertime, cashout and state from the item at that row's position into views that
 * FilterGameHolder looks up once per holder. isEnd is a flag kept for callers: it is set through
 * setIsEnd and never read inside the adapter.
 */
package com.valdemex.doutoutiao.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdemex.doutoutiao.OnItemClickListener;
import com.valdemex.doutoutiao.R;
import com.valdemex.doutoutiao.tools.CallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CashListAdapter extends RecyclerView.Adapter<CashListAdapter.FilterGameHolder> {
    private OnItemClickListener onItemClickListener;
    private Context mContext;
    private List<JSONObject> mList;
    private CallBack callBack;
    private boolean isEnd;
    private Map<Integer, FilterGameHolder> mHolderMap;

    /**
     * Starts with an empty list, so getItemCount returns 0 until resetLoad supplies rows.
     */
    public CashListAdapter(Context context, CallBack callBack) {
        mContext = context;
        isEnd = false;
        mList = new ArrayList<>();
        this.callBack = callBack;
        mHolderMap = new HashMap<>();
    }


    @Override
    public FilterGameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_cash_details, parent, false);
        return new FilterGameHolder(v);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setIsEnd(boolean isEnd) {
        this.isEnd = isEnd;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(final FilterGameHolder holder, @SuppressLint("RecyclerView") final int position) {

        try {
            JSONObject jsonItem = mList.get(position);
            // A missing key or a non-integer state throws JSONException, which is only logged. The
            // row then keeps whatever text the recycled holder showed before for the fields not
            // yet set.
            holder.lab_accout.setText(jsonItem.getString("nickname") + "(支付宝)");
            holder.lab_time.setText(jsonItem.getString("creatertime"));
            holder.lab_price.setText(jsonItem.getString("cashout") + "元");
            // A state of 2 gets the first label in colorText. Every other value, such as 0 or 1,
            // gets the second label in colorGreenText.
            if (jsonItem.getInt("state") == 2) {
                holder.labState.setText("已领取");
                holder.labState.setTextColor(mContext.getResources().getColor(R.color.colorText));
            } else {
                holder.labState.setText("提现成功");
                holder.labState.setTextColor(mContext.getResources().getColor(R.color.colorGreenText));
            }


            mHolderMap.put(position, holder);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    public void refreshBureau(int index) {
        System.out.println();
    }

    public void clearItem() {
        this.mList.clear();
        notifyDataSetChanged();
    }

    /**
     * Copies the given rows into the adapter's own list instead of keeping the caller's list. For
     * example, an empty old list plus an empty new list skips the refresh. An old list of 3 rows
     * plus an empty new list still refreshes, so those 3 rows disappear.
     */
    public void resetLoad(List<JSONObject> mTempList) {
        boolean isInvalidate = true;
        if (mList.isEmpty() && mTempList.isEmpty()) {
            isInvalidate = false;
        }
        this.mList.clear();
        this.mList.addAll(mTempList);
        if (isInvalidate) {
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class FilterGameHolder extends RecyclerView.ViewHolder {
        TextView lab_accout, lab_time, labState, lab_price;

        public FilterGameHolder(View itemView) {
            super(itemView);


            lab_accout = itemView.findViewById(R.id.lab_accout);
            lab_time = itemView.findViewById(R.id.lab_time);
            lab_price = itemView.findViewById(R.id.lab_price);
            labState = itemView.findViewById(R.id.labState);


        }
    }
}
