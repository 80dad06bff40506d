/*
 * Shows invite-reward entries in a RecyclerView, one JSONObject per row. creatertime, nickname and
 * rewardnum go into text views, and headimage goes into a RoundRecImageView through Glide. Rows
 * are replaced all at once by resetLoad and emptied by clearItem. getBitmap is a separate blocking
 * helper that downloads one image over HTTP.
 */
package com.valdemex.doutoutiao.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valdemex.doutoutiao.OnItemClickListener;
import com.valdemex.doutoutiao.R;
import com.valdemex.doutoutiao.progress.RoundRecImageView;
import com.valdemex.doutoutiao.tools.CallBack;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FilterInviteAdapter extends RecyclerView.Adapter<FilterInviteAdapter.FilterGameHolder> {
    private OnItemClickListener onItemClickListener;
    private Context mContext;
    private List<JSONObject> mList;
    private CallBack callBack;
    private boolean isEnd;
    private Map<Integer, FilterGameHolder> mHolderMap;

    public FilterInviteAdapter(Context context, CallBack callBack) {
        mContext = context;
        isEnd = false;
        mList = new ArrayList<>();
        this.callBack = callBack;
        mHolderMap = new HashMap<>();
    }


    @Override
    public FilterGameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_invit_rank, parent, false);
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
        // The item is read outside the try. The catch below takes any Exception, not only
        // JSONException, so Glide or decode failures during binding are also just logged.
        final JSONObject jsonItem = mList.get(position);
        try {

            holder.labTime.setText(jsonItem.getString("creatertime"));
            holder.labName.setText(jsonItem.getString("nickname"));
            holder.labMoney.setText(jsonItem.getString("rewardnum") + "元");
            // An absent, JSON-null or empty headimage falls back to the launcher icon and replaces
            // the nickname set above with the userid, for example "id:1024" for userid 1024.
            // Otherwise the stored value is URL-decoded before Glide loads it.
            if (!jsonItem.isNull("headimage") && !jsonItem.getString("headimage").equals("")){
                Glide.with(mContext).load(URLDecoder.decode(jsonItem.getString("headimage"))).into(holder.imgHead);
            }else{
                Glide.with(mContext).load(R.drawable.ic_launcher).into(holder.imgHead);
                holder.labName.setText("id:"+jsonItem.getString("userid"));
            }

            mHolderMap.put(position, holder);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Blocks until the server answers or the 5000 ms connect timeout passes, so it must not run on
     * the main thread. Only a 200 response is decoded; any other status returns null, and
     * decodeStream can also return null for bytes that are not an image. The stream is closed by
     * try-with-resources, and the connection is released in finally on every path.
     */
    public Bitmap getBitmap(String urlpath) throws IOException {
        URL url = new URL(urlpath);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(5000);
        try {
            connection.setRequestMethod("GET");
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                try (InputStream inputStream = connection.getInputStream()) {
                    return BitmapFactory.decodeStream(inputStream);
                }
            }
            return null;
        } finally {
            connection.disconnect();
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
     * notifyDataSetChanged is skipped only when both the old list and the new list are empty.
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
        RoundRecImageView imgHead;
        TextView labName, labTime, labMoney;

        public FilterGameHolder(View itemView) {
            super(itemView);


            labTime = itemView.findViewById(R.id.labTime);
            labName = itemView.findViewById(R.id.labName);
            labMoney = itemView.findViewById(R.id.labMoney);
            imgHead = itemView.findViewById(R.id.imgHead);

        }
    }
}
