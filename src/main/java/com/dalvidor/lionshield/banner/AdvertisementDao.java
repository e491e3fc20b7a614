/*
 * Stores banner ads as rows in the SQLite table lionshied, through a DbHelper singleton. Each
 * method is synchronized on the class, opens the database, runs one statement and closes it, so
 * calls never overlap. Any exception is printed and swallowed, so callers get no error signal. In
 * that case insert and delete have no effect, isExists returns false, and the list returned may be
 * empty or partial.
 */
package com.dalvidor.lionshield.banner;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalvidor.lionshield.App;
import com.dalvidor.lionshield.mvp.model.BannerPicBean;

import java.util.ArrayList;

public class AdvertisementDao {

    /**
     * The helper is built once, when the class loads, using the App instance as its context.
     */
    private static DbHelper mHelper = DbHelper.getInstance(App.instance());

    /**
     * 往数据库存放广告数据
     */
    public static synchronized void insertAd(BannerPicBean adsBean) {
        try {
            SQLiteDatabase db = mHelper.getWritableDatabase();
            db.execSQL("insert into lionshied(seat,articleId,pic,title) values(?,?,?,?)",
                    new Object[]{adsBean.getSeat(),adsBean.getArticleId(),adsBean.getPic(), adsBean.getTitle()});
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据文章id从数据库移除广告数据
     */
    public static synchronized void deleteAd(BannerPicBean adsBean) {
        try {
            SQLiteDatabase db = mHelper.getWritableDatabase();
            db.delete("lionshied", "articleId=?", new String[]{adsBean.getArticleId()});
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取数据库存的全部广告数据
     */
    public static synchronized ArrayList<BannerPicBean> getAdDataList() {
        ArrayList<BannerPicBean> list = new ArrayList<>();
        try {
            SQLiteDatabase db = mHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery("select * from lionshied ", null);
            // A missing column makes getColumnIndex return -1, and getString then throws. The
            // catch below then returns the beads read so far.
            while (cursor.moveToNext()) {
                BannerPicBean adsBean = new BannerPicBean();
                adsBean.setArticleId(cursor.getString(cursor.getColumnIndex("articleId")));
                adsBean.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                adsBean.setPic(cursor.getString(cursor.getColumnIndex("pic")));
                adsBean.setSeat(cursor.getString(cursor.getColumnIndex("seat")));
                list.add(adsBean);
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * 根据文章id判断该数据是否已经保存到数据库
     */
    public static synchronized boolean isExists(BannerPicBean adsBean) {
        boolean isExists = false;
        try {
            SQLiteDatabase db = mHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery("select * from lionshied where articleId = ? ",
                    new String[]{adsBean.getArticleId()});
            // A row exists exactly when the cursor can move to a first result.
            isExists = cursor.moveToNext();
            cursor.close();
            db.close();
        } catch (Exception e) {
        }
        return isExists;

    }
}
