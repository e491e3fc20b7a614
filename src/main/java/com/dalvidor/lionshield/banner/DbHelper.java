/*
 * Opens one shared SQLite database for advertisements. getInstance lazily creates the single
 * helper, and the first open of a new database file runs onCreate to build the lionshied table.
 */
package com.dalvidor.lionshield.banner;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 广告数据库，表lionshied保存广告的位置、文章id、图片和标题
 */
public class DbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "advertisement.db";
    private static final int VERSION = 1;
    private static DbHelper instance;

    private DbHelper(Context context) {
        // The application context keeps the singleton from holding on to whatever activity first
        // asked for it.
        super(context.getApplicationContext(), DB_NAME, null, VERSION);
    }

    public static synchronized DbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DbHelper(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file does not exist yet; id is filled in automatically, the
        // four other columns are text.
        db.execSQL("create table lionshied(id integer primary key autoincrement,"
                + "seat text,articleId text,pic text,title text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
