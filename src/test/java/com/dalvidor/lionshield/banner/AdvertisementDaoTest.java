/*
 * Calls AdvertisementDao's static methods in turn on one database: insert, existence check,
 * listing, then delete. Inserting article 3 twice keeps both rows, so the listing has three.
 * Deleting by that article id removes both rows, leaving only article 4.
 */
package com.dalvidor.lionshield.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalvidor.lionshield.mvp.model.BannerPicBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * AdvertisementDao's calls on DbHelper's lionshied table.
 */
@RunWith(RobolectricTestRunner.class)
public class AdvertisementDaoTest {

    private static BannerPicBean ad(String articleId, String title) {
        BannerPicBean b = new BannerPicBean();
        b.setArticleId(articleId);
        b.setTitle(title);
        // Every field is derived from the article id, so one listed row can be checked as a single
        // joined string.
        b.setPic("pic/ad-" + articleId + ".png");
        b.setSeat("0");
        return b;
    }

    @Test
    public void insertsListsChecksAndDeletesByArticleId() {
        BannerPicBean a = ad("3", "新品上市"), b = ad("4", "安装补助");
        assertFalse(AdvertisementDao.isExists(a));
        AdvertisementDao.insertAd(a);
        AdvertisementDao.insertAd(b);
        AdvertisementDao.insertAd(a);
        assertTrue(AdvertisementDao.isExists(a));
        List<BannerPicBean> all = AdvertisementDao.getAdDataList();
        assertEquals(3, all.size());
        assertEquals("4 安装补助 pic/ad-4.png 0", all.get(1).getArticleId() + " " + all.get(1).getTitle() + " "
                + all.get(1).getPic() + " " + all.get(1).getSeat());

        AdvertisementDao.deleteAd(a);
        assertFalse(AdvertisementDao.isExists(a));
        all = AdvertisementDao.getAdDataList();
        assertEquals(1, all.size());
        assertEquals("4", all.get(0).getArticleId());
    }
}
