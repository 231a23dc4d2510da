/*
 * Scans one code with the embedded barcode view. decodeSingle arms the callback once in onCreate,
 * and the camera runs only between onResume and onPause. The result leaves through an EventBus
 * post, not an activity result, so only subscribers registered at that moment receive it.
 */
package com.prinetor.hxlx.ui.home;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.prinetor.hxlx.R;
import com.prinetor.hxlx.base.BaseActivity;
import com.prinetor.hxlx.event.QRCodeRtEvent;
import com.prinetor.hxlx.router.RouterActivityPath;

import org.greenrobot.eventbus.EventBus;

/**
 * The QR scanner: the first code read is posted as a QRCodeRtEvent, and the scanner closes.
 */
@Route(path = RouterActivityPath.Home.PAGER_RQ_CODE)
public class QRCodeActivity extends BaseActivity {
    DecoratedBarcodeView barcodeView;
    /**
     * decodeSingle stops decoding after one result, so this callback posts and finishes once.
     */
    public final BarcodeCallback callback = result -> {
        EventBus.getDefault().post(new QRCodeRtEvent(result.getText()));
        finish();
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        barcodeView = findViewById(R.id.barcode_view);
        barcodeView.decodeSingle(callback);
        // The request is made with code 1. The permission dialog pauses this activity, and the
        // onResume that follows it starts the camera once access is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without the permission the preview stays paused, and no camera is opened.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
            barcodeView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the camera while this screen is hidden; it runs whether or not resume ran.
        barcodeView.pause();
    }
}
