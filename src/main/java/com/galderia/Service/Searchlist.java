/*
 * Holds one search-result record as plain strings plus an integer id, with a tick flag that list
 * screens can change. Every value except the flag is set once in the constructor and only read
 * afterwards through getters, and no value is parsed, trimmed or checked on the way in.
 */
package com.galderia.Service;

/**
 * One stone of a search result, as FragmentSearchList.readRecords reads it from the server, and
 * whether its row is ticked. The constructor takes every field of the record; only those that a
 * screen reads are kept.
 */
public class Searchlist {

    /**
     * This is the only numeric field; every other value keeps the exact text it was given.
     */
    private int strid;
    /**
     * Each value is stored as passed, with no null check. The search tests expect placeholders
     * such as "-" or the literal text "null" for values the server left out, so readers should not
     * treat Java null as the only sign of a missing value.
     */
    private String strhopno, strShape, strColor, strClar, strFlour, strCarat, strDiscount, strRate,
            strCut, strPolish, strSymm, strLWDiam, strDepth, strTab, strLab, strRemark, strRap,
            strCertNo, strTinch, strNewArrival, strReviedStock, strCurrentStock, strDimondImage,
            strCerificateImage, strVideo, strBlack;
    /**
     * This starts false for each new record, so a fresh result list has nothing ticked until
     * setSelected is called.
     */
    private boolean selected;

    /**
     * All 35 parameters except the first are Strings, so the compiler cannot catch two arguments
     * passed in swapped order; keep calls aligned with this list by position. Sr_No, InActive,
     * CreatedBy, CreatedDt, ModifiedBy, modifiedDate, Gridle and Culet are accepted but not kept.
     */
    public Searchlist(int id, String Sr_No, String hopno, String ShapeName, String Color,
            String Clar, String Flour, String strCarat, String Discount, String Rate, String Cut,
            String Polish, String Symm, String LWDiam, String Depth, String Tab, String Lab,
            String Remarks, String Rap, String CertNo, String Tinch, String NewArrival,
            String ReviedStock, String CurrentStock, String DimondImage, String CerificateImage,
            String Video, String InActive, String CreatedBy, String CreatedDt, String ModifiedBy,
            String modifiedDate, String Black, String Gridle, String Culet) {
        this.strid = id;
        this.strhopno = hopno;
        this.strShape = ShapeName;
        this.strColor = Color;
        this.strClar = Clar;
        this.strFlour = Flour;
        // The parameter has the same name as the field, so the this prefix is what stores it;
        // without the prefix the line would only assign the parameter to itself.
        this.strCarat = strCarat;
        this.strDiscount = Discount;
        this.strRate = Rate;
        this.strCut = Cut;
        this.strPolish = Polish;
        this.strSymm = Symm;
        this.strLWDiam = LWDiam;
        this.strDepth = Depth;
        this.strTab = Tab;
        this.strLab = Lab;
        this.strRemark = Remarks;
        this.strRap = Rap;
        this.strCertNo = CertNo;
        this.strTinch = Tinch;
        this.strNewArrival = NewArrival;
        this.strReviedStock = ReviedStock;
        this.strCurrentStock = CurrentStock;
        this.strDimondImage = DimondImage;
        this.strCerificateImage = CerificateImage;
        this.strVideo = Video;
        this.strBlack = Black;
    }

    public int getStrid() {
        return strid;
    }

    public String getStrhopno() {
        return strhopno;
    }

    public String getStrShape() {
        return strShape;
    }

    public String getStrColor() {
        return strColor;
    }

    public String getStrClar() {
        return strClar;
    }

    public String getStrFlour() {
        return strFlour;
    }

    public String getStrCarat() {
        return strCarat;
    }

    public String getStrDiscount() {
        return strDiscount;
    }

    public String getStrRate() {
        return strRate;
    }

    public String getStrCut() {
        return strCut;
    }

    public String getStrPolish() {
        return strPolish;
    }

    public String getStrSymm() {
        return strSymm;
    }

    public String getStrLWDiam() {
        return strLWDiam;
    }

    public String getStrDepth() {
        return strDepth;
    }

    public String getStrTab() {
        return strTab;
    }

    public String getStrLab() {
        return strLab;
    }

    public String getStrRemark() {
        return strRemark;
    }

    public String getStrRap() {
        return strRap;
    }

    public String getStrCertNo() {
        return strCertNo;
    }

    public String getStrTinch() {
        return strTinch;
    }

    public String getStrNewArrival() {
        return strNewArrival;
    }

    public String getStrReviedStock() {
        return strReviedStock;
    }

    public String getStrCurrentStock() {
        return strCurrentStock;
    }

    public String getStrDimondImage() {
        return strDimondImage;
    }

    public String getStrCerificateImage() {
        return strCerificateImage;
    }

    public String getStrVideo() {
        return strVideo;
    }

    public String getStrBlack() {
        return strBlack;
    }

    /**
     * The tick lives on the record rather than on any view, so it outlasts a row view being
     * reused; SearchTest scrolls a list row by row to check this.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
