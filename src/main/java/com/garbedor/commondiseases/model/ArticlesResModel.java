/*
 * Wraps an article response read through Gson: two lists of ArticleListModel plus paging counts,
 * all exposed by getters and setters with no logic.
 */
package com.garbedor.commondiseases.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ArticlesResModel {
    /**
     * Filled from the "data" key, while the next field uses "articles"; both hold the same element
     * type, and a list whose key is absent from the response stays null, so callers must check the
     * one they read.
     */
    @SerializedName("data")
     ArrayList<ArticleListModel> articleListModels;

    @SerializedName("articles")
    ArrayList<ArticleListModel> otherArticleListModels;

    /**
     * Counts and page numbers are kept as strings exactly as received, so any arithmetic, such as
     * comparing currentPage with totalPages, needs parsing first.
     */
    @SerializedName("total_found")
     String totalFound;

    @SerializedName("max_return")
     String maxReturn;

    @SerializedName("total_pages")
    String totalPages;

    @SerializedName("current_page")
  String currentPage;

    public ArrayList<ArticleListModel> getArticleListModels() {
        return articleListModels;
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public String getMaxReturn() {
        return maxReturn;
    }

    public ArrayList<ArticleListModel> getOtherArticleListModels() {
        return otherArticleListModels;
    }

    public String getTotalFound() {
        return totalFound;
    }

    public String getTotalPages() {
        return totalPages;
    }

    public void setArticleListModels(ArrayList<ArticleListModel> articleListModels) {
        this.articleListModels = articleListModels;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public void setMaxReturn(String maxReturn) {
        this.maxReturn = maxReturn;
    }

    public void setOtherArticleListModels(ArrayList<ArticleListModel> otherArticleListModels) {
        this.otherArticleListModels = otherArticleListModels;
    }

    public void setTotalFound(String totalFound) {
        this.totalFound = totalFound;
    }

    public void setTotalPages(String totalPages) {
        this.totalPages = totalPages;
    }
}
