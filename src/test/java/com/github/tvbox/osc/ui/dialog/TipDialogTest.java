/*
 * Opens the buy-VIP TipDialog through UiHelper and checks how it selects a product and switches to
 * a QR code and back. Selection follows focus: exactly one of three rows shows its go icon and the
 * selected text color, and the tip text names that product and price.
 */
package com.github.tvbox.osc.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brief.movie.R;
import com.brief.movie.TestUtil;
import com.github.tvbox.osc.ui.activity.UiHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TipDialogTest {
    @Test
    public void selectBuyAndBack() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        TestUtil.useBackend(act);
        // A saved user is needed before the buy dialog can be shown.
        assertNotNull(UiHelper.saveUser(act));
        UiHelper.showBuyVipDlg(act);
        TipDialog dlg = (TipDialog) ShadowDialog.getLatestDialog();
        RecyclerView rv = dlg.findViewById(R.id.goodsRV);
        TextView name = dlg.findViewById(R.id.tip_tv);
        // Goods load asynchronously; three rows are expected, and the first is selected by
        // default.
        TestUtil.waitFor(() -> rv.getChildCount() == 3);
        assertEquals("月卡会员 30元", name.getText().toString());
        assertSelected(rv, 0);

        // Focus moves the selection; the wait covers the row update that follows focus.
        row(rv, 2).requestFocus();
        TestUtil.waitFor(() -> row(rv, 2).findViewById(R.id.go_icon).getVisibility() == View.VISIBLE);
        assertSelected(rv, 2);
        assertEquals("年卡会员 298元", name.getText().toString());

        TextView buy = dlg.findViewById(R.id.sure_buy_btn);
        ImageView qr = dlg.findViewById(R.id.tip_img);
        // The first click switches to QR mode: the button becomes "back" and the QR image loads
        // asynchronously.
        buy.performClick();
        assertEquals("返回", buy.getText().toString());
        TestUtil.waitFor(() -> qr.getDrawable() != null);
        assertEquals(View.VISIBLE, dlg.findViewById(R.id.qr_code_layout).getVisibility());

        // The second click restores the goods list and the "confirm purchase" label, and hides the
        // QR layout.
        buy.performClick();
        assertEquals("确定购买", buy.getText().toString());
        assertEquals(View.VISIBLE, rv.getVisibility());
        assertEquals(View.GONE, dlg.findViewById(R.id.qr_code_layout).getVisibility());
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that has not been laid out, which
     * would throw here.
     */
    private static View row(RecyclerView rv, int position) {
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Row index gets VISIBLE and the selected color; every other row gets INVISIBLE and the plain
     * color.
     */
    private static void assertSelected(RecyclerView rv, int index) {
        for (int i = 0; i < 3; i++) {
            View row = row(rv, i);
            assertEquals(i == index ? View.VISIBLE : View.INVISIBLE, row.findViewById(R.id.go_icon).getVisibility());
            assertEquals(i == index ? 0xFF3700B3 : 0xFF444444, ((TextView) row.findViewById(R.id.tvChannelName)).getCurrentTextColor());
        }
    }
}
