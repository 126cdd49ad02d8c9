/*
 * View callbacks for identity cards: the OCR result for one side with its image path,
 * authentication success, or an error.
 */
package com.garteza.gowheat.view;

import com.baidu.ocr.sdk.model.IDCardResult;
import com.trello.rxlifecycle3.LifecycleTransformer;

public interface AuthIDCardV {
    <T> LifecycleTransformer<T> bindToLifecycle();

    void onRecIDCardSuccess(String side, IDCardResult result, String filePath);

    void onAuthSuccess();

    void onError(String msg);
}
