/*
 * Response holding a list of WeekStudyWord entries, each pairing a date with the count of words
 * remembered that day.
 */
package com.ixtevan.edu.api.response;

import java.util.List;

public class WeekStudyWordResponse extends BaseResponse {
    private List<WeekStudyWord> data;

    public List<WeekStudyWord> getData() {
        return data;
    }

    public void setData(List<WeekStudyWord> data) {
        this.data = data;
    }

    public static class WeekStudyWord {
        private String date;
        // 当天记住的单词数
        private String num;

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
