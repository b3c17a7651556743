/*
 * Response holding a list of WeekStudyTime entries, each pairing a date with that day's study
 * minutes.
 */
package com.ixtevan.edu.api.response;

import java.util.List;

public class WeekStudyTimeResponse extends BaseResponse {
    private List<WeekStudyTime> data;

    public List<WeekStudyTime> getData() {
        return data;
    }

    public void setData(List<WeekStudyTime> data) {
        this.data = data;
    }

    public static class WeekStudyTime {
        /**
         * The date stays a String exactly as received; nothing here parses it.
         */
        private String date;
        // 当天学习分钟数
        private String totaltime;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getTotaltime() {
            return totaltime;
        }

        public void setTotaltime(String totaltime) {
            this.totaltime = totaltime;
        }
    }
}
