/*
 * Runs an app-update dialog as a DialogFragment that shows the new version and release notes from
 * an UpdateBean passed in arguments. When the bean's status is 1, the close icon is hidden and the
 * back key is swallowed. The update button starts a download through DownloadUtil, shows progress
 * on its own label, and on success hands the file to VersionUtil.install; a download error is
 * shown as a toast. View fields are filled by ButterKnife in onCreateView before initView reads
 * them.
 */
package com.prinetor.hxlx.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinetor.hxlx.R;
import com.prinetor.hxlx.model.UpdateBean;
import com.prinetor.hxlx.util.DownloadUtil;
import com.prinetor.hxlx.util.ToastUtil;
import com.prinetor.hxlx.util.VersionUtil;

import java.io.File;

public class UpdateDialogFragment extends DialogFragment {
    public static final  String TAG          = "UpdateDialogFragment";
    public static final  String DOWNLOAD_FOLDER_NAME = "Download";
    /**
     * Not final, so any code can change the file name used by later downloads.
     */
    public static        String DOWNLOAD_FILE_NAME   = "daxiang.apk";
    @BindView(R.id.go_update_tbn)
    Button    updateButton;
    @BindView(R.id.tv_version)
    TextView  tvVersion;
    @BindView(R.id.close_im)
    ImageView closeImageView;
    @BindView(R.id.update_notice_tv)
    TextView  updateNoticeTextView;
    private UpdateBean mUpdateBean;

    /** The system re-creates the dialog with this constructor; the version comes back in its arguments. */
    public UpdateDialogFragment() {
    }

    /**
     * The bean goes into the arguments, not a field, so it survives re-creation through the
     * no-argument constructor.
     */
    public UpdateDialogFragment(UpdateBean updateBean) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("updateBean", updateBean);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // getArguments() is dereferenced directly, so the fragment must always be created with an
        // arguments Bundle.
        mUpdateBean = (UpdateBean) getArguments().getSerializable("updateBean");
        // setStyle must run before the dialog is created to take effect, which is why it sits in
        // onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_fragment);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Taps outside never dismiss this dialog; only the close icon, or the back key when status
        // isn't 1, can.
        getDialog().setCanceledOnTouchOutside(false);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // Four fifths of the display width in pixels, using integer division; for example, a
        // 1080-pixel-wide display gives 864.
        params.width = getActivity().getWindowManager().getDefaultDisplay().getWidth() * 4 / 5;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);


        // Binding must come before initView, which reads the bound views.
        View view = inflater.inflate(R.layout.update_app_dialog, null);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onStart() {
        // Added on each start so the dialog window keeps covering the status bar.
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onStart();
    }

    private void initView() {
        // Re-enables the button each time the view is rebuilt, clearing the disabled state a
        // previous download set.
        updateButton.setEnabled(true);
        if (mUpdateBean != null) {
            // Status 1 makes the update compulsory: there is no close icon, and returning true for
            // back consumes that key.
            if (mUpdateBean.getStatus() == 1) {//隐藏关闭按钮
                closeImageView.setVisibility(View.GONE);
                getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            //拦截返回键
                            Log.e(TAG, "KeyEvent.KEYCODE_BACK==");
                            return true;
                        }
                        return false;
                    }
                });
            } else {
                closeImageView.setVisibility(View.VISIBLE);
            }

            updateNoticeTextView.setText(mUpdateBean.getContent());
            // Only the version label gets a "v" prefix; the notes are shown as given.
            tvVersion.setText("v" + mUpdateBean.getVersionName());
        }
    }


    @OnClick({R.id.go_update_tbn, R.id.close_im})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_im:
                dismiss();
                break;
            case R.id.go_update_tbn:
                // A null bean means there is no download URL, so the click is ignored.
                if (mUpdateBean == null) {
                    return;
                }
                downloadApk();
                // The button is disabled right after the download starts, so a second tap can't
                // start another download.
                updateButton.setText("更新中");
                updateButton.setEnabled(false);
                break;
        }


    }
    private void downloadApk() {
        DownloadUtil.getInstance().downloadFile(mUpdateBean.getDownUrl(), DOWNLOAD_FOLDER_NAME, DOWNLOAD_FILE_NAME, new DownloadUtil.DownloadListener() {
            @Override
            public void onProgress(int progress) {
                // Any progress value of 100 or more shows the finished label, and lower values
                // show the percentage.
                if (progress >= 100) {
                    updateButton.setText("下载完成");
                } else {
                    updateButton.setText("正在下载（" + progress + "%）");
                }
            }
            @Override
            public void onFinish(File file, Exception e) {
                // An error wins over the file: with e set, only the toast appears and no install
                // is tried.
                if (e != null) {
                    ToastUtil.showMessage(getContext(), e.getLocalizedMessage());
                } else {
                    VersionUtil.install(getContext(), file.getPath());
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        if (updateNoticeTextView != null) {
            updateNoticeTextView.setVisibility(View.GONE);
        }
        super.onDestroyView();

    }

}
