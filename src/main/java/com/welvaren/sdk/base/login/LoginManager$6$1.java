package com.welvaren.sdk.base.login;

class LoginManager$6$1 extends Thread{
    final LoginManager$6 outer$0;

    LoginManager$6$1(LoginManager$6 outer){
        this.outer$0 = outer;
    }

    /**
     * Runs as a handler task on the manager's handler, not as its own thread; 8 is View.GONE,
     * which hides the old page before the page stored in the next view's tag is activated.
     */
    @Override
    public void run() {
        this.outer$0.viewCur.setVisibility(8);
        LoginViewBase behind = (LoginViewBase)this.outer$0.viewNext.getTag();
        this.outer$0.loginManager.activatePage(behind);
    }
}
