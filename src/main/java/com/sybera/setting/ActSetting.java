package com.sybera.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.tvbox.osc.ui.tv.QRCodeGen;
import com.obnerel.commonsurport.resource.ResUtil;
import com.obnerel.commonsurport.util.MyFilesManager;
import com.obnerel.commonsurport.util.PhoneParams;
import com.obnerel.commonsurport.util.SPDataUtil;
import com.obnerel.commonsurport.util.StringUtil;
import com.obnerel.commonsurport.util.SystemUitl;
import com.obnerel.commonsurport.util.UIUtil;
import com.sybera.R;
import com.sybera.UiConstans;

/**
 * Subclasses must implement eight abstract hooks; the activity registers itself as the click
 * listener for its rows and links.
 */
public abstract class ActSetting extends Activity implements OnClickListener {
    private static final String TAG = "ActSetting";
    private LinearLayout mLayoutShare;
    private LinearLayout mLayoutAboutMe;
    private LinearLayout mLayoutFeedback;
    private LinearLayout mLayoutUpdate;
    public LinearLayout mLayoutRecommend;
    private LinearLayout mLayoutNotify;
    private LinearLayout mLayoutClear;
    private CheckBox mSaveFluxCBX;
    private TextView mFontSizeShowTV;//正常，大字体，小字体

    /**
     * Created on the main thread in onCreate, so the runnables it receives update views on the UI
     * thread.
     */
    private Handler mHandler;
    CheckBox mNightCBX;
    private TextView mCacheSizeTV;
    private TextView mTextViewVersion;
    private TextView downloadUrlTV;
    private TextView mAppWebTV;
    private TextView mProductByTV;
    private ImageView barcodeImgview;
    /**
     * It must exist before initViews, which reads saved values through it.
     */
    private SPDataUtil mSpDataUtil;

    /**
     * Values passed to nightModeChoose: 2 when night mode is checked, 1 when it is cleared.
     */
    public static final int THEME_NIGHT = 2;
    public static final int THEME_SUN = 1;


    // Activity生命周期
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_uisupport);

        mSpDataUtil = new SPDataUtil(getApplicationContext());
        // The Handler must exist before initViews starts the cache-size thread that posts to it.
        mHandler = new Handler();
        initViews();
        // Listeners are attached only after initViews has set the saved checkbox states, so
        // restoring state shows no toasts, calls no nightModeChoose and saves nothing.
        setListener();

        showFontSize();
        showBarcode();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Ids do not match field names: checkbox_notify is the night-mode box, cache_size is the
     * font-size label, clear_cache_size shows the cache size and found_update shows the version.
     */
    private void findViews() {
        mNightCBX = findViewById(R.id.checkbox_notify);
        mFontSizeShowTV = findViewById(R.id.cache_size);
        mLayoutShare = findViewById(R.id.layout_favi);
        mLayoutAboutMe = findViewById(R.id.layout_aboutMe);
        mLayoutFeedback = findViewById(R.id.layout_feedback);
        mLayoutUpdate = findViewById(R.id.layout_update);
        mLayoutRecommend = findViewById(R.id.layout_app_recommendation);
        mLayoutNotify = findViewById(R.id.layout_notify);
        mLayoutClear = findViewById(R.id.layout_clear);
        mCacheSizeTV = findViewById(R.id.clear_cache_size);
        downloadUrlTV = findViewById(R.id.download_url_tV);
        barcodeImgview = findViewById(R.id.barcode_img);
        mSaveFluxCBX = findViewById(R.id.checkbox_save_flux);
        mTextViewVersion = findViewById(R.id.found_update);
        mAppWebTV = findViewById(R.id.app_web_TV);
        mProductByTV = findViewById(R.id.product_by_TV);


    }

    private void initViews() {
        findViews();
        Button backBtn = findViewById(R.id.recommend_backBtn);
        backBtn.setVisibility(View.GONE);
        TextView titleTV = findViewById(R.id.recommend_title_TV);
        titleTV.setText("设置");
        mTextViewVersion.setText("版本:" + PhoneParams.getAppSelfVersionName(getApplicationContext()));

        initCacheSize();
        mNightCBX.setChecked(mSpDataUtil.getBooleanValue(UiConstans.PREFERENCE_NIGHT));
        mSaveFluxCBX.setChecked(mSpDataUtil.getBooleanValue(UiConstans.PREFERENCE_SAVE_liuliang));
        mAppWebTV.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        mAppWebTV.setText("CopyRight@" );
        mAppWebTV.setOnClickListener(this);
        mProductByTV.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        mProductByTV.setOnClickListener(this);
        mLayoutShare.setOnClickListener(this);
        mLayoutAboutMe.setOnClickListener(this);
        mFontSizeShowTV.setOnClickListener(this);
        mLayoutFeedback.setOnClickListener(this);
        mLayoutUpdate.setOnClickListener(this);
        mLayoutRecommend.setOnClickListener(this);
        mLayoutClear.setOnClickListener(this);
        mLayoutNotify.setOnClickListener(this);

    }


    private void initCacheSize() {
        // Measuring the cache runs off the main thread, and only the formatted string is posted
        // back through mHandler to set the label.
        new Thread() {
            @Override
            public void run() {
                super.run();
                final long size = MyFilesManager.getSDCacheSize(getApplicationContext());
                final String sizeStr = StringUtil.formatAppSize(size);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mCacheSizeTV.setText(sizeStr);
                    }
                });
            }
        }.start();
    }


    private void setListener() {
        mNightCBX.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    UIUtil.showToast(ActSetting.this, "已选中夜间模式！");
                    // nightModeChoose runs before the new state is saved.
                    nightModeChoose(THEME_NIGHT);
                } else {
                    UIUtil.showToast(ActSetting.this, "已取消夜间模式！");
                    nightModeChoose(THEME_SUN);
                }
                // The saved state always matches the box, whichever branch ran.
                mSpDataUtil.saveBooleanValue(UiConstans.PREFERENCE_NIGHT,isChecked);
            }
        });

        mSaveFluxCBX.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    UIUtil.showToast(ActSetting.this, "已选中省流量模式！");
                } else {
                    UIUtil.showToast(ActSetting.this, "已取消省流量模式！");
                }
                mSpDataUtil.saveBooleanValue(UiConstans.PREFERENCE_SAVE_liuliang, isChecked);
            }
        });

    }

    private void showFontSize() {
        // The default 1 means normal when nothing has been saved. 2 is the large item, and any
        // value other than 0 or 2 shows normal.
        int index = mSpDataUtil.getIntValue(UiConstans.PREFERENCE_KEY_FONT_SIZE_SELECT_ITEM, 1);
        if (index == 0) {
            mFontSizeShowTV.setText("小号");
        } else if (index == 2) {
            mFontSizeShowTV.setText("大号");
        } else {
            mFontSizeShowTV.setText("正常");

        }

    }

    public abstract void nightModeChoose(int mode);

    /**
     * The back key is consumed by returning true, so the activity is not finished here; the finish
     * dialog shown in its place uses the launcher icon.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The icon id is looked up by resource name at runtime.
            int icon_res_id = ResUtil.getDrawableId(this, "ic_launcher");
            UIUtil.showFinishDialog(this, icon_res_id);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onClick(View view) {
        // Ids map to handlers by the code, not by their names: layout_notify goes to askMovie,
        // layout_aboutMe to aboutMe, layout_feedback to downloadMngr and layout_favi to doShare.
        // product_by_TV does nothing; the font-size label (cache_size) opens the font dialog.
        int id = view.getId();
        if (id == R.id.app_web_TV) {
            appCopyRihtClick();
        } else if (id == R.id.cache_size) {
            fontSizeDialog();
        } else if (id == R.id.product_by_TV) {

        } else if (id == R.id.layout_notify) {

            askMovie();

        } else if (id == R.id.layout_aboutMe) {

            aboutMe();

        } else if (id == R.id.layout_feedback) {
            downloadMngr();
        } else if (id == R.id.layout_update) {
            doCheckUpdate();
        } else if (id == R.id.layout_favi) {

            doShare();

        } else if (id == R.id.layout_app_recommendation) {
            startRecommend();

        } else if (id == R.id.layout_clear) {  //清除缓存

            // The cache label is passed so that the subclass can refresh it after clearing.
            clearCache(mCacheSizeTV);

        }

    }

    public abstract void aboutMe();

    public abstract void doCheckUpdate();

    public abstract void doShare();

    public abstract void downloadMngr();

    public abstract void askMovie();

    /**
     * Integer division gives the size step. If getPhoneDensity returns 320, the rate is 8, so
     * small, normal and large store 32, 48 and 64. Any value below 40 gives 0 for all three sizes.
     */
    private void fontSizeDialog() {
        int divisor = 40;
        final int fontSizeRate = PhoneParams.getPhoneDensity(getApplicationContext()) / divisor;

        // The default of 1 pre-selects normal; the stored index must stay within 0 to 2 to match
        // items.
        final int selectIndex = mSpDataUtil.getIntValue(UiConstans.PREFERENCE_KEY_FONT_SIZE_SELECT_ITEM, 1);
        final String items[] = {"小号", "正常", "大号"};

        new AlertDialog.Builder(this).setTitle("字体大小选择").setIcon(android.R.drawable.ic_dialog_info).setSingleChoiceItems(items, selectIndex, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // which is the tapped item's index; each case saves the size and the index and
                // updates the label.
                switch (which) {
                    case 0:
                        mSpDataUtil.saveIntValue(UiConstans.PREFERENCE_KEY_FONT_SIZE, 4 * fontSizeRate);
                        mSpDataUtil.saveIntValue(UiConstans.PREFERENCE_KEY_FONT_SIZE_SELECT_ITEM, 0);
                        mFontSizeShowTV.setText("小号");
                        break;
                    case 1:
                        mFontSizeShowTV.setText("正常");
                        mSpDataUtil.saveIntValue(UiConstans.PREFERENCE_KEY_FONT_SIZE, 6 * fontSizeRate);
                        mSpDataUtil.saveIntValue(UiConstans.PREFERENCE_KEY_FONT_SIZE_SELECT_ITEM, 1);
                        break;
                    case 2:
                        mSpDataUtil.saveIntValue(UiConstans.PREFERENCE_KEY_FONT_SIZE, 8 * fontSizeRate);
                        mSpDataUtil.saveIntValue(UiConstans.PREFERENCE_KEY_FONT_SIZE_SELECT_ITEM, 2);
                        mFontSizeShowTV.setText("大号");
                        break;
                }
                // The dialog closes after any choice; Cancel leaves both stored values unchanged.
                dialog.dismiss();
            }
        }).setNegativeButton("取消", null).show();
    }


    public abstract void appCopyRihtClick();

    public abstract void clearCache(TextView cacheSize);


    /**
     * 在浏览器中打开tv软件的下载地址
     */
    private void startRecommend() {
        // Opens the same address that showBarcode encodes.
        SystemUitl.gotoBrowser(ActSetting.this, UiConstans.GO_BROWSER_URL);
    }


    private void showBarcode() {
        // The QR code of the download address is made on the device, 160 dp square.
        int size = (int) (160 * getResources().getDisplayMetrics().density);
        downloadUrlTV.setText(UiConstans.GO_BROWSER_URL);
        barcodeImgview.setImageBitmap(QRCodeGen.generateBitmap(UiConstans.GO_BROWSER_URL, size, size));
    }

}
