// Stand-in for MarqueeView's IMarqueeItem: an item that supplies its own marquee text.
package com.sunfusheng.marqueeview;

public interface IMarqueeItem {
    CharSequence marqueeMessage();
}
