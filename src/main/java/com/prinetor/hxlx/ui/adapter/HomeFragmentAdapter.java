/*
 * Shows trouble items with a title, a description and a solve-time line. The time is parsed with
 * the yyyy-MM-dd HH:mm pattern and printed as the raw string cut at its last colon. A deadline
 * that has already passed is shown with the txt_time_out suffix in the color_FF521E colour.
 */
package com.prinetor.hxlx.ui.adapter;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinetor.hxlx.R;
import com.prinetor.hxlx.ui.work.model.TroubleItemInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HomeFragmentAdapter extends BaseQuickAdapter<TroubleItemInfo.TroubleListInfo, BaseViewHolder> {

    /**
     * One formatter per adapter, used only from convert; SimpleDateFormat is not thread-safe, so
     * it must not be shared across threads.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public HomeFragmentAdapter(List<TroubleItemInfo.TroubleListInfo> data) {
        super(R.layout.adapter_home_fragmnet_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TroubleItemInfo.TroubleListInfo item) {
        holder.setText(R.id.tv_title, item.getTroubleShoot())
                .setText(R.id.tv_desc, item.getDescription());
        // A recycled row starts with no time and the layout's own colour, whatever it showed before.
        TextView time = holder.getView(R.id.tv_time);
        // The tag stores the layout's original colours the first time this view is bound, so later
        // binds can restore them.
        if (time.getTag() == null) time.setTag(time.getTextColors());
        time.setText("");
        time.setTextColor((ColorStateList) time.getTag());

        if (!TextUtils.isEmpty(item.getSolveTime())) {
            Date date = null;
            try {
                // parse needs only a leading match, so trailing seconds still parse; an unparsable
                // string leaves date null and the time blank.
                date = simpleDateFormat.parse(item.getSolveTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (date != null) {
                // Cutting at the last colon drops the last field: a value shaped yyyy-MM-dd
                // HH:mm:ss loses its seconds, while one shaped yyyy-MM-dd HH:mm loses its minutes.
                String newdate = item.getSolveTime().substring(0, item.getSolveTime().lastIndexOf(":"));
                // Compared with the device clock, so any time earlier than now counts as overdue.
                if (date.getTime() < System.currentTimeMillis()) {
                    holder.setText(R.id.tv_time, newdate + mContext.getString(R.string.txt_time_out))
                            .setTextColor(R.id.tv_time, ContextCompat.getColor(mContext, R.color.color_FF521E));
                } else {
                    holder.setText(R.id.tv_time, newdate);
                }
            }
        }

    }

}
