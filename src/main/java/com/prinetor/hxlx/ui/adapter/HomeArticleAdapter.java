/*
 * Shows each ArticleBean as a row with its title and creation time.
 */
package com.prinetor.hxlx.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinetor.hxlx.R;
import com.prinetor.hxlx.model.ArticleBean;

import java.util.List;

public class HomeArticleAdapter extends BaseQuickAdapter<ArticleBean, BaseViewHolder> {

    public HomeArticleAdapter(List<ArticleBean> data) {
        super(R.layout.item_home_article, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ArticleBean item) {
        holder.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_time, item.getCreateTime()+"");
    }
}
