/*
 * Forwards every click on the view it is set on to owner.handleViewClick, without looking at which
 * view was clicked.
 */
package com.welvaren.sdk.base.login;

import android.view.View;

class LoginManagerViewClickListener implements View.OnClickListener {

    final LoginManager owner;

    LoginManagerViewClickListener(final LoginManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.handleViewClick();
    }

}
