/*
 * Holds values that one screen sets and another reads, through static getters and setters, so they
 * pass between activities and fragments without intents. A value stays until it is set again, for
 * as long as the process lives. Fields that are never set read as null, except searchText.
 */
package com.galderia.Service;

import java.util.ArrayList;

/**
 * The app's shared state. Every field is static, so screens that make their own instance, or
 * call through a field that was never assigned, all see the same values.
 */
public class Globalclass {

    private static String black;
    private static String carats;
    private static String cert_img;
    private static String cert_no;
    private static String clarity;
    private static String clickCount;
    private static String color;
    private static String curr_stock;
    private static String currentCount;
    private static String cut;
    private static String depth;
    private static String diam_img;
    private static String discount;
    private static String flour;
    private static String hopno;
    private static String lab;
    private static String lwdiam;
    private static String new_arr;
    private static String pId;
    private static String polish;
    private static String rap;
    private static String rate;
    private static String remark;
    private static String rev_stock;
    /**
     * Starts as an empty string, so getSearchText returns "" rather than null before the first
     * search.
     */
    private static String searchText = "";
    private static String shape;
    private static String symm;
    private static String tab;
    private static String tinch;
    private static String video;
    /**
     * Both lists are kept by reference: the setters store the caller's list itself, so a later
     * change to that list shows here too.
     */
    private static ArrayList<Searchlist> listSearch, listSearchById;

    public static String getBlack() {
        return black;
    }

    public static String getCarats() {
        return carats;
    }

    public static String getCert_img() {
        return cert_img;
    }

    public static String getCert_no() {
        return cert_no;
    }

    public static String getClarity() {
        return clarity;
    }

    /**
     * clickCount has a setter but no getter in this class.
     */
    public static void setClickCount(String clickCount) {
        Globalclass.clickCount = clickCount;
    }

    public static String getColor() {
        return color;
    }

    public static String getCurr_stock() {
        return curr_stock;
    }

    public static String getCurrentCount() {
        return currentCount;
    }

    public static void setCurrentCount(String currentCount) {
        Globalclass.currentCount = currentCount;
    }

    public static String getCut() {
        return cut;
    }

    public static String getDepth() {
        return depth;
    }

    public static String getDiam_img() {
        return diam_img;
    }

    /**
     * ActivityPopup sets this from its "DiamondImage" extra before it adds FragmentPopup, so the
     * fragment reads the current stone's image.
     */
    public static void setDiam_img(String diam_img) {
        Globalclass.diam_img = diam_img;
    }

    public static String getDiscount() {
        return discount;
    }

    public static String getFlour() {
        return flour;
    }

    public static String getHopno() {
        return hopno;
    }

    /**
     * Holds the last value set; setting it again replaces it for every reader.
     */
    public static void setHopno(String hopno) {
        Globalclass.hopno = hopno;
    }

    public static String getLab() {
        return lab;
    }

    public static String getLwdiam() {
        return lwdiam;
    }

    public static String getNew_arr() {
        return new_arr;
    }

    public static String getpId() {
        return pId;
    }

    public static void setpId(String pId) {
        Globalclass.pId = pId;
    }

    public static String getPolish() {
        return polish;
    }

    public static String getRap() {
        return rap;
    }

    public static String getRate() {
        return rate;
    }

    public static String getRemark() {
        return remark;
    }

    public static String getRev_stock() {
        return rev_stock;
    }

    public static String getSearchText() {
        return searchText;
    }

    /**
     * Set by the search action in Activity_Main with the trimmed text, before FragmentSearchList
     * is shown.
     */
    public static void setSearchText(String searchText) {
        Globalclass.searchText = searchText;
    }

    public static String getShape() {
        return shape;
    }

    public static String getSymm() {
        return symm;
    }

    public static String getTab() {
        return tab;
    }

    public static String getTinch() {
        return tinch;
    }

    public static String getVideo() {
        return video;
    }

    public static void setVideo(String video) {
        Globalclass.video = video;
    }

    /**
     * Null until the first successful product search sets it.
     */
    public static ArrayList<Searchlist> getListSearch() {
        return listSearch;
    }

    /**
     * FragOnlineInvProduct passes a new list on each search, replacing the previous results.
     */
    public static void setListSearch(ArrayList<Searchlist> listSearch) {
        Globalclass.listSearch = listSearch;
    }

    public static ArrayList<Searchlist> getListSearchById() {
        return listSearchById;
    }

    /**
     * Kept apart from listSearch, so setting one list leaves the other unchanged.
     */
    public static void setListSearchById(ArrayList<Searchlist> listSearchById) {
        Globalclass.listSearchById = listSearchById;
    }
}
