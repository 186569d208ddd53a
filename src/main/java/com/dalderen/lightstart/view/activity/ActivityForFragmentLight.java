package com.dalderen.lightstart.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.fendemex.core.utils.CommonUtil;
import com.dalderen.lightstart.R;

/**
 * Hosts one fragment whose class name comes in the "frag" extra.
 */
public class ActivityForFragmentLight extends BaseActivity {
    Fragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_for_fragment_light);
        initViews();
    }

    private void initViews() {
        mFragment = initFragment();
        // With no fragment there is nothing to show, so the user gets a toast and the activity
        // finishes.
        if (mFragment == null) {
            CommonUtil.toastUser(ActivityForFragmentLight.this, R.string.frag_init_failed);
            finish();
            return;
        }
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Every extra, including "frag" and "title", becomes the fragment's arguments.
            mFragment.setArguments(getIntent().getExtras());
        }
        getSupportFragmentManager().beginTransaction().add(R.id.main_container, mFragment).commit();
    }

    /**
     * 只需要在activity启动Fragment时使用此方法
     *
     * @param pCls   所要开启的fragment的类名,必须是包名+类的完整链接,切数据Fragment必须有默认无参构造方法
     */
    public static void startFrag(Context pCxt, String pTitle, String pCls) {
        Intent intent = new Intent(pCxt, ActivityForFragmentLight.class);
        intent.putExtra("frag", pCls);
        intent.putExtra("title", pTitle);
        pCxt.startActivity(intent);
    }

    /**
     * 只需要在activity开启一个可以往回带值的Fragment
     *
     * @param pCls            所要开启的fragment的类名,必须是包名+类的完整链接,切数据Fragment必须有默认无参构造方法
     */
    public static void startFragForResult(Fragment pFragment, String pTitle, String pCls, int pIntentFlagCode) {
        Intent intent = new Intent(pFragment.getContext(), ActivityForFragmentLight.class);
        intent.putExtra("frag", pCls);
        intent.putExtra("title", pTitle);
        // The result goes back to pFragment, with pIntentFlagCode as the request code.
        pFragment.startActivityForResult(intent, pIntentFlagCode);
    }

    /**
     * Returns null if the "frag" extra is absent or the class cannot be created as a Fragment.
     */
    public Fragment initFragment() {
        CommonUtil.err("this.getIntent().getExtras()  " + this.getIntent().getExtras());
        if (getIntent() == null || getIntent().getExtras() == null || !getIntent().hasExtra("frag")) {
            return null;
        }
        String clsName = getIntent().getStringExtra("frag");
        CommonUtil.err("clsName   " + clsName);
        try {
            // newInstance needs an accessible no-argument constructor. Any failure, including a
            // null name or a class that is not a Fragment, is caught and gives null.
            return (Fragment) Class.forName(clsName).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
