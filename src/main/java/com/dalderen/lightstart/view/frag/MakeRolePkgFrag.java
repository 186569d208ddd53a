package com.dalderen.lightstart.view.frag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fendemex.common.util.StringUtil;
import com.fendemex.core.adapter.BasePageAdapter;
import com.fendemex.core.frag.BaseListFragment;
import com.fendemex.core.utils.CommonUtil;
import com.fendemex.data.po.RolePo;
import com.dalderen.lightstart.App;
import com.dalderen.lightstart.R;
import com.dalderen.lightstart.po.MakeRoleMainItemPo;
import com.dalderen.lightstart.view.activity.MakeRoleRoleDetails;
import com.dalderen.lightstart.view.ui.SwitchButton.SwitchButton;

import java.util.ArrayList;
import java.util.List;

public class MakeRolePkgFrag extends BaseListFragment implements View.OnClickListener {

    // 接收参数
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        if (args.containsKey("data")) {
            String data= args.getString("data");
            mMakeRoleMainItemPo=new MakeRoleMainItemPo();
            mMakeRoleMainItemPo.setPkgName(data);
        }
    }


    @BindView(R.id.img_icon)
    ImageView img_icon;
    @BindView(R.id.tv_pkg_name)
    TextView tv_pkg_name;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.switch_setting1)
    SwitchButton switch_setting1;


    MakeRoleMainItemPo mMakeRoleMainItemPo;

    @Override
    protected void initView(View headerView) {
        super.initView(headerView);
        ButterKnife.bind(this, headerView);
        img_icon.setImageDrawable(mMakeRoleMainItemPo.getIcon());
        tv_pkg_name.setText(mMakeRoleMainItemPo.getName());
    }
    private void updateTip() {

        if (!App.getInstance().getSettingsPo().getmDisabledPkgMap().containsKey(mMakeRoleMainItemPo.getPkgName())) {
            tv_tip.setVisibility(View.INVISIBLE);
            switch_setting1.setChecked(true);
        } else {
            tv_tip.setVisibility(View.VISIBLE);
            switch_setting1.setChecked(false);
        }
    }

    @Override
    protected BasePageAdapter initAdapter() {
        return new DataAdapter(false);
    }

    @Override
    protected void initNetTask(final int pageNo) {
        if(mMakeRoleMainItemPo==null){
            App.getInstance().toast("操作失败，请稍后重试");
            getActivity().finish();
            return;
        }
        final List<RolePo> queryData = new ArrayList<>();
        if (mMakeRoleMainItemPo==null) {
            onBeanListGot(queryData);
        } else {
            //查询该pkg下所有role
            for (String clsName : App.getInstance().getLocalRolesManagePo().mClsToRole.keySet()) {
                String pkg = App.getInstance().getLocalRolesManagePo().getRoleByCls(clsName).getPkgName();
                CommonUtil.log("cx", "  pkg  " + pkg);
                if (pkg != null && pkg.equals(mMakeRoleMainItemPo.getPkgName())) {
                    queryData.add(App.getInstance().getLocalRolesManagePo().getRoleByCls(clsName));
                }
            }
            onBeanListGot(queryData);
            updateTip();
        }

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

    }

    @Override
    @OnClick({R.id.img1, R.id.layout_auto,R.id.layout_reset,R.id.layout_report})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img1:
                getActivity().finish();
                break;
            case R.id.item_root:
                MakeRoleRoleDetails.startForResult(this, (RolePo) v.getTag(), 1010);
                break;
            case R.id.layout_auto:
                CommonUtil.err("switch_setting1.isChecked( " + switch_setting1.isChecked());
                updateRoleIsAutoOn(!switch_setting1.isChecked());
                break;
            case R.id.layout_report:
                App.getInstance().toast("感谢您的上报，我们会尽快处理");
                break;
            case R.id.layout_reset:
                updateRoleIsAutoOn(true);
                break;
        }
    }

    private void updateRoleIsAutoOn(boolean isAuto) {

        if (isAuto) {
            if (App.getInstance().getSettingsPo().getmDisabledPkgMap().containsKey(
                    mMakeRoleMainItemPo.getPkgName())) {
                //恢复默认
                App.getInstance().getSettingsPo().getmDisabledPkgMap().remove(
                        mMakeRoleMainItemPo.getPkgName());
                App.getInstance().saveSettingsPo();
            }
        } else {
            //设置为false
            App.getInstance().getSettingsPo().getmDisabledPkgMap().put(
                    mMakeRoleMainItemPo.getPkgName(), 0);
            App.getInstance().saveSettingsPo();
        }
        reloadData();
        getActivity().setResult(Activity.RESULT_OK);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1010 && resultCode == Activity.RESULT_OK) {
            reloadData();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_make_role_pkg;
    }

    @Override
    protected List<? extends RolePo> convertToBeanList(String response) {
        return null;
    }


    @Override
    public boolean immersionBarEnabled() {
        return false;
    }

    public class DataAdapter extends BasePageAdapter<RolePo> {

        public DataAdapter(boolean isShowEmpty) {
            super(isShowEmpty);
        }


        @Override
        protected RecyclerView.ViewHolder initViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(
                    R.layout.item_make_role_pkg, parent, false);
            return new DataViewHolder(view);
        }

        @Override
        public void doBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof DataViewHolder) {
                RolePo data = mItems.get(position);
                DataViewHolder dataViewHolder = (DataViewHolder) holder;
                if(StringUtil.isNotNullAndSpace(data.getRemark())){
                    dataViewHolder.tv_name.setText(data.getRemark());
                }else{
                    dataViewHolder.tv_name.setText(data.getCreatedDt() );
                }
                if (data.getClsName().contains(".")) {
                    dataViewHolder.tv_shot_class.setText(data.getClsName().substring(
                            data.getClsName().lastIndexOf(".") + 1
                    ));
                } else {
                    dataViewHolder.tv_shot_class.setText(
                            data.getClsName()
                    );
                }
                dataViewHolder.switch_setting1.setCheckedImmediatelyNoEvent(data.isOn());

                // for item_root listener tag
                dataViewHolder.item_root.setTag(data);
                dataViewHolder.switch_setting1.setTag(data);
            }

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

        CompoundButton.OnCheckedChangeListener switchListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                RolePo po = (RolePo) buttonView.getTag();
                po.setOn(isChecked);
                App.getInstance().addLocalRole(po);
            }
        };

        public class DataViewHolder extends RecyclerView.ViewHolder {

            public TextView tv_name;
            public SwitchButton switch_setting1;
            public TextView tv_shot_class;
            public View item_root;

            public DataViewHolder(View itemView) {
                super(itemView);
                item_root = itemView.findViewById(R.id.item_root);
                img_icon = itemView.findViewById(R.id.img_icon);
                tv_name = itemView.findViewById(R.id.tv_name);
                switch_setting1 = itemView.findViewById(R.id.switch_setting1);
                tv_shot_class = itemView.findViewById(R.id.tv_shot_class);

                item_root.setOnClickListener(MakeRolePkgFrag.this);
                switch_setting1.setOnCheckedChangeListener(switchListener);
            }
        }
    }
}
