/*
 * Gson model shared by requestUsersRead and requestUsersBookshelf: one page of books plus a count
 * of all the user's books across pages. Each entry names the book, its channel, category and
 * cover, and a chapter with its title.
 */
package com.melnonex.shugege.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the user's reading history or shelf, with the number of books in all.
 */
public class UserRead {
    /**
     * Counts every book, not just this page; answerWithoutListShowsNoBooks expects a total of 0
     * beside an empty page.
     */
    private int total_count;
    private List<ResultBean> result;

    public int getTotalCount() {
        return total_count;
    }

    /**
     * The list, empty where the answer has none.
     */
    public List<ResultBean> getResult() {
        // Null when the answer has no result key. It is replaced by an empty list that stays, so
        // the list shows zero rows.
        if (result == null) {
            result = new ArrayList<>();
        }
        return result;
    }

    public static class ResultBean {
        private int book_id;
        private int book_chan_id;
        private String book_title;
        private String book_cate_name;
        private String book_cover_src_string;
        private int book_chapter_id;
        private String chapter_title;

        public int getBook_id() {
            return book_id;
        }

        /**
         * Only the id and the channel have setters; Gson sets the other fields.
         */
        public void setBook_id(int book_id) {
            this.book_id = book_id;
        }

        public int getBook_chan_id() {
            return book_chan_id;
        }

        public void setBook_chan_id(int book_chan_id) {
            this.book_chan_id = book_chan_id;
        }

        public String getBook_title() {
            return book_title;
        }

        public String getBook_cate_name() {
            return book_cate_name;
        }

        public String getBook_cover_src_string() {
            return book_cover_src_string;
        }

        public int getBook_chapter_id() {
            return book_chapter_id;
        }

        public String getChapter_title() {
            return chapter_title;
        }
    }
}
