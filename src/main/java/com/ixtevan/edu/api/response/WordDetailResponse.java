/*
 * Response carrying one word's details in data: the word, its symbol, Chinese and English meanings
 * and a sample sentence. The nested WordDetail is a plain holder; every accessor reads or writes a
 * field unchanged, and any of them may be null when unset.
 */
package com.ixtevan.edu.api.response;

public class WordDetailResponse extends BaseResponse {
    private WordDetail data;

    public WordDetail getData() {
        return data;
    }

    public void setData(WordDetail data) {
        this.data = data;
    }

    public static class WordDetail {
        private String word;
        /**
         * symbol is stored as the response gives it; nothing here formats or checks it.
         */
        private String symbol;
        // 中文释义
        private String chinese;
        // 英文释义
        private String english;
        // 例句
        private String sample;

        public String getWord() {
            return word;
        }

        public void setWord(String word) {
            this.word = word;
        }

        public String getSymbol() {
            return symbol;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }

        public String getChinese() {
            return chinese;
        }

        public void setChinese(String chinese) {
            this.chinese = chinese;
        }

        public String getEnglish() {
            return english;
        }

        public void setEnglish(String english) {
            this.english = english;
        }

        public String getSample() {
            return sample;
        }

        public void setSample(String sample) {
            this.sample = sample;
        }
    }
}
