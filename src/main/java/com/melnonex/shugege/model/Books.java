/*
 * Gson model of one page from requestBooks; each entry holds a book's id, title, description,
 * category name and cover address.
 */
package com.melnonex.shugege.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the book room's list.
 */
public class Books {
    private List<ResultBean> result;

    /**
     * The list, empty where the answer has none.
     */
    public List<ResultBean> getResult() {
        // A missing result key leaves null. That null becomes a kept empty list, so callers can
        // iterate without a null check.
        if (result == null) {
            result = new ArrayList<>();
        }
        return result;
    }

    /**
     * Read-only: Gson fills these fields from the JSON keys of the same name.
     */
    public static class ResultBean {
        private int book_id;
        private String book_title;
        private String book_desc;
        private String book_cate_name;
        private String book_cover_src_string;

        public int getBook_id() {
            return book_id;
        }

        public String getBook_title() {
            return book_title;
        }

        public String getBook_desc() {
            return book_desc;
        }

        public String getBook_cate_name() {
            return book_cate_name;
        }

        public String getBook_cover_src_string() {
            return book_cover_src_string;
        }
    }
}
