package com.prinevia.masterapp.login;

import com.prinevia.masterapp.app.BaseActivity;

/**
 * The screen that logout returns to. Signing in goes through Google's service, which is not part
 * of this build.
 */
public class LoginActivity extends BaseActivity {
}
