/*
 * BaseQuickAdapter for the home grid that starts empty and is filled later; convert binds each
 * Movie.Video's name, note and picture.
 */
package com.github.tvbox.osc.ui.adapter;

import android.widget.ImageView;

import com.brief.movie.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.tvbox.osc.bean.Movie;

import java.util.ArrayList;

/**
 * Cell of the home hot grid: picture, name and note.
 */
public class HomeHotVodAdapter extends BaseQuickAdapter<Movie.Video, BaseViewHolder> {
    public HomeHotVodAdapter() {
        super(R.layout.item_home_hot, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, Movie.Video item) {
        helper.setText(R.id.home_hot_name, item.name);
        helper.setText(R.id.home_hot_note, item.note);
        ImageView img = helper.getView(R.id.home_hot_img);
        // Glide loads the picture into the recycled ImageView, showing the placeholder drawable
        // while loading and again if the load fails.
        Glide.with(mContext)
                .load(item.pic)
                .placeholder(R.drawable.img_loading_placeholder)
                .error(R.drawable.img_loading_placeholder)
                .into(img);
    }
}
