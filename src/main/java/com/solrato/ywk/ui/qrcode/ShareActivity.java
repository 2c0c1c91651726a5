/*
 * Shows a pickup-code screen built from a QrCodeBean passed as JSON in the PAGE_DATA extra. The
 * code is encoded to a QR bitmap on a new thread. The depot name and each resident worker's phone
 * and name are shown, and the same text is gathered in a StringBuilder for copying. Copy passes
 * that text to Utils.copy. Save asks for storage write permission, hides both buttons, writes the
 * scroll view to a JPEG under DCIM off the main thread, then shows the buttons again and asks the
 * media scanner to index the file. Results come back on the main thread, and onDestroy disposes
 * the latest subscription.
 */
package com.solrato.ywk.ui.qrcode;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;

import com.tbruyelle.rxpermissions2.Permission;
import com.solrato.base.utils.JsonUtil;
import com.solrato.ywk.R;
import com.solrato.ywk.app.MyApp;
import com.solrato.ywk.ui.CRMActivity;
import com.solrato.ywk.utils.CustomerQRCodeEncoder;
import com.solrato.ywk.utils.PermissionUtil;
import com.solrato.ywk.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

public class ShareActivity extends CRMActivity {
    @BindView(R.id.scrollView)
    ScrollView scrollView;//整个截屏的View


    @BindView(R.id.iv_qrcode)
    ImageView iv_qrcode;//二维码数据


    @BindView(R.id.pb_loading)
    ProgressBar pb_loading;


    @BindView(R.id.tv_station)
    TextView tv_station;


    @BindView(R.id.tv_ordernum)
    TextView tv_ordernum;

    @BindView(R.id.container)
    ViewGroup container;//动态添加站员信息视图

    @BindView(R.id.tv_copy)
    TextView tv_copy;

    @BindView(R.id.tv_save)
    TextView tv_save;

    /**
     * In dp; converted to pixels before encoding, e.g. 200 dp at density 3 gives 600 px.
     */
    private final int qrCodeSize = 200;
    /**
     * Holds only the latest subscription. A later encode or save replaces it, so onDestroy
     * disposes just the most recent one.
     */
    private Disposable mDisposable;
    private QrCodeBean qrCodeBean;

    @Override
    public int getContentViewId() {
        return R.layout.activity_share;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar("提货码");
        initTintBar(R.color.white);
        String data = getIntent().getStringExtra("PAGE_DATA");
        // This local hides the field; handleOnUI stores it. When fromJson gives null, the screen
        // closes without showing anything.
        QrCodeBean qrCodeBean = JsonUtil.fromJson(data, QrCodeBean.class);
        if (qrCodeBean == null) {
            finish();
            return;
        }
        handleOnUI(qrCodeBean);
    }


    private void handleOnUI(QrCodeBean qrCodeBean) {
        pb_loading.setVisibility(View.GONE);
        this.qrCodeBean = qrCodeBean;
        if (qrCodeBean == null) return;
        // createQrcode sets tv_ordernum at once, before the background encode, and the copy text
        // built below reads that label back. If the code is empty, the label keeps its layout
        // text.
        if (!Utils.isNull(qrCodeBean.getQrCode()))
            createQrcode(qrCodeBean.getQrCode());
        QrCodeBean.Depot depot = qrCodeBean.getDepot();
        if (depot != null) {
            tv_station.setText(depot.getDepotName());
            // Reads the labels back, so the copy text holds the QR code text and the depot name.
            // The builder is only appended to, never reset.
            copy.append("派车单号：" + tv_ordernum.getText() + "\n").append("提油地址：" + tv_station.getText() + "\n");
            List<QrCodeBean.Depot.Worker> workers = depot.getResidentWorkerList();
            if (!Utils.isListEmpty(workers)) {
                // Clears the container before adding one inflated row per worker, in list order.
                container.removeAllViews();
                for (int i = 0; i < workers.size(); i++) {
                    View view = View.inflate(this, R.layout.view_share_oilstation, null);
                    TextView tv_phone = view.findViewById(R.id.tv_phone);
                    TextView tv_name = view.findViewById(R.id.tv_name);
                    QrCodeBean.Depot.Worker worker = workers.get(i);
                    // Each worker adds one line with the phone, then a space and the name.
                    copy.append("驻库电话：" + worker.getResidentPhone() + " " + worker.getResidenName() + "\n");
                    tv_phone.setText(worker.getResidentPhone());
                    tv_name.setText(worker.getResidenName());
                    container.addView(view);
                }


            }
        }


    }

    private void createQrcode(final String arg) {
        // isEmpty also covers null, so an empty code shows no image and leaves the labels
        // untouched.
        if (TextUtils.isEmpty(arg)) return;
        tv_ordernum.setText(arg);
        pb_loading.setVisibility(View.VISIBLE);
        mDisposable = Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                // The conversion uses the application context and runs inside the background task.
                int newQrCodeSize = BGAQRCodeUtil.dp2px(MyApp.getInstance(), qrCodeSize);
                e.onNext(CustomerQRCodeEncoder.syncEncodeQRCode(arg, newQrCodeSize));
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        pb_loading.setVisibility(View.GONE);
                        // The progress bar hides either way; a null bitmap just leaves the image
                        // empty.
                        if (bitmap != null && iv_qrcode != null)
                            iv_qrcode.setImageBitmap(bitmap);
                    }
                });
    }


    /**
     * Field initializers run at construction, before initView, so the builder exists even though
     * it is declared below the methods that fill it.
     */
    private StringBuilder copy = new StringBuilder();

    @OnClick(R.id.tv_copy)
    public void copyCode(View view) {
        // The field is set only in handleOnUI, so copying does nothing until the data has been
        // shown.
        if (qrCodeBean != null) {

            Utils.copy(copy.toString());
            toast("复制成功");
        }
    }

    @OnClick(R.id.tv_save)
    public void saveImage(View view) {
        PermissionUtil.getPermission(this, new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                if (permission.granted) {
                    //获取截图
                    tv_copy.setVisibility(View.INVISIBLE);
                    tv_save.setVisibility(View.INVISIBLE);

                    mDisposable = Observable.create(new ObservableOnSubscribe<String>() {
                        @Override
                        public void subscribe(ObservableEmitter<String> e) throws Exception {
                            String path = creatScreenShot();
                            // Rx takes no null, so a failed save goes on as an empty path.
                            e.onNext(path == null ? "" : path);
                        }
                    }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<String>() {
                                @Override
                                public void accept(String path) throws Exception {
                                    tv_copy.setVisibility(View.VISIBLE);
                                    tv_save.setVisibility(View.VISIBLE);
                                    // An empty path from a failed save skips both the broadcast
                                    // and the toast, so no message appears.
                                    if (!Utils.isNull(path)) {
                                        //生成后，让系统更新媒体库，否则无法在相册找到
                                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
                                        toast("保存至" + path);

                                    }
                                }
                            });
                }
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }


    private String creatScreenShot() {

        try {

            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
            File dir = new File(path + File.separator + "提货码");
            if (!dir.exists()) dir.mkdirs();
            // The file name comes from the depot label, so the same depot always maps to the same
            // file. createNewFile runs only when the file is absent.
            File file = new File(dir, tv_station.getText().toString() + "驻库提货码.jpg");
            if (!file.exists()) file.createNewFile();
            Utils.getScreenShot(this, scrollView, file.getAbsolutePath());
            return file.getAbsolutePath();
        } catch (Exception e) {
            // Any exception, such as storage being unavailable, ends with a null return.
            e.printStackTrace();
        }
        return null;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops any pending delivery, so the main-thread callbacks do not touch this
        // screen's views after it is destroyed.
        if (mDisposable != null && !mDisposable.isDisposed())
            mDisposable.dispose();
    }

}
