/*
 * Callbacks for a product list: the items, the cart count, an add-to-cart result with its row
 * position, or an error.
 */
package com.garteza.gowheat.view;

import com.garteza.gowheat.model.PostDataBean;

import java.util.List;

public interface PosShopV {
    void onSuccess(List<PostDataBean> data);

    void onCartCountSuccess(Integer data);

    void onAddCartSuccess(int position, Integer data);

    void onError(String message);
}
