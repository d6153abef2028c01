/*
 * Holds the fields of one parsed detail page: the title and id, the city weather line, the icon
 * and its link, the body texts, the background image, the prev and next texts, and the ad list.
 * DetailParser.parseDetailPage fills it, and DetailIndexAty reads it to fill its views and build
 * the share message.
 */
package com.ralrazo.UI.detail.index;

import java.util.List;

public class DetailInfo {
    /**
     * Holds the ScheduleBlock entries from parseAdList, some of which may be null, or stays null
     * when the page has no "ads" key.
     */
    private List items;
    private String title;
    /**
     * showDetail compares this value with a fixed literal to choose between the icon layout and
     * the subtitle layout.
     */
    private String id;
    private String cityName;
    private String climatic;
    private String temp;
    /**
     * The parser reads icon, iconAct and background with optString, so a missing key leaves an
     * empty string here rather than null.
     */
    private String icon;
    private String iconAct;
    private String text;
    private String info;
    private String publish;
    private String background;
    /**
     * Prev and next hold only the "text" member of the page's "prev" and "next" objects, and the
     * bottom bar shows them as its title and subtitle.
     */
    private String prev;
    private String next;

    public DetailInfo() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setItems(List items) {
        this.items = items;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getClimatic() {
        return climatic;
    }

    public void setClimatic(String climatic) {
        this.climatic = climatic;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIconAct() {
        return iconAct;
    }

    public void setIconAct(String iconAct) {
        this.iconAct = iconAct;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getPublish() {
        return publish;
    }

    public void setPublish(String publish) {
        this.publish = publish;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getPrev() {
        return prev;
    }

    public void setPrev(String prev) {
        this.prev = prev;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public List getItems() {
        return items;
    }
}
