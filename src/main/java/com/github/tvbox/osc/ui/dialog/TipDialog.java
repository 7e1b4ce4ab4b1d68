/*
 * Shows a purchase dialog for a user: a vertical goods list whose focused or clicked row sets the
 * shared mGoodsName, and a QR panel that replaces the list once buying starts. One button flips
 * between the two panels through bGoBuy, while several remote keys jump straight to the buy step.
 * Starting a purchase sends an order for mGoodsName on a background thread. On success it draws
 * the returned text as a QR bitmap on the UI thread; on failure it only shows a toast.
 */
package com.github.tvbox.osc.ui.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brief.movie.R;
import com.github.tvbox.osc.ui.adapter.GoodstemAdapter;
import com.github.tvbox.osc.ui.tv.QRCodeGen;
import com.github.tvbox.osc.util.FastClickCheckUtil;
import com.obnerel.commonsurport.L;
import com.obnerel.commonsurport.util.NullUtil;
import com.obnerel.commonsurport.util.PhoneParams;
import com.obnerel.commonsurport.util.UIUtil;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.V7LinearLayoutManager;
import com.sybera.bean.Goods;
import com.sybera.bean.RspOrder;
import com.sybera.bean.RspUser;
import com.sybera.update.HttpUtil;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class TipDialog extends BaseDialog {
    private GoodstemAdapter goodsAdapter;
    /**
     * Stays null when no user is given, so the adapter then receives null data and no name is
     * preselected.
     */
    private List<Goods> mGoodList = null;
    /**
     * Name of the selected goods row, passed by goBuy as the order argument; null until some row
     * has been selected.
     */
    private String mGoodsName;
    private TextView mSureBuyBtn = null;
    private TextView mTipTV = null;
    private LinearLayout mQrLayout = null;
    private TvRecyclerView goodsRV;
    /**
     * True while the list is shown, meaning the next button click starts buying; false while the
     * QR panel is shown.
     */
    private boolean bGoBuy = true;
    private Activity mAct;
    private ImageView imgView;

    public TipDialog(Activity activity, RspUser.User user, final OnListener listener) {
        super(activity);
        // The layout must be set before any findViewById below, or each lookup returns null.
        setContentView(R.layout.dialog_tip);

        mAct = activity;
        final TextView infoView = findViewById(R.id.tipInfo);
        TextView okBtn = findViewById(R.id.okBtn);

        mSureBuyBtn = findViewById(R.id.sure_buy_btn);
        mTipTV = findViewById(R.id.tip_tv);
        mQrLayout = findViewById(R.id.qr_code_layout);
        goodsRV = findViewById(R.id.goodsRV);
        imgView = findViewById(R.id.tip_img);

        okBtn.setText("当前设备默认账号：" + PhoneParams.getAndroidID(mAct.getBaseContext()) + "，支付成功后重启APP生效");
        if (user != null) {
            infoView.setText(user.vipTitle);
            mGoodList = user.goodsList;
        }

        // Runs after mGoodList is assigned, so the first goods row can be preselected and its name
        // shown.
        initGoodsRV();
        setClickListener();
    }

    public interface OnListener {
        void ok();
    }

    private void setClickListener() {
        if (mSureBuyBtn == null) {
            return;
        }

        mSureBuyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click alternates: with bGoBuy true the QR panel opens and the flag drops to
                // false, and the next click restores the list and sets it back to true.
                if (bGoBuy) {
                    goBuy();
                    bGoBuy = false;
                } else {
                    goBack();
                    bGoBuy = true;
                }
            }
        });
    }

    private void goBuy() {
        //生成购买界面
        doOrderShowQr(mGoodsName);

        goodsRV.setVisibility(View.GONE);
        mQrLayout.setVisibility(View.VISIBLE);
        mSureBuyBtn.setText("返回");
    }

    private void goBack() {
        goodsRV.setVisibility(View.VISIBLE);
        mQrLayout.setVisibility(View.GONE);
        mSureBuyBtn.setText("确定购买");

    }

    private void initGoodsRV() {
        goodsRV.setHasFixedSize(true);
        // 设置布局管理器
        goodsRV.setLayoutManager(new V7LinearLayoutManager(mAct, V7LinearLayoutManager.VERTICAL, false));
        // 设置适配器
        goodsAdapter = new GoodstemAdapter();
        goodsRV.setAdapter(goodsAdapter);
        // The list may be null here when no user was passed.
        goodsAdapter.setNewData(mGoodList);
        // Highlights row 0 before checking that the list has any entries.
        goodsAdapter.setSelectedIndex(0);
        // Only a non-empty list yields a default name; otherwise mGoodsName stays null and the tip
        // text is left unchanged.
        if (!NullUtil.isNull(mGoodList)) {
            mGoodsName = mGoodList.get(0).getName();
            mTipTV.setText(mGoodsName);
        }

        goodsRV.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                // Negative positions are ignored; any other position indexes mGoodList directly.
                if (position < 0) {
                    return;
                }
                goodsAdapter.setSelectedIndex(position);

                mGoodsName = mGoodList.get(position).getName();
                mTipTV.setText(mGoodsName);
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                // The click path repeats the focus update without the negative-position check.
                goodsAdapter.setSelectedIndex(position);

                mGoodsName = mGoodList.get(position).getName();
                mTipTV.setText(mGoodsName);
            }
        });

        // The adapter-level click listener applies the same selection update for clicks delivered
        // through the adapter.
        goodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            FastClickCheckUtil.check(view);
            goodsAdapter.setSelectedIndex(position);

            mGoodsName = mGoodList.get(position).getName();
            mTipTV.setText(mGoodsName);
        });

        goodsRV.scrollToPosition(0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any of these keys calls goBuy directly, whatever bGoBuy currently holds, and the key
        // still goes on to the default handling below.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER ||
                keyCode == KeyEvent.KEYCODE_MENU ||
                keyCode == KeyEvent.KEYCODE_ENTER ||
                keyCode == KeyEvent.KEYCODE_SETTINGS ||
                keyCode == KeyEvent.KEYCODE_BUTTON_SELECT ||
                keyCode == KeyEvent.KEYCODE_VOLUME_DOWN ||
                keyCode == KeyEvent.KEYCODE_VOLUME_UP ||
                keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) {
            goBuy();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void doOrderShowQr(String goodsName) {
        // The order request runs off the UI thread; every view change is posted back through
        // runOnUiThread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                final RspOrder rspOrder = HttpUtil.order(mAct, goodsName);
                // A null response or a false resultStatus counts as failure and only shows a
                // toast; the panels stay as goBuy left them.
                if (rspOrder == null || !rspOrder.resultStatus) {
                    mAct.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UIUtil.showToast(mAct, "获取二维码失败，请检查网络后重试。");
                        }
                    });
                } else {
                    // 直接显示
                    mAct.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // An empty resultData draws nothing, so the image view keeps whatever
                            // it showed before.
                            if (!NullUtil.isNull(rspOrder.resultData)) {
                                L.d("imgUrl=" + rspOrder.resultData);
                                // Both sides are 500 mm converted to pixels for this context,
                                // giving a square bitmap.
                                Bitmap bitmap = QRCodeGen.generateBitmap(rspOrder.resultData,
                                        AutoSizeUtils.mm2px(getContext(), 500),
                                        AutoSizeUtils.mm2px(getContext(), 500));
                                // A null bitmap is skipped, again leaving the previous image in
                                // place.
                                if (bitmap != null) {
                                    imgView.setImageBitmap(bitmap);
                                }
                            }
                        }
                    });
                }
            }
        }.start();
    }
}
