package com.example.cleanup.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.cleanup.AdsView;
import com.example.cleanup.R;
import com.example.cleanup.ShowPrivacyActivity;
import com.example.cleanup.base.BaseActivity;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

/**
 * Settings screen. ButterKnife routes every row click through onClick, and a banner ad fills llAd
 * from initView until onDestroy.
 */
public class SettingActivity extends BaseActivity {

    /**
     * Filled by SettingActivity_ViewBinding; settBack and the four view_* rows also get click
     * listeners there, while tv2, toolbar and llAd are only looked up.
     */
    @BindView(R.id.settBack)
    TextView settBack;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.view_restore)
    RelativeLayout viewRestore;
    @BindView(R.id.view_about)
    RelativeLayout viewAbout;
    @BindView(R.id.view_feedback)
    RelativeLayout viewFeedback;
    @BindView(R.id.view_privacy)
    RelativeLayout viewPrivacy;
    @BindView(R.id.ll_ad)
    LinearLayout llAd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // titleBar(toolbar) lets ImmersionBar offset the toolbar by the status bar height so the
        // toolbar does not sit under it; dark status-bar icons suit a light bar.
        ImmersionBar.with(this)
                .titleBar(toolbar)
                .statusBarDarkFont(true)
                .init();

        AdsView.showBanner2(llAd,this);

    }

    @OnClick({R.id.settBack, R.id.view_restore, R.id.view_about, R.id.view_feedback, R.id.view_privacy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.settBack:
                finish();
                break;
            case R.id.view_restore:
                goToMarket();
                break;
            case R.id.view_about:
                //关于我们
                try {
                    Intent intent = new Intent(SettingActivity.this, ShowPrivacyActivity.class);
                    // The about and privacy branches start the same activity and differ only in
                    // this extra: "u" here, "p" for privacy.
                    intent.putExtra("flag","u");
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.view_feedback:
                //反馈：
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // The positive button's listener is empty; an AlertDialog button click dismisses
                // the dialog on its own, so tapping it just closes the dialog.
                builder.setTitle("反馈").setMessage(getResources().getString(R.string.app_name) + "如果您在软件使用过程中遇到问题，可以发送邮件与我们联系，联系邮箱为：feedback@mail.example").setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();

                break;

            case R.id.view_privacy:
                try {
                    Intent intent = new Intent(SettingActivity.this, ShowPrivacyActivity.class);
                    intent.putExtra("flag","p");
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Has two guards: no store app gives a toast and returns early; a store app that cannot
     * resolve this exact URI gives no feedback at all.
     */
    private void goToMarket() {
        if (!isMarketInstalled(this)) {
            Toast.makeText(this, "您的手机没有安装应用市场", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            //这里是包名
            Uri uri = Uri.parse("market://details?id=" + "com.booster.avivast.flashstudio");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK lets the store open in its own task rather than on top of this activity's
            // back stack.
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // resolveActivity returning null skips startActivity silently; the catch below only
            // runs if the launch itself throws.
            if (it.resolveActivity(getPackageManager()) != null) {
                startActivity(it);
            }

        } catch (Exception e) {
            Toast.makeText(this, "手机没有安装应用市场", Toast.LENGTH_SHORT).show();
        }

    }

    public static boolean isMarketInstalled(Context mContext) {
        Uri uri = Uri.parse("market://details?id=android.browser");
        Intent intent = new Intent();
        intent.setData(uri);
        PackageManager pm = mContext.getPackageManager();
        List<ResolveInfo> ret = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (ret.size() != 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A null or empty name returns false at once. Otherwise the lookup either succeeds, giving
     * true, or throws NameNotFoundException, giving false. GET_UNINSTALLED_PACKAGES also matches
     * packages that were removed but kept their data.
     */
    public boolean checkApkExist(Context context, String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the banner that initView showed into llAd.
        AdsView.destroyBanner2();
    }
}
