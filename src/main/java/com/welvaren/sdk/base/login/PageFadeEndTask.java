package com.welvaren.sdk.base.login;

class PageFadeEndTask extends Thread{
    final PageFadeListener outer$0;

    PageFadeEndTask(PageFadeListener outer){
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
