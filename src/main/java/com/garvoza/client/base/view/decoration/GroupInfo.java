package com.garvoza.client.base.view.decoration;

/**
 * A list row and its letter group: the row's text and pinyin, the group's title, the row's place
 * in the group and the group's length.
 */
public class GroupInfo {
    public String content;
    public String pinYin;
    private String title;
    private int position;
    private int groupLength;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setGroupLength(int groupLength) {
        this.groupLength = groupLength;
    }

    public boolean isFirstViewInGroup() {
        return position == 0;
    }

    public boolean isLastViewInGroup() {
        return position == groupLength - 1;
    }
}
