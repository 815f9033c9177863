/*
 * Gson model of a channel's category list, as fetched by requestClassify; each entry pairs an id
 * with a display name.
 */
package com.melnonex.shugege.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The book categories of a channel.
 */
public class BookClassify {
    private List<ResultBean> result;

    /**
     * The list, empty where the answer has none.
     */
    public List<ResultBean> getResult() {
        // Gson leaves the field null when the answer lacks a result key. The empty list replaces
        // it and is kept, so callers may add to it.
        if (result == null) {
            result = new ArrayList<>();
        }
        return result;
    }

    /**
     * Field names match the answer's JSON keys, because Gson maps them by name.
     */
    public static class ResultBean {
        private int book_cate_id;
        private String book_cate_name;

        public int getBook_cate_id() {
            return book_cate_id;
        }

        public void setBook_cate_id(int book_cate_id) {
            this.book_cate_id = book_cate_id;
        }

        public String getBook_cate_name() {
            return book_cate_name;
        }

        public void setBook_cate_name(String book_cate_name) {
            this.book_cate_name = book_cate_name;
        }
    }
}
