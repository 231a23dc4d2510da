/*
 * Shows search results as rows of app name and logo in the item_search layout. The logo is loaded
 * by Glide from the item's getAppLogo value into iv_icon. It is center-cropped and passed through
 * GlideRoundTransform(4), with no crossfade animation.
 */
package com.prinetor.hxlx.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinetor.hxlx.R;
import com.prinetor.hxlx.model.FunctionBean;
import com.prinetor.hxlx.util.GlideRoundTransform;

import java.util.List;

public class SearchListAdapter extends BaseQuickAdapter<FunctionBean, BaseViewHolder> {

    public SearchListAdapter(List<FunctionBean> data) {
        super(R.layout.item_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FunctionBean item) {
        helper.setText(R.id.tv_title, item.getAppName());

        // Glide loads asynchronously, so the image view is fetched here and handed to into()
        // rather than set through the holder.
        ImageView imageView = helper.getView(R.id.iv_icon);
        //使用代码来处理图片的圆角
        RequestOptions options = new RequestOptions()
                .centerCrop().dontAnimate()
                .transform(new GlideRoundTransform(4));
        // A new RequestOptions is built for every bound row; mContext ties the load to the
        // adapter's context.
        Glide.with(mContext)
                .load(item.getAppLogo())
                .apply(options)
                .into(imageView);
    }
}
