/*
 * Collects both sides of an ID card through camera OCR, then submits them for real-name auth. A
 * side is scanned only after the camera permission is granted. The OCR result arrives in
 * onActivityResult, where the presenter recognizes the saved image. Recognition fills frontPath or
 * backPath, and submit needs both plus a recognized name.
 */
package com.garteza.gowheat.uis;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.garteza.baselib.T;
import com.garteza.baselib.util.FileUtils;
import com.garteza.gowheat.R;
import com.garteza.gowheat.bdocr.OCRManager;
import com.garteza.gowheat.present.AuthIDCardP;
import com.garteza.gowheat.view.AuthIDCardV;
import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

/**
 * Real-name auth: both sides of the ID card are photographed and read by OCR (name and number
 * from the front), matched, uploaded and submitted; success sets result 100.
 */
public class AuthIDCardActivity extends LoginedActivity<AuthIDCardP> implements AuthIDCardV {

    private ImageView imgFront, imgBack;
    private TextView tvName, tvIDNum;
    /**
     * Each path is set only after its side has been recognized and accepted, and stays null until
     * then.
     */
    private String frontPath, backPath;

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle("实名认证");
        imgFront = findViewById(R.id.imgFront);
        imgBack = findViewById(R.id.imgBack);
        tvName = findViewById(R.id.tvName);
        tvIDNum = findViewById(R.id.tvIDNum);
        // The OCR engine is initialized before any scan can be started.
        OCRManager.getInstance(context).initAccessTokenLicenseFile();
        imgFront.setOnClickListener(v -> scan(IDCardParams.ID_CARD_SIDE_FRONT));
        imgBack.setOnClickListener(v -> scan(IDCardParams.ID_CARD_SIDE_BACK));
        findViewById(R.id.btnSubmit).setOnClickListener(v -> {
            String name = tvName.getText().toString(), idNum = tvIDNum.getText().toString();
            // The ID number is not checked separately because it is set together with the name
            // from the same front result.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(frontPath) || TextUtils.isEmpty(backPath)) {
                T.showShort(context, "请先拍摄身份证正反面");
            } else {
                getP().matchNameIDNum(name, idNum, frontPath, backPath);
            }
        });
    }

    private void scan(String side) {
        // Permission is requested on every scan.
        getRxPermissions("摄像头识别身份证权限说明", "请允许此应用使用摄像头，以便于识别身份证信息")
                .permission("android.permission.CAMERA")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // The scan starts only if every requested permission was granted. Partial
                        // grants do nothing and show no message.
                        if (all) OCRManager.getInstance(context).IDCardScan(AuthIDCardActivity.this, side);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        T.showShort(context, "授权拒绝");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the OCR camera request code with an OK result and non-null data is handled.
        if (requestCode == OCRManager.REQUEST_CODE_CAMERA && resultCode == RESULT_OK && data != null) {
            // The side comes from the contentType extra. The same side key picks the saved image
            // file passed to recognition.
            String side = data.getStringExtra("contentType");
            if (!TextUtils.isEmpty(side))
                getP().recIDCard(side, FileUtils.getSaveFile(getApplicationContext(), side).getAbsolutePath());
        }
    }

    @Override
    public void onRecIDCardSuccess(String side, IDCardResult result, String filePath) {
        // The back side is accepted without checking the result. The front needs both a name and a
        // number.
        if (IDCardParams.ID_CARD_SIDE_BACK.equals(side)) {
            backPath = filePath;
            imgBack.setImageBitmap(BitmapFactory.decodeFile(filePath));
        } else if (result.getName() == null || result.getIdNumber() == null) {
            T.showShort(context, "未识别到姓名和身份证号，请重新拍摄");
        } else {
            frontPath = filePath;
            tvName.setText(result.getName().getWords());
            tvIDNum.setText(result.getIdNumber().getWords());
            imgFront.setImageBitmap(BitmapFactory.decodeFile(filePath));
        }
    }

    @Override
    public void onAuthSuccess() {
        T.showShort(context, "认证成功");
        // The caller gets result code 100 on success.
        setResult(100);
        finish();
    }

    @Override
    public void onError(String msg) {
        T.showShort(context, msg);
    }

    @Override
    protected void onDestroy() {
        // OCR resources are released before the activity's own destruction.
        OCRManager.getInstance(context).onDestroy();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_auth_idcard;
    }

    @Override
    public AuthIDCardP newP() {
        return new AuthIDCardP();
    }
}
