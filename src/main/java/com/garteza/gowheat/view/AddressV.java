/*
 * View callbacks for addresses: the loaded list, a change message or an error, with lifecycle
 * binding.
 */
package com.garteza.gowheat.view;

import com.garteza.gowheat.model.AddressBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.List;

public interface AddressV {
    <T> LifecycleTransformer<T> bindToLifecycle();

    void onSuccess(List<AddressBean> data);

    void onChanged(String msg);

    void onError(String msg);
}
