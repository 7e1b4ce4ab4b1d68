/*
 * Two variants of an about dialog built on the same layout, and both hide the QR image. The
 * no-content constructor shows a fixed disclaimer and a tappable link. The content constructor
 * puts the caller's text into the title view and hides the link view.
 */
package com.github.tvbox.osc.ui.dialog;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brief.movie.R;

public class AboutDialog2 extends BaseDialog {
    public AboutDialog2(Context context) {
        super(context);
        setContentView(R.layout.dialog_about);

        ImageView imgQrCode = findViewById(R.id.img_wx_qrcode);
        imgQrCode.setVisibility(View.GONE);

        TextView about_title_tv = findViewById(R.id.about_title_tv);
        TextView about_tv = findViewById(R.id.about_tv);

        about_title_tv.setText("本软件只提供聚合展示功能，所有资源来自网上, 软件不参与影片任何制作, 上传, 储存, 下载等内容. 软件仅供学习参考\n" +
                "代码开源地址：");

        // Html.fromHtml turns the anchor into a link span. The LinkMovementMethod set next is what
        // makes taps on it open the link.
        about_tv.setText(Html.fromHtml("<a href='https://git.example/sample/tvbox'>https://git.example/sample/tvbox</a>"));
        about_tv.setMovementMethod(LinkMovementMethod.getInstance());

        about_tv.setVisibility(View.VISIBLE);
        about_title_tv.setVisibility(View.VISIBLE);
    }

    public AboutDialog2(Context context, String content) {
        super(context);
        setContentView(R.layout.dialog_about);

        ImageView imgQrCode = findViewById(R.id.img_wx_qrcode);
        imgQrCode.setVisibility(View.GONE);

        TextView about_title_tv = findViewById(R.id.about_title_tv);
        TextView about_tv = findViewById(R.id.about_tv);

        about_title_tv.setText(content);

        about_title_tv.setVisibility(View.VISIBLE);
        about_tv.setMovementMethod(LinkMovementMethod.getInstance());
        // INVISIBLE rather than GONE keeps the hidden view's space in the layout.
        about_tv.setVisibility(View.INVISIBLE);
    }
}
