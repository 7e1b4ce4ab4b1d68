/*
 * Shows search results in one of two layouts, chosen by the Hawk "search_view" setting, which
 * defaults to 1. A value of 0 selects the lite layout, which has a single text line. Any other
 * value selects the full layout, with name, site, note and thumbnail. The setting is read both in
 * the constructor, to pick the layout, and in every convert call, to decide which view ids to
 * fill. The two reads must agree for those ids to exist in the inflated row.
 */
package com.github.tvbox.osc.ui.adapter;

import android.widget.ImageView;

import com.brief.movie.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.tvbox.osc.api.ApiConfig;
import com.github.tvbox.osc.base.App;
import com.github.tvbox.osc.bean.Movie;
import com.obnerel.commonsurport.util.NullUtil;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;

public class SearchResultAdapter extends BaseQuickAdapter<Movie.Video, BaseViewHolder> {
    public SearchResultAdapter() {
        // The layout is fixed once for the life of this adapter.
        super(Hawk.get("search_view", 1) == 0 ? R.layout.item_search_lite : R.layout.item_search, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, Movie.Video item) {
        if (Hawk.get("search_view", 1) == 0) {
            // The site is looked up by sourceKey. When it is unknown, the row falls back to the
            // bare name.
            if (ApiConfig.get().getSiteBean(item.sourceKey) != null)
                helper.setText(R.id.tvName,
                        String.format("%s  %s %s %s",
                                ApiConfig.get().getSiteBean(item.sourceKey).getName(), item.name,
                                NullUtil.isNull(item.type)? "": item.type,
                                NullUtil.isNull(item.note)? "": item.note
                                )
                );
            else
                helper.setText(R.id.tvName, item.name);
        } else {
            helper.setText(R.id.tvName, item.name);
            // An unknown site clears the text, so a recycled row doesn't show a stale site name.
            if (ApiConfig.get().getSiteBean(item.sourceKey) != null)
                helper.setText(R.id.tvSite, ApiConfig.get().getSiteBean(item.sourceKey).getName());
            else
                helper.setText(R.id.tvSite, "");
            // The note view is hidden for a null or empty note, and its text is set only when it
            // is shown.
            helper.setVisible(R.id.tvNote, item.note != null && !item.note.isEmpty());
            if (item.note != null && !item.note.isEmpty())
                helper.setText(R.id.tvNote, item.note);

            ImageView image = helper.getView(R.id.ivThumb);

            // A missing thumbnail url gets the placeholder directly. Otherwise Glide shows the
            // placeholder while loading and on error.
            if (!NullUtil.isNull(item.pic)) {
                Glide.with(App.getInstance().getApplicationContext())
                        .load(item.pic)
                        .placeholder(R.drawable.img_loading_placeholder)
                        .error(R.drawable.img_loading_placeholder)
                        .into(image);
            } else {
                image.setImageResource(R.drawable.img_loading_placeholder);
            }
        }
    }
}
