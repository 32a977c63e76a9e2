/*
 * Plain immutable holder for one news item's id, title, date, year and content strings, filled
 * once by the constructor and read through getters.
 */
package com.allelia.salemmtcekm.adapter;

public class NewsDataAdapter {
    private String news_title;
    private String news_content;
    private String news_id;
    private String news_date;
    private String news_year;

    /**
     * Arguments run id, title, date, year, content, an order unlike the field declarations, so
     * callers must follow this list.
     */
    public NewsDataAdapter(String news_id, String news_title, String news_date, String news_year,String news_content) {
        this.news_id = news_id;
        this.news_title = news_title;
        this.news_date = news_date;
        this.news_year = news_year;
        this.news_content = news_content;
    }

    public String getNews_content() {
        return news_content;
    }

    public String getNews_year() {
        return news_year;
    }

    public String getNews_id() {
        return news_id;
    }

    public String getNews_title() {
        return news_title;
    }

    public String getNews_date() {
        return news_date;
    }
}
