/*
 * Hosts the lib_zxing CaptureFragment as a QR scanner and hands the decoded text back to the
 * caller through setResult, then finishes. initView resets the torch flag, starts a light sensor
 * listener, clears two decode format sets and swaps the fragment into fl_my_container with a
 * custom camera layout. The torch is switched by the button and switched on automatically in dim
 * light. Both paths update the same icon, label and shared isOpen flag.
 */
package com.solrato.ywk.ui.qrcode;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.uuzuche.lib_zxing.decoding.DecodeFormatManager;
import com.solrato.ywk.R;
import com.solrato.ywk.ui.CRMActivity;

public class ScanQrCodeActivity extends CRMActivity {


    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.qrscan_pic)
    ImageView qrscan_pic;
    @BindView(R.id.qrscan_text)
    TextView qrscan_text;

    private CaptureFragment captureFragment;
    /**
     * This flag is static, so the torch state is shared by every instance in the process. The
     * button reads it to toggle, and the light sensor may set it to true. A new screen starts
     * with the torch off, so initView sets it back to false.
     */
    public static boolean isOpen = false;
    private Sensor ligthSensor;
    private SensorManager sm;
    private MySensorListener sensorListener;

    @Override
    public int getContentViewId() {
        return R.layout.activity_second;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar("扫一扫");
        isOpen = false;
        //注册sensor进行光感应监听
        sm = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // getDefaultSensor returns null on a device with no light sensor.
        ligthSensor = sm.getDefaultSensor(Sensor.TYPE_LIGHT);
        sensorListener = new MySensorListener();
        // The listener is unregistered in both onPause and onDestroy, and registered again in
        // onResume.
        sm.registerListener(sensorListener, ligthSensor, SensorManager.SENSOR_DELAY_NORMAL);


        /**
         * 执行扫面Fragment的初始化操作
         */
        DecodeFormatManager.ONE_D_FORMATS.clear();
        DecodeFormatManager.PRODUCT_FORMATS.clear();
        captureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);

        // The callback is attached before the commit, so the first decode already reaches it.
        captureFragment.setAnalyzeCallback(analyzeCallback);
        /**
         * 替换我们的扫描控件
         */
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    }


    /**
     * Both outcomes finish with RESULT_OK. Callers tell them apart by result_type: 1 carries the
     * decoded text in result_string, and 2 means the scan failed, with an empty result_string.
     */
    private CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 1);
            bundle.putString("result_string", result);
            resultIntent.putExtras(bundle);
            ScanQrCodeActivity.this.setResult(RESULT_OK, resultIntent);
            ScanQrCodeActivity.this.finish();
        }

        @Override
        public void onAnalyzeFailed() {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 2);
            bundle.putString("result_string", "");
            resultIntent.putExtras(bundle);
            ScanQrCodeActivity.this.setResult(RESULT_OK, resultIntent);
            ScanQrCodeActivity.this.finish();
        }
    };


    /**
     * Toggles from isOpen: when it is false, the light goes on and the label offers to close it;
     * otherwise the reverse. Because the sensor may have set isOpen to true, a tap after an
     * automatic switch-on turns the light off.
     */
    @OnClick(R.id.linear)
    public void qrScanClick(View view) {
        if (!isOpen) {
            CodeUtils.isLightEnable(true);
            qrscan_pic.setBackgroundResource(R.drawable.sdt_open);
            qrscan_text.setText("关闭手电筒");
            isOpen = true;
        } else {
            CodeUtils.isLightEnable(false);
            qrscan_pic.setBackgroundResource(R.drawable.sdt_close);
            qrscan_text.setText("打开手电筒");
            isOpen = false;
        }
    }

    /**
     * 光线感应
     */
    public class MySensorListener implements SensorEventListener {
        @Override
        public void onSensorChanged(SensorEvent event) {

            // values[0] is ambient light in lux. At 10.0 or below, e.g. 8.5, compare returns zero
            // or less and the torch goes on; at 10.5 nothing happens. Nothing here turns it off,
            // so it stays on until the button is tapped, and each dark reading repeats the same
            // calls.
            if (Float.compare(event.values[0], 10.0f) <= 0) {
                CodeUtils.isLightEnable(true);
                qrscan_pic.setBackgroundResource(R.drawable.sdt_open);
                qrscan_text.setText("关闭手电筒");
                isOpen = true;
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers again after onPause removed the listener, so automatic torch switching resumes
        // when the screen returns.
        sm.registerListener(sensorListener, ligthSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sm.unregisterListener(sensorListener, ligthSensor);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sm.unregisterListener(sensorListener, ligthSensor);
    }
}
