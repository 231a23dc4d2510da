/*
 * Binds a grid cell for each FunctionBean: its title, a click that hands the item to
 * AppContext.jumpFunction, and an icon. The icon is either the fixed ic_home_all image, or the
 * item's logo loaded by Glide with centre crop, rounded corners and the ic_home_xzsx placeholder.
 */
package com.prinetor.hxlx.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinetor.hxlx.AppContext;
import com.prinetor.hxlx.R;
import com.prinetor.hxlx.model.FunctionBean;
import com.prinetor.hxlx.util.GlideRoundTransform;

import java.util.List;

public class AllFunctionAdapter extends BaseQuickAdapter<FunctionBean, BaseViewHolder> {

    public AllFunctionAdapter(List<FunctionBean> data) {
        super(R.layout.item_all_function, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FunctionBean item) {
        helper.setText(R.id.tv_title, item.getAppName());
        // A new listener is set on every bind, so a recycled cell opens its current item rather
        // than the one it showed before.
        helper.getView(R.id.ll_content).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppContext.getAppContext().jumpFunction(mContext, item);
                    }
                });
        ImageView view = helper.getView(R.id.iv_icon);
        // The options are built on every bind but used only in the Glide branch.
        final RequestOptions options = new RequestOptions()
                .centerCrop()
                .dontAnimate()
                .transform(new GlideRoundTransform(6));
        // For isAll items the bundled image is set directly and no Glide load starts.
        if (item.isAll()){
            helper.setImageResource(R.id.iv_icon, R.mipmap.ic_home_all);
        }else {
            Glide.with(mContext)
                    .load(item.getAppLogo())
                    .apply(options)
                    .placeholder(R.mipmap.ic_home_xzsx)
                    .into(view);
        }

    }
}
