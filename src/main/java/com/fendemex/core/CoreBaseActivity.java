package com.fendemex.core;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the activities of the maker's library and of the app's BaseActivity.
 */
public class CoreBaseActivity extends AppCompatActivity {
}
