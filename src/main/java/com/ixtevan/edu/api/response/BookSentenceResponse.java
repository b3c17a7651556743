/*
 * Holds the reply of getBookSentence: BaseResponse plus a data list of BookSentence, each of which
 * nests its own list of BookSentenceItem under sens. Both nested classes are plain holders with a
 * private field and a matching getter and setter for every value, and they contain no logic.
 * Besides the values read from the reply, each class has int fields such as playIndex, playState
 * and playMusicIndex. These start at 0 and keep that value until something calls their setter.
 */
package com.ixtevan.edu.api.response;

import java.util.List;

public class BookSentenceResponse extends BaseResponse {
    /**
     * Stays null until set. getData returns this same list rather than a copy, so a caller that
     * changes it changes the response.
     */
    private List<BookSentence> data;

    public List<BookSentence> getData() {
        return data;
    }

    public void setData(List<BookSentence> data) {
        this.data = data;
    }


    /**
     * Carries bookid, bookname and unitIndex, together with audio, five numbered music slots,
     * content and the nested sens list.
     */
    public static class BookSentence{
        private long bookid;
        private String bookname;
        private int unitIndex;
        private String audio;
        /**
         * music1 to music5 are separate String fields, not an array, so code that picks one by
         * number has to map that number to a getter itself.
         */
        private String music1;
        private String music2;
        private String music3;
        private String music4;
        private String music5;
        // 播放器
        private int playIndex;
        private String content;
        /**
         * Null when not set. Each BookSentenceItem in it has its own bookid, bookname and
         * unitIndex fields as well.
         */
        private List<BookSentenceItem> sens;
        /**
         * A String that nothing in this class computes; it holds whatever was last passed to
         * setConcatChineseSentence.
         */
        private String concatChineseSentence;

        /**
         * Returns the stored list itself, so adding to or removing from it changes this
         * BookSentence.
         */
        public List<BookSentenceItem> getSens() {
            return sens;
        }

        public void setSens(List<BookSentenceItem> sens) {
            this.sens = sens;
        }

        public long getBookid() {
            return bookid;
        }

        public void setBookid(long bookid) {
            this.bookid = bookid;
        }

        public String getBookname() {
            return bookname;
        }

        public void setBookname(String bookname) {
            this.bookname = bookname;
        }

        public int getUnitIndex() {
            return unitIndex;
        }

        public void setUnitIndex(int unitIndex) {
            this.unitIndex = unitIndex;
        }

        public String getAudio() {
            return audio;
        }

        public void setAudio(String audio) {
            this.audio = audio;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getMusic1() {
            return music1;
        }

        public void setMusic1(String music1) {
            this.music1 = music1;
        }

        public String getMusic2() {
            return music2;
        }

        public void setMusic2(String music2) {
            this.music2 = music2;
        }

        public String getMusic3() {
            return music3;
        }

        public void setMusic3(String music3) {
            this.music3 = music3;
        }

        public String getMusic4() {
            return music4;
        }

        public void setMusic4(String music4) {
            this.music4 = music4;
        }

        public String getMusic5() {
            return music5;
        }

        public void setMusic5(String music5) {
            this.music5 = music5;
        }

        /**
         * Returns 0 when nothing has set the index, the default for an int field.
         */
        public int getPlayIndex() {
            return playIndex;
        }

        public void setPlayIndex(int playIndex) {
            this.playIndex = playIndex;
        }

        public String getConcatChineseSentence() {
            return concatChineseSentence;
        }

        public void setConcatChineseSentence(String concatChineseSentence) {
            this.concatChineseSentence = concatChineseSentence;
        }
    }

    /**
     * One sentence entry: the sentence and its words, several Chinese-text fields, a picture
     * value, five numbered sen_music slots, a video, and two int player fields.
     */
    public static class BookSentenceItem{
        private long bookid;
        private String bookname;
        private int unitIndex;
        private String words;
        private String sentence;
        // 句子的音频
        private String sen_audio;
        // 句子翻译
        private String sen_insert_chinese;
        // 句子标注的中文
        private String sen_chinese;
        // 句子标记详细内容
        private String sen_mark_content;
        // 句子结构
        private String sen_picture;
        // 句子的读音-汉语句子
        private String sen_music1;
        // 句子的读音-英文句子
        private String sen_music2;
        // 重句音频
        private String sen_music3;
        // 歌曲音频
        private String sen_music4;
        // 其他讲解
        private String sen_music5;
        // 视频
        private String sen_video;
        // 播放器
        private int playState;
        /**
         * Like playState, starts at 0 and changes only through its setter.
         */
        private int playMusicIndex;

        public long getBookid() {
            return bookid;
        }

        public void setBookid(long bookid) {
            this.bookid = bookid;
        }

        public String getBookname() {
            return bookname;
        }

        public void setBookname(String bookname) {
            this.bookname = bookname;
        }

        public int getUnitIndex() {
            return unitIndex;
        }

        public void setUnitIndex(int unitIndex) {
            this.unitIndex = unitIndex;
        }

        public String getWords() {
            return words;
        }

        public void setWords(String words) {
            this.words = words;
        }

        /**
         * Returns the sentence exactly as stored; no trimming or formatting happens here.
         */
        public String getSentence() {
            return sentence;
        }

        public void setSentence(String sentence) {
            this.sentence = sentence;
        }

        public String getSen_audio() {
            return sen_audio;
        }

        public void setSen_audio(String sen_audio) {
            this.sen_audio = sen_audio;
        }

        public String getSen_insert_chinese() {
            return sen_insert_chinese;
        }

        public void setSen_insert_chinese(String sen_insert_chinese) {
            this.sen_insert_chinese = sen_insert_chinese;
        }

        public String getSen_chinese() {
            return sen_chinese;
        }

        public void setSen_chinese(String sen_chinese) {
            this.sen_chinese = sen_chinese;
        }

        public String getSen_mark_content() {
            return sen_mark_content;
        }

        public void setSen_mark_content(String sen_mark_content) {
            this.sen_mark_content = sen_mark_content;
        }

        public String getSen_picture() {
            return sen_picture;
        }

        public void setSen_picture(String sen_picture) {
            this.sen_picture = sen_picture;
        }

        /**
         * sen_music1 to sen_music5 are five separate fields, each with its own getter and setter,
         * and the accessor names keep the underscore spelling, as in getSen_music1.
         */
        public String getSen_music1() {
            return sen_music1;
        }

        public void setSen_music1(String sen_music1) {
            this.sen_music1 = sen_music1;
        }

        public String getSen_music2() {
            return sen_music2;
        }

        public void setSen_music2(String sen_music2) {
            this.sen_music2 = sen_music2;
        }

        public String getSen_music3() {
            return sen_music3;
        }

        public void setSen_music3(String sen_music3) {
            this.sen_music3 = sen_music3;
        }

        public String getSen_music4() {
            return sen_music4;
        }

        public void setSen_music4(String sen_music4) {
            this.sen_music4 = sen_music4;
        }

        public String getSen_music5() {
            return sen_music5;
        }

        public void setSen_music5(String sen_music5) {
            this.sen_music5 = sen_music5;
        }

        public String getSen_video() {
            return sen_video;
        }

        public void setSen_video(String sen_video) {
            this.sen_video = sen_video;
        }

        /**
         * Nothing in this class sets playState except setPlayState, so it reads 0 until a setter
         * runs.
         */
        public int getPlayState() {
            return playState;
        }

        public void setPlayState(int playState) {
            this.playState = playState;
        }

        public int getPlayMusicIndex() {
            return playMusicIndex;
        }

        /**
         * Accepts any int; no range check is done here.
         */
        public void setPlayMusicIndex(int playMusicIndex) {
            this.playMusicIndex = playMusicIndex;
        }
    }
}
