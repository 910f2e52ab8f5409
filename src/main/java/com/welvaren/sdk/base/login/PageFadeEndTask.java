package com.welvaren.sdk.base.login;

import android.view.View;

class PageFadeEndTask implements Runnable {
    final PageFadeListener fadeListener;

    PageFadeEndTask(PageFadeListener fadeListener){
        this.fadeListener = fadeListener;
    }

    /**
     * Runs as a handler task on the manager's handler: hides the old page before the page stored
     * in the next view's tag is activated.
     */
    @Override
    public void run() {
        this.fadeListener.viewCur.setVisibility(View.GONE);
        LoginViewBase page = (LoginViewBase)this.fadeListener.viewNext.getTag();
        this.fadeListener.loginManager.activatePage(page);
    }
}
