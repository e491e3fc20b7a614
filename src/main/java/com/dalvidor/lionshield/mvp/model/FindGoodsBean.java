package com.dalvidor.lionshield.mvp.model;

/**
 * Only its nested types are named by FindGoodsView; no screen reads any field yet.
 */
public class FindGoodsBean {

    public static class CategoryPicBean {
    }

    public static class GoodsListBean {

        public static class DataBean {
        }
    }
}
