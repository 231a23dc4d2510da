/*
 * Lists collected functions by name and logo, with a star that is filled when isCollection is set
 * and empty otherwise. A tap on the star is reported through the item-child click listener. The
 * adapter changes no flag itself.
 */
package com.prinetor.hxlx.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinetor.hxlx.R;
import com.prinetor.hxlx.model.FunctionBean;

import java.util.List;

/**
 * My collected functions; the star shows and toggles the collection.
 */
public class UserCollectionAdapter extends BaseQuickAdapter<FunctionBean, BaseViewHolder> {

    public UserCollectionAdapter(List<FunctionBean> data) {
        super(R.layout.item_user_collection, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FunctionBean item) {
        helper.setText(R.id.tv_title, item.getAppName())
                .setImageResource(R.id.iv_collection, item.isCollection() ? R.mipmap.ic_collection_s : R.mipmap.ic_collection_n)
                .addOnClickListener(R.id.iv_collection);
        ImageView icon = helper.getView(R.id.iv_icon);
        // mContext is the adapter's context from the library base class. The placeholder shows
        // while the logo loads.
        Glide.with(mContext).load(item.getAppLogo()).placeholder(R.mipmap.ic_home_xzsx).into(icon);
    }
}
