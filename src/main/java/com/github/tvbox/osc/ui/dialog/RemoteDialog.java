/*
 * Shows the remote-control address from ControlManager both as text and as a square QR code sized
 * by AutoSizeUtils from 240 mm on each side. The address is read once in the constructor, so a
 * dialog built earlier keeps showing the address it had at creation time.
 */
package com.github.tvbox.osc.ui.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import com.brief.movie.R;
import com.github.tvbox.osc.server.ControlManager;
import com.github.tvbox.osc.ui.tv.QRCodeGen;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class RemoteDialog extends BaseDialog {
    private ImageView ivQRCode;
    private TextView tvAddress;

    public RemoteDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_remote);
        // Only touches outside are ignored, while back can still close it through the default
        // cancelable setting.
        setCanceledOnTouchOutside(false);
        ivQRCode = findViewById(R.id.ivQRCode);
        tvAddress = findViewById(R.id.tvAddress);
        refreshQRCode();
    }

    private void refreshQRCode() {
        String address = ControlManager.instance().getAddress(false);
        tvAddress.setText(String.format("手机/电脑扫描上方二维码或者直接浏览器访问地址\n%s", address));
        Bitmap qrCode = QRCodeGen.generateBitmap(address, AutoSizeUtils.mm2px(getContext(), 240.0F), AutoSizeUtils.mm2px(getContext(), 240.0F));
        ivQRCode.setImageBitmap(qrCode);
    }
}
