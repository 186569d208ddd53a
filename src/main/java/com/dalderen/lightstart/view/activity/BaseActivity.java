package com.dalderen.lightstart.view.activity;

import com.fendemex.core.CoreBaseActivity;

/**
 * Base of the app's activities.
 */
public class BaseActivity extends CoreBaseActivity {
}
