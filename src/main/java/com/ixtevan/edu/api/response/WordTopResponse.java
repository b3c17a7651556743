/*
 * Response holding a list of WordStudyTop rows, each naming a user by uid, username and avatar
 * alongside a date and a number. The rows keep the order set in data; nothing here sorts them.
 */
package com.ixtevan.edu.api.response;

import java.util.List;

public class WordTopResponse extends BaseResponse {
    private List<WordStudyTop> data;

    public List<WordStudyTop> getData() {
        return data;
    }

    public void setData(List<WordStudyTop> data) {
        this.data = data;
    }

    public static class WordStudyTop {
        private String uid;
        private String username;
        private String avatar;
        private String date;
        /**
         * num is a String, so comparing rows by it needs parsing first; compared as text, "9"
         * sorts after "10".
         */
        private String num;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }
}
