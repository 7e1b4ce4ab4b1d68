package com.github.tvbox.osc.bean;

import androidx.annotation.NonNull;
import androidx.room.Entity;

/**
 * A watch record: one per site and video, playNote is the episode last played.
 */
@Entity(primaryKeys = {"sourceKey", "id"})
public class VodInfo {
    @NonNull
    public String id;
    @NonNull
    public String sourceKey;
    public String name;
    public String pic;
    public String playNote;
}
