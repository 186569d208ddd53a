/*
 * Lists the signed-in user's devices, fetched through the remote "getdevices" call, and lets the
 * user delete them one at a time through "deletedevice". onCreate reads the user's openid from
 * preferences and starts the fetch. Each remote callback closes the progress dialog and posts to
 * the handler, which builds or refreshes the ListView adapter from deviceInfodata. The header text
 * toggles the adapter's edit mode, and the adapter reports a row position to onDeleteClick, which
 * asks for confirmation before deleting remotely. Steps and errors are written to a text file
 * through FileUtil.
 */
package com.dalderen.lightstart.view.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalderen.lightstart.R;
import com.dalderen.lightstart.remoteservice.AccessSerivceUtil;
import com.dalderen.lightstart.remoteservice.DeviceInfo;
import com.dalderen.lightstart.remoteservice.IRemoteServiceHander;
import com.dalderen.lightstart.remoteservice.RequestParam;
import com.dalderen.lightstart.remoteservice.Result;
import com.dalderen.lightstart.utils.DeviceAdapter;
import com.dalderen.lightstart.utils.FileUtil;
import com.dalderen.lightstart.utils.SpUtil;
import com.dalderen.lightstart.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class DeviceManageActivity extends BaseActivity implements DeviceAdapter.DeleteImgOnClick {
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    TextView img2;
    @BindView(R.id.lv_devicel)
    ListView lvDevice;

    /**
     * Backing list shared with the adapter. InitData hands it to DeviceAdapter, and the delete
     * path removes rows from it by position. getDevice replaces it with a new list on each
     * successful fetch.
     */
    private List<DeviceInfo> deviceInfodata = new ArrayList<DeviceInfo>();

    /**
     * Empty until onCreate reads the stored value; empty means there is no user to fetch for.
     */
    private String openId="";
    /**
     * Null until the first fetch that returns at least one device; the edit toggle returns early
     * while it is null.
     */
    private DeviceAdapter adapter;
    /**
     * Holds only the latest dialog, because createProgressDialog overwrites it;
     * closeProgressDialog dismisses just that one.
     */
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_manage);
        // Fills the annotated fields and routes img1 and img2 clicks to onClick through the
        // generated DeviceManageActivity_ViewBinding. It must follow setContentView so the ids
        // resolve.
        ButterKnife.bind(this);

        FileUtil.writeTxtToFile("DeviceManageActivity : onCreate");

        // An empty stored openid makes getDevice close its dialog and show a toast instead of
        // calling the service.
        openId = SpUtil.getString(this, "useropenid", "");

        getDevice(openId);
    }
    /**
     * Shows the progress dialog first. For an id that ViewUtil.isNullOrEmpty rejects, it closes
     * the dialog and shows a toast; otherwise it calls "getdevices" with the openid as "username".
     * In the callback, errorCode 0 means failure and 1 success, and any other code only closes the
     * dialog. On success the data is parsed as a JSON array into a fresh deviceInfodata, and
     * MSG_INITDATA makes the handler build the list.
     */
    private void getDevice(final String openid) {
        this.createProgressDialog("获取设备");
        FileUtil.writeTxtToFile("getDevice:" + openid);
        if (!ViewUtil.isNullOrEmpty(openid)) {
            ArrayList<RequestParam> requestParams = new ArrayList<RequestParam>();
            RequestParam.add(requestParams, "username", openid);
            AccessSerivceUtil.getCurrent().AccessRemoteService("getdevices", requestParams, new IRemoteServiceHander() {
                @Override
                public void handleMsg(Result result) {
                    closeProgressDialog();
                    if (result.getErrorCode() == 0) {
                        ViewUtil.showToast(DeviceManageActivity.this, "getdevices返回出错!" + result.getErrorMsg());
                    } else if (result.getErrorCode() == 1) {
                        try {
                            // A null parse result keeps the old list and adapter and sends no
                            // message.
                            JSONArray jsonArray = JSON.parseArray(result.getData());
                            if (jsonArray != null) {
                                deviceInfodata = new ArrayList<DeviceInfo>();
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    JSONObject jsonObject = (JSONObject)jsonArray.get(i);
                                    // Each element must be a JSON object carrying these five keys;
                                    // an element that is not an object fails the cast and lands in
                                    // the catch below, which logs and shows a toast.
                                    DeviceInfo dev = new DeviceInfo(
                                            jsonObject.getLong("autoid"),
                                            jsonObject.getString("deviceid"),
                                            jsonObject.getString("devicename"),
                                            jsonObject.getString("macaddress"),
                                            jsonObject.getString("userid")
                                    );
                                    deviceInfodata.add(dev);
                                }
                                handler.sendEmptyMessage(MSG_INITDATA);
                            }

                        } catch (Exception ex) {
                            FileUtil.writeTxtToFile("getdevices:" + ex.getMessage());
                            ViewUtil.showToast(DeviceManageActivity.this, "getdevices返回出错!");
                        }
                    }
                }
            });
        } else {
            closeProgressDialog();
            Toast.makeText(this, "没有用户信息", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Message codes for the handler: 1 builds the adapter from a new list, 2 removes a deleted
     * row.
     */
    private static final int MSG_INITDATA = 1;
    private static final int MSG_DELETANDINIT= 2;
    /**
     * The no-argument Handler binds to the thread that builds the activity, so list and adapter
     * changes run there whatever thread calls handleMsg.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_INITDATA:
                    InitData();
                    break;
                case MSG_DELETANDINIT:
                    // Reached only from onDeleteClick, which the adapter triggers, so adapter is
                    // non-null here. The row is removed from the shared list and the adapter
                    // reattached so the ListView redraws; deleting position 2 of 5, for example,
                    // leaves 4 rows and logs "setAdapter 4".
                    adapter.setData(deviceInfodata);
                    // msg.obj carries the index of the deleted item
                    deviceInfodata.remove(((Integer) msg.obj).intValue());
                    FileUtil.writeTxtToFile("setAdapter " + deviceInfodata.size());
                    lvDevice.setAdapter(adapter);
                    break;
            }
        }
    };


    /**
     * Creates a new adapter over deviceInfodata and registers this activity for delete clicks. A
     * null or empty list returns early, which keeps adapter null after an empty first fetch, or
     * keeps the previous adapter after a later one.
     */
    private void InitData(){
        FileUtil.writeTxtToFile("InitData:" + JSON.toJSONString(this.deviceInfodata));
        if (deviceInfodata == null || deviceInfodata.size() == 0)
            return;
        adapter = new DeviceAdapter(DeviceManageActivity.this, deviceInfodata);
        adapter.setDeleteClick(this);
        lvDevice.setAdapter(adapter);
    }


    /**
     * img1 closes the screen. img2 flips the adapter's edit mode and swaps its own label between
     * the two texts, doing nothing while adapter is null.
     */
    @OnClick({R.id.img1, R.id.img2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img1:
                finish();
                break;
            case R.id.img2:
                if(adapter == null) {//adapter 空置
                    return;
                }
                if(adapter.getEdit() == false) {
                    adapter.setEdit(true);
                    img2.setText("完成");
                }
                else
                {
                    adapter.setEdit(false);
                    img2.setText("编辑");
                }

                break;
        }
    }

    @Override
    public void onDeleteClick(int position) {
        // The progress dialog is shown before the user confirms. The cancel button, cancelling the
        // confirmation (back or an outside tap) and the remote result close it.
        createProgressDialog("删除设备");
        // position indexes deviceInfodata and is read before the dialog opens; the same position
        // goes to the handler after a successful delete.
        final DeviceInfo info = deviceInfodata.get(position);
        AlertDialog.Builder builder = new AlertDialog.Builder(this); //先得到构造器
        builder.setIcon(R.mipmap.ic_launcher); //设置图标
        builder.setTitle("提示");
        builder.setMessage("确认删除本条数据？"); //设置内容
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                ArrayList<RequestParam> requestParams = new ArrayList<RequestParam>();
                // The server identifies the device by autoid, so getAutoid() must be non-null
                // here.
                RequestParam.add(requestParams, "autoid", info.getAutoid().toString());
                AccessSerivceUtil.getCurrent().AccessRemoteService("deletedevice", requestParams, new IRemoteServiceHander() {
                    @Override
                    public void handleMsg(Result result) {
                        closeProgressDialog();
                        // Same convention as getdevices: 0 means failure and 1 success; any other
                        // code only closes the dialog.
                        if (result.getErrorCode() == 0) {
                            ViewUtil.showToast(DeviceManageActivity.this, "deletedevice返回出错!" + result.getErrorMsg());
                        } else if (result.getErrorCode() == 1) {
                            try {
                                FileUtil.writeTxtToFile("deviceInfodata " + position);
                                handler.sendMessage(handler.obtainMessage(MSG_DELETANDINIT, position)); //通知handler处理
                            } catch (Exception ex) {
                                FileUtil.writeTxtToFile("getdevices:" + ex.getMessage());
                                ViewUtil.showToast(DeviceManageActivity.this, "deletedevice返回出错!");
                            }
                        }
                    }
                });

            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                closeProgressDialog();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                closeProgressDialog();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Shows a new spinner that back and outside taps cannot cancel, with a fixed suffix appended
     * to title; only closeProgressDialog removes it.
     */
    private void createProgressDialog(String title) {
        mProgressDialog = new ProgressDialog(this);
        // 设置进度条样式
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setTitle("提示");
        mProgressDialog.setMessage(title + "中，请稍后");
        mProgressDialog.show();
    }

    /**
     * Does nothing before the first createProgressDialog; after that it dismisses the most recent
     * dialog.
     */
    private void closeProgressDialog() {
        if (mProgressDialog != null)
            mProgressDialog.dismiss();
    }
}
