/*
 * Holds one entry of the category listing as a mutable bean: nearly every attribute is a String,
 * including flags and counts, alongside an int id, an int single-video marker and an optional
 * native ad object. Callers build an instance with one of four constructors, then fill in the rest
 * through setters and read it back through getters. No method checks or converts a value. The int
 * constants name nine distinct codes, 0 through 8, and no member of this class reads them.
 */
package com.pelvolor.kishorekumarsuperhitsongs.datamodel;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class Category {

    /**
     * Both ints start at 0. Only the first constructor and setID change id, and only
     * setCategoryIsSingleVideo changes the other, so 0 is what an unset value looks like.
     */
    private int id, categoryIsSingleVideo;

    /**
     * Flags such as IsPlayList, IsRedirect and IsActive and counts such as MaxRecords and
     * SortOrder are kept as raw text, so any comparison or number parsing happens in the caller.
     * Every field not passed to the constructor that was used stays null until its setter runs.
     */
    private String item_id, Name, CategoryContent, MaxRecords, IsRedirect, RedirectPackageID, Image, PlayListCode, Keyword, PackageId, IsActive, IsPlayList, SortOrder,
            TrendingRedirectionPackage, FeaturedSingalRedirectionPackage, redirection_package, TrendingVideoURL, categoryFavOrUnFav, featureOrTrending,
            APPYTKEY,
            IsFeaturedPlaylist,
            FeaturedPlaylistCode,
            IsFeaturedSingalVideo,
            SingleVideoID,
            FeaturedSingalVideoCode,
            IsSingalVideo;

    /**
     * Set only through setUnifiedNativeAd, so it is null for any instance built by a constructor
     * alone.
     */
    private UnifiedNativeAd unifiedNativeAd;

    /**
     * The codes are unique but not in declaration order: TRENDING_TYPE is 4 while SLIDER_TYPE is
     * 0. A new code must therefore avoid every value from 0 to 8 rather than just follow the line
     * above it.
     */
    public static final int TRENDING_TYPE = 4;
    public static final int SLIDER_TYPE = 0;
    public static final int FEATURE_TYPE = 3;
    public static final int FEATURE_HEADING = 2;
    public static final int CATEGORY_TEXT = 1;
    public static final int CATEGORY_HEADING = 5;
    public static final int CATEGORY_TYPE_MULTIPLE = 6;
    public static final int CATEGORY_TYPE_SINGLE = 7;
    /**
     * Highest code in use is 8, so the next free consecutive value is 9.
     */
    public static final int CATEGORY_TYPE_NATIVE_AD = 8;


    /**
     * Returns whatever text was given to a full constructor or to setFeatureOrTrending. Nothing
     * here limits it to a fixed set of values.
     */
    public String getFeatureOrTrending() {
        return featureOrTrending;
    }

    public void setFeatureOrTrending(String featureOrTrending) {
        this.featureOrTrending = featureOrTrending;
    }

    /**
     * Returns null until setUnifiedNativeAd has been called.
     */
    public UnifiedNativeAd getUnifiedNativeAd() {
        return unifiedNativeAd;
    }

    public void setUnifiedNativeAd(UnifiedNativeAd unifiedNativeAd) {
        this.unifiedNativeAd = unifiedNativeAd;
    }

    /**
     * Full form: sets id and eleven text fields. The rest, such as IsRedirect, SortOrder,
     * PackageId and all the featured fields, stay null, and categoryIsSingleVideo stays 0.
     */
    public Category(int id, String item_id, String name, String categoryContent, String image, String playListCode, String keyword, String isPlayList, String categoryFavOrUnFav, String featureOrTrending, String trendingVideoURL, String maxRecords) {
        this.id = id;
        this.item_id = item_id;
        Name = name;
        CategoryContent = categoryContent;
        Image = image;
        PlayListCode = playListCode;
        Keyword = keyword;
        IsPlayList = isPlayList;
        this.categoryFavOrUnFav = categoryFavOrUnFav;
        this.featureOrTrending = featureOrTrending;
        this.TrendingVideoURL = trendingVideoURL;
        MaxRecords = maxRecords;

    }


    /**
     * Takes the same eleven text fields as the constructor above but no id, so id keeps its
     * default 0 until setID is called.
     */
    public Category(String item_id, String name, String categoryContent, String image, String playListCode, String keyword, String isPlayList, String categoryFavOrUnFav, String featureOrTrending, String trendingVideoURL, String maxRecords) {
        this.item_id = item_id;
        Name = name;
        CategoryContent = categoryContent;
        Image = image;
        PlayListCode = playListCode;
        Keyword = keyword;
        IsPlayList = isPlayList;
        this.categoryFavOrUnFav = categoryFavOrUnFav;
        this.featureOrTrending = featureOrTrending;
        this.TrendingVideoURL = trendingVideoURL;
        MaxRecords = maxRecords;
    }

    /**
     * Only item_id is set; every other String is null and both ints are 0.
     */
    public Category(String item_id) {
        this.item_id = item_id;
    }

    /**
     * Leaves every field at its default, so all values must come from setters afterward.
     */
    public Category() {

    }

    public String getCategoryFavOrUnFav() {
        return categoryFavOrUnFav;
    }

    public void setCategoryFavOrUnFav(String categoryFavOrUnFav) {
        this.categoryFavOrUnFav = categoryFavOrUnFav;
    }

    /**
     * Reads the int id, which is separate from the String item_id. This class never keeps the two
     * in step.
     */
    public int getID() {
        return id;
    }

    public void setID(int id) {
        this.id = id;
    }

    /**
     * TrendingRedirectionPackage, FeaturedSingalRedirectionPackage, redirection_package and
     * RedirectPackageID are four independent fields; setting one leaves the others as they were.
     */
    public String getTrendingRedirectionPackage() {
        return TrendingRedirectionPackage;
    }

    public void setTrendingRedirectionPackage(String trendingRedirectionPackage) {
        TrendingRedirectionPackage = trendingRedirectionPackage;
    }

    public String getFeaturedSingalRedirectionPackage() {
        return FeaturedSingalRedirectionPackage;
    }

    public void setFeaturedSingalRedirectionPackage(String featuredSingalRedirectionPackage) {
        FeaturedSingalRedirectionPackage = featuredSingalRedirectionPackage;
    }

    /**
     * MaxRecords is text, so a value like "25" must be parsed by the reader before it can be used
     * as a count.
     */
    public String getMaxRecords() {
        return MaxRecords;
    }

    public void setMaxRecords(String maxRecords) {
        MaxRecords = maxRecords;
    }

    public String getTrendingVideoURL() {
        return TrendingVideoURL;
    }

    public void setTrendingVideoURL(String trendingVideoURL) {
        TrendingVideoURL = trendingVideoURL;
    }

    public String getRedirection_package() {
        return redirection_package;
    }

    public void setRedirection_package(String redirection_package) {
        this.redirection_package = redirection_package;
    }

    public String getIsFeaturedPlaylist() {
        return IsFeaturedPlaylist;
    }

    public void setIsFeaturedPlaylist(String isFeaturedPlaylist) {
        IsFeaturedPlaylist = isFeaturedPlaylist;
    }

    public String getFeaturedPlaylistCode() {
        return FeaturedPlaylistCode;
    }

    public void setFeaturedPlaylistCode(String featuredPlaylistCode) {
        FeaturedPlaylistCode = featuredPlaylistCode;
    }

    public String getIsFeaturedSingalVideo() {
        return IsFeaturedSingalVideo;
    }

    public void setIsFeaturedSingalVideo(String isFeaturedSingalVideo) {
        IsFeaturedSingalVideo = isFeaturedSingalVideo;
    }

    public String getFeaturedSingalVideoCode() {
        return FeaturedSingalVideoCode;
    }

    public void setFeaturedSingalVideoCode(String featuredSingalVideoCode) {
        FeaturedSingalVideoCode = featuredSingalVideoCode;
    }

    public String getSingleVideoID() {
        return SingleVideoID;
    }

    public void setSingleVideoID(String singleVideoID) {
        SingleVideoID = singleVideoID;
    }

    public String getIsSingalVideo() {
        return IsSingalVideo;
    }

    public void setIsSingalVideo(String isSingalVideo) {
        IsSingalVideo = isSingalVideo;
    }

    public String getAPPYTKEY() {
        return APPYTKEY;
    }

    public void setAPPYTKEY(String APPYTKEY) {
        this.APPYTKEY = APPYTKEY;
    }

    /**
     * Unlike String flags such as IsSingalVideo, this marker is an int defaulting to 0. The two
     * are not linked in this class.
     */
    public int getCategoryIsSingleVideo() {
        return categoryIsSingleVideo;
    }

    public void setCategoryIsSingleVideo(int categoryIsSingleVideo) {
        this.categoryIsSingleVideo = categoryIsSingleVideo;
    }

    public String getIsRedirect() {
        return IsRedirect;
    }

    public void setIsRedirect(String isRedirect) {
        IsRedirect = isRedirect;
    }

    public String getRedirectPackageID() {
        return RedirectPackageID;
    }

    public void setRedirectPackageID(String redirectPackageID) {
        RedirectPackageID = redirectPackageID;
    }

    /**
     * The accessors for item_id keep the field's underscore form, getitem_id and setitem_id,
     * instead of the camel-case pattern the other accessors follow.
     */
    public String getitem_id() {
        return item_id;
    }

    public void setitem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getCategoryContent() {
        return CategoryContent;
    }

    public void setCategoryContent(String categoryContent) {
        CategoryContent = categoryContent;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getKeyword() {
        return Keyword;
    }

    public void setKeyword(String keyword) {
        Keyword = keyword;
    }

    public String getPackageId() {
        return PackageId;
    }

    public void setPackageId(String packageId) {
        PackageId = packageId;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
    }

    public String getPlayListCode() {
        return PlayListCode;
    }

    public void setPlayListCode(String playListCode) {
        PlayListCode = playListCode;
    }

    public String getIsPlayList() {
        return IsPlayList;
    }

    public void setIsPlayList(String isPlayList) {
        IsPlayList = isPlayList;
    }

    /**
     * SortOrder is text, so ordering by it directly compares strings: "10" sorts before "9" unless
     * the caller parses the values first.
     */
    public String getSortOrder() {
        return SortOrder;
    }

    public void setSortOrder(String sortOrder) {
        SortOrder = sortOrder;
    }
}
