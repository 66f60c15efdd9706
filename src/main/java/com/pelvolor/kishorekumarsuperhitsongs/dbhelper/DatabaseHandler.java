/*
 * Stores the user's favourited categories and liked videos in a local SQLite database with two
 * tables, both created in onCreate and dropped and rebuilt in onUpgrade. Categories go in through
 * addCategoryFav_UnFav, come back (at most ten) from getAllFavUnFav, are partly rewritten by
 * updateCategoriesFavUnFav and are removed by item id. Videos follow the same path: insert, read
 * all, and delete by video id. Every data column is TEXT, and the read loops map result columns by
 * position, so the column order in onCreate and in those loops must stay in step.
 */
package com.pelvolor.kishorekumarsuperhitsongs.dbhelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pelvolor.kishorekumarsuperhitsongs.datamodel.Category;
import com.pelvolor.kishorekumarsuperhitsongs.datamodel.Video;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {

    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "revenant_apps";

    // Table names
    private static final String TABLE_CATEGORIES_FAV_UN = "categories_fav_unfav";
    private static final String TABLE_VIDEOS_LIKE_DISLIKE = "videos_like_dislike";

    // Categories table column names
    private static final String KEY_ID = "id";
    private static final String ITEM_ID = "item_id";
    private static final String ITEM_NAME = "item_name";
    private static final String ITEM_CONTENT = "item_content";
    private static final String ITEM_IMAGE = "item_image";
    private static final String ITEM_PLAYLIST_CODE = "item_playlist_code";
    private static final String ITEM_PLAYLIST_KEYWORD = "item_playlist_keyword";
    private static final String IS_PLAYLIST = "is_playlist";
    /**
     * The favourite flag is kept as text; the adapters compare it against "0" and "1".
     */
    private static final String ITEM_FAV = "item_fav";
    private static final String ITEM_TRANDINGORFAV = "item_tredingfav";
    private static final String ITEM_TRANDINGVIDEOID = "item_tredingvideoid";
    private static final String ITEM_MAXRECORD = "item_maxrecords";

    // Videos Like Table
    private static final String VIDEO_ID = "video_id";
    private static final String VIDEO_TITLE = "video_name";
    private static final String VIDEO_IMAGE = "video_image";
    private static final String VIDEO_REDIRECTION = "video_redirection";
    private static final String VIDEO_LIKED = "video_liked";

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // KEY_ID is declared INTEGER PRIMARY KEY, so SQLite fills it with the row id on insert. It
        // sits at column 0, and the eleven text columns follow in the order the getAllFavUnFav
        // loop reads them, from item_id at 1 to item_maxrecords at 11.
        String CREATE_CATEGORIES_TABLE = "CREATE TABLE " + TABLE_CATEGORIES_FAV_UN + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + ITEM_ID + " TEXT,"
                + ITEM_NAME + " TEXT," + ITEM_CONTENT + " TEXT,"
                + ITEM_IMAGE + " TEXT," + ITEM_PLAYLIST_CODE + " TEXT,"
                + ITEM_PLAYLIST_KEYWORD + " TEXT," + IS_PLAYLIST + " TEXT,"
                + ITEM_FAV + " TEXT," + ITEM_TRANDINGORFAV + " TEXT,"
                + ITEM_TRANDINGVIDEOID + " TEXT," + ITEM_MAXRECORD + " TEXT" + ")";
        db.execSQL(CREATE_CATEGORIES_TABLE);


        // The video table uses the same layout: id at column 0, then video_id, name, image,
        // redirection and liked at 1 to 5, matching getAllVideosLikeDisLike.
        String CREATE_VIDEOS_TABLE = "CREATE TABLE " + TABLE_VIDEOS_LIKE_DISLIKE + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + VIDEO_ID + " TEXT,"
                + VIDEO_TITLE + " TEXT," + VIDEO_IMAGE + " TEXT,"
                + VIDEO_REDIRECTION + " TEXT," + VIDEO_LIKED + " TEXT" + ")";
        db.execSQL(CREATE_VIDEOS_TABLE);

    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CATEGORIES_FAV_UN);
        // Both tables are dropped whatever oldVersion and newVersion are, so every upgrade
        // discards all stored rows before onCreate rebuilds the empty schema.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_VIDEOS_LIKE_DISLIKE);

        // Create tables again
        onCreate(db);
    }

    // Adding new category
    public void addCategoryFav_UnFav(Category category) {
        SQLiteDatabase db = this.getWritableDatabase();

        // No duplicate check is made, so adding an item_id that is already stored inserts a second
        // row. deleteFavUnFaveCategories later removes both rows together, because it matches on
        // item_id.
        ContentValues values = new ContentValues();
        values.put(ITEM_ID, category.getitem_id());
        values.put(ITEM_NAME, category.getName());
        values.put(ITEM_CONTENT, category.getCategoryContent());
        values.put(ITEM_IMAGE, category.getImage());
        values.put(ITEM_PLAYLIST_CODE, category.getPlayListCode());
        values.put(ITEM_PLAYLIST_KEYWORD, category.getKeyword());
        values.put(IS_PLAYLIST, category.getIsPlayList());
        values.put(ITEM_FAV, category.getCategoryFavOrUnFav());
        values.put(ITEM_TRANDINGORFAV, category.getFeatureOrTrending());
        values.put(ITEM_TRANDINGVIDEOID, category.getTrendingVideoURL());
        values.put(ITEM_MAXRECORD, category.getMaxRecords());

        // Inserting Row
        db.insert(TABLE_CATEGORIES_FAV_UN, null, values);
        db.close(); // Closing database connection
    }
    // Adding new video
    public void addCVideos_Like_DisLike(Video video) {
        SQLiteDatabase db = this.getWritableDatabase();

        // As with categories, a repeated video_id adds another row, and deleteVideoLike removes
        // every row with that id.
        ContentValues values = new ContentValues();
        values.put(VIDEO_ID, video.getVideoId());
        values.put(VIDEO_TITLE, video.getVideoTitle());
        values.put(VIDEO_IMAGE, video.getVideoImageURL());
        values.put(VIDEO_REDIRECTION, video.getIsRedirection());
        values.put(VIDEO_LIKED, video.getVideoLikeDisLike());

        // Inserting Row
        db.insert(TABLE_VIDEOS_LIKE_DISLIKE, null, values);
        db.close(); // Closing database connection
    }

    // Getting up to 10 categories
    public List<Category> getAllFavUnFav() {
        List<Category> categoryList = new ArrayList<Category>();
        // Without ORDER BY, SQLite decides which ten rows come back. With fifteen favourites
        // stored, only ten are returned, while getFavUnfavCategoriesCount still reports fifteen.
        String selectQuery = "SELECT  * FROM " + TABLE_CATEGORIES_FAV_UN + " limit 10";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            // moveToFirst returns false on an empty table, so the loop is skipped and an empty
            // list is returned.
            do {
                Category category = new Category();
                // Column 0 is the integer primary key, read as text and parsed back to int.
                // Indexes 1 to 11 follow the onCreate order, so adding or reordering a column
                // means updating these indexes.
                category.setID(Integer.parseInt(cursor.getString(0)));
                category.setitem_id(cursor.getString(1));
                category.setName(cursor.getString(2));
                category.setCategoryContent(cursor.getString(3));
                category.setImage(cursor.getString(4));
                category.setPlayListCode(cursor.getString(5));
                category.setKeyword(cursor.getString(6));
                category.setIsPlayList(cursor.getString(7));
                category.setCategoryFavOrUnFav(cursor.getString(8));
                category.setFeatureOrTrending(cursor.getString(9));
                category.setTrendingVideoURL(cursor.getString(10));
                category.setMaxRecords(cursor.getString(11));


                // Adding category to list
                categoryList.add(category);
            } while (cursor.moveToNext());
        }

        cursor.close();
        // return category list
        return categoryList;
    }

    // Getting all videos
    public List<Video> getAllVideosLikeDisLike() {
        List<Video> videoList = new ArrayList<Video>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_VIDEOS_LIKE_DISLIKE;

        // Unlike the category query, this one reads every video row with no limit.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Video video = new Video();
                // The mapping is positional, as in the category loop, and follows the video column
                // order in onCreate.
                video.setId(Integer.parseInt(cursor.getString(0)));
                video.setVideoId(cursor.getString(1));
                video.setVideoTitle(cursor.getString(2));
                video.setVideoImageURL(cursor.getString(3));
                video.setIsRedirection(cursor.getString(4));
                video.setVideoLikeDisLike(cursor.getString(5));

                // Adding video to list
                videoList.add(video);
            } while (cursor.moveToNext());
        }

        cursor.close();
        // return video list
        return videoList;
    }

    // Updating single category
    public int updateCategoriesFavUnFav(Category category) {
        SQLiteDatabase db = this.getWritableDatabase();

        // Only the seven columns from item_id to is_playlist are written, so item_fav, the two
        // trending columns and item_maxrecords keep their stored values. The row is matched by
        // KEY_ID, so category.getID() must hold the id that getAllFavUnFav read back. The result
        // is the number of rows changed, which is 0 when no id matches.
        ContentValues values = new ContentValues();
        values.put(ITEM_ID, category.getitem_id());
        values.put(ITEM_NAME, category.getName());
        values.put(ITEM_CONTENT, category.getCategoryContent());
        values.put(ITEM_IMAGE, category.getImage());
        values.put(ITEM_PLAYLIST_CODE, category.getPlayListCode());
        values.put(ITEM_PLAYLIST_KEYWORD, category.getKeyword());
        values.put(IS_PLAYLIST, category.getIsPlayList());

        // updating row
        return db.update(TABLE_CATEGORIES_FAV_UN, values, KEY_ID + " = ?",
                new String[] { String.valueOf(category.getID()) });
    }

    // Deleting single category
    public void deleteFavUnFaveCategories(Category category) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The match is on item_id, not KEY_ID, so a Category holding only an item id is enough,
        // and every row with that id is removed.
        db.delete(TABLE_CATEGORIES_FAV_UN, ITEM_ID + " = ?",
                new String[] { String.valueOf(category.getitem_id()) });
        db.close();
    }
    // Deleting single video
    public void deleteVideoLike(Video video) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_VIDEOS_LIKE_DISLIKE, VIDEO_ID + " = ?",
                new String[] { String.valueOf(video.getVideoId()) });
        db.close();
    }

    // Getting categories Count
    public int getFavUnfavCategoriesCount() {
        // The count comes from fetching every row and taking the cursor size, so it covers the
        // whole table rather than the ten-row cap of getAllFavUnFav.
        String countQuery = "SELECT  * FROM " + TABLE_CATEGORIES_FAV_UN;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        // return count
        return count;
    }
    // Getting Videos Count
    public int getVideoLikeCount() {
        String countQuery = "SELECT  * FROM " + TABLE_VIDEOS_LIKE_DISLIKE;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        // return count
        return count;
    }

}
