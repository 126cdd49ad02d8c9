/*
 * View callbacks for promotion material: title categories, groups and a PromotionListBean of posts
 * each arrive through their own method, errors as a message, plus lifecycle binding.
 */
package com.garteza.gowheat.view;

import com.garteza.gowheat.promotion.GroupDetailBean;
import com.garteza.gowheat.promotion.PromotionLeftBean;
import com.garteza.gowheat.promotion.PromotionListBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.List;

public interface PromotionV {
    <T> LifecycleTransformer<T> bindToLifecycle();

    void onTitles(List<PromotionLeftBean> data);

    void onGroups(List<GroupDetailBean> data);

    void onPosts(PromotionListBean data);

    void onError(String message);
}
