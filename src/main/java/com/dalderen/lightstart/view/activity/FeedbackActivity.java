/*
 * Feedback form with a content field and a contact field. The keyboard is shown on open and on
 * restart, and hidden on pause, on back and on close. Submitting needs non-empty content and an
 * active network; it sends both fields to the remote "feedback" call on a new thread and closes
 * the screen at once, so the remote result only reaches the log file. imgOnClick handles clicks on
 * the close and commit views by id.
 */
package com.dalderen.lightstart.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.dalderen.lightstart.R;
import com.dalderen.lightstart.remoteservice.AccessSerivceUtil;
import com.dalderen.lightstart.remoteservice.IRemoteServiceHander;
import com.dalderen.lightstart.remoteservice.RequestParam;
import com.dalderen.lightstart.remoteservice.Result;
import com.dalderen.lightstart.utils.FileUtil;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint({"InlinedApi"})
public class FeedbackActivity extends BaseActivity {
    EditText edit;
    EditText phoneinfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView; the platform rejects it afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_feedback);

        edit = findViewById(R.id.content_edit);
        phoneinfo = findViewById(R.id.phoneinfo);
        edit.requestFocus();
        showKeyborad();
    }

    // The keyboard is requested after 100 ms, once the focused EditText has been laid out. Timer
    // runs the task on its own background thread, cancelled after that one task.
    public void showKeyborad(){
        final Timer timer = new Timer();
        //设置定时器   设置弹出软键盘
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(edit, InputMethodManager.SHOW_FORCED);
                inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                timer.cancel();
            }
        }, 100);  //毫秒

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a back press (repeat count 0) closes the screen; any other
        // key returns false and is not consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            missKeyborad();
            finish();
            return true;
        }
        return false;
    }

    public void missKeyborad() {
        InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive() checks whether an input method is active at all; edit's window token targets
        // this activity's window.
        if(inputManager.isActive())
            inputManager.hideSoftInputFromWindow(edit.getWindowToken(), 0);
    }

    @Override
    protected void onPause() {
        // Hides the keyboard each time the screen leaves the foreground; onRestart shows it again
        // on return.
        missKeyborad();
        super.onPause();
    }

    @Override
    protected void onRestart() {
        showKeyborad();
        super.onRestart();
    }

    public void imgOnClick(View v) {
        switch (v.getId()) {
            case R.id.img1:
                missKeyborad();
                finish();
                break;
            case R.id.commit:
                // Only empty content is rejected; the contact field may stay empty.
                if (edit.getText().toString().length() < 1) {
                    Toast.makeText(this, "反馈内容不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (isNetConneted()) {
                    // feedInfo runs on a new thread while finish() and the toast follow at once,
                    // so the success toast means only that the request was started.
                    new Thread() {
                        public void run() {
                            feedInfo();
                        }
                    }.start();
                    missKeyborad();
                    finish();
                    Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "请检查网络是否正常", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    // True when an active network exists and reports isAvailable(); with no network
    // getActiveNetworkInfo returns null, which gives false.
    private boolean isNetConneted() {
        ConnectivityManager networkManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo active = networkManager.getActiveNetworkInfo();
        return active != null && active.isAvailable();
    }

    // Sends the two fields as "content" and "contact"; the callback only writes the error code and
    // message to the log file.
    private void feedInfo() {
        ArrayList<RequestParam> paramlist = new ArrayList<RequestParam>();
        RequestParam.add(paramlist, "content", edit.getText().toString());
        RequestParam.add(paramlist, "contact", phoneinfo.getText().toString());
        AccessSerivceUtil.getCurrent().AccessRemoteService("feedback", paramlist, new IRemoteServiceHander() {
            @Override
            public void handleMsg(Result result) {
                FileUtil.writeTxtToFile("feedback:" + result.getErrorCode() + result.getErrorMsg());
            }
        });
    }
}
