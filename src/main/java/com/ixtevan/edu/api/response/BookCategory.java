/*
 * Extends the common reply with the categories in data and a list of book ids under buybooks. Both
 * stay null when the JSON omits them.
 */
package com.ixtevan.edu.api.response;

import java.util.List;

public class BookCategory extends BaseResponse {
    private List<BookSubCategory> data;
    private List<BuyBook> buybooks;

    public List<BookSubCategory> getData() {
        return data;
    }

    public void setData(List<BookSubCategory> data) {
        this.data = data;
    }

    public List<BuyBook> getBuybooks() {
        return buybooks;
    }

    public void setBuybooks(List<BuyBook> buybooks) {
        this.buybooks = buybooks;
    }

    /**
     * Carries only a book id. Gson maps the JSON key bookid to this field by name.
     */
    public static class BuyBook {
        private long bookid;

        public long getBookid() {
            return bookid;
        }

        public void setBookid(long bookid) {
            this.bookid = bookid;
        }
    }
}
