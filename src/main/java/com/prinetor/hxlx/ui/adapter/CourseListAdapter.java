/*
 * Shows a two-level list that mixes SysDepartInfo header rows with DepartUserInfo.RecordsBean
 * person rows, choosing the layout by view type. Header rows show a title. Person rows show the
 * real name and phone number, and register two call buttons with the child-click listener.
 */
package com.prinetor.hxlx.ui.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.prinetor.hxlx.R;
import com.prinetor.hxlx.ui.home.model.DepartUserInfo;
import com.prinetor.hxlx.ui.home.model.SysDepartInfo;

import java.util.List;

public class CourseListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    private static final String TAG = CourseListAdapter.class.getSimpleName();

    public CourseListAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.class_title_item);
        addItemType(TYPE_LEVEL_1, R.layout.class_content_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                // The casts rely on type 0 items being SysDepartInfo and type 1 items being
                // RecordsBean; any other pairing throws ClassCastException.
                SysDepartInfo sysDepartInfo = (SysDepartInfo) item;
                holder.setText(R.id.title, sysDepartInfo.getTitle());
                break;
            case TYPE_LEVEL_1:
                DepartUserInfo.RecordsBean listInfo = (DepartUserInfo.RecordsBean) item;
                holder.setText(R.id.title, listInfo.getRealname())
                        .setText(R.id.tv_phone_number, listInfo.getPhone());

                holder.addOnClickListener(R.id.item_call_audio);
                holder.addOnClickListener(R.id.item_call_video);

                break;
        }
    }
}
