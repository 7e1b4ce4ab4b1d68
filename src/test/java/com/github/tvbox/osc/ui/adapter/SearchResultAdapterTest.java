/*
 * Binds SearchResultAdapter rows outside any activity to check the site name and the note. It
 * rebinds one holder with a second item to show that a note hidden for an empty string does not
 * keep the previous row's text or visibility.
 */
package com.github.tvbox.osc.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brief.movie.R;
import com.brief.movie.TestUtil;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.tvbox.osc.api.ApiConfig;
import com.github.tvbox.osc.bean.Movie;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SearchResultAdapterTest {
    /**
     * sourceKey "local" must match a site in the loaded config for the row to show a site name.
     */
    private static Movie.Video video(String name, String note) {
        Movie.Video v = new Movie.Video();
        v.name = name;
        v.note = note;
        v.sourceKey = "local";
        return v;
    }

    @Test
    public void fullRowSiteAndNote() {
        TestUtil.useBackend(RuntimeEnvironment.getApplication());
        // The adapter looks up site names in ApiConfig, so the config has to be loaded before
        // binding.
        ApiConfig.get().loadConfig();
        SearchResultAdapter adapter = new SearchResultAdapter();
        adapter.setNewData(Arrays.asList(video("甲", "HD"), video("乙", "")));
        // A bare FrameLayout is enough as parent; view type 0 is the only row type used.
        BaseViewHolder row = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.bindViewHolder(row, 0);
        assertEquals("本机影视", ((TextView) row.getView(R.id.tvSite)).getText().toString());
        // A non-empty note ("HD") is shown.
        assertEquals(View.VISIBLE, row.getView(R.id.tvNote).getVisibility());
        // The same row bound again: no stale note.
        adapter.bindViewHolder(row, 1);
        assertEquals("乙", ((TextView) row.getView(R.id.tvName)).getText().toString());
        // An empty note hides the view instead of showing a blank.
        assertEquals(View.GONE, row.getView(R.id.tvNote).getVisibility());
    }
}
