package com.github.tvbox.osc.cache;

import androidx.room.Room;

import com.github.tvbox.osc.base.App;
import com.github.tvbox.osc.bean.VodInfo;

import java.util.List;

public class RoomDataManger {
    private static AppDataBase db;

    /**
     * The home grid reads the records on the UI thread, so main thread queries are allowed.
     */
    private static synchronized VodRecordDao dao() {
        if (db == null) {
            db = Room.databaseBuilder(App.getInstance(), AppDataBase.class, "tvbox.db").allowMainThreadQueries().build();
        }
        return db.getVodRecordDao();
    }

    public static void insertVodRecord(VodInfo info) {
        dao().insert(info);
    }

    /**
     * Newest first.
     */
    public static List<VodInfo> getAllVodRecord(int limit) {
        return dao().getAll(limit);
    }
}
