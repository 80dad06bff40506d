/*
 * List row model for a multi-type adapter: getItemType returns the public type field, which
 * selects the row layout.
 */
package com.valdemex.doutoutiao.tools;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import org.json.JSONObject;

public class DataInfo implements MultiItemEntity {
    public int type;
    public String id;
    public JSONObject jsonObject;

    public final static int TYPE_H = 0;

    public final static int TYPE_V = 1;

    @Override
    public int getItemType() {
        return type;
    }
}
