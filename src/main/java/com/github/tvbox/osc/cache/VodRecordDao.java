package com.github.tvbox.osc.cache;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.github.tvbox.osc.bean.VodInfo;

import java.util.List;

@Dao
public interface VodRecordDao {
    /**
     * A replay replaces the old row, and the new row takes the highest rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(VodInfo info);

    @Query("SELECT * FROM VodInfo ORDER BY rowid DESC LIMIT :limit")
    List<VodInfo> getAll(int limit);
}
