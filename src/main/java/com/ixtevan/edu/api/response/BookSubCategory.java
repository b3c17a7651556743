/*
 * Describes one category: its name and its UserBook list as filled from the reply, plus
 * addStudyPlanCount. The books list is null if the reply has none.
 */
package com.ixtevan.edu.api.response;

import com.ixtevan.edu.model.UserBook;

import java.util.List;

public class BookSubCategory {
    private String name;
    private List<UserBook> books;
    // 已加入学习计划的书本数, counted by the app
    private int addStudyPlanCount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<UserBook> getBooks() {
        return books;
    }

    public void setBooks(List<UserBook> books) {
        this.books = books;
    }

    public int getAddStudyPlanCount() {
        return addStudyPlanCount;
    }

    public void setAddStudyPlanCount(int addStudyPlanCount) {
        this.addStudyPlanCount = addStudyPlanCount;
    }
}
