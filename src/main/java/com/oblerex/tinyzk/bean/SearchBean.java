/*
 * One node of a tree of search options: children holds the nested nodes, and selected and
 * clickable carry the option's UI state. Equality and hash use only name, so nodes with the same
 * name count as duplicates in sets, maps and contains checks whatever their ids or levels. Setters
 * return this for chaining.
 */
package com.oblerex.tinyzk.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class SearchBean implements Serializable {
    public int id;
    public String name;
    public String logo;
    public int parentId;
    public int levelId;
    public boolean must;
    /**
     * toString prints this list, which calls each child's toString in turn, so the output covers
     * the whole subtree.
     */
    public List<SearchBean> children;

    /**
     * Defaults to true while selected defaults to false, so a new node is clickable and
     * unselected.
     */
    public boolean clickable = true;

    /**
     * Has no accessor and is left out of toString and equals.
     */
    public int year;

    public boolean selected;

    public SearchBean() {
    }

    /**
     * Sets only the name; every other field keeps its default.
     */
    public SearchBean(String value) {
        this.name = value;
    }

    @Override
    public String toString() {
        return "SearchBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", logo='" + logo + '\'' +
                ", parentId=" + parentId +
                ", levelId=" + levelId +
                ", children=" + children +
                ", clickable=" + clickable +
                ", selected=" + selected +
                '}';
    }

    public boolean isSelected() {
        return selected;
    }

    public SearchBean setSelected(boolean selected) {
        this.selected = selected;
        return this;
    }

    public boolean isClickable() {
        return clickable;
    }

    public SearchBean setClickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public int getId() {
        return id;
    }

    public SearchBean setId(int id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public SearchBean setName(String name) {
        this.name = name;
        return this;
    }

    public String getLogo() {
        return logo;
    }

    public SearchBean setLogo(String logo) {
        this.logo = logo;
        return this;
    }

    public int getParentId() {
        return parentId;
    }

    public SearchBean setParentId(int parentId) {
        this.parentId = parentId;
        return this;
    }

    public int getLevelId() {
        return levelId;
    }

    public SearchBean setLevelId(int levelId) {
        this.levelId = levelId;
        return this;
    }

    public List<SearchBean> getChildren() {
        return children;
    }

    public SearchBean setChildren(List<SearchBean> children) {
        this.children = children;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // SearchBean.
        if (o == null || getClass() != o.getClass()) return false;
        SearchBean that = (SearchBean) o;
        // Example: a node with id 1 and one with id 2, both named A, are equal.
        return name.equals(that.name);
    }

    @Override
    public int hashCode() {
        // Name alone, as in equals, so equal nodes hash alike.
        return Objects.hash(name);
    }
}
