package com.garteza.gowheat.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.garteza.gowheat.recommend.NewsActivity;

/**
 * NewsActivity loads its list itself; it only needs a presenter to attach.
 */
public class MessageP extends XPresent<NewsActivity> {
}
