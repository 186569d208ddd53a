package com.dalderen.lightstart.view.frag;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fendemex.common.util.StringUtil;
import com.fendemex.core.adapter.BasePageAdapter;
import com.fendemex.core.frag.BaseListFragment;
import com.fendemex.core.utils.CommonUtil;
import com.fendemex.core.utils.DialogUtil;
import com.dalderen.lightstart.App;
import com.dalderen.lightstart.R;
import com.dalderen.lightstart.po.MakeRoleMainItemPo;
import com.dalderen.lightstart.utils.ApkTool;
import com.dalderen.lightstart.utils.SharedPre;
import com.dalderen.lightstart.view.activity.ActivityForFragmentLight;
import com.dalderen.lightstart.view.activity.AutoLoginMainActivity;
import com.dalderen.lightstart.view.activity.BackUpActivity;
import com.dalderen.lightstart.view.activity.PermissionActivity;
import com.dalderen.lightstart.view.ui.SwitchButton.SwitchButton;

import java.util.Collections;
import java.util.List;

public class SettingsFrag extends BaseListFragment implements View.OnClickListener {

       LinearLayout mHeaderView;
    SwitchButton switch_hide_in_recent, switch_is_tip;


    @Override
    protected void initView(View headerView) {
        super.initView(headerView);
        ButterKnife.bind(this, headerView);
        mHeaderView = (LinearLayout) LayoutInflater.from(getFragContext()).inflate(R.layout.view_settings_header, null);
        mHeaderView.findViewById(R.id.layout_permission).setOnClickListener(this);
        mHeaderView.findViewById(R.id.tv_clear_all).setOnClickListener(this);
        mHeaderView.findViewById(R.id.layout_auto_login).setOnClickListener(this);
        final RelativeLayout layout_backup = mHeaderView.findViewById(R.id.layout_backup);
        layout_backup.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                menu.add(0, 1, 0, "备份");
                menu.add(0, 2, 0, "恢复");
            }
        });
        layout_backup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_backup.showContextMenu();
            }
        });
        switch_hide_in_recent = mHeaderView.findViewById(R.id.switch_hide_in_recent);
        switch_is_tip = mHeaderView.findViewById(R.id.switch_is_tip);
        switch_hide_in_recent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                App.getInstance().getSettingsPo().setmHideInRecent(isChecked);
                App.getInstance().saveSettingsPo();
                SharedPre.getInstance().putBoolean("isYin", isChecked);
                excludeFromTaskList(isChecked);//是否出现在最近任务中
            }
        });
        switch_is_tip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //未选中--选中状态
                    if (App.getInstance().checkVip(getFragContext(), "免费版不能关闭提示语")) {
                        App.getInstance().getSettingsPo().setmTipWhenSkip(!isChecked);
                        App.getInstance().saveSettingsPo();
                    } else {
                        switch_is_tip.setChecked(false);
                    }
                } else {
                    //选中--未选中
                    App.getInstance().getSettingsPo().setmTipWhenSkip(!isChecked);
                    App.getInstance().saveSettingsPo();
                }
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void excludeFromTaskList(boolean exclude) {

        ActivityManager manager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        // 获取当前应用的任务栈
        if (manager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            List<ActivityManager.AppTask> appTasks = manager.getAppTasks();
            if (appTasks != null && !appTasks.isEmpty()) {
                ActivityManager.AppTask appTask = appTasks.get(0);
                appTask.setExcludeFromRecents(exclude); // true 隐藏; false 显示
            }
        }

    }


    @Override
    public boolean onContextItemSelected(MenuItem item) {

        if (item.getGroupId() == 0) {
            //点中了哪个菜单
            if (item.getItemId() == 1) {
                startActivity(new Intent(getFragContext(), BackUpActivity.class));

            } else if(item.getItemId()==2){
                CommonUtil.log("cx", "恢复");
                App.getInstance().checkVip(getFragContext(), "免费版不能使用该功能");
            }
        }

        return true;
    }

    // 接收参数
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
    }

    @Override
    protected BasePageAdapter initAdapter() {
        return new DataAdapter(true);
    }

    @Override
    protected void initNetTask(final int pageNo) {

        new AsyncTask() {
            protected void onPreExecute() {
                super.onPreExecute();
                DialogUtil.getInstant(getFragContext()).showWait();
            }

            protected Object doInBackground(Object[] params) {

                List<MakeRoleMainItemPo> validRoleList = ApkTool.scanLocalInstallAppList(getFragContext().getPackageManager());
                // sort
                Collections.sort(validRoleList);
                return validRoleList;
            }

            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                DialogUtil.getInstant(getFragContext()).dismissWait();
                List<MakeRoleMainItemPo> validRoleList = (List<MakeRoleMainItemPo>) o;
                onBeanListGot(validRoleList);
            }
        }.execute("");

    }

    @Override
    protected int getOrientation() {
        return LinearLayout.VERTICAL;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return super.getItemDecoration();
    }

    @Override
    protected boolean isSwipeRefreshLayoutEnabled() {
        return true;
    }

    @Override
    protected boolean loadMoreEnabled() {
        return false;
    }

    @Override
    protected boolean canShowEmpty() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateUI();

    }

    private void updateUI() {
        switch_hide_in_recent.setCheckedNoEvent(App.getInstance().getSettingsPo().ismHideInRecent());
        switch_is_tip.setCheckedNoEvent(!App.getInstance().getSettingsPo().ismTipWhenSkip());
    }

    @Override
    @OnClick(R.id.img1)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img1:
                getActivity().finish();
                break;
            case R.id.layout_auto_login:
                startActivity(new Intent(getFragContext(), AutoLoginMainActivity.class));
                break;
            case R.id.layout_permission:
                startActivity(new Intent(getFragContext(), PermissionActivity.class));
                break;
            case R.id.tv_clear_all:
                App.getInstance().getSettingsPo().getmDisabledPkgMap().clear();
                App.getInstance().saveSettingsPo();
                reloadData();
                break;
            case R.id.item_root:

                Intent intent = new Intent(getFragContext(), ActivityForFragmentLight.class);
                intent.putExtra("frag", "com.dalderen.lightstart.view.frag.MakeRolePkgFrag");
                intent.putExtra("data", ((MakeRoleMainItemPo) v.getTag()).getPkgName());
                startActivityForResult(intent, 10086);
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10086 && resultCode == Activity.RESULT_OK) {
            reloadData(true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_settings;
    }

    @Override
    protected List<? extends MakeRoleMainItemPo> convertToBeanList(String response) {
        return null;
    }


    @Override
    public boolean immersionBarEnabled() {
        return false;
    }

    public class DataAdapter extends BasePageAdapter<MakeRoleMainItemPo> {

        public DataAdapter(boolean isShowEmpty) {
            super(isShowEmpty);
        }


        @Override
        protected RecyclerView.ViewHolder initViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(
                    R.layout.item_make_role_main, parent, false);
            return new DataViewHolder(view);
        }

        @Override
        public void doBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof DataViewHolder) {
                MakeRoleMainItemPo mMakeRoleMainItemPo = mItems.get(position);
                DataViewHolder dataViewHolder = (DataViewHolder) holder;
                dataViewHolder.img_icon.setImageDrawable(mMakeRoleMainItemPo.getIcon());
                dataViewHolder.tv_name.setText(mMakeRoleMainItemPo.getName());
                String txt = "";
                if (App.getInstance().getSettingsPo().getmDisabledPkgMap().containsKey(
                        mMakeRoleMainItemPo.getPkgName())) {
                    txt += "设置已变更";
                }
                if (mMakeRoleMainItemPo.getSkipCount() > 0) {
                    txt += (StringUtil.isNullOrSpace(txt) ? "" : "，") + "已自动跳过" + mMakeRoleMainItemPo.getSkipCount() + "次广告";
                }
                if (StringUtil.isNullOrSpace(txt)) {
                    dataViewHolder.tv_role_count.setText(null);
                    dataViewHolder.tv_role_count.setVisibility(View.GONE);
                } else {
                    dataViewHolder.tv_role_count.setText(txt);
                    dataViewHolder.tv_role_count.setVisibility(View.VISIBLE);
                }

                // for item_root listener tag
                dataViewHolder.item_root.setTag(mMakeRoleMainItemPo);
            }

        }

        @Override
        protected RecyclerView.ViewHolder initHeaderViewHolder(ViewGroup parent, int viewType) {
            return new HeaderViewHolder(mHeaderView);
        }

        /**
         * ViewHolder
         */
        protected class HeaderViewHolder extends RecyclerView.ViewHolder {

            private View view;

            public HeaderViewHolder(View view) {
                super(view);
                this.view = view;
            }
        }


        public class DataViewHolder extends RecyclerView.ViewHolder {

            public TextView tv_name, tv_role_count;
            public ImageView img_icon;
            public View item_root;

            public DataViewHolder(View itemView) {
                super(itemView);
                item_root = itemView.findViewById(R.id.item_root);
                img_icon = itemView.findViewById(R.id.img_icon);
                tv_name = itemView.findViewById(R.id.tv_name);
                tv_role_count = itemView.findViewById(R.id.tv_role_count);

                item_root.setOnClickListener(SettingsFrag.this);
            }
        }
    }
}
