/*
 * Base subscriber for server replies wrapped in BaseEntity. Subclasses implement onSuccess and
 * onFailure, and this class maps each Rx event onto them while managing the optional progress
 * dialog. onStart opens the dialog and onError or onComplete closes it, so it lasts only for one
 * request.
 */
package com.garteza.gowheat.net;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;

import cn.droidlover.xdroidmvp.net.BaseEntity;
import io.reactivex.subscribers.DisposableSubscriber;
import retrofit2.HttpException;

/**
 * Shows the progress dialog while a message is given. Network failures (IOException, HTTP errors)
 * reach onFailure with isNetWorkError true; a server error code or a bad reply with false.
 */
public abstract class BaseFlowAble<T> extends DisposableSubscriber<BaseEntity<T>> {
    protected Context mContext;
    /**
     * Dialog text; when it is null or empty, no dialog is shown or cancelled.
     */
    private final String msg;

    public BaseFlowAble(Context context) {
        this(context, null);
    }

    public BaseFlowAble(Context context, String msg) {
        this.mContext = context;
        this.msg = msg;
    }

    @Override
    protected void onStart() {
        if (!TextUtils.isEmpty(msg)) ProgressDialog.show(mContext, true, msg);
        // DisposableSubscriber.onStart requests unbounded items; skipping this call would leave
        // the reply undelivered.
        super.onStart();
    }

    @Override
    public void onNext(BaseEntity<T> t) {
        // Exceptions from onSuccess are printed and swallowed, so they never reach onError or
        // onFailure, and the dialog still closes in onComplete.
        try {
            onSuccess(t);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (!TextUtils.isEmpty(msg)) ProgressDialog.cancel();
        try {
            // Only IOException and HttpException count as network errors; any other throwable,
            // such as ErrorResponseCodeException, is passed with false.
            onFailure(e, e instanceof IOException || e instanceof HttpException);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onComplete() {
        if (!TextUtils.isEmpty(msg)) ProgressDialog.cancel();
    }

    protected abstract void onSuccess(BaseEntity<T> t) throws Exception;

    protected abstract void onFailure(Throwable e, boolean isNetWorkError) throws Exception;
}
