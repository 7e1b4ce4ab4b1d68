/*
 * Checks the play-history store. Playing the same video twice keeps one record with the latest
 * note, records come back newest first, and the limit argument caps the list size.
 */
package com.github.tvbox.osc.cache;

import static org.junit.Assert.assertEquals;

import com.github.tvbox.osc.bean.VodInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RoomDataMangerTest {
    private static void play(String id, String note) {
        VodInfo info = new VodInfo();
        info.id = id;
        // sourceKey "t" marks the rows written by this test.
        info.sourceKey = "t";
        info.playNote = note;
        RoomDataManger.insertVodRecord(info);
    }

    @Test
    public void newestFirstOneRecordPerVideo() {
        play("1", "第1集");
        play("2", "正片");
        play("1", "第2集");
        // The database is shared by the tests of this JVM: only this test's site is compared.
        List<String> mine = new ArrayList<>();
        for (VodInfo info : RoomDataManger.getAllVodRecord(100)) {
            if (info.sourceKey.equals("t"))
                mine.add(info.id + info.playNote);
        }
        // Video 1, played again after video 2, becomes the newest, and its note 第2集 has replaced
        // 第1集.
        assertEquals(Arrays.asList("1第2集", "2正片"), mine);
        // A limit of 1 returns a single record even though more are stored.
        assertEquals(1, RoomDataManger.getAllVodRecord(1).size());
    }
}
