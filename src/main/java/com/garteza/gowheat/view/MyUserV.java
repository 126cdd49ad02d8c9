package com.garteza.gowheat.view;

import com.garteza.gowheat.model.MyUserBean;
import com.garteza.gowheat.model.MyUserSubBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

public interface MyUserV {
    <T> LifecycleTransformer<T> bindToLifecycle();

    void onCountSuccess(MyUserBean data);

    /**
     * type and searchName: the request's, so that a late answer to an older request can be told apart
     */
    void onSubUsersSuccess(MyUserSubBean data, int type, String searchName);

    void onError(String message);
}
