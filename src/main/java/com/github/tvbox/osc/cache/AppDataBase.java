/*
 * Room database holding the VodInfo watch records at schema version 1, reached through its record
 * DAO.
 */
package com.github.tvbox.osc.cache;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.github.tvbox.osc.bean.VodInfo;

@Database(entities = {VodInfo.class}, version = 1, exportSchema = false)
public abstract class AppDataBase extends RoomDatabase {
    public abstract VodRecordDao getVodRecordDao();
}
