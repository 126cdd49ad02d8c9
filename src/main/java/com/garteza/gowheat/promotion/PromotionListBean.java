/*
 * Holds one page of posts with getters only; PromotionIndexActivity stores getIndex as its page
 * counter and passes getRecords and getTotalCount to AppTools.showPage.
 */
package com.garteza.gowheat.promotion;

import java.util.List;

/**
 * One page of a group's posts: TotalCount covers the whole group, Index is this page.
 */
public class PromotionListBean {

    private int TotalCount;
    private int Index;
    private List<RecordsBean> Records;

    public int getTotalCount() {
        return TotalCount;
    }

    public int getIndex() {
        return Index;
    }

    public List<RecordsBean> getRecords() {
        return Records;
    }

    /**
     * One post: ImageUrl is drawn as the picture, Content as the title text and CreateTime as the
     * time text.
     */
    public static class RecordsBean {

        private String Content;
        private String ImageUrl;
        private String CreateTime;

        public String getContent() {
            return Content;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public String getCreateTime() {
            return CreateTime;
        }

    }
}
