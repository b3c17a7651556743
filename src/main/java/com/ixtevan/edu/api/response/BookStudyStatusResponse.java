/*
 * Holds the reply of getBookStudyStatus as BaseResponse plus one BookStudyStatus in data.
 */
package com.ixtevan.edu.api.response;

public class BookStudyStatusResponse extends BaseResponse {
    private BookStudyStatus data;

    public BookStudyStatus getData() {
        return data;
    }

    public void setData(BookStudyStatus data) {
        this.data = data;
    }

    public static class BookStudyStatus {

        /**
         * checkin : 0
         * word_master_perday : 42/43
         */

        private String checkin;
        /**
         * Kept as a String because the sample value 42/43 is two numbers joined by a slash; a
         * caller that wants either number must split and parse it.
         */
        private String word_master_perday;

        public String getCheckin() {
            return checkin;
        }

        public void setCheckin(String checkin) {
            this.checkin = checkin;
        }

        public String getWord_master_perday() {
            return word_master_perday;
        }

        public void setWord_master_perday(String word_master_perday) {
            this.word_master_perday = word_master_perday;
        }


    }
}
