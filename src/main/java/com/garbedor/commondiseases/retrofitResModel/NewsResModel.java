package com.garbedor.commondiseases.retrofitResModel;

import com.garbedor.commondiseases.model.NewsListModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Paged reply for getNews. Besides msg and success, it carries total_page, a url string, and the
 * news items under data.
 */
public class NewsResModel {
    @SerializedName("msg")
    String message;

    @SerializedName("success")
    String status;

    /**
     * An int, so an absent key reads as 0. A caller stepping pages while page is below this value
     * therefore gets no further page.
     */
    @SerializedName("total_page")
    int totalPages;

    @SerializedName("url")
    String url;

    /**
     * Initialised to an empty list, so a reply without a data key still yields a usable list
     * instead of null.
     */
    @SerializedName("data")
    ArrayList<NewsListModel> newsListModels = new ArrayList<>();

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<NewsListModel> getNewsListModels() {
        return newsListModels;
    }

    public void setNewsListModels(ArrayList<NewsListModel> newsListModels) {
        this.newsListModels = newsListModels;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
