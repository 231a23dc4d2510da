/*
 * Chooses the layout and binding for each tile from ImageInfo.type. Type 2 gives the add tile with
 * a clickable add button; every other type gives a photo loaded by Glide with a clickable delete
 * button. Both clicks reach the adapter's child click listener.
 */
package com.prinetor.hxlx.ui.work.adpter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinetor.hxlx.R;

import java.util.List;

/**
 * A photo grid: each photo with its remove button, and the add-photo tile.
 */
public class HandleImageAdapter extends BaseQuickAdapter<ImageInfo, BaseViewHolder> {

    public HandleImageAdapter(List<ImageInfo> data) {
        super(data);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return mData.get(position).type;
    }

    @Override
    protected int getLayoutId(int viewType) {
        // Any type other than 2, not only 1, maps to the photo layout.
        return viewType == 2 ? R.layout.item_image_add : R.layout.item_image;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageInfo item) {
        if (item.type == 2) {
            helper.addOnClickListener(R.id.btn_add_photo);
        } else {
            // The placeholder shows while the image loads.
            Glide.with(mContext).load(item.imgUrl).placeholder(R.mipmap.ic_home_xzsx).into((ImageView) helper.getView(R.id.iv_image));
            helper.addOnClickListener(R.id.btn_delete);
        }
    }
}
