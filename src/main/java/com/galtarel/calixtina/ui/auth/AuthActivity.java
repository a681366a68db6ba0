/*
 * Login screen. On start it asks the presenter whether a saved token exists. A tap on the login
 * button locks the form, shows a looping logo animation and hands the typed user name and password
 * to AuthPresenter. The presenter answers through onLoginSuccess, which opens the beacons screen
 * or shows a toast depending on AppConfig and then finishes the activity, or through onLoginError,
 * which unlocks the form and shows a message.
 */
package com.galtarel.calixtina.ui.auth;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.galtarel.calixtina.AppConfig;
import com.galtarel.calixtina.R;
import com.galtarel.calixtina.ui.base.BaseActivity;
import com.galtarel.calixtina.ui.user.MyBeaconsActivity;

import java.util.Objects;

public class AuthActivity extends BaseActivity<AuthPresenter> implements AuthContract.View {

    @BindView(R.id.edit_user)
    AppCompatEditText editUser;

    @BindView(R.id.edit_pass)
    AppCompatEditText editPass;

    @BindView(R.id.text_lost_pass)
    TextView textLostPass;

    @BindView(R.id.container)
    FrameLayout container;

    @BindView(R.id.btn_login)
    LinearLayout btnLogin;

    @BindView(R.id.image_progress)
    ImageView loadingAuth;

    /**
     * Drawable shown while a login runs; showLoading(true) replaces it and showLoading(false)
     * stops it.
     */
    AnimatedVectorDrawableCompat anim;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, AuthActivity.class);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_auth;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // mPresenter must already have this view attached, because with a stored non-empty token
        // it calls onLoginSuccess at once and the activity finishes without showing the form.
        mPresenter.checkCurrentToken();
    }

    /**
     * Shows the looping logo while a login runs and locks the text fields and the login button so
     * the input cannot change and no second login starts mid-request.
     */
    void showLoading(boolean show) {

        if (show) {

            // A new drawable is created on each call and replaces the one from any earlier call.
            anim = AnimatedVectorDrawableCompat.create(this, R.drawable.calixtina_animation);

            ((ImageView) findViewById(R.id.image_progress)).setImageDrawable(anim);

            // Restart the animation each time it ends so it loops
            Objects.requireNonNull(anim).registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                @Override
                public void onAnimationEnd(Drawable drawable) {
                    super.onAnimationEnd(drawable);
                    anim.start();
                }
            });

            anim.start();

        } else if (anim != null) anim.stop();

        // Enabled state follows !show, so hiding the logo unlocks all four inputs again for a
        // retry.
        btnLogin.setEnabled(!show);
        textLostPass.setEnabled(!show);
        editPass.setEnabled(!show);
        editUser.setEnabled(!show);
        loadingAuth.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.btn_login)
    void onClickLogin() {
        // The form is locked before the request starts, so a second tap cannot send another login
        // while this one is pending.
        showLoading(true);
        // requireNonNull throws if a field returns no Editable; empty fields are still sent as
        // empty strings.
        mPresenter.logIn(Objects.requireNonNull(editUser.getText()).toString(), Objects.requireNonNull(editPass.getText()).toString());
    }

    @Override
    public void onLoginSuccess(String token) {
        showLoading(false);
        // The token is passed on to the beacons screen. In both branches the activity is then
        // finished, so back does not return to the login form.
        if (AppConfig.getInstance().isHAS_BLUETOOTH()) startActivity(MyBeaconsActivity.getCallingIntent(this, token));
        else Toast.makeText(this, "Login ok", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onLoginError() {
        showLoading(false);
        // LENGTH_INDEFINITE keeps the message up until it is dismissed or replaced.
        Snackbar.make(loadingAuth, "Error al iniciar sesión", Snackbar.LENGTH_INDEFINITE).show();
    }
}
