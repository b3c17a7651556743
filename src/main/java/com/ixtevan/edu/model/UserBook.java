/*
 * Plain data holder for one USER_BOOK row, in which each field mirrors one column. UserBookDao
 * fills it through the all-arguments constructor or the setters and reads it back through the
 * getters. After the no-argument constructor, id and the strings are null, the ints are 0 and the
 * booleans are false, which the DAO writes as NULL, 0 and 0. A null id marks an entity with no row
 * yet, and after insert the DAO writes the new row id back through setId. Nothing here checks
 * values, so whatever is set is stored as given.
 */
package com.ixtevan.edu.model;

/** Entity mapped to table "USER_BOOK". */
public class UserBook {

    /**
     * Boxed so that it can be null; the DAO's hasKey treats null as "no row key yet" and leaves it
     * unbound on insert.
     */
    private Long id;
    /**
     * String fields may be null, and the DAO turns null into SQL NULL and back.
     */
    private String name;
    /**
     * int fields map to NOT NULL INTEGER columns, so an unset value is stored as 0, not NULL.
     */
    private int exam_id;
    private String exam_name;
    private int list_mode;
    private int total_words;
    private int seq;
    private String cover;
    private String summary;
    private String fileurl;
    private int fileid;
    private int status;
    /**
     * Held as a 32-bit int; the DAO binds it as a long and reads it back with getInt.
     */
    private int ctime;
    /**
     * These index fields are plain ints with no range checks, and any value set here is written
     * unchanged.
     */
    private int maxwindex;
    private int maxaindex;
    private int maxzindex;
    private int maxrindex;
    private int free;
    private int booktypeid;
    private String booktypename;
    /**
     * Kept as text rather than a number, and stored in a TEXT column exactly as given.
     */
    private String price;
    private int issatest;
    private int mtime;
    private String fileName;
    /**
     * The boolean fields are stored as 1 or 0 and read back as true for any nonzero value.
     */
    private boolean hasPurchased;
    private boolean hasAddedPlan;
    private int downloadState;
    private boolean hasStudied;
    private int latestLearnedIndex;
    /**
     * Last field; it sits at column index 29 in the DAO and is the last constructor argument.
     */
    private String android_price;

    /**
     * Argument order must match the column order in UserBookDao.Properties, because readEntity
     * passes cursor columns positionally; adding or moving a field means changing both, or values
     * land in the wrong fields without any error.
     */
    public UserBook(Long id, String name, int exam_id, String exam_name, int list_mode, int total_words, int seq, String cover, String summary, String fileurl, int fileid, int status, int ctime, int maxwindex, int maxaindex, int maxzindex, int maxrindex, int free, int booktypeid, String booktypename, String price, int issatest, int mtime, String fileName, boolean hasPurchased, boolean hasAddedPlan, int downloadState, boolean hasStudied, int latestLearnedIndex, String android_price) {
        this.id = id;
        this.name = name;
        this.exam_id = exam_id;
        this.exam_name = exam_name;
        this.list_mode = list_mode;
        this.total_words = total_words;
        this.seq = seq;
        this.cover = cover;
        this.summary = summary;
        this.fileurl = fileurl;
        this.fileid = fileid;
        this.status = status;
        this.ctime = ctime;
        this.maxwindex = maxwindex;
        this.maxaindex = maxaindex;
        this.maxzindex = maxzindex;
        this.maxrindex = maxrindex;
        this.free = free;
        this.booktypeid = booktypeid;
        this.booktypename = booktypename;
        this.price = price;
        this.issatest = issatest;
        this.mtime = mtime;
        this.fileName = fileName;
        this.hasPurchased = hasPurchased;
        this.hasAddedPlan = hasAddedPlan;
        this.downloadState = downloadState;
        this.hasStudied = hasStudied;
        this.latestLearnedIndex = latestLearnedIndex;
        this.android_price = android_price;
    }

    /**
     * Used when an entity is built up with setters, for example before an insert; every field
     * starts at its Java default.
     */
    public UserBook() {
    }

    /**
     * Returns null until the entity has been inserted, or if it was loaded from a row whose _id is
     * NULL.
     */
    public Long getId() {
        return id;
    }

    /**
     * The DAO calls this after insert with the new row id; setting another value points later
     * updates and deletes at a different row.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getExam_id() {
        return exam_id;
    }

    public void setExam_id(int exam_id) {
        this.exam_id = exam_id;
    }

    public String getExam_name() {
        return exam_name;
    }

    public void setExam_name(String exam_name) {
        this.exam_name = exam_name;
    }

    public int getList_mode() {
        return list_mode;
    }

    public void setList_mode(int list_mode) {
        this.list_mode = list_mode;
    }

    public int getTotal_words() {
        return total_words;
    }

    public void setTotal_words(int total_words) {
        this.total_words = total_words;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getFileurl() {
        return fileurl;
    }

    public void setFileurl(String fileurl) {
        this.fileurl = fileurl;
    }

    public int getFileid() {
        return fileid;
    }

    public void setFileid(int fileid) {
        this.fileid = fileid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCtime() {
        return ctime;
    }

    public void setCtime(int ctime) {
        this.ctime = ctime;
    }

    public int getMaxwindex() {
        return maxwindex;
    }

    public void setMaxwindex(int maxwindex) {
        this.maxwindex = maxwindex;
    }

    public int getMaxaindex() {
        return maxaindex;
    }

    public void setMaxaindex(int maxaindex) {
        this.maxaindex = maxaindex;
    }

    public int getMaxzindex() {
        return maxzindex;
    }

    public void setMaxzindex(int maxzindex) {
        this.maxzindex = maxzindex;
    }

    public int getMaxrindex() {
        return maxrindex;
    }

    public void setMaxrindex(int maxrindex) {
        this.maxrindex = maxrindex;
    }

    public int getFree() {
        return free;
    }

    public void setFree(int free) {
        this.free = free;
    }

    public int getBooktypeid() {
        return booktypeid;
    }

    public void setBooktypeid(int booktypeid) {
        this.booktypeid = booktypeid;
    }

    public String getBooktypename() {
        return booktypename;
    }

    public void setBooktypename(String booktypename) {
        this.booktypename = booktypename;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getIssatest() {
        return issatest;
    }

    public void setIssatest(int issatest) {
        this.issatest = issatest;
    }

    public int getMtime() {
        return mtime;
    }

    public void setMtime(int mtime) {
        this.mtime = mtime;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Named with get rather than is; bindValues calls these exact names, so renaming one needs a
     * matching DAO change.
     */
    public boolean getHasPurchased() {
        return hasPurchased;
    }

    public void setHasPurchased(boolean hasPurchased) {
        this.hasPurchased = hasPurchased;
    }

    public boolean getHasAddedPlan() {
        return hasAddedPlan;
    }

    public void setHasAddedPlan(boolean hasAddedPlan) {
        this.hasAddedPlan = hasAddedPlan;
    }

    public int getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public boolean getHasStudied() {
        return hasStudied;
    }

    public void setHasStudied(boolean hasStudied) {
        this.hasStudied = hasStudied;
    }

    public int getLatestLearnedIndex() {
        return latestLearnedIndex;
    }

    public void setLatestLearnedIndex(int latestLearnedIndex) {
        this.latestLearnedIndex = latestLearnedIndex;
    }

    /**
     * Returns null when the ANDROID_PRICE column held NULL.
     */
    public String getAndroid_price() {
        return android_price;
    }

    public void setAndroid_price(String android_price) {
        this.android_price = android_price;
    }

}
