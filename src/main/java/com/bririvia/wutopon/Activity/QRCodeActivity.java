/*
 * Scans a QR or other barcode with the camera and returns the decoded text to the activity that
 * started it for result. onCreate restores the flash, autofocus and camera choices from saved
 * state and adds a ZXingScannerView limited to the chosen formats. onResume and onPause open and
 * release the camera. handleResult finishes the activity on every scan, setting a result only when
 * there is text.
 */
package com.bririvia.wutopon.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.bririvia.wutopon.parent.R;

import java.util.ArrayList;
import java.util.List;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class QRCodeActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler {
    private ZXingScannerView scannerView;
    private ArrayList<Integer> formats;
    private boolean flashOn;
    private boolean autoFocus;
    /**
     * -1 is the value used when no camera id was restored from saved state.
     */
    private int cameraId = -1;


    public static void start(Activity context) {

        Intent i = new Intent();

        i.setClass(context, QRCodeActivity.class);

        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Callers look for request code 80 in onActivityResult and read the "result" string.
        context.startActivityForResult(i, 80);
    }

    private void initToolbar() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitle("二维码扫描");
        toolbar.setNavigationIcon(R.drawable.topbar_left);
        toolbar.setNavigationOnClickListener(new QRCodeCloseClickListener(this));
    }

    /**
     * formats holds indexes into ZXingScannerView.ALL_FORMATS. When it is null or empty, it is
     * filled with every index from 0 to size minus 1, so all formats are enabled.
     */
    public void updateFormats() {
        List<BarcodeFormat> formatList = new ArrayList<BarcodeFormat>();
        if (formats == null || formats.isEmpty()) {
            formats = new ArrayList<Integer>();
            for (int i = 0; i < ZXingScannerView.ALL_FORMATS.size(); i++) {
                formats.add(i);
            }
        }

        for (int index : formats) {
            formatList.add(ZXingScannerView.ALL_FORMATS.get(index));
        }
        // In onCreate the scanner view is created before this call, so the formats are applied to
        // it there.
        if (scannerView != null) {
            scannerView.setFormats(formatList);
        }
    }

    @Override
    public void handleResult(Result result) {

        final String contens = result.getText();

        // An empty decode shows a toast and sets no result, so the caller gets the default
        // cancelled result once finish runs.
        if (contens.equals("")) {
            Toast.makeText(QRCodeActivity.this, "Scan failed!", Toast.LENGTH_SHORT).show();
        } else {

            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("result", contens);
            resultIntent.putExtras(bundle);
            this.setResult(RESULT_OK, resultIntent);
        }

        // Finishing after the first scan means each launch returns at most one result.
        finish();
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        if (state != null) {
            // Restored defaults match a fresh start: flash off, autofocus on, camera -1.
            flashOn = state.getBoolean("FLASH_STATE", false);
            autoFocus = state.getBoolean("AUTO_FOCUS_STATE", true);
            cameraId = state.getInt("CAMERA_ID", -1);
        } else {
            flashOn = false;
            autoFocus = true;
            cameraId = -1;
        }

        setContentView(R.layout.codescan_activity_capture);

        initToolbar();

        ViewGroup contentFrame = (ViewGroup) findViewById(R.id.content_frame);
        scannerView = new ZXingScannerView(this);
        updateFormats();
        contentFrame.addView(scannerView);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with startCamera(cameraId) in onResume; the camera is released on pause and opened again on
        // resume.
        scannerView.stopCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler is set again on each resume before the camera starts, so scans go to this
        // activity.
        scannerView.setResultHandler(this);
        scannerView.startCamera(cameraId);
        scannerView.setFlash(flashOn);
        scannerView.setAutoFocus(autoFocus);
    }

}
