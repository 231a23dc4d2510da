/*
 * Shows a full-width popup with the app's logo and name above a four-column grid of action
 * buttons, and reports the chosen action to the caller. The constructor stores the bean,
 * collection flag and callback. initData then fills btns before initView hands that same list to
 * the adapter, so that order matters. Item clicks send the button's ItemBtnMethod to
 * MorePopItemBtnClick. The activity window is dimmed to half alpha as soon as the popup is built
 * and set back to full alpha on dismissal.
 */
package com.prinetor.hxlx.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinetor.hxlx.R;
import com.prinetor.hxlx.model.FunctionBean;
import com.prinetor.hxlx.ui.adapter.MoreBtnsAdapter;
import com.prinetor.hxlx.util.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class MorePopwindow extends PopupWindow {

    private View mView;
    private MoreBtnsAdapter adp;
    private FunctionBean bean;
    private Boolean isCollection;
    /**
     * Button models in grid order; the adapter shows this list and click positions index into it.
     */
    private List<MorePopBtn> btns = new ArrayList<>();
    private MorePopItemBtnClick btnClick;

    public MorePopwindow(final Activity context,
                         FunctionBean bean,
                         boolean isCollection,
                         MorePopItemBtnClick itemBtnClick) {
        super(context);
        this.isCollection = isCollection;
        this.bean = bean;
        btnClick = itemBtnClick;

        initData();

        /* 初始化视图 */

        initView(context);
    }

    /**
     * Action tags passed to the callback; the caller decides what each one does.
     */
    public enum ItemBtnMethod {
        refresh,
        collection,
        toWindow,
        toNativeWeb,
        feedback
    }

    /**
     * Inner, non-static class, so each instance holds a reference to its popup; pairs a label and
     * drawable id with the action it fires.
     */
    public class MorePopBtn {

        String name;
        int icon;
        ItemBtnMethod method;

        public MorePopBtn(String name, int icon, ItemBtnMethod btnMethod) {
            this.name = name;
            this.icon = icon;
            this.method = btnMethod;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIcon() {
            return icon;
        }

        public void setIcon(int icon) {
            this.icon = icon;
        }

        public ItemBtnMethod getMethod() {
            return method;
        }

        public void setMethod(ItemBtnMethod method) {
            this.method = method;
        }
    }

    private void initData() {
        // Connection type "2" gets refresh, collection, toWindow and feedback; any other value,
        // null included, gets refresh, collection and toNativeWeb.
        if ("2".equals(bean.getConnectionType())) {
            btns.add(new MorePopBtn("刷新", R.mipmap.ic_more_refresh, ItemBtnMethod.refresh));
            // Label and icon reflect the current state, but the action is collection either way,
            // so the toggling is left to the callback.
            if (isCollection) {
                btns.add(new MorePopBtn("已收藏", R.mipmap.ic_more_collect_s, ItemBtnMethod.collection));
            } else {
                btns.add(new MorePopBtn("收藏", R.mipmap.ic_more_collect_n, ItemBtnMethod.collection));
            }
            btns.add(new MorePopBtn("添加到桌面", R.mipmap.ic_more_window, ItemBtnMethod.toWindow));
            btns.add(new MorePopBtn("意见反馈", R.mipmap.ic_more_feedback, ItemBtnMethod.feedback));
        } else {
            btns.add(new MorePopBtn("刷新", R.mipmap.ic_more_refresh, ItemBtnMethod.refresh));
            if (isCollection) {
                btns.add(new MorePopBtn("已收藏", R.mipmap.ic_more_collect_s, ItemBtnMethod.collection));
            } else {
                btns.add(new MorePopBtn("收藏", R.mipmap.ic_more_collect_n, ItemBtnMethod.collection));
            }
            btns.add(new MorePopBtn("浏览器打开", R.mipmap.ic_more_llq, ItemBtnMethod.toNativeWeb));
        }
    }

    public interface MorePopItemBtnClick {
        void itemClick(ItemBtnMethod method);
    }

    private void initView(final Activity context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //引入窗口配置文件
        mView = inflater.inflate(R.layout.popupwindow_more, null);

        ImageView iv = mView.findViewById(R.id.iv_logo);
        TextView tv = mView.findViewById(R.id.tv_title);

        RequestOptions options = new RequestOptions()
                .centerCrop().dontAnimate();

        // Applies GlideRoundTransform with argument 6 to the logo; dontAnimate shows it without a
        // fade.
        options = options.transform(new GlideRoundTransform(6));

        if (bean != null) {
            Glide.with(context).load(bean.getAppLogo()).apply(options).into(iv);
            tv.setText(bean.getAppName());
        }


        //RecyclerView 每行显示四个
        RecyclerView rc = mView.findViewById(R.id.rc_btns);
        rc.setNestedScrollingEnabled(false);
        // Four buttons fill exactly one row; with three, the last cell stays empty.
        rc.setLayoutManager(new GridLayoutManager(context, 4));

        adp = new MoreBtnsAdapter(btns);
        rc.setAdapter(adp);
        adp.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Maps the clicked position back to btns; in both lists position 1 is collection.
                btnClick.itemClick(btns.get(position).getMethod());
            }
        });


        TextView btn_cancel = mView.findViewById(R.id.share_cancle);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() also fires the dismiss listener below, which restores full alpha as
                // well.
                dismiss();
                backgroundAlpha(context, 1f);
            }
        });

        //设置弹出窗体的View
        this.setContentView(mView);
        //设置弹出窗体的宽
        this.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        // Focusable lets the popup take key input, so the back key can close it.
        this.setTouchable(true);
        //设置弹出窗体透明背景
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Dims at construction, not when the popup is shown; only dismissal restores it.
        backgroundAlpha(context, 0.5f);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full alpha however the popup is closed.
                backgroundAlpha(context, 1f);
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {

        // Changes the whole activity window's alpha, e.g. 0.5f while open and 1f after;
        // setAttributes applies it.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }
}
