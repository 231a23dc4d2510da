/*
 * Supplies banner pages built from HomeBannerBean items. Each page is a full-size ImageView
 * created in code. Binding loads the bean's image into that view through Glide, with centre crop
 * and rounded corners.
 */
package com.prinetor.hxlx.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.prinetor.hxlx.ui.home.model.HomeBannerBean;
import com.prinetor.hxlx.util.GlideRoundTransform;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BannerImageAdapter extends BannerAdapter<HomeBannerBean, BannerImageAdapter.BannerViewHolder> {
    Context context;

    public BannerImageAdapter(Context context, List<HomeBannerBean> datas) {
        //设置数据，也可以调用banner提供的方法,或者自己在adapter中实现
        super(datas);
        this.context = context;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // This FIT_XY is replaced by CENTER_CROP each time a page is bound.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, HomeBannerBean data, int position, int size) {
        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // dontAnimate stops Glide's fade-in when pages are bound again as the banner cycles.
        final RequestOptions options = new RequestOptions()
                .centerCrop()
                .dontAnimate()
                .transform(new GlideRoundTransform(8));
        // Glide is tied to the constructor's context, so each load follows that context's
        // lifecycle.
        Glide.with(context)
                .load(data.getImg())
                .apply(options)
                .into(holder.imageView);
    }

    /**
     * Keeps the ImageView so onBindView needs no view lookup; the holder's root view is the image
     * itself.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(@NonNull ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
